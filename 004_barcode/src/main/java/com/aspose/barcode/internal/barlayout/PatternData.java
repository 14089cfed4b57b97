/*
 * Holds an int array, a count and a barcode config as plain public fields with accessors. Nothing
 * checks that count matches the array length or that any field has been set.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;

public class PatternData {

    public int[] values;
    public int count;
    public BarcodeConfig barcode;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] value) {
        values = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public BarcodeConfig getBarcode() {
        return barcode;
    }

    public void setBarcode(BarcodeConfig value) {
        barcode = value;
    }
}
