package app.game;

import android.view.View;

import com.calvofen.colorpuzzle.bean.AssetsItem;
import app.ui.dialog.DoubleRewardDialog;
import app.util.Analytics;

/**
 * Pushes the view model's progress to the bar and the label. It touches views, so it must run on
 * the main thread.
 */
public class ProgressUpdater implements Runnable {
    public final PuzzleFragment target;

    public ProgressUpdater(PuzzleFragment puzzleGameFragment) {
        this.target = puzzleGameFragment;
    }

    @Override
    public void run() {
        PuzzleFragment puzzleGameFragment = this.target;
        puzzleGameFragment.progressBar.setProgress(puzzleGameFragment.gameViewModel.progress);
        this.target.hiddenText.setText(this.target.gameViewModel.progress + "%");
        puzzleGameFragment = this.target;
        // Offers the reward dialog only once. adPending is set before showing, so later updates
        // past 50% do not open another. The dialog cannot be dismissed with back or an outside
        // touch.
        if (puzzleGameFragment.gameViewModel.completedCount >= LevelSizeTable.secondarySizes[0].size && puzzleGameFragment.gameViewModel.progress > 50 && !puzzleGameFragment.adPending) {
            puzzleGameFragment.adPending = true;
            AssetsItem prop = new AssetsItem();
            prop.setQuantity(2);
            prop.setType(1);
            DoubleRewardDialog dialog = new DoubleRewardDialog(puzzleGameFragment.getActivity(), prop, false);
            dialog.setCancelable(false);
            dialog.showHint = true;
            dialog.resultListener = new ProgressClaimListener(puzzleGameFragment);
            dialog.show();

            Analytics.logEvent("game_progress_show");
            this.target.progressRewardIcon.setVisibility(View.GONE);
        }
    }
}
