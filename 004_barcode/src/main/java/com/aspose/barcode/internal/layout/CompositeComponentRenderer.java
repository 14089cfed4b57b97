/*
 * Draws the component barcode of a composite symbol from the parent entries of a shared layout.
 * The main renderer builds the component's text and node layouts as parents of its own and passes
 * the same BarcodeLayout to this layoutBarcode, so scale, font, width and bar pattern are all read
 * through getParent. Bars are shortened to 80 percent of the height the main renderer supplies.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.barlayout.BarWidthCalculator;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.caption.Placement;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;

public class CompositeComponentRenderer extends CodetextBarcodeRenderer
{
    public CompositeComponentRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer renderContext, BaseEncodeType encodeType)
    {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderContext, encodeType);
    }

    @Override
    public void layoutBarcode(DrawingContext drawer, PointInt loc, BarcodeLayout layout)
    {
        // The parent text layout holds the component's scale; the main barcode's scale could
        // differ from it in non-interpolated layouts.
        drawer.setScale(layout.getTextLayout().getParent().getScale());

        int verShift = loc.getY();
        Placement plc = textLayout.measure(layout.getTextLayout().getParent().getScaledSize(), layout.getTextLayout().getParent().getUnit());
        // As in the base class, a caption above the bars moves them down by its measured height.
        if (this.codetextParameters.getLocation() == CodeLocation.ABOVE)
        {
            verShift += plc.getSize().getHeight();
        }
        BarWidthCalculator.drawBarcode(drawer,
                new PointInt((int) MathUtil.floor(loc.getX() / layout.getTextLayout().getParent().getScale()), verShift),
                codetext, layout.getBarcode(), layout.getNode().getParent().getPattern()).copy();
        // Restored to 1 before the caption so the text is not scaled.
        drawer.setScale(1);
        drawCodetext(drawer, loc.copy(), layout);
    }

    @Override
    public int[] computeHeights(int width, int height, AutoSizeMode autoSizeMode)
    {
        return new int[] {(int)(height*0.8f)};
    }

    @Override
    public void drawCodetext(DrawingContext drawer, PointInt loc, BarcodeLayout layout)
    {
        this.textLayout.setFont(layout.getTextLayout().getParent().getUnit());
        // The rectangle height comes from the component node's computed width, which matches what
        // createBarcodeLayout compares against the available height.
        this.textLayout.draw(drawer, new IntRect(loc.getX(), loc.getY(), layout.getTextLayout().getParent().getScaledSize(), layout.getNode().getParent().computeWidth()));
    }
}
