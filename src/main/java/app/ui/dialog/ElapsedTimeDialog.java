/*
 * Shows a pause dialog with the time elapsed since startTime, music and sound switches backed by
 * SoundManager, and exit and continue buttons. Both buttons are bound through ClickBinder to
 * callbacks that receive this dialog. The constructor casts the activity to MainActivity, so any
 * other Activity throws ClassCastException. dismiss clears both button fields and confirmListener,
 * so code that reads them after dismissal sees null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.manager.SoundManager;
import app.util.TimeFormatter;

public class ElapsedTimeDialog extends Dialog implements View.OnClickListener {
    public ConfirmListener confirmListener;
    public final MainActivity mainActivity;
    public TextView exitButton;
    public TextView continueButton;
    /**
     * Milliseconds on the same clock as System.currentTimeMillis. For example, a startTime 90000
     * ms in the past passes 90000 to TimeFormatter.
     */
    public long startTime;

    public ElapsedTimeDialog(Activity activity, String title, long startTime) {
        super(activity, R.style.a6q);
        this.mainActivity = (MainActivity) activity;

        this.startTime = startTime;
    }

    /**
     * Uses the same non-focusable-then-clear sequence as the other dialogs, so immersive mode
     * holds while the window is added.
     */
    public void show() {
        if (this.getWindow() != null) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();

        if (this.getWindow() != null) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    public void dismiss() {
        super.dismiss();

        // The references are dropped after super.dismiss; reshowing the same instance does not
        // rerun onCreate, so they stay null.
        exitButton = null;
        continueButton = null;
        confirmListener = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.c5);

        exitButton = findViewById(R.id.kj);
        continueButton = findViewById(R.id.ki);
        findViewById(R.id.hg).setOnClickListener(new PauseDismissListener(this));

        SwitchCompat musicSwitch = findViewById(R.id.tn);
        // The saved state is applied before the listener is attached, so this setChecked does not
        // trigger a toggle callback; the same order holds for the sound switch.
        musicSwitch.setChecked(SoundManager.getInstance().isMusicEnabled(this.getContext()));
        musicSwitch.setOnCheckedChangeListener(new MusicToggleListener(this));

        SwitchCompat soundSwitch = findViewById(R.id.zd);
        soundSwitch.setChecked(SoundManager.getInstance().isSoundEnabled(this.getContext()));
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));

        TextView timeText = findViewById(R.id.time);
        // Computed once when the dialog is created and never refreshed while it stays open.
        timeText.setText(TimeFormatter.format(System.currentTimeMillis() - startTime));

        new ClickBinder().bind(exitButton, new PauseExitCallback(this));
        new ClickBinder().bind(continueButton, new PauseContinueCallback(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
