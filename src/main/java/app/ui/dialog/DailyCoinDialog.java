/*
 * Full-screen, non-cancelable daily reward dialog showing the daily coin amount from AppConfig,
 * using the VIP amount for VIP users. It offers a double-claim button and a plain claim button,
 * each bound through ClickBinder to a listener class that holds this dialog. The ad callbacks read
 * rewardListener when an ad closes, so callers must set it before any ad is shown.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AppConfig;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;
import app.util.GameUtils;

public class DailyCoinDialog extends BaseDialog {

    public Activity activity;
    public LinearLayout claimButton;
    public FrameLayout doubleButton;
    public BaseDialog.CancelCallback rewardListener;

    public DailyCoinDialog(Activity activity, String title, String message) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.claimButton = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b6);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        TextView countText = (TextView) findViewById(R.id.a2s);
        // The amount is chosen once at creation; a change of VIP status while the dialog is open
        // is not reflected.
        if (GameUtils.isVip(this.activity)) {
            // Spaces pad the amount on both sides, e.g. 50 displays as " x50 ".
            countText.setText(" x" + AppConfig.getIns().getDaily_coins_vip() + " ");
        } else {
            countText.setText(" x" + AppConfig.getIns().getDaily_coins() + " ");
        }
        this.doubleButton = (FrameLayout) findViewById(R.id.q6);
        this.claimButton = (LinearLayout) findViewById(R.id.a4i);
        new ClickBinder().bind(this.doubleButton, new DailyDoubleClaimListener(this));
        new ClickBinder().bind(this.claimButton, new DailyCoinClaimListener(this));
    }
}
