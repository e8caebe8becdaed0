/*
 * Click listener that dismisses its ElapsedTimeDialog at once, not after the 100 ms delay the
 * continue and exit callbacks use.
 */
package app.ui.dialog;

import android.view.View;

public final class PauseDismissListener implements View.OnClickListener {

    public final ElapsedTimeDialog dialog;

    public PauseDismissListener(ElapsedTimeDialog pauseDialog) {
        this.dialog = pauseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
