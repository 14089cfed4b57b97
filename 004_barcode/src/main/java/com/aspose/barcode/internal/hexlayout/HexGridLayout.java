package com.aspose.barcode.internal.hexlayout;

import android.graphics.Point;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;

/**
 * Utilities for drawing hexagon shapes.
 */
public class HexGridLayout {
    /**
     * Scale factor used when converting rectangular barcode dimensions
     * to a regular hexagonal grid.
     */
    public static final float HEX_SCALE = 1.1547F;

    /**
     * Draws a hexagon polygon for the supplied dimensions.
     *
     * @param drawingContext the drawing context
     * @param color the fill color
     * @param startX the start X coordinate
     * @param startY the start Y coordinate
     * @param totalWidth the total width
     * @param totalHeight the total height
     * @param moduleSize the size of a single module
     */
    public static void drawHexagonSymbol(DrawingContext drawingContext, PenColor color, int startX, int startY, int totalWidth, int totalHeight, int moduleSize) {
        drawingContext.drawPolygon(color, buildHexagonPoints(startX, startY, totalWidth, totalHeight, moduleSize));
    }

    /**
     * Builds the six points of a hexagon for the supplied dimensions; for very small
     * widths a two- or four-point path is built instead.
     *
     * @param startX the start X coordinate
     * @param startY the start Y coordinate
     * @param totalWidth the total width
     * @param totalHeight the total height
     * @param moduleSize the size of a single module
     */
    public static Point[] buildHexagonPoints(int startX, int startY, int totalWidth, int totalHeight, int moduleSize) {
        // The margins are a tenth of each size, at least 1, and drop to 0 when two margins would
        // use the whole size.
        int xMargin = totalWidth / 10;
        if (xMargin == 0) xMargin = 1;
        if (xMargin * 2 >= totalWidth) xMargin = 0;
        float areaWidth = totalWidth - xMargin * 2;
        // The height is stretched by HEX_SCALE and rounded, e.g. a height of 100 gives 115 and a
        // margin of 11.
        int hexHeight = (int) (HEX_SCALE * totalHeight + 0.5f);
        int yMargin = hexHeight / 10;
        if (yMargin == 0) yMargin = 1;
        if (yMargin * 2 >= hexHeight) yMargin = 0;
        float areaHeight = hexHeight - yMargin * 2;

        Point[] hexagonPoints;
        if (areaWidth >= 4) {
            hexagonPoints = new Point[6];
            for (int i = 0; i < hexagonPoints.length; i++) {
                hexagonPoints[i] = new Point();
            }

            int moduleWidth = (int) (areaWidth / 4.0f);
            int moduleHeight = (int) (areaHeight / 4.0f);

            // all points are shifted by the horizontal margin in both directions
            hexagonPoints[0].x = startX;
            hexagonPoints[0].y = startY + moduleHeight;
            // The x margin is also applied to y, so yMargin only affects the module height.
            hexagonPoints[0].offset(xMargin, xMargin);

            hexagonPoints[1].x = startX + moduleWidth * 2;
            hexagonPoints[1].y = startY;
            hexagonPoints[1].offset(xMargin, xMargin);

            hexagonPoints[2].x = startX + moduleWidth * 4;
            hexagonPoints[2].y = startY + moduleHeight;
            hexagonPoints[2].offset(xMargin, xMargin);

            hexagonPoints[3].x = startX + moduleWidth * 4;
            hexagonPoints[3].y = startY + moduleHeight * 3;
            hexagonPoints[3].offset(xMargin, xMargin);

            hexagonPoints[4].x = startX + moduleWidth * 2;
            hexagonPoints[4].y = startY + moduleHeight * 4;
            hexagonPoints[4].offset(xMargin, xMargin);

            hexagonPoints[5].x = startX;
            hexagonPoints[5].y = startY + moduleHeight * 3;
            hexagonPoints[5].offset(xMargin, xMargin);
        } else {
            hexagonPoints = new Point[0];
        }

        // Below width 2 a two-point diagonal is used; with no margin the symbol cannot be drawn at
        // all and an exception is thrown.
        if (areaWidth < 2) {
            if (xMargin == 0) {
                throw new BarCodeException("Size of barcode is too small. Please, increase the xDimension or resolution.");
            }

            hexagonPoints = new Point[2];
            for (int i = 0; i < hexagonPoints.length; i++) {
                hexagonPoints[i] = new Point();
            }
            hexagonPoints[0].x = startX;
            hexagonPoints[0].y = startY;
            hexagonPoints[0].offset(xMargin, xMargin);

            hexagonPoints[1].x = startX + 1;
            hexagonPoints[1].y = startY + 1;
            hexagonPoints[1].offset(xMargin, xMargin);
        } else if (areaWidth < 4) {
            hexagonPoints = new Point[4];
            for (int i = 0; i < hexagonPoints.length; i++) {
                hexagonPoints[i] = new Point();
            }

            hexagonPoints[0].x = startX;
            hexagonPoints[0].y = startY;
            hexagonPoints[0].offset(xMargin, xMargin);

            hexagonPoints[1].x = startX + 1;
            hexagonPoints[1].y = startY;
            hexagonPoints[1].offset(xMargin, xMargin);

            hexagonPoints[2].x = startX + 1;
            hexagonPoints[2].y = startY + 1;
            hexagonPoints[2].offset(xMargin, xMargin);

            hexagonPoints[3].x = startX;
            hexagonPoints[3].y = startY + 1;
            hexagonPoints[3].offset(xMargin, xMargin);
        }

        return insetHexagonPoints(hexagonPoints, moduleSize);
    }

    /**
     * Moves the six hexagon points inwards by half the module size; shorter paths
     * are returned unchanged.
     *
     * @param hexagonPoints the points to inset
     * @param moduleSize the size of a single module
     */
    public static Point[] insetHexagonPoints(Point[] hexagonPoints, int moduleSize) {
        if (hexagonPoints.length < 6) {
            return hexagonPoints;
        }

        // Points 1 and 4 keep their x, since they lie on the vertical centre line.
        int offset = moduleSize / 2;
        hexagonPoints[0].x += offset;
        hexagonPoints[0].y += offset;
        hexagonPoints[1].x = hexagonPoints[1].x;
        hexagonPoints[1].y += offset;
        hexagonPoints[2].x -= offset;
        hexagonPoints[2].y += offset;
        hexagonPoints[3].x -= offset;
        hexagonPoints[3].y -= offset;
        hexagonPoints[4].x = hexagonPoints[4].x;
        hexagonPoints[4].y -= offset;
        hexagonPoints[5].x += offset;
        hexagonPoints[5].y -= offset;

        return hexagonPoints;
    }

    /**
     * Fills six nested ellipses centred on the area, from the largest to the smallest,
     * alternating between the two colours.
     *
     * @param drawingContext the drawing context
     * @param color1 the fill color used by the even ellipses
     * @param color2 the fill color used by the odd ellipses
     * @param width the area width
     * @param height the area height
     * @param left the area left coordinate
     * @param top the area top coordinate
     * @param moduleSize the size of a single module
     */
    public static void drawNestedEllipses(DrawingContext drawingContext, PenColor color1, PenColor color2, int width, int height, int left, int top, int moduleSize) {
        float scaledWidth = width / HEX_SCALE;
        int hex_height = (int) (scaledWidth + 0.5f);
        // Step between nested rectangles: about a tenth of the extra size left after removing the
        // scaled base size.
        int deltax = (int) ((hex_height * 11 - (int) (scaledWidth / 4f + 0.5f) - hex_height) * 1.0f / 10f + 0.5f);
        float scaledHeight = height * HEX_SCALE;
        int deltay = (int) (((float) (height * 11 - (int) (scaledHeight / 4f + 0.5f)) - (int) (scaledHeight + 0.5f)) * 1.0f / 10f + 0.5f);

        // Drawn from largest to smallest so each later rectangle paints over the centre of the one
        // before.
        for (int i = 6; i >= 1; i--) {
            int x = (i - 1) * deltax + (int) (width / 2 + 0.5f);
            int y = (i - 1) * deltay + (int) (scaledHeight / 2.0f + 0.5f);
            int shiftx = left + (int) (width * 1.0f / 2f + 0.5f) - x;
            int shifty = top + (int) (height * 1.0f / 2f + 0.5f) - y;
            int rectWidth = x * 2 - 1;
            int rectHeight = y * 2 - 1;

            int dw = 0;
            int dh = 0;
            PenColor color;
            // Odd rectangles grow by one module and even ones shrink by one, each shifted by half
            // a module to stay centred.
            if (i % 2 == 1) {
                rectWidth += moduleSize;
                rectHeight += moduleSize;
                dw = -moduleSize / 2;
                dh = dw;
                color = color2;
            } else {
                rectWidth -= moduleSize;
                rectHeight -= moduleSize;
                dw = moduleSize / 2;
                dh = dw;
                color = color1;
            }

            drawingContext.fillEllipse(color, new RectFloat(shiftx + dw, shifty + dh, rectWidth, rectHeight));
        }
    }
}
