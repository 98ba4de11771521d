/*
 * Builds a fresh fragment for each of the main screen's three pages; any position other than 1 and
 * 2 falls back to the home page.
 */
package velrazo.com.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import velrazo.com.fragment.MainFragment;
import velrazo.com.fragment.RelayFragment;
import velrazo.com.fragment.SettingFragment;

/**
 * The main screen's pages: 0 home, 1 relays, 2 device settings.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen reaches RESUMED; the others stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new RelayFragment();
        } else if (position == 2) {
            return new SettingFragment();
        }
        return new MainFragment();
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem.
        return 3;
    }
}
