/*
 * Sugar table naming each relay number for a mobile number.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class RelayTbl extends SugarRecord {
    public String MobileNumber;
    public int RelayNumber;
    public String RelayName;
    public String RelayShwoName;
}
