package com.aspose.barcode.internal.postal;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.codetables.EdgeTracer;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * The ends of a postal bar: from a point on the bar, the last point of the same colour along the bar (step +1 or
 * -1), over the reader's edge tracer.
 */
public class BarEdges
{
    /**
     * Walks along y (the bars of a left-to-right code).
     */
    public static Point findBarEdge(Point start, int step, GrayImage image, int threshold)
    {
        return toPoint(EdgeTracer.traceVertical(toPointInt(start), step, toBitmap(image), threshold));
    }

    /**
     * Walks along x (the bars of a top-to-bottom code).
     */
    public static Point findBarEdgeTransposed(Point start, int step, GrayImage image, int threshold)
    {
        return toPoint(EdgeTracer.traceHorizontal(toPointInt(start), step, toBitmap(image), threshold));
    }

    public static double distance(Point a, Point b)
    {
        return EdgeTracer.distance(toPointInt(a), toPointInt(b));
    }

    private static PointInt toPointInt(Point p)
    {
        return new PointInt(p.getX(), p.getY());
    }

    private static Point toPoint(PointInt p)
    {
        return new Point(p.getX(), p.getY());
    }

    private static ByteBitmap toBitmap(GrayImage image)
    {
        return new ByteBitmap(image.width, image.height, image.data);
    }
}
