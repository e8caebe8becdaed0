/*
 * Cancelable dialog for unlocking an item shown by its cover, with an optional message, the coin
 * price from AppConfig and two actions. The video button is bound to UnlockCoinVideoListener and
 * the coin button to UnlockCoinListener. UnlockCoinCallback later reads unlockCallback after coins
 * are spent. A close listener and an UnlockCoinAnimTask, delayed one second, also receive this
 * dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;
import app.game.data.ColorPreferences;
import app.util.GameUtils;

public class UnlockCoinDialog extends BaseDialog {

    public Activity activity;
    public boolean confirmFirst;
    public FrameLayout coinButton;
    public FrameLayout videoButton;
    public ImageView coverIcon;
    public String coverUrl;
    public String message;
    public BaseDialog.DialogCallback unlockCallback;
    /**
     * showAd is read only in onCreate, so it must be changed before the dialog is first shown.
     */
    public boolean showAd = true;

    public UnlockCoinDialog(Activity activity, String message, String coverUrl, boolean confirmFirst) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.coverUrl = coverUrl;
        this.confirmFirst = confirmFirst;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.videoButton = null;
        this.coinButton = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hg);
        setCancelable(true);
        TextView messageText = (TextView) findViewById(R.id.message);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(this.message)) {
            messageText.setText(this.message);
        }
        ((TextView) findViewById(R.id.gf)).setText(R.string.get_coin_btn_text);
        this.videoButton = (FrameLayout) findViewById(R.id.q6);
        this.coinButton = (FrameLayout) findViewById(R.id.a4i);
        // The coin button shows only when showAd is true and the user is not VIP. For example,
        // showAd true with a VIP user hides it, and showAd false hides it for everyone.
        if (this.showAd) {
            if (GameUtils.isVip(getContext())) {
                this.coinButton.setVisibility(View.GONE);
            } else {
                this.coinButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.coinButton.setVisibility(View.GONE);
        }
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);
        findViewById(R.id.hg).setOnClickListener(new UnlockCoinCloseListener(this));
        // Runs once, 1000 ms after onCreate, on the looper of the thread that called onCreate.
        new Handler().postDelayed(new UnlockCoinAnimTask(this), 1000);
        ((TextView) findViewById(R.id.a3q)).setText(this.activity.getString(R.string.unlock_coin_tips, AppConfig.getIns().getUnlockCoinCount()));
        this.coverIcon = (ImageView) findViewById(R.id.icon);
        // RequestClient builds the image address from coverUrl and the cover version
        // ColorPreferences keeps for that URL.
        Glide.with(getContext()).load(RequestClient.getCover(this.coverUrl, ColorPreferences.getCoverVersion(this.coverUrl))).into(this.coverIcon);
        new ClickBinder().bind(this.videoButton, new UnlockCoinVideoListener(this));
        new ClickBinder().bind(this.coinButton, new UnlockCoinListener(this));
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
