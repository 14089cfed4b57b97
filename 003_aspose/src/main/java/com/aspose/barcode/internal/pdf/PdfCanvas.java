/*
 * Implements the drawing canvas by turning each drawing call into PDF content-stream operators and
 * appending them as text to one buffer. The constructor first writes a fixed page transform, and
 * scale, translate and rotate each append a further cm operator with no save or restore around it,
 * so transforms compose in call order and affect all later drawing. Black shapes use the plain
 * operators; other colours go through the layered variants, which wrap the shape in q and Q so the
 * colour does not leak into later black shapes. Nothing reaches the output stream until close,
 * which wraps the buffer in a one-page document and writes it as ASCII.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.drawing.Font;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.graphics.Brush;
import com.aspose.barcode.internal.graphics.Canvas;
import com.aspose.barcode.internal.graphics.CanvasSettings;
import com.aspose.barcode.internal.graphics.Pen;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.system.Closeable;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

public class PdfCanvas implements Canvas, Closeable {
    private final StreamBase stream;
    /**
     * Collects every operator string in call order; at close it becomes the page's content stream.
     */
    private TextBuilder content;
    /**
     * Used only to convert font sizes in drawString.
     */
    private final float dpi;
    private final Size size;
    /**
     * These keep the latest arguments of translate and rotate, while the cm operators they append
     * keep composing.
     */
    private float x;
    private float y;
    private float rotation;
    private final CanvasSettings settings;

    public PdfCanvas(int width, int height, float dpi, StreamBase stream) {
        this.content = new TextBuilder();
        this.settings = new CanvasSettings(false);
        this.size = new Size(width, height);
        this.dpi = dpi;
        this.stream = stream;
        // Shifts the origin, then scales the drawing to fit the page and flips the y axis
        String translate = "1 0 0 1 47 -46 cm\n";
        // Fits the canvas into a 500 by 750 area; for example, width 250 and height 100 give
        // min(2, 7.5) = 2, so the width decides the scale.
        float scale = MathUtils.min(500.0F / width, 750.0F / height);
        // Together with the earlier translate, a canvas point (x, y) lands on the page at (47 +
        // s·x, 796 − s·y), so the canvas origin sits at the upper left and canvas y grows
        // downward.
        String scaleOp = StringUtils.concat(new String[]{PdfOperators.formatNumber(scale), " 0 0 -", PdfOperators.formatNumber(scale), " 0 842 cm\n"});
        this.content.append(StringUtils.concat(new String[]{translate, scaleOp}));
    }

    @Override
    public void close() {
        // The buffer becomes object 4's stream; PdfDocumentBuilder adds the catalog, page tree,
        // page and font objects around it.
        String body = PdfDocumentBuilder.build(this.content.toString()).render();
        byte[] bytes = Encoding.getASCII().getBytes(body);
        // Writes the bytes but does not close the stream; content is not cleared, so another close
        // would write the whole document again.
        this.stream.write(bytes, 0, bytes.length);
    }

    @Override
    public void scale(float factor) {
        // A factor of exactly 1 adds nothing; otherwise the uniform scale multiplies onto the
        // current transform, so 2 followed by 0.5 returns to the original size.
        if (factor != 1.0F) {
            String op = StringUtils.concat(new String[]{PdfOperators.formatNumber(factor), " 0 0 ", PdfOperators.formatNumber(factor), " 0 0 cm\n"});
            this.content.append(op);
        }

    }

    @Override
    public void translate(float x, float y) {
        // Stored even when zero, so getTranslateX and getTranslateY report the latest call, not
        // the sum of all calls.
        this.x = x;
        this.y = y;
        // A zero offset would be an identity matrix, so nothing is appended.
        if (x != 0.0F || y != 0.0F) {
            String op = StringUtils.concat(new String[]{"1 0 0 1 ", PdfOperators.formatNumber(this.x), " ", PdfOperators.formatNumber(this.y), " cm\n"});
            this.content.append(op);
        }

    }

    @Override
    public void rotate(float angle) {
        this.rotation = angle;
        if (angle != 0.0F) {
            // Converts degrees to radians; for example, 30 degrees gives sin 0.5 and cos 0.866,
            // emitted as 0.866 0.5 -0.5 0.866 0 0 cm.
            float sin = (float)MathUtils.sin((double)this.rotation * 3.141592653589793 / 180.0);
            float cos = (float)MathUtils.cos((double)this.rotation * 3.141592653589793 / 180.0);
            String op = StringUtils.concat(new String[]{PdfOperators.formatNumber(cos), " ", PdfOperators.formatNumber(sin), " ", PdfOperators.formatNumber(-sin), " ", PdfOperators.formatNumber(cos), " 0 0 cm\n"});
            this.content.append(op);
        }

    }

    @Override
    public void clear(ColorValue color) {
        // Covers the whole canvas size in canvas units and always takes the layered path, so even
        // black is set explicitly; each channel is divided by 255, so 255 gives 1 and 128 gives
        // 0.502.
        String op = PdfOperators.fillRectColored(0.0F, 0.0F, this.getSize().getWidth(), this.getSize().getHeight(), true, (float)Iterators.castToInt(color.getR(), 6) / 255.0F, (float)Iterators.castToInt(color.getG(), 6) / 255.0F, (float)Iterators.castToInt(color.getB(), 6) / 255.0F);
        this.content.append(op);
    }

    @Override
    public Brush createBrush(ColorValue color) {
        return new PdfBrush(color.copy());
    }

    @Override
    public Pen createPen(ColorValue color, float width) {
        return new PdfStroke(color.copy(), width);
    }

    @Override
    public void fillPolygon(Brush brush, Point[] points) {
        String op;
        // Black needs no colour operator
        if (ColorValue.areEqual(brush.getColor(), ColorValue.getBlack())) {
            // The plain operator writes no colour and relies on black being the current fill
            // colour, which holds because every coloured operator restores the graphics state with
            // Q.
            op = PdfOperators.polygon(points);
        } else {
            // Emits q, the rg fill colour, the path and Q, so the colour is confined to this
            // polygon.
            op = PdfOperators.polygonPath(points, true, (float)Iterators.castToInt(brush.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void fillRectangle(Brush brush, RectangleF rect) {
        String op;
        if (ColorValue.areEqual(brush.getColor(), ColorValue.getBlack())) {
            op = PdfOperators.fillRect((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());
        } else {
            op = PdfOperators.fillRectColored((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), true, (float)Iterators.castToInt(brush.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void fillRectangle(Brush brush, Rectangle rect) {
        // Widens the integer rectangle to floats and reuses the RectangleF overload, so both
        // overloads emit the same operators.
        this.fillRectangle(brush, this.toRectangle(rect.copy()).copy());
    }

    @Override
    public void drawRectangle(Pen stroke, RectangleF rect) {
        String op;
        if (ColorValue.areEqual(stroke.getColor(), ColorValue.getBlack())) {
            // Both branches stroke with a fixed line width of 1; the pen supplies only the colour
            // here.
            op = PdfOperators.strokeRect((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), 1.0F);
        } else {
            op = PdfOperators.strokeRectColored((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), 1.0F, true, (float)Iterators.castToInt(stroke.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void drawRectangle(Pen stroke, Rectangle rect) {
        this.drawRectangle(stroke, this.toRectangle(rect.copy()).copy());
    }

    @Override
    public void fillEllipse(Brush brush, RectangleF rect) {
        // The ellipse is given by its centre and half-axes; for example, rect (10, 20, 40, 10)
        // gives centre (30, 25) with radii 20 and 5.
        float centerX = (float)rect.getX() + (float)rect.getWidth() / 2.0F;
        float centerY = (float)rect.getY() + (float)rect.getHeight() / 2.0F;
        String op;
        if (ColorValue.areEqual(brush.getColor(), ColorValue.getBlack())) {
            // stroke false makes ellipsePath end with f, filling the shape, and selects the fill
            // colour operator rg in the coloured branch.
            op = PdfOperators.fillEllipse(centerX, centerY, (float)rect.getWidth() / 2.0F, (float)rect.getHeight() / 2.0F, false, 1.0F);
        } else {
            op = PdfOperators.ellipsePath(centerX, centerY, (float)rect.getWidth() / 2.0F, (float)rect.getHeight() / 2.0F, false, 1.0F, true, (float)Iterators.castToInt(brush.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void drawLine(Pen stroke, Vector2 start, Vector2 end) {
        String op;
        if (ColorValue.areEqual(stroke.getColor(), ColorValue.getBlack())) {
            // Unlike drawRectangle, lines are stroked with the pen's own width.
            op = PdfOperators.strokeLine(start.getX(), start.getY(), end.getX(), end.getY(), stroke.getWidth());
        } else {
            op = PdfOperators.strokeLineColored(start.getX(), start.getY(), end.getX(), end.getY(), stroke.getWidth(), true, (float)Iterators.castToInt(stroke.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void drawLine(Pen stroke, Point start, Point end) {
        String op;
        if (ColorValue.areEqual(stroke.getColor(), ColorValue.getBlack())) {
            // Same operators as the Vector2 overload after widening the integer coordinates to
            // float.
            op = PdfOperators.strokeLine((float)start.getX(), (float)start.getY(), (float)end.getX(), (float)end.getY(), stroke.getWidth());
        } else {
            op = PdfOperators.strokeLineColored((float)start.getX(), (float)start.getY(), (float)end.getX(), (float)end.getY(), stroke.getWidth(), true, (float)Iterators.castToInt(stroke.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(stroke.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    @Override
    public void drawString(String text, Font font, Brush brush, Vector2 position) {
        this.drawString(text, font, brush, position.getX(), position.getY());
    }

    @Override
    public void drawString(String text, Font font, Brush brush, float x, float y) {
        // Only the rectangle's left and top are read later, so the 10000 by 10000 size has no
        // effect on the output.
        this.drawString(text, font, brush, (new RectangleF(x, y, 10000.0F, 10000.0F)).copy());
    }

    @Override
    public void drawString(String text, Font font, Brush brush, RectangleF rect) {
        // Converts the font size from points to the canvas resolution
        float fontSize = font.getSizeInPoints() * (this.dpi / 72.0F);
        String op;
        if (ColorValue.areEqual(brush.getColor(), ColorValue.getBlack())) {
            // At 96 dpi a 12 point font becomes 12 × 96 / 72 = 16; the text starts at the
            // rectangle's top-left corner, and PdfOperators adds the font size to reach the
            // baseline.
            op = PdfOperators.drawText(text, (float)rect.getLeft(), (float)rect.getTop(), fontSize);
        } else {
            op = PdfOperators.drawTextColored(text, (float)rect.getLeft(), (float)rect.getTop(), fontSize, true, (float)Iterators.castToInt(brush.getColor().getR(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getG(), 6) / 255.0F, (float)Iterators.castToInt(brush.getColor().getB(), 6) / 255.0F);
        }

        this.content.append(op);
    }

    /**
     * Widens an integer rectangle to float coordinates for the RectangleF overloads.
     */
    RectangleF toRectangle(Rectangle rect) {
        return new RectangleF((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());
    }

    @Override
    public float getTranslateX() {
        return this.x;
    }

    @Override
    public float getTranslateY() {
        return this.y;
    }

    @Override
    public Size getSize() {
        // The size passed to the constructor, in canvas units before the page scaling.
        return this.size;
    }

    @Override
    public CanvasSettings getSettings() {
        return this.settings;
    }
}
