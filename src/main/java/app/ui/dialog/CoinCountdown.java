/*
 * Drives the limited coin offer's timer. Each tick writes the remaining time, formatted by
 * TimeFormatter, into the dialog's timerText. On finish it shows zeros and hides the buy
 * container.
 */
package app.ui.dialog;

import android.view.View;

import app.util.TimeFormatter;
import app.base.timer.CountDownBase;

public class CoinCountdown extends CountDownBase {

    public final CoinLimitedDialog dialog;

    public CoinCountdown(CoinLimitedDialog dialog, long millisInFuture, long intervalMillis) {
        super(millisInFuture, intervalMillis);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        this.dialog.timerText.setText("00:00:00");
        // INVISIBLE keeps the container's space in the layout, so the rest of the dialog does not
        // shift.
        this.dialog.container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.dialog.timerText.setText(TimeFormatter.format(millisUntilFinished));
    }
}
