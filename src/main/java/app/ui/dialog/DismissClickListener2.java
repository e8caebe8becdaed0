package app.ui.dialog;

import android.view.View;

/**
 * Click handler that only closes the given PromptDialog, whatever view it is attached to.
 */
public class DismissClickListener2 implements android.view.View.OnClickListener {
    public final PromptDialog dialog;

    public DismissClickListener2(PromptDialog dialog) {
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
