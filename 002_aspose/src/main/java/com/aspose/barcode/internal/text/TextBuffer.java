/*
 * Adds no behaviour of its own: each of its six constructors passes its arguments unchanged to the
 * matching TextBuilder constructor, so capacity limits and the bounds of index and length are
 * checked there.
 */
package com.aspose.barcode.internal.text;

/**
 * The .NET System.Text.StringBuilder (TextBuilder) under the name these callers use.
 */
public class TextBuffer extends TextBuilder
{
    public TextBuffer() {
        super();
    }

    public TextBuffer(int capacity) {
        super(capacity);
    }

    public TextBuffer(int capacity, int maxCapacity) {
        super(capacity, maxCapacity);
    }

    public TextBuffer(String str) {
        super(str);
    }

    public TextBuffer(String str, int capacity) {
        super(str, capacity);
    }

    public TextBuffer(String str, int index, int length, int capacity) {
        super(str, index, length, capacity);
    }
}
