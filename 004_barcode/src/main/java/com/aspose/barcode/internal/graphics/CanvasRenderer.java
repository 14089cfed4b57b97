/*
 * Implements the drawing interfaces on top of a lazily obtained TextRenderer: subclasses supply
 * getCanvas and getViewportSize, and every drawing call goes through ensureCanvas, which fetches
 * and validates the renderer and caches it until dispose clears it. Shape calls first stretch x
 * coordinates and widths by horizontalScale, leaving y and height untouched, then draw through the
 * renderer's canvas with a fresh Paint or the pen's own Paint. Text is laid out by the renderer,
 * and fitText and splitLines are static helpers that wrap a string by measured width and drop
 * trailing lines until it fits a height.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.drawing.IntHolder;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.LayoutOptions;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.drawing.TextRenderer;
import com.aspose.barcode.internal.parameters2.CmykColor;

import java.util.ArrayList;
import java.util.List;

public abstract class CanvasRenderer implements DrawingContext, BitmapRenderer2 {

    /**
     * Cached renderer; null until ensureCanvas first runs, and null again after dispose.
     */
    public TextRenderer renderer;
    // Horizontal factor applied to x coordinates and widths before drawing.
    public float horizontalScale = 1.0f;
    /**
     * Own copy of the constructor's state, so later changes to the caller's object do not reach
     * it.
     */
    public final BoolState state;

    public CanvasRenderer(BoolState boolState) {
        this.state = new BoolState(boolState);
    }

    /**
     * Wraps line to the rectangle width with splitLines, then keeps as many leading lines as
     * possible while their summed measured heights stay below the rectangle height. A zero width
     * returns an empty string before splitLines runs, since splitLines needs a positive width to
     * consume characters. If even the first line is too tall, the loop counts down to zero and the
     * first line is still returned.
     */
    public static String fitText(String line, TextPaint textPaint, RectF rect) {
        String word;

        if ((double) rect.width() == 0.0d) {
            return "";
        }

        List<String> list;
        if ((list = splitLines(line, textPaint, rect.width())).size() <= 1) {
            return list.isEmpty() ? "" : list.get(0);
        }

        line = list.get(0);
        int stringCount = list.size();
        // Drop trailing lines until the joined text fits the rectangle height.
        while (stringCount > 0) {
            // Example: three lines each measuring 20 high in a rectangle 50 high; with three lines
            // the total of 60 fails, with two the total is 40, so the first two lines are returned
            // joined by a newline.
            line = list.get(0) + "\n";
            float totalHeight = 0.0F;
            Rect words1 = new Rect();
            textPaint.getTextBounds(line, 0, line.length(), words1);
            float singleLineHeight = words1.height();
            totalHeight += singleLineHeight;

            for (int itemCounter = 1; itemCounter < stringCount; itemCounter++) {
                Rect words2 = new Rect();
                textPaint.getTextBounds(list.get(itemCounter), 0, list.get(itemCounter).length(), words2);
                int wordHeight = words2.height();
                word = list.get(itemCounter) + "\n";
                line += word;
                totalHeight += (float) wordHeight;
            }
            // Removes the newline appended after the last kept line.
            line = line.substring(0, line.length() - 1);
            if (totalHeight < rect.height()) {
                break;
            }
            stringCount--;
        }

        return line;
    }

    /**
     * Builds one line by appending characters while the measured width times 1.1 is still below
     * width, stopping early at a line break or at the end of input, then recurses on the rest with
     * its leading spaces removed. Example: a width of 110 stops adding once the line measures 100
     * or more. Width must be positive so that each call consumes at least one character.
     */
    public static List<String> splitLines(String inputStr, TextPaint textPaint, float width) {
        char c;

        List<String> arrayList = new ArrayList<>();
        // Empty input ends the recursion.
        if (inputStr.length() == 0) {
            return arrayList;
        }

        String text = "";
        Rect rect2 = new Rect();
        int index = 0;
        boolean lineBreak = false;
        while (true) {
            // rect2 starts empty with width 0, so with a positive width the first character is
            // always taken or, if it is a line break, consumed.
            if (rect2.width() * 1.1 >= width || text.length() >= inputStr.length()) {
                break;
            }
            if ((c = inputStr.charAt(index)) == '\n' || c == '\r') {
                // The line break itself is consumed.
                index++;
                lineBreak = true;
                break;
            }
            text = text + c;
            index++;
            Paint textPaint2 = textPaint;
            String targetStr = text;
            textPaint2.getTextBounds(targetStr, 0, targetStr.length(), rect2);
        }

        // Trims trailing spaces from the line; unless the line ended at a line break, a space then
        // a letter steps index back so that letter starts the next line.
        if (index > 3) {
            int tmpTextLength = text.length();
            char shifedCharEnd = text.charAt(tmpTextLength - 2);
            if (shifedCharEnd == ' ' || text.charAt(tmpTextLength - 1) == ' ') {
                // Example: input "ab cd" cut after "ab c" steps index back from 4 to 3 and keeps
                // "ab", so the next call starts at "cd".
                if (!lineBreak && text.charAt(tmpTextLength - 2) == ' ' && text.charAt(tmpTextLength - 1) != ' ') {
                    index--;
                    text = text.substring(0, tmpTextLength - 2);
                } else if (text.charAt(tmpTextLength - 2) == ' ' && text.charAt(tmpTextLength - 1) == ' ') {
                    text = text.substring(0, text.length() - 2);
                } else if (text.charAt(tmpTextLength - 2) != ' ' && text.charAt(tmpTextLength - 1) == ' ') {
                    text = text.substring(0, tmpTextLength - 1);
                }
            }
        }

        arrayList.add(text);
        // Removing leading spaces keeps the next line from starting with the gap between words.
        String tmpInputStr = inputStr.substring(index);
        while (tmpInputStr.length() > 0 && tmpInputStr.charAt(0) == ' ') {
            tmpInputStr = tmpInputStr.substring(1);
        }
        arrayList.addAll(splitLines(tmpInputStr, textPaint, width));
        return arrayList;
    }

    /**
     * Maps horizontal 0 to normal, 1 to center and 2 to opposite; any other value also gives
     * normal.
     */
    public static Layout.Alignment toAlignment(Insets textAlignment) {
        Layout.Alignment alignment = null;
        switch (textAlignment.getHorizontal()) {
            case 0: {
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case 1: {
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            }
            case 2: {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        return alignment;
    }

    public abstract TextRenderer getCanvas();

    @Override
    public abstract SizeInt getViewportSize();

    /**
     * Example: scale 1.5 and a rectangle with left 3 and width 5 give left 5 and width 8, from
     * Math.round of 4.5 and 7.5; top and height pass through.
     */
    public final IntRect scaleRect(IntRect rect) {
        return new IntRect(Math.round(rect.getLeft() * horizontalScale), rect.getTop(), Math.round(rect.getWidth() * horizontalScale), rect.getHeight());
    }

    /**
     * Same stretch without rounding, for float rectangles.
     */
    public final RectFloat scaleRectF(RectFloat rect) {
        return new RectFloat(rect.getLeft() * horizontalScale, rect.getTop(), rect.getWidth() * horizontalScale, rect.getHeight());
    }

    public final Point scalePoint(Point point) {
        // Only x is scaled and rounded; y passes through.
        return new Point(Math.round((float) point.x * horizontalScale), point.y);
    }

    public final PointF scalePointF(PointF point) {
        return new PointF(point.x * horizontalScale, point.y);
    }

    public final Point[] scalePoints(Point[] points) {
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = scalePoint(points[i]);
        }
        return result;
    }

    @Override
    public void dispose() {
        // Dropping the cached renderer makes the next ensureCanvas call getCanvas again.
        if (renderer == null) {
            return;
        }
        renderer = null;
    }

    /**
     * The factor is applied at each draw call, so it affects only later shapes; translate and
     * rotate go to the canvas unscaled.
     */
    @Override
    public void setScale(float value) {
        // Sets the horizontal scale factor.
        horizontalScale = value;
    }

    @Override
    public void translate(float dx, float dy) {
        ensureCanvas().getCanvas().translate(dx, dy);
    }

    @Override
    public void rotate(float degrees) {
        // Rotates the canvas by the given degrees.
        ensureCanvas().getCanvas().rotate(degrees);
    }

    @Override
    public void clear(int color) {
        Paint paintp = new Paint();
        paintp.setStyle(Paint.Style.FILL);
        paintp.setColor(color);
        paintp.setAlpha(255);
        // Covers 0,0 to the canvas width and height; the alpha set just above makes the fill
        // opaque whatever alpha the color carries.
        ensureCanvas().getCanvas().drawRect(0, 0, ensureCanvas().getCanvas().getWidth(), ensureCanvas().getCanvas().getHeight(), paintp);
    }

    @Override
    public PenColor createColor(int color) {
        return new ColorFill(color);
    }

    @Override
    public PenColor createColorOf(CmykColor color) {
        throw new NotImplementedException();
    }

    @Override
    public Stroke createStroke(int color, float width) {
        // Returns a PaintStroke, the type every stroke-drawing method below casts its pen to.
        return new PaintStroke(color, width);
    }

    @Override
    public Stroke createStrokeOf(CmykColor color, float width) {
        throw new NotImplementedException();
    }

    @Override
    public float getOffsetX() {
        // Returns the clip bounds' left edge.
        return ensureCanvas().getCanvas().getClipBounds().left;
    }

    @Override
    public float getOffsetY() {
        // Top edge of the clip bounds, matching getOffsetX.
        return ensureCanvas().getCanvas().getClipBounds().top;
    }

    @Override
    public void drawPolygon(PenColor fill, Point[] inputPoints) {
        // At least one point is required, since the path starts at points[0].
        Point[] points = scalePoints(inputPoints);
        Paint paintp = new Paint();
        paintp.setColor(fill.getColor());
        paintp.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }

        // The final line back to the first point closes the outline before filling.
        path.lineTo(points[0].x, points[0].y);
        ensureCanvas().getCanvas().drawPath(path, paintp);
    }

    @Override
    public void fillRectangle(PenColor fill, RectFloat rect) {
        Paint paintp = new Paint();
        paintp.setColor(fill.getColor());
        paintp.setStyle(Paint.Style.FILL);
        ensureCanvas().getCanvas().drawRect(scaleRectF(rect).toRectF(), paintp);
    }

    @Override
    public void fillRectangle(PenColor fill, IntRect rect) {
        Paint paintp = new Paint();
        paintp.setColor(fill.getColor());
        paintp.setStyle(Paint.Style.FILL);
        // Draws a filled rectangle.
        ensureCanvas().getCanvas().drawRect(scaleRect(rect).getRawRect(), paintp);
    }

    @Override
    public void fillEllipse(PenColor fill, RectFloat rect) {
        Paint paintp = new Paint();
        paintp.setColor(fill.getColor());
        paintp.setStyle(Paint.Style.FILL);
        // Draws a filled oval.
        ensureCanvas().getCanvas().drawOval(scaleRectF(rect).toRectF(), paintp);
    }

    @Override
    public void strokeRectangle(Stroke pen, RectFloat rect) {
        // Only a PaintStroke pen is accepted; any other Stroke, such as StrokePen, throws
        // ClassCastException at this cast.
        PaintStroke paintStroke = (PaintStroke) pen;
        RectFloat scaled = scaleRectF(rect);
        // Right and bottom are computed as left + width and top + height of the scaled rectangle.
        ensureCanvas().getCanvas().drawRect(scaled.getLeft(), scaled.getTop(), scaled.getLeft() + scaled.getWidth(), scaled.getTop() + scaled.getHeight(), paintStroke.getPaint());
    }

    @Override
    public void strokeRectangle(Stroke pen, IntRect rect) {
        PaintStroke paintStroke = (PaintStroke) pen;
        ensureCanvas().getCanvas().drawRect(scaleRect(rect).getRect(), paintStroke.getPaint());
    }

    @Override
    public void drawLineF(Stroke pen, PointF point1, PointF point2) {
        PaintStroke paintStroke = (PaintStroke) pen;
        PointF start = scalePointF(point1);
        PointF end = scalePointF(point2);
        ensureCanvas().getCanvas().drawLine(start.x, start.y, end.x, end.y, paintStroke.getPaint());
    }

    @Override
    public void drawLine(Stroke pen, Point point1, Point point2) {
        PaintStroke paintStroke = (PaintStroke) pen;
        Point start = scalePoint(point1);
        Point end = scalePoint(point2);
        ensureCanvas().getCanvas().drawLine(start.x, start.y, end.x, end.y, paintStroke.getPaint());
    }

    @Override
    public void drawTextAt(String line, TextPaint textPaint, PenColor fill, float x, float y) {
        drawTextAtPoint(line, textPaint, fill, new PointF(x, y));
    }

    @Override
    public void drawTextInBounds(String line, TextPaint textPaint, PenColor fill, RectFloat rect) {
        // The cast accepts only ColorFill; the aligned draw uses the default alignment.
        drawTextAligned(line, textPaint, (ColorFill) fill, scaleRectF(rect), new Insets());
    }

    @Override
    public void drawTextAtPoint(String line, TextPaint textPaint, PenColor fill, PointF textPoint) {
        IntHolder intHolder;
        (intHolder = new IntHolder()).setValue(fill.getColor());
        // The point is not horizontally scaled; the large box anchored at it gives the renderer
        // room to lay out the text with default options.
        ensureCanvas().drawText(line, textPaint,
                intHolder, new RectFloat(textPoint.x, textPoint.y, 10000.0f, 10000.0f),
                new LayoutOptions());
    }

    public void drawTextAligned(String text, TextPaint textPaint, PenColor fill, RectFloat rect, Insets textAlignment) {
        // The horizontal alignment from textAlignment is passed to drawText.
        LayoutOptions options = new LayoutOptions();
        options.setAlignment(textAlignment.getHorizontal());
        IntHolder intHolder;
        (intHolder = new IntHolder()).setValue(fill.getColor());
        // rect is used as given; drawTextInBounds scales it before calling.
        ensureCanvas().drawText(text, textPaint, intHolder, rect, options);
    }

    @Override
    public BoolState getRenderState() {
        return state;
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect targetPlace, Rect sourceOriginal) {
        Paint paint = new Paint();
        // The canvas call takes the source rectangle before the target, so the two arguments swap
        // order here.
        ensureCanvas().getCanvas().drawBitmap(bitmap, sourceOriginal, targetPlace, paint);
    }

    public TextRenderer ensureCanvas() {
        // The renderer is fetched and validated only on first use or after dispose; later calls
        // reuse the cached one.
        if (renderer == null) {
            renderer = getCanvas();
            state.validate(renderer);
        }

        return renderer;
    }
}
