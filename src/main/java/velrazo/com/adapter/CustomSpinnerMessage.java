package velrazo.com.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import velrazo.com.model.SystemSecurityTbl;

import java.util.List;

/**
 * One row per panel, its SystemName, in the order of the given list.
 */
public class CustomSpinnerMessage extends ArrayAdapter<String> {

    public CustomSpinnerMessage(Activity activity, List<SystemSecurityTbl> systems) {
        super(activity, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (SystemSecurityTbl system : systems) {
            add(system.SystemName);
        }
    }
}
