/*
 * Activity that sets no layout and, on creation, sends a command SMS for the current system. The
 * notification type from getNotif picks a command code, and GetSmsCode turns it into the SMS text.
 * The SMS then goes through a password dialog when the IsPassword preference is set, or directly
 * with the stored password filled in. showSystemAlertWindow can add a floating overlay with a
 * close button.
 */
package velrazo.com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.dialogs.PasswordDialog;
import velrazo.com.util.getMobile;

public class SendActiveSmsActivity extends Activity {
    String smsCode, mainCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only types 1, 2 and 3 assign mainCode and smsCode; the codes used here (4, 6, 2) differ
        // from those in SensDisableSmsActivity (3, 5, 1).
        switch (getMobile.getNotif(this)){
            case 1:
                mainCode = "4";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;
            case 2:
                mainCode = "6";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;
            case 3:
                mainCode = "2";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;

        }
        // When GetSmsCode returns "not", nothing is sent.
        if (!smsCode.equals("not")) {
            SharedPreferences settings = getSharedPreferences("mobile", Context.MODE_PRIVATE);
            boolean IsPassword = settings.getBoolean("IsPassword", false);
            if (IsPassword) {
                // 6 is the value this activity passes to the dialog; SensDisableSmsActivity passes
                // 7.
                PasswordDialog.dialogPasswordTow(6, this, smsCode);
            } else {
                // Looks up the system by the current mobile and uses the first row's password, so
                // at least one matching row must exist or get(0) throws. Every "pass" substring in
                // the code text is replaced by that password.
                String[] as = {getMobile.getMobile(this)};
                List<SystemSecurityTbl> systemSecurityTbl = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", as);
                String pass = systemSecurityTbl.get(0).Password;
                SendSms.sendSmsTwo(getMobile.getSimNum(this), getMobile.getMobile(this),
                        smsCode.replace("pass",pass), this, getMobile.getSmsSend(this), GetSmsCode.getSmsDescription(mainCode, this));
            }
        }
    }
    private void showSystemAlertWindow() {
        final WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View myView = layoutInflater.inflate(R.layout.alrert_window_dialog, null);
        WindowManager.LayoutParams params;
        // On API 26 and higher TYPE_APPLICATION_OVERLAY replaces the system-alert type for app
        // overlays. Both need the draw-over-other-apps permission, and FLAG_NOT_FOCUSABLE leaves
        // key input to other windows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        manager.addView(myView, params);

        // The close listener removes the same view through the same manager that added it.
        Button close_btn = myView.findViewById(R.id.close_button);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.removeView(myView);
            }
        });

    }
}
