package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.Region;

import com.calvofen.colorpuzzle.bean.BorderItem;
import com.calvofen.colorpuzzle.bean.PieceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sort.BorderComparator;
import app.sort.PieceIdComparator;

/** The comparators a saved game is ordered by, and the piece outline PathBuilder draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Test
    public void comparatorsOrderAsWritten() {
        List<PieceItem> pieces = new ArrayList<>();
        for (int id : new int[]{3, 1, 2}) {
            pieces.add(new PieceItem(id));
        }
        Collections.sort(pieces, PieceIdComparator.instance);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(pieces.get(0).id, pieces.get(1).id, pieces.get(2).id));

        // A border row sorts by its first non-null item's section; a row of nulls counts as -1.
        BorderItem[] b7 = {null, new BorderItem(7, 0, 0)};
        BorderItem[] b2 = {new BorderItem(2, 1, 1), new BorderItem(9, 0, 0)};
        BorderItem[] none = {null, null};
        List<BorderItem[]> rows = new ArrayList<>(Arrays.asList(b7, b2, none));
        Collections.sort(rows, new BorderComparator());
        assertArrayEquals(new Object[]{none, b2, b7}, rows.toArray());
    }

    private static Region outline(PieceShape.EdgeType type) {
        BorderEdge[] edges = new BorderEdge[4];
        for (PieceShape.Side side : PieceShape.Side.values()) {
            edges[side.ordinal()] = PieceShape.edge(side, type, 100, 80, 20);
        }
        Path path = new PathBuilder(edges).buildPath(100, 80, 30, 30);
        Region region = new Region();
        region.setPath(path, new Region(0, 0, 200, 200));
        return region;
    }

    @Test
    public void pathBuilderClosesTheOutlineForEachEdgeKind() {
        Region flat = outline(PieceShape.EdgeType.NEUTRAL);
        assertEquals(new android.graphics.Rect(30, 30, 130, 110), flat.getBounds());

        // Tabs stick out of the cell on all four sides; blanks cut into it.
        Region tabs = outline(PieceShape.EdgeType.TAB);
        assertTrue(tabs.contains(80, 70));
        assertTrue(tabs.contains(80, 20) && tabs.contains(80, 120) && tabs.contains(20, 70) && tabs.contains(140, 70));
        Region blanks = outline(PieceShape.EdgeType.BLANK);
        assertTrue(blanks.contains(80, 70));
        assertFalse(blanks.contains(80, 40) || blanks.contains(80, 100) || blanks.contains(40, 70) || blanks.contains(120, 70));
        assertTrue(blanks.contains(35, 35));
    }
}
