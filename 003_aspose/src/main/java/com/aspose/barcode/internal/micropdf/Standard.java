/*
 * Names the two supported standards, each with a fixed integer code; parse accepts only the exact
 * constant name and otherwise throws IllegalArgumentException.
 */
package com.aspose.barcode.internal.micropdf;

public enum Standard {

    ISO_24728_Main(0),
    ISO_24723_Composite(1);
    
    public static Standard[] allValues() { return values().clone(); }
    
    public static Standard parse(String value) {
        return Enum.valueOf(Standard.class, value);
    }
    
    public int getCode() { return code; }
    Standard(int code) { this.code = code; }
    private final int code;
}
