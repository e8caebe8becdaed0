/*
 * Cancelable dialog that shows a title, a cover image loaded with Glide and a video button. The
 * video button is bound to UnlockVideoListener and the close view to CoverCloseListener. One
 * second after creation a CoverAnimTask holding this dialog is posted on a Handler. show() hides
 * the system bars before the window is displayed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.RequestClient;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;
import app.game.data.ColorPreferences;

public class CoverDialog extends BaseDialog {

    public BaseDialog.DialogCallback callback;
    public FrameLayout videoButton;
    public ImageView coverIcon;
    public String coverUrl;
    public Activity activity;
    public String title;

    public CoverDialog(Activity activity, String title, String coverUrl) {
        super(activity);
        this.activity = activity;
        this.coverUrl = coverUrl;
        this.title = title;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Anything reading videoButton after dismiss sees null.
        this.videoButton = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gh);
        setCancelable(true);
        ((TextView) findViewById(R.id.message)).setText(this.title);
        ((TextView) findViewById(R.id.gf)).setText(R.string.get_coin_btn_text);
        this.videoButton = (FrameLayout) findViewById(R.id.q6);
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);
        findViewById(R.id.hg).setOnClickListener(new CoverCloseListener(this));
        // Runs once, 1000 ms after onCreate, on the looper of the thread that called onCreate.
        new Handler().postDelayed(new CoverAnimTask(this), 1000);
        this.coverIcon = (ImageView) findViewById(R.id.icon);
        // RequestClient builds the image address from coverUrl and the cover version
        // ColorPreferences keeps for that same URL.
        Glide.with(getContext()).load(RequestClient.getCover(this.coverUrl, ColorPreferences.getCoverVersion(this.coverUrl))).into(this.coverIcon);
        new ClickBinder().bind(this.videoButton, new UnlockVideoListener(this));
    }

    @Override // android.app.Dialog
    public void show() {
        if (getWindow() != null) {
            // The window stays non-focusable while the immersive flags apply, so showing it does
            // not bring the system bars back; focus is restored after super.show().
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.show();
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
