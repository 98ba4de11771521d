/*
 * A preference activity whose onCreate reads the app's default shared preferences: phone numbers,
 * an SMS flag, notification and SIM settings, a first-run flag and password settings.
 */
package velrazo.com.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class MobileSave extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        String mobile = sharedPrefs.getString("mobile", "");
        String last_mobile = sharedPrefs.getString("last_mobile", "");
        // The key is "relay", not "relay_mobile".
        String relay_mobile = sharedPrefs.getString("relay", "");
        boolean send_sms = sharedPrefs.getBoolean("send_sms", false);

        // When the keys are absent, notif reads as 1 and simNum as 0.
        int notif = sharedPrefs.getInt("notif", 1);
        int simNum = sharedPrefs.getInt("simNum", 0);

        // Reads true until some code writes false under this key.
        boolean firstRun = sharedPrefs.getBoolean("firstRun", true);
        boolean IsPassword = sharedPrefs.getBoolean("IsPassword", false);
        String password = sharedPrefs.getString("password", "");

    }
}
