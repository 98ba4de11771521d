/*
 * Sends two SMS commands built from stored templates: template "10" with a typed code appended,
 * and template "9" on its own. The system password is read from SystemSecurityTbl once in
 * onCreateView and reused by both click listeners. Both listeners also write the template they
 * fetch into the shared smsCode field.
 */
package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

import java.util.List;

public class SimCardFragment extends Fragment {
    String smsCode,password;
    View rootView;
    EditText sharjEdt;
    Button sharjBtn,estelamSharjBtn;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_sim_card, container, false);
        init(rootView);



        // The lookup runs once per view creation, so get(0) needs a row for the current mobile
        // number before this screen opens.
        List<SystemSecurityTbl> systemSecurityTbls= SystemSecurityTbl.find(SystemSecurityTbl.class,
                "Mobile_Number =?",getMobile.getMobile(getActivity()));

        password=systemSecurityTbls.get(0).Password;
        sharjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is tested: ten or more characters pass, and anything shorter
                // shows the toast instead.
                if (!(sharjEdt.getText().toString().isEmpty())&&sharjEdt.getText().toString().length()>=10){
                    smsCode= GetSmsCode.getSmsCdoe("10",getActivity());
                    if (smsCode.equals("not"))return;
                    // The typed code goes after the template once "pass" is replaced. For example,
                    // template "pass*" with password 1234 and code 1234567890 gives
                    // "1234*1234567890".
                    SendSms.sendSms(getMobile.getSimNum(getActivity()),getMobile.getMobile(getActivity()),
                            smsCode.replace("pass",password)+sharjEdt.getText().toString(),
                            getActivity(),getMobile.getSmsSend(getActivity()),
                            GetSmsCode.getSmsDescription("10",getActivity()));
                }else {
                    Toast.makeText(getActivity(),"رمز شارژ نباید خالی یا کمتر از 10 رقم باشد",Toast.LENGTH_LONG).show();
                }
            }
        });



        estelamSharjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsCode= GetSmsCode.getSmsCdoe("9",getActivity());
                // As above, "not" from the template lookup means nothing is sent.
                if (smsCode.equals("not"))return;
                SendSms.sendSms(getMobile.getSimNum(getActivity()),getMobile.getMobile(getActivity()),
                        smsCode.replace("pass",password),
                        getActivity(),getMobile.getSmsSend(getActivity()),
                        GetSmsCode.getSmsDescription("9",getActivity()));



            }
        });
        return rootView;
    }


    private void init(View view){
        sharjEdt=view.findViewById(R.id.editText);
        sharjBtn=view.findViewById(R.id.button);
        estelamSharjBtn=view.findViewById(R.id.button2);


    }
}
