package app.game.helper;

import com.calvofen.colorpuzzle.PuzzleApplication;

import app.util.Analytics;

/** The short feedback of a tool button: a brief vibration. */
public final class TapFeedback {
    public static final TapFeedback INSTANCE = new TapFeedback();

    public void play() {
        Analytics.vibrate(PuzzleApplication.appContext, 20);
    }
}
