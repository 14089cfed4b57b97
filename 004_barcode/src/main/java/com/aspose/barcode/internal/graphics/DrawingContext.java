/*
 * Declares the disposable drawing surface the renderer paints on. Its createColor and createStroke
 * methods, with their CMYK variants, build the PenColor and Stroke objects that its fill, outline,
 * line and text methods then take as brush or pen. The surface also exposes an offset, a viewport
 * size and a render state, and has translate, rotate and setScale transform calls, clear, and
 * overloads for float and integer rectangles.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.parameters2.CmykColor;

public interface DrawingContext extends Disposable {

    float getOffsetX();

    float getOffsetY();

    SizeInt getViewportSize();

    BoolState getRenderState();

    PenColor createColor(int color);

    PenColor createColorOf(CmykColor color);

    Stroke createStroke(int color, float width);

    Stroke createStrokeOf(CmykColor color, float width);

    void translate(float tX, float tY);

    void rotate(float angle);

    /**
     * Polygon vertices are integer Points, unlike drawLineF, which takes PointF.
     */
    void drawPolygon(PenColor brush, Point[] mapped);

    void fillRectangle(PenColor brush, RectFloat rect);

    void fillRectangle(PenColor brush, IntRect rect);

    void strokeRectangle(Stroke pen, RectFloat targetImageClipRect);

    void strokeRectangle(Stroke pen, IntRect rect);

    void fillEllipse(PenColor brush, RectFloat rect);

    void drawLineF(Stroke pen, PointF pt1, PointF pt2);

    void drawLine(Stroke pen, Point pt1, Point pt2);

    void drawTextAtPoint(String text, TextPaint textPaint, PenColor brush, PointF orgPointF);

    void drawTextAt(String text, TextPaint textPaint, PenColor brush, float x, float y);

    void drawTextInBounds(String text, TextPaint textPaint, PenColor brush, RectFloat bounds);

    void clear(int color);

    void setScale(float scale);
}
