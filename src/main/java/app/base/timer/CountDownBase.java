/*
 * Passes the total duration and the tick interval, both in milliseconds, straight to
 * CountDownTimer and adds no state of its own.
 */
package app.base.timer;

import android.os.CountDownTimer;

/** A countdown with a tick interval; subclasses get onTick and onFinish. */
public abstract class CountDownBase extends CountDownTimer {
    public CountDownBase(long millisInFuture, long intervalMillis) {
        super(millisInFuture, intervalMillis);
    }
}
