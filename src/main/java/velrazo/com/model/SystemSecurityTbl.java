/*
 * Sugar table of systems, looked up by MobileNumber; the fragments read its Password to fill the
 * "pass" marker.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class SystemSecurityTbl extends SugarRecord{
    public String MobileNumber;
    public int SimSelected;
    public int SimNumber;
    public String Password;
    public int Type;
    public String SystemName;
    public String SystemOneName;
    public String SystemTwoName;

}
