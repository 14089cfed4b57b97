/*
 * Renders a multi-row stacked barcode with a horizontal quiet zone on each side, one row per line
 * of the codetext. The two quiet-zone coefficients read at construction widen the text layout in
 * createTextLayout and shift the bars right in layoutBarcode. layoutBarcode then draws a
 * full-width rule above and below the stack and a shorter rule at each inner row boundary.
 * layoutBarcode stores its unshifted origin in barcodeOrigin for drawCodetext, so it must run
 * first. computeHeights splits the available height into rows, and layoutBarcode walks the node's
 * row heights to place the rules.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.TextLayout;

public class Code16KRenderer extends CodetextBarcodeRenderer {
    /**
     * Quiet-zone widths in modules; each is multiplied by the bar scale and the text scale to give
     * pixels.
     */
    public final int quietZoneLeftCoef;
    public final int quietZoneRightCoef;
    /**
     * Origin from the most recent layoutBarcode call, before the left quiet-zone shift; null until
     * that call has happened.
     */
    public PointInt barcodeOrigin;

    public Code16KRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
        this.quietZoneLeftCoef = barcodeParameters.getCode16K().getQuietZoneLeftCoef();
        this.quietZoneRightCoef = barcodeParameters.getCode16K().getQuietZoneRightCoef();
    }

    @Override
    public TextLayout createTextLayout(BarcodeConfig barcodeConfig, AutoSizeMode autoSizeMode, int compaction) {
        TextLayout ret = super.createTextLayout(barcodeConfig, autoSizeMode, compaction);
        // Widens the base size by both quiet zones in pixels: with scale 2, text scale 1 and
        // coefficients 10 and 10, the base size grows by 40.
        ret.setBaseSize(ret.getBaseSize() + Math.round(barcodeConfig.getScale() * ret.getScale() * (this.quietZoneLeftCoef + this.quietZoneRightCoef)));
        return ret;
    }

    @Override
    public void layoutBarcode(DrawingContext context, PointInt origin, BarcodeLayout layout) {
        this.barcodeOrigin = origin;
        // Bars start after the left quiet zone, so scale 2, text scale 1 and a left coefficient of
        // 10 put them 20 pixels right of the origin.
        super.layoutBarcode(context, new PointInt(origin.getX() + Math.round(layout.getBarcode().getScale() * this.quietZoneLeftCoef * layout.getTextLayout().getScale()), origin.getY()), layout);
        int vert = origin.getY();
        // With the caption above, the rules start below the caption's computed height instead of
        // at the origin.
        if (this.codetextParameters.getLocation() == CodeLocation.ABOVE) {
            vert += this.textLayout.computePlacement(layout.getTextLayout().getScaledSize(), layout.getTextLayout().getUnit()).getSize().getHeight();
        }
        PenColor color = context.createColor(layout.getBarcode().getBarColor());
        // Scaled text width minus both quiet zones, which is the width the bars themselves occupy.
        int width = layout.getTextLayout().getScaledSize() - Math.round((layout.getBarcode().getScale() * layout.getTextLayout().getScale()) * (this.quietZoneLeftCoef + this.quietZoneRightCoef));
        // The top rule is one bar-scale high and starts at the unshifted origin, so it covers the
        // bars and both quiet zones.
        context.fillRectangle(color, new RectFloat(origin.getX(), vert, width + ((layout.getBarcode().getScale() * layout.getTextLayout().getScale()) * (this.quietZoneLeftCoef + this.quietZoneRightCoef)), layout.getBarcode().getScale()));
        int[] heights = layout.getNode().getHeights();
        // Stops before the last row, so rules are drawn only between rows; the bottom edge gets
        // the full-width rule below.
        for (int i = 0; i + 1 < heights.length; i++) {
            vert += heights[i];
            // Each inner rule fills the last bar-scale pixels of its row. It starts half a module
            // inside the bars, rounded, so scale 3 gives 2, and it is one module plus one pixel
            // shorter than the bars.
            context.fillRectangle(color, new RectFloat(origin.getX() + (layout.getBarcode().getScale() * layout.getTextLayout().getScale() * this.quietZoneLeftCoef) + Math.round(layout.getBarcode().getScale() / 2.0f), vert - layout.getBarcode().getScale(), (width - layout.getBarcode().getScale()) - 1, layout.getBarcode().getScale()));
        }
        // The bottom rule ends at the bottom of the last row and is as wide as the top rule; an
        // empty heights array would make this index -1.
        context.fillRectangle(color, new RectFloat(origin.getX(), (vert + heights[heights.length - 1]) - layout.getBarcode().getScale(), width + (layout.getBarcode().getScale() * layout.getTextLayout().getScale() * (this.quietZoneLeftCoef + this.quietZoneRightCoef)), layout.getBarcode().getScale()));
    }

    /**
     * The origin argument is not used here.
     */
    @Override
    public void drawCodetext(DrawingContext context, PointInt origin, BarcodeLayout layout) {
        // Codetext is placed from the origin last passed to layoutBarcode, before the quiet zone shift
        super.drawCodetext(context, this.barcodeOrigin, layout);
    }

    @Override
    public int[] computeHeights(int unit, int compaction, AutoSizeMode autoSizeMode) {
        // One row per line: a codetext with two '\n' characters gives three rows, and an empty
        // codetext still gives one.
        int count = 1;
        for (char ch : this.codetext.toCharArray()) {
            if (ch == '\n') {
                count++;
            }
        }
        // Without autosizing, each row's bar height is the aspect ratio times the module unit,
        // rounded.
        int h = Math.round(this.barcodeParameters.getCode16K().getAspectRatio() * unit);
        if (autoSizeMode != AutoSizeMode.NONE) {
            // Autosizing fits count bar heights plus count+1 unit-high rules into compaction: 2
            // rows, unit 2 and compaction 50 give h = (50 - 6) / 2 = 22.
            h = (compaction - (unit * (count + 1))) / count;
        }
        int[] heights = new int[count];
        // The first row carries two rule units and the others one each, so the rows total count*h
        // + (count+1)*unit; the example gives 26 and 24, which sum to 50.
        heights[0] = (unit * 2) + h;
        for (int i = 1; i < heights.length; i++) {
            heights[i] = h + unit;
        }
        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int total = 0;
            for (int i2 = 0; i2 < heights.length; i2++) {
                total += heights[i2];
            }
            // Spread the remaining pixels over the rows one by one
            int index = 0;
            // Integer division can leave a remainder: with compaction 51, h stays 22, the rows sum
            // to 50, and the single spare pixel goes to row 0.
            for (int extra = compaction - total; extra > 0; extra--) {
                int i3 = index % heights.length;
                heights[i3] = heights[i3] + 1;
                index++;
            }
        }
        return heights;
    }
}
