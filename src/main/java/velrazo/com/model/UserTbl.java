/*
 * Sugar table of users with an id, a name and a name title.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class UserTbl extends SugarRecord{
    public String UserId;
    public String UserName;
    public String UserNameTitle;
}
