package velrazo.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the current panel and the app settings from the "mobile" preferences, with the defaults
 * that MobileSave lists.
 */
public class getMobile {

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("mobile", Context.MODE_PRIVATE);
    }

    public static String getMobile(Context c) {
        return prefs(c).getString("mobile", "");
    }

    public static int getSimNum(Context c) {
        return prefs(c).getInt("simNum", 0);
    }

    public static boolean getSmsSend(Context c) {
        return prefs(c).getBoolean("send_sms", false);
    }

    public static int getNotif(Context c) {
        return prefs(c).getInt("notif", 1);
    }
}
