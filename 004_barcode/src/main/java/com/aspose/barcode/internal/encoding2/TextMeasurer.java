package com.aspose.barcode.internal.encoding2;

import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.graphics.Insets;

/**
 * Measures and lays out text for the caption and code text renderers.
 */
public interface TextMeasurer
{
    /**
     * Releases the measuring surface.
     */
    void release();

    /**
     * Size of the text laid out within the given width.
     */
    SizeFloat measure(String text, float width, TextPaint paint);

    /**
     * Box of each character of the text laid out in the bounds with the given alignment.
     */
    RectFloat[] layoutText(String text, TextPaint paint, RectFloat bounds, Insets textAlignment);

    /** The character boxes under the name the EMF text records use. */
    default RectFloat[] measureText(String text, TextPaint paint, RectFloat bounds, Insets textAlignment) {
        return layoutText(text, paint, bounds, textAlignment);
    }

    /** The character boxes under the name the EMF text records use. */
    default RectFloat[] layoutLines(String text, TextPaint paint, RectFloat bounds, Insets textAlignment) {
        return layoutText(text, paint, bounds, textAlignment);
    }
}
