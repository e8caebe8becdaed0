/*
 * Full-screen dialog whose content is a web view loading a fixed policy page, with a close view
 * wired to PolicyCloseListener. View lookup and listener setup are wrapped, so a failure only
 * prints a stack trace and the dialog stays up. show applies the immersive flags while the window
 * cannot take focus.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

/**
 * Shows the privacy policy page in a full-screen web view.
 */
public class PolicyDialog extends Dialog implements View.OnClickListener {

    public PolicyDialog(Context context) {
        super(context, R.style.a6q);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bu);

        // Stretches the window to match its parent in both directions, so the page fills the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        try {
            WebView webView = findViewById(R.id.rb);
            webView.loadUrl("https://privacy.example/");

            findViewById(R.id.gg).setOnClickListener(new PolicyCloseListener(this));

        } catch (Exception e) {
            // If this is reached, the close view may be left without its listener.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {

        if (getWindow() != null) {
            // The window stays unfocusable while it is shown so the hidden system bars stay
            // hidden; focus is restored right after.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }



}
