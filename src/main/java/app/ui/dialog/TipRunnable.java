package app.ui.dialog;

import android.view.View;

import app.util.Analytics;

/**
 * Posted by PrivacyFragment to show a tip on the accept button.
 */
public class TipRunnable implements Runnable {
    public final View v;

    public TipRunnable(PrivacyFragment privacyFragment, View v) {
        this.v = v;
    }

    @Override
    public void run() {
        Analytics.animateView(v, 2500, -1);
    }
}
