/*
 * Full-screen settings dialog that wires each row to its listener, sets its switches from stored
 * preferences, and keeps the VIP text and background colour current from EventBus events. It
 * registers in onCreate and unregisters in dismiss, so the subscriber methods get events only
 * between those calls. Its activity field is shared with the listeners, which use it to open more
 * dialogs, save preferences or cast to the main activity. show applies the not-focusable step to
 * keep immersive mode.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.Purchase;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.manager.ProductCatalog;
import app.event.ThemeChangeEvent;
import app.game.data.ColorPreferences;
import app.manager.SoundManager;
import app.game.prefs.PrefsHelper;
import app.theme.palette.ColorPalette;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

/**
 * 打开设置窗口
 */
public class SettingsDialog extends BaseDialog {

    /**
     * Shows the VIP detail string once VIP is known, otherwise the remove-ads string; it is filled
     * in onCreate and updated by onPurchaseResponse.
     */
    public TextView vipText;
    public Activity activity;
    /**
     * Theme colour swatch: tapping it opens the grid picker, and onThemeChangeEvent repaints it.
     */
    public ImageView backgroundView;


    public SettingsDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        // The layout is set in the constructor, before onCreate runs, so its views exist when
        // onCreate looks them up.
        setContentView(R.layout.c0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in onCreate; after this, purchase and theme events no longer
        // reach the dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events posted on any thread reach the @Subscribe methods below on the main thread, as
        // ThreadMode.MAIN requests.
        EventBus.getDefault().register(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        GameUtils.dpToPx(activity, 4.0F);
        GameUtils.dpToPx(activity, 28.0F);
        GameUtils.dpToPx(activity, 7.0F);

        vipText = findViewById(R.id.ci);
        backgroundView = findViewById(R.id.pb);
        int theme = ColorPreferences.getInstance(getContext()).getThemeIndex(getContext());
        // The theme index must lie within ColorPalette.colors, or this throws.
        backgroundView.setBackgroundResource(ColorPalette.colors[theme]);
        backgroundView.setOnClickListener(new BackgroundClickListener(this));

        // The premium row is shown only when premium is available; the buy-premium row is hidden
        // in both branches.
        if (!ProductCatalog.getInstance().isPremiumAvailable()) {
            findViewById(R.id.x6).setVisibility(View.GONE);
            findViewById(R.id.rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.x6).setVisibility(View.VISIBLE);
            findViewById(R.id.rl).setVisibility(View.GONE);
        }

        findViewById(R.id.x6).setOnClickListener(new PremiumClickListener(this));

        findViewById(R.id.rl).setOnClickListener(new BuyPremiumClickListener(this));

        findViewById(R.id.wr).setOnClickListener(new RateClickListener(this));

        findViewById(R.id.l5).setOnClickListener(new FeedbackClickListener(this));

        findViewById(R.id.wd).setOnClickListener(new PolicyClickListener(this));

        findViewById(R.id.sp).setOnClickListener(new MoreClickListener(this));

        // vibrateSwitch drives the vibrate setting, with default true, stored under p_vibrator_open.
        SwitchCompat vibrateSwitch = findViewById(R.id.a42);
        vibrateSwitch.setChecked(PrefsHelper.getBoolean(activity, "p_vibrator_open", true));
        vibrateSwitch.setOnCheckedChangeListener(new VibrateSwitchListener(this));

        SwitchCompat musicSwitch = findViewById(R.id.tn);
        // Each switch gets its saved state before its listener is attached, so restoring it does
        // not fire analytics, service calls or messages.
        musicSwitch.setChecked(SoundManager.getInstance().isMusicEnabled(getContext()));
        musicSwitch.setOnCheckedChangeListener(new MusicSwitchListener(this));

        SwitchCompat soundSwitch = findViewById(R.id.zd);
        soundSwitch.setChecked(SoundManager.getInstance().isSoundEnabled(getContext()));
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));

        ((TextView) findViewById(R.id.ym))
                .setText(String.format("v%s", GameUtils.getVersionName(activity)));

        findViewById(R.id.gg).setOnClickListener(new SettingsCloseListener(this));

        // The label depends on the VIP state at creation time; purchase events can change it
        // later.
        if (GameUtils.isVip(getContext())) {
            vipText.setText(R.string.watch_vip_detail);
        } else {
            vipText.setText(R.string.setting_remove_ads);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity response) {

        // A null event is ignored.
        if (response == null) {
            return;
        }
        GameUtils.log("SubScribeDialog onPurchaseResponse:" + response.getCode());
        // code 4 carries a purchase to check, code 5 unlocks VIP directly
        switch (response.getCode()) {
            case 4:
                // The params must be a PurchaseItem or the cast throws. Only the first SKU is
                // checked, and the text changes only when state is 0, the purchase is PURCHASED
                // and that SKU is vip; a purchased coin_500, for example, leaves it unchanged.
                // Other codes change nothing.
                PurchaseItem param = (PurchaseItem) response.getParams();
                Purchase purchase = param.getPurchase();
                String id = purchase.getSkus().get(0);
                int state = param.getState();

                if (state == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED

                        && id.equals("vip")) {
                    vipText.setText(R.string.watch_vip_detail);
                }
                break;
            case 5:
                vipText.setText(R.string.watch_vip_detail);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChangeEvent(ThemeChangeEvent response) {
        // Reads the stored theme index again instead of taking it from the event, then repaints
        // with the same lookup as onCreate.
        int theme = ColorPreferences.getInstance(activity).getThemeIndex(activity);
        backgroundView.setBackgroundResource(ColorPalette.colors[theme]);
    }

    @Override
    public void show() {

        if (this.getWindow() != null) {
            // The window stays unfocusable while it is shown so the immersive flags hold; the flag
            // is cleared right after so the settings can take input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();

        if (this.getWindow() != null) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
