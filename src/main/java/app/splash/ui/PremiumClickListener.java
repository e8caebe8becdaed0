/*
 * Opens the subscription dialog from the premium banner and logs that it was shown. It does
 * nothing while the app config has premium closed.
 */
package app.splash.ui;

import android.view.View;

import com.calvofen.config.AppConfig;

import app.ui.dialog.SubscribeDialog;
import app.util.GameUtils;

public
class PremiumClickListener implements View.OnClickListener {
    public final ThemeDetailFragment fragment;

    public PremiumClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checked at click time, because ThemeDetailFragment sets the listener even when the
        // banner is hidden.
        if (!AppConfig.getIns().isPremiumOpen()) return;
        SubscribeDialog dialog = new SubscribeDialog(fragment.getActivity());
        dialog.show();
        GameUtils.logEvent("premium_show_by_collection");
    }
}
