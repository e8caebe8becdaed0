/*
 * A Runnable that animates the unlock dialog's video button with 2000 and -1, the same arguments
 * CoverAnimTask uses.
 */
package app.ui.dialog;

import app.util.GameUtils;

public class UnlockCoinAnimTask implements Runnable {

    public final UnlockCoinDialog dialog;

    public UnlockCoinAnimTask(UnlockCoinDialog unlockCoinDialog) {
        this.dialog = unlockCoinDialog;
    }

    @Override
    public void run() {
        GameUtils.animateView(this.dialog.videoButton, 2000, -1);
    }
}
