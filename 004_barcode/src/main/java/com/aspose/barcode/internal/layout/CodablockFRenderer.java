/*
 * Renders a Codablock F symbol. The inherited renderer draws the stacked rows and the caption.
 * Then horizontal lines are painted over them: a top border, a separator at each boundary between
 * rows and a bottom border, each as thick as the barcode scale. computeHeights sets the row
 * heights from the number of lines in the codetext. It uses either the configured aspect ratio or,
 * when auto sizing is on, an even split of the compaction height between rows.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.caption.Placement;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;

public class CodablockFRenderer extends CodetextBarcodeRenderer {
    /**
     * Indent of the inner separators in modules on each side. It is multiplied by the barcode
     * scale and the text scale before use.
     */
    public int separatorIndent = 12;

    public CodablockFRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
    }

    @Override
    public void layoutBarcode(DrawingContext context, PointInt origin, BarcodeLayout layout) {
        // The parent draws the rows first, so the lines below are painted on top of them.
        super.layoutBarcode(context, origin.copy(), layout);
        int vert = origin.getY();
        // Recomputes the caption placement to find where the bars begin, using the same downward
        // shift as when the caption is above.
        Placement textPlacement = this.textLayout.computePlacement(layout.getTextLayout().getScaledSize(), layout.getTextLayout().getUnit());
        if (this.codetextParameters.getLocation() == CodeLocation.ABOVE) {
            vert += textPlacement.getSize().getHeight();
        }
        // The colour is disposed in the finally block even if a fill throws.
        PenColor color = context.createColor(layout.getBarcode().getBarColor());
        try {
            // Line width is the scaled text width minus both caption pads.
            int width = layout.getTextLayout().getScaledSize() - layout.getTextLayout().getTotalPad();
            // Top border: starts one pixel right of the origin and is one pixel shorter than the
            // width.
            context.fillRectangle(color, new RectFloat(origin.getX() + 1, vert, width - 1, layout.getBarcode().getScale()));
            // Separators between rows are indented on both sides
            int barOffset = (int) MathUtil.floor((layout.getBarcode().getScale() * this.separatorIndent) * layout.getTextLayout().getScale());
            int r = vert;
            // Example for barOffset: scale 2, indent 12 and text scale 1.5 give floor(36) = 36
            // pixels on each side. The loop stops before the last row, so n rows give n - 1
            // separators. Each separator ends at the bottom of its row, because its top is r minus
            // the thickness.
            for (int i = 0; i + 1 < layout.getNode().getHeights().length; i++) {
                r += layout.getNode().getHeights()[i];
                context.fillRectangle(color, new RectFloat(origin.getX() + barOffset, r - layout.getBarcode().getScale(), width - (barOffset * 2), layout.getBarcode().getScale()));
            }
            // The bottom border sits at the end of the last row: r already holds vert plus every
            // height except the last.
            context.fillRectangle(color, new RectFloat(origin.getX() + 1, (r + layout.getNode().getHeights()[layout.getNode().getHeights().length - 1]) - layout.getBarcode().getScale(), width - 1, layout.getBarcode().getScale()));
        } finally {
            if (color != null) {
                color.dispose();
            }
        }
    }

    @Override
    public int[] computeHeights(int unit, int compaction, AutoSizeMode autoSizeMode) {
        // Without auto sizing, each row is the unit times the Codablock aspect ratio, rounded.
        int h = (int) MathUtil.round(unit * this.barcodeParameters.getCodablock().getAspectRatio());
        int count = 1;
        // Rows are counted as newline characters plus one, so an empty codetext still gives one
        // row.
        for (char ch : StringHelper.toCharArray(this.codetext)) {
            if (ch == '\n') {
                count++;
            }
        }
        if (autoSizeMode != AutoSizeMode.NONE) {
            // Auto sizing reserves count + 1 units for the lines and splits the rest evenly:
            // compaction 100, unit 2 and 3 rows give (100 - 8) / 3 = 30.
            h = (compaction - ((count + 1) * unit)) / count;
        }
        int[] ret = new int[count];
        // The first row carries two units and each later row one, so together the rows hold the
        // count + 1 units reserved above. The example gives 34, 32, 32.
        ret[0] = (unit * 2) + h;
        for (int i = 1; i < count; i++) {
            ret[i] = h + unit;
        }
        // Only interpolation hands out the pixels lost to integer division, one per row from the
        // first: the 98 total becomes 100 as 35, 33, 32. Other modes keep the truncated total.
        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int total = 0;
            for (int i2 = 0; i2 < count; i2++) {
                total += ret[i2];
            }
            // Spread the remaining pixels over the rows one by one
            int index = 0;
            for (int extra = compaction - total; extra > 0; extra--) {
                int i3 = index % count;
                ret[i3] = ret[i3] + 1;
                index++;
            }
        }
        return ret;
    }
}
