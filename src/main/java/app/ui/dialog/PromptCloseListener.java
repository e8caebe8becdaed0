/*
 * Cancel path of the prompt dialog: the listener is optional, and the dialog closes at once, while
 * the confirm path posts its dismiss 100 ms later.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Close button of the PromptDialog: tells the listener onCancel, then closes the dialog.
 */
public class PromptCloseListener implements android.view.View.OnClickListener {
    public final PromptDialog dialog;

    public PromptCloseListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismiss();
    }
}
