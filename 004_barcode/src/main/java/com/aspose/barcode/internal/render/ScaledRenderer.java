package com.aspose.barcode.internal.render;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.SolidBrush;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.graphics.StrokePen;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class ScaledRenderer implements DrawingContext {
    public StreamBase output;
    public CommandRecorder recorder;
    public Object lock = new Object();
    public float horizontalScale = 1.0f;

    /**
     Initializes Renderer class instance.

     @param width The formatting width.
     @param height The formatting height.
     @param output The output stream.
     @param dpi Resolution of image.
     @param textRenderingHint Resolution of text rendering.
     */
    public ScaledRenderer(int width, int height, StreamBase output, float dpi, BoolState textRenderingHint) {
        this.output = output;
        this.recorder = new CommandRecorder(width, height, dpi, textRenderingHint);
    }

    /**
     * Only the X axis is scaled: left and width are multiplied and rounded, top and height pass
     * through. With scale 1.5, left 10 and width 4 become 15 and 6.
     */
    private IntRect applyScale(IntRect intRect) {
        // At scale 1 the argument itself is returned, not a new object. That is why the drawing
        // methods below copy before and after the call.
        if (1.0f == this.horizontalScale) {
            return intRect;
        }
        return new IntRect(NumberUtil.toInt(Double.valueOf(MathUtil.round(intRect.getLeft() * this.horizontalScale)), 14),
                intRect.getTop(),
                NumberUtil.toInt(Double.valueOf(MathUtil.round(intRect.getWidth() * this.horizontalScale)), 14),
                intRect.getHeight());
    }

    private RectFloat applyScale(RectFloat rectFloat) {
        if (1.0f == this.horizontalScale) {
            return rectFloat;
        }
        return new RectFloat(rectFloat.getLeft() * this.horizontalScale, rectFloat.getTop(),
                rectFloat.getWidth() * this.horizontalScale, rectFloat.getHeight());
    }

    /**
     * Only x is scaled and rounded; y is never changed.
     */
    private Point applyScale(Point point) {
        if (1.0f == this.horizontalScale) {
            return point;
        }
        return new Point(NumberUtil.toInt(Double.valueOf(MathUtil.round(point.x * this.horizontalScale)), 14), point.y);
    }

    private PointF applyScale(PointF pointF) {
        if (1.0f == this.horizontalScale) {
            return pointF;
        }
        return new PointF(pointF.x * this.horizontalScale, pointF.y);
    }

    /**
     * At scale 1 the caller's own array is returned. Otherwise a new array of newly scaled points
     * is built, and the input is left as it was.
     */
    private Point[] applyScale(Point[] pointArr) {
        if (1.0f == this.horizontalScale) {
            return pointArr;
        }
        Point[] pointArr2 = new Point[pointArr.length];
        for (int i = 0; i < pointArr.length; i++) {
            pointArr2[i] = applyScale(pointArr[i]);
        }
        return pointArr2;
    }

    /**
     Gets the horizontal component of the current transformation.
     */
    @Override
    public float getOffsetX() {
        // Reads the offsetX component of the recorder's current transform state.
        return this.recorder.getCurrentState().offsetX;
    }

    /**
     Gets the vertical component of the current transformation.
     */
    @Override
    public float getOffsetY() {
        // Reads the offsetY component of the recorder's current transform state.
        return this.recorder.getCurrentState().offsetY;
    }

    @Override
    public SizeInt getViewportSize() {
        return this.recorder.getViewport();
    }

    @Override
    public BoolState getRenderState() {
        return this.recorder.getState();
    }

    /**
     Creates new solid brush.
     */
    @Override
    public PenColor createColor(int argb) {
        return new SolidBrush(argb);
    }

    /**
     Creates new pen with specified color and width.
     */
    @Override
    public Stroke createStroke(int argb, float lineWidth) {
        return new StrokePen(argb, lineWidth);
    }

    /**
     Translates coordinates of drawing area (specified in user units) to new coordinates.

     @param dx Offset towards X of reviewing area.
     @param dy Offset towards Y of reviewing area.
     */
    @Override
    public void translate(float dx, float dy) {
        this.recorder.translateBy(dx, dy);
    }

    /**
     Rotates view.

     @param angle Sets the angle of rotation.
     */
    @Override
    public void rotate(float angle) {
        this.recorder.rotateBy(angle);
    }

    /**
     Fills the whole drawing area with the specified color.

     @param value The color.
     */
    @Override
    public void clear(int value) {
        this.recorder.clipRect(value);
    }

    /**
     Draw closed polygon using Pen.
     */
    @Override
    public void drawPolygon(PenColor stroke, Point[] points) {
        // Polygon points are scaled before recording, so the recorder only ever sees scaled X
        // coordinates.
        this.recorder.drawPolygon(stroke, applyScale(points));
    }

    /**
     Fills the ellipse: the recorder's fillRectangle records an ellipse record (EMF type 42) with
     this bounding rectangle.
     */
    @Override
    public void fillEllipse(PenColor stroke, RectFloat rect) {
        // Copies are taken on both sides of the scale step. At scale 1 the caller's rectangle
        // would otherwise be handed straight to the recorder.
        this.recorder.fillRectangle(stroke, applyScale(rect.copy()).copy());
    }

    /**
     Draw rectangle using specified brush.
     */
    public void drawRectangle(PenColor stroke, IntRect rect) {
        this.recorder.drawRectangle(stroke, applyScale(rect.copy()).copy());
    }

    /**
     Draws a rectangle using specified pen.
     */
    @Override
    public void strokeRectangle(Stroke pen, RectFloat rect) {
        this.recorder.strokeRectangle(pen, applyScale(rect.copy()).copy());
    }

    /**
     Draws a rectangle as polygon using specified pen.
     */
    public void strokePolygon(Stroke pen, IntRect rect) {
        this.recorder.strokePolygon(pen, applyScale(rect.copy()).copy());
    }

    /**
     Fills the interior of a rectangle: the recorder's drawRectangle fills it as a polygon (its
     fillRectangle records an ellipse).
     */
    @Override
    public void fillRectangle(PenColor brush, RectFloat rect) {
        this.recorder.drawRectangle(brush, applyScale(rect.copy()).copy());
    }

    @Override
    public void fillRectangle(PenColor brush, IntRect rect) {
        this.recorder.drawRectangle(brush, applyScale(rect.copy()).copy());
    }

    /**
     Strokes the rectangle as a polygon, as the RectFloat overload does.
     */
    @Override
    public void strokeRectangle(Stroke pen, IntRect rect) {
        this.recorder.strokePolygon(pen, applyScale(rect.copy()).copy());
    }

    /**
     Draw Float line using Pen.
     */
    @Override
    public void drawLineF(Stroke stroke, PointF from, PointF to) {
        // Float points are scaled here; the recorder later converts them to integer points.
        this.recorder.drawLineF(stroke, applyScale(from), applyScale(to));
    }

    /**
     Draw Point2D line using Pen.
     */
    @Override
    public void drawLine(Stroke stroke, Point from, Point to) {
        this.recorder.drawLine(stroke, applyScale(from), applyScale(to));
    }

    /**
     Draw a text string that begins at a Float point using Font and Brush.
     */
    @Override
    public void drawTextAtPoint(String text, TextPaint font, PenColor brush, PointF p) {
        this.recorder.drawTextAtPoint(text, font, brush, applyScale(p));
    }

    /**
     Draw a text string that begins at the specified coordinates using Font and Brush.
     */
    @Override
    public void drawTextAt(String text, TextPaint font, PenColor brush, float x, float y) {
        // The loose coordinates are wrapped in a point so that they go through the same X scaling
        // as the other overload.
        this.recorder.drawTextAtPoint(text, font, brush, applyScale(new PointF(x, y)));
    }

    /**
     Draws multiline text in lines-aware rectangle.
     */
    @Override
    public void drawTextInBounds(String text, TextPaint font, PenColor brush, RectFloat rect) {
        this.recorder.drawTextInBounds(text, font, brush, applyScale(rect.copy()).copy());
    }

    /**
     Sets the horizontal scale applied to drawn coordinates.
     */
    @Override
    public void setScale(float scale) {
        // Only drawing calls made after this take the new value; records already made keep the
        // scale they were drawn with.
        this.horizontalScale = scale;
    }

    /**
     Closes Renderer instance.
     */
    @Override
    public void dispose() {
        // A quick check without the lock. The check is repeated inside the lock, so only one
        // caller writes the output.
        if (this.output == null) {
            return;
        }
        synchronized (this.lock) {
            if (this.output != null) {
                // Every recorded command is first serialized into a memory buffer. The stream then
                // gets one write of the finished bytes.
                ByteBuffer2 byteBuffer = new ByteBuffer2();
                this.recorder.writeRecord(byteBuffer);
                this.recorder.dispose();
                // The recorder is set to null here, so no drawing or transform call may follow
                // close on this instance.
                this.recorder = null;
                byte[] bytes = byteBuffer.toByteArray();
                this.output.write(bytes, 0, bytes.length);
                // Clearing output makes any later close return at once, so the data is written
                // only once.
                this.output = null;
            }
        }
    }

    @Override
    public PenColor createColorOf(CmykColor c) {
        throw new NotImplementedException();
    }

    @Override
    public Stroke createStrokeOf(CmykColor c, float width) {
        throw new NotImplementedException();
    }
}
