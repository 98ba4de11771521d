/*
 * Shows a panel's messages as a list with two kinds of row. getItemViewType picks the kind from
 * each MessageTbl, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row by position. The adapter reads the list it was given, not a copy,
 * so a change to that list shows only after the adapter is notified.
 */
package velrazo.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import velrazo.com.R;
import velrazo.com.ViewHolder.ReceiveSmsViewHolder;
import velrazo.com.ViewHolder.SendSmsViewHolder;
import velrazo.com.model.MessageTbl;

import java.util.List;

/**
 * Sent commands (MessageType 1) and the other messages of a panel, each kind in its own row.
 */
public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SEND = 1;
    private static final int RECEIVE = 2;
    private final List<MessageTbl> messages;

    public MessageRecyclerViewAdapter(Context context, List<MessageTbl> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // Only MessageType 1 counts as sent; 2, as in the pending-report row, and any other value
        // show as received.
        return messages.get(position).MessageType == 1 ? SEND : RECEIVE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SEND) {
            // attachToRoot is false because RecyclerView adds the row itself.
            return new SendSmsViewHolder(inflater.inflate(R.layout.item_message_send, parent, false));
        }
        return new ReceiveSmsViewHolder(inflater.inflate(R.layout.item_message_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageTbl message = messages.get(position);
        // For example, Date 1405/9/25 and Time 10:00:00 show as "1405/9/25 10:00:00".
        String date = message.Date + " " + message.Time;
        if (holder instanceof SendSmsViewHolder) {
            ((SendSmsViewHolder) holder).setMessage(message.MessageBody, date);
        } else {
            ((ReceiveSmsViewHolder) holder).setMessage(message.MessageBody, message.Mobile, date);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
