/*
 * Draws and measures text on a BitmapSurface. Every entry point first copies the paint with its
 * size scaled by the surface resolution, then lays the text out through TextLineList within a
 * bounding rectangle. drawText renders each resulting line with a StaticLayout on a Canvas bound
 * to the surface bitmap, while the measure and layoutLines methods only read the computed bounds.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SizeF;

import com.aspose.barcode.internal.textlayout.TextLayoutUtils;
import com.aspose.barcode.internal.textlayout.TextLine;
import com.aspose.barcode.internal.textlayout.TextLineList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextRenderer {
    public final Canvas canvas;
    public final BitmapSurface surface;

    public TextRenderer(BitmapSurface surface) {
        this.surface = surface;
        // The canvas is bound to the bitmap the surface holds now. Android requires that bitmap to
        // be mutable, and a bitmap placed on the surface later is not drawn to.
        canvas = new Canvas(surface.getBitmap());
    }

    public static TextRenderer forSurface(BitmapSurface v){
        return new TextRenderer(v);
    }

    public static TextRenderer forBitmap(Bitmap v){
        return new TextRenderer(new BitmapSurface(v));
    }

    public void drawText(String text, TextPaint paint, IntHolder color, RectFloat bounds, LayoutOptions options) {
        paint = scalePaint(paint);
        paint.setColor(color.getValue());

        TextLineList layout = new TextLineList(text, paint, bounds.getLeft(), bounds.getTop());
        layout = layout.layout(bounds, paint, options);

        int currentY = (int) bounds.getTop();
        int currentX = (int) bounds.getLeft();
        for (TextLine textLine : layout.getLines()) {
            // Every line starts at bounds.left; its horizontal placement within the bounds width
            // comes from the StaticLayout alignment.
            SizeInt s = drawLayout(textLine.toString(), paint, TextAlignment2.toLayoutAlignment(options.getAlignment()), (int) bounds.getWidth(), currentX, currentY);
            int newY = currentY + s.getHeight();

            // flag 0x1000 limits drawing to the first line
            if ((options.getFormatFlags() & 0x1000) == 0x1000) {
                break;
            }
            if (newY + s.getHeight() - bounds.getTop() > bounds.getHeight())
                break;
            currentY = newY;
        }
    }

    public SizeF measure(String text, TextPaint paint) {
        // Float.MAX_VALUE in both directions leaves the width and height unbounded, so the result
        // is the laid-out size of the text with no limit.
        return this.measureWithin(text, paint, new SizeF(Float.MAX_VALUE, Float.MAX_VALUE), new LayoutOptions());
    }

    public SizeF measureWrapped(String text, TextPaint paint, int width) {
        return this.measureWithin(text, paint, new SizeF(width, Float.MAX_VALUE), new LayoutOptions());
    }

    public SizeF measureWithin(String text, TextPaint paint, SizeF size, LayoutOptions options) {
        paint = scalePaint(paint);
        final RectFloat unscaledRect = new RectFloat(0, 0, size.getWidth(), size.getHeight());
        final RectFloat rect = this.copyRect(unscaledRect);

        TextLineList layout = new TextLineList(text, paint, rect.getLeft(), rect.getTop());
        layout = layout.layout(rect, paint, options);

        RectFloat bounds = layout.getBounds();
        return new SizeF(bounds.getWidth(), bounds.getHeight());
    }

    public RectFloat [] layoutLines(String s, TextPaint textPaint, RectFloat globalBounds, LayoutOptions options) {
        TextPaint paint = scalePaint(textPaint);
        TextLineList layout = new TextLineList(s, paint, globalBounds.getLeft(), globalBounds.getTop());
        layout = layout.layout(globalBounds, paint, options);
        List<RectFloat> result = new ArrayList<>();
        layout.getLines().forEach(l -> result.addAll(Arrays.asList(l.getCharBounds())));
        // When the ranges array is not empty, TextLayoutUtils.getCharBoxes supplies the boxes
        // instead of the per-character list gathered above.
        if (options.getRanges() != null && options.getRanges().length > 0) {
            return TextLayoutUtils.getCharBoxes(layout, options);
        }
        return result.toArray(new RectFloat[0]);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public final SizeInt drawLayout(String text, TextPaint paint, Layout.Alignment alignment, int width, int x, int y) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
        builder.setAlignment(alignment);
        Layout layout = builder.build();

        // Translating back restores the canvas origin, so the x and y of the next line stay
        // absolute.
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.translate(-x, -y);

        return new SizeInt(layout.getWidth(), layout.getHeight());
    }

    public final RectFloat scaleRect(RectFloat rect) {
        return new RectFloat(rect.getLeft() * surface.getResolutionX(), rect.getTop(), rect.getWidth() * surface.getResolutionX(), rect.getHeight());
    }

    public final TextPaint scalePaint(TextPaint textPaint) {
        TextPaint scaledTextPaint = new TextPaint(textPaint);
        // Scales the size by resolutionX / 72, so 12 at a resolution of 96 becomes 16. Because the
        // paint is copied first, the caller's paint is left unchanged.
        scaledTextPaint.setTextSize(textPaint.getTextSize() * surface.getResolutionX() / 72);
        return scaledTextPaint;
    }

    public final RectFloat copyRect(RectFloat rect) {
        return rect.copy();
    }
}
