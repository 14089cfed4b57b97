/*
 * Draws a barcode whose caption is split into separate text regions, and which may have a
 * secondary component drawn to its right. layoutBarcode sets the context scale from the text
 * layout and moves the bars down by the caption height when the caption sits above. It then draws
 * the bars and resets the scale to 1. Next it draws the caption into the spans that each subclass
 * returns from computeRegions. Last, when componentData is non-empty, it hands the secondary
 * renderer an origin past the bars. createTextLayout builds the matching TextLayout, so its pads
 * and margin line up with the offsets used while drawing.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.caption.Placement;
import com.aspose.barcode.internal.caption.Span;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;
import com.aspose.barcode.internal.barlayout.BarWidthCalculator;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.barlayout.TextLayout;

public abstract class BarcodeLayoutBase extends CompositeBarcodeRenderer {
    /**
     * Returns the horizontal spans the caption is drawn into. drawCodetext calls it on every draw
     * and passes the result straight to drawRegions, so each subclass decides where text goes
     * across the width.
     */
    public abstract Span[] computeRegions(BarcodeLayout layout);

    public BarcodeLayoutBase(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, String renderData, String codetextData, CodetextParameters codetextParametersSecondary, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderData, codetextData, codetextParametersSecondary, encoding);
        // Sets the codetext space to zero pixels in both constructors, whatever value the caller
        // configured.
        this.codetextParameters.getSpace().setPixels(0.0f);
    }

    public BarcodeLayoutBase(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, String renderData, String codetextData, CodetextParameters codetextParametersSecondary, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, renderData, codetextData, codetextParametersSecondary, encoding, encodeType);
        this.codetextParameters.getSpace().setPixels(0.0f);
    }

    @Override
    public void layoutBarcode(DrawingContext context, PointInt origin, BarcodeLayout layout) {
        // The bars are drawn under the text layout's scale. The scale is reset to 1 before the
        // caption, so the caption and the secondary component use unscaled pixels.
        context.setScale(layout.getTextLayout().getScale());
        int vert = origin.getY();
        Placement textPlacement = this.textLayout.computePlacement(layout.getTextLayout().getScaledSize(), layout.getTextLayout().getUnit());
        if (this.codetextParameters.getLocation() == CodeLocation.ABOVE) {
            vert += textPlacement.getSize().getHeight();
        }
        int[] heights = layout.getNode().getHeights();
        // Only the x coordinate is divided by the text scale and rounded up: origin x 10, offset 5
        // and scale 2 give ceil(7.5) = 8. The y coordinate is passed as is.
        SizeInt barcodeSize = BarWidthCalculator.drawBarcode(context, new PointInt((int) MathUtil.ceil((origin.getX() + textPlacement.getOffsetX()) / layout.getTextLayout().getScale()), vert), this.codetext, layout.getBarcode(), heights).copy();
        context.setScale(1.0f);
        drawCodetext(context, origin.copy(), layout);
        if (!StringHelper.isNullOrEmpty(this.componentData)) {
            // The secondary component is drawn to the right of the main barcode
            int offset = origin.getX() + ((int) MathUtil.round(barcodeSize.getWidth() * layout.getTextLayout().getScale())) + textPlacement.getOffsetX() + textPlacement.getOffsetY() + ParameterAccessors.getMargin(this.barcodeParameters);
            LayoutFactory renderer = createSecondaryRenderer();
            renderer.layoutBarcode(context, new PointInt(offset, origin.getY()), layout);
        }
    }

    @Override
    public void drawCodetext(DrawingContext context, PointInt origin, BarcodeLayout layout) {
        // The placement is recomputed from the same scaled size and unit as in layoutBarcode, so
        // the text starts at the same x offset as the bars. The rectangle's top is the unshifted
        // origin y and its height is the node height.
        Placement placement = this.textLayout.computePlacement(layout.getTextLayout().getScaledSize(), layout.getTextLayout().getUnit());
        this.textLayout.applyUnit(layout.getTextLayout().getUnit());
        this.textLayout.drawRegions(context, new IntRect(origin.getX() + placement.getOffsetX(), origin.getY(), layout.getTextLayout().getScaledSize(), layout.getNode().getHeight()), computeRegions(layout));
    }

    @Override
    public TextLayout createTextLayout(BarcodeConfig barcodeConfig, AutoSizeMode autoSizeMode, int compaction) {
        TextLayout layout = new TextLayout();
        int baseSize = BarWidthCalculator.measureWidth(this.codetext, barcodeConfig);
        layout.setFont(createFont(barcodeConfig.getScale(), baseSize, (int) (compaction * 0.4f)));
        Placement textPlacement = this.textLayout.computePlacement(baseSize, layout.getUnit());
        layout.setBaseSize(baseSize);
        layout.setLeftPad(textPlacement.getOffsetX());
        layout.setRightPad(textPlacement.getOffsetY());
        LayoutFactory renderer = createSecondaryRenderer();
        if (renderer != null) {
            layout.setParent(renderer.createTextLayout(barcodeConfig, autoSizeMode, compaction));
            layout.setRightPad(layout.getRightPad() + ParameterAccessors.getMargin(this.barcodeParameters));
        }
        return layout;
    }
}
