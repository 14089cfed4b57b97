/*
 * Builds pieces of PDF page content-stream text from drawing primitives: lines, rectangles,
 * ellipses, polygons, text, and glyph outlines. Each shape method has a CMYK overload and an RGB
 * overload. The shorter overloads and the "2" variants only supply defaults, and those defaults
 * are black (0,0,0,1 in CMYK, 0,0,0 in RGB). When fillColorBool is true, a color helper opens a
 * graphics state with "q" and sets the color, and the shape method appends " Q" so the color ends
 * with that shape. No state is kept between calls; every method returns a string that the caller
 * concatenates into the stream.
 */
package com.aspose.barcode.internal.pdf;

import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.globalization.CultureInfo;

public class PdfContent {

    /**
     * Emits the PDF "c" operator, a cubic Bezier from the current point with (x1,y1) and (x2,y2)
     * as control points and (x3,y3) as the end point. The trailing space lets the next operator
     * follow directly.
     */
    public static String curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return StringHelper.concat6(new String[]{formatNumber(x1), " ", formatNumber(y1), " ", formatNumber(x2), " ", formatNumber(y2), " ", formatNumber(x3), " ", formatNumber(y3), " c "});
    }

    /**
     * The "0.###" pattern keeps at most three fractional digits and drops trailing zeros, so 3.0
     * becomes "3" and 11.1044 becomes "11.104". The invariant culture keeps "." as the decimal
     * separator whatever the device locale, which PDF syntax requires.
     */
    public static String formatNumber(float value) {
        return FloatHelper.toText(value, "0.###", CultureInfo.getInvariantCulture());
    }

    // Font resource number: 1 regular, 2 bold, 3 italic, 4 bold italic.
    public static byte fontNumber(TextPaint textPaint) {
        // Android Typeface style bit 1 is BOLD and bit 2 is ITALIC. A null typeface keeps the
        // regular font.
        byte font = 1;
        if (textPaint.getTypeface() != null && (textPaint.getTypeface().getStyle() & 1) != 0) {
            font = 2;
        }
        if (textPaint.getTypeface() != null && (textPaint.getTypeface().getStyle() & 2) != 0) {
            // Adding 2 instead of assigning lets italic combine with bold: style 3 first gives 2,
            // then 4.
            font = (byte) (font + 2);
        }
        return font;
    }

    /**
     * Delegates to the CMYK overload with black. Any color, default or not, is only written when
     * fillColorBool is true.
     */
    public static String strokeLine(float x, float y, float x2, float y2, float lineWidth) {
        return strokeLine(x, y, x2, y2, lineWidth, false, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static String strokeLine(float x, float y, float x2, float y2, float lineWidth, boolean fillColorBool) {
        return strokeLine(x, y, x2, y2, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Sets the line width with "w", moves to (x,y) with "m", draws a line to (x2,y2) with "l",
     * closes with "h" and strokes with "S". Example: (0,0) to (10,5) at width 1 with no color
     * gives "1 w 0 0 m 10 5 l h S\n". With a color, stroke=true makes the helper write the
     * stroke-color operator "K".
     */
    public static String strokeLine(float x, float y, float x2, float y2, float lineWidth, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, true);
        } else {
            prefix = new String();
        }
        String suffix;
        // The " Q" suffix must pair with the "q" opened by the color helper, so both depend on the
        // same flag.
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " m ", formatNumber(x2), " ", formatNumber(y2), " l h S", suffix, "\n"});
    }

    /**
     * Same output as the CMYK form, except the color comes from rgbColor using the "RG" stroke
     * operator.
     */
    public static String strokeLine(float x, float y, float x2, float y2, float lineWidth, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, true);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " m ", formatNumber(x2), " ", formatNumber(y2), " l h S", suffix, "\n"});
    }

    public static String strokeRect(float x, float y, float width, float height, float lineWidth) {
        return strokeRect(x, y, width, height, lineWidth, false, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static String strokeRect(float x, float y, float width, float height, float lineWidth, boolean fillColorBool) {
        return strokeRect(x, y, width, height, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Draws a rectangle with "re" from corner (x,y) with the given width and height, then strokes
     * it. Example: (1,2,3,4) at width 0.5 with no color gives "0.5 w 1 2 3 4 re S\n".
     */
    public static String strokeRect(float x, float y, float width, float height, float lineWidth, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, true);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re S", suffix, "\n"});
    }

    /**
     * RGB counterpart of the stroked rectangle; only the color prefix differs.
     */
    public static String strokeRect(float x, float y, float width, float height, float lineWidth, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, true);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re S", suffix, "\n"});
    }

    public static String fillRect(float x, float y, float width, float height) {
        return fillRect(x, y, width, height, false, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static String fillRect(float x, float y, float width, float height, boolean fillColorBool) {
        return fillRect(x, y, width, height, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Fills with "re f" and writes no line width. The color helper gets stroke=false, so it sets
     * the fill color with "k".
     */
    public static String fillRect(float x, float y, float width, float height, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re f", suffix, "\n"});
    }

    /**
     * RGB counterpart of fillRect; the fill color is set with "rg".
     */
    public static String fillRect(float x, float y, float width, float height, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re f", suffix, "\n"});
    }

    public static String ellipse(float x, float y, float x2, float y2, boolean stroke, float lineWidth) {
        return ellipse(x, y, x2, y2, stroke, lineWidth, false);
    }

    public static String ellipse(float x, float y, float x2, float y2, boolean stroke, float lineWidth, boolean fillColorBool) {
        return ellipse(x, y, x2, y2, stroke, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Approximates an ellipse centered at (x,y), with horizontal radius x2 and vertical radius y2,
     * using four cubic curves. The path starts at the left point and runs through the top (y+y2),
     * the right point and the bottom, then back to the start. The stroke flag chooses both the
     * color operator (stroke or fill) and the paint operator. lineWidth is written in either case.
     */
    public static String ellipse(float x, float y, float x2, float y2, boolean stroke, float lineWidth, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, stroke);
        } else {
            prefix = new String();
        }
        // 0.5522 is the control-point factor for approximating a quarter arc with a cubic Bezier curve
        float offsetX = x2 * 0.5522f;
        // Example: center (10,10) with radii 4 and 2 gives offsetX 2.2088 and offsetY 1.1044. The
        // first curve then runs from (6,10) through controls (6,11.104) and (7.791,12) to (10,12).
        float offsetY = y2 * 0.5522f;
        float left = x - x2;
        float yPlus = y + y2;
        float right = x + x2;
        float yMinus = y - y2;
        float yPlusOffset = y + offsetY;
        float xMinusOffset = x - offsetX;
        float xPlusOffset = x + offsetX;
        float yMinusOffset = y - offsetY;
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        // Fourteen parts in order: color prefix, width and "w", start point and "m", the four
        // curves, the paint operator, the " Q" suffix and a newline.
        String[] parts = new String[14];
        parts[0] = prefix;
        parts[1] = formatNumber(lineWidth);
        parts[2] = " w ";
        parts[3] = formatNumber(left);
        parts[4] = " ";
        parts[5] = formatNumber(y);
        parts[6] = " m ";
        parts[7] = curveTo(left, yPlusOffset, xMinusOffset, yPlus, x, yPlus);
        parts[8] = curveTo(xPlusOffset, yPlus, right, yPlusOffset, right, y);
        parts[9] = curveTo(right, yMinusOffset, xPlusOffset, yMinus, x, yMinus);
        parts[10] = curveTo(xMinusOffset, yMinus, left, yMinusOffset, left, y);
        // Only the stroked form closes explicitly with "h". Filling with "f" closes open subpaths
        // implicitly.
        parts[11] = stroke ? "h S" : "f";
        parts[12] = suffix;
        parts[13] = "\n";
        return StringHelper.concat6(parts);
    }

    /**
     * Same geometry as the CMYK ellipse; only the color prefix comes from rgbColor.
     */
    public static String ellipse(float x, float y, float x2, float y2, boolean stroke, float lineWidth, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, stroke);
        } else {
            prefix = new String();
        }
        // 0.5522 is the control-point factor for approximating a quarter arc with a cubic Bezier curve
        float offsetX = x2 * 0.5522f;
        float offsetY = y2 * 0.5522f;
        float left = x - x2;
        float yPlus = y + y2;
        float right = x + x2;
        float yMinus = y - y2;
        float yPlusOffset = y + offsetY;
        float xMinusOffset = x - offsetX;
        float xPlusOffset = x + offsetX;
        float yMinusOffset = y - offsetY;
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        String[] parts = new String[14];
        parts[0] = prefix;
        parts[1] = formatNumber(lineWidth);
        parts[2] = " w ";
        parts[3] = formatNumber(left);
        parts[4] = " ";
        parts[5] = formatNumber(y);
        parts[6] = " m ";
        parts[7] = curveTo(left, yPlusOffset, xMinusOffset, yPlus, x, yPlus);
        parts[8] = curveTo(xPlusOffset, yPlus, right, yPlusOffset, right, y);
        parts[9] = curveTo(right, yMinusOffset, xPlusOffset, yMinus, x, yMinus);
        parts[10] = curveTo(xMinusOffset, yMinus, left, yMinusOffset, left, y);
        parts[11] = stroke ? "h S" : "f";
        parts[12] = suffix;
        parts[13] = "\n";
        return StringHelper.concat6(parts);
    }

    public static String polygon(Point[] points) {
        return polygon(points, false);
    }

    public static String polygon(Point[] points, boolean fillColorBool) {
        return polygon(points, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Fills a polygon through the points, writing coordinates as integers via Int32Helper because
     * Point holds ints. Fewer than two points gives "" before any color is set, and a null array
     * throws at points.length. The path returns to the first point with an explicit "l" before "h
     * f". Example: (0,0),(4,0),(0,3) with no color gives "0 0 m 4 0 l 0 3 l 0 0 l h f\n".
     */
    public static String polygon(Point[] points, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (points.length < 2) {
            return "";
        }
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        String result = StringHelper.concat6(new String[]{prefix, Int32Helper.toText(points[0].x), " ", Int32Helper.toText(points[0].y), " m "});
        // Each later point adds one line segment, and the result string is rebuilt at every step.
        for (int i = 1; i < points.length; i++) {
            result = StringHelper.concat2(result, StringHelper.concat6(new String[]{Int32Helper.toText(points[i].x), " ", Int32Helper.toText(points[i].y), " l "}));
        }
        return StringHelper.concat2(StringHelper.concat2(result, StringHelper.concat6(new String[]{Int32Helper.toText(points[0].x), " ", Int32Helper.toText(points[0].y), " l "})), StringHelper.concat6(new String[]{"h f", suffix, "\n"}));
    }

    /**
     * RGB counterpart of the CMYK polygon, with the same geometry and the same early return.
     */
    public static String polygon(Point[] points, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (points.length < 2) {
            return "";
        }
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        String result = StringHelper.concat6(new String[]{prefix, Int32Helper.toText(points[0].x), " ", Int32Helper.toText(points[0].y), " m "});
        for (int i = 1; i < points.length; i++) {
            result = StringHelper.concat2(result, StringHelper.concat6(new String[]{Int32Helper.toText(points[i].x), " ", Int32Helper.toText(points[i].y), " l "}));
        }
        return StringHelper.concat2(StringHelper.concat2(result, StringHelper.concat6(new String[]{Int32Helper.toText(points[0].x), " ", Int32Helper.toText(points[0].y), " l "})), StringHelper.concat6(new String[]{"h f", suffix, "\n"}));
    }

    public static String text(String text, float x, float y, TextPaint paint2, float scale) {
        return text(text, x, y, paint2, scale, false);
    }

    public static String text(String text, float x, float y, TextPaint paint2, float scale, boolean fillColorBool) {
        return text(text, x, y, paint2, scale, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Writes one run of text inside a BT/ET block. It selects font resource /F1 to /F4 from
     * fontNumber at size getTextSize()*scale.
     */
    public static String text(String text, float x, float y, TextPaint paint2, float scale, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        // This value is the baseline y: y plus the scaled font size. Example: size 10, scale 1 and
        // y 5 give 15.
        float textSize = (paint2.getTextSize() * scale) + y;
        byte font = fontNumber(paint2);
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, false);
        } else {
            prefix = new String();
        }
        // The Tm matrix flips the y axis and shifts by twice t. The later Td of (x,t) then lands
        // the text origin at (x, -t+2t) = (x,t). With t=15, the Tm offset is 30 and text starts at
        // (x,15), drawn with the y axis inverted.
        String tm = StringHelper.concat6(new String[]{"1 0 0 -1 0 ", formatNumber(textSize * 2.0f), " Tm "});
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        // The text is escaped by PdfOperators.escapeText before it is placed inside the literal
        // "(...)" string shown by "Tj".
        return StringHelper.concat6(new String[]{prefix, "BT ", tm, "/F", ByteUtils.toString(font), " ", formatNumber(paint2.getTextSize() * scale), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(textSize), " Td", "\n", "  (", PdfOperators.escapeText(text), ") Tj ET", suffix, "\n"});
    }

    /**
     * RGB counterpart of the CMYK text method, with identical positioning and font choice.
     */
    public static String text(String text, float x, float y, TextPaint paint2, float scale, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        float textSize = (paint2.getTextSize() * scale) + y;
        byte font = fontNumber(paint2);
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, false);
        } else {
            prefix = new String();
        }
        String tm = StringHelper.concat6(new String[]{"1 0 0 -1 0 ", formatNumber(textSize * 2.0f), " Tm "});
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        return StringHelper.concat6(new String[]{prefix, "BT ", tm, "/F", ByteUtils.toString(font), " ", formatNumber(paint2.getTextSize() * scale), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(textSize), " Td", "\n", "  (", PdfOperators.escapeText(text), ") Tj ET", suffix, "\n"});
    }

    /**
     * Nine arguments select the RGB overload, so all the "2" variants below use RGB black (0,0,0)
     * rather than CMYK black.
     */
    public static String strokeLine2(float x, float y, float x2, float y2, float lineWidth) {
        return strokeLine(x, y, x2, y2, lineWidth, false, 0.0f, 0.0f, 0.0f);
    }

    public static String strokeLine2(float x, float y, float x2, float y2, float lineWidth, boolean fillColorBool) {
        return strokeLine(x, y, x2, y2, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    public static String strokeRect2(float x, float y, float width, float height, float lineWidth) {
        return strokeRect(x, y, width, height, lineWidth, false, 0.0f, 0.0f, 0.0f);
    }

    public static String strokeRect2(float x, float y, float width, float height, float lineWidth, boolean fillColorBool) {
        return strokeRect(x, y, width, height, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    public static String fillRect2(float x, float y, float width, float height) {
        return fillRect(x, y, width, height, false, 0.0f, 0.0f, 0.0f);
    }

    public static String fillRect2(float x, float y, float width, float height, boolean fillColorBool) {
        return fillRect(x, y, width, height, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    public static String ellipse2(float x, float y, float x2, float y2, boolean stroke, float lineWidth) {
        return ellipse2(x, y, x2, y2, stroke, lineWidth, false);
    }

    public static String ellipse2(float x, float y, float x2, float y2, boolean stroke, float lineWidth, boolean fillColorBool) {
        return ellipse(x, y, x2, y2, stroke, lineWidth, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    public static String polygon2(Point[] points) {
        return polygon2(points, false);
    }

    public static String polygon2(Point[] points, boolean fillColorBool) {
        return polygon(points, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    public static String text2(String text, float x, float y, TextPaint textPaint, float scale) {
        return text2(text, x, y, textPaint, scale, false);
    }

    public static String text2(String text, float x, float y, TextPaint textPaint, float scale, boolean fillColorBool) {
        return text(text, x, y, textPaint, scale, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Opens a saved graphics state with "q" and sets an RGB color: "RG" sets the stroke color,
     * "rg" the fill color. The caller must append " Q" to restore the state. Example:
     * (1,0,0.5,false) gives "q 1 0 0.5 rg ".
     */
    public static String rgbColor(float red, float green, float blue, boolean stroke) {
        return StringHelper.concat6(new String[]{"q ", formatNumber(red), " ", formatNumber(green), " ", formatNumber(blue), stroke ? " RG " : " rg "});
    }

    /**
     * Same pattern as rgbColor with four components: "K" sets the stroke color, "k" the fill
     * color.
     */
    public static String cmykColor(float cyan, float magenta, float yellow, float black, boolean stroke) {
        return StringHelper.concat6(new String[]{"q ", formatNumber(cyan), " ", formatNumber(magenta), " ", formatNumber(yellow), " ", formatNumber(black), stroke ? " K " : " k "});
    }

    public static String textPath(String text, RectFloat rectFloat, TextPaint paint, float scale) {
        return textPath(text, rectFloat, paint, scale, false, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static String textPath(String text, RectFloat rectFloat, TextPaint paint, float scale, boolean fillColorBool) {
        return textPath(text, rectFloat, paint, scale, fillColorBool, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Renders text as filled glyph outlines instead of using a PDF font. The outline comes from
     * Android text layout, is flattened into a PdfPath and is encoded by PathEncoder. Null or
     * empty text, or a null rect, gives "".
     */
    public static String textPath(String text, RectFloat rect, TextPaint paint2, float scale, boolean fillColorBool, float cyan, float magenta, float yellow, float black) {
        String prefix;
        if (fillColorBool) {
            prefix = cmykColor(cyan, magenta, yellow, black, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        if (text == null || text.isEmpty() || rect == null) {
            return "";
        }
        // Copying the paint leaves the caller's TextPaint size unchanged when the scale is
        // applied. metrics and metrics2 refer to the same copy.
        TextPaint metrics = new TextPaint(paint2);
        TextPaint metrics2 = metrics;
        metrics.setTextSize(metrics2.getTextSize() * scale);
        float left = rect.getLeft();
        // ascent() is read after scaling, and Android reports it as a negative number. Subtracting
        // it puts the baseline one scaled ascent below the rectangle top, so the text's top lines
        // up with rect.getTop().
        float top = rect.getTop() - metrics2.ascent();
        Path path = new Path();
        // getTextPath writes the glyph outlines into path, positioned at baseline origin (left,
        // top).
        metrics2.getTextPath(text, 0, text.length(), left, top, path);
        PdfPath pdfPath = new PdfPath();
        PathFlattener.flatten(pdfPath, path, 0.75f);
        return StringHelper.concat6(new String[]{prefix, PathEncoder.encode(pdfPath), suffix, "\n"});
    }

    /**
     * RGB counterpart of the CMYK textPath, with identical outline generation.
     */
    public static String textPath(String text, RectFloat rect, TextPaint paint2, float scale, boolean fillColorBool, float red, float green, float blue) {
        String prefix;
        if (fillColorBool) {
            prefix = rgbColor(red, green, blue, false);
        } else {
            prefix = new String();
        }
        String suffix;
        if (fillColorBool) {
            suffix = " Q";
        } else {
            suffix = new String();
        }
        if (text == null || text.isEmpty() || rect == null) {
            return "";
        }
        TextPaint metrics = new TextPaint(paint2);
        TextPaint metrics2 = metrics;
        metrics.setTextSize(metrics2.getTextSize() * scale);
        float left = rect.getLeft();
        float top = rect.getTop() - metrics2.ascent();
        Path path = new Path();
        metrics2.getTextPath(text, 0, text.length(), left, top, path);
        PdfPath pdfPath = new PdfPath();
        PathFlattener.flatten(pdfPath, path, 0.75f);
        return StringHelper.concat6(new String[]{prefix, PathEncoder.encode(pdfPath), suffix, "\n"});
    }

    /**
     * Uses RGB black through the eight-argument overload, like the other "2" variants.
     */
    public static String textPath2(String text, RectFloat rectFloat, TextPaint textPaint, float scale) {
        return textPath(text, rectFloat, textPaint, scale, false, 0.0f, 0.0f, 0.0f);
    }

    public static String textPath2(String text, RectFloat rectFloat, TextPaint textPaint, float scale, boolean fillColorBool) {
        return textPath(text, rectFloat, textPaint, scale, fillColorBool, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Writes a PdfPath's segments as PDF path operators after setting line width 0, then fills
     * with "f*". The even-odd rule of "f*" keeps inner loops, such as the hole in an "o", empty. A
     * null path or one with no segments gives "". Example: MOVE_TO (1,2), LINE_TO (3,4), CLOSE
     * gives " 0 w 1 2  m 3 4  l  h\n f* ".
     */
    public static String encodePath(PdfPath pdfPath) {
        StringBuilder builder = new StringBuilder();
        if (pdfPath == null || pdfPath.getSegments().isEmpty()) {
            return "";
        }
        builder.append(" 0 w ");
        for (PdfPath.PathSegment next : pdfPath.getSegments()) {
            // values holds two numbers for MOVE_TO and LINE_TO and six for CUBIC_TO: two control
            // points, then the end point, each in x, y order.
            switch (next.kind) {
                case MOVE_TO:
                    builder.append(StringHelper.format("{0} {1} ", new Object[]{formatNumber(next.values[0]), formatNumber(next.values[1])})).append(" m ");
                    break;
                case LINE_TO:
                    builder.append(StringHelper.format("{0} {1} ", new Object[]{formatNumber(next.values[0]), formatNumber(next.values[1])})).append(" l ");
                    break;
                case CUBIC_TO:
                    builder.append(StringHelper.format("{0} {1} {2} {3} {4} {5} ", new Object[]{formatNumber(next.values[0]), formatNumber(next.values[1]), formatNumber(next.values[2]), formatNumber(next.values[3]), formatNumber(next.values[4]), formatNumber(next.values[5])})).append(" c ");
                    break;
                case CLOSE:
                    builder.append(StringHelper.concat6(new String[]{" h", "\n"}));
                    break;
            }
        }
        builder.append(" f* ");
        return builder.toString();
    }
}
