/*
 * Supplies caption regions for a layout with three text spans: left, middle and right. When
 * component data is present, it attaches a DataBar Expanded Stacked renderer as the secondary
 * component. Drawing and text layout come from BarcodeLayoutBase. The base calls
 * createSecondaryRenderer when building the text layout, and also when drawing if the data is
 * non-empty.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.caption.Span;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.barlayout.TextLayout;

public class SplitLayout extends BarcodeLayoutBase {
    public SplitLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, String renderData, String codetextData, CodetextParameters codetextParametersSecondary, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderData, codetextData, codetextParametersSecondary, encoding);
    }

    @Override
    public Span[] computeRegions(BarcodeLayout layout) {
        int quiet = layout.getBarcode().getScale();
        int lineExtend = MathUtil.max(1, quiet / 2);
        TextLayout text = layout.getTextLayout();
        // The base size divided by the module width gives the codetext width in modules, and the
        // middle span starts halfway across it less 5 modules. Base size 190 and scale 2 give 95
        // modules and a middle extend of 2 * 90 / 2 = 90. At text scale 1 that makes a middle pad
        // of 91.
        int scaledCodetextWidth = text.getBaseSize() / quiet;
        float middleExtend = quiet * (scaledCodetextWidth - 5) / 2.0f;
        int middlePad = lineExtend + (int) MathUtil.ceil(middleExtend * text.getScale());
        int size = text.getScaledSize() - text.getTotalPad();
        // The outer spans are 10 modules wide and the middle span 4, each widened by lineExtend.
        // In the example the middle span runs from 91 to 100.
        return new Span[]{new Span(0, lineExtend + (int) MathUtil.ceil((quiet * 10) * text.getScale())), new Span(middlePad, middlePad + lineExtend + (int) MathUtil.ceil((quiet * 4) * text.getScale())), new Span(size - lineExtend - (int) MathUtil.ceil((quiet * 10) * text.getScale()), size)};
    }

    @Override
    public LayoutFactory createSecondaryRenderer() {
        // Returns null without component data. createTextLayout in the base checks for null before
        // chaining a parent text layout.
        if (StringHelper.isNullOrEmpty(this.componentData)) {
            return null;
        }
        return new DataBarExpandedStackedRenderer(this.barcodeParameters, this.componentData, this.componentCodetext, this.componentCodetextParameters, this.renderContext);
    }
}
