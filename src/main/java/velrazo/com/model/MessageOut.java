/*
 * Plain holder for an outgoing message text, a log count and log data; unlike the other models
 * here, it is not a Sugar table.
 */
package velrazo.com.model;

public class MessageOut {

    public String msgOut;
    public int logCount;
    public String logData;

    public String getMsgOut() {
        return msgOut;
    }

    public void setMsgOut(String msgOut) {
        this.msgOut = msgOut;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }


}
