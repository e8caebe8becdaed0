package app.game;

import android.os.Handler;
import android.os.Message;

import java.util.Arrays;

import app.util.GameUtils;

/**
 * Loads the level, then marks every PuzzleProgress stage ready and starts the UI on the UI thread.
 * After that it sends MSG_LOADING_PROGRESS with arg1 100 and then MSG_LOAD_DONE to gameHandler.
 */
public class PicLoadTask implements Runnable {
    public final PicLoadListener listener;
    public final PuzzleFragment fragment;

    public PicLoadTask(PicLoadListener listener, PuzzleFragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Any exception from loading or starting the UI sends MSG_DOWNLOAD_ERROR instead and returns, so
            // MSG_LOADING_PROGRESS and MSG_LOAD_DONE never follow a failure.
            GameUtils.logEvent("app_pic_loaded");
            PuzzleProgress.load(fragment);
            // The ready flags are set only after load returns without throwing.
            PuzzleProgress.loaded = true;
            PuzzleProgress.gridReady = true;
            PuzzleProgress.piecesReady = true;
            PuzzleProgress.framesReady = true;
            PuzzleProgress.timerReady = true;
            PuzzleProgress.uiReady = true;
            // 加载完进入是ui线程
            fragment.getActivity().runOnUiThread(new UiStartTask(fragment));
            GameUtils.logEvent("app_game_start", Arrays.asList(this.fragment.levelId, this.fragment.parentType, String.valueOf(this.fragment.levelSize)));
        } catch (Exception e) {
            // Only this failure path tolerates a null gameHandler.
            Handler handler = fragment.gameHandler;
            if (handler != null) {
                handler.sendEmptyMessage(PuzzleFragment.MSG_DOWNLOAD_ERROR);
            }

            GameUtils.logEvent("pic_loadding_fail", "render_fail");
            return;
        }
        // 进度 100%
        Message message = Message.obtain();
        message.what = PuzzleFragment.MSG_LOADING_PROGRESS;
        message.arg1 = 100;
        fragment.gameHandler.sendMessage(message);
        this.fragment.gameHandler.sendEmptyMessage(PuzzleFragment.MSG_LOAD_DONE);

    }
}
