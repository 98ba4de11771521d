package velrazo.com.adapter;

import android.app.Activity;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;

import java.util.List;

/**
 * The panels, then one last row that MainActivity answers with the new-panel dialog.
 */
public class CustomSpinnerSystemAdapter extends CustomSpinnerMessage {

    public CustomSpinnerSystemAdapter(Activity activity, List<SystemSecurityTbl> systems) {
        super(activity, systems);
        add(activity.getString(R.string.action_new_security_system));
    }
}
