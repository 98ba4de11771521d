/*
 * Sugar table of code strings with main and sub codes and a description; ZoneFragment selects
 * those with SubCode 22.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class SmsCodeTbl extends SugarRecord{
    public int MainCode;
    public int SubCode;
    public String SmsCode;
    public String Desc;

    public SmsCodeTbl(){

    }

    public  SmsCodeTbl(String smsCode,int mainCode,String desc,int subCode){
        MainCode=mainCode;
        SubCode=subCode;
        SmsCode=smsCode;
        Desc=desc;

    }
}
