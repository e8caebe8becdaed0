/*
 * Shows a full-screen dialog that cannot be cancelled and closes itself after AppConfig's shadow
 * dialog time. show schedules a one-shot TimerTask, and that task dismisses the dialog and then
 * cancels its own Timer. Taps on the mask view are logged through MaskClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AppConfig;

import java.util.Timer;
import java.util.TimerTask;

import app.ui.base.BaseDialog;

public class ShadowDialog extends BaseDialog {
    public Activity activity;
    public ShadowDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.c1);
        setCancelable(false);

    }

    @Override
    public void show() {
        super.show();
        // closes itself after the configured shadow time
        timer = new Timer();
        // The task captures this local rather than the static field, so a later show that replaces
        // timer does not change which Timer this task cancels.
        final Timer showTimer = timer;
        dismissTask = new TimerTask() {
            @Override
            public void run() {
                dismiss();
                // One dismiss per show: the timer's thread ends here.
                showTimer.cancel();
            }
        };
        timer.schedule(dismissTask, AppConfig.getIns().getShadowDialogTime());
    }

    /**
     * These are static, so across all instances they hold only the timer and task of the most
     * recent show.
     */
    public static Timer timer;
    public static TimerTask dismissTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.v8).setOnClickListener(new MaskClickListener(this));
        findViewById(R.id.v8).setBackgroundResource(R.color.wc);

    }
}
