/*
 * A Runnable that animates the cover dialog's video button with 2000 and -1, the same arguments
 * UnlockCoinAnimTask uses.
 */
package app.ui.dialog;

import app.util.GameUtils;

public class CoverAnimTask implements Runnable {

    public final CoverDialog dialog;

    public CoverAnimTask(CoverDialog coverDialog) {
        this.dialog = coverDialog;
    }

    @Override
    public void run() {
        GameUtils.animateView(this.dialog.videoButton, 2000, -1);
    }
}
