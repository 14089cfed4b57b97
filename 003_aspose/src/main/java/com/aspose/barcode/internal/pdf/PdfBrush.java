package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.drawing.Color;
import com.aspose.barcode.internal.graphics.Brush;

/**
 * The fill colour is copied on construction, so the brush is unaffected by later changes to the
 * source colour.
 */
class PdfBrush implements Brush {
    private final Color fill = new Color();

    @Override
    public Color getColor() {
        return this.fill;
    }

    public PdfBrush(Color color) {
        color.copyTo(this.fill);
    }

    @Override
    public void close() {
    }
}
