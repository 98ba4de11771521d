/*
 * Binds one sent-message row by copying the two strings into their views; unlike the received row
 * it adds no sender line and no share action.
 */
package velrazo.com.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrazo.com.R;

/**
 * Row holder for a sent message: its body and its date.
 */
public class SendSmsViewHolder extends RecyclerView.ViewHolder {

    TextView textView ;
    TextView dateText;
    public SendSmsViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.message_send_text);
        dateText = itemView.findViewById(R.id.date_send);

    }
    public void setMessage(String message,String date){
        textView.setText(message);
        dateText.setText(date);
    }
}
