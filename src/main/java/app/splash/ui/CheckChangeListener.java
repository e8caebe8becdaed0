/*
 * Moves on to the home fragment only when the button turns checked after the splash enter timer
 * has finished; a check before that, or any uncheck, does nothing.
 */
package app.splash.ui;

import android.widget.CompoundButton;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SplashFragment splashFragment;

    public CheckChangeListener(final SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (splashFragment.enterTimerFinished && isChecked) {
            splashFragment.loadHomeFragment();
        }
    }
}
