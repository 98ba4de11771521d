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
     * activity supplies the assets read in both view callbacks.
     */
    public static ArrayAdapter<String> CustomSpinnerList(final Activity c, ArrayList<String> fa){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                c,
                android.R.layout.simple_spinner_item,
                fa
        ) {

            // Called for the closed spinner. The dropdown rows go through getDropDownView below.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(c.getAssets(), "fonts/bnazanin.ttf"));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(c.getAssets(), "fonts/bnazanin.ttf"));
                return v;
            }

        };

        return adapter;
    }
}
