/*
 * Robolectric tests for the message list, the navigation drawer, the settings screen, the contact
 * form, log requests, packed-log decoding and database export. Each test seeds panels and messages
 * with static Fixture helpers, builds activities, and drives them through clicks, spinner
 * selections and dialogs. The checks are made on the stored message rows, the last SMS text,
 * toasts and the next started intent. The @After hook calls closeMains after every test, so
 * screens a test leaves open are handled before the next test starts.
 */
package velrazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrazo.com.Fixture.*;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velrazo.com.activity.AboutActivity;
import velrazo.com.activity.CallActivity;
import velrazo.com.activity.MainActivity;
import velrazo.com.activity.MessageActivity;
import velrazo.com.activity.MyJoinActivity;
import velrazo.com.activity.SendActiveSmsActivity;
import velrazo.com.activity.SettingActivity;
import velrazo.com.model.MessageOut;
import velrazo.com.model.MessageTbl;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

import java.io.File;
import java.util.Collections;

/**
 * The Robolectric runner lets Android views, services and shadows run on the JVM, so each test can
 * build real activities.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndDrawerTest {
    @After
    public void closeMainScreens() {
        // This runs after each test, including one that fails, so cleanup happens whatever the
        // outcome.
        closeMains();
    }

    /**
     * A RecyclerView creates and binds its view holders only during layout. The list is therefore
     * measured and laid out at a fixed 1080x1920 first. Without that,
     * findViewHolderForAdapterPosition returns null and the chained findViewById throws
     * NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesOfThePanelAreListedByKind() {
        // Two panels are stored with four messages. Three messages belong to MOBILE and one to
        // another number, so the list is expected to show only MOBILE's three.
        panel("مغازه", "09120000003", 0);
        panel("خانه", MOBILE, 0);
        message(MOBILE, 1, "دستگاه کاملا فعال");
        message(MOBILE, 2, "armed");
        message(MOBILE, 2, "*");
        message("09120000002", 2, "other");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        // There are three items: the type-1 message and the two type-2 messages. The row for
        // 09120000002 is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        // The type-1 message is read from message_send_text, and the type-2 messages from
        // message_receive_text, so the message kind decides which side of the row shows the text.
        assertEquals("دستگاه کاملا فعال", text(list, 0, R.id.message_send_text));
        assertEquals("1405/9/25 10:00:00", text(list, 0, R.id.date_send));
        // A received message is shown as its body, a newline, then the panel's mobile number.
        assertEquals("armed\n" + MOBILE, text(list, 1, R.id.message_receive_text));
        // A row whose body is "*" does not show the raw star but this fixed text.
        assertEquals("در حال دریافت گزارش ...", text(list, 2, R.id.message_receive_text));

        // Sharing row 1 starts a chooser. It wraps an intent whose EXTRA_TEXT is exactly the text
        // the row shows.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.share_image));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("armed\n" + MOBILE, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        ((Spinner) activity.findViewById(R.id.spinner_message)).setSelection(0);
        // With this seeding, spinner entry 0 is a panel with no messages, so the list empties.
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshWithNoPanelStoredReopensThePage() {
        // No panel is seeded here. Refresh then starts MessageActivity again.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        click(activity.findViewById(R.id.refresh_msg_btn));
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingRemovesOnlyTheShownPanelsMessages() {
        panel("خانه", MOBILE, 0);
        panel("مغازه", "09120000002", 0);
        message(MOBILE, 1, "دستگاه کاملا فعال");
        message("09120000002", 2, "other");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_message)).setSelection(0);
        idle();
        click(activity.findViewById(R.id.delete_msg_btn));
        // Pressing delete alone changes nothing: both rows stay until the dialog's positive button
        // is pressed.
        assertEquals(2, stored().size());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Only MOBILE's row is removed, and the other panel's "other" message survives. The
        // activity then restarts itself and finishes.
        assertEquals(1, stored().size());
        assertEquals("other", stored().get(0).MessageBody);
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSettingsAreReadBackByTheCodeThatUsesThem() {
        panel("خانه", MOBILE, 0);
        main();
        // recreate() rebuilds the activity once. The fragment count of one checks that recreation
        // leaves a single settings fragment attached.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().recreate().get();
        idle();
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        click(settings.findViewById(R.id.notif_one));
        click(settings.findViewById(R.id.send_sms_check));
        click(settings.findViewById(R.id.password_check));
        // After notif_one is clicked, getMobile reads back a notification setting of 1. After
        // send_sms_check is clicked, the SMS-send flag reads back as true.
        assertEquals(1, getMobile.getNotif(settings));
        assertTrue(getMobile.getSmsSend(settings));

        // With password_check toggled, opening SendActiveSmsActivity shows a password dialog
        // first.
        Robolectric.buildActivity(SendActiveSmsActivity.class).setup();
        AlertDialog password = dialog();
        type(password, R.id.password_edt, "1234");
        click(password.findViewById(R.id.password_ok_btn));
        // Entering the password sends nothing by itself. The SMS goes out only when the next
        // dialog's button12_two is pressed.
        assertNull(lastSms());
        click(dialog().findViewById(R.id.button12_two));
        assertEquals("A1234A11", lastSmsText());

        NotificationManager notifications = settings.getSystemService(NotificationManager.class);
        // Notification id 100 is posted while the notif_one setting is active, and notif_none
        // cancels it.
        assertNotNull(shadowOf(notifications).getNotification(100));
        click(settings.findViewById(R.id.notif_none));
        assertNull(shadowOf(notifications).getNotification(100));
    }

    @Test
    public void drawerOpensItsPagesAndTheWebPagesOnlyOnline() {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // items and pages are parallel arrays, so items[i] must open pages[i]. The loop runs over
        // items.length, so pages must be at least as long.
        int[] items = {R.id.message_menu, R.id.setting_menu, R.id.about_menu, R.id.my_menu, R.id.call_menu};
        Class<?>[] pages = {MessageActivity.class, SettingActivity.class, AboutActivity.class, MyJoinActivity.class, CallActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertEquals(pages[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        menu.performIdentifierAction(R.id.help_menu, 0);
        // The help entry starts an ACTION_VIEW intent rather than one of the app's activities.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // A null active network makes the device look offline. about_call then starts nothing and
        // shows a toast instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.performIdentifierAction(R.id.about_call, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("دستگاه شما به اینترنت متصل نمی باشد!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFormRefusesShortTextsAndMissingMobileThenSendsAnEmail() {
        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();
        EditText desc = activity.findViewById(R.id.desc_edt);
        // A one-word description fails the length check first, so the toast is the length message.
        desc.setText("کوتاه");
        click(activity.findViewById(R.id.button23));
        assertEquals("متن توضیحات حداقل ۵۰ کلمه باشد", ShadowToast.getTextOfLatestToast());
        // Fifty copies of one word joined by spaces pass the length check. The mobile field is
        // still empty, so the second toast names the required fields.
        desc.setText(String.join(" ", Collections.nCopies(50, "کلمه")));
        click(activity.findViewById(R.id.button23));
        assertEquals("شماره موبایل و توضیحات اجباری هستند", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mobile_edt)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.email_edt)).setText("user@mail.example");
        click(activity.findViewById(R.id.button23));
        // With mobile and email filled in, the form starts a chooser. Its EXTRA_INTENT is an
        // ACTION_SEND email.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Email : user@mail.example"));
        assertTrue(text.contains(desc.getText().toString()));
        // The email text contains the email line and the full description, and it ends with the
        // mobile line.
        assertTrue(text.endsWith("Mobile : " + MOBILE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logRequestLeavesThePendingRowAndExplains() {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        // The log request sends the given command as its SMS text. It also stores a pending row
        // carrying the date argument.
        SendSms.sendSmsLog(0, MOBILE, "A1234A020A1405A1A", activity, false, "دریافت گزارش وقایع (لاگ)", "1405/9/25");
        assertEquals("A1234A020A1405A1A", lastSmsText());
        // The pending row is read at index 1, so it is expected to be the second stored message.
        MessageTbl pending = stored().get(1);
        // The body "*" is the pending marker that the message list shows as its placeholder text.
        // The type is not 1, so the row appears on the receive side.
        assertEquals("*", pending.MessageBody);
        assertEquals("1405/9/25", pending.LogDate);
        assertEquals(MOBILE, pending.Mobile);
        assertTrue(pending.MessageType != 1);
        // Besides the SMS and the row, the request leaves an explanatory dialog showing.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void packedLogDecodesBothRecordLengths() {
        panel("خانه", MOBILE, 0);
        // The packed input holds two records of different lengths. The output is the first
        // argument on its own line, followed by numbered entries 01 and 02, each with a bracketed
        // time.
        MessageOut out = main().saveLog("phone", new StringBuilder("S*>!!\"+,"), "", "", 0);
        assertEquals("phone\n01) [10:30] ارسال شارژ دوره ای سیم کارت\n02) [11:12] دستگاه کاملا فعال مخاطب 1زون بی سیم 2 ",
                out.getMsgOut());
        // getLogCount equals the number of entries decoded, here 2.
        assertEquals(2, out.getLogCount());
    }

    @Test
    public void exportCopiesTheDatabase() throws Exception {
        panel("خانه", MOBILE, 0);
        MainActivity activity = main();
        // Export copies the app's velrazo.db into backup/copy.db under external storage.
        activity.ExportDatabase("backup", "velrazo.db", "copy.db");
        File copy = new File(Environment.getExternalStorageDirectory(), "backup/copy.db");
        assertTrue(copy.exists());
        // Matching byte lengths is the check that the copy is complete.
        assertEquals(activity.getDatabasePath("velrazo.db").length(), copy.length());
    }
}
