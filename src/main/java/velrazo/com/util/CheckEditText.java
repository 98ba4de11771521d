/*
 * Static helpers over an EditText's current text: one reports whether it is non-empty, and the
 * other returns it as a String.
 */
package velrazo.com.util;

import android.widget.EditText;

public class CheckEditText {

    public static boolean checkEdt(EditText edt) {
        boolean isOk = false;
        String s = edt.getText().toString();
        // Only a zero-length string fails, so whitespace such as " " still returns true.
        if (s.isEmpty()) {
            isOk = false;
        } else {
            isOk = true;
        }
        return isOk;
    }

    public static String getEdt(EditText edt) {

        return edt.getText().toString();
    }
}
