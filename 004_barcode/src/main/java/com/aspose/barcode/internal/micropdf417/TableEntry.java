/*
 * Pairs one text-submode value with the string it decodes to.
 */
package com.aspose.barcode.internal.micropdf417;

public class TableEntry {
    public final int value;
    public final String text;

    public TableEntry(int value, String text) {
        this.value = value;
        this.text = text;
    }
}
