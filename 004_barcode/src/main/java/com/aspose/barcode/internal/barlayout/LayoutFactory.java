/*
 * Declares how a barcode config becomes layout objects: a whole-barcode layout, with or without a
 * given width, height and auto-size mode; a text layout for a font size; and a node layout tied to
 * a parent text layout. It also declares how a finished layout is placed at an offset in a drawing
 * context.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.graphics.DrawingContext;

public interface LayoutFactory {
    BarcodeLayout createLayout(BarcodeConfig barcode);

    BarcodeLayout createBarcodeLayout(
            BarcodeConfig barcode,
            int width,
            int height,
            AutoSizeMode autoSizeMode);

    TextLayout createTextLayout(
            BarcodeConfig barcode,
            AutoSizeMode autoSizeMode,
            int fontSize);

    LayoutNode createNodeLayout(
            BarcodeConfig barcode,
            AutoSizeMode autoSizeMode,
            TextLayout parent,
            int size);

    void layoutBarcode(
            DrawingContext context,
            PointInt offset,
            BarcodeLayout layout);
}
