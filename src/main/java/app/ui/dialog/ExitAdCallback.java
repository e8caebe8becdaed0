package app.ui.dialog;

import android.os.Handler;

import app.ui.click.ClickBinder;
import app.ui.listener.ConfirmListener;
import app.ui.util.PrefsHelper;

public final class ExitAdCallback implements ClickBinder.ActionListener {

    public final PromptDialog dialog;

    public ExitAdCallback(PromptDialog promptDialog) {
        this.dialog = promptDialog;
    }

    @Override // app.ui.click.ClickBinder.ActionListener
    public final void onAction() {
        PromptDialog promptDialog = this.dialog;
        int count = PrefsHelper.getInt(promptDialog.getContext(), "gameSizePageExitShowAdCount", 0);
        PrefsHelper.putInt(promptDialog.getContext(), "gameSizePageExitShowAdCount", count + 1);
        ConfirmListener listener = promptDialog.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
        new Handler().postDelayed(new PromptDismissTask(promptDialog), 100L);
    }
}
