/*
 * Plain data holder with public fields that nothing validates. ctrl1 and ctrl2 need at least as
 * many entries as points, so that every segment index is valid in all three.
 */
package app.game;

import android.graphics.PointF;

/**
 * One side of a piece outline: points[0] is the start, segment i runs from points[i - 1] to
 * points[i] with the controls ctrl1[i] and ctrl2[i] (index 0 of both stays null).
 */
public class BorderEdge {
    public PieceShape.Side side;
    public PieceShape.EdgeType type;
    public PointF[] points;
    public PointF[] ctrl1;
    public PointF[] ctrl2;
}
