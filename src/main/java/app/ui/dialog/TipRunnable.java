/*
 * Delayed task that starts the privacy accept button's animation with 2500 and -1 as arguments; it
 * keeps only the button, not the fragment.
 */
package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

public class TipRunnable implements Runnable {
    public final View button;

    public TipRunnable(PrivacyFragment privacyFragment, View button) {
        this.button = button;
    }

    @Override
    public void run() {
        GameUtils.animateView(button, 2500, -1);
    }
}
