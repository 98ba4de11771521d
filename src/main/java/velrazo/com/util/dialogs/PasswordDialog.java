/*
 * Gates a notification action behind the panel password. The dialog from Dialogs.showView stays
 * open until the user types the password stored for the current panel, which sends the command, or
 * cancels, which also closes the host activity.
 */
package velrazo.com.util.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import velrazo.com.R;
import velrazo.com.model.SmsCodeTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckEditText;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

/**
 * Asks for the current panel's password before a notification action sends its code.
 */
public class PasswordDialog {

    public static void dialogPasswordTow(int mode, Activity activity, String smsCode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_password, null);
        final EditText passwordEdt = view.findViewById(R.id.password_edt);
        final AlertDialog dialog = Dialogs.showView(activity, view);
        view.findViewById(R.id.password_ok_btn).setOnClickListener(v -> {
            // The password is read when OK is pressed, so a change made while the dialog is open
            // counts.
            String pass = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(activity)).get(0).Password;
            if (CheckEditText.getEdt(passwordEdt).equals(pass)) {
                // Looked up with the raw code, before "pass" is replaced.
                String description = SmsCodeTbl.find(SmsCodeTbl.class, "Sms_Code = ?", smsCode).get(0).Desc;
                dialog.dismiss();
                SendSms.sendSmsTwo(getMobile.getSimNum(activity), getMobile.getMobile(activity),
                        smsCode.replace("pass", pass), activity, getMobile.getSmsSend(activity), description);
            } else {
                // A wrong password only shows this toast: the dialog stays open for another try
                // and nothing is sent.
                Toast.makeText(activity, "رمز وارد شده اشتباه است", Toast.LENGTH_LONG).show();
            }
        });
        view.findViewById(R.id.password_cancel_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // Closing the host as well leaves no blank action screen behind.
            activity.finish();
        });
    }
}
