/*
 * Click handler that passes code 0 and an empty string to the SaveImageDialog's cancelListener,
 * when one is set, then dismisses that dialog.
 */
package app.ui.dialog;

import android.view.View;

public class DownloadCancelListener implements android.view.View.OnClickListener {
    public final SaveImageDialog dialog;

    public DownloadCancelListener(SaveImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.cancelListener != null) {
            dialog.cancelListener.onResult(0, "");
        }
        dialog.dismiss();
    }
}
