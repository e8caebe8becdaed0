/*
 * Checks small building blocks in isolation: the comparators, the outline PathBuilder draws from
 * four BorderEdges, ClickBinder's press and release, and FactoryPools' bookkeeping. Native
 * graphics mode makes Region.setPath rasterise the real path, so the containment checks test the
 * actual outline. Each test builds its own objects and shares no state with the others.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pools;

import com.calvofen.colorpuzzle.bean.BorderItem;
import com.calvofen.colorpuzzle.bean.PieceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sort.BorderComparator;
import app.sort.PieceIdComparator;
import app.touch.ClickBinder;
import app.util.pool.FactoryPools;
import app.util.pool.PoolableState;

/** The comparators a saved game is ordered by, the piece outline PathBuilder draws, ClickBinder and FactoryPools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Test
    public void comparatorsOrderAsWritten() {
        List<PieceItem> pieces = new ArrayList<>();
        for (int id : new int[]{3, 1, 2}) {
            // Ids 3, 1, 2 must come back as 1, 2, 3.
            pieces.add(new PieceItem(id));
        }
        Collections.sort(pieces, PieceIdComparator.instance);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(pieces.get(0).id, pieces.get(1).id, pieces.get(2).id));

        // A border row sorts by its first non-null item's section; a row of nulls counts as -1.
        BorderItem[] b7 = {null, new BorderItem(7, 0, 0)};
        BorderItem[] b2 = {new BorderItem(2, 1, 1), new BorderItem(9, 0, 0)};
        BorderItem[] none = {null, null};
        // The all-null row (-1) sorts first, then section 2, then 7; b2's second item, section 9,
        // is never consulted.
        List<BorderItem[]> rows = new ArrayList<>(Arrays.asList(b7, b2, none));
        Collections.sort(rows, new BorderComparator());
        assertArrayEquals(new Object[]{none, b2, b7}, rows.toArray());
    }

    private static Region outline(PieceShape.EdgeType type) {
        // All four sides get the same edge kind for a 100x80 cell with third argument 20; the path
        // is built at offset (30,30) and rasterised within 200x200.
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
        // With neutral edges the outline is exactly the cell: x 30 to 130, y 30 to 110.
        assertEquals(new android.graphics.Rect(30, 30, 130, 110), flat.getBounds());

        // Tabs stick out of the cell on all four sides; blanks cut into it.
        Region tabs = outline(PieceShape.EdgeType.TAB);
        assertTrue(tabs.contains(80, 70));
        // Points 10 px beyond each side's middle (y 20 and 120, x 20 and 140) lie inside the tabs.
        assertTrue(tabs.contains(80, 20) && tabs.contains(80, 120) && tabs.contains(20, 70) && tabs.contains(140, 70));
        Region blanks = outline(PieceShape.EdgeType.BLANK);
        assertTrue(blanks.contains(80, 70));
        // Points 10 px inside each side's middle (y 40 and 100, x 40 and 120) fall in the blanks'
        // notches, while the corner point (35,35) stays inside.
        assertFalse(blanks.contains(80, 40) || blanks.contains(80, 100) || blanks.contains(40, 70) || blanks.contains(120, 70));
        assertTrue(blanks.contains(35, 35));
    }

    private static void touch(View view, int action) {
        // Each touch is followed by 100 ms of looper time so the press or release has taken effect
        // before the checks.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void clickBinderShrinksOnPressAndActsOnRelease() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View button = new View(activity);
        activity.setContentView(button);
        int[] released = {0};
        new ClickBinder().bind(button, () -> released[0]++);

        // A press shrinks the view to 0.8 without calling back; the release restores 1 and calls
        // back exactly once.
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(0.8f, button.getScaleX(), 0.01f);
        assertEquals(0.8f, button.getScaleY(), 0.01f);
        assertEquals(0, released[0]);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(1f, button.getScaleX(), 0.01f);
        assertEquals(1, released[0]);
    }

    static class Pooled implements FactoryPools.Poolable {
        /**
         * DefaultState lets the test watch isInPool as the pool flips it.
         */
        final PoolableState.DefaultState state = new PoolableState.DefaultState();

        @Override
        public PoolableState getPoolableState() {
            return state;
        }
    }

    @Test
    public void factoryPoolHandsBackReleasedObjectsAndMakesNewOnesWhenEmpty() {
        // With capacity 1, releasing first fills the pool, so releasing another object returns
        // false.
        Pools.Pool<Pooled> pool = FactoryPools.build(1, Pooled::new);
        Pooled first = pool.acquire();
        assertFalse(first.state.isInPool);
        assertTrue(pool.release(first));
        assertTrue(first.state.isInPool);
        assertFalse(pool.release(new Pooled())); // full

        // Acquire returns the pooled object and clears its flag; the next acquire finds the pool
        // empty and makes a new object through Pooled::new.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isInPool);
        assertNotSame(first, pool.acquire());
    }
}
