/*
 * Checks whether an active network exists and, when there is none, shows a short toast to tell the
 * user.
 */
package velrazo.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CheckInternet {
    // this function checks if you have connected to internet
    public static boolean isOnline(Context c) {
        ConnectivityManager cm =
                (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false; a
        // network that is still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static boolean checkConnection(Context c){
        boolean isOk;
        // The toast appears only on failure, so a true result is silent.
        if(!isOnline(c)) {
             isOk=false;
            Toast.makeText(c, "دستگاه شما به اینترنت متصل نمی باشد!", Toast.LENGTH_SHORT).show();
        }else {
            isOk=true;
        }
        return isOk;
    }
}
