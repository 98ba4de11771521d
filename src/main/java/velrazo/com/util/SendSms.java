/*
 * Sends an SMS command to a device number through the telephony SmsManager, either at once or
 * after the user confirms in a custom dialog, and then records the text in the local message
 * table. Each public sendSms* entry point takes a dialog flag: true hands off to a matching
 * dialogSendSms* method whose Send button does the sending, and false sends immediately. Every
 * successful send ends in saveMessageToSql with a 24-hour time and a Persian calendar date. The
 * variants differ mainly in what follows the send: a help dialog, a log translation plus log help
 * dialog, or finishing the activity.
 */
package velrazo.com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import velrazo.com.R;
import velrazo.com.model.MessageTbl;
import velrazo.com.util.dialogs.Dialogs;
import velrazo.com.util.dialogs.RemoteNameDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import saman.zamani.persiandate.PersianDate;

public class SendSms {

    /**
     * msg is the text actually sent, while smsBody is what gets stored, so the saved record can
     * differ from the sent text. With dialog true nothing is sent until the user taps Send, and
     * help is passed as false.
     */
    public static void sendSms(int simNum, String Mobile, String msg, Activity activity, boolean dialog, String smsBody) {
        if (dialog) {
            dialogSendSms(simNum, activity, Mobile, msg, smsBody, false);
        } else {
            PendingIntent sentPI;
            String SENT = "SMS_SENT";
            String DELIVERED = "SMS_DELIVERED";

            // Both PendingIntents use request code 0 and are immutable. The system fires SMS_SENT
            // with the send result and SMS_DELIVERED when a delivery report arrives, but this
            // class registers no receiver for either.
            sentPI = PendingIntent.getBroadcast(activity, 0,
                    new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0,
                    new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);

            SmsManager sms;
            // getSmsManagerForSubscriptionId needs API 22, and simNum is used as a subscription id
            // there. On older devices the default manager is used and simNum has no effect.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
            } else {
                sms = SmsManager.getDefault();
            }
            // This path has no try/catch. sendTextMessage throws IllegalArgumentException on an
            // empty number or text, and the exception reaches the caller before the toast or the
            // save.
            sms.sendTextMessage(Mobile, null, msg, sentPI, deliveredPI);
            Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();

            // 24-hour clock, e.g. five past two in the afternoon with nine seconds gives
            // "14:05:09".
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String formattedDate = df.format(new Date());

            PersianDate pdate = new PersianDate();
            // Shamsi year, month and day joined by slashes with no zero padding, so month 7 and
            // day 5 end the string in "/7/5".
            String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();

            saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);
        }
    }

    /**
     * Like sendSms but without sent or delivered intents. After saving, it translates the log for
     * logDate and opens the log help dialog.
     */
    public static void sendSmsLog(int simNum, String Mobile, String msg, Activity activity, boolean dialog, String smsBody,String logDate) {
        if (dialog) {
            // help is always true here, so a confirmed send in the dialog runs the same two log
            // steps.
            dialogSendSmsLog(simNum, activity, Mobile, msg, smsBody, true,logDate);
        } else {
            SmsManager sms;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
            } else {
                sms = SmsManager.getDefault();
            }
            // Sent with null intents, so no send or delivery broadcast is requested.
            sms.sendTextMessage(Mobile, null, msg, null, null);            Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String formattedDate = df.format(new Date());

            PersianDate pdate = new PersianDate();
            String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();

            saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);
            Dialogs.saveLogTranslate(activity,logDate);
            Dialogs.logHelpDialog(activity);
        }
    }

    /**
     * help only affects dialog mode; the immediate path below shows the remote help dialog every
     * time.
     */
    public static void sendSmsHelpDialog(int simNum, String Mobile, String msg, Activity activity, boolean dialog, String smsBody, boolean help) {
        if (dialog) {
            dialogSendSms(simNum, activity, Mobile, msg, smsBody, help);
        } else {
            SmsManager sms;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
            } else {
                sms = SmsManager.getDefault();
            }
            sms.sendTextMessage(Mobile, null, msg, null, null);            Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String formattedDate = df.format(new Date());

            PersianDate pdate = new PersianDate();
            String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();

            saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);
            // Runs only after the send and the save completed without throwing.
            RemoteNameDialog.remoteHelpDialog(activity);
        }
    }

    /**
     * For screens that should close after sending. The immediate path finishes the activity, and
     * its dialog finishes it on both Send and Cancel.
     */
    public static void sendSmsTwo(int simNum, String Mobile, String msg, Activity activity, boolean dialog, String smsBody) {
        if (dialog) {
            dialogSendSmsTow(simNum, activity, Mobile, msg, smsBody);
        } else {
            SmsManager sms;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
            } else {
                sms = SmsManager.getDefault();
            }
            sms.sendTextMessage(Mobile, null, msg, null, null);
            Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();
            // finish() only schedules the activity to close, so the save below still runs in this
            // call.
            activity.finish();

            // ذخیره دستورات ارسال شده
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String formattedDate = df.format(new Date());

            PersianDate pdate = new PersianDate();
            String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();

            saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);
        }
    }

    /**
     * Builds one MessageTbl row and persists it with save(). Every row written by this class has
     * MessageType 1 and IsView true, so it is stored as already viewed.
     */
    private static void saveMessageToSql(String Mobile, String smsBody, String formattedDate, String dateStr) {
        MessageTbl mess = new MessageTbl();
        mess.MessageBody = smsBody;
        mess.MessageType = 1;
        mess.Mobile = Mobile;
        mess.Time = formattedDate;
        mess.Date = dateStr;
        mess.IsView = true;
        mess.save();
    }

    /**
     * Builds a non-cancelable confirmation dialog from dialog_send_sms, so only its two buttons
     * close it. The SMS goes out only from the Send button.
     */
    public static void dialogSendSms(int simNum, Activity activity, String Mobile, String msg, String smsBody, boolean help) {
        LayoutInflater adbInflater = LayoutInflater.from(activity);
        View dialogView = adbInflater.inflate(R.layout.dialog_send_sms, null);
        final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setView(dialogView);
        final AlertDialog dialog = adb.create();
        dialog.setCancelable(false);
        // Shows the exact command text as a long toast while the user decides.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        // Error messages from failed attempts are appended here, one per line.
        TextView txtView = dialogView.findViewById(R.id.textView8_0);
        Button send = dialogView.findViewById(R.id.button12);
        Button cancle = dialogView.findViewById(R.id.button13);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the send or the save is caught and the dialog stays open, so
                // Send can be tapped again.
                try {
                    SmsManager sms;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
                    } else {
                        sms = SmsManager.getDefault();
                    }
                    sms.sendTextMessage(Mobile, null, msg, null, null);
                    Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();

                    // ذخیره پیغام
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String formattedDate = df.format(new Date());
                    PersianDate pdate = new PersianDate();
                    String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();
                    saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);

                    // Dismissal comes only after the save, so a failure above leaves the dialog on
                    // screen.
                    dialog.dismiss();
                    // help is false when reached from sendSms; from sendSmsHelpDialog it is
                    // whatever that caller passed.
                    if (help) {
                        RemoteNameDialog.remoteHelpDialog(activity);
                    }
                } catch (Exception e) {
                    // If getMessage() is null, the text "null" is appended.
                    txtView.append("\n" + e.getMessage());
                    Toast.makeText(activity, "دستور ارسال نشد! مجددا تلاش کنید" +e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // Cancel only closes the dialog: nothing is sent or saved and no help is shown.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The transparent window background lets the layout's own shape show. requireNonNull
        // throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Same flow as dialogSendSms with the dialog_send_sms_two layout, no error text and no help
     * step. The activity is finished after a successful send and on cancel.
     */
    public static void dialogSendSmsTow(int simNum, Activity activity, String Mobile, String msg, String smsBody) {
        LayoutInflater adbInflater = LayoutInflater.from(activity);
        View dialogView = adbInflater.inflate(R.layout.dialog_send_sms_two, null);
        final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setView(dialogView);
        final AlertDialog dialog = adb.create();
        dialog.setCancelable(false);
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

        Button send = dialogView.findViewById(R.id.button12_two);
        Button cancle = dialogView.findViewById(R.id.button13_two);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SmsManager sms;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
                    } else {
                        sms = SmsManager.getDefault();
                    }
                    sms.sendTextMessage(Mobile, null, msg, null, null);
                    Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();
                    // ذخیره پیغام
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String formattedDate = df.format(new Date());
                    PersianDate pdate = new PersianDate();
                    String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();
                    saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);

                    dialog.dismiss();
                    // Runs after dismiss(), so the dialog is closed before its activity finishes.
                    activity.finish();

                } catch (Exception e) {
                    Toast.makeText(activity, "دستور ارسال نشد! مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before dismiss() here, and nothing has been sent or saved.
                activity.finish();
                dialog.dismiss();

            }
        });

        // Without requireNonNull, a missing window throws NullPointerException on this call.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Same flow as dialogSendSms without the error text. When help is true, a confirmed send
     * translates the log for logDate and then opens the log help dialog.
     */
    public static void dialogSendSmsLog(int simNum, Activity activity, String Mobile, String msg, String smsBody, boolean help,String logDate) {
        LayoutInflater adbInflater = LayoutInflater.from(activity);
        View dialogView = adbInflater.inflate(R.layout.dialog_send_sms, null);
        final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setView(dialogView);
        final AlertDialog dialog = adb.create();
        dialog.setCancelable(false);
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

        Button send = dialogView.findViewById(R.id.button12);
        Button cancle = dialogView.findViewById(R.id.button13);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SmsManager sms;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sms = SmsManager.getSmsManagerForSubscriptionId(simNum);
                    } else {
                        sms = SmsManager.getDefault();
                    }
                    sms.sendTextMessage(Mobile, null, msg, null, null);
                    Toast.makeText(activity, "دستور ارسال شد", Toast.LENGTH_SHORT).show();
                    // ذخیره پیغام
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String formattedDate = df.format(new Date());
                    PersianDate pdate = new PersianDate();
                    String dateStr = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();
                    saveMessageToSql(Mobile, smsBody, formattedDate, dateStr);

                    dialog.dismiss();
                    // Both calls sit inside the try, so an exception from either lands in the
                    // catch below after the SMS is already sent and saved.
                    if (help) {
                        Dialogs.saveLogTranslate(activity,logDate);
                        Dialogs.logHelpDialog(activity);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "دستور ارسال نشد! مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        });

        // Closes the dialog without sending, saving or touching the log.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
