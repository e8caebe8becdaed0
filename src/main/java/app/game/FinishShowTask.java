package app.game;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.game.log.ErrorLogger;

/**
 * Calls showFinish on the host directly. Only NullPointerException is caught, logged and printed;
 * other exceptions reach the main looper.
 */
public class FinishShowTask implements Runnable {
    public final String levelId;
    public final WatermarkHost watermarkHost;
    public final PuzzleItem item;

    public FinishShowTask(WatermarkHost watermarkHost, String levelId, PuzzleItem item) {
        this.watermarkHost = watermarkHost;
        this.levelId = levelId;
        this.item = item;
    }
    @Override
    public final void run() {
        try {
            watermarkHost.showFinish(levelId, item);
        } catch (NullPointerException e) {
            ErrorLogger.logError(e);
            e.printStackTrace();
        }
    }
}
