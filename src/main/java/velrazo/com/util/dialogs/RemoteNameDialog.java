/*
 * Asks for a remote control's id and name and sends them as one SMS. The code's text gets the
 * padded id and the panel password, and the name is added at the end. remoteHelpDialog shows a
 * fixed help text.
 */
package velrazo.com.util.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckEditText;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

/**
 * Mode 1 names a remote control (code 20), mode 2 adds and names one (code 21).
 */
public class RemoteNameDialog {

    public static void remoteNameDialog(Activity activity, int mode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_remote_name, null);
        ((TextView) view.findViewById(R.id.remote_name_title)).setText(mode == 1 ? "نام گذاری ریموت" : "ثبت و نام گذاری ریموت");
        final EditText idEdt = view.findViewById(R.id.remote_name_id_edt);
        final EditText nameEdt = view.findViewById(R.id.remote_name_edt);
        final AlertDialog dialog = Dialogs.showView(activity, view);
        view.findViewById(R.id.remote_name_send_btn).setOnClickListener(v -> {
            // Both fields are required; if either is empty, only a toast is shown and the dialog
            // stays open.
            if (!CheckEditText.checkEdt(idEdt) || !CheckEditText.checkEdt(nameEdt)) {
                Toast.makeText(activity, "شناسه و نام ریموت نباید خالی باشد", Toast.LENGTH_LONG).show();
                return;
            }
            String mainCode = mode == 1 ? "20" : "21";
            String smsText = GetSmsCode.getSmsCdoe(mainCode, activity);
            // "not" ends the press while the dialog is still open.
            if (smsText.equals("not")) return;
            String id = CheckEditText.getEdt(idEdt);
            String password = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(activity)).get(0).Password;
            // The name is appended after the replacements, so a name containing xy or pass is
            // never altered. Id 7 becomes "07" here.
            smsText = smsText.replace("xy", id.length() == 1 ? "0" + id : id).replace("pass", password) + CheckEditText.getEdt(nameEdt);
            // Unlike RemoteDialog, this dialog closes before sending.
            dialog.dismiss();
            SendSms.sendSmsHelpDialog(getMobile.getSimNum(activity), getMobile.getMobile(activity), smsText, activity,
                    getMobile.getSmsSend(activity), GetSmsCode.getSmsDescription(mainCode, activity), true);
        });
        view.findViewById(R.id.remote_name_cancel_btn).setOnClickListener(v -> dialog.dismiss());
    }

    public static void remoteHelpDialog(Activity activity) {
        // Only informs; its one button closes it.
        new AlertDialog.Builder(activity)
                .setMessage("پس از رسیدن پیامک به دستگاه، برای ثبت ریموت یکی از دکمه های آن را فشار دهید؛ نتیجه با پیامک اعلام می شود.")
                .setPositiveButton("متوجه شدم", null)
                .show();
    }
}
