/*
 * Same flow as SendActiveSmsActivity with other codes: notification types 1, 2 and 3 map to codes
 * 3, 5 and 1, and the password dialog gets 7. If GetSmsCode returns "not", nothing is sent.
 * Otherwise the SMS goes through the dialog when IsPassword is set, or is sent directly with the
 * first matching system's password replacing every "pass" in the text.
 */
package velrazo.com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.dialogs.PasswordDialog;
import velrazo.com.util.getMobile;

public class SensDisableSmsActivity extends Activity {
    String smsCode, mainCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (getMobile.getNotif(this)){
            case 1:
                mainCode = "3";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;
            case 2:
                mainCode = "5";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;
            case 3:
                mainCode = "1";
                smsCode = GetSmsCode.getSmsCdoe(mainCode, this);
                break;

        }

        if (!smsCode.equals("not")) {
            SharedPreferences settings = getSharedPreferences("mobile", Context.MODE_PRIVATE);
            boolean IsPassword = settings.getBoolean("IsPassword", false);
            if (IsPassword) {
                PasswordDialog.dialogPasswordTow(7, this, smsCode);
            } else {
                String[] as = {getMobile.getMobile(this)};
                List<SystemSecurityTbl> systemSecurityTbl = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", as);
                // get(0) needs a SystemSecurityTbl row whose Mobile_Number equals the current
                // mobile.
                String pass = systemSecurityTbl.get(0).Password;
                SendSms.sendSmsTwo(getMobile.getSimNum(this), getMobile.getMobile(this),
                        smsCode.replace("pass", pass), this, getMobile.getSmsSend(this), GetSmsCode.getSmsDescription(mainCode, this));


            }
        }

    }
}
