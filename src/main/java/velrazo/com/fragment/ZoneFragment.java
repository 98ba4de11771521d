/*
 * Lists the SmsCodeTbl rows whose SubCode is 22. Tapping one fills template "22" and opens
 * SetNameDialog with the result. The same list feeds both the adapter and the click listener, so a
 * tapped position indexes the row it came from. The password comes from SystemSecurityTbl for the
 * current mobile number.
 */
package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.adapter.ChangeNameAdapter;
import velrazo.com.model.SmsCodeTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.dialogs.SetNameDialog;
import velrazo.com.util.getMobile;

import java.util.List;

public class ZoneFragment extends Fragment {
    View rootView;
    String smsCode,password;
    ListView listView;

    /**
     * Set once in onCreateView; the click listener reads it by position.
     */
    List<SmsCodeTbl> smsCodeTbls;
    ChangeNameAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_zone, container, false);
        init(rootView);
        smsCodeTbls=SmsCodeTbl.find(SmsCodeTbl.class,"Sub_Code = 22");
        if (!smsCodeTbls.isEmpty()){
            adapter=new ChangeNameAdapter(getActivity(),smsCodeTbls);
            listView.setAdapter(adapter);
        }else {
            // With no rows the list gets no adapter, so there is nothing to tap.
            Toast.makeText(getContext(),"اطلاعاتی جهت نمایش وجود ندارد",Toast.LENGTH_LONG).show();
        }
        List<SystemSecurityTbl> systemSecurityTbls= SystemSecurityTbl.find(SystemSecurityTbl.class,
                "Mobile_Number =?",getMobile.getMobile(getActivity()));
        // Without a row for the current mobile number the password stays null and taps send
        // nothing.
        if (!systemSecurityTbls.isEmpty()) password=systemSecurityTbls.get(0).Password;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!smsCodeTbls.isEmpty() && password != null){
                    smsCode=GetSmsCode.getSmsCdoe("22",getActivity());
                    if (smsCode.equals("not")) return;
                    // Two markers are filled: "pass" with the password and "xy" with the row's own
                    // code. For example, template "pass*xy", password 1234 and code 05 give
                    // "1234*05".
                    smsCode=smsCode.replace("pass",password);
                    smsCode=smsCode.replace("xy",smsCodeTbls.get(position).SmsCode);
                    // The dialog also receives the tapped row's Desc and MainCode.
                    SetNameDialog.setNameDialog(getActivity(),smsCode,smsCodeTbls.get(position).Desc,
                            smsCodeTbls.get(position).MainCode);
                }
            }
        });


        return rootView;
    }

    private void init(View view){
        listView=view.findViewById(R.id.list_name);

    }
}
