/*
 * Static pass-throughs to framework calls: requesting and checking runtime permissions for the two
 * activities, and building a NotificationChannel. Each returns exactly what the wrapped call
 * returns. These calls need API 23 or 26, so callers must check the SDK level first.
 */
package velrazo.com.util;

import android.app.NotificationChannel;

import velrazo.com.activity.MainActivity;
import velrazo.com.activity.SplashActivity;

/**
 * Wrappers around API calls that need a newer SDK level.
 */
public final class SendSmsApiHelper {

    public static void noOp() {}

    public static void requestPermissions(MainActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkPermission(MainActivity activity, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission(permission);
    }
    public static int checkPermission(SplashActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance){
        // The channel still has to be registered with NotificationManager before it takes effect.
        return new NotificationChannel(id,name,importance);
    }
}
