/*
 * Shows a full-screen offer to double a reward, whose claim button plays a rewarded video ad.
 * onCreate reads the showHint and cancelable fields, so set them before the dialog is first shown.
 * An intro Lottie animation plays first; when it ends, a second animation starts and the claim
 * button begins its own animation. Claiming either hands a RewardAdListener bound to this dialog
 * to AdManager, or, when no ad is cached, shows a loading toast and requests one. The wz button
 * closes the dialog and reports result 0 to resultListener.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.AssetsItem;
import com.calvofen.config.AdConfig;

import java.util.Arrays;

import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

public class DoubleRewardDialog extends Dialog {

    /**
     * Read only in onCreate, where it decides whether tapping the dimmed background closes the
     * dialog; it defaults to true.
     */
    public boolean cancelable =true;
    public final Activity activity;
    public TextView doubleText;

    /**
     * Notified only through dismissAndReport, so closing by a background tap or the back key
     * reports nothing.
     */
    public BaseDialog.CancelCallback resultListener;
    /**
     * Only onCreate reads this to show or hide doubleText, so a change after the dialog has been
     * created has no effect on visibility.
     */
    public boolean showHint =false;

    public DoubleRewardDialog(Activity activity, AssetsItem coinAssets, boolean hasVideo) {
        super(activity, R.style.a6q);
        this.activity = activity;
    }

    /**
     * Dismisses first and then passes the result with a null second argument; a null listener is
     * skipped, so the dialog still closes.
     */
    public static void dismissAndReport(DoubleRewardDialog dialog, int result) {
            dialog.dismiss();
             if (dialog.resultListener != null) {
                 dialog.resultListener.onResult(result, null);
             }
    }

    /**
     * The superclass flag governs the back key and outside touches, while the field governs the
     * background click listener. That listener is attached in onCreate, so the field only matters
     * if it is set before the first show.
     */
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    /**
     * The window is made non-focusable while it is added, so the immersive flags take effect
     * before the dialog gains focus. The flag is cleared right after, so the dialog can take
     * input.
     */
    public void show() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();
        if (this.getWindow() != null) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bv);
        // Filling the screen lets the j4 background view cover everything, so it can serve as the
        // tap-to-close area.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.doubleText = findViewById(R.id.x0);
        if (showHint) {
            doubleText.setVisibility(View.VISIBLE);
        } else {
            doubleText.setVisibility(View.GONE);
        }

        final View parentView =  findViewById(R.id.j4);
        // On the 0 to 255 scale, 80 gives about 31 percent opacity, since 80 / 255 ≈ 0.31.
        parentView.getBackground().setAlpha(80);//0~255透明度值
        findViewById(R.id.q6).setBackgroundResource(R.drawable.hw);
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);

        // The listener is attached only if cancelable was true when the dialog was created; a
        // later change does not add or remove it.
        if (this.cancelable) {
            parentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DoubleRewardDialog.this.dismiss();
                }
            });
        }

        findViewById(R.id.wz).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DoubleRewardDialog.dismissAndReport(DoubleRewardDialog.this, 0);
            }
        });

        ((TextView) findViewById(R.id.gf)).setText(R.string.doubleclaim);
        final View claimView = findViewById(R.id.bq);
        LottieAnimationView lottie = this.findViewById(R.id.xc);
        // Only onAnimationEnd does work: it starts the hb animation and calls
        // GameUtils.animateView on the claim button with 2500 and -1.
        Animator.AnimatorListener endListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                ((LottieAnimationView)findViewById(R.id.hb)).playAnimation();
                GameUtils.animateView(claimView,2500,-1);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        };

        // The listener is added before playAnimation so the end of the intro animation cannot be
        // missed.
        lottie.addAnimatorListener(endListener);
        lottie.playAnimation(); //启动播放

        claimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second event records the cache state as the string "true" or "false",
                // followed by the placement name "ad_reward_progress_doubleclaim".
                GameUtils.logEvent("ad_reward");
                GameUtils.logEvent("has_ad_reward", Arrays.asList(Boolean.toString(AdManager.hasCachedReward(AdConfig.getRewardIdList())),"ad_reward_progress_doubleclaim"));

                // With no cached ad, the tap only triggers a load and returns, so the user must
                // tap again once an ad is ready.
                if(!AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                    GameUtils.logEvent("ad_reward_no_fill");
                    Toast.makeText(activity, R.string.video_loading, Toast.LENGTH_SHORT).show();
                    AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
                    return;
                } else {
                    // The dialog stays open here; RewardAdListener receives this dialog and
                    // handles the ad's outcome.
                    AdManager.showRewardVideoFallback(activity, AdConfig.getRewardIdList(), new RewardAdListener(DoubleRewardDialog.this));
                    return;
                }

            }
        });
    }

}
