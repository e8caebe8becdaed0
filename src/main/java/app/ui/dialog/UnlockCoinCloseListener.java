/*
 * Click handler for the unlock dialog's close control; it keeps the dialog it was built for and
 * reads that dialog's unlockCallback only at click time, so a callback set after construction is
 * the one used.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Requires unlockCallback to be non-null. It runs the close action before dismissing.
 */
public final class UnlockCoinCloseListener implements android.view.View.OnClickListener {
    public final UnlockCoinDialog dialog;

    public UnlockCoinCloseListener(UnlockCoinDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.unlockCallback.onClose();
        this.dialog.dismiss();
    }
}
