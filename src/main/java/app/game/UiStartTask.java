/*
 * Builds the puzzle's piece views from the view model once the image cache is ready. Pieces
 * outside the box get their saved position, rotation and shared group list, and box pieces are
 * shuffled. It then runs board layout, piece layout, depth ordering and progress display, in that
 * order, and hides the loading overlay.
 */
package app.game;

import com.calvofen.colorpuzzle.bean.PieceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * On the UI thread after the picture is cut: makes the piece views (in their saved places when
 * the game continues), fills the box, lays the board out and hides the loading overlay.
 */
public class UiStartTask implements Runnable {
    public final PuzzleFragment fragment;

    public UiStartTask(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The task may run after the fragment is torn down or detached, or before the cut images
        // exist; any of these ends it before any view is made.
        if (fragment.isDestroyed || fragment.getActivity() == null || fragment.imageCache == null) {
            return;
        }
        GameViewModel vm = fragment.gameViewModel;
        HashMap<Integer, ArrayList<PuzzlePiece>> groups = new HashMap<>();
        for (PieceItem item : vm.pieces) {
            // item.id indexes the cache's entries and outlines arrays, so every id must fall
            // within their length.
            PuzzlePiece piece = new PuzzlePiece(fragment.getActivity(), item, fragment.imageCache.entries[item.id],
                    fragment.imageCache.outlines[item.id], fragment.boardHelper.metrics);
            fragment.allPieces.add(piece);
            // Box pieces keep no saved position or group, so they skip both steps below.
            if (item.isInBox) {
                fragment.placedPieces.add(piece);
                continue;
            }
            piece.setX(item.x);
            piece.setY(item.y);
            piece.setRotation(item.rotation);
            // The first piece seen with a group id lends its own group list to the map. Each later
            // piece with that id joins that list and points at it, so all members end up sharing
            // one list.
            ArrayList<PuzzlePiece> group = groups.get(item.group);
            if (group == null) {
                groups.put(item.group, piece.group);
            } else {
                group.add(piece);
                piece.group = group;
            }
        }
        // The shuffle means the box order differs on each load.
        Collections.shuffle(fragment.placedPieces);
        // BoardLayoutTask is called directly rather than posted, so the board is laid out before
        // the pieces are.
        new BoardLayoutTask(fragment, fragment.getActivity(), fragment.allPieces.toArray(new PuzzlePiece[0])).run();
        fragment.pieceController.layoutPieces(fragment);
        fragment.refreshPieceDepth();
        fragment.progressBar.setProgress(vm.progress);
        new LoadingUiRunnable(fragment, false).run();
    }
}
