/*
 * Bound and started service that owns one looping MediaPlayer. The player is created in onCreate,
 * started on each start command and through playMusic, paused or rewound by the other calls, and
 * released in onDestroy. Every method checks player for null, since MediaPlayer.create returns
 * null on failure and onDestroy clears it.
 */
package com.calvofen.colorpuzzle.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.manager.SoundManager;

/** The background music: loops R.raw.music while music is switched on. */
public class MusicService extends Service {
    public final IBinder binder = new MusicBinder();
    public MediaPlayer player;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.music);
        if (player != null) {
            player.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playMusic();
        // START_NOT_STICKY means a killed service is not recreated, so music returns only when the
        // service is started again.
        return START_NOT_STICKY;
    }

    /** Starts or continues the loop, only while music is switched on. */
    public void playMusic() {
        // The isPlaying check keeps repeated calls from restarting a loop that is already running;
        // the SoundManager check keeps music silent while it is switched off.
        if (player != null && !player.isPlaying() && SoundManager.getInstance().isMusicEnabled(this)) {
            player.start();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumeMusic() {
        playMusic();
    }

    /** Music switched off: the loop stops and starts from the beginning next time. */
    public void stop() {
        pauseMusic();
        if (player != null) {
            player.seekTo(0);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Clearing the field after release makes any later call skip the released player.
            player = null;
        }
        super.onDestroy();
    }
}
