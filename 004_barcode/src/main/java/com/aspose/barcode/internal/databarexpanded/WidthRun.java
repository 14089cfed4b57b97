/*
 * Holds a count, an inverted flag and a width array as one record.
 */
package com.aspose.barcode.internal.databarexpanded;

public class WidthRun {
    public int count;
    public boolean inverted;
    public int[] widths;

    public WidthRun(int _count, boolean _inverted, int[] _widths) {
        count = _count;
        inverted = _inverted;
        widths = _widths;
    }
}
