package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.graphics.DrawingContext;

/// <summary>
/// Common interface to draw layout and decoration element.
/// </summary>
public interface Painter {
    /**
     * Draws an element into the context with the given style.
     */
    void draw(DrawingContext g, BarcodeStyle style);
}
