/*
 * Builds one dialog for two remote-control commands and picks the SMS code from the mode and from
 * whether an id was typed. On send it fills the code's text with the state, the id and the panel
 * password, then hands it to SendSms.
 */
package velrazo.com.util.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckEditText;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

/**
 * Mode 1 enables or disables remote controls, mode 2 deletes them: one by its id, or all when the
 * id is left empty.
 */
public class RemoteDialog {

    public static void remoteDialog(Activity activity, int mode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_remote, null);
        TextView title = view.findViewById(R.id.remote_title);
        final EditText idEdt = view.findViewById(R.id.remote_id_edt);
        final RadioGroup stateGroup = view.findViewById(R.id.remote_state_group);
        if (mode == 1) {
            title.setText("فعال / غیر فعال کردن ریموت");
        } else {
            title.setText("حذف ریموت");
            // Delete has no on or off choice, so the state buttons are hidden.
            stateGroup.setVisibility(View.GONE);
        }
        final AlertDialog dialog = Dialogs.showView(activity, view);
        view.findViewById(R.id.remote_send_btn).setOnClickListener(v -> {
            String id = CheckEditText.getEdt(idEdt);
            String mainCode;
            if (mode == 1) {
                // In mode 1 an empty id gives 17 and any id gives 18; in mode 2 an empty id gives
                // 15 and any id gives 16.
                mainCode = id.isEmpty() ? "17" : "18";
            } else {
                mainCode = id.isEmpty() ? "15" : "16";
            }
            String smsText = GetSmsCode.getSmsCdoe(mainCode, activity);
            // Nothing is sent here, and because dismiss comes last, the dialog stays open.
            if (smsText.equals("not")) return;
            String password = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(activity)).get(0).Password;
            // Any choice but remote_enable, including none checked, sends 0. On the next line a
            // one-digit id is padded, so 5 fills xy as "05" while 12 stays "12" and an empty id
            // leaves nothing in its place.
            String state = stateGroup.getCheckedRadioButtonId() == R.id.remote_enable ? "1" : "0";
            // t and xy are filled before the password, so a letter in the password is left as it is.
            smsText = smsText.replace("t", state).replace("xy", id.length() == 1 ? "0" + id : id).replace("pass", password);
            SendSms.sendSms(getMobile.getSimNum(activity), getMobile.getMobile(activity), smsText, activity,
                    getMobile.getSmsSend(activity), GetSmsCode.getSmsDescription(mainCode, activity));
            dialog.dismiss();
        });
        view.findViewById(R.id.remote_cancel_btn).setOnClickListener(v -> dialog.dismiss());
    }
}
