/*
 * Four public mutable fields, starting at score 0, not inverted, with empty bounds and rank 1.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Rectangle2;

class ScanCandidate2   
{
    public float score = 0.0f;
    public boolean inverted = false;
    public Rectangle2 bounds = new Rectangle2(0, 0, 0, 0);
    public int rank = 1;

}
