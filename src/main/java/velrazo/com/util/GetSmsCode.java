/*
 * Looks up an SmsCodeTbl row whose Main_Code column equals the given code and returns that row's
 * SmsCode or Desc. When several rows match, the first one is used. When none match, a long toast
 * names the code and the literal "not" is returned, so callers must compare against "not" rather
 * than check for null or empty.
 */
package velrazo.com.util;

import android.app.Activity;
import android.widget.Toast;

import velrazo.com.model.SmsCodeTbl;

import java.util.List;

public class GetSmsCode {
    public static String getSmsCdoe(String mainCode,Activity a) {
        String smsCode = "";
        // The code is passed as a bound "?" argument, so it is not spliced into the query text.
        List<SmsCodeTbl> s = SmsCodeTbl.find(SmsCodeTbl.class,
                "Main_Code = ?", mainCode);
        if (s.isEmpty()) {
            Toast.makeText(a, "دستور مورد نظر" + mainCode + "یافت نشد لطفا با پشتیبانی تماس بگیرید ", Toast.LENGTH_LONG).show();
            smsCode = "not";
        } else {
            smsCode = s.get(0).SmsCode;
        }
        return smsCode;
    }
    public static String getSmsDescription(String mainCode,Activity a) {
        String smsDescription = "";
        List<SmsCodeTbl> s = SmsCodeTbl.find(SmsCodeTbl.class,
                "Main_Code = ?", mainCode);
        if (s.isEmpty()) {
            Toast.makeText(a, "دستور مورد نظر" + mainCode + "یافت نشد لطفا با پشتیبانی تماس بگیرید ", Toast.LENGTH_LONG).show();
            smsDescription = "not";
        } else {
            smsDescription = s.get(0).Desc;
        }
        return smsDescription;
    }
}
