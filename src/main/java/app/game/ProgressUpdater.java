package app.game;

import android.view.View;

import com.calvofen.colorpuzzle.bean.AssetsItem;
import app.ui.dialog.DoubleRewardDialog;
import app.util.GameUtils;

/**
 * Pushes the view model's progress to the bar and the label. It touches views, so it must run on
 * the main thread.
 */
public class ProgressUpdater implements Runnable {
    public final PuzzleFragment fragment;

    public ProgressUpdater(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar.setProgress(fragment.gameViewModel.progress);
        this.fragment.progressText.setText(this.fragment.gameViewModel.progress + "%");
        // Offers the reward dialog only once. progressRewardOffered is set before showing, so
        // later updates past 50% do not open another. The dialog cannot be dismissed with back or
        // an outside touch.
        if (fragment.gameViewModel.completedCount >= LevelSizeTable.secondarySizes[0].size && fragment.gameViewModel.progress > 50 && !fragment.progressRewardOffered) {
            fragment.progressRewardOffered = true;
            AssetsItem prop = new AssetsItem();
            prop.setQuantity(2);
            prop.setType(1);
            DoubleRewardDialog dialog = new DoubleRewardDialog(fragment.getActivity(), prop, false);
            dialog.setCancelable(false);
            dialog.showHint = true;
            dialog.resultListener = new ProgressClaimListener(fragment);
            dialog.show();

            GameUtils.logEvent("game_progress_show");
            this.fragment.progressRewardIcon.setVisibility(View.GONE);
        }
    }
}
