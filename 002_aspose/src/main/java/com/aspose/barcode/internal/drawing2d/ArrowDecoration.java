/*
 * Holds arrow shapes for the ends of an open line and uses them both to draw line caps and to
 * shorten a line so an arrow sits at its tip. applyDecoration flattens an open path and places the
 * arrow at its last point. computeEndpointAngles then measures how far back the arrow meets the
 * path, and the path is cut there and moved in or out by the offset. draw and drawShape pass a
 * Line2D or GeneralPath end to the pen's cap through drawLine or computeLineTransform, which share
 * computeTransform: it turns a frame to the line end, scales the arrow, and either fills or
 * strokes it on a DrawingContext or only returns the transform. Copying runs tryCopy, copyTo and
 * copyFields, then createByType picks the returned class by kind; dispose releases both arrow
 * paths once.
 */
package com.aspose.barcode.internal.drawing2d;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.drawing.DrawingContext;
import com.aspose.barcode.internal.drawing.Pen;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.MatrixUtils;
import com.aspose.barcode.internal.path.PathData;
import com.aspose.barcode.internal.geometry.ShapeConverter;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.lang.Ref;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class ArrowDecoration
        implements IDisposable, ICloneable
{
    /**
     * Set by disposeInternal so the arrow paths are released at most once, however often dispose
     * is called.
     */
    private boolean disposed = false;
    /**
     * Within this class, cap, join, fill and rule are only transferred in copyFields and zeroed in
     * reset.
     */
    protected int cap;
    /**
     * Multiplied in applyDecoration by the line width, taken as at least 1, to give how far the
     * shortened line stops short of its end; a negative value extends the line instead.
     */
    protected float offset;
    protected int rule;
    protected float scale;
    /**
     * Selects the class copy() returns: 0 gives a plain ArrowDecoration, 1 an ArrowHead, and any
     * other value makes copy() throw; reset leaves it unchanged.
     */
    protected int kind;
    /**
     * applyDecoration measures this arrow in preference to endArrow, after scaling it by a line
     * width above 1; computeTransform merges its subpaths and fills them with the pen's brush.
     */
    protected ArrowPath startArrow;
    /**
     * computeTransform prefers this arrow over startArrow and strokes it with a copy of the pen
     * after scaling it by the pen width.
     */
    protected ArrowPath endArrow;
    protected int join;
    protected int fill;

    ArrowDecoration()
    {
    }

    public float getOffset()
    {
        return this.offset;
    }

    public float getScale()
    {
        return this.scale;
    }

    @Override
    public Object copy()
    {
        // The result is built in two passes: tryCopy yields an intermediate plain copy, and
        // createByType builds the returned object from it by kind; with a fresh Ref tryCopy cannot
        // fail, so the exception is not reached here.
        Ref<ArrowDecoration> ref = new Ref<>(null);
        if (!tryCopy(ref)) {
            throw new ArgumentException();
        }
        return createByType(ref.value);
    }

    @Override
    public void dispose()
    {
        disposeInternal(true);
    }

    protected void disposeInternal(boolean disposing)
    {
        // Guarded by the flag, so a second dispose does nothing.
        if (!this.disposed)
        {
            releaseResources();
            this.disposed = true;
        }
    }

    protected void reset()
    {
        // Restores defaults: scale goes back to 1 and every other value to zero or null, while
        // kind is left as it is; the arrow paths are dropped without being disposed.
        this.cap = 0;
        this.join = 0;
        this.fill = 0;
        this.rule = 0;
        this.offset = 0.0F;
        this.scale = 1.0F;
        this.startArrow = null;
        this.endArrow = null;
    }

    protected static boolean copyFields(ArrowDecoration source, ArrowDecoration target)
    {
        ArrowPath startCopy = null;
        ArrowPath endCopy = null;
        // Returns false without touching either object when one is null; otherwise every field,
        // kind included, is transferred and true is returned.
        if (source == null || target == null) {
            return false;
        }
        target.cap = source.cap;
        target.join = source.join;
        target.fill = source.fill;
        target.rule = source.rule;
        target.offset = source.offset;
        target.scale = source.scale;
        target.kind = source.kind;
        // Each arrow goes through ArrowPath.copy rather than having its reference assigned, and a
        // null arrow stays null in the target.
        if (source.startArrow != null) {
            startCopy = (ArrowPath) source.startArrow.copy();
        }
        target.startArrow = startCopy;
        if (source.endArrow != null) {
            endCopy = (ArrowPath) source.endArrow.copy();
        }
        target.endArrow = endCopy;
        return true;
    }

    public ArrowPath getStartArrow()
    {
        return this.startArrow;
    }

    protected ArrowPath getEndArrow()
    {
        return this.endArrow;
    }

    // Returns the nearest and farthest distances from the path end to where the arrow outline crosses the path.
    private static float[] computeEndpointAngles(ArrowPath path, ArrowPath arrow, float width, Ref<Boolean> crossesPath, Ref<Boolean> fitsInside)
    {
        // Both distances stay zero when the path has fewer than two points, the arrow has no
        // points, or the arrow meets the path nowhere; callers treat a zero far distance as
        // nothing to cut.
        float[] distances = { 0.0F, 0.0F };
        if (path == null || arrow == null || path.getPointCount() < 2 || arrow.getPointCount() < 1) {
            return distances;
        }
        PointF[] points = ((ArrowPath) path.copy()).getPoints();
        PointF beforeEnd = points[points.length - 2];
        PointF end = points[points.length - 1];

        // The arrow is rotated by -90 degrees and by the last segment's angle, then moved so its
        // origin lies on the last point of the path.
        Transform rotation = new Transform();
        rotation.rotate(-90.0F);
        rotation.rotate((float) Math.toDegrees(GeometryUtils.angle(beforeEnd, end)));

        ArrowPath placedArrow = (ArrowPath) arrow.copy();
        placedArrow.transform(rotation);

        Transform translation = new Transform();
        translation.translate(end.getX(), end.getY());
        placedArrow.transform(translation);

        int firstHit = -1;
        int lastHit = -1;
        boolean inside = true;
        // Walks the segments from the end backwards; each test copy is widened by a pen of the
        // line width once width reaches 1.5, then the copy and the segment are rotated by the
        // negative segment angle, so the segment lies along the x axis and its band can be an
        // axis-aligned rectangle.
        for (int index = points.length - 1; index > 0; index--)
        {
            ArrowPath testArrow = (ArrowPath) placedArrow.copy();

            if (width >= 1.5F) {
                testArrow.widen(new Pen(ColorValue.defaultColor(), width));
            }
            double segmentAngle = GeometryUtils.angle(points[index - 1], points[index]);
            Transform segmentRotation = new Transform();
            segmentRotation.rotate(-(float) Math.toDegrees(segmentAngle));
            testArrow.transform(segmentRotation);

            ArrowPath segment = new ArrowPath();
            segment.addLine(points[index - 1], points[index]);
            segment.closeFigure();
            segment.transform(segmentRotation);
            RectangleF segmentBounds;

            // The rectangle starts at the smaller rotated x, so either segment direction gives a
            // non-negative width, and its height is the line width centred on the segment; e.g.
            // rotated points (10,5) and (2,5) with width 2 give x 2, y 4, width 8, height 2.
            if (segment.getPoints()[1].getX() >= segment.getPoints()[0].getX()) {
                segmentBounds = new RectangleF(segment.getPoints()[0].getX(), segment.getPoints()[0].getY() - width / 2.0F, segment.getPoints()[1].getX() - segment.getPoints()[0].getX(), width);
            }
            else {
                segmentBounds = new RectangleF(segment.getPoints()[1].getX(), segment.getPoints()[1].getY() - width / 2.0F, segment.getPoints()[0].getX() - segment.getPoints()[1].getX(), width);
            }

            // The cheap bounds test runs first; firstHit keeps the lowest and lastHit the highest
            // segment index touched by the arrow.
            if (testArrow.getBoundsRect().intersectsWith(segmentBounds)) {
                if (testArrow.intersects(segmentBounds.getX(), segmentBounds.getY(), segmentBounds.getWidth(), segmentBounds.getHeight())) {
                    if (firstHit == -1 || firstHit > index) { firstHit = index; }
                    if (lastHit == -1 || lastHit < index) { lastHit = index; }
                }
            }
            // fitsInside ends true only if every segment's band lies within the arrow's bounds.
            if (!testArrow.getBounds().contains(segmentBounds.getX(), segmentBounds.getY(), segmentBounds.getWidth(), segmentBounds.getHeight()))
            {
                inside = false;
            }
        }
        fitsInside.value = inside;

        // Second pass tests every flattened arrow edge against every path segment: crossesPath
        // becomes true only for a point on both, but the crossing indices change whenever
        // intersectLines returns any point.
        ArrowPath flatArrow = (ArrowPath) placedArrow.copy();
        flatArrow.flatten();

        PointF[] arrowPoints = flatArrow.getPoints();

        boolean noHits = firstHit == -1 && lastHit == -1;

        int firstCrossing = -1;
        int lastCrossing = -1;
        for (int index = points.length - 1; index > 0; index--) {
            for (int arrowIndex = arrowPoints.length - 1; arrowIndex > 0; arrowIndex--) {
                PointF crossing = GeometryUtils.intersectLines(arrowPoints[arrowIndex], arrowPoints[arrowIndex - 1], points[index], points[index - 1]);
                if (crossing != null) {
                    if (GeometryUtils.isOnSegment(arrowPoints[arrowIndex], arrowPoints[arrowIndex - 1], crossing) && GeometryUtils.isOnSegment(points[index], points[index - 1], crossing))
                    {
                        crossesPath.value = true;
                    }
                    if (firstCrossing == -1 || firstCrossing > index) { firstCrossing = index; }
                    if (lastCrossing == -1 || lastCrossing < index) { lastCrossing = index; }
                }
            }
        }
        if (noHits && firstCrossing == -1 && lastCrossing == -1) {
            return distances;
        }
        float maxDistance = 0.0F;
        float spanDistance = 0.0F;
        float minDistance = -1.0F;
        // Without band hits, the segment indices found by the line-crossing pass stand in for
        // them.
        if (noHits) {
            firstHit = firstCrossing;
            lastHit = lastCrossing;
        }
        int crossingCount = 0;
        // Only segment lastHit, the one nearest the end among those met, is measured: each arrow
        // edge whose crossing with that segment's line lies on the edge updates the nearest and
        // farthest distance to the last point; if none qualifies the nearest stays -1 and the
        // farthest 0.
        for (int arrowIndex = arrowPoints.length - 1; arrowIndex > 0; arrowIndex--)
        {
            PointF crossing = GeometryUtils.intersectLines(arrowPoints[arrowIndex], arrowPoints[arrowIndex - 1], points[lastHit], points[lastHit - 1]);
            if (crossing != null)
            {
                float distance = GeometryUtils.distance(crossing, end);
                if (GeometryUtils.isOnSegment(arrowPoints[arrowIndex], arrowPoints[arrowIndex - 1], crossing))
                {
                    if (distance > maxDistance) maxDistance = distance;
                    if (distance < minDistance || minDistance == -1.0F) { minDistance = distance; }
                    crossingCount++;
                }
            }
        }
        distances[0] = minDistance;
        distances[1] = maxDistance;
        return distances;
    }

    private static void adjustEnd(ArrowPath path, float width)
    {
        // Leaves the path as it is when its last segment is at least width long; otherwise the end
        // is rebuilt. Needs two points, or three when the last type is 3. E.g.
        // (0,0),(10,0),(10.5,0) with width 2 has a last segment of 0.5, so (10.5,0) is dropped.
        byte[] types = path.getTypes();
        PointF[] points = path.getPoints();
        if (GeometryUtils.distance(points[points.length - 1], points[points.length - 2]) >= width) {
            return;
        }
        byte[] newTypes;
        PointF[] newPoints;

        // The last three points become a curve that is flattened with width as tolerance and
        // replaces them, leaving out the curve's first point; with 5 points and a 4-point
        // flattened curve the result has 5-3+4-1 = 5 points: two originals, then curve points 1 to
        // 3.
        if (types[types.length - 1] == 3)
        {
            ArrowPath curve = new ArrowPath();
            curve.addCurve(new PointF[] { points[points.length - 3], points[points.length - 2], points[points.length - 1] });
            curve.flatten(new Transform(), width);

            byte[] curveTypes = curve.getTypes();
            PointF[] curvePoints = curve.getPoints();

            newTypes = new byte[types.length - 3 + curveTypes.length - 1];
            newPoints = new PointF[points.length - 3 + curvePoints.length - 1];
            for (int i = 0; i < newTypes.length; i++) {
                if (i < types.length - 3)
                {
                    newTypes[i] = types[i];
                    newPoints[i] = points[i];
                } else {
                    newTypes[i] = curveTypes[i - (types.length - 3) + 1];
                    newPoints[i] = curvePoints[i - (points.length - 3) + 1];
                }
            }
        } else {
            // Dropping the final entry of both arrays removes the short last segment.
            newTypes = new byte[types.length - 1];
            newPoints = new PointF[points.length - 1];
            for (int i = 0; i < newTypes.length; i++) {
                newTypes[i] = types[i];
                newPoints[i] = points[i];
            }
        }
        // 0x80 marks the closing point of a subpath
        if (path.getPathData().isClosed()) {
            // The flag goes on the new last point, because the point that carried it may have been
            // removed above.
            newTypes[newTypes.length - 1] |= 0x80;
        }
        path.setPoints(newPoints, newTypes);
    }

    // Returns the full path and the path shortened for the decoration (an empty path when the line is hidden).
    public static ArrowPath[] applyDecoration(ArrowPath path, float width, ArrowDecoration decoration, boolean reverse)
    {
        ArrowPath preset = null;
        // With no decoration, or a path that is closed or has fewer than two points, both entries
        // are the same copy, so the caller gets one object twice.
        if (decoration == null)
        {
            ArrowPath copy = (ArrowPath) path.copy();
            return new ArrowPath[] { copy, copy };
        }

        float offset = decoration.getOffset();

        boolean open = !path.getPathData().isClosed() && path.getPathData().getPointCount() >= 2;

        if (!open)
        {
            ArrowPath copy = preset == null ? (ArrowPath) path.copy() : preset;
            return new ArrowPath[] { copy, copy };
        }
        if (path.getPoints().length > 2) {
            // Runs on the caller's path itself, before any copy is taken, and only when it has
            // more than two points.
            adjustEnd(path, width);
        }

        ArrowPath working = preset == null ? (ArrowPath) path.copy() : preset;
        // After flattening only straight segments remain, so the cut below can work point by
        // point.
        working.flatten();

        new Pen(ColorValue.defaultColor());

        int capIndex = reverse ? 0 : 1;
        Transform[] transforms = new Transform[2];
        transforms[0] = new Transform();
        transforms[1] = new Transform();
        // Measures the pen's cap for the decorated end, the start when reversed and the end
        // otherwise, into transforms.
        drawShape(new Pen(ColorValue.defaultColor()), working, reverse ? decoration : null, reverse ? null : decoration, transforms);

        ArrowPath startArrow = decoration.getStartArrow();
        ArrowPath endArrow = decoration.getEndArrow();

        float[] distances = { 0.0F, 0.0F };
        // E.g. offset 2 with width 3 gives an inset of 6; with width 0.5 the factor is held at 1,
        // giving 2.
        float insetLength = offset * (width > 1.0F ? width : 1.0F);

        ArrowPath arrow = null;
        Ref<Boolean> crossesPath = new Ref<>(false);
        Ref<Boolean> fitsInside = new Ref<>(false);
        // Only one arrow is measured: startArrow when present, scaled by a width above 1, else
        // endArrow unscaled; reversing first makes the decorated end the last point either way.
        if (startArrow != null)
        {
            arrow = (ArrowPath) startArrow.copy();
            if (width > 1.0F)
            {
                Transform scaling = new Transform();
                scaling.scale(width, width);
                arrow.transform(scaling);
            }
            if (reverse) {
                working.reverse();
            }
            distances = computeEndpointAngles(working, arrow, width, crossesPath, fitsInside);
        }
        else if (endArrow != null)
        {
            arrow = (ArrowPath) endArrow.copy();
            if (reverse) {
                working.reverse();
            }
            distances = computeEndpointAngles(working, arrow, width, crossesPath, fitsInside);
        }
        else if (reverse) {
            working.reverse();
        }

        PointF[] points = working.getPoints();
        byte[] types = working.getTypes();

        PointF lastPoint = points[points.length - 1];
        int cutIndex = points.length - 2;
        boolean hideLine = false;

        // The last index always gives a negative remainder because its distance is 0. E.g.
        // (0,0),(10,0),(20,0) with a far distance of 4: index 1 gives 10 - 4 = 6, so points 0 and
        // 1 are kept, the last point is appended again and cutIndex becomes 1.
        if (distances[1] > 0.0F) {
            float remaining = 0.0F;

            for (int index = points.length - 1; index >= 0; index--) {
                remaining = GeometryUtils.distance(points[index], working.getLastPoint()) - distances[1];
                if (remaining >= 0.0F)
                {
                    byte[] newTypes = new byte[index + 2];
                    PointF[] newPoints = new PointF[index + 2];
                    for (int i = 0; i <= index; i++) {
                        newPoints[i] = points[i];
                        newTypes[i] = types[i];
                    }
                    newPoints[index + 1] = lastPoint;
                    // New type entries start at 0, so the OR sets the appended point's type to 1.
                    newTypes[index + 1] |= 1;

                    cutIndex = index;
                    working = new ArrowPath(newPoints, newTypes);
                    break;
                }
            }
            // When no point lies far enough the line is hidden, but only if the arrow fits over
            // every segment, or the path is crossed and this is not a closed start arrow; arrow is
            // non-null here because a positive distance comes only from a measured arrow.
            hideLine = remaining < 0.0F;
            if (hideLine && !fitsInside.value && (arrow.isClosedPath() && startArrow != null || !crossesPath.value)) {
                hideLine = false;
            }
        }

        ArrowPath fullPath = (ArrowPath) working.copy();
        // Rebuilds the points up to cutIndex and places a new end insetLength short of the last
        // point along the final segment; e.g. points[cutIndex] (10,0), last (20,0), inset 6: the
        // segment is 10, so the end lands at (14,0), while an inset of 12 puts it at (8,0).
        if (insetLength >= 0.0F)
        {
            float segmentLength = GeometryUtils.distance(lastPoint, points[cutIndex]);
            byte[] newTypes = new byte[cutIndex + 2];
            PointF[] newPoints = new PointF[cutIndex + 2];
            for (int i = 0; i <= cutIndex; i++) {
                newPoints[i] = points[i];
                newTypes[i] = types[i];
            }
            // The two branches keep the offsetPoint distance positive by flipping the angle once
            // the inset exceeds the segment.
            if (insetLength <= segmentLength)
            {
                newPoints[cutIndex + 1] = GeometryUtils.offsetPoint(points[cutIndex], GeometryUtils.angle(points[cutIndex], lastPoint), segmentLength - insetLength);
            } else {
                newPoints[cutIndex + 1] = GeometryUtils.offsetPoint(points[cutIndex], GeometryUtils.angle(lastPoint, points[cutIndex]), insetLength - segmentLength);
            }
            newTypes[cutIndex + 1] |= 1;

            working = new ArrowPath(newPoints, newTypes);
        }
        else
        {
            // A negative inset keeps the whole path and adds a line of length |insetLength| from
            // the end, continuing the direction of the last segment.
            PointF[] fullPoints = fullPath.getPoints();
            PointF beforeEnd = fullPoints[fullPoints.length - 2];
            PointF end = fullPoints[fullPoints.length - 1];
            working.addLine(end, GeometryUtils.offsetPoint(end, GeometryUtils.angle(beforeEnd, end), Math.abs(insetLength)));
        }

        // Both results are turned back so they keep the caller's direction; fullPath holds the cut
        // at the arrow but not the inset.
        if (reverse) {
            working.reverse();
        }
        if (reverse) {
            fullPath.reverse();
        }
        return new ArrowPath[] { fullPath, hideLine ? new ArrowPath() : working };
    }

    public static void draw(DrawingContext graphics, Pen pen, ArrowDecoration startCap, ArrowDecoration endCap, Shape shape)
    {
        // The pen's own start and end caps do the drawing; startCap and endCap only decide which
        // ends are handled.
        drawShapeInternal(graphics, pen, shape, startCap, endCap, new Transform[] { null, null }, false);
    }

    static void drawShape(Pen pen, Shape shape, ArrowDecoration startCap, ArrowDecoration endCap, Transform[] transforms)
    {
        // Stores the start cap's transform in transforms[0] and the end cap's in transforms[1], so
        // the array needs two slots; an end that is not handled keeps its entry.
        drawShapeInternal(null, pen, shape, startCap, endCap, transforms, true);
    }

    private static void drawShapeInternal(DrawingContext graphics, Pen pen, Shape shape, ArrowDecoration startCap, ArrowDecoration endCap, Transform[] transforms, boolean measureOnly)
    {
        if (startCap == null && endCap == null || !(shape instanceof GeneralPath) && !(shape instanceof Line2D)) {
            return;
        }
        if (shape instanceof Line2D)
        {
            // Each cap receives its endpoint first and the neighbouring point second, which fixes
            // the direction it faces.
            float x1 = (float) ((Line2D) shape).getP1().getX();
            float y1 = (float) ((Line2D) shape).getP1().getY();
            float x2 = (float) ((Line2D) shape).getP2().getX();
            float y2 = (float) ((Line2D) shape).getP2().getY();
            if (startCap != null) {
                if (measureOnly) {
                    transforms[0] = pen.getStartCap().computeLineTransform(pen, x1, y1, x2, y2);
                }
                else {
                    pen.getStartCap().drawLine(graphics, pen, x1, y1, x2, y2);
                }
            }
            if (endCap != null) {
                if (measureOnly) {
                    transforms[1] = pen.getEndCap().computeLineTransform(pen, x2, y2, x1, y1);
                }
                else {
                    pen.getEndCap().drawLine(graphics, pen, x2, y2, x1, y1);
                }
            }
        }
        else if (shape instanceof GeneralPath) {
            PathData data = ShapeConverter.toPathData(shape);
            // A closed path has no free ends to decorate, and fewer than two points give no
            // direction.
            if (data.isClosed() || data.getPointCount() < 2) {
                return;
            }
            float endX = data.getLastPoint().getX();
            float endY = data.getLastPoint().getY();
            // The endpoints come from the original coordinates, but the neighbours from the
            // flattened path, so a curved end is turned by its first or last flattened segment.
            float startX = data.getCoordinates()[0];
            float startY = data.getCoordinates()[1];

            ArrowPath flatPath = new ArrowPath();
            flatPath.getPathData().addShape(shape);
            flatPath.flatten();

            float beforeEndX = flatPath.getPoints()[flatPath.getPointCount() - 2].getX();
            float beforeEndY = flatPath.getPoints()[flatPath.getPointCount() - 2].getY();

            float afterStartX = flatPath.getPoints()[1].getX();
            float afterStartY = flatPath.getPoints()[1].getY();

            if (startCap != null) {
                if (measureOnly) {
                    transforms[0] = pen.getStartCap().computeLineTransform(pen, startX, startY, afterStartX, afterStartY);
                }
                else {
                    pen.getStartCap().drawLine(graphics, pen, startX, startY, afterStartX, afterStartY);
                }
            }
            if (endCap != null) {
                if (measureOnly) {
                    transforms[1] = pen.getEndCap().computeLineTransform(pen, endX, endY, beforeEndX, beforeEndY);
                }
                else {
                    pen.getEndCap().drawLine(graphics, pen, endX, endY, beforeEndX, beforeEndY);
                }
            }
        }
    }

    /**
     * Gives true for any non-null ref; the copy is always a plain ArrowDecoration, whatever kind
     * holds.
     */
    private boolean copyTo(Ref<ArrowDecoration> ref)
    {
        if (ref == null) {
            return false;
        }
        ArrowDecoration copy = new ArrowDecoration();
        copyFields(this, copy);
        ref.value = copy;
        return true;
    }

    private boolean releasePaths()
    {
        // Both arrows are disposed and nulled, so releasing twice does nothing more; the result is
        // always true.
        if (this.startArrow != null)
        {
            this.startArrow.dispose();
            this.startArrow = null;
        }

        if (this.endArrow != null)
        {
            this.endArrow.dispose();
            this.endArrow = null;
        }
        return true;
    }

    /**
     * Direction from (x1,y1) to (x2,y2), measured from the negative y axis toward positive x: +x
     * gives π/2, +y gives π, -x gives -π/2 and -y gives 2π, also returned for equal points. E.g.
     * (0,0) to (1,1): slope 1 plus π/2 gives 3π/4; (0,0) to (1,-1): slope 1/1 with base 0 gives
     * π/4.
     */
    public static double angleBetween(float x1, float y1, float x2, float y2)
    {
        float slope = 0.0F;
        double base = 0.0D;
        if (x1 == x2)
        {
            base = y1 < y2 ? 3.141592653589793D : 6.283185307179586D;
        } else if (y1 == y2)
        {
            base = x1 < x2 ? 1.5707963267948966D : -1.5707963267948966D;
        } else {
            if (y1 < y2)
            {
                slope = (y2 - y1) / (x2 - x1);
                base = x1 < x2 ? 1.5707963267948966D : -1.5707963267948966D;
            } else {
                slope = (x2 - x1) / (y1 - y2);
            }
        }
        return base + Math.atan(slope);
    }

    public boolean drawLine(DrawingContext graphics, Pen pen, float x1, float y1, float x2, float y2)
    {
        // Returns true whenever graphics and pen are both given, since computeTransform then
        // always yields a transform.
        if (graphics == null || pen == null)
        {
            return false;
        }
        return computeTransform(graphics, pen, this, x1, y1, x2, y2, false) != null;
    }

    Transform computeLineTransform(Pen pen, float x1, float y1, float x2, float y2)
    {
        // Measures without drawing; the result is null only for a null pen.
        if (pen == null)
        {
            return null;
        }
        return computeTransform(null, pen, this, x1, y1, x2, y2, true);
    }

    private static ArrowPath unionOutline(ArrowPath path)
    {
        // Adding each subpath to one Area merges overlaps, so the filled outline has no holes
        // where subpaths overlap.
        ArrowPath[] subpaths = path.getSubpaths(false);
        Area area = new Area();
        for (ArrowPath subpath : subpaths) {
            area.add(new Area(ShapeConverter.toShape(subpath)));
        }
        return ShapeConverter.fromArea(area);
    }

    private static Transform computeTransform(DrawingContext graphics, Pen pen, ArrowDecoration decoration, float x1, float y1, float x2, float y2, boolean measureOnly)
    {
        // Drawing needs graphics; measuring works without it.
        if ((graphics == null && !measureOnly) || pen == null) {
            return null;
        }
        float penWidth = pen.getWidth();

        double angle = angleBetween(x1, y1, x2, y2);

        Transform result = new Transform();

        // Measuring assumes unit scale on both axes, so it takes the second startArrow branch; the
        // third is reached only when getScaleFactors yields an array whose length is not 2.
        float[] scales = measureOnly ? new float[] { 1.0F, 1.0F } : MatrixUtils.getScaleFactors(graphics.getTransform());

        // The state saved here is restored in finally, so the translate and rotate applied to
        // graphics end with this call even if drawing throws.
        StrokeStyle savedState = measureOnly ? null : graphics.save();
        try
        {
            new Transform();
            float uniformScale = 1.0F;
            if (!measureOnly)
            {
                Transform deviceTransform = new Transform(DrawingContext.buildDeviceMatrix(graphics.getTransform().getMatrix(), graphics.getPageScale(), graphics.getPageUnit()));

                uniformScale = MatrixUtils.getScale(deviceTransform.getElements());

                // graphics moves to (x1,y1) and turns by angleBetween so the arrow is drawn in a
                // frame based at the line end; result repeats the same steps for the caller.
                graphics.translateTransform(x1, y1);
                graphics.rotateTransform((float) Math.toDegrees(angle));
            }

            result.translate(x1, y1);
            result.rotate((float) Math.toDegrees(angle));
            if (decoration != null)
            {
                if (decoration.endArrow != null)
                {
                    Pen strokePen = pen.clonePen();
                    float strokeWidth = strokePen.getWidth();
                    Transform scaling = new Transform();
                    scaling.scale(strokeWidth, strokeWidth);
                    // A copy is scaled so the stored end arrow keeps its size between calls.
                    ArrowPath scaledArrow = (ArrowPath) decoration.endArrow.copy();
                    scaledArrow.transform(scaling);
                    // A pen of width zero draws nothing, but the transform is still scaled.
                    if (!measureOnly && strokeWidth > 0.0F) {
                        graphics.drawPath(strokePen, scaledArrow);
                    }
                    result.scale(strokeWidth, strokeWidth);
                } else if (scales.length == 2 && decoration.startArrow != null)
                {
                    ArrowPath outline = unionOutline((ArrowPath) decoration.startArrow.copy());
                    Transform scaling = new Transform();

                    // Absolute values keep mirrored transforms from giving negative factors.
                    scales[0] = Math.abs(scales[0]);
                    scales[1] = Math.abs(scales[1]);
                    float scaleX = scales[0];
                    float scaleY = scales[1];

                    float ratioX = 1.0F;
                    float ratioY = 1.0F;

                    // With penWidth at most 1 these steps combine to 2 divided by the smaller
                    // scale on both axes; e.g. scales 1 and 2 give (1,2), then (1,0.5), then
                    // (2,2), so 2 on each axis.
                    if (scaleX != scaleY) {
                        if (scaleX < scaleY) {
                            ratioX = 1.0F;
                            ratioY = scaleY / scaleX;
                            scaling.scale(ratioX, ratioY);
                        } else if (scaleX > scaleY) {
                            ratioX = scaleX / scaleY;
                            ratioY = 1.0F;
                            scaling.scale(ratioX, ratioY);
                        }
                    }
                    scaling.scale(1.0F / scaleX, 1.0F / scaleY);
                    scaling.scale(2.0F, 2.0F);

                    // Above width 1 each axis ends at penWidth, raised to 2 divided by that axis
                    // scale when the scale is below 2/penWidth; e.g. width 4 with scaleX 0.25 and
                    // scaleY 1: minScale is 0.5, so x gets a further factor 2 and ends at 8 while
                    // y stays 4.
                    if (penWidth > 1.0F) {
                        scaling.scale(scaleX, scaleY);
                        scaling.scale(0.5F, 0.5F);
                        Math.min(scaleX, scaleY);
                        Math.min(ratioX, ratioY);

                        scaling.scale(penWidth / ratioX, penWidth / ratioY);

                        float widthX = scaleX * penWidth;
                        float widthY = scaleY * penWidth;

                        float minScale = 2.0F / penWidth;
                        if (scaleX < minScale) {
                            scaling.scale(minScale / scaleX, 1.0F);
                        }
                        if (scaleY < minScale) {
                            scaling.scale(1.0F, minScale / scaleY);
                        }
                    }

                    outline.transform(scaling);

                    if (!measureOnly) {
                        graphics.fillPath(pen.getBrush(), outline);
                    }
                    // result gets the same scaling, so a measured transform maps arrow coordinates
                    // as they would be drawn.
                    result.multiply(scaling);
                } else if (decoration.startArrow != null) {
                    ArrowPath outline = unionOutline((ArrowPath) decoration.startArrow.copy());
                    Transform scaling = new Transform();

                    // A zero scale is skipped rather than divided by; e.g. uniformScale 0.5 gives
                    // a net factor of 4, and 0 gives 2.
                    if (Math.abs(uniformScale) > 0.0F) {
                        scaling.scale(1.0F / uniformScale, 1.0F / uniformScale);
                    }
                    scaling.scale(2.0F, 2.0F);
                    outline.transform(scaling);
                    if (!measureOnly) {
                        graphics.fillPath(pen.getBrush(), outline);
                    }
                    result.multiply(scaling);
                }
            }
        }
        finally
        {
            if (!measureOnly) {
                graphics.restore(savedState);
            }
        }
        return result;
    }

    private static ArrowDecoration createByType(ArrowDecoration decoration)
    {
        // In copy() the argument is the intermediate copy, so an unknown kind disposes that copy's
        // arrows, not those of the object being copied, before throwing.
        switch (decoration.kind)
        {
            case 1:
                return new ArrowHead(decoration);
            case 0:
                ArrowDecoration copy = new ArrowDecoration();
                copyFields(decoration, copy);
                return copy;
            default:
                decoration.releaseResources();
                throw new NotImplementedException();
        }
    }

    private boolean releaseResources()
    {
        return releasePaths();
    }

    private boolean tryCopy(Ref<ArrowDecoration> ref)
    {
        // Fails only for a null ref; otherwise copyTo decides.
        if (ref == null)
        {
            return false;
        }
        return copyTo(ref);
    }
}
