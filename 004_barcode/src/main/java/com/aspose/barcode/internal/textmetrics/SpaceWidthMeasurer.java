/*
 * measure only calls the superclass, so a space is measured exactly like any other character.
 */
package com.aspose.barcode.internal.textmetrics;

import android.text.TextPaint;

public class SpaceWidthMeasurer extends TextWidthMeasurer{
    @Override
    public float measure(char c, TextPaint paint) {
        return super.measure(c, paint);
    }
}
