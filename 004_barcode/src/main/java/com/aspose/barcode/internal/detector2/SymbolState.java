/*
 * Mutable record of a candidate symbol during refinement, holding two boundary paths, four float
 * corners and optional region and grid data. Three corners come from a TriPoint, and the fourth,
 * corner2, is derived as the parallelogram corner opposite corner1. Only updateCorners recomputes
 * corner2, so it must run again after corner1, corner3 or corner4 change. toPolygon and toQuad
 * export the corners in the order corner3, corner2, corner4, corner1.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.ChordPath;

public class SymbolState {
    public Region params;
    /**
     * Both scale factors default to 1.0 and are carried over by the copy constructor.
     */
    public double scaleX;
    public double scaleY;
    public ChordPath leftBoundary;
    public ChordPath rightBoundary;
    public CellCorners[][] grid;
    public TriPoint source;
    public int[] indices;
    public PointFloat corner1;
    public PointFloat corner2;
    public PointFloat corner3;
    public PointFloat corner4;
    public Corners result;
    public boolean mirrored;

    /**
     * corner1, corner3 and corner4 take the TriPoint's A, B and C points, and the two boundaries
     * are built from its first and second paths before corner2 is derived.
     */
    public SymbolState(final TriPoint srcTripoint) {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.leftBoundary = null;
        this.rightBoundary = null;
        this.source = null;
        this.corner1 = PointFloat.EMPTY.copy();
        this.corner2 = PointFloat.EMPTY.copy();
        this.corner3 = PointFloat.EMPTY.copy();
        this.corner4 = PointFloat.EMPTY.copy();
        this.mirrored = false;
        this.indices = null;
        this.source = srcTripoint;
        this.leftBoundary = new ChordPath(srcTripoint.first);
        this.rightBoundary = new ChordPath(srcTripoint.second);
        this.corner1 = GeometryUtil.toFloatPoint(srcTripoint.pointA);
        this.corner3 = GeometryUtil.toFloatPoint(srcTripoint.pointB);
        this.corner4 = GeometryUtil.toFloatPoint(srcTripoint.pointC);
        this.updateCorners();
    }

    /**
     * Leaves both boundaries and source null, so code that reads them must set them first.
     */
    public SymbolState() {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.leftBoundary = null;
        this.rightBoundary = null;
        this.source = null;
        this.corner1 = PointFloat.EMPTY.copy();
        this.corner2 = PointFloat.EMPTY.copy();
        this.corner3 = PointFloat.EMPTY.copy();
        this.corner4 = PointFloat.EMPTY.copy();
        this.mirrored = false;
        this.indices = null;
    }

    /**
     * Boundaries are rebuilt through the ChordPath constructor, and corner values are written into
     * this object's own points with copyTo. source is shared with other, while grid, indices and
     * result stay null.
     */
    public SymbolState(final SymbolState other) {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.leftBoundary = null;
        this.rightBoundary = null;
        this.source = null;
        this.corner1 = PointFloat.EMPTY.copy();
        this.corner2 = PointFloat.EMPTY.copy();
        this.corner3 = PointFloat.EMPTY.copy();
        this.corner4 = PointFloat.EMPTY.copy();
        this.mirrored = false;
        this.indices = null;
        this.source = other.source;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.leftBoundary = new ChordPath(other.leftBoundary);
        this.rightBoundary = new ChordPath(other.rightBoundary);
        other.corner1.copyTo(this.corner1);
        other.corner2.copyTo(this.corner2);
        other.corner3.copyTo(this.corner3);
        other.corner4.copyTo(this.corner4);
        if (other.params != null) {
            this.params = new Region(other.params);
        }
        this.mirrored = other.mirrored;
    }

    // derives corner2 from the other three corners; falls back to corner1
    public final void updateCorners() {
        // Line k passes through corner3 at the corner1–corner4 angle and line l through corner4 at
        // the corner1–corner3 angle, so they meet at corner3 + corner4 − corner1. Example: corner1
        // (0,0), corner3 (10,0) and corner4 (0,10) give corner2 (10,10). Collinear corners make
        // the lines parallel with no intersection, hence the fallback to corner1.
        final Line cAC = new Line(this.corner1, this.corner3);
        final Line k = GeometryUtil.lineAtAngle(new Line(this.corner1, this.corner4).getAngle(), this.corner3);
        final Line l = GeometryUtil.lineAtAngle(cAC.getAngle(), this.corner4);
        final DualPoint m = GeometryUtil.intersect(k, l);
        if (m == null) {
            this.corner1.copyTo(this.corner2);
        } else {
            m.getPrecisePoint().copyTo(this.corner2);
        }
    }

    public final CellCorners toPolygon() {
        return new CellCorners(this.corner3, this.corner2, this.corner4, this.corner1);
    }

    /**
     * Uses the same corner order as toPolygon, converted to integer points with
     * GeometryUtil.toPointInt.
     */
    public final Corners toQuad() {
        return new Corners(GeometryUtil.toPointInt(this.corner3), GeometryUtil.toPointInt(this.corner2), GeometryUtil.toPointInt(this.corner4), GeometryUtil.toPointInt(this.corner1));
    }
}
