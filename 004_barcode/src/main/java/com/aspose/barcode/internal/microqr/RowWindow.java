/*
 * Holds one sampled rendering of a rectangular Micro QR symbol with the span it belongs to and a
 * margin, and binarizes that rendering on first request.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;

/**
 * 行窗口（RMQR）
 */
public class RowWindow {
	
	public ByteBitmap matrix;
    public ByteBitmap binarized;
    public SymbolLayout.Span span;
    public int margin;
    
    public RowWindow(ByteBitmap bitMatrix, SymbolLayout.Span span, int margin) {
    this.matrix = bitMatrix;
    this.span = span;
    this.margin = margin;
}
    
    /**
     * The module pitch is looked up at span.start - 1, so start is one-based here; the corner area
     * is rendered at that pitch in both directions, and the 5 passed to renderScaled is also
     * stored as margin.
     */
    public static RowWindow create(SymbolLayout layout, SymbolLayout.Span span, ByteBitmap bitmap) {
        int modulePitch = BarcodeTables.modulePitches[span.start - 1];
        boolean acceptable = Locator.isSizeAcceptable(layout);
        CellCorners corners = new CellCorners(layout.cornerTopLeft, layout.cornerTopRight, layout.cornerBottomLeft, layout.cornerBottomRight);
        ByteBitmap bitMatrix = BitmapUtils.renderScaled(corners, bitmap, modulePitch, modulePitch, 5, acceptable);
        return new RowWindow(bitMatrix, span, 5);
    }
    
    /**
     * Binarizes on the first call and caches it; later calls return the cached bitmap even if
     * matrix has since been replaced.
     */
    public ByteBitmap getMatrix() {
        if (this.binarized == null) {
            this.binarized = Binarizer.defaultAdaptiveBinarize(this.matrix);
        }
        return this.binarized;
    }
}
