/*
 * Sugar table with a single int column u.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class MyTbl extends SugarRecord {
    public int u;
}
