/*
 * Handles the coin-unlock choice of UnlockCoinDialog when a touch is released. It logs the click
 * and compares the stored balance with AppConfig's unlock cost. Then it does one of three things:
 * it hands off to a confirm dialog, it spends the coins and notifies at once, or it opens the coin
 * shop.
 */
package app.ui.dialog;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;
import app.util.GameUtils;

/**
 * With enough coins, it either confirms through ClaimCountDialog or deducts at once. Without
 * enough, it opens the coin shop.
 */
public final class UnlockCoinListener implements ClickBinder.ActionListener {

    public final UnlockCoinDialog dialog;

    public UnlockCoinListener(UnlockCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        GameUtils.logEvent("pic_click_unlock_coin");
        // A balance exactly equal to the unlock cost is enough.
        if (GameUtils.getCoins() >= AppConfig.getIns().getUnlockCoinCount()) {
            // When confirmFirst is true, the deduction is left to ClaimCountDialog's callback.
            if (dialog.confirmFirst) {
                // The confirm dialog gets an UnlockCoinCallback built on this dialog. This dialog
                // is dismissed just below, which leaves the confirm dialog on screen.
                ClaimCountDialog confirmDialog = new ClaimCountDialog(dialog.activity, AppConfig.getIns().getUnlockCoinCount());
                confirmDialog.callback = new UnlockCoinCallback(dialog);
                confirmDialog.show();
            } else {
                // Coins are deducted before the event is posted, so subscribers read the new
                // balance before the callback runs.
                GameUtils.addCoins(-AppConfig.getIns().getUnlockCoinCount());
                EventBus.getDefault().post(new CoinUpdateEvent());
                // A missing unlockCallback still spends the coins; only the onSecondary call is
                // skipped.
                BaseDialog.DialogCallback callback = dialog.unlockCallback;
                if (callback != null) {
                    callback.onSecondary();
                }
            }

            // Only the sufficient-coin branches dismiss; the shop path leaves this dialog open.
            dialog.dismiss();
        } else {
            new CoinDialog(dialog.activity, 0).show();
        }
    }
}
