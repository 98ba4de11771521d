/*
 * Shows six buttons that act on the system tied to the current mobile number, all handled by one
 * click method. Each click first loads that system's password from SystemSecurityTbl. The two
 * report buttons then build text from template "19" and send it through SendSms. The other four
 * open RemoteNameDialog or RemoteDialog with a mode number.
 */
package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.dialogs.RemoteDialog;
import velrazo.com.util.dialogs.RemoteNameDialog;
import velrazo.com.util.getMobile;

import java.util.List;

public class RemoteFragment extends Fragment implements View.OnClickListener {
    View rootview;
    Button reportBtn,reportBtnId,newBtn,nameBtn,deletBtn,enableDisableBtn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.fragment_remote, container, false);
        // Must run before the setOnClickListener calls below, since the button fields stay null
        // until init fills them.
        init(rootview);
        reportBtn.setOnClickListener(this);
        reportBtnId.setOnClickListener(this);
        nameBtn.setOnClickListener(this);
        enableDisableBtn.setOnClickListener(this);
        deletBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
        return rootview;
    }

    private void init(View view){

        reportBtn=view.findViewById(R.id.button_report);
        reportBtnId=view.findViewById(R.id.button_report_by_id);
        nameBtn=view.findViewById(R.id.button_name);
        enableDisableBtn=view.findViewById(R.id.button_disable);
        deletBtn=view.findViewById(R.id.button_delete);
        newBtn=view.findViewById(R.id.button_add);


    }

    @Override
    public void onClick(View view) {
        if (view==null) return;
        int id=view.getId();
        List<SystemSecurityTbl> systemSecurityTbls;
        String password;

        // Runs on every click, even for the dialog buttons. Sugar maps the MobileNumber field to
        // the Mobile_Number column, and get(0) needs at least one matching row.
        systemSecurityTbls= SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(getActivity()));
        password=systemSecurityTbls.get(0).Password;




        if (id==R.id.button_report){
            String smsText=GetSmsCode.getSmsCdoe("19",getActivity());
            // A template result of "not" ends the click without sending.
            if (smsText.equals("not"))return;
            // The "t" marker is replaced before "pass", so a "t" inside the password is left
            // alone. For example, template "pass*t" with password 1234 becomes "pass*2" and then
            // "1234*2".
            smsText=smsText.replace("t","2");
            smsText=smsText.replace("pass",password);
            SendSms.sendSms(getMobile.getSimNum(getActivity()),getMobile.getMobile(getActivity()),
                    smsText,getActivity(),getMobile.getSmsSend(getActivity()),
                    GetSmsCode.getSmsDescription("19",getActivity())+"(کامل)");
        }
        else if (id==R.id.button_report_by_id){
            String smsText=GetSmsCode.getSmsCdoe("19",getActivity());
            if (smsText.equals("not"))return;
            // Same template as the full report, with marker 1 instead of 2 and a different suffix
            // on the description.
            smsText=smsText.replace("t","1");
            smsText=smsText.replace("pass",password);
            SendSms.sendSms(getMobile.getSimNum(getActivity()),getMobile.getMobile(getActivity()),
                    smsText,getActivity(),getMobile.getSmsSend(getActivity()),
                    GetSmsCode.getSmsDescription("19",getActivity())+" (شناسه ها)");
        }
        else if (id==R.id.button_name){
            // The name and add buttons share RemoteNameDialog, told apart by modes 1 and 2; the
            // disable and delete buttons do the same with RemoteDialog.
            RemoteNameDialog.remoteNameDialog(getActivity(),1);

        }
        else if (id==R.id.button_disable){
            RemoteDialog.remoteDialog(getActivity(),1);

        }
        else if (id==R.id.button_delete){
            RemoteDialog.remoteDialog(getActivity(),2);

        }

        else if (id==R.id.button_add){
            RemoteNameDialog.remoteNameDialog(getActivity(),2);

        }











    }

}
