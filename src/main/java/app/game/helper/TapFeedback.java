/*
 * Gives one fixed-length vibration through the application context, so callers need no context of
 * their own.
 */
package app.game.helper;

import com.calvofen.colorpuzzle.PuzzleApplication;

import app.util.GameUtils;

/** The short feedback of a tool button: a brief vibration. */
public final class TapFeedback {
    public static final TapFeedback INSTANCE = new TapFeedback();

    public void play() {
        GameUtils.vibrate(PuzzleApplication.appContext, 20);
    }
}
