package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.IRSearchActivity;
import com.quasanor.tclrokutvremote.activities.PremiumActivity;
import com.quasanor.tclrokutvremote.activities.SearchActivity;

/**
 * Settings tab: the ways back to what the shell cannot reach again once a mode is chosen (search
 * for a TV, choose an infrared brand) and the premium screen.
 */
public class SettingsFragment extends Fragment {

    /**
     * Takes no arguments, so a fragment the framework recreates with the no-argument constructor
     * is the same as a new one.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        open(view, R.id.btn_find_tv, SearchActivity.class);
        open(view, R.id.btn_ir_brand, IRSearchActivity.class);
        open(view, R.id.btn_premium, PremiumActivity.class);
        return view;
    }

    /**
     * screen is final so the lambda can capture it. Each click starts a new activity of that
     * class.
     */
    private void open(View view, int buttonId, final Class<?> screen) {
        view.findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }
}
