/*
 * Mutable holder of a flag and a string; the no-argument constructor sets false and an empty
 * string.
 */
package com.aspose.barcode.internal.qr;

public class SegmentInfo {
    public boolean flag;
    public String value;

    public SegmentInfo() {

        this.flag = false;
        this.value = "";
    }

    public SegmentInfo(boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }
}
