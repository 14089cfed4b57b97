/*
 * Pairs a byte bitmap with an int array, keeping the references it is given as they are.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class ScanResult {
    public ByteBitmap point;
    public int[] bits;

    public ScanResult(ByteBitmap point, int[] bits) {
        this.point = point;
        this.bits = bits;
    }
}
