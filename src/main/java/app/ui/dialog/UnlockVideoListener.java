package app.ui.dialog;

import app.touch.ClickBinder;
import app.util.GameUtils;

/**
 * Unlock-by-video action on the cover dialog. It logs, calls onPrimary (watch the video) on the callback if one is
 * set, then dismisses.
 */
public final class UnlockVideoListener implements ClickBinder.ActionListener {
    public final CoverDialog dialog;

    @Override
    public final void onRelease() {
        GameUtils.logEvent("pic_click_unlock_video");
        if (dialog.callback != null) {
            dialog.callback.onPrimary();
        }
        dialog.dismiss();
    }

    public UnlockVideoListener(CoverDialog dialog) {
        this.dialog = dialog;
    }
}
