/*
 * Carries the bands built from one image, the module size and count estimated for it, and the
 * caller's scan flag.
 */
package com.aspose.barcode.internal.bands;

import com.aspose.barcode.internal.collections.ObjectList;

public class BinarizeResult
{
    public ObjectList<Band> bands;
    public float moduleSize;
    public int moduleCount;
    public int columnCount;
    public boolean fullScan;
    public BinarizeResult()
    {
        this.moduleSize = 0.0f;
        this.moduleCount = 0;
        this.columnCount = 0;
        this.fullScan = true;
    }
}
