/*
 * Shows a security-system control screen and sends SMS commands from it. Its lock icons and label
 * colours follow the Type stored in the SystemSecurityTbl row for the current mobile number.
 * onCreateView binds the views through init, starts a background thread that posts setLockColor to
 * the main thread every two seconds, and wires three collapsible panels. Taps on the eight button
 * views go to onClick, which fills an SMS template with the stored password and passes it to
 * SendSms. Long presses on the two section labels open changeName, which saves a section name and
 * redraws through setLockColor; onDestroyView interrupts the thread.
 */
package velrazo.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velrazo.com.R;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckEditText;
import velrazo.com.util.GetSmsCode;
import velrazo.com.util.SendSms;
import velrazo.com.util.getMobile;

import java.util.List;

/**
 * The fragment is its own click and long-click listener, so onClick and onLongClick tell views
 * apart only by their resource id.
 */
public class MainFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * True while the main panel is visible; panel one starts visible, so this flag and the panel
     * start out matching.
     */
    private boolean isExpanded1 = true;
    private LinearLayout expandableLayout1;
    private boolean isExpanded2 = true;
    private LinearLayout expandableLayout2;
    private boolean isExpanded3 = true;
    private LinearLayout expandableLayout3;
    View rootview;
    /**
     * These LinearLayouts act as the command buttons: six enable or disable controls plus
     * ezterariButton and statusButton, each wired to onClick.
     */
    LinearLayout allEnable, allDisable, oneEnable, oneDisable, towEnable, towDisable, ezterariButton ,statusButton;
    /**
     * Only setLockColor changes these icons, choosing between plain, red and green lock drawables
     * by the stored Type.
     */
    ImageView allEnableImage, allDisableImage, oneEnableImage, oneDisableImage, towEnableImage, towDisableImage;
    TextView mainTextView, oneTextView, towTextView;
    /**
     * Kept in a field so onDestroyView can interrupt the polling loop that this method starts.
     */
    Thread lockThread;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_main, container, false);

        // init must run first, because every listener and setLockColor below dereferences the
        // fields it fills.
        init(rootview);


        // refresh the lock state every two seconds
        final Handler mHandler = new Handler();
        // The worker thread never touches views itself; it only sleeps and posts, so all database
        // reads and view updates in setLockColor run on the main thread.
        lockThread = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // Interrupting the thread makes this sleep throw InterruptedException; if
                        // the interrupt lands while posting, the flag stays set and the next sleep
                        // throws at once.
                        Thread.sleep(2000);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLockColor();
                            }
                        });

                    } catch (Exception e) {
                        // Any exception ends the loop for good; this is how the interrupt from
                        // onDestroyView stops the thread.
                        return;
                    }
                }
            }
        });
        lockThread.start();

        // One direct call fills the icons and labels right away instead of leaving the defaults up
        // for the first two seconds.
        setLockColor();

        expandableLayout1.setVisibility(View.VISIBLE);
        mainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if layout is expanded or not
                if (isExpanded1) {

                    //if it is expanded then hide the layout
                    expandableLayout1.setVisibility(View.GONE);

                } else {
                    //if is not expanded show the layout
                    expandableLayout1.setVisibility(View.VISIBLE);

                }

                //change the state of the is expanded variable

                isExpanded1 = !isExpanded1;


            }
        });

        // Panel one is visible while its flag is true, but panels two and three start hidden with
        // their flags also true, so for them true means the next tap will show the panel.
        expandableLayout2.setVisibility(View.GONE);
        oneTextView.setOnClickListener(v -> {
            //the flag starts as true while the layout is hidden, so true means show
            if (isExpanded2) {

                expandableLayout2.setVisibility(View.VISIBLE);

            } else {
                expandableLayout2.setVisibility(View.GONE);

            }

            //change the state of the is expanded variable
            isExpanded2 = !isExpanded2;


        });


        // Same inverted flag meaning as panel two: hidden at start, the first tap on towTextView
        // shows it.
        expandableLayout3.setVisibility(View.GONE);
        towTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //the flag starts as true while the layout is hidden, so true means show
                if (isExpanded3) {

                    expandableLayout3.setVisibility(View.VISIBLE);

                } else {
                    expandableLayout3.setVisibility(View.GONE);

                }

                //change the state of the is expanded variable
                isExpanded3 = !isExpanded3;


            }
        });


        // All eight command views share one handler; onClick maps each id to its own SMS code.
        ezterariButton.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        allEnable.setOnClickListener(this);
        allDisable.setOnClickListener(this);
        oneEnable.setOnClickListener(this);
        oneDisable.setOnClickListener(this);
        towEnable.setOnClickListener(this);
        towDisable.setOnClickListener(this);


        // Long presses on the two section labels open the rename dialog, with action 2 for section
        // one and 3 for section two.
        oneTextView.setOnLongClickListener(this);
        towTextView.setOnLongClickListener(this);

        return rootview;
    }

    @Override
    public void onDestroyView() {
        // Interrupting before the view is torn down stops the two-second loop, so it does not keep
        // posting setLockColor for this fragment.
        lockThread.interrupt();
        super.onDestroyView();
    }

    /**
     * Redraws the section labels, the six lock icons and three label colours from the first stored
     * row that matches the current mobile number; both the polling loop and the rename dialog call
     * it.
     */
    private void setLockColor() {
        // When the table is empty, the fragment is detached, no mobile number is set or no row
        // matches, nothing is changed and the views keep whatever they showed before.
        if (!SystemSecurityTbl.listAll(SystemSecurityTbl.class).isEmpty()) {
            if (getActivity() != null)
                if (getMobile.getMobile(getActivity()) != null) {
                    // The ? placeholder is bound to the current mobile number; if several rows
                    // match, only the first is used below.
                    List<SystemSecurityTbl> tblList = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(getActivity()));
                    if (!tblList.isEmpty()) {

                        // A stored name is added directly after the fixed prefix with no space,
                        // for example a name saved as "(Garage)" shows as the prefix followed by
                        // "(Garage)"; null or empty shows the prefix alone.
                        if (tblList.get(0).SystemOneName != null && !tblList.get(0).SystemOneName.equals("")){
                            oneTextView.setText("بخش یک" + tblList.get(0).SystemOneName);
                        }else {
                            oneTextView.setText("بخش یک");
                        }

                        if (tblList.get(0).SystemTwoName != null && !tblList.get(0).SystemTwoName.equals("")){
                            towTextView.setText("بخش دو" + tblList.get(0).SystemTwoName);
                        }else {
                            towTextView.setText("بخش دو");
                        }

                        // Only the row's Type decides the look; each case sets all six icons and
                        // all three label colours, so no earlier state leaks into the new one.
                        switch (tblList.get(0).Type) {

                            // Types 1 and 9 draw identically: every enable icon is the plain lock,
                            // every disable icon is red, and all three labels turn red.
                            case 1:
                            case 9:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.ic_lock_red);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.ic_lock_red);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.ic_lock_red);

                                mainTextView.setTextColor(Color.RED);
                                oneTextView.setTextColor(Color.RED);
                                towTextView.setTextColor(Color.RED);

                                break;
                            // Types 2 and 10 are the mirror case: every enable icon is green,
                            // every disable icon is the plain unlock, and all three labels turn
                            // green.
                            case 2:
                            case 10:
                                allEnableImage.setImageResource(R.drawable.ic_lock_green);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.ic_lock_green);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.ic_lock_green);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.GREEN);
                                oneTextView.setTextColor(Color.GREEN);
                                towTextView.setTextColor(Color.GREEN);

                                break;
                            // Types 3 to 8 colour only section one or two and leave the main label
                            // white; for example, Type 7 makes section one's enable icon and label
                            // green and section two's disable icon and label red.
                            case 3:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.ic_lock_red);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.RED);
                                towTextView.setTextColor(Color.WHITE);
                                break;
                            case 4:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.ic_lock_red);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.WHITE);
                                towTextView.setTextColor(Color.RED);
                                break;
                            case 5:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.ic_lock_green);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.GREEN);
                                towTextView.setTextColor(Color.WHITE);
                                break;
                            case 6:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.ic_lock_green);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.WHITE);
                                towTextView.setTextColor(Color.GREEN);
                                break;
                            case 7:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.ic_lock_green);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.ic_lock_red);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.GREEN);
                                towTextView.setTextColor(Color.RED);
                                break;
                            case 8:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.ic_lock_red);
                                towEnableImage.setImageResource(R.drawable.ic_lock_green);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.RED);
                                towTextView.setTextColor(Color.GREEN);
                                break;

                            // Any other Type value, including zero, resets to the neutral look:
                            // plain lock and unlock icons and white labels.
                            default:
                                allEnableImage.setImageResource(R.drawable.lock);
                                allDisableImage.setImageResource(R.drawable.unlock);
                                oneEnableImage.setImageResource(R.drawable.lock);
                                oneDisableImage.setImageResource(R.drawable.unlock);
                                towEnableImage.setImageResource(R.drawable.lock);
                                towDisableImage.setImageResource(R.drawable.unlock);

                                mainTextView.setTextColor(Color.WHITE);
                                oneTextView.setTextColor(Color.WHITE);
                                towTextView.setTextColor(Color.WHITE);
                                break;
                        }
                    }
                }
        }
    }

    /**
     * Looks up every widget in the inflated root and stores it in a field; button4 and button5
     * become ezterariButton and statusButton.
     */
    private void init(View root) {
        mainTextView = root.findViewById(R.id.mainTextView);
        oneTextView = root.findViewById(R.id.oneTextView);
        towTextView = root.findViewById(R.id.towTextView);

        allDisable = root.findViewById(R.id.all_disable);
        allEnable = root.findViewById(R.id.all_enable);
        oneDisable = root.findViewById(R.id.one_disable);
        oneEnable = root.findViewById(R.id.one_enable);
        towDisable = root.findViewById(R.id.tow_disable);
        towEnable = root.findViewById(R.id.tow_enable);
        ezterariButton = root.findViewById(R.id.button4);
        statusButton = root.findViewById(R.id.button5);

        allEnableImage = root.findViewById(R.id.allEnableImage);
        allDisableImage = root.findViewById(R.id.allDisableImage);
        oneEnableImage = root.findViewById(R.id.oneEnableImage);
        oneDisableImage = root.findViewById(R.id.oneDisableImage);
        towEnableImage = root.findViewById(R.id.towEnableImage);
        towDisableImage = root.findViewById(R.id.towDisableImage);

        expandableLayout1 = root.findViewById(R.id.main_expanded_layer);
        expandableLayout2 = root.findViewById(R.id.first_expanded_layer);
        expandableLayout3 = root.findViewById(R.id.secound_expanded_layer);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Nothing is sent without a stored row for the current mobile number; the password of
            // the first match fills every template.
            List<SystemSecurityTbl> tblList = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(getActivity()));
            if (tblList.isEmpty()) return;
            String pass = tblList.get(0).Password;
            int id = v.getId();
            // Reused by every branch; an id that matches none of them leaves it empty and sends
            // nothing.
            String messageTextToSendMobileNumberWithPass = "";

            // Each view maps to one template code: all_disable 1, all_enable 2, one_disable 3,
            // one_enable 4, tow_disable 5, tow_enable 6, button4 7 and button5 11; the same code
            // also picks the description passed to SendSms.
            if (id == R.id.all_disable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("1", getActivity());
                // The string "not" from GetSmsCode marks a missing template, and in that case no
                // SMS is sent.
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    // String.replace swaps every literal "pass" in the template, not a pattern, so
                    // a template such as "pass*1" with stored password 1234 becomes "1234*1".
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("1", getActivity()));
                }

            } else if (id == R.id.all_enable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("2", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("2", getActivity()));
                }

            } else if (id == R.id.one_disable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("3", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("3", getActivity()));
                }

            } else if (id == R.id.one_enable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("4", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("4", getActivity()));
                }

            } else if (id == R.id.tow_disable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("5", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("5", getActivity()));
                }

            } else if (id == R.id.tow_enable) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("6", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("6", getActivity()));
                }

            } else if (id == R.id.button4) {
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("7", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    // This branch alone passes the literal true where the others pass
                    // getMobile.getSmsSend, so it ignores that stored setting.
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), true, GetSmsCode.getSmsDescription("7", getActivity()));
                }

            }else if (id == R.id.button5) {
                // The status button uses code 11, not 8, while the rest of the send path matches
                // the branches above.
                messageTextToSendMobileNumberWithPass = GetSmsCode.getSmsCdoe("11", getActivity());
                if (!messageTextToSendMobileNumberWithPass.equals("not")) {
                    messageTextToSendMobileNumberWithPass = messageTextToSendMobileNumberWithPass.replace("pass", pass);
                    SendSms.sendSms(getMobile.getSimNum(getActivity()), getMobile.getMobile(getActivity()), messageTextToSendMobileNumberWithPass, getActivity(), getMobile.getSmsSend(getActivity()), GetSmsCode.getSmsDescription("11", getActivity()));
                }

            }
        }
    }

    /**
     * Opens a dialog for renaming one section: action 2 edits SystemOneName and any other value
     * edits SystemTwoName, while the title label is set only for 2 and 3.
     */
    public void changeName(final Activity activity, final int action) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_edit_relay_name, null);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        TextView label = view.findViewById(R.id.textView13);
        final Button btnSet = view.findViewById(R.id.button19);
        Button btnCancel = view.findViewById(R.id.button20);
        final EditText editName = view.findViewById(R.id.editText6);

        // The row is loaded once and captured by the Set listener, so a save writes to this same
        // object; with no row the dialog still opens, but Set only dismisses and redraws.
        final List<SystemSecurityTbl> tbl = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", getMobile.getMobile(getActivity()));
        if (!tbl.isEmpty()) {
            if (action == 2) {
                // Stored names carry parentheses added on save, so every parenthesis is stripped
                // for editing; "(Garage)" shows as "Garage", and "(a(b))" would show as "ab".
                if (tbl.get(0).SystemOneName != null && !tbl.get(0).SystemOneName.equals(""))
                    editName.setText(tbl.get(0).SystemOneName.replace(")", "").replace("(", ""));
                else
                    editName.setText("");
            } else {
                if (tbl.get(0).SystemTwoName != null && !tbl.get(0).SystemTwoName.equals(""))
                    editName.setText(tbl.get(0).SystemTwoName.replace(")", "").replace("(", ""));
                else
                    editName.setText("");
            }
        }
        switch (action) {
            case 2:
                label.setText("تغییر نام بخش یک");
                break;
            case 3:
                label.setText("تغییر نام بخش دو");
                break;
        }

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CheckEditText.checkEdt accepts the field, the text is saved wrapped in
                // parentheses; otherwise the name is cleared to an empty string, which
                // setLockColor shows as the bare prefix.
                if (CheckEditText.checkEdt(editName)) {
                    if (!tbl.isEmpty()) {

                        SystemSecurityTbl info = tbl.get(0);
                        if (action == 2)
                            info.SystemOneName = "(" + editName.getText().toString() + ")";
                        else
                            info.SystemTwoName = "(" + editName.getText().toString() + ")";
                        info.save();
                    }
                } else {
                    // Clearing writes an empty string rather than null; setLockColor treats both
                    // the same way.
                    if (!tbl.isEmpty()) {
                        SystemSecurityTbl info = tbl.get(0);
                        if (action == 2)
                            info.SystemOneName = "";
                        else
                            info.SystemTwoName = "";
                        info.save();
                    }
                }
                // Redrawing right after the save shows the new name at once instead of waiting up
                // to two seconds for the polling loop.
                setLockColor();
                alertDialog.dismiss();

            }

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // A transparent window background lets the dialog layout's own background and shape show
        // through; the window exists only after create, so this comes after builder.create().
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public boolean onLongClick(View v) {

        if (v != null) {
            int id = v.getId();
            if (id == R.id.oneTextView) {
                changeName(getActivity(), 2);
            } else if (id == R.id.towTextView) {
                changeName(getActivity(), 3);
            }
        }

        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // label's click after the press, which toggles that section's panel.
        return false;
    }
}
