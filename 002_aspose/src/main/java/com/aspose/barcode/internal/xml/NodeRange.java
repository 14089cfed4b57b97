/*
 * Abstract holder of a start, length and name exposed through getters; nothing in this class
 * assigns them, so they stay 0, 0 and null.
 */
package com.aspose.barcode.internal.xml;

public abstract class NodeRange {
    private int start;
    private int length;
    private String name;
    public int getStart() {
        return start;
    }
    public int getLength() {
        return length;
    }
    public String getName() {
        return name;
    }
}
