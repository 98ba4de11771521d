/*
 * Decides at launch which of SEND_SMS and READ_PHONE_STATE still need asking for and asks for them
 * in one request. It then opens MainActivity and finishes, so Back never returns here.
 */
package velrazo.com.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import velrazo.com.util.SendSmsApiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: asks for the SMS and phone-state permissions that are not granted yet, then opens
 * MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android M the list stays empty, because permissions are granted at install, so
        // MainActivity opens at once.
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE}) {
                if (SendSmsApiHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            openMain();
        } else {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code and any answer, so a denied permission does not stop
        // MainActivity from opening.
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
