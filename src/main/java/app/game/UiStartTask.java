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
        PuzzleFragment f = fragment;
        if (f.isDestroyed || f.getActivity() == null || f.imageCache == null) {
            return;
        }
        GameViewModel vm = f.gameViewModel;
        HashMap<Integer, ArrayList<PuzzlePiece>> groups = new HashMap<>();
        for (PieceItem item : vm.pieces) {
            PuzzlePiece piece = new PuzzlePiece(f.getActivity(), item, f.imageCache.entries[item.id],
                    f.imageCache.outlines[item.id], f.boardHelper.metrics);
            f.allPieces.add(piece);
            if (item.isInBox) {
                f.placedPieces.add(piece);
                continue;
            }
            piece.setX(item.x);
            piece.setY(item.y);
            piece.setRotation(item.rotation);
            ArrayList<PuzzlePiece> group = groups.get(item.group);
            if (group == null) {
                groups.put(item.group, piece.group);
            } else {
                group.add(piece);
                piece.group = group;
            }
        }
        Collections.shuffle(f.placedPieces);
        new HintLayoutTask(f, f.getActivity(), f.allPieces.toArray(new PuzzlePiece[0])).run();
        f.pieceController.layoutPieces(f);
        f.refreshPieceDepth();
        f.progressBar.setProgress(vm.progress);
        new LoadingUiRunnable(f, false).run();
    }
}
