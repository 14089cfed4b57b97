/*
 * Exposes the config2 StringBuilder under another name: all six constructors pass their arguments
 * straight to the superclass. The two overrides call the inherited insert and replace, then return
 * this typed as TextBuilder, so chained calls keep the subclass type.
 */
package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.config2.StringBuilder;

/**
 * The .NET System.Text.StringBuilder (config2's StringBuilder) under the name these callers use.
 */
public class TextBuilder extends StringBuilder
{
    public TextBuilder() {
        super();
    }

    public TextBuilder(int capacity) {
        super(capacity);
    }

    public TextBuilder(int capacity, int maxCapacity) {
        super(capacity, maxCapacity);
    }

    public TextBuilder(String str) {
        super(str);
    }

    public TextBuilder(String str, int capacity) {
        super(str, capacity);
    }

    public TextBuilder(String str, int index, int length, int capacity) {
        super(str, index, length, capacity);
    }

    @Override
    public TextBuilder insert(int index, String value) {
        // The inherited call's return value is ignored, and the chain continues on this same
        // object.
        super.insert(index, value);
        return this;
    }

    @Override
    public TextBuilder replace(String oldValue, String newValue) {
        super.replace(oldValue, newValue);
        return this;
    }
}
