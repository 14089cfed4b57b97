/*
 * Models a drawable area as a java.awt.geom.Area held by ShapeWrapper, built from an integer or
 * float rectangle or a graphics path. The shared INFINITE region, a square 8388608 units wide
 * centred on the origin, is cloned by the no-argument constructor and compared against by
 * checkInfinite and transform2. Classification into empty, rectangular or path regions, together
 * with a segment count, decides whether a region is treated as infinite.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.brush.TransformMatrix;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;

/**
 * Represents the interior of a graphics shape composed of rectangles and paths.
 */
public final class Region extends ShapeWrapper
{

    /// <summary>
    /// Represents the entire drawing surface.
    /// </summary>
    public static Region INFINITE = new Region(new RectangleInt(-4194304, -4194304, 8388608, 8388608));
    private com.aspose.barcode.internal.brush.RegionData cache = null;

    /**
     * Classifies from the Area alone: an empty area maps to EMPTY, a rectangular one to RECT_F,
     * and anything else to PATH.
     */
    private RegionType getRegionType()
    {
        Area localArea = getArea();
        if (localArea.isEmpty()) {
            return RegionType.EMPTY;
        }
        if (localArea.isRectangular()) {
            return RegionType.RECT_F;
        }

        return RegionType.PATH;
    }

    /**
     * Enum-like type built on the retrotranslator Enum_ base; values returns a copy of the array
     * so callers can't reorder the shared constants.
     */
    public static final class RegionType
        extends net.sf.retrotranslator.runtime.java.lang.Enum_<RegionType>

    {

        public static final RegionType EMPTY = new RegionType("RegionTypeEmpty", 0);
        public static final RegionType RECT = new RegionType("RegionTypeRect", 1);
        public static final RegionType RECT_F = new RegionType("RegionTypeRectF", 2);
        public static final RegionType PATH = new RegionType("RegionTypePath", 3);
        private static final RegionType[] VALUES = {EMPTY, RECT, RECT_F, PATH};

        public static RegionType[] values()
        {
            return VALUES.clone();
        }

        private RegionType(String paramString, int paramInt)
        {
            super(paramString, paramInt);
        }
    }

    Area getArea() {
        return (Area) getShape();
    }

    public Region() {
        // Clones INFINITE's area so the new region can be changed without altering the shared
        // instance.
        this((Area) INFINITE.getArea().clone());
    }

    private Region(Area paramArea)
    {
        super(paramArea);
    }

    public Region(RectangleInt paramRectangle)
    {
        this(toArea(paramRectangle));
    }

    public Region(RectangleF paramRectangleF)
    {
        this(toArea(paramRectangleF));
    }

    /**
     * A null argument raises ArgumentNullException; integer rectangles, float rectangles and
     * graphics paths are each converted to a new Area.
     */
    private static Area toArea(Object paramObject)
    {
        if (paramObject == null) {
            throw new ArgumentNullException("Argument 'r' cannot be null");
        }
        if ((paramObject instanceof RectangleInt)) {
            return new Area(((RectangleInt) paramObject).toRectangle());
        }
        if ((paramObject instanceof RectangleF)) {
            return new Area(((RectangleF) paramObject).toRectangle2D());
        }
        if ((paramObject instanceof com.aspose.barcode.internal.brush.GraphicsPath)) {
            return new Area(com.aspose.barcode.internal.geometry.ShapeConverter.toShape(((com.aspose.barcode.internal.brush.GraphicsPath) paramObject).getPathData()));
        }
        return null;
    }

    /**
     * The context is only checked for null; the result is the area's floating bounding box,
     * narrowed to float.
     */
    public RectangleF getBounds2(GraphicsContext paramGraphicsContext)
    {
        if (paramGraphicsContext == null) {
            throw new ArgumentNullException("graphics");
        }
        return new RectangleF(getArea().getBounds2D());
    }

    /**
     * Counts every iterator step, including the closing segment, by advancing until isDone; a null
     * iterator yields 0.
     */
    public int countSegments()
    {
        int i = 0;
        PathIterator localPathIterator = getPathIterator(null);
        if (localPathIterator != null) {
            while (!localPathIterator.isDone())
            {
                localPathIterator.next();
                i++;
            }
        }
        return i;
    }

    private static boolean exceedsInfiniteBounds(RectangleF paramRectangleF)
    {
        // INFINITE's bounds are 8388608 wide and high, so a rectangle counts as infinite once
        // either side reaches that size, regardless of its position.
        Rectangle localRectangle = INFINITE.getArea().getBounds();
        return (paramRectangleF.getWidth() >= localRectangle.width) || (paramRectangleF.getHeight() >= localRectangle.height);
    }

    private static boolean exceedsInfiniteLimit(RectangleF paramRectangleF)
    {
        return exceedsInfiniteBounds(paramRectangleF);
    }

    private boolean checkInfinite()
    {
        RegionType localRegionType = getRegionType();
        // a single rectangle outline yields five path segments
        if (localRegionType == RegionType.RECT_F)
        {
            if (countSegments() != 5) {
                return false;
            }
            // A plain rectangle is infinite only when its bounding box reaches the INFINITE size,
            // as the area of a new Region() does.
            return exceedsInfiniteLimit(new RectangleF(getBounds2D()));
        }
        if (localRegionType == RegionType.PATH)
        {
            // A path region with five segments is judged by its bounding box, just like a
            // rectangle; any other segment count is never infinite.
            if (countSegments() == 5) {
                return exceedsInfiniteLimit(new RectangleF(getBounds2D()));
            }
        }
        else if (localRegionType == RegionType.EMPTY) {
            return exceedsInfiniteLimit(new RectangleF(getBounds2D()));
        }
        return false;
    }

    public boolean isInfinite(GraphicsContext paramGraphicsContext)
    {
        if (paramGraphicsContext == null) {
            throw new ArgumentNullException("Value of 'g' cannot be null");
        }
        return checkInfinite();
    }

    public void transform2(TransformMatrix paramMatrix)
    {
        if (paramMatrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        Area localArea = INFINITE.getArea();
        Area localArea1 = getArea();
        // Area.equals compares geometry, so a region covering exactly INFINITE's area is left
        // untransformed.
        if (localArea1.equals(localArea)) {
            return;
        }
        // Transforms the area in place; regions already copied with duplicate are unaffected.
        localArea1.transform(paramMatrix.toAffineTransform());
    }

    public Region duplicate()
    {
        // Clones the Area so the copy and this region can be transformed independently.
        return new Region((Area) getArea().clone());
    }
}
