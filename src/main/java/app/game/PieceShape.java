/*
 * Builds the geometry of one piece side as points and Bézier controls in the edge's local
 * coordinates, which a path builder joins into an outline. Edge types come from the border table,
 * so a matching tab and blank keep the outlines of neighbouring pieces complementary.
 */
package app.game;

import android.graphics.PointF;

/** The sides of a piece and the kinds of edge: flat on the picture's border, else a tab or a blank. */
public class PieceShape {
    public enum Side { TOP, RIGHT, BOTTOM, LEFT }

    public enum EdgeType { NEUTRAL, TAB, BLANK }

    /**
     * One edge of a cell of length w (TOP/BOTTOM) or h (RIGHT/LEFT), its points relative to the
     * edge's own corner as PathBuilder reads them. A tab bulges out of the cell by tab px, a blank
     * into it; the piece on the other side has the opposite kind, so the two fit.
     */
    public static BorderEdge edge(Side side, EdgeType type, float w, float h, float tab) {
        boolean horizontal = side == Side.TOP || side == Side.BOTTOM;
        float len = horizontal ? w : h;
        BorderEdge edge = new BorderEdge();
        edge.side = side;
        edge.type = type;
        if (type == EdgeType.NEUTRAL) {
            // A flat side is one straight segment: two points and empty control slots.
            edge.points = new PointF[]{at(horizontal, 0, 0), at(horizontal, len, 0)};
            edge.ctrl1 = new PointF[2];
            edge.ctrl2 = new PointF[2];
            return edge;
        }
        boolean outward = type == EdgeType.TAB;
        // TOP and LEFT bulge out towards negative coordinates, BOTTOM and RIGHT towards positive.
        float s = ((side == Side.BOTTOM || side == Side.RIGHT) == outward) ? tab : -tab;
        // The shape is in unit terms, with x along the edge and y in units of s. The bulge tip
        // (0.5, 1) sits s px off the edge, and its neck spans 35 to 65 percent of the length; for
        // example, a BOTTOM TAB gives s = +tab, pointing down.
        float[][] p = {{0, 0}, {0.35f, 0}, {0.5f, 1}, {0.65f, 0}, {1, 0}};
        float[][] c1 = {null, {0.1f, 0}, {0.30f, 0.9f}, {0.60f, 1}, {0.75f, 0}};
        float[][] c2 = {null, {0.25f, 0}, {0.40f, 1}, {0.70f, 0.9f}, {0.9f, 0}};
        edge.points = new PointF[5];
        edge.ctrl1 = new PointF[5];
        edge.ctrl2 = new PointF[5];
        for (int i = 0; i < 5; i++) {
            edge.points[i] = at(horizontal, p[i][0] * len, p[i][1] * s);
            if (i > 0) {
                edge.ctrl1[i] = at(horizontal, c1[i][0] * len, c1[i][1] * s);
                edge.ctrl2[i] = at(horizontal, c2[i][0] * len, c2[i][1] * s);
            }
        }
        return edge;
    }

    private static PointF at(boolean horizontal, float along, float across) {
        // Vertical sides swap the axes, so along runs down y and across runs along x.
        return horizontal ? new PointF(along, across) : new PointF(across, along);
    }
}
