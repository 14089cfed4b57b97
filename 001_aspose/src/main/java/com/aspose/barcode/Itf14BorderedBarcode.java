/*
 * Interleaved-pair barcode whose input is padded to thirteen digits, whose checksum follows the
 * display text directly, and which can frame its bars with lines or a rectangle.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Pen;

class Itf14BorderedBarcode extends PostalBarcodeBase {

    Itf14BorderedBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    void drawBorder(Graphics graphics) {
        // positionY is the top of the bar area; for code location 0 it moves down by whatever
        // height the bounds have beyond the bars.
        float positionY = getLayout().getBarTop();
        if (getSettings().getCodeLocation() == 0) {
            positionY += getLayout().getBounds().getHeight() - getLayout().getBarHeight();
        }

        // Type 2 draws only top and bottom lines across the full width; with bar top 10, border 4
        // and bar height 100 they sit at 11 and 109.
        if (getSettings().getITF14BorderType() == 2) {
            Pen pen = new Pen(getSettings().getBorderColorValue(), getLayout().getBorderWidth());

            graphics.drawLine(pen, 0.0f, (int) (positionY + getLayout().getBorderWidth() / 2 - 1.0f), getLayout().getWidth(), (int) (positionY + getLayout().getBorderWidth() / 2 - 1.0f));
            graphics.drawLine(pen, 0.0f, (int) (positionY + getLayout().getBarHeight() - getLayout().getBorderWidth() / 2 + 1.0f), getLayout().getWidth(), (int) (positionY + getLayout().getBarHeight() - getLayout().getBorderWidth() / 2 + 1.0f));
            pen.dispose();
        } else {
            // Type 1 draws a rectangle inset by half a border width; other types draw nothing.
            if (getSettings().getITF14BorderType() == 1) {
                Pen pen = new Pen(getSettings().getBorderColorValue(), getLayout().getBorderWidth());
                graphics.drawRectangle(pen, getLayout().getBorderWidth() / 2, (int) (positionY + getLayout().getBorderWidth() / 2 - 1.0f), getLayout().getWidth() - getLayout().getBorderWidth(), getLayout().getBarHeight() - getLayout().getBorderWidth() + 2);
                pen.dispose();
            }
        }
    }

    String joinSegments(String encoded1, String encoded2) {
        return StringFormatter.concatAll(new String[]{encoded1, encoded2});
    }

}
