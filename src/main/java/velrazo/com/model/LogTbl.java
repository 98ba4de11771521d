/*
 * Sugar table of log entries, each holding two ints and a description.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class LogTbl extends SugarRecord{
    public int ByteCode;
    public int LogCode;
    public String LogDescription;

    /**
     * Kept because the three-argument constructor removes the default one, which Sugar needs to
     * load rows.
     */
    public LogTbl(){

    }

    public LogTbl(int byteCode, int logCode, String logDescription) {
        LogCode = logCode;
        LogDescription = logDescription;
        ByteCode = byteCode;
    }
}
