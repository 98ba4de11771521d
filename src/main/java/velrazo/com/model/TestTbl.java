/*
 * Sugar table pairing a message with an int; the empty constructor lets Sugar load rows.
 */
package velrazo.com.model;

import com.orm.SugarRecord;

public class TestTbl extends SugarRecord{
    public String Message;
    public int AllLog;

    public TestTbl(){

    }

    public TestTbl(String message, int allLog) {
        Message = message;
        AllLog = allLog;
    }
}
