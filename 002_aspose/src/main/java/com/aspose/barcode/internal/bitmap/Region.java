package com.aspose.barcode.internal.bitmap;
import com.aspose.barcode.internal.render.RectangleF;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.drawing2d.ArrowPath;
import com.aspose.barcode.internal.drawing2d.EmptyHolder;
import com.aspose.barcode.internal.drawing2d.Transform;
import com.aspose.barcode.internal.geometry.ShapeConverter;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;

public final class Region extends com.aspose.barcode.internal.bitmap.RegionBase
{

    /**
     * Spans -4194304 to 4194304 on both axes (-4194304 + 8388608 = 4194304). It is a shared static
     * instance, so callers take clones of its Area rather than changing it.
     */
    public static Region infiniteRegion = new Region(new Rectangle2(-4194304, -4194304,
            8388608, 8388608));
    // Enumerations and class/struct material:
    public enum RegionType
    {
        RegionTypeEmpty,
        RegionTypeRect,
        RegionTypeRectF,
        RegionTypePath;

        public static RegionType[] copyValues() {
            return (RegionType[])values().clone();
        }
    }

    private EmptyHolder transform = null;

    /**
     * Never yields RegionTypeRect: every non-empty rectangular area reports RegionTypeRectF.
     */
    private RegionType getRegionType() {
        Area rg = getArea();
        if (rg.isEmpty()) return RegionType.RegionTypeEmpty;
        if (rg.isRectangular()) return RegionType.RegionTypeRectF;
        return RegionType.RegionTypePath;
    }

    Area getArea() {
        return (Area)getShape();
    }


    /**
     * Initializes a new infinite Region object. This region fills all available
     * drawing surface.
     */
    public Region()
    {
        // The clone gives each new region its own Area, so transforming it cannot alter the shared
        // infiniteRegion.
        this((Area)infiniteRegion.getArea().clone());

    }

    /**
     * Initializes a new instance of Region class from the specified area.
     *
     * @param o the area of the new region
     */
    private Region(Area o)
    {
        super(o);

    }


    /**
     * Initializes a new Region object and use <paramref name="r"/> to create a
     * rectangular region.
     *
     * @param r
     *            A {@link Rectangle2} structure that bounds the new region.
     */
    public Region(Rectangle2 r)
    {
        this(toArea(r));
    }

    /**
     * Initializes a new Region object and use <paramref name="r"/> to create a
     * rectangular region.
     *
     * @param r
     *            A {@link RectangleF} structure that bounds the new region.
     */
    public Region(RectangleF r)
    {
        this(toArea(r));
    }


    /**
     * Supported cases are only Rectangle2, RectangleF and ArrowPath.
     * Any other kind of object yields null.
     */
    private static Area toArea(Object r) {
        if (r == null)
        {
            throw new ArgumentNullException("Argument 'r' cannot be null");
        }


        if (r instanceof Rectangle2)
        {
            return new Area(((Rectangle2)r).toRectangle());
        }

        if (r instanceof RectangleF)
        {
            return new Area(((RectangleF)r).toRectangle2D());
        }

        if(r instanceof ArrowPath) {
            return new Area(ShapeConverter.toShape(((ArrowPath)r).getPath()));
        }


        return null;
    }

    /**
     * Gets a rectangle that bounds this region on the drawing surface of a
     * Graphics object.
     *
     * @param g
     *            A {@link Graphics} object that specifies the drawing surface
     *            where the region is drawn.
     * @return A {@link RectangleF} that represents a rectangle that bounds this
     *         region.
     */
    public RectangleF getBounds2(Graphics g)
    {
        if (g == null)
        {
            throw new ArgumentNullException("graphics");
        }

        // The graphics is only null-checked; the bounds come from the area alone, in its own
        // coordinates.
        return new RectangleF(getArea().getBounds2D());
    }

    /**
     * Gets the number of elements in the {@link PathIterator}.
     *
     * @return The number of elements in the <see cref="GraphicsPath"/>.
     */
    public int countPathSimplePathSegments()
    {
        // Counts every iterator element, including the close segment. An empty area gives 0, and a
        // single rectangle gives 5: move, three lines and close.
        int count = 0;
        PathIterator pi = getPathIterator(null);
        if (pi != null)
        {
            while (!pi.isDone())
            {
                pi.next();
                count++;
            }
        }

        return count;
    }

    private static boolean exceedsInfiniteBounds(RectangleF rect)
    {
        // Only width and height are compared, against 8388608; the position of the rectangle plays
        // no part.
        Rectangle b = infiniteRegion.getArea().getBounds();
        return ((rect.getWidth() >= b.width)
                || (rect.getHeight() >= b.height));

    }

    private static boolean isBeyondInfinite(RectangleF _rect)
    {
        return exceedsInfiniteBounds(_rect);
    }

    // A region counts as infinite when its bounds are as large as those of the infinite region.
    private boolean isInfiniteRegion()
    {
        RegionType type = this.getRegionType();
        switch (type)
        {
            case RegionTypeEmpty:
                return isBeyondInfinite(new RectangleF(this.getBounds2D()));

            case RegionTypeRectF:
                int count = this.countPathSimplePathSegments();

                if (count != 5)
                    return false;

                return isBeyondInfinite(new RectangleF(this.getBounds2D()));

            case RegionTypePath:
                count = this.countPathSimplePathSegments();
                if (count == 5)
                    return isBeyondInfinite(new RectangleF(this.getBounds2D()));

                break;
        }

        return false;
    }

    /**
     * Tests whether this region is the infinite region as it would be drawn
     * on the drawing surface of <paramref name="g"/>.
     *
     * @param g
     *            A {@link Graphics} object that specifies the drawing surface
     *            where the region is drawn.
     * @return true if this region is infinite; otherwise, false.
     */
    public boolean isVisible(Graphics g)
    {
        if (g == null)
        {
            throw new ArgumentNullException("Value of 'g' cannot be null");
        }


        // entering infinite region
        return isInfiniteRegion();
    }

    /**
     * Transforms this region by the specified {@link Transform}. The infinite
     * region is left unchanged.
     *
     * @param matrix
     *            The {@link Transform} object by which to transform this
     *            region.
     */
    public void transform2(Transform matrix)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }

        // Area.equals compares geometry, so any region shaped like the infinite region is skipped,
        // even a different instance. This keeps its bounds from being moved or scaled away from
        // the infinite size.
        if (this.getArea().equals(infiniteRegion.getArea())) {
            return;
        }

        // Transforms the Area in place, so any holder of this same Area object sees the change.
        this.getArea().transform(matrix.toAffineTransform());
    }


    /**
     * Returns a clone of this Region object.
     *
     * @return The clone Region object.
     */
    public Region copy()
    {
        // The cloned Area keeps the copy independent of later transforms on this region.
        return new Region((Area)getArea().clone());
    }

}
