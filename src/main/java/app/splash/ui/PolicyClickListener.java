/*
 * Opens the policy dialog over the splash fragment's activity, which is looked up on each click.
 * The dialog is shown and no reference to it is kept after onClick returns.
 */
package app.splash.ui;

import android.view.View;

import app.ui.dialog.PolicyDialog;

public class PolicyClickListener implements View.OnClickListener {
    public final SplashFragment splashFragment;

    public PolicyClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View v) {
        // A new policy dialog is built on every click; being cancelable, the back key dismisses
        // it.
        final PolicyDialog policyDialog = new PolicyDialog(splashFragment.getActivity());
        policyDialog.setCancelable(true);
        policyDialog.show();
    }
}
