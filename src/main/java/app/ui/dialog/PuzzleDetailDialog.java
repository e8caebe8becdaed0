/*
 * Dialog showing one puzzle item in one of two modes, fixed by completed. A finished puzzle gets
 * its time, a size badge, share, download, restart and delete buttons, and an optional watermark;
 * an unfinished one gets its progress, its size and a continue button. onCreate fills the views
 * from puzzleItem and routes the button clicks to onClick, which logs an event per button and then
 * opens a sub-dialog, starts PuzzleFragment through continueGame, or runs removeWatermark. The
 * watermark state is kept in three places that the ad callbacks update together: the preference
 * prefKey+"_watermark", the showWatermark field and watermarkView's visibility. messageHandler
 * turns message codes into toasts or dismissal.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.colorpuzzle.widget.RadiuImageView;
import com.calvofen.config.AdConfig;
import com.calvofen.config.RequestClient;

import app.util.GameUtils;
import app.common.display.DensityUtils;
import app.util.TimeFormatter;
import app.base.toast.ToastUtils;
import app.game.LevelSizeTable;
import app.game.PuzzleFragment;
import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.game.data.ColorPreferences;
import app.game.listener.DataChangeListener;
import app.fragment.ActivityNavigator;
import app.game.prefs.PrefsHelper;
import app.game.share.ShareUtils;

import java.util.Arrays;

public class PuzzleDetailDialog extends Dialog implements
        android.view.View.OnClickListener
         {

    /**
     * onCreate gives it one of two backgrounds depending on completed.
     */
    public FrameLayout watermarkLayout;
    /**
     * Watermark image that also acts as the removal button; onCreate wires its click only in
     * completed mode while the watermark still applies.
     */
    public ImageView watermarkView;
    /**
     * Corner radius is 20 dp when completed and 0 otherwise; thumbView shows an image chosen by
     * puzzleItem.size.
     */
    public RadiuImageView coverView, thumbView;
    public ConstraintLayout shareLayout, completedLayout;
    public final Activity activity;
    /**
     * Chooses the layout built in onCreate, the cover source, and whether logged event names start
     * with completed_ or inprogress_.
     */
    public final boolean completed;
    /**
     * Source of the index, size, progress, costTime and other values shown in onCreate and put
     * into the bundle in continueGame.
     */
    public PuzzleItem puzzleItem;
    /**
     * Starts true. In completed mode onCreate resets it from the stored preference, and
     * removeWatermark does nothing once it is false.
     */
    public boolean showWatermark = true;
    /**
     * Taken from the constructor argument prefKey. It is the prefix of the watermark
     * preference key and is passed on to UnlockCoinDialog.
     */
    public final String prefKey;
    public final DataChangeListener callback;
    public final ProgressDialog loadingDialog;
    /**
     * Cancelable, so unlike ConfirmMessageDialog the back key can close it. The loading dialog is
     * only created here, and messageHandler closes it when it is showing.
     */
    public PuzzleDetailDialog(Activity activity, PuzzleItem puzzleItem,
                              String prefKey, boolean completed, DataChangeListener callback) {
        super(activity, R.style.a6q);
        this.activity = activity;
        this.puzzleItem = puzzleItem;
        this.completed = completed;
        this.prefKey = prefKey;
        this.callback = callback;
        loadingDialog = new ProgressDialog(activity);
        setCancelable(true);
    }


    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that constructs the
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler =new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message first closes the loading dialog if it is showing, whatever its code.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                // Both codes are forwarded as a SAVE_PICTURE_SUCESS message, so the success toast
                // and the dismissal happen in one place.
                case -10011:
                case 10011:
                    sendEmptyMessage(SAVE_PICTURE_SUCESS);
                    break;
                case SAVE_PICTURE_SUCESS:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.show(R.string.save_sucess);
                    dismiss();
                    break;
                case -1002:
                    dismiss();
                    break;
                case -1001:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;

                // Polls for a cached reward ad. Each miss reposts this message DELAY_TIME (200 ms)
                // later, and the first hit shows watermarkView. Polling ends only on a hit or when
                // dismiss() removes the pending message.
                case MESSAGE_LOAD_AD:
                    if (AdManager.hasCachedReward(
                            AdConfig.getRewardIdList())) {
                       watermarkView.setVisibility(View.VISIBLE);
                    } else {
                        sendEmptyMessageDelayed(MESSAGE_LOAD_AD, DELAY_TIME);
                    }
                    break;
                case 0:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private static final int MESSAGE_LOAD_AD = 6001;

    private static final int SAVE_PICTURE_SUCESS = 1001;

    /**
     * Milliseconds between MESSAGE_LOAD_AD polls.
     */
    private static final int DELAY_TIME = 200;
    /**
     * After closing, pending messages with codes 0, MESSAGE_LOAD_AD and 6002 are removed, so
     * queued polls do not run on a closed dialog, and then the handler is set to null. The null
     * check lets a second dismiss() call skip this cleanup. System.gc() only requests a
     * collection.
     */
    @Override
    public void dismiss(){
        super.dismiss();
        if (messageHandler != null){
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(MESSAGE_LOAD_AD);
            messageHandler.removeMessages(6002);
            messageHandler = null;
        }
        System.gc();
    }
    /**
     * Dispatches on the clicked view's id. The whole body is inside a try, so any exception from a
     * branch, including the cast in continueGame, is printed instead of propagating.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.w1) {
                GameUtils.logEvent("inprogress_continue_click");
                continueGame();
            }else if(id == R.id.w7) {
                if(completed) {
                    GameUtils.logEvent( "completed_restart_click");
                } else {
                    GameUtils.logEvent( "inprogress_restart_click");
                }
                // Restart asks for confirmation first. The listener gets this dialog, and the
                // popup-show event is logged only after show() returns.
                ConfirmMessageDialog dialog = new ConfirmMessageDialog(activity, activity.getString(R.string.confirm_restart));
                dialog.listener = new RestartConfirmListener(this);
                dialog.show();
                if(completed) {
                    GameUtils.logEvent( "completed_restart_popup_show");
                } else {
                    GameUtils.logEvent( "inprogress_restart_popup_show");
                }
            }else if(id == R.id.w9) {
               GameUtils.logEvent( "completed_share_click");
                ShareUtils.share(activity);
            }else if(id == R.id.w8) {
                GameUtils.logEvent( "completed_download_click");
                // The download dialog's callbacks only log events, and its cancel listener is an
                // empty lambda, so a call to it has no effect here.
                SaveImageDialog dialog = new SaveImageDialog(activity, puzzleItem);
                dialog.listener = new BaseDialog.DialogCallback() {
                    @Override
                    public void onPrimary() {
                        GameUtils.logEvent("completed_download_popup_save");
                    }

                    @Override
                    public void onSecondary() {
                        GameUtils.logEvent("completed_download_popup_nowatermark");
                    }

                    @Override
                    public void onClose() {

                    }
                };
                dialog.cancelListener = (code, type) -> {

                };
                dialog.show();
                GameUtils.logEvent(  "completed_download_popup_show");
            }else if(id == R.id.w4) {
               if(completed) {
                   GameUtils.logEvent( "completed_delete_click");
               } else {
                   GameUtils.logEvent( "inprogress_delete_click");
               }
                // Delete asks through a PromptDialog whose DeleteConfirmListener gets this dialog.
                PromptDialog dialog = new PromptDialog(activity, activity.getString(R.string.confirm_delete));
                dialog.listener = new DeleteConfirmListener(this);
                dialog.show();
                if(completed) {
                    GameUtils.logEvent( "completed_delete_popup_show");
                } else {
                    GameUtils.logEvent( "inprogress_delete_popup_show");
                }
            } else if(id == R.id.w_) {
                GameUtils.logEvent( "completed_watermark_click");
                removeWatermark();
            } else if(id == R.id.f8) {
                if(completed) {
                    GameUtils.logEvent( "completed_close");
                } else {
                    GameUtils.logEvent( "inprogress_close");
                }
                // f8 is visible only in completed mode and hg only in progress mode, so only
                // closing a finished puzzle's dialog bumps this count. For example, a stored 2
                // becomes 3, and a missing key counts as 0 and becomes 1.
                int num = PrefsHelper.getInt(getContext(), "gameSizePageExitShowAdCount", 0);
                PrefsHelper.putInt(getContext(), "gameSizePageExitShowAdCount", num+1);
                dismiss();
            } else if(id == R.id.hg) {
                if(completed) {
                    GameUtils.logEvent( "completed_close");
                } else {
                    GameUtils.logEvent( "inprogress_close");
                }
                dismiss();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this dialog, logs whether an interstitial is cached, then opens PuzzleFragment with
     * the item's saved state and is_continue set. The activity must implement ActivityNavigator;
     * otherwise the cast throws ClassCastException, which onClick catches and prints after this
     * dialog is already closed.
     */
    public final void continueGame() {
        dismiss();
        GameUtils.logEvent("has_ad_inter", Arrays.asList(Boolean.toString(
                AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_continue_click"));
        GameUtils.logEvent( "ad_inter");
        Bundle bundle = new Bundle();
        bundle.putString("LEVEL_SELECTED", puzzleItem.index);
        bundle.putString("parentType", puzzleItem.parentType);
        bundle.putString("picTag", puzzleItem.picTag);
        // The fragment is given a type one lower than the item stores; for example, type 1 is
        // passed as 0.
        bundle.putInt("LEVEL_TYPE", puzzleItem.type-1);
        bundle.putInt("LEVEL_SIZE", puzzleItem.size);
        // The item's status flag is what gets passed as the rotation setting.
        bundle.putBoolean("LEVEL_ROTATION", puzzleItem.status);
        bundle.putLong("costTime", puzzleItem.costTime);
        bundle.putInt("LEVEL_PROGRESS", puzzleItem.progress);
        bundle.putBoolean("is_continue", true);
        PuzzleFragment fragment = new PuzzleFragment();
        fragment.setArguments(bundle);
        ((ActivityNavigator)activity).addFragment(fragment);
    }

    /**
     * Acts only while showWatermark is true. With a cached reward ad, it opens an UnlockCoinDialog
     * whose confirm plays the reward video. Without one, it logs a no-fill, then either shows the
     * fallback interstitial or a loading toast, and requests both ad kinds so a later tap can find
     * one.
     */
    public final void removeWatermark() {
        if (showWatermark) {
            GameUtils.logEvent("ad_reward");
            if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                try {
                    UnlockCoinDialog unlockDialog = new UnlockCoinDialog(activity, activity.getResources().getString(R.string.remove_watermark_tips), prefKey,false);
                    unlockDialog.showAd = false;
                    unlockDialog.unlockCallback = new BaseDialog.DialogCallback() {
                        @Override
                        public void onClose() {
                            GameUtils.logEvent("completed_watermark_popup_close");
                        }

                        @Override
                        public void onPrimary() {
                            GameUtils.logEvent("completed_watermark_popup_confirm");
                            AdManager.showRewardVideoFallback(
                                    activity,
                                    AdConfig.getRewardIdList(),
                                    new MediationCaller() {
                                        @Override
                                        public void onAdImpression(String unitId) {
                                            super.onAdImpression(unitId);
                                            GameUtils.logEvent("ad_reward_show");
                                            GameUtils.logEvent("ad_reward_completed_nowatermark");
                                        }

                                        @Override
                                        public void onAdClick() {
                                            super.onAdClick();
                                            GameUtils.logEvent("ad_reward_click", "ad_reward_completed_nowatermark");
                                        }

                                        @Override
                                        public void onAdClosed(String unitId, int closeReason) {
                                            super.onAdClosed(unitId, closeReason);
                                            // Only a closeReason of 1 clears the watermark.
                                            // Storing false under prefKey+"_watermark" makes later
                                            // dialogs for this key start without it, and the field
                                            // and view are updated for this dialog.
                                            if (closeReason == 1) {
                                                PrefsHelper.putBoolean(activity,  prefKey+"_watermark", false);
                                                showWatermark = false;
                                                watermarkView.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onSecondary() {}

                    };
                    unlockDialog.show();
                    GameUtils.logEvent( "completed_watermark_popup_show");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                GameUtils.logEvent(  "ad_reward_no_fill");
                if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                    GameUtils.logEvent( "ad_inter_reward_fill");
                    AdManager.showInterstitialDirect(
                            activity, AdConfig.UNIT_INTER_REWARD_FILL, new MediationCaller(){
                                @Override
                                public void onAdClosed(String unitId,  int closeType) {
                                    super.onAdClosed(unitId, closeType);
                                    // The fallback interstitial clears the watermark on any close,
                                    // without checking the close type.
                                    PrefsHelper.putBoolean(activity,  prefKey+"_watermark", false);
                                    showWatermark = false;
                                    watermarkView.setVisibility(View.GONE);
                                }
                            }
                    );
                } else {
                    // No ad is ready, so a toast is shown and the watermark stays.
                    ToastUtils.show(R.string.video_loading);
                }
                // These loads run on every no-fill path, including after the interstitial was
                // shown, so a later tap may find a reward ad.
                AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
                AdManager.loadRewardFillInterstitial(activity);
            }
        }
    }


    /**
     * The window fills the screen and is centered. The thumbnail, cover, native ad and click
     * listeners are set up before the mode-specific branch below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        coverView = findViewById(R.id.w5);
        thumbView = findViewById(R.id.w3);
        // The size is matched against primarySizes and then secondarySizes, and the first match wins. A size
        // in both tables gets the primarySizes image, and no match keeps the layout's default image.
        if (puzzleItem.size== LevelSizeTable.primarySizes[0].size) {
            thumbView.setImageResource(R.mipmap.cxw9);
        } else if (puzzleItem.size == LevelSizeTable.primarySizes[1].size) {
            thumbView.setImageResource(R.mipmap.s6);
        } else if (puzzleItem.size == LevelSizeTable.primarySizes[2].size) {
            thumbView.setImageResource(R.mipmap.lc72);
        } else if (puzzleItem.size == LevelSizeTable.primarySizes[3].size) {
            thumbView.setImageResource(R.mipmap.ql79);
        } else if (puzzleItem.size == LevelSizeTable.primarySizes[4].size) {
            thumbView.setImageResource(R.mipmap.s1);
        } else if (puzzleItem.size == LevelSizeTable.primarySizes[5].size) {
            thumbView.setImageResource(R.mipmap.rp5);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[0].size) {
            thumbView.setImageResource(R.mipmap.cxw9);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[1].size) {
            thumbView.setImageResource(R.mipmap.sq3);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[2].size) {
            thumbView.setImageResource(R.mipmap.sh7);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[3].size) {
            thumbView.setImageResource(R.mipmap.jq1);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[4].size) {
            thumbView.setImageResource(R.mipmap.cxw8);
        } else if (puzzleItem.size == LevelSizeTable.secondarySizes[5].size) {
            thumbView.setImageResource(R.mipmap.s5);
        }
        // A finished puzzle loads its image from getDataPath, and an unfinished one loads the
        // cover for its stored cover version. Both show the launcher icon while loading and on
        // error.
        if(completed) {
            Glide.with(activity).load(RequestClient.getDataPath(""+puzzleItem.index))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(coverView);
        } else {
            Glide.with(activity).load(RequestClient.getCover(""+puzzleItem.index, ColorPreferences.getCoverVersion(""+puzzleItem.index)))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(coverView);
        }
        // 500 ms after onCreate, the cover's parent is asked to lay out again, by which time the
        // asynchronous Glide load may have set an image.
        coverView.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.getParent().requestLayout();
            }
        }, 500L);
        // Ad-free or VIP users get the ad container hidden with INVISIBLE, which keeps its space
        // in the layout. Other users get a native ad placed in cr, with its layout picked by
        // PackageUtils.isRussia.
        if (GameUtils.isAdFree(getContext()) || GameUtils.isVip(getContext())) {
            findViewById(R.id.q3).setVisibility(View.INVISIBLE);
        } else {
            if(PackageUtils.isRussia) {
                AdManager.showNative(activity, (FrameLayout) findViewById(R.id.cr), R.layout.hl);
            } else {
                AdManager.showNative(activity, (FrameLayout) findViewById(R.id.cr), R.layout.d9);
            }
        }

        watermarkView = findViewById(R.id.w_);
        watermarkLayout = findViewById(R.id.w6);
        shareLayout = findViewById(R.id.qd);
        completedLayout = findViewById(R.id.qg);
        TextView continueButton = findViewById(R.id.w1);
        TextView shareButton = findViewById(R.id.w9);
        TextView downloadButton = findViewById(R.id.w8);
        // All of these buttons share onClick. The watermark view is registered later, and only in
        // completed mode while it is shown.
        continueButton.setOnClickListener(this);
        findViewById(R.id.w8).setOnClickListener(this);
        findViewById(R.id.w9).setOnClickListener(this);
        findViewById(R.id.w7).setOnClickListener(this);
        findViewById(R.id.w4).setOnClickListener(this);
        findViewById(R.id.hg).setOnClickListener(this);
        findViewById(R.id.f8).setOnClickListener(this);

        ConstraintLayout layout = findViewById(R.id.py);
        TextView timeTextView = findViewById(R.id.a3e);
        TextView percentTextView =findViewById(R.id.a3_);
        TextView sizeTextView = findViewById(R.id.a3a);
        TextView titleTextView = findViewById(R.id.a3f);
        ImageView sizeBadge = findViewById(R.id.yz);
        LinearLayout contentLayout = findViewById(R.id.q2);
        // The cast needs contentLayout's parent to be a LinearLayout; the margins set below depend
        // on the mode.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();

        if(completed) {
            layoutParams.leftMargin = DensityUtils.dpToPx(activity, 20);
            layoutParams.rightMargin= DensityUtils.dpToPx(activity, 20);
            contentLayout.setLayoutParams(layoutParams);
            coverView.setRadius(DensityUtils.dpToPx(activity, 20));
            thumbView.setRadius(DensityUtils.dpToPx(activity,20));
            watermarkLayout.setBackgroundResource(R.drawable.jf);
            shareLayout.setVisibility(View.VISIBLE);
            completedLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.f8).setVisibility(View.VISIBLE);
            findViewById(R.id.hg).setVisibility(View.GONE);
            titleTextView.setText("");
            titleTextView.setTextColor(activity.getResources().getColor(R.color.wg));
            layout.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            timeTextView.setText(TimeFormatter.format(puzzleItem.costTime));
            // A missing preference counts as true, so a finished puzzle shows the watermark until
            // an ad flow stores false. Ad-free users never get it.
            if (PrefsHelper.getBoolean(
                    activity,  prefKey+"_watermark", true)
                    && !GameUtils.isAdFree(getContext())) {
                showWatermark = true;
                watermarkView.setVisibility(View.VISIBLE);
                watermarkView.setOnClickListener(this);
            } else {
                showWatermark = false;
                watermarkView.setVisibility(View.GONE);
            }

            // The badge is chosen in the same lookup order as the thumbnail, and an unmatched size
            // keeps the layout's default badge.
            sizeBadge.setVisibility(View.VISIBLE);
            if (puzzleItem.size== LevelSizeTable.primarySizes[0].size) {
                sizeBadge.setImageResource(R.mipmap.i);
            } else if (puzzleItem.size == LevelSizeTable.primarySizes[1].size) {
                sizeBadge.setImageResource(R.mipmap.o);
            } else if (puzzleItem.size == LevelSizeTable.primarySizes[2].size) {
                sizeBadge.setImageResource(R.mipmap.ai);
            } else if (puzzleItem.size == LevelSizeTable.primarySizes[3].size) {
                sizeBadge.setImageResource(R.mipmap.second_x6);
            } else if (puzzleItem.size== LevelSizeTable.primarySizes[4].size) {
                sizeBadge.setImageResource(R.mipmap.hj);
            } else if (puzzleItem.size == LevelSizeTable.primarySizes[5].size) {
                sizeBadge.setImageResource(R.mipmap.jr);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[0].size) {
                sizeBadge.setImageResource(R.mipmap.i);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[1].size) {
                sizeBadge.setImageResource(R.mipmap.m);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[2].size) {
                sizeBadge.setImageResource(R.mipmap.ah);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[3].size) {
                sizeBadge.setImageResource(R.mipmap.ve);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[4].size) {
                sizeBadge.setImageResource(R.mipmap.k);
            } else if (puzzleItem.size == LevelSizeTable.secondarySizes[5].size) {
                sizeBadge.setImageResource(R.mipmap.v);
            }
        } else {

            // In progress mode, watermarkView is hidden and has no click listener, while
            // showWatermark keeps its default of true.
            layoutParams.leftMargin = DensityUtils.dpToPx(activity, 40);
            layoutParams.rightMargin= DensityUtils.dpToPx(activity, 40);
            contentLayout.setLayoutParams(layoutParams);
            watermarkView.setVisibility(View.GONE);
            coverView.setRadius(DensityUtils.dpToPx(activity, 0));
            thumbView.setRadius(DensityUtils.dpToPx(activity,0));
            watermarkLayout.setBackgroundResource(R.mipmap.jb);
            shareLayout.setVisibility(View.GONE);
            completedLayout.setVisibility(View.GONE);
            findViewById(R.id.f8).setVisibility(View.GONE);
            findViewById(R.id.hg).setVisibility(View.VISIBLE);
            titleTextView.setTextColor(activity.getResources().getColor(R.color.uy));
            sizeBadge.setVisibility(View.GONE);
            titleTextView.setText(R.string.continue_page_title);
            // Shows the size with an x prefix; for example, size 6 is shown as "x6".
            sizeTextView.setText("x"+puzzleItem.size);
            // Progress is clamped to 1..99 for display: 100 or more shows "99%", below 1 shows
            // "1%", and 37 shows "37%".
            if(puzzleItem.progress >= 100) {
                percentTextView.setText("99%");
            } else {
                if(puzzleItem.progress < 1) {
                    percentTextView.setText("1%");
                } else {
                    percentTextView.setText(""+puzzleItem.progress+"%");
                }
            }
            timeTextView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }

    }
    /**
     * Same show sequence as ConfirmMessageDialog: the window is added unfocusable with the
     * immersive flags set, then made focusable after super.show().
     */
    @Override
    public void show() {
        if(getWindow() != null) {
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
