/*
 * On release, dismisses the RewardDialog first and then reports result 0 with no data to its
 * rewardListener, which must be set.
 */
package app.ui.dialog;

import app.touch.ClickBinder;

public final class DialogCloseCallback implements ClickBinder.ActionListener {
    public final RewardDialog dialog;
    public DialogCloseCallback(RewardDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        dialog.dismiss();
        dialog.rewardListener.onResult(0,null);
    }
}
