/*
 * Builds TextPaint objects for text drawing. The with- helpers copy a source paint and change only
 * size and style, leaving the source untouched, while createPaint starts from a blank paint,
 * applies style flags and uses the unit's point value as the text size.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.Unit;

public class TextPaints {

    public static TextPaint withStyleAndSize(TextPaint textPaintSrc, float textSize, Paint.Style drawingStyle) {
        TextPaint result = new TextPaint(textPaintSrc);
        result.setStyle(drawingStyle);
        result.setTextSize(textSize);
        return result;
    }

    public static TextPaint withSize(TextPaint textPaint, float newFontSize) {
        return withStyleAndSize(textPaint, newFontSize, textPaint.getStyle());
    }

    public static TextPaint createPaint(Typeface typeface, Unit size, int attributes) {

        TextPaint paint = new TextPaint();
        applyStyle(paint, typeface, attributes);
        paint.setTextSize(size.getPoint());
        return paint;
    }

    //  Apply style flags: 1 bold, 2 italic, 4 underline, 8 strikeout.
    public static void applyStyle(TextPaint paint, Typeface face, int style) {
        // Strike-through and underline are only turned on, never cleared, so flags already on the
        // paint stay.
        if ((style & 8) == 8) {
            paint.setStrikeThruText(true);
        }
        if ((style & 4) == 4) {
            paint.setUnderlineText(true);
        }

        // Example: style 3 gives bold italic; style 12 adds underline and strike-through and keeps
        // the normal face.
        int faceStyle = Typeface.NORMAL;
        if ((style & 2) == 2) {
            if ((style & 1) == 1) {
                faceStyle = Typeface.BOLD_ITALIC;
            } else {
                faceStyle = Typeface.ITALIC;
            }
        } else if ((style & 1) == 1) {
            faceStyle = Typeface.BOLD;
        }

        paint.setTypeface(Typeface.create(face, faceStyle));
    }
}
