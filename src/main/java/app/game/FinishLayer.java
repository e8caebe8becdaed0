/*
 * Drives the end-of-level screen of a PuzzleFragment. showAdThenFinish schedules a vibration and,
 * two seconds later, either shows a cached interstitial or goes straight on. Either way postFinish
 * schedules showFinish on the main looper through FinishShowTask or FinishDelayTask. showFinish
 * counts the completion in preferences, reveals the root layout, and looks up its views. It binds
 * each button to a listener that receives this layer, and may open the double-claim dialog, whose
 * callback reads coinAnimation and fragmentRef. The fragment is held only softly, and each
 * deferred step reads it again.
 */
package app.game;

import android.annotation.SuppressLint;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.game.ads.manager.AdManager;
import app.ui.dialog.DoubleClaimDialog;
import app.game.prefs.PrefsHelper;
import app.util.TimeFormatter;
import app.util.GameUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Arrays;

/** 完成界面：展示完成层并绑定各按钮，延迟后决定是否先展示插屏。 */
public class FinishLayer {
    /**
     * FinishDelayTask reaches showFinish only through this reference and does nothing when it is
     * null or cleared. It is set once in the constructor.
     */
    public WeakReference<FinishLayer> selfRef;
    /**
     * showFinish and the restart confirm return early when this reference, or the fragment in it,
     * is null, destroyed or hidden.
     */
    public SoftReference<PuzzleFragment> fragmentRef;
    // 完成层内的各视图引用
    public ConstraintLayout rootLayout;  // 完成界面的根容器
    /**
     * These views stay null until showFinish looks them up, which is why DoubleClaimCallback
     * checks coinAnimation for null.
     */
    public TextView shareButton;         // 分享按钮
    public ImageView watermarkView;      // 水印视图
    public TextView coinText;            // 显示金币数量的文本视图
    public LinearLayout getCoinLayout;   // 获取金币的布局
    public LottieAnimationView coinAnimation; // 金币获取动画视图
    public TextView restartButton;       // 重新开始按钮
    public TextView saveImageButton;          // 打开 SaveImageDialog 的按钮

    /**
     * fragment.rootView must already be inflated, because rootLayout is looked up from it only
     * once, here.
     */
    public FinishLayer(PuzzleFragment fragment) {
        selfRef = new WeakReference<>(this);
        // The layer does not keep the fragment strongly reachable; once nothing else does, the
        // reference can be cleared and get() returns null.
        this.fragmentRef = new SoftReference<>(fragment);
        // Only the root is found here; its child views are looked up later, inside showFinish.
        this.rootLayout = (ConstraintLayout) fragment.rootView.findViewById(R.id.mg);
    }

    /**
     * 延迟 delayMillis 后在主线程展示完成层；needAdOverlay 为 true 时使用捕获空指针的任务，
     * 否则通过弱引用调用。
     */
    public static void postFinish(FinishLayer finishLayer, boolean needAdOverlay, String levelId, PuzzleItem item, int delayMillis) {
        // Both tasks are posted to the main looper, so showFinish always runs on the UI thread
        // whatever thread calls this. The delay is counted from this call.
        if (needAdOverlay) {
            // Both branches hand over the same layer, level id and item; only the task class
            // differs.
            new Handler(Looper.getMainLooper()).postDelayed(new FinishShowTask(finishLayer, levelId, item), delayMillis);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new FinishDelayTask(finishLayer, levelId, item), delayMillis);
        }
    }

    /** 展示完成层：累加完成次数、绑定按钮，并设置水印与尺寸图标。 */
    @SuppressLint("DefaultLocale")
    public final void showFinish(String levelId, PuzzleItem item) {
        // This is logged before the guard, so it counts every entry even when the fragment is
        // already gone.
        GameUtils.logEvent("app_finish_enter");
        if (fragmentRef == null) {
            return;
        }
        PuzzleFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.isDestroyed || fragment.isHidden()) {
            return;
        }
        // Every call that passes the guard adds one. A missing key starts at 0, so the first
        // finish writes 1 and a stored 4 becomes 5. Calling showFinish twice counts twice.
        int finishCount = PrefsHelper.getInt(fragmentRef.get().getContext(), "completedCount", 0);
        PrefsHelper.putInt(fragmentRef.get().getContext(), "completedCount", finishCount + 1);
        // The root is shown before its children are bound, and all the binding below happens in
        // the same main-thread step.
        rootLayout.setVisibility(View.VISIBLE);
        TextView textFinish = rootLayout.findViewById(R.id.gf);
        watermarkView = rootLayout.findViewById(R.id.a4k);
        // Views are looked up again on every call, so a second showFinish binds new listener
        // objects to the same views.
        shareButton = rootLayout.findViewById(R.id.yn);
        shareButton.setOnClickListener(new ShareClickListener(this,
                levelId, item));
        coinAnimation = rootLayout.findViewById(R.id.hi);
        // addAnimatorListener adds to the animation's listener list instead of replacing it, so
        // each call to showFinish attaches one more CoinAnimListener.
        coinAnimation.addAnimatorListener(new CoinAnimListener(this));
        coinText = rootLayout.findViewById(R.id.a2u);
        fragment.getContext();
        // The text shows the balance as of this call; later changes reach it through
        // CoinAnimListener, not through this method.
        coinText.setText(GameUtils.getCoinText());
        getCoinLayout = rootLayout.findViewById(R.id.q8);
        // Each button listener receives the fragment object itself rather than fragmentRef,
        // together with this layer.
        getCoinLayout.setOnClickListener(new GetCoinClickListener(this, fragment));
        restartButton = rootLayout.findViewById(R.id.x9);
        restartButton.setOnClickListener(new RestartClickListener(this,
                fragment, levelId, item));
        saveImageButton = rootLayout.findViewById(R.id.jv);
        // The save button gets the item so that SaveImageOpenListener can open SaveImageDialog for
        // this puzzle.
        saveImageButton.setOnClickListener(new SaveImageOpenListener(this, fragment, item));
        textFinish.setText(R.string.more_puzzles);
        LinearLayout layoutFinish = rootLayout.findViewById(R.id.bq);
        layoutFinish.setOnClickListener(new FinishMoreClickListener(this, fragment));
        rootLayout.findViewById(R.id.q6).setBackgroundResource(R.drawable.hn);
        // The level id is turned into its data-path url, and the app logo is shown while loading
        // and when loading fails.
        Glide.with(fragmentRef.get().getContext()).load(RequestClient.getDataPath(String.valueOf(levelId)))
                .placeholder(R.mipmap.logo).error(R.mipmap.logo)
                .into((ImageView) rootLayout.findViewById(R.id.v1));
        TextView textBoardSize = rootLayout.findViewById(R.id.a3e);
        // Despite the variable's name, this text receives TimeFormatter.format applied to
        // gameViewModel.startTime.
        textBoardSize.setText(TimeFormatter.format(fragment.gameViewModel.startTime));
        // The watermark is hidden when the per-level flag is false or ads are removed. The flag
        // defaults to true, so a level with no stored flag shows it. Level "12" reads the key
        // "12_watermark".
        if (!PrefsHelper.getBoolean(fragment.getContext(), levelId + "_watermark", true) ||
                GameUtils.isAdFree(fragment.getContext())) {
            watermarkView.setVisibility(View.GONE);
        } else {
            watermarkView.setVisibility(View.VISIBLE);
        }
        // The listener is bound even when the view is GONE, and a GONE view gets no clicks.
        watermarkView.setOnClickListener(new WatermarkClickListener(this, fragment, levelId));
        ImageView imageViewSize = rootLayout.findViewById(R.id.yz);
        // A picTag of exactly "2" uses the primarySizes table. Any other value, null included,
        // uses secondarySizes. A size that matches none of the six entries leaves the image unchanged.
        if (("2").equals(item.picTag)) {
            // Index 0 maps to the same image in both tables, while indices 1 to 5 pick a different
            // image in each table. For example, size primarySizes[3].size under picTag "2" and
            // size secondarySizes[3].size under any other tag get different images.
            if (item.size == LevelSizeTable.primarySizes[0].size) {
                imageViewSize.setImageResource(2131231238);
            } else if (item.size == LevelSizeTable.primarySizes[1].size) {
                imageViewSize.setImageResource(2131231243);
            } else if (item.size == LevelSizeTable.primarySizes[2].size) {
                imageViewSize.setImageResource(2131231249);
            } else if (item.size == LevelSizeTable.primarySizes[3].size) {
                imageViewSize.setImageResource(2131231237);
            } else if (item.size == LevelSizeTable.primarySizes[4].size) {
                imageViewSize.setImageResource(2131231242);
            } else if (item.size == LevelSizeTable.primarySizes[5].size) {
                imageViewSize.setImageResource(2131231245);
            }
        } else {
            if (item.size == LevelSizeTable.secondarySizes[0].size) {
                imageViewSize.setImageResource(2131231238);
            } else if (item.size == LevelSizeTable.secondarySizes[1].size) {
                imageViewSize.setImageResource(2131231241);
            } else if (item.size == LevelSizeTable.secondarySizes[2].size) {
                imageViewSize.setImageResource(2131231247);
            } else if (item.size == LevelSizeTable.secondarySizes[3].size) {
                imageViewSize.setImageResource(2131231254);
            } else if (item.size == LevelSizeTable.secondarySizes[4].size) {
                imageViewSize.setImageResource(2131231239);
            } else if (item.size == LevelSizeTable.secondarySizes[5].size) {
                imageViewSize.setImageResource(2131231244);
            }
        }
        // Status 1 offers the double-claim dialog. Any exception while building or showing it is
        // printed and swallowed, so the finish layer already set up stays.
        if (AppConfig.getIns().getFinishReceiveDialogStatus() == 1) {
            // Only the dialog is inside the try, so an exception earlier in showFinish still
            // propagates to the posted task.
            try {
                // The dialog gets item.size, the same size DoubleClaimCallback uses to work out
                // the reward.
                DoubleClaimDialog dialog = new DoubleClaimDialog(fragmentRef.get().getActivity(), item.size);
                // The callback is in place before show() is called, ready for whenever the dialog
                // reports a result.
                dialog.callback = new DoubleClaimCallback(this, item);
                dialog.show();
                // Logged only when show() returned without throwing.
                GameUtils.logEvent("app_finish_reward_show");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 0.5s 后播放金币动画；2s 后：免广告用户 1s 后进入完成层，
     * 否则有插屏缓存时展示插屏并 0.1s 后进入完成层，没有时 1s 后进入。
     *
     * @param needAdOverlay  传给 [postFinish] 的任务选择标记
     * @param levelId   关卡 id
     * @param item 关卡实体
     */
    public void showAdThenFinish(boolean needAdOverlay, String levelId, PuzzleItem item) {
        // The finish vibration starts at 0.5 s and runs 800 ms, so it ends at 1.3 s, before the 2 s
        // ad decision.
        new Handler(
                Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The vibration has its own handler and runs independently of the 2 s decision;
                // both are queued on the main looper by this call.
                GameUtils.vibrateOnFinish(fragmentRef.get().getContext(), 800L);
            }
        }, 500L);

        new Handler(
                Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ad-free users skip all interstitial events, and the finish layer appears 3 s
                // after this call (2 s + 1 s).
                if (GameUtils.isAdFree(fragmentRef.get().getActivity())) {
                    // No interstitial is shown on this path and nothing is logged; the chosen
                    // finish task simply follows.
                    postFinish(FinishLayer.this, needAdOverlay, levelId, item, 1000);
                } else {
                    // The cache state is logged with the placement name before the decision is
                    // made.
                    GameUtils.logEvent("has_ad_inter",Arrays.asList(Boolean.toString(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_game_finish"));
                    GameUtils.logEvent("ad_inter");

                    // If the interstitial is disabled or nothing is cached, no_fill is logged and
                    // the finish layer follows at about 3 s.
                    if (GameUtils.isAdFree(fragmentRef.get().getActivity()) || !AdManager.hasCachedInterstitial(AdConfig.getInterIdList()) || GameUtils.isAdFree(fragmentRef.get().getActivity())) {

                        // no_fill is logged right before the finish is queued, so every skipped
                        // show records one event.
                        GameUtils.logEvent("ad_inter_no_fill");
                        postFinish(FinishLayer.this, needAdOverlay, levelId, item, 1000);
                    } else {
                        // The finish layer is posted 100 ms after the show call rather than from
                        // onAdClosed, so it does not wait for the ad to close. It is posted at
                        // about 2.1 s.
                        AdManager.showInterstitialDirect(fragmentRef.get().getActivity(), AdConfig.getInterIdList(), new MediationCaller() {

                            @Override
                            public void onAdClick() {
                                // The click is logged with the placement name, separately from the
                                // impression events.
                                super.onAdClick();
                                GameUtils.logEvent("ad_inter_click", "ad_inter_game_finish");
                            }

                            @Override
                            public void onAdClosed(String unitId, int result) {
                                // onAdClosed only calls the empty MediationCaller body, so closing
                                // the ad neither triggers nor delays the finish layer.
                                super.onAdClosed(unitId, result);
                            }

                            @Override
                            public void onAdImpression(String unitId) {
                                super.onAdImpression(unitId);
                                // An impression logs two events: the generic show event tagged
                                // with the placement, and one named after the placement itself.
                                GameUtils.logEvent("ad_inter_show", "ad_inter_game_finish");
                                GameUtils.logEvent("ad_inter_game_finish");
                            }
                        });
                        // The finish task is the same one the other paths use; only its delay is
                        // shorter, 100 ms instead of 1000.
                        postFinish(FinishLayer.this, needAdOverlay, levelId, item, 100);
                    }
                }
            }
        }, 2000L);
    }
}
