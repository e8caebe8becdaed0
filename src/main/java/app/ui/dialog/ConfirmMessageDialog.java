/*
 * Non-cancelable dialog that shows one message text with a confirm button and a close button.
 * onCreate inflates the layout, puts message into the text view and gives each button a listener
 * built from this dialog. show() raises the window in immersive full-screen mode, and dismiss()
 * drops the references to the confirm button and the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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
 * Message dialog with a fixed style. The constructor argument message is the text shown, not a
 * style.
 */
public class ConfirmMessageDialog extends Dialog {

    public ConfirmMessageDialog(Context context, String message) {
        super(context, R.style.a6q);
        this.message = message;
    }
    public final String message;
    public ConfirmListener listener;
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
        setContentView(R.layout.bx);
        setCancelable(false);
        // The view lookups sit in a try, so an exception is printed and onCreate still reaches the
        // ClickBinder call below.
        try {
            confirmButton = findViewById(R.id.q4);
            closeButton = findViewById(R.id.p9);
            ((TextView)findViewById(R.id.j2)).setText(message);
            closeButton.setOnClickListener(new ConfirmMessageCloseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ClickBinder().bind(confirmButton, new DelayedActionListener(this));
    }

    @Override
    public void show() {
        if(getWindow() != null) {
            // The window stays unfocusable while it is added, so the dialog taking focus does not
            // bring back the system bars these immersive flags hide. Clearing the flag after
            // super.show() lets it take input again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.show();
        if(getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

}
