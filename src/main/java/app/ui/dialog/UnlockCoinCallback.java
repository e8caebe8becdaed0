package app.ui.dialog;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.config.AppConfig;

import app.ui.base.BaseDialog;
import common.analytics.Analytics;

public class UnlockCoinCallback implements BaseDialog.DialogCallback {

    public final UnlockCoinDialog dialog;

    public UnlockCoinCallback(UnlockCoinDialog unlockCoinDialog) {
        this.dialog = unlockCoinDialog;
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onCancel() {
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onClose() {
    }

    @Override // app.ui.base.BaseDialog.DialogCallback
    public void onConfirm() {
        Analytics.addCoins(-AppConfig.getIns().getUnlockCoinCount());
        p.b.b.c_2.b().f(new CoinUpdateEvent());
        BaseDialog.DialogCallback dialogCallback = this.dialog.unlockCallback;
        if (dialogCallback != null) {
            dialogCallback.onClose();
        }
    }
}
