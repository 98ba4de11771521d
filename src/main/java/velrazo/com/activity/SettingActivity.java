/*
 * Hosts the app settings screen by placing one AppSettingFragment into the my_frame container.
 */
package velrazo.com.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import velrazo.com.R;
import velrazo.com.fragment.AppSettingFragment;

public class SettingActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AppSettingFragment appSettingFragment =new AppSettingFragment();
            FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.my_frame, appSettingFragment);
            transaction.commit();
        }
    }
}
