/*
 * Sugar table of messages with a mobile number, date, time and type; new rows start with IsView
 * false and Count and Total at zero.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class MessageTbl extends SugarRecord{
    public String MessageBody;
    public int MessageType;
    public boolean IsView=false;
    public String Mobile;
    public String Date;
    public String Time;
    public String LogDate;
    public int Count=0;
    public int Total=0;
    public String ErrorMessage;
}
