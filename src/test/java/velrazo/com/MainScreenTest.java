/*
 * Drives MainActivity and the activities around it end to end under Robolectric. Each test stores
 * panels through Fixture, opens the screen and presses buttons or fills dialogs. It then checks
 * the stored rows, the preferences, the view state and the text of the last SMS. After each test
 * closeMains shuts the screens it opened, so no background thread from one test posts into the
 * next.
 */
package velrazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrazo.com.Fixture.*;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velrazo.com.activity.MainActivity;
import velrazo.com.activity.SendActiveSmsActivity;
import velrazo.com.activity.SensDisableSmsActivity;
import velrazo.com.activity.SplashActivity;
import velrazo.com.model.MessageTbl;
import velrazo.com.model.RelayTbl;
import velrazo.com.model.SystemSecurityTbl;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void closeMainScreens() {
        closeMains();
    }

    @Test
    public void addingAPanelRefusesEmptyFieldsShortPasswordsAndKnownNumbers() {
        // Three SIMs exist so that the second SIM button has an id, 12, to store.
        threeSims();
        MainActivity activity = main();
        // With no panel stored, the latest dialog after opening is the add-panel form filled in
        // below.
        AlertDialog dialog = dialog();
        type(dialog, R.id.editText3, "خانه");
        type(dialog, R.id.editText4, "+98 912 000 0001");
        // A three-digit password is refused with a toast, and nothing is saved.
        type(dialog, R.id.editText5, "123");
        click(dialog.findViewById(R.id.button6));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("رمز باید چهر رقم باشد"));
        assertEquals(0, SystemSecurityTbl.count(SystemSecurityTbl.class));

        type(dialog, R.id.editText5, "1234");
        click(dialog.findViewById(R.id.radioButtonSim2));
        click(dialog.findViewById(R.id.button6));
        List<SystemSecurityTbl> saved = SystemSecurityTbl.listAll(SystemSecurityTbl.class);
        assertEquals(1, saved.size());
        assertEquals(12, saved.get(0).SimNumber);
        // The number was typed as "+98 912 000 0001" but must be stored as 09120000001 and made
        // the current panel.
        assertEquals(MOBILE, saved.get(0).MobileNumber);
        assertEquals(MOBILE, prefs().getString("mobile", ""));
        // A successful save restarts the app from SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = main();
        Spinner spinner = again.findViewById(R.id.spinner);
        assertEquals("خانه", spinner.getAdapter().getItem(0));
        // With one panel, position 1 is the trailing new-panel row, which opens the add dialog.
        spinner.setSelection(1);
        idle();
        AlertDialog add = dialog();
        type(add, R.id.editText3, "مغازه");
        // The same number written another way still counts as known, so the second panel is
        // refused.
        type(add, R.id.editText4, "0912 000 0001");
        type(add, R.id.editText5, "5678");
        click(add.findViewById(R.id.button6));
        assertEquals("دزدگیری با این مشخصات ثبت شده است", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SystemSecurityTbl.count(SystemSecurityTbl.class));
    }

    @Test
    public void choosingAPanelStoresItSeedsRelaysAndPostsTheNotification() {
        panel("خانه", MOBILE, 0);
        panel("مغازه", "09120000002", 2);
        prefs().edit().putInt("notif", 3).putBoolean("firstRun", false).apply();
        MainActivity activity = main();
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Two panels plus the trailing new-panel row.
        assertEquals(3, spinner.getAdapter().getCount());
        spinner.setSelection(0);
        idle();
        assertEquals(MOBILE, prefs().getString("mobile", ""));
        // Choosing a panel makes it current and stores four relays for it.
        assertEquals(4, RelayTbl.find(RelayTbl.class, "Mobile_Number =?", MOBILE).size());

        spinner.setSelection(1);
        idle();
        assertEquals("09120000002", prefs().getString("mobile", ""));
        List<RelayTbl> relays = RelayTbl.find(RelayTbl.class, "Mobile_Number =?", "09120000002");
        assertEquals(4, relays.size());
        // The first stored relay is number 1 with its default name.
        assertEquals("رله شماره یک", relays.get(0).RelayName);
        assertEquals(1, relays.get(0).RelayNumber);
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        // With notif 3 the title is the chosen panel's name, then a tab, then a label.
        assertEquals("مغازه\t(کل سیستم)", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getResources().getColor(R.color.material_green), notification.color);
        assertEquals(2, notification.actions.length);
    }

    @Test
    public void homePageCommandIsSentWithThePasswordAndStored() {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        TimeZone zone = TimeZone.getDefault();
        // Shifts the clock so the local hour reads 18. At 20 UTC the offset is (52 - 20) % 24 - 10
        // = -2, giving 18; at 3 UTC it is 1 - 10 = -9, giving 18 on the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((18 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 34) % 24 - 10)));
        click(activity.findViewById(R.id.all_enable));
        TimeZone.setDefault(zone);
        // A 12-hour clock would store 06 here and fail the check.
        assertTrue(Integer.parseInt(stored().get(0).Time.substring(0, 2)) >= 13);
        // The panel's password 1234 is part of the text, and the SMS goes to the panel's number.
        assertEquals("A1234A1", lastSmsText());
        assertEquals(MOBILE, lastSms().getDestinationAddress());
        MessageTbl stored = stored().get(0);
        assertEquals("دستگاه کاملا فعال", stored.MessageBody);
        // Stored as a sent message, type 1, under the command's description.
        assertEquals(1, stored.MessageType);

        click(activity.findViewById(R.id.button4));
        // button4 only opens a dialog; nothing new is sent until that dialog's button12 is
        // pressed.
        assertEquals("A1234A1", lastSmsText());
        click(dialog().findViewById(R.id.button12));
        assertEquals("A1234AA01", lastSmsText());

        SystemSecurityTbl.deleteAll(SystemSecurityTbl.class);
        click(activity.findViewById(R.id.all_disable));
        // With no panel stored, the command sends nothing and the last SMS is unchanged.
        assertEquals("A1234AA01", lastSmsText());
    }

    @Test
    public void closingTheMainScreenEndsItsRefreshThreads() throws InterruptedException {
        panel("خانه", MOBILE, 0);
        // Threads alive before the screen opens are ignored; only new threads running app code are
        // checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        grant();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith("velrazo.com."))) {
                // Each such thread gets five seconds to end after destroy.
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void lockStateFollowsThePanelType() {
        // For type 7 the test expects section one in green and section two in red with the red
        // lock icon.
        SystemSecurityTbl system = panel("خانه", MOBILE, 7);
        MainActivity activity = main();
        TextView one = activity.findViewById(R.id.oneTextView);
        TextView two = activity.findViewById(R.id.towTextView);
        assertEquals(Color.GREEN, one.getCurrentTextColor());
        assertEquals(Color.RED, two.getCurrentTextColor());
        ImageView towDisable = activity.findViewById(R.id.towDisableImage);
        assertEquals(R.drawable.ic_lock_red, shadowOf(towDisable.getDrawable()).getCreatedFromResId());

        click(activity.findViewById(R.id.mainTextView));
        // After a click on the main title the expanded layer is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.main_expanded_layer).getVisibility());

        // Type is changed only in the database; the colors below show that the screen reads it
        // again after the rename.
        system.Type = 1;
        system.save();
        // A long press on section one opens SetNameDialog with that section's title.
        one.performLongClick();
        AlertDialog rename = dialog();
        assertEquals("تغییر نام بخش یک", ((TextView) rename.findViewById(R.id.textView13)).getText().toString());
        type(rename, R.id.editText6, "Gate");
        click(rename.findViewById(R.id.button19));
        // The typed name is shown in parentheses after the section label and stored the same way
        // in SystemOneName.
        assertEquals("بخش یک(Gate)", one.getText().toString());
        assertEquals(Color.RED, one.getCurrentTextColor());
        assertEquals(Color.RED, two.getCurrentTextColor());
        assertEquals("(Gate)", SystemSecurityTbl.findById(SystemSecurityTbl.class, system.getId()).SystemOneName);
    }

    @Test
    public void relayPageSwitchesARelayOnAndOff() {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        click(activity.findViewById(R.id.relay_nav_btn));
        ViewGroup list = activity.findViewById(R.id.relay_list);
        // The relay page lists the four relays seeded for the panel.
        assertEquals(4, list.getChildCount());
        click(list.getChildAt(2).findViewById(R.id.relay_on_btn));
        // Row 2 is relay 3, so on sends D1234D31 and off sends D1234D30.
        assertEquals("D1234D31", lastSmsText());
        click(list.getChildAt(2).findViewById(R.id.relay_off_btn));
        assertEquals("D1234D30", lastSmsText());
    }

    @Test
    public void notificationActionsSendWithoutAndWithThePassword() {
        panel("خانه", MOBILE, 0);
        main();
        SendActiveSmsActivity active = Robolectric.buildActivity(SendActiveSmsActivity.class).setup().get();
        // Without IsPassword the action activity sends and finishes by itself.
        assertEquals("A1234A1", lastSmsText());
        assertTrue(active.isFinishing());
        assertEquals("دستگاه کاملا فعال", stored().get(0).MessageBody);

        // From here on, the actions ask for the password first.
        prefs().edit().putBoolean("IsPassword", true).putInt("notif", 1).apply();
        SensDisableSmsActivity disable = Robolectric.buildActivity(SensDisableSmsActivity.class).setup().get();
        AlertDialog dialog = dialog();
        type(dialog, R.id.password_edt, "9999");
        click(dialog.findViewById(R.id.password_ok_btn));
        assertEquals("رمز وارد شده اشتباه است", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the dialog open and sends nothing, so the last SMS is still the
        // earlier one.
        assertTrue(dialog.isShowing());
        assertEquals("A1234A1", lastSmsText());

        type(dialog, R.id.password_edt, "1234");
        click(dialog.findViewById(R.id.password_ok_btn));
        assertEquals("A1234A10", lastSmsText());
        // Index 1 is the second stored message, the one from this send.
        assertEquals("بخش 1 غیر فعال", stored().get(1).MessageBody);
        assertTrue(disable.isFinishing());

        SendActiveSmsActivity cancelled = Robolectric.buildActivity(SendActiveSmsActivity.class).setup().get();
        // Cancelling the password dialog also finishes the action activity.
        click(dialog().findViewById(R.id.password_cancel_btn));
        assertTrue(cancelled.isFinishing());
    }
}
