/*
 * Samples image points at every pairing of a list of x coordinates with a list of y coordinates.
 * Both lists must be assigned before use, since nothing here creates them.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.numeric.IntList;

public class CoordinateGrid implements SampleGrid
{
    public IntList xCoords;
    public IntList yCoords;
    
    @Override
    public int getHeight() {
        return this.yCoords.size();
    }
    
    @Override
    public int getWidth() {
        return this.xCoords.size();
    }
    
    @Override
    public PointInt getPoint(final int column, final int row) {
        // Column indexes xCoords and row indexes yCoords, so getWidth is the x list's length.
        return new PointInt(this.xCoords.get(column), this.yCoords.get(row));
    }
}
