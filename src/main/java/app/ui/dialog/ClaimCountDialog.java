/*
 * Non-cancelable, centered, full-width dialog that shows a count passed in at construction and
 * wires a close icon and a confirm button to listener classes that receive this dialog. onCreate
 * reads count once to fill the label, so count must be set before the dialog is first shown, and
 * later changes are not displayed. show() hides the system bars before the window appears.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;

public class ClaimCountDialog extends BaseDialog {

    public BaseDialog.DialogCallback callback;
    public ImageView closeIcon;
    public TextView countText;
    public int count;
    public LinearLayout confirmButton;
    public Activity activity;

    public ClaimCountDialog(Activity activity, int count) {
        super(activity);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aw);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside taps do not close it, so leaving the dialog depends on the close
        // and confirm listeners.
        setCancelable(false);
        this.confirmButton = (LinearLayout) findViewById(R.id.bv);
        this.countText = (TextView) findViewById(R.id.a2r);
        this.closeIcon = (ImageView) findViewById(R.id.p9);
        this.closeIcon.setOnClickListener(new ClaimCountCloseListener(this));
        // Joining with an empty string turns the int into its decimal text, e.g. count 3 shows
        // "3"; passing the int alone to setText would be read as a string resource id.
        this.countText.setText("" + this.count);
        this.confirmButton.setOnClickListener(new ClaimCountConfirmListener(this));
    }

    @Override // android.app.Dialog
    public void show() {
        if (getWindow() != null) {
            // The window is made non-focusable while the system bars are hidden, so appearing does
            // not take focus and bring the bars back; focus is restored right after super.show().
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.show();
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
