/*
 * Accepting the privacy screen stores 1 under sp:privacy:show, removes the privacy fragment and
 * adds a TabsFragment. It casts the host activity to both ActivityNavigator and MainActivity, so
 * the fragment must live in an activity that is both.
 */
package app.ui.dialog;

import android.view.View;

import com.calvofen.colorpuzzle.MainActivity;

import app.fragment.ActivityNavigator;
import app.game.prefs.PrefsHelper;
import app.splash.ui.TabsFragment;

public class PrivacyAcceptListener implements View.OnClickListener {
    public final PrivacyFragment fragment;

    public PrivacyAcceptListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        PrefsHelper.putInt(fragment.getActivity(), "sp:privacy:show", 1);
        ((ActivityNavigator) fragment.getActivity()).removeFragment(fragment);
        fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        ((MainActivity) fragment.getActivity()).addFragment(new TabsFragment());
    }
}
