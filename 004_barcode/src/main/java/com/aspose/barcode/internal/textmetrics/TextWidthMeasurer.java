/*
 * Width is the paint's measureText of the single character plus the value of getLetterSpacing.
 */
package com.aspose.barcode.internal.textmetrics;

import android.text.TextPaint;

public class TextWidthMeasurer{
    public TextWidthMeasurer(){

    }

    public float measure(char c, TextPaint paint){
        return paint.measureText(String.valueOf(c)) + paint.getLetterSpacing();
    }
}
