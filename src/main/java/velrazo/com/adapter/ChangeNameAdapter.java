package velrazo.com.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import velrazo.com.model.SmsCodeTbl;

import java.util.List;

/**
 * One row per code, showing its Desc, in the order of the given list.
 */
public class ChangeNameAdapter extends ArrayAdapter<String> {

    public ChangeNameAdapter(Activity activity, List<SmsCodeTbl> codes) {
        super(activity, android.R.layout.simple_list_item_1);
        for (SmsCodeTbl code : codes) {
            add(code.Desc);
        }
    }
}
