package app.game;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import java.lang.ref.WeakReference;

/**
 * Calls showFinish through the host's selfRef and skips it when that reference is null or cleared.
 * Exceptions from showFinish are not caught.
 */
public class FinishDelayTask implements Runnable {
    public final String levelId;
    public final WatermarkHost watermarkHost;
    public final PuzzleItem item;

    public FinishDelayTask(WatermarkHost watermarkHost, String levelId, PuzzleItem item) {
        this.watermarkHost = watermarkHost;
        this.levelId = levelId;
        this.item = item;
    }
    @Override
    public final  void run(){
        WatermarkHost host = watermarkHost;
        WeakReference<WatermarkHost> ref = host.selfRef;
        if(ref != null){
            WatermarkHost target = ref.get();
            if(target != null){
                target.showFinish(levelId, item);
            }
        }
    }
}
