package com.aspose.barcode.internal.results;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;

/**
 * What the readers derive from a result's region: its angle, its bounds, and its points mapped
 * back from a scaled image.
 */
public class RegionUtils
{
    protected RegionUtils()
    {
    }

    /**
     * The direction of the region's top edge (top-left to top-right) in degrees, in [0, 360),
     * growing clockwise on the image (y down). A null region gives 0.
     */
    public static float angleOf(Quad region)
    {
        if (null == region)
            return 0f;
        double degrees = Math.toDegrees(Math.atan2(region.topRight.getY() - region.topLeft.getY(),
                region.topRight.getX() - region.topLeft.getX()));
        if (degrees < 0)
            degrees += 360.0;
        return (float) degrees;
    }

    /**
     * The box around the region's four corners (see {@link Geometry#boundsOf(Quad)}).
     */
    public static Bounds boundsOf(Quad region)
    {
        return Geometry.boundsOf(region);
    }

    public static Bounds getBounds(Quad region)
    {
        return boundsOf(region);
    }

    /**
     * Maps a point found on an image scaled down by 'scale' and cut at (x, y) back to the source
     * image.
     */
    public static Point transform(Point point, int x, int y, int scale)
    {
        return new Point(point.getX() * scale + x, point.getY() * scale + y);
    }
}
