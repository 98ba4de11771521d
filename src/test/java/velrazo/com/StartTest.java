/*
 * A single test of app start-up. With SMS and phone-state permissions granted, SplashActivity must
 * start MainActivity and finish. MainActivity, built from that intent, must seed 175 code rows,
 * store 3 as the notif preference, and show the new-panel dialog with an empty mobile field.
 */
package velrazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import velrazo.com.activity.MainActivity;
import velrazo.com.activity.SplashActivity;
import velrazo.com.model.SmsCodeTbl;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWhichSeedsCodesAndAsksForAPanel() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any activity is built, so checks made during start-up see
        // them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(175, SmsCodeTbl.count(SmsCodeTbl.class));
        // The default passed to getInt is 0, so reading 3 means start-up wrote the value.
        assertEquals(3, app.getSharedPreferences("mobile", 0).getInt("notif", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.action_new_security_system),
                ((TextView) dialog.findViewById(R.id.textView7)).getText().toString());
        // The mobile field of the new-panel dialog starts empty.
        assertFalse(((TextView) dialog.findViewById(R.id.editText4)).getText().length() > 0);
    }
}
