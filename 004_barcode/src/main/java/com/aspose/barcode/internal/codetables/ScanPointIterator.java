/*
 * Adapts a PointIterator into a PointLocator over a ByteBitmap. Iteration is delegated, and
 * indexOfPoint reads the pixel value at a point.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.drawing.PointInt;

public class ScanPointIterator implements PointLocator
{
    public ByteBitmap matrix;
    public final PointIterator distanceByte;

    public ScanPointIterator(PointIterator distanceByte, ByteBitmap matrix)
    {
        this.matrix = matrix;
        this.distanceByte = distanceByte;
    }

    @Override
    public int indexOfPoint(PointInt point)
    {
        // The mask keeps only the low eight bits, so the result is always 0 to 255.
        return matrix.getPixelSafe(point.getX(), point.getY()) & 255;
    }

    @Override
    public PointInt next()
    {
        return distanceByte.next();
    }

    @Override
    public void remove()
    {
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext()
    {
        return distanceByte.hasNext();
    }

    @Override
    public void reset()
    {
        distanceByte.reset();
    }

    /**
     * The copy shares the same PointIterator and bitmap, so advancing or resetting one also
     * advances or resets the other.
     */
    public ScanPointIterator copy()
    {
        return new ScanPointIterator(distanceByte, matrix);
    }

    public void close()
    {
    }

    public Object nextObject()
    {
        return next();
    }
}
