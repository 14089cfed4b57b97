/*
 * A mutable holder for three decode settings (a maximum gap, a reversed flag and a strict flag),
 * exposed both as public fields and through getter and setter pairs that read and write them
 * directly.
 */
package com.aspose.barcode.internal.decoding;

public class DecodeOptions {
    public int maxGap;

    public boolean reversed;

    public boolean strict;


    public int getMaxGap() {
        return this.maxGap;
    }

    public void setMaxGap(int value) {
        this.maxGap = value;
    }

    public boolean getReversed() {
        return this.reversed;
    }

    public void setReversed(boolean value) {
        this.reversed = value;
    }

    public boolean getStrict() {
        return this.strict;
    }

    public void setStrict(boolean value) {
        this.strict = value;
    }
}
