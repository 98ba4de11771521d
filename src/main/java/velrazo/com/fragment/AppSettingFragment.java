/*
 * Binds three controls on the app settings page to the "mobile" preferences that getMobile reads.
 * Each control starts from the stored value and writes back with apply() on every change, so there
 * is no separate save step.
 */
package velrazo.com.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.util.getMobile;

/**
 * The app's own settings: which section the notification shows (notif 0 to 3), confirm before
 * sending (send_sms) and the password on the notification's actions (IsPassword).
 */
public class AppSettingFragment extends Fragment {
    /**
     * The index in this array is the stored notif value: notif 2 checks notif_two, and checking
     * notif_all stores 3. Reordering it changes what each stored value means.
     */
    private static final int[] NOTIF_IDS = {R.id.notif_none, R.id.notif_one, R.id.notif_two, R.id.notif_all};
    View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_app_setting, container, false);
        SharedPreferences preferences = requireActivity().getSharedPreferences("mobile", Context.MODE_PRIVATE);

        RadioGroup notifGroup = rootview.findViewById(R.id.notif_group);
        // getNotif defaults to 1, so notif_one is checked before any choice is made.
        notifGroup.check(NOTIF_IDS[getMobile.getNotif(requireActivity())]);
        notifGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < NOTIF_IDS.length; i++) {
                if (NOTIF_IDS[i] == checkedId) {
                    preferences.edit().putInt("notif", i).apply();
                    // Choosing none also cancels the notification with id 100 at once, since
                    // storing 0 alone does not remove a notification already shown.
                    if (i == 0) {
                        NotificationManagerCompat.from(requireActivity()).cancel(100);
                    }
                }
            }
        });

        CheckBox sendSms = rootview.findViewById(R.id.send_sms_check);
        sendSms.setChecked(getMobile.getSmsSend(requireActivity()));
        sendSms.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean("send_sms", checked).apply());

        CheckBox password = rootview.findViewById(R.id.password_check);
        // Defaults to false, so notification actions send without asking until this box is
        // checked.
        password.setChecked(preferences.getBoolean("IsPassword", false));
        password.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean("IsPassword", checked).apply());
        return rootview;
    }
}
