/*
 * Runnable that shows the finish screen at a later time through the layer's selfRef weak
 * reference, so it does nothing if selfRef is unset or its layer is gone.
 */
package app.game;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import java.lang.ref.WeakReference;

public class FinishDelayTask implements Runnable {
    public final String levelId;
    public final FinishLayer finishLayer;
    public final PuzzleItem item;

    public FinishDelayTask(FinishLayer finishLayer, String levelId, PuzzleItem item) {
        this.finishLayer = finishLayer;
        this.levelId = levelId;
        this.item = item;
    }
    @Override
    public final  void run(){
        // The held finishLayer is read only for selfRef, and showFinish runs on the weakly held
        // target.
        WeakReference<FinishLayer> ref = finishLayer.selfRef;
        if(ref != null){
            FinishLayer target = ref.get();
            if(target != null){
                target.showFinish(levelId, item);
            }
        }
    }
}
