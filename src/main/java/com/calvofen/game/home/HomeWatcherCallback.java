/*
 * Pauses the main activity's music when Home or Recents is pressed; a long press is treated the
 * same way.
 */
package com.calvofen.game.home;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.services.HomeWatcher;

/** Home or Recents: the music pauses while the app is in the background. */
public class HomeWatcherCallback implements HomeWatcher.OnHomePressedListener {
    public final MainActivity activity;

    public HomeWatcherCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        // musicService may be null, and then nothing is paused.
        if (activity.musicService != null) {
            activity.musicService.pauseMusic();
        }
    }

    @Override
    public void onHomeLongPressed() {
        onHomePressed();
    }
}
