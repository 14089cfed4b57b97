/*
 * Splits a barcode layout's width into three horizontal spans measured in modules of the barcode's
 * scale: a 10-module span from the left edge, a 4-module span starting near the middle of the base
 * width, and a 10-module span ending where the right padding begins. Constructor arguments pass
 * straight to BarcodeLayoutBase, and only computeRegions is added.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.caption.Span;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.encoding2.TextMeasurer;

public class TextZoneLayout  extends BarcodeLayoutBase
{
    public TextZoneLayout(BarcodeParameters barcodeParameters, String codeText, String displayText, CodetextParameters codetextParams, String componentData, String componentCodeText, CodetextParameters componentCodetextParams, TextMeasurer renderContext)
    {
        super(barcodeParameters, codeText, displayText, codetextParams, componentData, componentCodeText, componentCodetextParams, renderContext);
    }

    public TextZoneLayout(BarcodeParameters barcodeParameters, String codeText, String displayText, CodetextParameters codetextParams, String componentData, String componentCodeText, CodetextParameters componentCodetextParams, TextMeasurer renderContext, BaseEncodeType encodingType)
    {
        super(barcodeParameters, codeText, displayText, codetextParams, componentData, componentCodeText, componentCodetextParams, renderContext, encodingType);
    }

    @Override
    public Span[] computeRegions(BarcodeLayout layout)
    {
        int baseModuleWidth = layout.getBarcode().getScale();

        // Gives 0 when the module width is 0 or 1 and 1 for any larger module.
        int verticalMargin = MathUtil.min(1, baseModuleWidth / 2);
        // The module count is the integer quotient of base size and module width; with base 100,
        // module 2 and scale 1: 2 * (50 - 5) / 2 = 45, plus margin 1 gives 46.
        int rightTextShift = verticalMargin + (int)MathUtil.ceil(baseModuleWidth * (layout.getTextLayout().getBaseSize()/baseModuleWidth - 5) / 2f * layout.getTextLayout().getScale());
        int rightmostPadStart = layout.getTextLayout().getScaledSize() - layout.getTextLayout().getTotalPad();

        // Continuing that example with a scaled size of 100 and no padding, the spans are 0 to 21,
        // 46 to 55 and 79 to 100.
        return new Span[] {
                new Span(0, verticalMargin + (int)MathUtil.ceil(baseModuleWidth*10*layout.getTextLayout().getScale())),
                new Span(rightTextShift, rightTextShift + verticalMargin + (int)MathUtil.ceil(baseModuleWidth*4*layout.getTextLayout().getScale())),
                new Span(rightmostPadStart - verticalMargin - (int)MathUtil.ceil(baseModuleWidth*10*layout.getTextLayout().getScale()),rightmostPadStart)
        };
    }
}
