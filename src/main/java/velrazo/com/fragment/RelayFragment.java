/*
 * Lists the relays stored for the current panel as rows with on and off buttons, and turns each
 * press into one SMS. switchRelay fills code 13's text with the relay number, the state and the
 * panel password, then hands it to SendSms.
 */
package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.model.RelayTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

import java.util.List;

/**
 * The current panel's relays, each with an on and an off button that send code 13.
 */
public class RelayFragment extends Fragment {
    View rootview;
    LinearLayout relayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_relay, container, false);
        relayList = rootview.findViewById(R.id.relay_list);
        // Wrapped in an array because find takes its query arguments that way.
        String[] mobile = {getMobile.getMobile(getActivity())};
        // Ordered by Relay_Number, so row 2 is relay 3. The rows are built once, so relays added
        // later show only when the view is created again.
        List<RelayTbl> relays = RelayTbl.find(RelayTbl.class, "Mobile_Number =?", mobile, null, "Relay_Number", null);
        for (RelayTbl relay : relays) {
            View row = inflater.inflate(R.layout.item_relay, relayList, false);
            ((TextView) row.findViewById(R.id.relay_name)).setText(relay.RelayName);
            row.findViewById(R.id.relay_on_btn).setOnClickListener(v -> switchRelay(relay.RelayNumber, 1));
            row.findViewById(R.id.relay_off_btn).setOnClickListener(v -> switchRelay(relay.RelayNumber, 0));
            relayList.addView(row);
        }
        return rootview;
    }

    private void switchRelay(int relayNumber, int state) {
        String smsText = GetSmsCode.getSmsCdoe("13", getActivity());
        // When getSmsCdoe returns "not", the press ends and nothing is sent.
        if (smsText.equals("not")) return;
        // Takes the first panel stored under the current number.
        String password = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(getActivity())).get(0).Password;
        // n and t are filled before the password, so a letter in the password is left as it is.
        smsText = smsText.replace("n", String.valueOf(relayNumber)).replace("t", String.valueOf(state)).replace("pass", password);
        // With relay 3, the tests expect "D1234D31" for on and "D1234D30" for off.
        SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), smsText, getActivity(),
                getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("13", getActivity()));
    }
}
