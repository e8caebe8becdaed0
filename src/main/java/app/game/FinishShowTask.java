/*
 * Runnable that calls showFinish at once on the strongly held layer, with no reference check. A
 * NullPointerException is logged through ErrorLogger and printed instead of thrown, but any other
 * exception still propagates.
 */
package app.game;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.game.log.ErrorLogger;

public class FinishShowTask implements Runnable {
    public final String levelId;
    public final FinishLayer finishLayer;
    public final PuzzleItem item;

    public FinishShowTask(FinishLayer finishLayer, String levelId, PuzzleItem item) {
        this.finishLayer = finishLayer;
        this.levelId = levelId;
        this.item = item;
    }
    @Override
    public final void run() {
        try {
            finishLayer.showFinish(levelId, item);
        } catch (NullPointerException e) {
            ErrorLogger.logError(e);
            e.printStackTrace();
        }
    }
}
