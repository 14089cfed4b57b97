/*
 * Maps a grid column and row to an image point to sample.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.drawing.PointInt;

public interface SampleGrid
{
    int getHeight();
    
    int getWidth();
    
    PointInt getPoint(final int p0, final int p1);
}
