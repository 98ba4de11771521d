/*
 * Shows a settings menu whose five buttons share one click handler. Three buttons swap a sub-page
 * into contact_frame, and two open the edit or delete dialog for the panel stored as current.
 */
package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.util.dialogs.SystemDialogs;
import velrazo.com.util.getMobile;

/**
 * The device settings menu shown in contact_frame.
 */
public class MainSettingFragment extends Fragment implements View.OnClickListener {
    View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_main_setting, container, false);
        // Each id here also needs a branch in onClick, or its button does nothing.
        for (int id : new int[]{R.id.remote_setting_btn, R.id.sim_setting_btn, R.id.zone_setting_btn, R.id.edit_system_btn, R.id.delete_system_btn}) {
            rootview.findViewById(id).setOnClickListener(this);
        }
        return rootview;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.remote_setting_btn) {
            open(new RemoteFragment());
        } else if (id == R.id.sim_setting_btn) {
            open(new SimCardFragment());
        } else if (id == R.id.zone_setting_btn) {
            open(new ZoneFragment());
        } else if (id == R.id.edit_system_btn) {
            // Both dialogs read the current panel's number at click time, so they act on whichever
            // panel is selected then.
            SystemDialogs.dialogEditSystem(getActivity(), getMobile.getMobile(getActivity()), false);
        } else if (id == R.id.delete_system_btn) {
            SystemDialogs.dialogDeleteSystem(getActivity(), getMobile.getMobile(getActivity()));
        }
    }

    private void open(Fragment fragment) {
        // Uses the manager that holds this fragment, so contact_frame must be in that host; the
        // back stack entry lets Back return to this menu.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.contact_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
