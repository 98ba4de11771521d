/*
 * Lets the user type a name and sends it appended to a command the caller has already prepared, so
 * smsCode must already hold any password or number it needs. desc is both the dialog title and the
 * description given to SendSms.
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
import velrazo.com.util.CheckEditText;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

/**
 * Names a zone, relay or user: the name typed goes after the prepared command.
 */
public class SetNameDialog {

    public static void setNameDialog(Activity activity, String smsCode, String desc, int mainCode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_relay_name, null);
        ((TextView) view.findViewById(R.id.textView13)).setText(desc);
        final EditText editName = view.findViewById(R.id.editText6);
        final AlertDialog dialog = Dialogs.showView(activity, view);
        view.findViewById(R.id.button19).setOnClickListener(v -> {
            // An empty name shows a toast and leaves the dialog open; a valid name is sent and
            // then the dialog closes.
            if (CheckEditText.checkEdt(editName)) {
                SendSms.sendSms(getMobile.getSimNum(activity), getMobile.getMobile(activity),
                        smsCode + CheckEditText.getEdt(editName), activity, getMobile.getSmsSend(activity), desc);
                dialog.dismiss();
            } else {
                Toast.makeText(activity, "نام نباید خالی باشد", Toast.LENGTH_LONG).show();
            }
        });
        view.findViewById(R.id.button20).setOnClickListener(v -> dialog.dismiss());
    }
}
