/*
 * Uses a raw Comparator that orders PieceItem objects by ascending id, and one shared instance
 * serves all sorts. Elements of any other type fail the cast with ClassCastException.
 */
package app.sort;

import com.calvofen.colorpuzzle.bean.PieceItem;

import java.util.Comparator;

public final class PieceIdComparator implements Comparator {
    public static final PieceIdComparator instance = new PieceIdComparator();
    @Override
    public final int compare(Object first, Object second) {
        PieceItem firstPiece = (PieceItem) first;
        PieceItem secondPiece = (PieceItem) second;
        return Integer.compare(firstPiece.id, secondPiece.id);
    }
}
