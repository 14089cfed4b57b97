/*
 * Subclass of ExtCodetextSegment that holds one text string in a public, mutable field.
 */
package com.aspose.barcode.generation;

public class TextValue extends ExtCodetextSegment {
    public String text;

    public TextValue(String text) {

        this.text = text;
    }
}
