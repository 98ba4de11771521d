/*
 * Contact-links screen with six buttons that all route through one onClick, which matches the view
 * id. Depending on the button, it opens a fixed web address through goToUrl, opens WhatsApp with a
 * prefilled message, or launches a map at fixed coordinates. init must run before the listeners
 * are attached because it fills the button fields.
 */
package velrazo.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import velrazo.com.R;

public class MyJoinActivity extends AppCompatActivity implements View.OnClickListener {
    Button webBtn ;
    Button instaBtn ;
    Button telegBtn ;
    Button aparatBtn ;
    Button watBtn ;
    Button mapBtn ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join);
        init();
        webBtn.setOnClickListener(this);
        instaBtn.setOnClickListener(this);
        telegBtn.setOnClickListener(this);
        watBtn.setOnClickListener(this);
        aparatBtn.setOnClickListener(this);
        mapBtn.setOnClickListener(this);


    }
    public void init(){
        webBtn = findViewById(R.id.web_btn);
        instaBtn = findViewById(R.id.instagram_btn);
        telegBtn = findViewById(R.id.telegram_btn);
        watBtn = findViewById(R.id.watsap_btn);
        aparatBtn = findViewById(R.id.aparat_btn);
        mapBtn = findViewById(R.id.map_btn);
    }
    @Override
    public void onClick(View view) {
        if(view!=null){
            if (view.getId()==R.id.web_btn){
                goToUrl("https://www.company.example");
            }else if(view.getId()==R.id.instagram_btn){
                goToUrl("https://www.instagram.com/sample_company/");
            }else if(view.getId()==R.id.telegram_btn){
                goToUrl("https://www.telegram.me/sample_company");
            }else if(view.getId()==R.id.watsap_btn){
                openWhatsApp();
            }else if(view.getId()==R.id.aparat_btn){
                goToUrl("https://www.aparat.com/sample_company");
            } else if(view.getId()==R.id.map_btn){
                // Locale.ENGLISH keeps a dot as the decimal separator and ASCII digits whatever
                // the device locale. %f prints six decimals, giving geo:35.719700,51.113180.
                String uri = String.format(Locale.ENGLISH, "geo:%f,%f", 35.71970, 51.11318);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }
        }
    }
    /**
     * Passes the URL to any app that handles ACTION_VIEW for it.
     */
    public void goToUrl (String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The intent starts as ACTION_MAIN but is reset to ACTION_SEND. setPackage confines it to that
     * one package, and the jid extra names the chat. Any exception, including a missing app,
     * becomes a toast with its text.
     */
    private void openWhatsApp(){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String text = "This is my text to send.";
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra("jid", "980000000000"+"@s.whatsapp.net");
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }catch (Exception e){
            Toast.makeText(this, "Error\n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
