/*
 * Holds the data gathered for one grid cell: its points, a sample list that stays null until
 * assigned, a centre, a count and flag bits.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.numeric.PointList;

public class Cell
{
    public PointList position;
    public ObjectList<Float> samples;
    public float centerX;
    public float centerY;
    public int count;
    public byte flags;
    
    public Cell() {
        this.position = new PointList();
        this.samples = null;
        this.centerX = 0.0f;
        this.centerY = 0.0f;
        this.count = 0;
    }
}
