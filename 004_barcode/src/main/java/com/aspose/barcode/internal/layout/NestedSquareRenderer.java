/*
 * Paints a square finder-style target centered on the canvas: a background square 27 modules wide,
 * a foreground square inset 2 modules on each side, and a background cross on top. The module size
 * scales with the larger canvas side. Fill order matters because each rectangle paints over the
 * ones before it.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.math.NumberUtil;

public class NestedSquareRenderer implements Painter
{
    @Override
    public void draw(DrawingContext dc, BarcodeStyle style)
    {
        final int NESTED_MODULE_COUNT = 27;
        final int NESTED_MODULE_BAR_WIDTH = 5;
        final int NESTED_MODULE_BAR_LENGTH = 15;
        final int NESTED_MODULE_BAR_END_OFFSET = 6;
        final int NESTED_MODULE_BAR_SIDE_OFFSET = 11;

        final float SQUARE_OUTER_RATIO = 0.152f;

        int width = style.canvas.getWidth();
        // The module size is 15.2 percent of the larger canvas side divided by 27 and floored; on
        // a 300 by 200 canvas that is floor(45.6 / 27) = 1.
        double deltaX = MathUtil.floor(MathUtil.max(style.canvas.getHeight()*SQUARE_OUTER_RATIO, width*SQUARE_OUTER_RATIO)/NESTED_MODULE_COUNT);
        int length = NumberUtil.toInt(deltaX, 14);

        int outerSquareSize = length * NESTED_MODULE_COUNT;

        // The outer square is centered by floored half sizes, so on a 300-wide canvas with a 27 px
        // square, x is left + 150 - 13.
        PointInt outerSquareOrigin = new PointInt(
                style.canvas.getLeft() + NumberUtil.toInt(MathUtil.floor(width / 2f), 14) - NumberUtil.toInt(MathUtil.floor(outerSquareSize / 2f), 14),
                style.canvas.getTop() + NumberUtil.toInt(MathUtil.floor(style.canvas.getHeight() / 2f), 14) - NumberUtil.toInt(MathUtil.floor(outerSquareSize / 2f), 14));

        dc.fillRectangle(style.background, new RectFloat(outerSquareOrigin.getX(), outerSquareOrigin.getY(),
                outerSquareSize, outerSquareSize));
        // The inset leaves a 2-module background ring and a foreground square 23 modules wide.
        dc.fillRectangle(style.foreground, new RectFloat(outerSquareOrigin.getX() + length * 2, outerSquareOrigin.getY() +
                length * 2, outerSquareSize - length * 4, outerSquareSize - length * 4));

        // vertical and horizontal bar of the centered cross
        dc.fillRectangle(style.background, new RectFloat(outerSquareOrigin.getX() + length * NESTED_MODULE_BAR_SIDE_OFFSET,
                outerSquareOrigin.getY() + length * NESTED_MODULE_BAR_END_OFFSET, length * NESTED_MODULE_BAR_WIDTH, length *
                NESTED_MODULE_BAR_LENGTH));
        // The bars are centered because 11 + 5 + 11 and 6 + 15 + 6 both equal 27 modules, so the
        // two bars cross in the middle.
        dc.fillRectangle(style.background, new RectFloat(outerSquareOrigin.getX() + length * NESTED_MODULE_BAR_END_OFFSET,
                outerSquareOrigin.getY() + length * NESTED_MODULE_BAR_SIDE_OFFSET, length * NESTED_MODULE_BAR_LENGTH,
                length * NESTED_MODULE_BAR_WIDTH));
    }
}
