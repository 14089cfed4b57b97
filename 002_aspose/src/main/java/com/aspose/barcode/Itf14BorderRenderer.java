/*
 * Adds an ITF-14 border drawing step to the interleaved 2-of-5 base, choosing by border type, and
 * joins the bar and text strings with nothing between them.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Pen;
import com.aspose.barcode.internal.ms.System.Strings;

class Itf14BorderRenderer extends InterleavedTwoOfFiveBase {
    Itf14BorderRenderer(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    void drawBorder(Graphics graphics) {
        // lp is the top edge of the border; with code location 0 it shifts by the text point
        // height minus getColumnCount().
        float lp = getLayout().getGuardLeft();
        if (getBuilder().getCodeLocation() == 0) {
            lp += getLayout().getTextPoint().getHeight() - getLayout().getColumnCount();
        }
        // Type 2 draws two horizontal lines from x 0 to the left margin, and type 1 draws a
        // rectangle; both are inset by half the pen width, getRowCount(), so the thick strokes
        // stay in bounds. Any other type draws nothing.
        if (getBuilder().getITF14BorderType() == 2) {
            Pen pen;
            pen = new Pen(getBuilder().getForeColorValue(), getLayout().getRowCount());
            graphics.drawLine(pen, 0.0f, (int) (lp + getLayout().getRowCount() / 2 - 1), getLayout().getLeftMargin(), (int) (lp + getLayout().getRowCount() / 2 - 1));
            graphics.drawLine(pen, 0.0f, (int) (lp + getLayout().getColumnCount() - getLayout().getRowCount() / 2 + 1), getLayout().getLeftMargin(), (int) (lp + getLayout().getColumnCount() - getLayout().getRowCount() / 2 + 1));
            // The pen is disposed right after its lines are drawn, so each call creates and
            // releases its own pen.
            pen.dispose();
        } else if (getBuilder().getITF14BorderType() == 1) {
            Pen pen;
            pen = new Pen(getBuilder().getForeColorValue(), getLayout().getRowCount());
            graphics.drawRectangle(pen, getLayout().getRowCount() / 2, (int) (lp + getLayout().getRowCount() / 2 - 1), (getLayout().getLeftMargin() - getLayout().getRowCount()), (getLayout().getColumnCount() - getLayout().getRowCount() + 2));
            pen.dispose();
        }
    }

    @Override
    String joinParts(String barString, String textString) {
        return Strings.concat(new String[]{barString, textString});
    }
}
