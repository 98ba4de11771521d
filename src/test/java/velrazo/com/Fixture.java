/*
 * Test helpers that put the app in a known state under Robolectric and read back its effects.
 * panel and message write rows straight to the database and preferences, and main opens
 * MainActivity with permissions granted and keeps its controller for closeMains. lastSms and
 * stored show what the app sent and logged. click and main run the main looper afterwards, so
 * posted work has finished before a test asserts.
 */
package velrazo.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import velrazo.com.activity.MainActivity;
import velrazo.com.model.MessageTbl;
import velrazo.com.model.SystemSecurityTbl;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the tests: a stored panel, the main screen, and reading back what was sent. */
final class Fixture {
    static final String MOBILE = "09120000001";
    /**
     * Holds every controller main opens until closeMains tears it down.
     */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("mobile", 0);
    }

    static void grant() {
        // POST_NOTIFICATIONS is granted too, so the main screen can post its notification.
        shadowOf(app()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Stores a panel with password 1234 and makes it the current one, as the add dialog does. */
    static SystemSecurityTbl panel(String name, String mobile, int type) {
        SystemSecurityTbl system = new SystemSecurityTbl();
        system.SystemName = name;
        system.MobileNumber = mobile;
        system.Password = "1234";
        system.Type = type;
        system.save();
        // simNum 0 matches the subscription id that lastSms reads from.
        prefs().edit().putString("mobile", mobile).putInt("simNum", 0).apply();
        return system;
    }

    static void message(String mobile, int type, String body) {
        MessageTbl message = new MessageTbl();
        message.Mobile = mobile;
        message.MessageType = type;
        message.MessageBody = body;
        // The date and time are fixed, so these rows read "1405/9/25 10:00:00" in the message
        // list.
        message.Date = "1405/9/25";
        message.Time = "10:00:00";
        message.save();
    }

    static void threeSims() {
        // Three active SIMs with subscription ids 11, 12 and 13, so the add dialog's second SIM
        // button stores 12.
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(13).buildSubscriptionInfo());
    }

    static MainActivity main() {
        grant();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(main);
        // Runs the tasks posted during setup before the test reads the screen.
        idle();
        return main.get();
    }

    /** Closes the main screens a test opened, so that their refresh threads post nothing into the next test. */
    static void closeMains() {
        for (ActivityController<MainActivity> main : mains) {
            // Pause, stop and destroy follow lifecycle order, so the activity's own callbacks end
            // its background work.
            main.pause().stop().destroy();
        }
        mains.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // performClick runs the listener at once; idle then runs anything it posted to the main
        // thread.
        view.performClick();
        idle();
    }

    static AlertDialog dialog() {
        // Returns only the most recently shown dialog, so a test must fetch it again after a click
        // opens another.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(0)).getLastSentTextMessageParams();
    }

    static String lastSmsText() {
        ShadowSmsManager.TextSmsParams sms = lastSms();
        return sms == null ? null : sms.getText();
    }

    static List<MessageTbl> stored() {
        return MessageTbl.listAll(MessageTbl.class);
    }

    private Fixture() {
    }
}
