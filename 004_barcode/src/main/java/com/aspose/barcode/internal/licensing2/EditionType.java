/*
 * Lists the two license editions, each with a fixed integer code; License picks one from the
 * EditionType element's text.
 */
package com.aspose.barcode.internal.licensing2;

public enum EditionType
{
    Professional(0),
    Enterprise(1);
    
    public int value;
    
    EditionType(final int value) {
        this.value = value;
    }
    
    public static EditionType[] allEditions() {
        return new EditionType[] { EditionType.Professional, EditionType.Enterprise };
    }
    
    public int getValue() {
        return this.value;
    }
}
