/*
 * Primary action of the coin unlock: it subtracts the unlock price from AppConfig from the coin
 * balance and posts CoinUpdateEvent. It then calls onSecondary on the UnlockCoinDialog's
 * unlockCallback if one is set. The secondary and close actions do nothing.
 */
package app.ui.dialog;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.config.AppConfig;

import app.ui.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import app.util.GameUtils;

public class UnlockCoinCallback implements BaseDialog.DialogCallback {

    public final UnlockCoinDialog dialog;

    public UnlockCoinCallback(UnlockCoinDialog unlockCoinDialog) {
        this.dialog = unlockCoinDialog;
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onSecondary() {
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onClose() {
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onPrimary() {
        GameUtils.addCoins(-AppConfig.getIns().getUnlockCoinCount());
        EventBus.getDefault().post(new CoinUpdateEvent());
        // unlockCallback is read when the action fires, so it may be set on the dialog after this
        // callback is created.
        BaseDialog.DialogCallback dialogCallback = this.dialog.unlockCallback;
        if (dialogCallback != null) {
            dialogCallback.onSecondary();
        }
    }
}
