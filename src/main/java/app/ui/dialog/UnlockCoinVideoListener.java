/*
 * Handles the watch-video choice of the unlock dialog. It logs the click and passes it on as the
 * callback's primary action when a callback is set. It then dismisses the dialog in every case.
 */
package app.ui.dialog;

import app.touch.ClickBinder;

import app.util.GameUtils;

import app.ui.base.BaseDialog;

public final class UnlockCoinVideoListener implements ClickBinder.ActionListener {
    public final UnlockCoinDialog dialog;

    @Override
    public final void onRelease() {
        GameUtils.logEvent("pic_click_unlock_video");
        BaseDialog.DialogCallback callback = dialog.unlockCallback;
        if (callback != null) {
            callback.onPrimary();
        }

        dialog.dismiss();
    }

    public UnlockCoinVideoListener(UnlockCoinDialog unlockDialog) {
        super();
        this.dialog = unlockDialog;
    }
}
