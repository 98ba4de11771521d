package velrazo.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import velrazo.com.R;

/**
 * This is a shell screen whose only content is a MainSettingFragment placed into contact_frame.
 */
public class SettingFragment extends Fragment {
    View rootview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.fragment_setting, container, false);
        // This runs on every view creation, so each recreation swaps in a new MainSettingFragment
        // instance.
        Fragment fragment;
        fragment = new MainSettingFragment(); //فرگمنت مورد نظر را انتخاب کن و سازنده را صدا بزن
        // fragment manager رو بگیر
        FragmentManager fragmentManager = getFragmentManager();
        //را با کمک فرگمنت منیچر ایجاد تراکنش کن transaction فرگمنت
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // فرگمنت جدید را با تراکنش در contact_frame قرار بده
        fragmentTransaction.replace(R.id.contact_frame, fragment);
        // رو ارسال کن transaction تغییرات
        fragmentTransaction.commit();



        return rootview;
    }

}
