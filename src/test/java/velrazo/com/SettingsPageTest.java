/*
 * Robolectric tests for the settings pages reached from the main screen's settings button:
 * remotes, SIM charge, zone names, and editing or deleting the current panel. settingsPage seeds
 * one panel for MOBILE, opens the main screen and presses the settings button. Each test then
 * opens one entry, fills dialogs with type, and checks the SMS text sent, toasts and stored rows.
 * closeMains runs after every test.
 */
package velrazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrazo.com.Fixture.*;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velrazo.com.activity.MainActivity;
import velrazo.com.activity.SplashActivity;
import velrazo.com.model.SystemSecurityTbl;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
    @After
    public void closeMainScreens() {
        closeMains();
    }

    /**
     * Every test starts here, so each one begins on the settings menu with one panel named for
     * MOBILE.
     */
    private MainActivity settingsPage() {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        click(activity.findViewById(R.id.setting_nav_btn));
        return activity;
    }

    private void open(MainActivity activity, int entry) {
        click(activity.findViewById(entry));
    }

    @Test
    public void menuEntriesOpenTheirScreensAndBackReturns() {
        MainActivity activity = settingsPage();
        open(activity, R.id.remote_setting_btn);
        // The remote page's button is present and the menu entry is gone, so the page replaces the
        // menu inside the same activity.
        assertNotNull(activity.findViewById(R.id.button_report));
        assertNull(activity.findViewById(R.id.remote_setting_btn));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back followed by idle restores the menu. Without it, the next entry's findViewById
        // returns null and the click fails.
        idle();
        open(activity, R.id.sim_setting_btn);
        assertNotNull(activity.findViewById(R.id.button2));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        open(activity, R.id.zone_setting_btn);
        assertNotNull(activity.findViewById(R.id.list_name));
    }

    @Test
    public void remoteReportsAndEnablingOneOrAllRemotes() {
        MainActivity activity = settingsPage();
        open(activity, R.id.remote_setting_btn);
        click(activity.findViewById(R.id.button_report));
        assertEquals("A1234A012A2", lastSmsText());
        click(activity.findViewById(R.id.button_report_by_id));
        // The two report buttons send commands that differ only in their last character: 2 for the
        // plain report and 1 for the report by id.
        assertEquals("A1234A012A1", lastSmsText());

        click(activity.findViewById(R.id.button_disable));
        AlertDialog dialog = dialog();
        type(dialog, R.id.remote_id_edt, "3");
        click(dialog.findViewById(R.id.remote_disable));
        click(dialog.findViewById(R.id.remote_send_btn));
        // Id 3, with the disable toggle set, gives the command ending A030. The dialog closes once
        // the SMS is sent.
        assertEquals("A1234A011A030", lastSmsText());
        assertFalse(dialog.isShowing());

        click(activity.findViewById(R.id.button_disable));
        // Sending with no id and no toggle yields a shorter command ending in A1.
        click(dialog().findViewById(R.id.remote_send_btn));
        assertEquals("A1234A011A1", lastSmsText());

        click(activity.findViewById(R.id.button_delete));
        type(dialog(), R.id.remote_id_edt, "12");
        click(dialog().findViewById(R.id.remote_send_btn));
        // The delete command ends with the id as typed, "12". With an empty id it ends at the
        // separator "A".
        assertEquals("A1234A010A12", lastSmsText());
        click(activity.findViewById(R.id.button_delete));
        click(dialog().findViewById(R.id.remote_send_btn));
        assertEquals("A1234A010A", lastSmsText());
    }

    @Test
    public void namingARemoteShowsTheHelpAfterTheSend() {
        MainActivity activity = settingsPage();
        open(activity, R.id.remote_setting_btn);
        click(activity.findViewById(R.id.button_add));
        AlertDialog dialog = dialog();
        type(dialog, R.id.remote_name_id_edt, "5");
        click(dialog.findViewById(R.id.remote_name_send_btn));
        // With an id but no name, sending is refused with a toast and no SMS goes out.
        assertEquals("شناسه و نام ریموت نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());

        type(dialog, R.id.remote_name_edt, "Gate");
        click(dialog.findViewById(R.id.remote_name_send_btn));
        // The id "5" appears zero-padded as "05", followed by the name.
        assertEquals("A1234A013AtA05AGate", lastSmsText());
        AlertDialog help = dialog();
        // After the send, a second dialog is showing. It is distinct from the input dialog, and a
        // row with the expected body is stored.
        assertTrue(help != dialog && help.isShowing());
        assertEquals("ثبت ریموت و نامگذاری هم زمان ", stored().get(0).MessageBody);
    }

    @Test
    public void simCardChargeNeedsTenCharacters() {
        MainActivity activity = settingsPage();
        open(activity, R.id.sim_setting_btn);
        EditText code = activity.findViewById(R.id.editText);
        code.setText("123456789");
        click(activity.findViewById(R.id.button));
        // Nine characters are refused with a toast and no SMS. Exactly ten are accepted.
        assertEquals("رمز شارژ نباید خالی یا کمتر از 10 رقم باشد", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
        code.setText("1234567890");
        click(activity.findViewById(R.id.button));
        // The charge code is appended unchanged after the C1234CC prefix.
        assertEquals("C1234CC1234567890", lastSmsText());
        click(activity.findViewById(R.id.button2));
        // button2 sends a fixed command that takes no input.
        assertEquals("C1234C0", lastSmsText());
    }

    @Test
    public void namingAZoneSendsTheNameAfterTheCommand() {
        MainActivity activity = settingsPage();
        open(activity, R.id.zone_setting_btn);
        ListView list = activity.findViewById(R.id.list_name);
        assertEquals("زون سیمی یک", list.getAdapter().getItem(0));
        // Clicking list position 1 opens the naming dialog. Its command carries "02", so the
        // position is sent as a two-digit number starting from 1.
        shadowOf(list).performItemClick(1);
        idle();
        AlertDialog dialog = dialog();
        click(dialog.findViewById(R.id.button19));
        // An empty name is refused with a toast before any SMS is sent.
        assertEquals("نام نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.editText6, "Door");
        click(dialog.findViewById(R.id.button19));
        assertEquals("A1234A014AtA02ADoor", lastSmsText());
        // The stored row's body is the zone label, not the typed name "Door".
        assertEquals("زون سیمی دو", stored().get(0).MessageBody);
    }

    @Test
    public void editingAndDeletingTheCurrentPanel() {
        threeSims();
        message(MOBILE, 1, "old");
        message("09120000002", 2, "other");
        MainActivity activity = settingsPage();
        open(activity, R.id.edit_system_btn);
        AlertDialog edit = dialog();
        // The edit dialog opens filled with the current panel's name.
        assertEquals("خانه", ((EditText) edit.findViewById(R.id.editText3)).getText().toString());
        type(edit, R.id.editText3, "ویلا");
        type(edit, R.id.editText4, "09120000002");
        click(edit.findViewById(R.id.button6));
        assertEquals("ویلا", SystemSecurityTbl.listAll(SystemSecurityTbl.class).get(0).SystemName);
        // After saving, only the row for 09120000002 is left. The message stored under the old
        // number MOBILE has been removed.
        assertEquals(1, stored().size());
        assertEquals("other", stored().get(0).MessageBody);
        // Saving an edit restarts the app at SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh main screen is needed because the edit sent the app back to the splash.
        MainActivity again = main();
        click(again.findViewById(R.id.setting_nav_btn));
        open(again, R.id.delete_system_btn);
        click(dialog().findViewById(R.id.button18));
        // Confirming with button18 removes the panel stored under the edited number, and the app
        // again starts SplashActivity.
        assertTrue(SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", "09120000002").isEmpty());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
