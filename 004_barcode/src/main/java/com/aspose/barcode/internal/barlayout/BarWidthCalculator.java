/*
 * Measures and draws barcodes described by a pattern string whose characters add the scale, the
 * pixel width or half the scale, draw shortened or shaped marks, or break to the next row.
 * measureSymbolWidth and buildRowPattern walk the string to find the widest row, and
 * buildRowPattern also sums the row heights. drawBarcode walks the string again and paints through
 * a DrawingContext, taking each row's height from the rows array. The small static helpers at the
 * end derive the shortened mark heights from a row height. When bars are outlined instead of
 * filled, each returned width gains one pixel.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.encoding2.BarcodeTypes;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.hexlayout.HexGridLayout;
import com.aspose.barcode.internal.layout.BarcodeStyle;
import com.aspose.barcode.internal.math.NumberUtil;

public class BarWidthCalculator {

    /**
     * Fraction of the row height that spaceWidth uses when no module width is set; a height of 40
     * gives 10.4 before integer conversion.
     */
    public static final float SPACE_RATIO = 0.26f;
    /**
     * Serves both as the factor in halfWidth and as the half unit that averageWidthCeil adds.
     */
    public static final float HALF_OFFSET = 0.5f;


    /**
     * Forwards the config's scale, pixel width and fill mode; rows holds one height per pattern
     * row and only feeds the returned height.
     */
    public static SizeInt buildPattern(String pattern, BarcodeConfig barcode, int[] rows) {
        return buildRowPattern(pattern, barcode.getScale(), barcode.getPixelWidth(), rows, barcode.isFilledBars());
    }

    /**
     * Returns only the width, and leaves out space runs at the end of a row, unlike buildPattern.
     */
    public static int measureWidth(String barcode, BarcodeConfig config) {
        return measureSymbolWidth(barcode, config.getScale(), config.getPixelWidth(), config.isFilledBars());
    }

    /**
     * Space characters ('0', '3', '*') are held in scaledWidth and counted only when a later bar
     * character closes them, so a row's trailing spaces do not count. With scale 2, "1001" gives
     * 2, then 2 + 4 = 8, while "10" gives only 2. Characters outside the switch are skipped, and a
     * non-positive pixel width throws only when '*' or '2' actually appears.
     */
    public static int measureSymbolWidth(
            String pattern,
            int scale,
            int pixelWidth,
            boolean isFilledBars) {
        char[] array = StringHelper.toCharArray(pattern);
        int symbolWidth = 0;
        int width = 0;
        int scaledWidth = 0;
        for (int i = 0; i < array.length; i++) {
            switch (array[i]) {
                case '@':
                case '^':
                case 'T':
                case ',':
                case '.':
                case 'A':
                case 'D':
                case '1':
                case 'F':
                case 'v':
                    width += scale + scaledWidth;
                    scaledWidth = 0;
                    break;
                case '0':
                    scaledWidth += scale;
                    break;
                case '3':
                    scaledWidth += scale * 2;
                    break;
                case '*':
                    if (pixelWidth <= 0)
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    scaledWidth += pixelWidth;
                    break;
                case '2':
                    if (pixelWidth <= 0)
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    width += pixelWidth + scaledWidth;
                    scaledWidth = 0;
                    break;
                case ':':
                    // Integer division: with scale 3 the half step is 1.
                    width += scale / 2 + scaledWidth;
                    scaledWidth = 0;
                    break;
                case '\n':
                case ';':
                    // A row break keeps the widest row so far and drops any held spaces.
                    symbolWidth = MathUtil.max(symbolWidth, width);
                    width = 0;
                    scaledWidth = 0;
                    break;
                default:
                    continue;
            }
        }
        // The last row has no break after it, so it is compared here.
        symbolWidth = MathUtil.max(symbolWidth, width);
        return symbolWidth + (!isFilledBars ? 1 : 0);
    }

    /**
     * Every space character counts at once here, so trailing spaces widen the row: "10" with scale
     * 2 gives 4. The height is the plain sum of rows, whatever the number of breaks in the
     * pattern, and an empty rows array gives height 0.
     */
    public static SizeInt buildRowPattern(
            String pattern,
            int scale,
            int pixelWidth,
            int[] rows,
            boolean isFilledBars) {
        char[] array = StringHelper.toCharArray(pattern);
        int symbolWidth = 0;
        int width = 0;
        for (int i = 0; i < array.length; i++) {
            switch (array[i]) {
                case ',':
                case '@':
                case '^':
                case 'T':
                case '.':
                case 'A':
                case 'D':
                case '0':
                case 'F':
                case '1':
                case 'v':
                    width += scale;
                    break;
                case '3':
                    width += scale * 2;
                    break;
                case '*':
                    if (pixelWidth <= 0)
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    width += pixelWidth;
                    break;
                case '2':
                    if (pixelWidth <= 0)
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    width += pixelWidth;
                    break;
                case ':':
                    width += scale / 2;
                    break;
                case '\n':
                case ';':
                    symbolWidth = MathUtil.max(symbolWidth, width);
                    width = 0;
                    break;
            }
        }

        symbolWidth = MathUtil.max(symbolWidth, width);
        int height = 0;
        for (int i = 0; i < rows.length; ++i) {
            height += rows[i];
        }
        return new SizeInt(symbolWidth + (!isFilledBars ? 1 : 0), height);
    }


    /**
     * Paints the pattern at offset and returns its size relative to offset. Runs of '1' and '2'
     * are not drawn one character at a time: they advance start and grow stretch while x stays at
     * the run's beginning, and the merged run is painted when a '0', '3', '*', 'F', '\n' or the
     * end of the pattern arrives. With scale 2, "110" paints one rectangle at x 0, 4 wide, then
     * moves x and start to 6. rows needs an entry for every row the breaks reach.
     */
    public static SizeInt drawBarcode(
            DrawingContext context,
            PointInt offset,
            String pattern,
            BarcodeConfig barcode,
            int[] rows) {
        // Every painted mark shrinks by this many pixels; see drawBarOrSpace.
        int reduction = barcode.getBarWidthReduction();

        int iRow = 0;
        int left = offset.getX();
        // x is where the pending bar run begins, start is the position reached so far
        int x = left;
        int start = x;
        int y = offset.getY();

        // stretch is the width of the bar run not yet painted; bound is the furthest right
        // position reached in any row.
        int stretch = 0;
        int bound = 0;
        char[] array = StringHelper.toCharArray(pattern);
        final PenColor brush;
        final Stroke stroke;
        // The bar brush and stroke come from the primary color when one is set, otherwise from the
        // bar color.
        if (barcode.getPrimaryColor() == null) {
            brush = context.createColor(barcode.getBarColor());
            stroke = context.createStroke(barcode.getBarColor(), 1f);
        } else {
            brush = context.createColorOf(barcode.getPrimaryColor());
            stroke = context.createStrokeOf(barcode.getPrimaryColor(), 1f);
        }
        final PenColor spaceBrush;
        // The space brush reaches only the nested-ellipse marks and the renderer.
        if (barcode.getSecondaryColor() == null) {
            spaceBrush = context.createColor(barcode.getSpacing());
        } else {
            spaceBrush = context.createColorOf(barcode.getSecondaryColor());
        }
        try {
        for (int i = 0; i < array.length; i++) {
            // The row index moves only on a break, so every character in a row uses that row's
            // height.
            int currentWidth = rows[iRow];
            if (!barcode.isFilledBars() && iRow == rows.length - 1)
                // don't draw last line
                currentWidth = currentWidth - 1;

            switch (array[i]) {
                case '@':
                    // '@' and '^' draw a shaped mark one scale wide and move only x, leaving start
                    // and stretch alone.
                    HexGridLayout.drawNestedEllipses(context, brush, spaceBrush, barcode.getScale(), currentWidth, x, y, reduction);
                    x += barcode.getScale();
                    break;
                case '^':
                    HexGridLayout.drawHexagonSymbol(context, brush, x, y, barcode.getScale(), currentWidth, reduction);
                    x += barcode.getScale();
                    break;
                case 'T':
                    // 'T' paints a bar of spaceWidth height whose top sits averageWidthCeil above
                    // the row bottom.
                    drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y + currentWidth - averageWidthCeil(currentWidth, barcode.getModuleWidth()), barcode.getScale(), spaceWidth(currentWidth, barcode.getModuleWidth()), reduction);
                    x = start + barcode.getScale();
                    start = x;
                    break;
                case ',':
                    x += barcode.getScale();
                    break;
                // '.' paints a bar of halfWidth height, aligned to the row bottom.
                case '.':
                    drawBarOrSpace(
                            context, barcode.isFilledBars(), stroke, brush, x,
                            y + currentWidth - halfWidth(currentWidth, barcode.getModuleWidth()),
                            barcode.getScale(),
                            halfWidth(currentWidth, barcode.getModuleWidth()),
                            reduction);
                    x = start + barcode.getScale();
                    start = x;
                    break;
                case ':':
                    x += barcode.getScale() / 2;
                    break;
                case 'A':
                    // 'A' paints from the row top with averageWidth height.
                    drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, barcode.getScale(), averageWidth(currentWidth, barcode.getModuleWidth()), reduction);
                    x = start + barcode.getScale();
                    start = x;
                    break;
                case 'D':
                    // 'D' paints averageWidthCeil high, aligned to the row bottom.
                    drawBarOrSpace(
                            context, barcode.isFilledBars(), stroke, brush, x,
                            y + currentWidth - averageWidthCeil(currentWidth, barcode.getModuleWidth()),
                            barcode.getScale(),
                            averageWidthCeil(currentWidth, barcode.getModuleWidth()),
                            reduction);
                    x = start + barcode.getScale();
                    start = x;
                    break;
                // '0' and 'F' both paint any pending run and then step one scale past start, so a
                // gap follows the run.
                case '0':
                    if (stretch > 0) {
                        drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, currentWidth, reduction);
                        stretch = 0;
                        x = start + barcode.getScale();
                        start = x;
                    } else {
                        x = start + barcode.getScale();
                        start = x;
                    }
                    break;
                case '1':
                    start += barcode.getScale();
                    stretch += barcode.getScale();
                    break;
                case '2':
                    // '2' grows the pending run by the pixel width, the way '1' does by the scale.
                    if (barcode.getPixelWidth() > 0) {
                        start += barcode.getPixelWidth();
                        stretch += barcode.getPixelWidth();
                    } else
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    break;
                case '3':
                    // '3' paints any pending run and then steps two scale units.
                    if (stretch > 0) {
                        drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, currentWidth, reduction);
                        stretch = 0;
                    }
                    x = start + barcode.getScale() * 2;
                    start = x;
                    break;
                case '*':
                    // '*' paints any pending run and then steps the pixel width; a pixel width of
                    // zero or less throws after that paint.
                    if (stretch > 0) {
                        drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, currentWidth, reduction);
                        stretch = 0;
                    }
                    if (barcode.getPixelWidth() > 0) {
                        x = start + barcode.getPixelWidth();
                        start = x;
                    } else
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    break;
                case 'F':
                    if (stretch > 0) {
                        drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, currentWidth, reduction);
                        stretch = 0;
                        x = start + barcode.getScale();
                        start = x;
                    } else {
                        x = start + barcode.getScale();
                        start = x;
                    }
                    break;
                case 'v':
                    drawBar(context, brush, x, y, barcode.getScale(), currentWidth, reduction);
                    x += barcode.getScale();
                    break;
                case '\n':
                    // A newline paints the pending run at the current row's height before moving
                    // down. On the last character it only paints, so the row stays current for the
                    // final bound.
                    if (stretch > 0) {
                        drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, currentWidth, reduction);
                        stretch = 0;
                    }
                    if (i != array.length - 1) {
                        bound = MathUtil.max(bound, MathUtil.max(x, start));
                        y += currentWidth;
                        x = start = left;
                        iRow++;
                    }
                    break;
                // Unlike a newline, ';' does not paint the pending run before changing rows.
                case ';':
                    if (i != array.length - 1) {
                        bound = MathUtil.max(bound, MathUtil.max(x, start));
                        y += currentWidth;
                        x = start = left;
                        iRow++;
                    } else {
                        start = x;
                    }
                    break;
                default:
                    continue;
            }
        }

        // The last row has no break after it, so its extent is folded in here.
        bound = MathUtil.max(bound, MathUtil.max(x, start));

        // A run still pending at the end is painted with the last row's height, one pixel less for
        // outlined bars.
        if (stretch > 0) {
            int lastRow = rows[rows.length - 1];
            if (!barcode.isFilledBars())
                // don't draw last line
                lastRow = lastRow - 1;

            drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, stretch, lastRow, reduction);
        }

        // For these four types, when a reduction is set, drawRows paints vertical runs of '1'
        // cells over the row-by-row output.
        if (reduction > 0 && (BarcodeTypes.isPdf417(barcode.getBarcodeType()) || BarcodeTypes.isAztec(barcode.getBarcodeType()) || BarcodeTypes.isQr(barcode.getBarcodeType()) || BarcodeTypes.isDataMatrix(barcode.getBarcodeType()))) {
            drawRows(context, stroke, brush, offset, pattern, barcode, rows);
        }

        int resultHeight = 0;

        for (int i = 0; i < rows.length; ++i)
            resultHeight += (rows[i]);

        // bound is an absolute position, so left is subtracted to give a width relative to offset;
        // the height is the sum of all row heights.
        int resultWidth = bound + (!barcode.isFilledBars() ? 1 : 0);
        SizeInt bounds = new SizeInt(resultWidth - left,
                resultHeight);

        // An optional renderer receives the final rectangle, both brushes and the scale before
        // they are disposed.
        if (barcode.getRenderer() != null) {
            barcode.getRenderer().draw(
                    context,
                    new BarcodeStyle(
                            new IntRect(
                                    offset.getX(),
                                    offset.getY(),
                                    bounds.getWidth(),
                                    bounds.getHeight()),
                            brush,
                            spaceBrush,
                            barcode.getScale()));
        }

        return bounds;
        } finally {
            // Runs whether drawing finishes or throws, releasing both brushes and the stroke.
            brush.dispose();
            stroke.dispose();
            spaceBrush.dispose();
        }
    }

    /**
     * Splits the pattern at newlines and, for each column across the length of the first piece,
     * merges consecutive '1' cells into one bar as tall as their summed row heights. A '0' ends
     * the run and adds its own row height to y. The last piece after the split is not scanned.
     * With the cells '1', '1', '0' and row heights 4, 4, 4, a bar 8 high is painted at the top and
     * y ends at 12.
     */
    public static void drawRows(
            DrawingContext context,
            Stroke stroke,
            PenColor brush,
            PointInt offset,
            String pattern,
            BarcodeConfig barcode,
            int[] rows) {
        int reduction = barcode.getBarWidthReduction();
        String[] pat = StringHelper.split(pattern, '\n');
        int length = pat[0].length();
        int x = offset.getX();
        for (int i = 0; i < length; ++i) {
            int y = offset.getY();
            int size = 0;
            for (int j = 0; j < pat.length - 1; ++j) {
                switch (pat[j].charAt(i)) {
                    case '1':
                        size += rows[j];
                        break;
                    case '0':
                        if (size > 0) {
                            drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, barcode.getScale(), size, reduction);
                            y += size;
                            size = 0;
                        }
                        y += rows[j];
                        break;
                }
            }
            // A run that reaches the last scanned row is painted after the inner loop.
            if (size > 0) {
                drawBarOrSpace(context, barcode.isFilledBars(), stroke, brush, x, y, barcode.getScale(), size, reduction);
            }

            x += barcode.getScale();
        }
    }

    /**
     * Fills the ellipse in a bar rectangle shrunk by the given reduction.
     */
    public static void drawBar(
            DrawingContext context,
            PenColor brush,
            int x,
            int y,
            int width,
            int height,
            int reduction) {
        width -= reduction;
        height -= reduction;
        // Half the reduction, rounded down, shifts the shrunk shape back toward the centre: a
        // reduction of 3 shrinks it by 3 and shifts it by 1.
        int pencilReduction = reduction / 2;

        context.fillEllipse(brush,
                new RectFloat(
                        x + pencilReduction,
                        y + pencilReduction,
                        width,
                        height));
    }

    /**
     * Uses the same geometry as drawBar but draws a rectangle, outlined with the stroke when bars
     * are not filled and filled with the brush otherwise. x 10, width 6 and reduction 2 give a
     * rectangle at x 11 that is 4 wide.
     */
    public static void drawBarOrSpace(
            DrawingContext context,
            boolean isFilledBars,
            Stroke stroke,
            PenColor brush,
            int x,
            int y,
            int width,
            int height,
            int reduction) {
        width -= reduction;
        height -= reduction;
        int pencilReduction = reduction / 2;
        if (!isFilledBars) {
            context.strokeRectangle(stroke, new IntRect(x + pencilReduction, y + pencilReduction, width, height));
        } else {
            context.fillRectangle(brush, new IntRect(x + pencilReduction, y + pencilReduction, width, height));
        }
    }

    /**
     * Returns the height unchanged; the other helpers start from it.
     */
    public static int baseWidth(int totalWidth) {
        return totalWidth;
    }

    // middle between baseWidth and spaceWidth
    public static int averageWidth(int averageWidth, int moduleWidth) {
        // With height 40 and module width 8, the float is (40 + 8) / 2 = 24.0 before toInt.
        float value = (baseWidth(averageWidth) + spaceWidth(averageWidth, moduleWidth)) / 2F;
        return NumberUtil.toInt(value, 13);
    }

    // averageWidth shifted by half a unit
    public static int averageWidthCeil(int averageWidth, int moduleWidth) {
        // With height 40 and module width 8, this gives 24.5 before toInt.
        float value = (baseWidth(averageWidth) + spaceWidth(averageWidth, moduleWidth)) / 2F + HALF_OFFSET;
        return NumberUtil.toInt(value, 13);
    }

    /**
     * A positive module width is returned as it is, ignoring the height; otherwise the height
     * times SPACE_RATIO is converted.
     */
    public static int spaceWidth(int averageWidth, int moduleWidth) {
        if (moduleWidth > 0)
            return moduleWidth;

        float value = (baseWidth(averageWidth)) * SPACE_RATIO;
        return NumberUtil.toInt(value, 13);
    }

    /**
     * A positive module width wins; otherwise the result is half the height, so 40 gives 20.0
     * before toInt.
     */
    public static int halfWidth(int width, int moduleWidth) {
        if (moduleWidth > 0)
            return moduleWidth;

        float value = width * HALF_OFFSET;
        return NumberUtil.toInt(value, 13);
    }
}
