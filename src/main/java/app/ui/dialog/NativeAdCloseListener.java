/*
 * Close button handler that dismisses the native ad dialog it was built with; the dialog reference
 * is final from construction.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Close button handler; it only dismisses, with no callback.
 */
public class NativeAdCloseListener implements android.view.View.OnClickListener {
    public final NativeAdDialog dialog;
    public NativeAdCloseListener(NativeAdDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
