/*
 * Opens the policy dialog on the privacy fragment's activity and makes it cancelable, so back or
 * an outside tap closes it.
 */
package app.ui.dialog;

import android.view.View;

public class PolicyOpenListener implements View.OnClickListener {
    public final PrivacyFragment fragment;

    public PolicyOpenListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PolicyDialog dialog = new PolicyDialog(fragment.getActivity());
        dialog.setCancelable(true);
        dialog.show();
    }
}
