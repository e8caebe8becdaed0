/*
 * Shows a native ad in a full-screen dialog that the back key cannot cancel. onCreate fills the
 * R.id.tp view from the held NativeAd, gives R.id.p9 a NativeAdCloseListener and posts
 * CloseButtonRevealer to make p9 visible 2000 ms later. show() keeps the window unfocusable while
 * it applies immersive full-screen flags.
 */
package app.ui.dialog;

import android.app.Activity;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.base.BaseDialog;

public class NativeAdDialog extends BaseDialog {

    public NativeAd nativeAd;
    public Activity activity;

    public NativeAdDialog(Activity activity,NativeAd nativeAd) {
        super(activity);
        this.nativeAd = nativeAd;
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2);

        // MATCH_PARENT in both dimensions makes the dialog window fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);

        View adView = findViewById(R.id.tp);
        // The R.id.tp view must be a NativeAdView, or this cast throws ClassCastException.
        NativeAdViewUtils.INSTANCE.populateNativeAdView(nativeAd,(NativeAdView) adView);

        findViewById(R.id.p9).setOnClickListener(new NativeAdCloseListener(this));

        new Handler(Looper.getMainLooper()).postDelayed(new CloseButtonRevealer(this),2_000);
    }

    @Override
    public void show(){
        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared right after, so the window
        // appears with the immersive decor flags already applied and then takes input focus again.
        if(getWindow() != null) {
            // 设置 FLAG_NOT_FOCUSABLE（根据需要）
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // 强制隐藏系统 UI
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        super.show();
        if(getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
