/*
 * Shows modal dialogs that add, edit or delete SystemSecurityTbl records, each keyed by its mobile
 * number. The add and edit dialogs share one layout and the same SIM setup: they read up to two
 * active subscription ids and map the radio group to a subscription id and a slot index. A
 * successful save writes the record, then stores the number and subscription id in the "mobile"
 * preferences. A save or delete then restarts SplashActivity and finishes the calling activity,
 * and the dialogs close only through their buttons.
 */
package velrazo.com.util.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import velrazo.com.R;
import velrazo.com.activity.SplashActivity;
import velrazo.com.model.MessageTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckEditText;

import java.util.List;

public class SystemDialogs {
    /**
     * Opens the edit dialog for the record whose number equals Mobile. Mobile stays the lookup key
     * both when prefilling and when saving, so typing a new number into the field does not change
     * which row is found.
     */
    public static void dialogEditSystem(Activity activity, String Mobile, boolean last) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_security_system, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The back key and taps outside do not close the dialog; only its buttons do.
        dialog.setCancelable(false);
        final TextView title = view.findViewById(R.id.textView7);
        final Button closeBtn = view.findViewById(R.id.button7);
        final Button saveBtn = view.findViewById(R.id.button6);

        final EditText nameEdt = view.findViewById(R.id.editText3);
        final EditText mobileEdt = view.findViewById(R.id.editText4);
        final EditText passwordEdt = view.findViewById(R.id.editText5);
        LinearLayout simLayout = view.findViewById(R.id.simLayout);
        // Single-element arrays let the lambdas below update values captured from this scope.
        final int[] simNum = {0};
        final int[] simSelected = {0};
        // Slots for the first two active subscriptions. A slot with no SIM keeps 0, so with one
        // active SIM, choosing the second button stores subscription id 0.
        int[] subId = {0, 0};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            simLayout.setVisibility(View.GONE);
        } else {
            // Without READ_PHONE_STATE, the permission is requested with request code 1 and the
            // method returns without showing anything. The caller has to invoke it again once the
            // permission is granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            List<SubscriptionInfo> subs = SubscriptionManager.from(activity).getActiveSubscriptionInfoList();
            if (subs != null && !subs.isEmpty()) {
                // Copies at most two ids; with three active subscriptions only subId[0] and
                // subId[1] are filled.
                for (int i = 0; i < Math.min(subs.size(), subId.length); i++) {
                    subId[i] = subs.get(i).getSubscriptionId();
                }
            }
        }
        RadioGroup radioGroup = view.findViewById(R.id.simGroup);
        // The listener is registered before the prefill below, so radioGroup.check there fires it
        // and loads simNum and simSelected from the stored slot. When no record matches, nothing
        // is checked and both stay 0.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonSim1) {
                simNum[0] = subId[0];
                simSelected[0] = 0;
            }
            if (checkedId == R.id.radioButtonSim2) {
                simNum[0] = subId[1];
                simSelected[0] = 1;
            }
        });
        String[] mob = new String[]{Mobile};
        List<SystemSecurityTbl> list = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", mob);
        if (!list.isEmpty()) {
            nameEdt.setText(list.get(0).SystemName);
            passwordEdt.setText(list.get(0).Password);
            // Any SimSelected value other than 0 selects the second SIM button.
            if (list.get(0).SimSelected == 0) {
                radioGroup.check(R.id.radioButtonSim1);
            } else {
                radioGroup.check(R.id.radioButtonSim2);
            }
        }
        mobileEdt.setText(Mobile);
        title.setText(R.string.action_edit_security_system);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        saveBtn.setOnClickListener(v -> {
            if (mobileEdt.getText().toString().isEmpty() || nameEdt.getText().toString().isEmpty() || passwordEdt.getText().toString().isEmpty()) {
                Toast.makeText(activity, "شماره سیم کارت، نام و پسورد نباید خالی باشد", Toast.LENGTH_LONG).show();
            } else {
                // Strips every space from the number; "+98" is left as typed in this dialog.
                mobileEdt.setText(mobileEdt.getText().toString().replaceAll(" ", ""));
                String[] s = new String[]{Mobile};
                // Looks the row up by the original Mobile, not by the edited field. If that row no
                // longer exists, saving does nothing and the dialog stays open.
                List<SystemSecurityTbl> list1 = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =? ", s);
                if (!list1.isEmpty()) {
                    SystemSecurityTbl system = list1.get(0);
                    // When the value CheckEditText.getEdt returns for the field differs from the
                    // stored number, messages stored under the old number are deleted before the
                    // record takes the new number.
                    if (list1.get(0).MobileNumber.equals(CheckEditText.getEdt(mobileEdt))) {
                        system.MobileNumber = mobileEdt.getText().toString();
                    } else {
                        String[] delete = {Mobile};
                        MessageTbl.deleteAll(MessageTbl.class, "Mobile =?", delete);
                        system.MobileNumber = mobileEdt.getText().toString();
                    }
                    system.Password = passwordEdt.getText().toString();
                    system.SystemName = nameEdt.getText().toString();
                    // Type is reset to 0 on every save.
                    system.Type = 0;
                    system.SimNumber = simNum[0];
                    system.SimSelected = simSelected[0];
                    system.save();
                    // The current number and subscription id go into the "mobile" preferences
                    // file. The second apply writes simNum, since the same editor keeps the
                    // changes made on it.
                    SharedPreferences preferences = activity.getSharedPreferences("mobile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mobile", mobileEdt.getText().toString());
                    editor.apply();
                    editor.putInt("simNum", simNum[0]);
                    editor.apply();
                    // Restarting the splash screen and finishing this activity reloads the app
                    // with the changed record.
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    activity.finish();
                }
            }
        });
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Confirms deletion of every SystemSecurityTbl row whose number equals Mobile, then restarts
     * SplashActivity; cancel only dismisses the dialog.
     */
    public static void dialogDeleteSystem(Activity activity, String Mobile) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_security_system, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        final Button cancelBtn = view.findViewById(R.id.button14);
        final Button deleteBtn = view.findViewById(R.id.button18);
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        deleteBtn.setOnClickListener(v -> {
            String[] delete = {Mobile};
            // Runs as soon as the button is tapped, and the activity is restarted and finished
            // even when no row matched.
            SystemSecurityTbl.deleteAll(SystemSecurityTbl.class, "Mobile_Number =?", delete);
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Opens the dialog for adding a record. The systems list is only used to decide whether the
     * dialog may close without a record being added.
     */
    public static void dialogNewSecuritySystem(Activity activity, List<SystemSecurityTbl> systems) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_security_system, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        final TextView title = view.findViewById(R.id.textView7);
        final Button closeBtn = view.findViewById(R.id.button7);
        final Button saveBtn = view.findViewById(R.id.button6);
        final EditText nameEdt = view.findViewById(R.id.editText3);
        final EditText mobileEdt = view.findViewById(R.id.editText4);
        final EditText passwordEdt = view.findViewById(R.id.editText5);
        LinearLayout simLayout = view.findViewById(R.id.simLayout);
        final int[] simNum = {0};
        final int[] simSelected = {0};
        int[] subId = {0, 0};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            simLayout.setVisibility(View.GONE);
        } else {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            List<SubscriptionInfo> subs = SubscriptionManager.from(activity).getActiveSubscriptionInfoList();
            if (subs != null && !subs.isEmpty()) {
                for (int i = 0; i < Math.min(subs.size(), subId.length); i++) {
                    subId[i] = subs.get(i).getSubscriptionId();
                }
            }
        }
        RadioGroup radioGroup = view.findViewById(R.id.simGroup);
        // Checked before the listener is attached, so the listener is not called here and the
        // first slot is copied into simNum and simSelected by hand.
        radioGroup.check(R.id.radioButtonSim1);
        simNum[0] = subId[0];
        simSelected[0] = 0;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonSim1) {
                simNum[0] = subId[0];
                simSelected[0] = 0;
            }
            if (checkedId == R.id.radioButtonSim2) {
                simNum[0] = subId[1];
                simSelected[0] = 1;
            }
        });
        closeBtn.setOnClickListener(v -> {
            // With an empty list, the close button only shows a toast, so at least one record must
            // be saved before the dialog can go away.
            if (systems.isEmpty()) {
                Toast.makeText(activity, "حداقل یک دزدگیر باید اضافه شود", Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(v -> {
            // The password must be exactly four characters long; only the length is checked, not
            // whether the characters are digits.
            if (mobileEdt.getText().toString().isEmpty() || nameEdt.getText().toString().isEmpty() || passwordEdt.getText().toString().isEmpty() || passwordEdt.getText().toString().length() != 4) {
                Toast.makeText(activity, "شماره سیم کارت، نام و پسورد نباید خالی باشد، رمز باید چهر رقم باشد", Toast.LENGTH_LONG).show();
            } else {
                // Normalizes the number before the duplicate check: "+98 912 345 6789" becomes
                // "+989123456789" and then "09123456789". replaceAll rewrites every "+98" in the
                // string, not only a leading one.
                mobileEdt.setText(mobileEdt.getText().toString().replaceAll(" ", ""));
                mobileEdt.setText(mobileEdt.getText().toString().replaceAll("\\+98", "0"));
                String[] s = {mobileEdt.getText().toString()};
                List<SystemSecurityTbl> list = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =? ", s);
                // A record is created only when no row has the normalized number; otherwise a
                // toast is shown and the dialog stays open.
                if (list.isEmpty()) {
                    SystemSecurityTbl system = new SystemSecurityTbl();
                    system.MobileNumber = mobileEdt.getText().toString();
                    system.Password = passwordEdt.getText().toString();
                    system.SystemName = nameEdt.getText().toString();
                    system.Type = 0;
                    system.SimNumber = simNum[0];
                    system.SimSelected = simSelected[0];
                    system.save();
                    // Saves the same "mobile" and "simNum" preferences as the edit dialog, so the
                    // new record becomes the current one after the restart below.
                    SharedPreferences preferences = activity.getSharedPreferences("mobile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mobile", mobileEdt.getText().toString());
                    editor.apply();
                    editor.putInt("simNum", simNum[0]);
                    editor.apply();
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    activity.finish();
                } else {
                    Toast.makeText(activity, "دزدگیری با این مشخصات ثبت شده است", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
