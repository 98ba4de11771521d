/*
 * Sugar table storing a password and an active flag.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class LoginTbl extends SugarRecord {
    public String Password;
    public boolean Active;
}
