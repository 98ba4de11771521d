/*
 * Lists stored messages for one registered system chosen from a spinner. onCreate fills the
 * spinner from all SystemSecurityTbl rows, preselects the row whose mobile matches the current
 * one, and first shows messages for the current mobile. Selecting a spinner row swaps in a new
 * adapter with that system's messages ordered by ID. The delete button opens a dialog, and the
 * refresh button requeries and restarts the activity; the mobile field carries the number being
 * shown between these handlers.
 */
package velrazo.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrazo.com.R;
import velrazo.com.adapter.CustomSpinnerMessage;
import velrazo.com.adapter.MessageRecyclerViewAdapter;
import velrazo.com.model.MessageTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.dialogs.Dialogs;
import velrazo.com.util.getMobile;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {
    List<MessageTbl> messageTblsSend;
    List<MessageTbl> messageTblsreceive;
    RecyclerView msg_recyclerview;
    MessageRecyclerViewAdapter adapter;
    LinearLayoutManager layoutManager;
    Spinner spinner;
    Button delete ;
    Button refresh ;
    List<SystemSecurityTbl> systemSecurityTbls ;
    List<String> spinnerArray ;
    public String mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        msg_recyclerview = findViewById(R.id.msg_recyclerview);
        spinner = findViewById(R.id.spinner_message);
        delete=findViewById(R.id.delete_msg_btn);
        refresh=findViewById(R.id.refresh_msg_btn);
        delete.setOnClickListener(this);
        refresh.setOnClickListener(this);

        // Each row is one system; an empty table hides the spinner and shows a toast instead of
        // setting an adapter.
        systemSecurityTbls= SystemSecurityTbl.listAll(SystemSecurityTbl.class);
        if(!systemSecurityTbls.isEmpty()){
            spinnerArray = new ArrayList<String>();
            for (int i = 0; i<systemSecurityTbls.size(); i++){
                spinnerArray.add(systemSecurityTbls.get(i).SystemName);
            }

            CustomSpinnerMessage adapter2 = new CustomSpinnerMessage(this, systemSecurityTbls);
            spinner.setAdapter(adapter2);
        }
        else {
            Toast.makeText(this, "پیامی وجود ندارد", Toast.LENGTH_LONG).show();
            spinner.setVisibility(View.GONE);
        }
        // Runs after the adapter is set, so setSelection has rows to pick from. With duplicate
        // mobile numbers the last match wins, and with no match the spinner keeps its default
        // first row.
        for(int i=0;i<systemSecurityTbls.size();i++){
            if(systemSecurityTbls.get(i).MobileNumber.equals(getMobile.getMobile(this)) ){
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes systemSecurityTbls directly, matching the order the spinner
                // adapter received.
                mobile =systemSecurityTbls.get(i).MobileNumber ;
                messageTblsSend = MessageTbl.find(MessageTbl.class,"Mobile =? ORDER BY ID",mobile);
                if(!systemSecurityTbls.isEmpty()) {
                    adapter = new MessageRecyclerViewAdapter(getApplicationContext(), messageTblsSend);
                    layoutManager = new LinearLayoutManager(MessageActivity.this);
                    msg_recyclerview.setLayoutManager(layoutManager);
                    msg_recyclerview.setAdapter(adapter);
                    // The query sorts by ID ascending, so scrolling to size()-1 brings the
                    // highest-ID message into view.
                    msg_recyclerview.scrollToPosition(messageTblsSend.size()-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Initial load before any selection callback: an unordered query with a reversed layout,
        // so the first item sits at the bottom. A later onItemSelected replaces both the adapter
        // and the layout manager.
        mobile = getMobile.getMobile(this);
        messageTblsSend = MessageTbl.find(MessageTbl.class,"Mobile =?",mobile);
        adapter = new MessageRecyclerViewAdapter(getApplicationContext(),messageTblsSend );
        layoutManager = new LinearLayoutManager(MessageActivity.this);
        layoutManager.setReverseLayout(true);
        msg_recyclerview.setLayoutManager(layoutManager);
        msg_recyclerview.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
            if(view!=null){
                int id = view.getId();
                if (id == R.id.delete_msg_btn) {
                        Dialogs.deleteDialog(this);
                } else if (id == R.id.refresh_msg_btn) {
                        Toast.makeText(getApplicationContext(),"تازه سازی",Toast.LENGTH_LONG).show();
                        // Clears the old list before requerying. The activity is then relaunched
                        // and finished, so onCreate rebuilds the screen and the spinner selection
                        // resets to the current mobile.
                        messageTblsSend.clear();
                        messageTblsSend = MessageTbl.find(MessageTbl.class,"Mobile =?",mobile);
                        adapter = new MessageRecyclerViewAdapter(getApplicationContext(),messageTblsSend);
                        layoutManager = new LinearLayoutManager(MessageActivity.this);
                        msg_recyclerview.setLayoutManager(layoutManager);
                        msg_recyclerview.scrollToPosition(messageTblsSend.size()-1);
                        adapter.notifyDataSetChanged();
                        Intent intent2 = new Intent(MessageActivity.this,MessageActivity.class);
                        startActivity(intent2);
                        finish();
                }
            }
    }
}
