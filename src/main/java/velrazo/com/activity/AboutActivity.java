/*
 * Shows a static screen inflated from the help layout, with no behaviour beyond setting the
 * content view.
 */
package velrazo.com.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import velrazo.com.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

    }
}
