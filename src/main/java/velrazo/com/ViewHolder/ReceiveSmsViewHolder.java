/*
 * Binds one received-message row. The body view shows the message with the sender on the next
 * line, or fixed placeholder text while the message is "*", and the date goes in its own view.
 * Tapping either the text or the share icon opens a system share chooser with the text as it is
 * shown.
 */
package velrazo.com.ViewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrazo.com.R;

public class ReceiveSmsViewHolder extends RecyclerView.ViewHolder {

    TextView textView ;
    TextView dateReceve;
    ImageView imageView;


    public ReceiveSmsViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.message_receive_text);
        dateReceve = itemView.findViewById(R.id.date_receve);
        imageView = itemView.findViewById(R.id.share_image);
    }

    public void setMessage(String message,String sender,String date ) {
        // Calling equals on message means a null message throws here; the "*" marker swaps in
        // placeholder text instead of the body.
        if(message.equals("*")){
            textView.setText("در حال دریافت گزارش ...");
        }else {
            textView.setText(message + "\n" + sender);
        }
        dateReceve.setText(date);
        // Both listeners read textView at click time, so the shared text includes the sender line
        // or the placeholder; rebinding a recycled holder replaces the previous listeners.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                itemView.getContext().startActivity(Intent.createChooser(sendIntent, "ارسال توسط"));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                itemView.getContext().startActivity(Intent.createChooser(sendIntent, "ارسال توسط"));
            }
        });
    }
}
