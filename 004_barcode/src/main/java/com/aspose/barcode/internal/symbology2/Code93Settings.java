/*
 * Code 93 options: a compact flag and the quiet zone and bar width ints. They start at false, 0
 * and 0 and are stored as given, with no unit or range check here.
 */
package com.aspose.barcode.internal.symbology2;

public class Code93Settings extends BarcodeSettings2 {

    public boolean compact;

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean value) {
        compact = value;
    }

    public int quietZone;

    public int getQuietZone() {
        return quietZone;
    }

    public void setQuietZone(int value) {
        quietZone = value;
    }

    public int barWidth;

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int value) {
        barWidth = value;
    }
}
