package app.game;

import android.content.Context;

import com.calvofen.colorpuzzle.PuzzleApplication;

import app.util.GameUtils;
import app.game.data.DataManager;
import app.game.setup.AppSetup;

public final class AppStartTask implements Runnable {

    public final PuzzleApplication application;

    public AppStartTask(PuzzleApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Any exception is only printed. A failure in DataManager or AppSetup skips the later
        // steps and leaves GameUtils.prefs unset.
        Context context = application;
        try {
            DataManager.getInstance().init(context);
            AppSetup.init(context);
            GameUtils.prefs = context.getSharedPreferences("jesus_color_config", Context.MODE_PRIVATE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
