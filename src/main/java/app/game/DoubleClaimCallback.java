/*
 * Handles the end of the double-claim dialog. onResult looks up the reward for the puzzle's size,
 * adds the coins through GameUtils, and starts the finish layer's coin animation and a sound. It
 * relies on FinishLayer to have found coinAnimation and to hold the fragment reference, and it
 * checks both for null before using them.
 */
package app.game;

import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.config.AppConfig;

import app.manager.SoundManager;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

/**
 * Grants the level-complete coins of DoubleClaimDialog: the reward of the puzzle size, twice that
 * after the video (result 2). The coin animation then plays; CoinAnimListener refreshes the count.
 */
public class DoubleClaimCallback implements BaseDialog.CancelCallback {
    /**
     * Needed for coinAnimation and fragmentRef, which showFinish fills before creating this
     * callback.
     */
    public final FinishLayer host;
    public final PuzzleItem item;

    public DoubleClaimCallback(FinishLayer host, PuzzleItem item) {
        this.host = host;
        this.item = item;
    }

    /** The coins DoubleClaimDialog shows for this size: lever_N_reward for table entry N, else the size itself. */
    public static int rewardFor(int size) {
        AppConfig config = AppConfig.getIns();
        // Index 0 is never returned from the loop, because the loop starts at 1. A size matching
        // table entry 0, or no entry at all, falls through to return the size itself.
        int[] rewards = {size, config.getLever_1_reward(), config.getLever_2_reward(), config.getLever_3_reward(),
                config.getLever_4_reward(), config.getLever_5_reward()};
        for (int i = 1; i < rewards.length; i++) {
            // A match in either table at index i gives the same lever reward; for example, a size
            // equal to secondarySizes[2].size returns getLever_2_reward().
            if (size == LevelSizeTable.primarySizes[i].size || size == LevelSizeTable.secondarySizes[i].size) {
                return rewards[i];
            }
        }
        return size;
    }

    @Override
    public void onResult(int code, String detail) {
        int reward = rewardFor(item.size);
        // Code 2 doubles the reward, so a lever reward of 50 grants 100. Any other code, a plain
        // dismiss included, still grants 50.
        GameUtils.addCoins(code == 2 ? reward * 2 : reward);
        if (host.coinAnimation != null) {
            host.coinAnimation.setVisibility(View.VISIBLE);
            host.coinAnimation.playAnimation();
        }
        PuzzleFragment fragment = host.fragmentRef.get();
        // The sound is skipped when the fragment has been cleared or is no longer attached to a
        // context; the coins were already added above.
        if (fragment != null && fragment.getContext() != null) {
            SoundManager.getInstance().playSound(fragment.getContext(), R.raw.h);
        }
    }
}
