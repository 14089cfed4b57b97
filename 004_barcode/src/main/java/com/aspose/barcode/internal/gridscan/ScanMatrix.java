/*
 * Extends a bit matrix with scan working data: block dimensions, per-cell data, a binary image and
 * a sampling grid. The constructors leave all of these unset.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BitMatrix;

import java.util.List;

public class ScanMatrix extends BitMatrix
{
    public int blockHeight;
    public int blockWidth;
    public List<Cell> cells;
    public ByteBitmap binaryImage;
    public SampleGrid grid;
    
    public ScanMatrix(final int size) {
        super(size);
    }
    
    public ScanMatrix(final int width, final int height) {
        super(width, height);
    }
}
