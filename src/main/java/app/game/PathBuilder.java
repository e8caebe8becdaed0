/*
 * Builds a closed android Path that outlines one puzzle piece from four border edges. The
 * constructor files the edges into fixed slots by side. buildPath then walks the slots in the
 * order top, right, bottom, left, and shifts each edge's relative points by its corner of the
 * piece box. Top and right edges are drawn from first point to last, and bottom and left edges
 * from last to first.
 */
package app.game;

import android.graphics.Path;

public class PathBuilder {
    /**
     * Slots 0 to 3 hold top, right, bottom and any other side. A slot that no edge fills stays
     * null and makes buildPath throw.
     */
    public BorderEdge[] edges = new BorderEdge[4];

    public PathBuilder(BorderEdge[] edges) {
        // Fewer than four edges throws ArithmeticException. With more, a later edge of the same
        // side replaces the earlier one.
        if (edges.length < 4) {
            throw new ArithmeticException();
        }

        for (BorderEdge edge : edges) {
            if (edge.side == PieceShape.Side.TOP) {
                this.edges[0] = edge;
            } else if (edge.side == PieceShape.Side.RIGHT) {
                this.edges[1] = edge;
            } else if (edge.side == PieceShape.Side.BOTTOM) {
                this.edges[2] = edge;
            } else {
                this.edges[3] = edge;
            }
        }
    }

    public Path buildPath(int width, int height, float offsetX, float offsetY) {
        Path path = new Path();
        float lx = offsetX, ly = offsetY;
        // direction is fixed to RIGHT, so in the checks below it only picks out the right edge.
        PieceShape.Side direction = PieceShape.Side.RIGHT;
        path.moveTo(offsetX + edges[0].points[0].x, offsetY + edges[0].points[0].y);
        for (int i = 0; i < edges.length; i++) {
            if (PieceShape.Side.TOP == edges[i].side) {
                lx = offsetX;
                ly = offsetY;
            } else if (direction == edges[i].side) {
                // Right-edge points are relative to the top-right corner. With offset (10, 20) and
                // width 100, the origin is (110, 20).
                lx = offsetX + width;
                ly = offsetY;
            } else if (PieceShape.Side.BOTTOM == edges[i].side) {
                lx = offsetX;
                ly = offsetY + height;
            } else {
                lx = offsetX;
                ly = offsetY;
            }

            if(PieceShape.Side.TOP == edges[i].side || direction == edges[i].side){
                // 顺方向
                for (int j = edges[i].points.length; j >= 1; j--) {
                    // As j counts down, the index points.length - j runs from 0 up to the last
                    // point, so three points are visited as 0, 1, 2.
                    if (edges[i].type == PieceShape.EdgeType.NEUTRAL) {
                        path.lineTo(lx + edges[i].points[edges[i].points.length - j].x, ly + edges[i].points[edges[i].points.length - j].y);
                    } else {
                        // A curve is skipped when its point or either control point is null, and
                        // the next segment then starts from the last drawn point.
                        if (edges[i].points[edges[i].points.length - j] != null && edges[i].ctrl1[edges[i].points.length - j] != null &&
                                edges[i].ctrl2[edges[i].points.length - j] != null) {
                            path.cubicTo(lx + edges[i].ctrl1[edges[i].points.length - j].x, ly + edges[i].ctrl1[edges[i].points.length - j].y,
                                    lx + edges[i].ctrl2[edges[i].points.length - j].x, ly + edges[i].ctrl2[edges[i].points.length - j].y,
                                    lx + edges[i].points[edges[i].points.length - j].x, ly + edges[i].points[edges[i].points.length - j].y);
                        }
                    }
                }
            }else{
                // 逆方向：从最后一个点走向第一个点，曲线终点取前一个点
                for (int j = 1; j <= edges[i].points.length; j++) {
                    if (edges[i].type == PieceShape.EdgeType.NEUTRAL) {
                        // Here the index runs from the last point down to 0, so three points are
                        // visited as 2, 1, 0.
                        path.lineTo(lx + edges[i].points[edges[i].points.length - j].x, ly + edges[i].points[edges[i].points.length - j].y);
                    } else {
                        if (null != edges[i].points[edges[i].points.length - j] && null != edges[i].ctrl1[edges[i].points.length - j] &&
                                null != edges[i].ctrl2[edges[i].points.length - j]) {
                            // The control points are swapped and each curve ends at the point
                            // before the current index, so the segment is traced backwards.
                            path.cubicTo(lx + edges[i].ctrl2[edges[i].points.length - j].x, ly + edges[i].ctrl2[edges[i].points.length - j].y,
                                    lx + edges[i].ctrl1[edges[i].points.length - j].x, ly + edges[i].ctrl1[edges[i].points.length - j].y,
                                    lx + edges[i].points[edges[i].points.length - j - 1].x, ly + edges[i].points[edges[i].points.length - j - 1].y);
                        }

                    }

                }
            }
        }
        // close joins the last drawn point back to the start on the top edge.
        path.close();
        return path;
    }
}
