/*
 * Builds PDF content-stream operator strings for lines, rectangles, ellipses, polygons and text,
 * and each non-empty result ends with a newline. Every shape comes in three forms: a plain one, a
 * layered one and a coloured one, and the first two reach the coloured form with black. When
 * layered is true, the string opens with q and a colour operator and closes with Q, which confines
 * the colour to that shape; when it is false, no colour is written and the current colour applies.
 * All numbers pass through formatNumber except polygon points, which are written as integers.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.util.FloatFormatter;
import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.util.StringUtils;

class PdfOperators {
    PdfOperators() {
    }

    static String strokeLine(float x1, float y1, float x2, float y2, float lineWidth) {
        return strokeLineLayered(x1, y1, x2, y2, lineWidth, false);
    }

    static String strokeLineLayered(float x1, float y1, float x2, float y2, float lineWidth, boolean layered) {
        return strokeLineColored(x1, y1, x2, y2, lineWidth, layered, 0.0F, 0.0F, 0.0F);
    }

    static String strokeLineColored(float x1, float y1, float x2, float y2, float lineWidth, boolean layered, float red, float green, float blue) {
        // RG sets the stroking colour; the line is built with m and l, closed back to its start by
        // h, then stroked with S.
        String colorOp = layered ? colorOperator(red, green, blue, true) : "";
        String restore = layered ? " Q" : "";
        return StringUtils.concat(new String[]{colorOp, formatNumber(lineWidth), " w ", formatNumber(x1), " ", formatNumber(y1), " m ", formatNumber(x2), " ", formatNumber(y2), " l h S", restore, "\n"});
    }

    static String fillRect(float x, float y, float width, float height) {
        return fillRectLayered(x, y, width, height, false);
    }

    static String fillRectLayered(float x, float y, float width, float height, boolean layered) {
        return fillRectColored(x, y, width, height, layered, 0.0F, 0.0F, 0.0F);
    }

    static String fillRectColored(float x, float y, float width, float height, boolean layered, float red, float green, float blue) {
        String colorOp = layered ? colorOperator(red, green, blue, false) : "";
        String restore = layered ? " Q" : "";
        // re adds a rectangle from x, y, width and height, and f fills it with the nonzero winding
        // rule.
        return StringUtils.concat(new String[]{colorOp, formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re f", restore, "\n"});
    }

    static String strokeRect(float x, float y, float width, float height, float lineWidth) {
        return strokeRectColored(x, y, width, height, lineWidth, false, 0.0F, 0.0F, 0.0F);
    }

    static String strokeRectLayered(float x, float y, float width, float height, float lineWidth, boolean layered) {
        return strokeRectColored(x, y, width, height, lineWidth, layered, 0.0F, 0.0F, 0.0F);
    }

    static String strokeRectColored(float x, float y, float width, float height, float lineWidth, boolean layered, float red, float green, float blue) {
        String colorOp = layered ? colorOperator(red, green, blue, true) : "";
        String restore = layered ? " Q" : "";
        // Same rectangle path, stroked with S at the given line width.
        return StringUtils.concat(new String[]{colorOp, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re S", restore, "\n"});
    }

    static String fillEllipse(float x, float y, float radiusX, float radiusY, boolean stroke, float lineWidth) {
        return fillEllipseLayered(x, y, radiusX, radiusY, stroke, lineWidth, false);
    }

    static String fillEllipseLayered(float x, float y, float radiusX, float radiusY, boolean stroke, float lineWidth, boolean layered) {
        return ellipsePath(x, y, radiusX, radiusY, stroke, lineWidth, layered, 0.0F, 0.0F, 0.0F);
    }

    static String ellipsePath(float x, float y, float radiusX, float radiusY, boolean stroke, float lineWidth, boolean layered, float red, float green, float blue) {
        // stroke chooses both the colour operator, RG or rg, and the ending, h S or f; lineWidth
        // is written even for a fill, where it changes nothing.
        String colorOp = layered ? colorOperator(red, green, blue, stroke) : "";
        // Control point factor for approximating a quarter ellipse with a Bezier curve
        float kappa = 0.5522F;
        // Control-point offsets along each axis, scaled from the radii.
        float kx = kappa * radiusX;
        float ky = kappa * radiusY;
        float left = x - radiusX;
        float cy = y;
        float cx = x;
        float top = y + radiusY;
        float right = x + radiusX;
        float cy2 = y;
        float cx2 = x;
        float bottom = y - radiusY;
        float left2 = left;
        float p1y = cy + ky;
        float p1x = cx - kx;
        float top2 = top;
        float p2x = cx + kx;
        float top3 = top;
        float right2 = right;
        float p2y = cy2 + ky;
        float right3 = right;
        float p3y = cy2 - ky;
        float p3x = cx2 + kx;
        float bottom2 = bottom;
        float p4x = cx2 - kx;
        float bottom3 = bottom;
        float left3 = left;
        float p4y = cy - ky;
        String restore = layered ? " Q" : "";
        // The path starts at the leftmost point and runs through (x, y + radiusY), the rightmost
        // point and (x, y − radiusY) back to the start; for example, centre (10, 10) with radius 4
        // gives 6 10 m and a first curve of 6 12.209 7.791 14 10 14 c.
        return StringUtils.concat(new String[]{colorOp, formatNumber(lineWidth), " w ", formatNumber(left), " ", formatNumber(cy), " m ", curveTo(left2, p1y, p1x, top2, cx, top), curveTo(p2x, top3, right2, p2y, right, cy2), curveTo(right3, p3y, p3x, bottom2, cx2, bottom), curveTo(p4x, bottom3, left3, p4y, left, cy), stroke ? "h S" : "f", restore, "\n"});
    }

    static String polygon(Point[] points) {
        return polygonLayered(points, false);
    }

    static String polygonLayered(Point[] points, boolean layered) {
        return polygonPath(points, layered, 0.0F, 0.0F, 0.0F);
    }

    static String polygonPath(Point[] points, boolean layered, float red, float green, float blue) {
        // With fewer than two points no operator is produced, and the caller appends an empty
        // string.
        if (points.length < 2) {
            return "";
        } else {
            String colorOp = layered ? colorOperator(red, green, blue, false) : "";
            String restore = layered ? " Q" : "";
            String path = StringUtils.concat(new String[]{colorOp, IntConverter.toString(points[0].getX()), " ", IntConverter.toString(points[0].getY()), " m "});

            for(int i = 1; i < points.length; ++i) {
                path = StringUtils.concat(path, StringUtils.concat(new String[]{IntConverter.toString(points[i].getX()), " ", IntConverter.toString(points[i].getY()), " l "}));
            }

            // Repeats the first point before h so the outline is closed explicitly; for example,
            // (0,0), (10,0), (0,10) gives 0 0 m 10 0 l 0 10 l 0 0 l h f.
            path = StringUtils.concat(path, StringUtils.concat(new String[]{IntConverter.toString(points[0].getX()), " ", IntConverter.toString(points[0].getY()), " l "}));
            path = StringUtils.concat(path, StringUtils.concat(new String[]{"h f", restore, "\n"}));
            return path;
        }
    }

    private static String colorOperator(float red, float green, float blue, boolean stroking) {
        // Opens a saved graphics state with q, which the caller must close with Q; every layered
        // branch does this through its restore string.
        return StringUtils.concat(new String[]{"q ", formatNumber(red), " ", formatNumber(green), " ", formatNumber(blue), stroking ? " RG " : " rg "});
    }

    private static String curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // c adds a cubic Bezier from the current point through two control points to the end
        // point.
        return StringUtils.concat(new String[]{formatNumber(x1), " ", formatNumber(y1), " ", formatNumber(x2), " ", formatNumber(y2), " ", formatNumber(x3), " ", formatNumber(y3), " c "});
    }

    static String drawText(String text, float x, float y, float fontSize) {
        return drawTextLayered(text, x, y, fontSize, false);
    }

    static String drawTextLayered(String text, float x, float y, float fontSize, boolean layered) {
        return drawTextColored(text, x, y, fontSize, layered, 0.0F, 0.0F, 0.0F);
    }

    static String drawTextColored(String text, float x, float y, float fontSize, boolean layered, float red, float green, float blue) {
        // The top y plus the font size puts the baseline one font size below the top, because
        // canvas y grows downward.
        float baseline = y + fontSize;
        String colorOp = layered ? colorOperator(red, green, blue, false) : "";
        // The -1 turns glyphs upright under the canvas's flipped y axis, and the offset of 2 ×
        // baseline cancels that flip for the Td that follows: Td(x, baseline) lands at −baseline +
        // 2 × baseline = baseline. For example, y 20 and size 16 give baseline 36, 0 72 Tm and x
        // 36 Td.
        String textMatrix = StringUtils.concat(new String[]{"1 0 0 -1 0 ", formatNumber(baseline * 2.0F), " Tm "});
        String restore = layered ? " Q" : "";
        // F1 names the page's Helvetica font resource; the escaped text goes into a literal string
        // that Tj shows.
        return StringUtils.concat(new String[]{colorOp, "BT ", textMatrix, "/F1 ", formatNumber(fontSize), " Tf\n", "  ", formatNumber(x), " ", formatNumber(baseline), " Td\n", "  (", escapeText(text), ") Tj ET", restore, "\n"});
    }

    // Escapes the characters that would end or alter a PDF literal string
    static String escapeText(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before parentheses are not
        // doubled again; for example, a(b) becomes a\(b\).
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    static String formatNumber(float value) {
        // Writes up to three decimals with trailing zeros dropped and the en-US point as
        // separator, because a comma would break the operator syntax; 2.2088 gives 2.209 and 1
        // gives 1.
        return FloatFormatter.format(value, "0.###", CultureInfo.getCultureInfo("en-US"));
    }
}
