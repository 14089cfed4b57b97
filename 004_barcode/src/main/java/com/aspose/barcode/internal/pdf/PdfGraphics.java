/*
 * Implements DrawingContext by turning drawing calls into PDF content-stream operators appended to
 * one text buffer. On dispose, that buffer is wrapped in the fixed one-page document from
 * PdfDocumentFactory and the rendered bytes are written to the output stream. The constructor
 * writes a matrix that fits the drawing area onto the page with y pointing down; translate, rotate
 * and setScale append further cm matrices that apply to all later operators, so call order
 * matters. Each fill and stroke call picks between a CMYK, a black-only and an RGB form of its
 * PdfContent helper.
 */
package com.aspose.barcode.internal.pdf;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class PdfGraphics implements DrawingContext, Disposable
{
    /**
     * Only used to choose the outline text helpers over positioned text in drawTextInBounds.
     */
    public final boolean mirrored;
    /**
     * Width and height given to the constructor; clear and setColor fill this whole area.
     */
    public final SizeInt viewport;
    /**
     * Written to only by dispose.
     */
    public final StreamBase output;
    /**
     * Only used to derive the text size factor, resolution / 72.
     */
    public final float resolution;
    /**
     * Accumulates the page's content stream; drawing calls only append to it.
     */
    public final StringBuilder content;
    public float x;
    public float y;
    /**
     * Holds the last angle passed to rotate, in degrees. Each rotate, translate or setScale call
     * adds to the matrices already written rather than replacing them.
     */
    public float rotation;
    /**
     * Shared flag returned by getRenderState, starting false.
     */
    public final BoolState graphicsState = new com.aspose.barcode.internal.graphics.BoolState(false);

    public PdfGraphics(int width, int height, float resolution, boolean mirrored, StreamBase output)
    {
        content = new StringBuilder();
        this.viewport = new com.aspose.barcode.internal.drawing.SizeInt(width, height);
        this.resolution = resolution;
        this.mirrored = mirrored;
        this.output = output;

        // cm matrices concatenate, so a point is first scaled and flipped by the next matrix and
        // then shifted by this one: 47 right and 46 down in page space.
        String str0 = StringHelper.concat("1 0 0 1 47 -46 cm", PdfConstants.NEWLINE);
        // Fits the drawing into a 500 by 750 box while keeping its aspect ratio. Example: width
        // 250 and height 100 give min(2, 7.5) = 2.
        float scale = MathUtil.min(500.0f / width, 750.0f / height);
        // The negative y scale with offset 842 flips the axis so drawing y grows downward from the
        // top of the 842-high page. With scale 2, the point (0, 0) goes to (0, 842) and then,
        // after the shift above, to (47, 796).
        String str1 = StringHelper.concat(PdfContent.formatNumber(scale), " 0 0 -", PdfContent.formatNumber(scale), " 0 842 cm", PdfConstants.NEWLINE);
        content.append(StringHelper.concat(str0, str1));
    }

    @Override
    public void dispose()
    {
        // Call only after all drawing is done: the buffer is captured here, and each call writes
        // one complete document to output.
        PdfDocument pdf = PdfDocumentFactory.create(content.toString());
        String output = pdf.render();
        // Encoded with the same CharsetCodec whose byte counts PdfDocument used for xref offsets,
        // so those offsets match the bytes written.
        byte[] data = CharsetCodec.getInstance().getBytes(output);
        this.output.write(data, 0, data.length);
    }

    @Override
    public void setScale(float source)
    {
        // A factor of 1 would add an identity matrix, so it is skipped; the same factor applies to
        // both axes.
        if (source != 1.0f)
        {
            String str0 = PdfContent.formatNumber(source);
            String str1 = PdfContent.formatNumber(source);
            content.append(StringHelper.concat(str0, " 0 0 ", str1, " 0 0 cm", PdfConstants.NEWLINE));
        }
    }

    @Override
    public void translate(float x, float y)
    {
        this.x = x;
        this.y = y;
        // A zero offset emits nothing, but the stored x and y are still updated and are returned
        // by getOffsetX and getOffsetY.
        if (x != 0 || y != 0)
        {
            content.append(StringHelper.concat("1 0 0 1 ", PdfContent.formatNumber(x), " ", PdfContent.formatNumber(y), " cm",
                    PdfConstants.NEWLINE));
        }
    }

    @Override
    public void rotate(float angle)
    {
        this.rotation = angle;
        // A zero angle adds no matrix, but rotation still records it.
        if (rotation != 0)
        {
            // Degrees are converted to radians. Example: 90 gives cos about 0 and sin 1, a quarter
            // turn.
            float sin = (float) MathUtil.sin(Math.PI * rotation / 180.0f);
            float cos = (float) MathUtil.cos(Math.PI * rotation / 180.0f);
            content.append(StringHelper.concat(PdfContent.formatNumber(cos), " ", PdfContent.formatNumber(sin), " ", PdfContent.formatNumber(-sin),
                    " ", PdfContent.formatNumber(cos), " 0 0 cm", PdfConstants.NEWLINE));
        }
    }

    @Override
    public void clear(int source)
    {
        // Alpha is dropped, and each channel is scaled to 0..1; for example, red 128 becomes about
        // 0.502.
        String str = PdfContent.fillRect(0, 0, getViewportSize().getWidth(), getViewportSize().getHeight(), true,
                Color.red(source) / 255.0f, Color.green(source) / 255.0f, Color.blue(source) / 255.0f);
        content.append(str);
    }

    public void setColor(CmykColor source)
    {
        // Paints the whole viewport in the CMYK colour, passing its four components directly.
        String str = PdfContent.fillRect(0, 0, getViewportSize().getWidth(), getViewportSize().getHeight(), true,
                source.cyan, source.magenta, source.yellow, source.black);
        content.append(str);
    }

    @Override
    public PenColor createColor(int color)
    {
        // The pen has no CMYK value, so drawing uses the black or the RGB branch.
        return new FillPaint(color);
    }

    @Override
    public Stroke createStroke(int color, float width)
    {
        return new StrokeStyle(color, width);
    }

    @Override
    public PenColor createColorOf(CmykColor color)
    {
        // A CMYK pen carries its colour in the gradient field, which every fill method checks
        // first.
        return new FillPaint(color);
    }

    @Override
    public Stroke createStrokeOf(CmykColor color, float width)
    {
        return new StrokeStyle(color, width);
    }

    @Override
    public void drawPolygon(PenColor pen, Point[] points)
    {
        // The cast requires a pen made by createColor or createColorOf.
        FillPaint paint = (FillPaint) pen;

        String result;
        // The CMYK check must come first, because a FillPaint built from CMYK also has color BLACK
        // and would otherwise take the black-only branch.
        if (paint.getGradient() != null)
        {
            result = PdfContent.polygon(points, true, paint.getGradient().cyan, paint.getGradient().magenta, paint.getGradient().yellow,
                    paint.getGradient().black);
        }
        else if (pen.getColor() == Color.BLACK)
        {
            // Only an exact match with opaque black gets here; any other shade or alpha goes to
            // the RGB form.
            result = PdfContent.polygon2(points);
        }
        else
        {
            result = PdfContent.polygon(points, true, Color.red(pen.getColor()) / 255.0f, Color.green(pen.getColor()) / 255.0f, Color.blue(pen.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void fillRectangle(PenColor pen, RectFloat rect)
    {
        FillPaint paint = (FillPaint) pen;

        String result;
        if (paint.getGradient() != null)
        {
            result = PdfContent.fillRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), true, paint.getGradient().cyan,
                    paint.getGradient().magenta, paint.getGradient().yellow, paint.getGradient().black);
        }
        else if (pen.getColor() == Color.BLACK)
        {
            result = PdfContent.fillRect2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
        else
        {
            result = PdfContent.fillRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), true, Color.red(pen.getColor()) / 255.0f,
                    Color.green(pen.getColor()) / 255.0f, Color.blue(pen.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void fillRectangle(PenColor pen, IntRect rect)
    {
        // Converts the integer rectangle field by field and reuses the float version.
        fillRectangle(pen, toRectFloat(rect.copy()).copy());
    }

    @Override
    public void fillEllipse(PenColor pen, RectFloat rect)
    {
        // Centre of the bounding box; the radii are half its width and height. Example: rect (10,
        // 20, 40, 30) gives centre (30, 35) and radii 20 and 15.
        float x = rect.getX() + rect.getWidth() / 2;
        float y = rect.getY() + rect.getHeight() / 2;

        FillPaint paint = (FillPaint) pen;

        String result;
        if (paint.getGradient() != null)
        {
            result = PdfContent.ellipse(x, y, rect.getWidth() / 2, rect.getHeight() / 2, false, 1.0f, true, paint.getGradient().cyan,
                    paint.getGradient().magenta, paint.getGradient().yellow, paint.getGradient().black);
        }
        else if (pen.getColor() == Color.BLACK)
        {
            result = PdfContent.ellipse2(x, y, rect.getWidth() / 2, rect.getHeight() / 2, false, 1.0f);
        }
        else
        {
            result = PdfContent.ellipse(x, y, rect.getWidth() / 2, rect.getHeight() / 2, false, 1.0f, true, Color.red(pen.getColor()) / 255.0f,
                    Color.green(pen.getColor()) / 255.0f, Color.blue(pen.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void strokeRectangle(Stroke stroke, RectFloat rect)
    {
        // Every Stroke passed in must be a StrokeStyle, or the cast throws.
        StrokeStyle penStroke = (StrokeStyle) stroke;

        String result;
        if (penStroke.getGradient() != null)
        {
            // The CMYK value is checked first, so a CMYK stroke is drawn in CMYK whatever its int
            // colour is.
            result = PdfContent.strokeRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), penStroke.getStrokeWidth(),
                    true, penStroke.getGradient().cyan, penStroke.getGradient().magenta, penStroke.getGradient().yellow,
                    penStroke.getGradient().black);
        }
        else if (stroke.getColor() == Color.BLACK)
        {
            // The stroke width is passed as given, in drawing units, so the cm matrices written
            // earlier scale it along with the geometry.
            result = PdfContent.strokeRect2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), stroke.getStrokeWidth());
        }
        else
        {
            result = PdfContent.strokeRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), stroke.getStrokeWidth(), true,
                    Color.red(stroke.getColor()) / 255.0f, Color.green(stroke.getColor()) / 255.0f, Color.blue(stroke.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void strokeRectangle(Stroke stroke, IntRect rect)
    {
        strokeRectangle(stroke, toRectFloat(rect.copy()).copy());
    }

    @Override
    public void drawLineF(Stroke stroke, PointF point1, PointF point2)
    {
        StrokeStyle penStroke = (StrokeStyle) stroke;

        String result;
        if (penStroke.getGradient() != null)
        {
            // Same branch order as strokeRectangle, with float endpoints.
            result = PdfContent.strokeLine(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth(), true, penStroke.getGradient().cyan,
                    penStroke.getGradient().magenta, penStroke.getGradient().yellow, penStroke.getGradient().black);
        }
        else if (stroke.getColor() == Color.BLACK)
        {
            result = PdfContent.strokeLine2(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth());
        }
        else
        {
            result = PdfContent.strokeLine(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth(), true,
                    Color.red(stroke.getColor()) / 255.0f, Color.green(stroke.getColor()) / 255.0f, Color.blue(stroke.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void drawLine(Stroke stroke, Point point1, Point point2)
    {
        FillPaint paint = (FillPaint) stroke;

        String result;
        if (paint.getGradient() != null)
        {
            result = PdfContent.strokeLine(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth(), true, paint.getGradient().cyan,
                    paint.getGradient().magenta, paint.getGradient().yellow, paint.getGradient().black);
        }
        else if (stroke.getColor() == Color.BLACK)
        {
            result = PdfContent.strokeLine2(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth());
        }
        else
        {
            result = PdfContent.strokeLine(point1.x, point1.y, point2.x, point2.y, stroke.getStrokeWidth(), true,
                    Color.red(stroke.getColor()) / 255.0f, Color.green(stroke.getColor()) / 255.0f, Color.blue(stroke.getColor()) / 255.0f);
        }

        content.append(result);
    }

    @Override
    public void drawTextAtPoint(String text, TextPaint font, PenColor pen, PointF point)
    {
        // Forwards the point's coordinates unchanged.
        drawTextAt(text, font, pen, point.x, point.y);
    }

    @Override
    public void drawTextAt(String text, TextPaint font, PenColor pen, float x, float y)
    {
        // Wraps the point in a 10000 by 10000 rectangle whose left and top are the point; the
        // non-mirrored branch reads only those two values.
        drawTextInBounds(text, font, pen, new RectFloat(x, y, 10000, 10000).copy());
    }

    @Override
    public void drawTextInBounds(String text, TextPaint font, PenColor pen, RectFloat rect)
    {
        // Example: resolution 96 gives 96 / 72 ≈ 1.333, and 72 gives 1.
        float size = resolution / 72.0f;

        String result;
        FillPaint paint = (FillPaint) pen;
        // The mirrored branch uses the path-based helpers, which take the whole rectangle;
        // otherwise text is placed at the rectangle's left and top.
        if (mirrored)
        {
            if (paint.getGradient() != null)
            {
                result = PdfContent.textPath(text, rect, font, size, true, paint.getGradient().cyan, paint.getGradient().magenta,
                        paint.getGradient().yellow, paint.getGradient().black);
            }
            else if (pen.getColor() == Color.BLACK)
            {
                result = PdfContent.textPath2(text, rect, font, size);
            }
            else
            {
                result = PdfContent.textPath(text, rect, font, size, true, Color.red(pen.getColor()) / 255.0f, Color.green(pen.getColor()) / 255.0f,
                        Color.blue(pen.getColor()) / 255.0f);
            }
        }
        else
        {
            if (paint.getGradient() != null)
            {
                result = PdfContent.text(text, rect.getLeft(), rect.getTop(), font, size, true, paint.getGradient().cyan, paint.getGradient().magenta,
                        paint.getGradient().yellow, paint.getGradient().black);
            }
            else if (pen.getColor() == Color.BLACK)
            {
                result = PdfContent.text2(text, rect.getLeft(), rect.getTop(), font, size);
            }
            else
            {
                result = PdfContent.text(text, rect.getLeft(), rect.getTop(), font, size, true, Color.red(pen.getColor()) / 255.0f,
                        Color.green(pen.getColor()) / 255.0f, Color.blue(pen.getColor()) / 255.0f);
            }
        }

        content.append(result);
    }

    public RectFloat toRectFloat(IntRect source)
    {
        // x, y, width and height are copied one to one.
        return new RectFloat(source.getX(), source.getY(), source.getWidth(), source.getHeight());
    }

    @Override
    public float getOffsetX()
    {
        // Returns the last translate offset.
        return x;
    }

    @Override
    public float getOffsetY()
    {
        // Like getOffsetX, this holds the latest translate value, not the sum of all translations,
        // even though the emitted matrices do add up.
        return y;
    }

    @Override
    public SizeInt getViewportSize()
    {
        // Returns the same instance each time, fixed at construction.
        return viewport;
    }

    @Override
    public BoolState getRenderState()
    {
        // Returns the same BoolState on every call, so a change made through it is seen by every
        // caller.
        return graphicsState;
    }
}
