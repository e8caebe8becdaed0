/*
 * Holds the two fixed size ladders for levels and, as an instance, runs the piece box. Box pieces
 * sit in fragment.placedPieces in slot order, and layoutPieces turns that order, scrollOffset and
 * the board zoom into board-space positions. A drag calls startDrag and then endDrag on the drop,
 * which either reinserts a lone piece at the slot under it or calls join. join snaps a group onto
 * its targets or merges it with a neighbour, recounts the locked pieces into the view model, and
 * calls finish once all of them are home.
 */
package app.game;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.PuzzleItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.event.PuzzleItemUpdateEvent;

/**
 * The board sizes (piece count as rows x columns, one table for picTag "2" and one for the other
 * pictures), and, as an instance, the piece box: the strip of loose pieces under (portrait) or
 * beside (landscape) the board, with dragging, snapping onto the target and joining neighbours.
 */
public class LevelSizeTable {
    public static class LevelSize {
        public final int size;
        public final int rows;
        public final int columns;

        public LevelSize(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
            // size is the piece count, so 7 x 7 gives 49.
            this.size = rows * columns;
        }
    }

    /** The sizes of picTag "2" pictures. */
    public static final LevelSize[] primarySizes = {new LevelSize(4, 4), new LevelSize(5, 5),
            new LevelSize(7, 7), new LevelSize(9, 9), new LevelSize(11, 11), new LevelSize(13, 13)};
    /** The sizes of every other picture. */
    public static final LevelSize[] secondarySizes = {new LevelSize(4, 4), new LevelSize(6, 6),
            new LevelSize(8, 8), new LevelSize(10, 10), new LevelSize(12, 12), new LevelSize(14, 14)};

    public static LevelSize[] getSizes(String picTag) {
        return "2".equals(picTag) ? primarySizes : secondarySizes;
    }

    /** The size with this piece count; a count no table has gets the nearest square grid. */
    public static LevelSize sizeOf(int pieceCount) {
        // Both tables are searched, primary first, so a count that both hold, such as 16, resolves
        // to the 4 x 4 entry either way.
        for (LevelSize[] table : new LevelSize[][]{primarySizes, secondarySizes}) {
            for (LevelSize size : table) {
                if (size.size == pieceCount) {
                    return size;
                }
            }
        }
        // Fallback example: 30 pieces gives round(5.48) = 5, a 5 x 5 grid of 25 pieces; a count of
        // 0 or 1 is raised to 2 x 2.
        int side = Math.max(2, (int) Math.round(Math.sqrt(pieceCount)));
        return new LevelSize(side, side);
    }

    /** A screen point as a point of the board layout, whose pivot is its top-left corner. */
    public static PointF toBoardPoint(PuzzleFragment fragment, View container, View board, float rawX, float rawY) {
        int[] loc = new int[2];
        container.getLocationOnScreen(loc);
        // A zero scale is taken as 1, so nothing divides by zero before the board has been scaled.
        float scale = board.getScaleX() == 0 ? 1 : board.getScaleX();
        return new PointF((rawX - loc[0] - board.getX()) / scale, (rawY - loc[1] - board.getY()) / scale);
    }

    /** 1 = portrait: the box is a strip along the bottom; otherwise along the right side. */
    public final int orientation;
    /**
     * 88 dp in pixels: the thickness of the strip and the length of each slot along it.
     */
    public final int boxSize;
    /**
     * The on-screen size of a piece in the box, which leaves a fifth of the slot free.
     */
    public final float cellSize;
    /**
     * Strip scroll in screen px; every run of layoutPieces clamps it between minScrollOffset and
     * 0.
     */
    public float scrollOffset = 0;
    public Float lastPosition;
    /**
     * Index of the empty slot held open for a dragged piece; MAX_VALUE means there is no gap.
     */
    public int draggedBottomId = Integer.MAX_VALUE;
    public float contentLength;

    public LevelSizeTable(Context context, int orientation) {
        this.orientation = orientation;
        this.boxSize = (int) (88 * context.getResources().getDisplayMetrics().density);
        this.cellSize = boxSize * 0.8f;
    }

    private float stripLength(PuzzleFragment fragment) {
        return orientation == 1 ? fragment.gameContainer.getWidth() : fragment.gameContainer.getHeight();
    }

    public float minScrollOffset(PuzzleFragment fragment) {
        // This is negative by the overflow when the content is longer than the strip, and 0
        // otherwise, so a short strip never scrolls. Example: 10 pieces of 264 px on a 1080 px
        // strip give -1560.
        return Math.min(0, stripLength(fragment) - contentLength);
    }

    /** Lays the box pieces out over the strip, one box cell each on screen at any zoom. */
    public void layoutPieces(PuzzleFragment fragment) {
        List<PuzzlePiece> pieces = fragment.placedPieces;
        // One extra slot is counted while a gap is held open for a drag.
        contentLength = boxSize * (pieces.size() + (draggedBottomId == Integer.MAX_VALUE ? 0 : 1));
        scrollOffset = Math.max(minScrollOffset(fragment), Math.min(0, scrollOffset));
        float zoom = fragment.boardLayout.getScaleX() == 0 ? 1 : fragment.boardLayout.getScaleX();
        // The strip's centre line, half a box in from the far edge of the container.
        float across = (orientation == 1 ? fragment.gameContainer.getHeight() : fragment.gameContainer.getWidth()) - boxSize / 2f;
        for (int i = 0; i < pieces.size(); i++) {
            PuzzlePiece piece = pieces.get(i);
            // Pieces at or past the gap move on by one slot, which leaves the gap empty.
            int slot = i >= draggedBottomId ? i + 1 : i;
            float along = scrollOffset + boxSize * (slot + 0.5f);
            float cx = orientation == 1 ? along : across;
            float cy = orientation == 1 ? across : along;
            ZoomController.Metrics metrics = piece.metrics;
            // The slot centre is converted from screen to board space and the pivot is subtracted,
            // so the bitmap centre lands on the slot centre; scaling about that pivot then keeps
            // it there.
            float x = (cx - fragment.boardLayout.getX()) / zoom - metrics.pivotX;
            float y = (cy - fragment.boardLayout.getY()) / zoom - metrics.pivotY;
            // Dividing by the full bitmap width and by the zoom makes the piece show cellSize wide
            // on screen at any board scale; setScale also multiplies in the piece's base scale.
            piece.setScale(cellSize / (metrics.cellWidth + 2 * metrics.padding) / zoom);
            piece.setX(x);
            piece.setY(y);
            piece.updateBorderPos(x, y);
        }
    }

    public void updateLayout(PuzzleFragment fragment) {
        layoutPieces(fragment);
    }

    /** The box slot under the centre of the dragged piece. */
    public int getDraggedBottomPieceId(PuzzleFragment fragment, PuzzlePiece piece) {
        float zoom = fragment.boardLayout.getScaleX() == 0 ? 1 : fragment.boardLayout.getScaleX();
        float along = orientation == 1
                ? fragment.boardLayout.getX() + (piece.getX() + piece.metrics.pivotX) * zoom
                : fragment.boardLayout.getY() + (piece.getY() + piece.metrics.pivotY) * zoom;
        // The centre's distance along the strip, minus the scroll, in whole boxes. Example: a
        // centre at 700 with scroll -100 and box 264 gives floor(800/264) = 3.
        int slot = (int) Math.floor((along - scrollOffset) / boxSize);
        // Clamped to 0..placedPieces.size(), which is always a valid insertion index for List.add.
        return Math.max(0, Math.min(fragment.placedPieces.size(), slot));
    }

    public void startDrag(PuzzleFragment fragment, PuzzlePiece piece, float rawX, float rawY, MotionEvent event) {
        PointF point = toBoardPoint(fragment, fragment.gameContainer, fragment.boardLayout, rawX, rawY);
        // Every member gets its own offset, so the whole group follows the finger and keeps its
        // present shape.
        for (PuzzlePiece member : piece.group) {
            member.offsetX = point.x - member.getX();
            member.offsetY = point.y - member.getY();
        }
        lastPosition = null;
    }

    /** Strip moves go straight to scrollOffset; nothing keeps their velocity. */
    public void onDragEvent(MotionEvent event) {
    }

    /** The drop: into the box, onto the target, onto a matching neighbour, or left where it is. */
    public void endDrag(PuzzleFragment fragment, PuzzlePiece piece, MotionEvent event) {
        lastPosition = null;
        if (piece.data.isInBox) {
            layoutPieces(fragment);
            return;
        }
        // Only a lone piece can go back into the box; it is inserted at the slot under its centre.
        if (piece.getPieceState() == PuzzlePiece.PieceState.OVER_BOX && piece.group.size() == 1) {
            int slot = getDraggedBottomPieceId(fragment, piece);
            fragment.placedPieces.add(Math.min(slot, fragment.placedPieces.size()), piece);
            piece.updateArea(PuzzlePiece.PieceState.IN_BOX);
            layoutPieces(fragment);
            return;
        }
        // A joined group dropped over the box stays on the board at its base scale and goes on to
        // join.
        if (piece.getPieceState() == PuzzlePiece.PieceState.OVER_BOX) {
            for (PuzzlePiece member : piece.group) {
                member.setScale(1);
                member.setPieceState(PuzzlePiece.PieceState.OVER_BOARD);
            }
        }
        join(fragment, piece);
    }

    /** After a quarter turn of the group: angles kept in 0..359, then the same join as a drop. */
    public void onRotate(PuzzleFragment fragment, PuzzlePiece piece) {
        for (PuzzlePiece member : piece.group) {
            // The double modulo also folds negative angles: -90 becomes 270 and 450 becomes 90.
            member.setRotation(((member.getRotation() % 360) + 360) % 360);
            member.data.rotation = member.getRotation();
        }
        join(fragment, piece);
        fragment.refreshPieceDepth();
        save(fragment);
    }

    /** Saves every piece; a failed save is ignored. */
    private static void save(PuzzleFragment fragment) {
        try {
            ArrayList<com.calvofen.colorpuzzle.bean.PieceSnapshot> list = new ArrayList<>();
            for (PuzzlePiece p : fragment.allPieces) {
                list.add(p.getPieceToSave());
            }
            PuzzleProgress.save(fragment.gameViewModel, list, fragment.getActivity());
        } catch (Exception ignored) {
        }
    }

    /** Returns a piece to the front of the box, out of its group. */
    public void moveToBox(PuzzleFragment fragment, PuzzlePiece piece) {
        // The piece leaves the list it shares with its former group and gets a fresh list of its
        // own, so the rest of that group stays joined.
        piece.group.remove(piece);
        piece.group = new ArrayList<>();
        piece.group.add(piece);
        piece.setRotation(0);
        piece.setInBox(true);
        if (!fragment.placedPieces.contains(piece)) {
            fragment.placedPieces.add(0, piece);
        }
        layoutPieces(fragment);
    }

    /** How close (board px) a piece must come to its target or to a neighbour to snap. */
    public static float snapDistance(ZoomController.Metrics metrics) {
        // A quarter of the smaller cell side, with a floor of 10 px: cells of 100 x 80 give 20,
        // and cells of 30 x 30 give 10 instead of 7.5.
        return Math.max(10, Math.min(metrics.cellWidth, metrics.cellHeight) * 0.25f);
    }

    private static float[] turn(float dx, float dy, float degrees) {
        // The angle is rounded to whole quarter turns and folded into 0..3, so 90 gives 1 and -90
        // gives 3.
        int quarters = (((Math.round(degrees / 90f)) % 4) + 4) % 4;
        for (int i = 0; i < quarters; i++) {
            // Each step maps (dx, dy) to (-dy, dx), one quarter turn in view coordinates; for
            // example, (1, 0) becomes (0, 1).
            float t = dx;
            dx = -dy;
            dy = t;
        }
        return new float[]{dx, dy};
    }

    private static void shift(ArrayList<PuzzlePiece> group, float dx, float dy) {
        for (PuzzlePiece member : group) {
            float x = member.getX() + dx;
            float y = member.getY() + dy;
            member.setX(x);
            member.setY(y);
            member.updateBorderPos(x, y);
        }
    }

    /**
     * Snaps the group onto its targets when one member is near its own target and unturned, else
     * joins it to a loose neighbour that lies where the picture puts it. Then counts the placed
     * pieces, and finishes the level once every piece is home.
     */
    public void join(PuzzleFragment fragment, PuzzlePiece piece) {
        GameViewModel vm = fragment.gameViewModel;
        float tolerance = snapDistance(fragment.boardHelper.metrics);
        boolean placed = false;
        for (PuzzlePiece member : piece.group) {
            // Only unturned members can snap, and the first turned member ends the search for the
            // whole group.
            if (member.getRotation() % 360 != 0) {
                break;
            }
            float[] target = PuzzleProgress.getTargetLocation(fragment, member.data.id, vm, member);
            float dx = target[0] - member.getX();
            float dy = target[1] - member.getY();
            if (Math.abs(dx) <= tolerance && Math.abs(dy) <= tolerance) {
                // The whole group moves by this one member's error, so joined pieces keep their
                // places relative to one another.
                shift(piece.group, dx, dy);
                for (PuzzlePiece p : piece.group) {
                    p.setLock(true);
                    p.setZ(0);
                }
                placed = true;
                break;
            }
        }
        if (!placed) {
            joinNeighbour(fragment, piece, tolerance);
        }
        int done = 0;
        for (PuzzlePiece p : fragment.allPieces) {
            if (p.locked) {
                done++;
            }
        }
        vm.completedCount = done;
        // The divisor is at least 1 so an empty level cannot divide by zero; the result is an
        // integer percent, so 7 of 49 locked gives 14.
        int total = Math.max(1, fragment.allPieces.size());
        vm.progress = done * 100 / total;
        if (fragment.gameHandler != null) {
            fragment.gameHandler.post(new ProgressUpdater(fragment));
        }
        // Finishing needs a snap on this drop, so a merge with a neighbour alone never completes
        // the level.
        if (placed && done == fragment.allPieces.size()) {
            finish(fragment);
        }
    }

    private void joinNeighbour(PuzzleFragment fragment, PuzzlePiece piece, float tolerance) {
        GameViewModel vm = fragment.gameViewModel;
        int columns = vm.columns;
        // A copy is iterated because a merge replaces every member's group list.
        for (PuzzlePiece member : new ArrayList<>(piece.group)) {
            int id = member.data.id;
            // Left and right neighbours are dropped at the grid edges; up and down ids may fall
            // outside 0..count-1, where they match no piece.
            int[] neighbours = {id % columns > 0 ? id - 1 : -1, id % columns < columns - 1 ? id + 1 : -1,
                    id - columns, id + columns};
            for (PuzzlePiece other : fragment.allPieces) {
                int oid = other.data.id;
                // Candidates are loose board pieces outside the group whose angle equals this
                // member's angle.
                if (piece.group.contains(other) || other.data.isInBox || other.locked
                        || other.getRotation() % 360 != member.getRotation() % 360) {
                    continue;
                }
                boolean isNeighbour = false;
                for (int n : neighbours) {
                    isNeighbour |= n == oid;
                }
                if (!isNeighbour) {
                    continue;
                }
                float[] a = PuzzleProgress.getTargetLocation(fragment, id, vm, member);
                float[] b = PuzzleProgress.getTargetLocation(fragment, oid, vm, other);
                // The neighbour's offset in the picture, turned by the member's angle, is where it
                // must lie relative to the member.
                float[] want = turn(b[0] - a[0], b[1] - a[1], member.getRotation());
                // dx and dy are how far the group must move so that the other piece sits exactly
                // at that offset.
                float dx = other.getX() - member.getX() - want[0];
                float dy = other.getY() - member.getY() - want[1];
                if (Math.abs(dx) <= tolerance && Math.abs(dy) <= tolerance) {
                    shift(piece.group, dx, dy);
                    // One merged list, holding the dragged group followed by the other group's new
                    // members, is shared by every piece of both groups; the first neighbour that
                    // fits ends the search.
                    ArrayList<PuzzlePiece> merged = new ArrayList<>(piece.group);
                    for (PuzzlePiece p : other.group) {
                        if (!merged.contains(p)) {
                            merged.add(p);
                        }
                    }
                    for (PuzzlePiece p : merged) {
                        p.group = merged;
                    }
                    return;
                }
            }
        }
    }

    /** Every piece is home: the level is saved as won, the lists redraw, touches stop and the finish layer follows. */
    private void finish(PuzzleFragment fragment) {
        GameViewModel vm = fragment.gameViewModel;
        vm.progress = 100;
        fragment.gameStatus = 6;
        fragment.gameContainer.isPlaying = false;
        // vm.startTime accumulates play time: the time since the fragment's start mark is added,
        // and the mark is reset so that span is not counted twice.
        vm.startTime += System.currentTimeMillis() - fragment.startTime;
        fragment.startTime = System.currentTimeMillis();
        // progress is already 100 here, so the save stores the level as won.
        save(fragment);
        EventBus.getDefault().post(new PuzzleItemUpdateEvent());
        if (fragment.finishLayer != null) {
            fragment.finishLayer.showAdThenFinish(true, fragment.levelId, new PuzzleItem(fragment.levelId, fragment.levelSize,
                    fragment.rotationEnabled, CommonData.State.FINISHED, 100, vm.startTime, fragment.picTag, fragment.parentType));
        }
    }
}
