package velrazo.com.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomSpinner {

    /**
     * Wraps the list in a standard single-line spinner adapter bound to the given activity. The
     * font is read once from the activity's assets and used by both view callbacks.
     */
    public static ArrayAdapter<String> CustomSpinnerList(final Activity c, ArrayList<String> fa){
        final Typeface font = Typeface.createFromAsset(c.getAssets(), "fonts/bnazanin.ttf");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                c,
                android.R.layout.simple_spinner_item,
                fa
        ) {

            // Called for the closed spinner. The dropdown rows go through getDropDownView below.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(font);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(font);
                return v;
            }

        };

        return adapter;
    }
}
