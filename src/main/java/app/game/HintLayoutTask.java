package app.game;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.util.Analytics;

public class HintLayoutTask implements Runnable {

    public final PuzzleFragment fragment;
    public final Activity activity;
    public final PuzzlePiece[] tips;

    public HintLayoutTask(PuzzleFragment fragment, Activity activity, PuzzlePiece[] tips) {
        this.fragment = fragment;
        this.activity = activity;
        this.tips = tips;
    }

    /**
     * Lays out the board and adds the tip pieces. One second later it locks any piece already
     * within 10 of its target.
     */
    @Override
    public void run() {
        final PuzzleFragment frag = this.fragment;
        // Stops here when the fragment is destroyed or hidden, or the activity is finishing, so no
        // views are added.
        if (frag.isDestroyed || frag.isHidden() || activity.isFinishing())
            return;

        // With the pivot at the top-left corner, scaling the board keeps that corner fixed.
        frag.boardLayout.setPivotX(0);
        frag.boardLayout.setPivotY(0);
        RelativeLayout.LayoutParams boardFrameParams = (RelativeLayout.LayoutParams) frag.boardFrame.getLayoutParams();
        boardFrameParams.width = frag.boardHelper.markWidth;
        boardFrameParams.height = frag.boardHelper.markWidth;
        // The square frame is offset by half the gap between origin and size. For example, originX
        // 1080 and size 900 give x 90.
        final float frameX = (frag.boardHelper.contentWidth - frag.boardHelper.markWidth) / 2f;
        final float frameY = (frag.boardHelper.contentHeight - frag.boardHelper.markWidth) / 2f;
        frag.boardFrame.setX(frameX);
        frag.boardFrame.setY(frameY);

        if (frag.gameViewModel.showFrame) {
            frag.updateBoardFrame(true);
        }

        if (frag.gameViewModel.showOriginal) {
            // If arranging fails, a generic error toast is shown and layout continues.
            try {
                frag.boardHelper.setMarkVisible(frag,true);
            } catch (Exception e) {
                Analytics.showToast(frag.requireContext().getApplicationContext(), R.string.error_generic);
            }
        }

        for (PuzzlePiece piece : tips) {
            // hit bounds depend on the board's size code
            int sizeCode = frag.gameViewModel.sizeIndex;
            // Every size code uses bounds (-3, -3, 3, 3, 6) except the sixth entry, which uses
            // (-2, -2, 2, 2, 5). Unmatched codes leave the piece's bounds untouched.
            if (sizeCode == LevelSizeTable.primarySizes[0].size || sizeCode == LevelSizeTable.secondarySizes[0].size) {
                piece.setHitBounds(-3, -3, 3, 3, 6);
            } else if (sizeCode == LevelSizeTable.primarySizes[1].size || sizeCode == LevelSizeTable.secondarySizes[1].size) {
                piece.setHitBounds(-3, -3, 3, 3, 6);
            }else if (sizeCode == LevelSizeTable.primarySizes[2].size || sizeCode == LevelSizeTable.secondarySizes[2].size) {
                piece.setHitBounds(-3, -3, 3, 3, 6);
            }else if (sizeCode == LevelSizeTable.primarySizes[3].size || sizeCode == LevelSizeTable.secondarySizes[3].size) {
                piece.setHitBounds(-3, -3, 3, 3, 6);
            }else if (sizeCode == LevelSizeTable.primarySizes[4].size || sizeCode == LevelSizeTable.secondarySizes[4].size) {
                piece.setHitBounds(-3, -3, 3, 3, 6);
            }else if (sizeCode == LevelSizeTable.primarySizes[5].size || sizeCode == LevelSizeTable.secondarySizes[5].size) {
                piece.setHitBounds(-2, -2, 2, 2, 5);
            }

            // Read from this.fragment, which is the same object as frag.
            piece.setOnTouchListener(fragment.pieceTouchListener);
            frag.boardLayout.addView(piece);
        }
        frag.boardLayout.setVisibility(View.VISIBLE);

        // State 3 and the enabled container are set only after every piece is added.
        frag.gameStatus = 3;
        frag.gameContainer.isPlaying = true;

        //自动拼好提示区域，检查完毕之后给自动合并
        frag.boardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PuzzlePiece piece : tips) {
                    float[] xy = PuzzleProgress.getTargetLocation(frag, piece.data.id, frag.gameViewModel, piece);
                    Analytics.log("location 4444:"+xy[0]+"  "+xy[1]);
                    float x = xy[0];
                    float y = xy[1];
                    // A piece within 10 of its target on both axes is locked and dropped to z 0.
                    // Its new listener replaces the piece touch listener and consumes nothing.
                    if (Math.abs(x - piece.data.x) <= 10 && Math.abs(y - piece.data.y) <= 10) {
                        piece.setLock(true);
                        piece.setZ(0);
                        piece.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        piece.requestLayout();
                    }
                }
            }
        },1000);
    }

}
