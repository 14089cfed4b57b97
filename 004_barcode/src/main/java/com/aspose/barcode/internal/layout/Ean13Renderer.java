/*
 * Marks three horizontal spans on the scaled text layout, three, four and four modules wide. The
 * first starts at the left edge, the second at an offset derived from the base size, and the third
 * ends where the right padding begins. Both constructors only forward to the base class, the
 * second adding a type override.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.caption.Span;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;

/// <summary>
/// Handles the layout of the EAN13 component of GS1 composite bar.
/// </summary>
public class Ean13Renderer extends BarcodeLayoutBase {
    public Ean13Renderer(BarcodeParameters parameters, String src,
                          String codetext,
                          CodetextParameters codetextParameters,
                          String trailingText,
                          String leadingText,
                          CodetextParameters extraTextParameters,
                          TextMeasurer encodingOptions) {
        super(parameters, src, codetext, codetextParameters, trailingText, leadingText, extraTextParameters, encodingOptions);
    }

    public Ean13Renderer(BarcodeParameters parameters, String src,
                          String codetext,
                          CodetextParameters codetextParameters,
                          String trailingText,
                          String leadingText,
                          CodetextParameters extraTextParameters,
                          TextMeasurer encodingOptions,
                          BaseEncodeType typeOverride) {
        super(parameters, src, codetext, codetextParameters, trailingText, leadingText, extraTextParameters, encodingOptions, typeOverride);
    }

    @Override
    public Span[] computeRegions(BarcodeLayout layout) {
        int xdim = layout.getBarcode().getScale();
        // The left offset is half a module but never less than one pixel, so xdim 1 still gives 1.
        int lpad = MathUtil.max(1, xdim / 2);
        // Start of the middle span: the base size in whole modules, minus 5, halved and scaled.
        // xdim 2, base size 190 and scale 1 give 1 + 2*90/2 = 91.
        int spos = lpad + (int) MathUtil.roundNearest(xdim * (layout.getTextLayout().getBaseSize() / xdim - 5) / 2.0F * layout.getTextLayout().getScale());
        // The right span ends where the right padding begins: a scaled size of 200 with total pad
        // 10 ends it at 190.
        int lend = layout.getTextLayout().getScaledSize() - layout.getTextLayout().getTotalPad();
        int rpad = lend;

        // With the numbers above the spans are 0 to 7, 91 to 99 and 182 to 190; the right span's
        // width is floored while the other two are rounded.
        return new Span[]{
                new Span(0,  (lpad + (int) MathUtil.roundNearest(3 * xdim * layout.getTextLayout().getScale()))),
                new Span(spos,  (spos + (int) MathUtil.roundNearest(4 * xdim * layout.getTextLayout().getScale()))),
                new Span(rpad - (int) MathUtil.floor(4 * xdim * layout.getTextLayout().getScale()), rpad)
        };
    }
}
