/*
 * Non-cancelable dialog that runs a countdown toward a reward video and can tell a callback about
 * loading, cancel or watch events. The timer is built and started in onCreate and cancelled in
 * dismiss. The completed flag, which this class only reads, decides whether a dismissal counts as
 * a cancel. show applies the not-focusable step so immersive system UI flags take effect.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

public class CountdownDialog extends Dialog {

    public interface CountdownCallback {
        void onVideoLoading();

        void onCancel();

        void onWatchVideo();
    }


    public CountdownCallback callback;

    /**
     * Read in onCreate, so set it before the dialog is first shown. The timer runs one extra
     * second: with 5, the total is (5 + 1) * 1000 = 6000 ms, ticking every 1000 ms.
     */
    public int countdownSeconds = 5;
    public CountDownTimer countDownTimer;
    public boolean completed = false;
    public final Activity activity;

    public CountdownDialog(Activity activity) {
        super(activity, R.style.a6q);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bw);
        // Back presses and outside touches cannot dismiss it, which leaves the close view below as
        // the user's way out.
        setCancelable(false);

        ImageView progress = findViewById(R.id.r6);
        // Counts countdownSeconds down on a text and ends early once a reward video is cached.
        countDownTimer = new RewardCountdownTimer(this, (countdownSeconds + 1) * 1000L, 1000, (TextView) findViewById(R.id.countdown_text));
        countDownTimer.start();

        findViewById(R.id.hg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The timer is null if dismiss runs before onCreate has created it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // cancelling is reported unless the countdown finished
        if (callback != null) {
            if (!completed) {
                callback.onCancel();
            }
        }

        super.dismiss();
    }

    @Override
    public void show() {

        if (this.getWindow() != null) {
            // Keeping the window unfocusable while it is shown stops the system bars from
            // reappearing; the flag is cleared afterwards so the dialog can take input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();

        if (this.getWindow() != null) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
