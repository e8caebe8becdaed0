/*
 * A singleton that reads and writes two preference switches, both on when unset. It plays an
 * effect only while the sound switch is on, using a fresh MediaPlayer each time.
 */
package app.manager;

import android.content.Context;
import android.media.MediaPlayer;

import app.game.prefs.PrefsHelper;

/**
 * Music and sound-effect switches (stored in the app preferences) and short effect playback.
 */
public class SoundManager {
    private static final SoundManager instance = new SoundManager();

    public static SoundManager getInstance() {
        return instance;
    }

    public boolean isMusicEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "music_open", true);
    }

    public boolean isSoundEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "sound_open", true);
    }

    public void setMusicEnabled(boolean enabled, Context context) {
        PrefsHelper.putBoolean(context, "music_open", enabled);
    }

    public void setSoundEnabled(boolean enabled, Context context) {
        PrefsHelper.putBoolean(context, "sound_open", enabled);
    }

    /** Plays a raw effect once, only while sound is switched on. */
    public void playSound(Context context, int rawRes) {
        // A null context returns at once and is never passed to the preferences.
        if (context == null || !isSoundEnabled(context)) return;
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player == null) return;
        // Each player releases itself when playback ends, so overlapping calls each own a separate
        // player.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
