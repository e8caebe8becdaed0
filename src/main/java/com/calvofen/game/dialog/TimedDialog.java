/*
 * Modal "loading ad" dialog built in code, a spinner above a line of text, that dismisses itself
 * durationMs after each show unless it is dismissed first.
 */
package com.calvofen.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;

/** "Loading ad" dialog shown on return to the app; it closes itself after the given time. */
public class TimedDialog extends BaseDialog {
    public final long durationMs;
    /**
     * Posts to the main thread, where the dialog must be dismissed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single Runnable so that removeCallbacks can find the pending task.
     */
    private final Runnable dismissTask = this::dismiss;

    public TimedDialog(Activity activity, long durationMs) {
        super(activity);
        this.durationMs = durationMs;
        // Back and outside taps cannot close it; only the timer or a dismiss call does.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundResource(R.color.wc);
        root.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(R.string.ad_loading);
        text.setTextColor(0xFFFFFFFF);
        root.addView(text);
        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        // The timer starts at show, not at creation, and each show posts a new delay.
        handler.postDelayed(dismissTask, durationMs);
    }

    @Override
    public void dismiss() {
        // Clears the pending task so that an early dismiss is not followed by a second, late one.
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }
}
