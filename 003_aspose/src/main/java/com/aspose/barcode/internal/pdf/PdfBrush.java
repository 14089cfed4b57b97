/*
 * Carries the fill colour for the PDF canvas: the constructor copies the given colour into a field
 * that getColor returns, and close does nothing.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.graphics.Brush;

class PdfBrush implements Brush {
    private final ColorValue fill = new ColorValue();

    @Override
    public ColorValue getColor() {
        return this.fill;
    }

    public PdfBrush(ColorValue color) {
        color.copyTo(this.fill);
    }

    @Override
    public void close() {
    }
}
