/*
 * Holds static helpers for the dialogs of this package and the message page. showView builds the
 * custom, non-cancelable dialog that the other dialog classes wrap, and deleteDialog clears a
 * panel's messages. saveLogTranslate writes a placeholder row that the message list shows until
 * the log comes in.
 */
package velrazo.com.util.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import velrazo.com.R;
import velrazo.com.activity.MessageActivity;
import velrazo.com.model.MessageTbl;
import velrazo.com.util.getMobile;

import java.text.SimpleDateFormat;
import java.util.Date;

import saman.zamani.persiandate.PersianDate;

/**
 * The message page's delete confirmation and the helpers of the log request.
 */
public class Dialogs {

    /**
     * Shows a dialog that only its own buttons close, drawn with the layout's own background.
     */
    static AlertDialog showView(Activity activity, View view) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Back and taps outside do nothing, so each caller must wire a button that calls dismiss.
        dialog.setCancelable(false);
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    public static void deleteDialog(MessageActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("پیام های این دزدگیر حذف شوند؟")
                .setPositiveButton("حذف", (dialog, which) -> {
                    // Deletes every stored message of the shown panel, both sent and received.
                    MessageTbl.deleteAll(MessageTbl.class, "Mobile =?", activity.mobile);
                    // Restarting MessageActivity and finishing this one rebuilds the list without
                    // the deleted rows.
                    activity.startActivity(new Intent(activity, MessageActivity.class));
                    activity.finish();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Stores the pending-report row ("*") of the current panel until the log arrives by SMS.
     */
    public static void saveLogTranslate(Activity activity, String logDate) {
        MessageTbl mess = new MessageTbl();
        mess.MessageBody = "*";
        // Type 2, so the message list shows this row as received.
        mess.MessageType = 2;
        mess.Mobile = getMobile.getMobile(activity);
        mess.LogDate = logDate;
        // HH gives a 24-hour clock, so 6 pm is stored as 18.
        mess.Time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        PersianDate pdate = new PersianDate();
        // The parts are not zero-padded: year 1405, month 9 and day 25 give "1405/9/25".
        mess.Date = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();
        mess.save();
    }

    public static void logHelpDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("گزارش وقایع پس از آماده شدن با پیامک از دستگاه می رسد و در صفحه پیام ها نمایش داده می شود.")
                .setPositiveButton("متوجه شدم", null)
                .show();
    }
}
