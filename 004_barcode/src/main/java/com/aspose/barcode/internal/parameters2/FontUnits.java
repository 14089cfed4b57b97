package com.aspose.barcode.internal.parameters2;

import android.text.TextPaint;

import com.aspose.barcode.generation.FontUnit;

/**
 * Support class for FontUnit objects.
 */
public class FontUnits {

    /**
     * Creates a copy of provided FontUnit object.
     *
     * @param font Font unit to copy
     * @return The copied font unit object
     */
    public static FontUnit copyFontUnit(FontUnit font)
    {
        return new FontUnit(font);
    }

    /**
     * Converts given font unit to a text paint.
     *
     * @param fontUnit The source font unit
     * @return A corresponding text paint object
     */
    public static TextPaint toTextPaint(FontUnit fontUnit)
    {
        return fontUnit.createTextPaint();
    }

}
