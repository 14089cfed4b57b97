package com.aspose.barcode.internal.codec;

/**
 * Result of one step of the LZW coders: flag tells success, count the code or the number of bytes,
 * label the message of a failure.
 */
public class StateRecord {
    public boolean flag;
    public int count;
    public String label;

    public void copyTo(StateRecord copy) {
        copy.flag = flag;
        copy.count = count;
        copy.label = label;
    }

    public StateRecord copy() {
        StateRecord copy = new StateRecord();
        copyTo(copy);
        return copy;
    }
}
