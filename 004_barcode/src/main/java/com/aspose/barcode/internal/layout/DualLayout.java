/*
 * Supplies the caption regions for a dual layout: one span at the left edge and one at the right
 * edge of the bar area. Everything else is inherited from BarcodeLayoutBase.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.caption.Span;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.TextLayout;

public class DualLayout extends BarcodeLayoutBase {
    public DualLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, String renderData, String codetextData, CodetextParameters codetextParametersSecondary, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderData, codetextData, codetextParametersSecondary, encoding);
    }

    public DualLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, String renderData, String codetextData, CodetextParameters codetextParametersSecondary, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderData, codetextData, codetextParametersSecondary, encoding, encodeType);
    }

    @Override
    public Span[] computeRegions(BarcodeLayout layout) {
        // The barcode scale is the module width. lineExtend is half of it but at least 1, so scale
        // 1 still gives 1.
        int quiet = layout.getBarcode().getScale();
        int lineExtend = MathUtil.max(1, quiet / 2);
        TextLayout text = layout.getTextLayout();
        // The left span covers 3 modules and the right span 5 modules, each widened by lineExtend:
        // scale 2, text scale 1 and width 100 give spans 0..7 and 89..100.
        int size = text.getScaledSize() - text.getTotalPad();
        return new Span[]{new Span(0, lineExtend + (int) MathUtil.ceil((quiet * 3) * text.getScale())), new Span((size - lineExtend) - (int) MathUtil.ceil((quiet * 5) * text.getScale()), size)};
    }
}
