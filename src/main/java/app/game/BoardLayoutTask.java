/*
 * Puts a PuzzleFragment's board on screen once it runs. It sizes and centres the square frame from
 * boardHelper's measured sizes, and applies the frame and original-picture options from
 * gameViewModel. It then gives each piece hit bounds and the shared touch listener, adds it to
 * boardLayout, and marks the game as playing. A second pass, posted one second later, compares
 * each piece with the target PuzzleProgress computes and locks those already in place. It reads
 * and writes the fragment's public fields directly, so boardHelper's widths must already be set
 * before it runs.
 */
package app.game;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.util.GameUtils;

public class BoardLayoutTask implements Runnable {

    /**
     * The fragment is held strongly until both this task and its delayed pass have run.
     */
    public final PuzzleFragment fragment;
    public final Activity activity;
    /**
     * The same array is walked twice, once to add the pieces and once in the delayed pass.
     */
    public final PuzzlePiece[] pieces;

    public BoardLayoutTask(PuzzleFragment fragment, Activity activity, PuzzlePiece[] pieces) {
        this.fragment = fragment;
        this.activity = activity;
        this.pieces = pieces;
    }

    /**
     * Lays out the board and adds the pieces. One second later it locks any piece already
     * within 10 of its target.
     */
    @Override
    public void run() {
        // Stops here when the fragment is destroyed or hidden, or the activity is finishing, so no
        // views are added.
        if (fragment.isDestroyed || fragment.isHidden() || activity.isFinishing())
            return;

        // With the pivot at the top-left corner, scaling the board keeps that corner fixed.
        fragment.boardLayout.setPivotX(0);
        fragment.boardLayout.setPivotY(0);
        RelativeLayout.LayoutParams boardFrameParams = (RelativeLayout.LayoutParams) fragment.boardFrame.getLayoutParams();
        // Both sides take markWidth, so the frame is always square whatever the content's aspect.
        boardFrameParams.width = fragment.boardHelper.markWidth;
        boardFrameParams.height = fragment.boardHelper.markWidth;
        // The square frame is offset by half the gap between content and mark. For example,
        // contentWidth 1080 and markWidth 900 give x 90.
        final float frameX = (fragment.boardHelper.contentWidth - fragment.boardHelper.markWidth) / 2f;
        // The vertical offset uses contentHeight with the same markWidth. Content 1920 high with
        // mark 900 gives y 510, and an odd gap such as 1921 gives 510.5, since dividing by 2f
        // keeps the fraction.
        final float frameY = (fragment.boardHelper.contentHeight - fragment.boardHelper.markWidth) / 2f;
        fragment.boardFrame.setX(frameX);
        fragment.boardFrame.setY(frameY);

        // updateBoardFrame(true) runs only when the frame option is on; with it off the frame
        // keeps whatever state it had.
        if (fragment.gameViewModel.showFrame) {
            fragment.updateBoardFrame(true);
        }

        if (fragment.gameViewModel.showOriginal) {
            // If arranging fails, a generic error toast is shown and layout continues.
            try {
                fragment.boardHelper.setMarkVisible(fragment,true);
            } catch (Exception e) {
                GameUtils.showToast(fragment.requireContext().getApplicationContext(), R.string.error_generic);
            }
        }

        // sizeCode is the same on every pass, so all pieces of one board get identical bounds.
        for (PuzzlePiece piece : pieces) {
            // hit bounds depend on the board's size code
            int sizeCode = fragment.gameViewModel.sizeIndex;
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

            // Every piece starts with the fragment's one shared pieceTouchListener; the delayed
            // pass swaps it only on the pieces it locks.
            piece.setOnTouchListener(fragment.pieceTouchListener);
            // Pieces are added in array order, so a later piece draws above an earlier one at the
            // same z.
            fragment.boardLayout.addView(piece);
        }
        // The layout is revealed only after the last piece is added.
        fragment.boardLayout.setVisibility(View.VISIBLE);

        // State 3 and the enabled container are set only after every piece is added.
        fragment.gameStatus = 3;
        fragment.gameContainer.isPlaying = true;

        //自动拼好提示区域，检查完毕之后给自动合并
        fragment.boardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PuzzlePiece piece : pieces) {
                    // The returned array holds the target x at index 0 and y at index 1. For a
                    // target of 200,300 and data of 195,308, both gaps are within 10 and the piece
                    // locks; a gap of 11 on either axis leaves it free.
                    float[] xy = PuzzleProgress.getTargetLocation(fragment, piece.data.id, fragment.gameViewModel, piece);
                    GameUtils.log("location 4444:"+xy[0]+"  "+xy[1]);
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
                        // requestLayout asks for a new layout pass after the lock, z and listener
                        // changes.
                        piece.requestLayout();
                    }
                }
            }
        },1000);
    }

}
