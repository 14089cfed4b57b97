/*
 * Base for rules that move a proposed break index within a string, with a priority that sets their
 * order.
 */
package com.aspose.barcode.internal.textlayout;

public abstract class BreakRule {
    public abstract int priority();

    public abstract int adjust( String s, int i);
}
