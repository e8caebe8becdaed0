/*
 * Cancelable dialog offering coins for watching a rewarded ad. It fills labels and an icon, posts
 * RewardAnimTask after one second, and binds the confirm button to HintAdConfirmListener and the
 * cancel button to DialogCloseCallback. AdRewardListener, which holds this dialog, later dismisses
 * it and reports to rewardListener, so that field must be set before an ad closes.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;

public class RewardDialog extends BaseDialog {

    public Activity activity;
    public LinearLayout cancelButton;
    public int coinCount;
    public LinearLayout confirmButton;
    public BaseDialog.CancelCallback rewardListener;

    public RewardDialog(Activity activity, int coinCount) {
        super(activity);
        this.activity = activity;
        this.coinCount = coinCount;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The button views are dropped on dismiss; anything reading confirmButton or cancelButton
        // afterwards sees null.
        this.confirmButton = null;
        this.cancelButton = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hf);
        setCancelable(true);
        ((TextView) findViewById(R.id.gf)).setText(R.string.ok);
        ((TextView) findViewById(R.id.a30)).setText(this.coinCount);
        this.confirmButton = (LinearLayout) findViewById(R.id.bq);
        this.cancelButton = (LinearLayout) findViewById(R.id.a4i);
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);
        findViewById(R.id.q6).setBackgroundResource(R.drawable.i3);
        // Runs once, 1000 ms after onCreate, on the looper of the thread that called onCreate.
        new Handler().postDelayed(new RewardAnimTask(this), 1000);
        new ClickBinder().bind(this.confirmButton, new HintAdConfirmListener(this));
        new ClickBinder().bind(this.cancelButton, new DialogCloseCallback(this));
    }

    @Override // android.app.Dialog
    public void show() {
        // shown without focus while the immersive flags are applied, then focus is restored
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.show();
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
