/*
 * Holds the encoded GS1 text and its human-readable "(ai)data" form, both filled in by
 * Gs1Encoder.buildResult.
 */
package com.aspose.barcode.internal.gs1;

public class Gs1Result {
    public String text;
    public String humanText;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHumanText() {
        return humanText;
    }

    public void setHumanText(String humanText) {
        this.humanText = humanText;
    }
}
