package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;

/**
 * Non-cancelable dialog with a title, a close button and a confirm button bound through ClickBinder.
 */
public class PromptDialog extends Dialog {

    public final String title;

    public ConfirmListener listener;
    public Activity activity;

    public PromptDialog(Activity activity, String title) {
        super(activity, R.style.a6q);
        this.activity = activity;
        this.title = title;
    }

    public LinearLayout confirmButton;
    public ImageView closeButton;


    @Override
    public void dismiss() {
        super.dismiss();
        confirmButton = null;
        listener = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn);
        setCancelable(false);
        // A failure in this lookup is only printed and creation goes on, so the binding below
        // still runs with whatever confirmButton holds.
        try {
            confirmButton = (LinearLayout) findViewById(R.id.q4);
            closeButton = findViewById(R.id.p9);
            ((TextView) findViewById(R.id.j2)).setText(title);
            this.closeButton.setOnClickListener(new PromptCloseListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ClickBinder().bind(confirmButton, new PromptConfirmListener(this));
    }

    @Override
    public void show() {
        // Not focusable while showing, so the immersive system UI flags are kept
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        super.show();
        // Focus is given back right after showing, so the dialog can take input.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


}
