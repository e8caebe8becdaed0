/*
 * Shows a reward dialog with a double button and a plain claim button. onCreate maps rewardCount,
 * compared against level sizes, to the configured coin reward for the count label. It starts
 * RewardAnimRunnable after one second and binds both buttons through ClickBinder to their
 * listeners. show uses the same immersive-flag wrap as CoinDialog, and dismiss drops the button
 * references.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AppConfig;

import app.game.LevelSizeTable;
import app.touch.ClickBinder;

import app.ui.base.BaseDialog;

public class DoubleClaimDialog extends BaseDialog {

    public BaseDialog.CancelCallback callback;
    /**
     * onCreate compares this against LevelSizeTable sizes to pick the reward it shows.
     */
    public int rewardCount;
    public LinearLayout doubleButton;
    public LinearLayout claimButton;
    public Activity activity;

    public DoubleClaimDialog(Activity activity, int rewardCount) {
        super(activity);
        this.activity = activity;
        this.rewardCount = rewardCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gd);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);

        TextView count = findViewById(R.id.a2s);
        // The default label shows rewardCount itself; it stays when the count equals
        // primarySizes[0].size or matches no size below.
        count.setText(" x" + rewardCount + " ");

        // The checks run in order, so if two entries share a size the earlier branch wins.
        // secondarySizes[0] is never checked, and secondarySizes[1] and primarySizes[1] both give
        // the level 1 reward. For example, a count equal to primarySizes[2].size or
        // secondarySizes[2].size shows " x" plus getLever_2_reward().
        if (rewardCount == LevelSizeTable.primarySizes[0].size) {
            // the first size keeps the plain count
        } else if (rewardCount == LevelSizeTable.secondarySizes[1].size) {
            count.setText(" x" + AppConfig.getIns().getLever_1_reward() + " ");

        } else if (rewardCount == LevelSizeTable.primarySizes[1].size) {
            count.setText(" x" + AppConfig.getIns().getLever_1_reward() + " ");

        } else if (rewardCount == LevelSizeTable.primarySizes[2].size || rewardCount == LevelSizeTable.secondarySizes[2].size) {
            count.setText(" x" + AppConfig.getIns().getLever_2_reward() + " ");

        } else if (rewardCount == LevelSizeTable.primarySizes[3].size || rewardCount == LevelSizeTable.secondarySizes[3].size) {
            count.setText(" x" + AppConfig.getIns().getLever_3_reward() + " ");

        } else if (rewardCount == LevelSizeTable.primarySizes[4].size || rewardCount == LevelSizeTable.secondarySizes[4].size) {
            count.setText(" x" + AppConfig.getIns().getLever_4_reward() + " ");

        } else if (rewardCount == LevelSizeTable.primarySizes[5].size || rewardCount == LevelSizeTable.secondarySizes[5].size) {
            count.setText(" x" + AppConfig.getIns().getLever_5_reward() + " ");

        }





        ((TextView) findViewById(R.id.gf)).setText(R.string.doubleclaim);

        doubleButton = findViewById(R.id.bq);
        claimButton = findViewById(R.id.a4i);

        ((ImageView) findViewById(R.id.ge)).setImageResource(R.drawable.ri_coin);
        findViewById(R.id.q6).setBackgroundResource(R.drawable.i1);

        // The no-argument Handler uses the looper of the thread running onCreate, so
        // RewardAnimRunnable runs there 1000 ms later.
        new Handler().postDelayed(new RewardAnimRunnable(this), 1000);
        // Each button gets its own ClickBinder, so a press scales it to 0.8 and only a release
        // calls its listener.
        new ClickBinder().bind(doubleButton, new RewardDoubleClaimListener(this));
        new ClickBinder().bind(claimButton, new RewardClaimListener(this));
    }


    @Override
    public void show() {

        // Same order as in CoinDialog: the immersive flags are set while the window is not
        // focusable, then super.show runs, then focus is returned.
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();


        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismiss both button fields are null, so code that reads them later has to expect
        // null.
        doubleButton = null;
        claimButton = null;
    }

}
