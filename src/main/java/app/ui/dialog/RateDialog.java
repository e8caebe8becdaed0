/*
 * Star-rating dialog. Tapping star n highlights stars 1 to n, stores "1" under "sp:rate:us" and
 * swaps the submit and message texts. Submit below five stars opens feedback; at five it opens the
 * app's store page, first through the store app and then on the web. AutoDismissHandler closes the
 * dialog 200 ms after cancel or submit and also runs a chain of step messages started in onCreate.
 * The fifth star pulses until dismiss().
 */
package app.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

import java.util.HashMap;
import java.util.Map;

public class RateDialog extends Dialog implements View.OnClickListener {

    public AutoDismissHandler handler;
    public ImageView star1, star2, star3, star4, star5;
    public TextView submitButton, messageText;
    public ImageView cancelButton;
    public BaseDialog.DialogCallback rateListener;
    public BaseDialog.CancelCallback cancelListener;
    public final Activity activity;
    public final Map<Integer, ImageView> starViews = new HashMap<>();
    /**
     * Starts at 5, so submitting without tapping a star takes the five-star store branch.
     */
    public int rating = 5;
    /** The endless pulse of the fifth star, cancelled in dismiss(). */
    public AnimatorSet starAnimator;

    public RateDialog(Activity activity) {
        // The content view is set here, but its child views are looked up in onCreate, so the view
        // fields stay null until the dialog is first created.
        super(activity, R.style.a6q);
        this.activity = activity;
        setContentView(R.layout.gc);
    }

    /**
     * Handles two message kinds: what 0 dismisses the dialog, and what 1 is a self-rescheduling
     * step whose arg1 counts up.
     */
    public class AutoDismissHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    dismiss();
                    break;
                case 1:
                    // Started with arg1 1 after 1000 ms, the chain runs steps 1 to 6 at 300 ms
                    // spacing, the last at about 2500 ms, and step 6 ends it here.
                    if(msg.arg1 > 5){
                        removeMessages(1);
                        return;
                    }
                    Message next = Message.obtain();
                    next.what = 1;
                    next.arg1 = msg.arg1 + 1;
                    handler.sendMessageDelayed(next,300);
                    break;
            }
        }
    }


    /**
     * Posts message 0, so dismiss() runs on the handler 200 ms later rather than inside the click.
     */
    public final void scheduleDismiss() {
        handler.sendEmptyMessageDelayed(0,200);
    }

    public final Intent buildStoreIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",url, activity.getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    /**
     * Stars numbered at or below the count get x3 and the rest x4: setRating(3) gives x3 to stars
     * 1 to 3 and x4 to stars 4 and 5. HashMap order does not matter because every entry is set.
     */
    public final void setRating(int stars) {
        rating = stars;
        for (Integer star: starViews.keySet()){
            if(star <= stars){
                starViews.get(star).setImageResource(R.drawable.x3);
            }else {
                starViews.get(star).setImageResource(R.drawable.x4);
            }
        }
        // Writes "1" on every star tap, whichever rating was chosen.
        PrefsHelper.putString(activity, "sp:rate:us", "1");
    }

    @Override
    public void dismiss() {
        // The star pulse stops, and pending dismiss and step messages are removed, so none fire
        // after the dialog is gone.
        super.dismiss();
        starAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stars 1 to 4 share the feedback button text and first message; only star 5 switches to
        // the submit text and second message.
        if (id == R.id.a03) {
            setRating(1);
            submitButton.setText(R.string.setting_feed_back);
            messageText.setText(R.string.rate_message_1);
        } else if (id == R.id.a04) {
            setRating(2);
            submitButton.setText(R.string.setting_feed_back);
            messageText.setText(R.string.rate_message_1);
        } else if (id == R.id.a05) {
            setRating(3);
            submitButton.setText(R.string.setting_feed_back);
            messageText.setText(R.string.rate_message_1);
        } else if (id == R.id.a06) {
            setRating(4);
            submitButton.setText(R.string.setting_feed_back);
            messageText.setText(R.string.rate_message_1);
        } else if (id == R.id.a07) {
            setRating(5);
            submitButton.setText(R.string.submit);
            messageText.setText(R.string.rate_message_2);
        } else if (id == R.id.hg) {
            if (cancelListener != null) {
                cancelListener.onResult(0, "");
            }
            scheduleDismiss();
        } else if (id == R.id.gh) {
            // Ratings 1 to 4 report onSecondary and open feedback; only rating 5 reports onPrimary
            // and goes to the store.
            if (rating < 5) {
                if (rateListener != null) {
                    rateListener.onSecondary();
                }
                GameUtils.openFeedback(activity);
                scheduleDismiss();
            } else {
                if (rateListener != null) {
                    rateListener.onPrimary();
                }
                scheduleDismiss();
                // 打开应用商店
                try {
                    Intent intent = buildStoreIntent("market://details");
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = buildStoreIntent("https://play.google.com/store/apps/details");
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        messageText = findViewById(R.id.message);
        star1 = findViewById(R.id.a03);
        star2 = findViewById(R.id.a04);
        star3 = findViewById(R.id.a05);
        star4 = findViewById(R.id.a06);
        star5 = findViewById(R.id.a07);
        starViews.put(1,star1);
        starViews.put(2,star2);
        starViews.put(3,star3);
        starViews.put(4,star4);
        starViews.put(5,star5);
        cancelButton = findViewById(R.id.hg);
        submitButton = findViewById(R.id.gh);
        handler = new AutoDismissHandler();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = 1;
        handler.sendMessageDelayed(msg,1000);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Kept in starAnimator so dismiss() can cancel it; the set's 2000 ms duration applies to
        // both scale animators.
        AnimatorSet animatorSet = starAnimator = new AnimatorSet();
        // Eighteen keyframes over 2000 ms sit about 118 ms apart, so the star grows to 1.2 at
        // about 118, 471 and 824 ms, then holds at 1.0 for roughly the last 1.06 s of each cycle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star5, "scaleX",
                new float[]{1f, 1.2f, 1.0f, 1.0f,1.2f, 1.0f, 1.0f,1.2f, 1.0f, 1.0f,1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star5, "scaleY",
                new float[]{1f, 1.2f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f,1.2f, 1.0f, 1.0f, 1.0f,1.0f,1.0f, 1.0f, 1.0f, 1.0f, 1.0f,1.0f});
        // The animators repeat without end, so the pulse stops only when dismiss() cancels the
        // set.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    @Override
    public void show(){
        // Same as NativeAdDialog.show(): unfocusable during super.show() with immersive flags,
        // then focusable again.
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
