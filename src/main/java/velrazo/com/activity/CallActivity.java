/*
 * Contact form that sends a support message through an email app. Pressing the button checks the
 * mobile and description fields and requires at least 50 words in the description, counted by
 * wordcount. When these pass, sendEmail builds a send intent: the subject comes from the title
 * field, and the body combines the email, description and mobile fields. It then opens a chooser
 * and closes the form; otherwise a toast names the rule that failed.
 */
package velrazo.com.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import velrazo.com.R;
import velrazo.com.util.CheckEditText;

public class CallActivity extends AppCompatActivity {

    EditText nameEdt;
    EditText mobileEdt;
    EditText titleEdt;
    EditText emailEdt;
    EditText descEdt;
    Button okBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        init();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckEditText.checkEdt(mobileEdt) && CheckEditText.checkEdt(descEdt) &&
                        wordcount(CheckEditText.getEdt(descEdt))>=50) {
                    sendEmail("info@company.example", "support@partner.example"
                            , CheckEditText.getEdt(titleEdt), "Email : "+CheckEditText.getEdt(emailEdt)
                                    +"\n" +CheckEditText.getEdt(descEdt)
                                    +"\n" +"Mobile : "+
                                    CheckEditText.getEdt(mobileEdt) );
                }else if(wordcount(CheckEditText.getEdt(descEdt))<=49){
                    Toast.makeText(getApplicationContext(),"متن توضیحات حداقل ۵۰ کلمه باشد",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getApplicationContext(),"شماره موبایل و توضیحات اجباری هستند", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void init(){
        nameEdt=findViewById(R.id.full_name_edt);
        mobileEdt=findViewById(R.id.mobile_edt);
        emailEdt=findViewById(R.id.email_edt);
        descEdt=findViewById(R.id.desc_edt);
        okBtn=findViewById(R.id.button23);
        titleEdt=findViewById(R.id.title_edt);

    }
    /**
     * Builds an ACTION_SEND intent with a single To address and, when email2 is non-null, a single
     * CC address. setType clears the mailto data set just before it, so only the text/plain type
     * shapes the chooser.
     */
    protected void sendEmail(String email1,String email2, String subject,String message) {
        Log.i("Send email", "");
        String[] TO = {email1};
        String[] CC = {email2};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");


        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        if(email2!=null){
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            // finish runs only after startActivity returns; when it throws
            // ActivityNotFoundException the toast appears and the form stays open.
            finish();
            Log.i("Finished sending email...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    // Counts space-separated words
    public  int wordcount(String str){
        // Counts a word at each non-space char that follows a space, plus one if the first char is
        // not a space. For example, " ab  cd" gives 2 (at 'a' and 'c') and "ab" gives 1, while an
        // empty string skips the loop and returns 0. Only the plain space separates words, not
        // tabs or newlines.
        char[] arr = new char[str.length()];
        int c=0;
        for(int i = 0 ; i< str.length() ; i++){
            arr[i]=str.charAt(i);
            if(i>0 && arr[i]!=' '&& arr[i-1]==' ' ||(arr[0]!=' '&&i==0)){
                c++;
            }
        }
        return c;
    }
}
