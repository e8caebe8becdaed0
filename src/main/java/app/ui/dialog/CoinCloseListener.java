/*
 * Close button of the coin dialog: it logs a close event only for source 0 and always dismisses.
 */
package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

public class CoinCloseListener implements View.OnClickListener {
    public final CoinDialog dialog;

    public CoinCloseListener(CoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The close event is logged only in state 0; the dialog is dismissed in every state.
        if (dialog.source == 0) {
            GameUtils.logEvent("gallery_coin_reward_close");
        }
        dialog.dismiss();
    }
}
