/*
 * Measures and lays out text through one TextRenderer, built lazily on a 1x1 surface at the
 * engine's resolution and reused until release clears it. layoutText asks the renderer for one box
 * per character, in chunks of 32, inside bounds widened when spacing is on. It then shifts the
 * boxes back horizontally and moves them vertically by alignment. measureWrapped lays text out
 * twice: first unbounded to get a sample character box, then inside an estimated rectangle, and it
 * returns the farthest right and bottom edges.
 */
package com.aspose.barcode.internal.parameters2;

import android.graphics.PointF;
import android.text.TextPaint;
import android.util.SizeF;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.BitmapSurface;
import com.aspose.barcode.internal.drawing.IntPair;
import com.aspose.barcode.internal.drawing.LayoutOptions;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.drawing.TextRenderer;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.graphics.Dpi;
import com.aspose.barcode.internal.graphics.Insets;
import com.aspose.barcode.internal.graphics.StyleFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class TextLayoutEngine implements TextMeasurer
{
    // Horizontal offset added to the layout bounds when spacing is enabled.
    public static final int OFFSET_STEP = 1000;

    // Device resolution used for measurements.
    public final float resolution;

    // Lazily created text renderer.
    public TextRenderer measurer = null;

    // Applied to each newly created renderer.
    public BoolState settings;

    public TextLayoutEngine(float resolution, BoolState useHints)
    {
        this.resolution = resolution;
        this.settings = new BoolState(useHints);
    }

    @Override
    public void release()
    {
        // Only drops the reference, so the next getMeasurer call builds a new renderer with the
        // current settings.
        if (this.measurer != null)
        {
            this.measurer = null;
        }
    }

    @Override
    public SizeFloat measure(String text, float width, TextPaint paint)
    {
        return measureSingleLine(text, width, paint);
    }

    @Override
    public RectFloat[] layoutText(String text, TextPaint paint, RectFloat bounds, Insets insets)
    {
        List<RectFloat> layoutLines = new ArrayList<>();

        // Each range covers one character, so the renderer returns per-character boxes; a
        // 70-character string goes in three calls of 32, 32 and 6 ranges.
        int step = 32;

        TextRenderer tlc = this.getMeasurer();

        LayoutOptions layoutOptions = StyleFactory.createStyle(insets);
        // The vertical inset value is passed as the alignment argument, so vertical 1 makes the
        // layout area four times as tall.
        RectFloat expanded = copyWithSpacing(bounds, layoutOptions.isSpaced(), insets.getVertical());

        for (int s = 0; s < text.length(); s += step)
        {
            int charactersFitted = MathUtil.minOf(step, (text.length()) - s);

            IntPair[] range = new IntPair[charactersFitted];

            for (int j = 0; j < charactersFitted; j++)
                range[j] = new IntPair(s + j, 1);

            layoutOptions.setRanges(range);
            layoutLines.addAll(Arrays.asList(tlc.layoutLines(text, paint, expanded, layoutOptions)));
        }

        // A width of Integer.MAX_VALUE marks an unbounded layout, as measureWrapped uses; only
        // bounded, spaced layouts undo the widening from copyWithSpacing.
        if (bounds.getWidth() != Integer.MAX_VALUE && layoutOptions.isSpaced())
            layoutLines.forEach(f -> offsetItem(f, bounds, expanded, insets.getHorizontal()));

        // Text must be non-empty here, since alignLines reads the first box.
        alignLines(layoutLines, expanded, insets.getVertical());

        return layoutLines.toArray(new RectFloat[0]);
    }

    public static void alignLines(List<RectFloat> layoutLines, RectFloat expanded, int vertical) {

        // Boxes with no positive x, y, width or height are skipped when finding the top, but every
        // box can extend the bottom.
        float top = layoutLines.get(0).getTop();
        float bottom = layoutLines.get(0).getTop() + layoutLines.get(0).getHeight();
        // First line with a positive position or size
        Optional<RectFloat> nextLine = layoutLines.stream()
                .filter(f -> !(0.0f >= f.getX()) || !(0.0f >= f.getY()) || !(0.0f >= f.getWidth()) || !(0.0f >= f.getHeight()))
                .findFirst();
        if (nextLine.isPresent())
        {
            top = nextLine.get().getTop();
            bottom = nextLine.get().getTop() + nextLine.get().getHeight();
        }

        for (RectFloat l : layoutLines)
        {
            if (l.getTop() < top && (!(0.0f >= l.getX()) || !(0.0f >= l.getY()) || !(0.0f >= l.getWidth()) || !(0.0f >= l.getHeight())))
                top = l.getTop();
            if (l.getTop() + l.getHeight() > bottom)
                bottom = l.getTop() + l.getHeight();
        }
        float delta = 0;
        // For vertical 1, a block from 10 to 30 over an expanded top of 0 gives delta 20, moving
        // it to span -10 to 10. Vertical 2 uses the absolute gap to the expanded bottom, so it
        // never raises a top value. Other values leave the boxes in place.
        switch (vertical) {
            case 1:
                delta = top + ((bottom - top) / 2) - expanded.getTop();
                break;
            case 2:
                delta = Math.abs(expanded.getBottom() - bottom);
                break;
            default:
        }
        for (RectFloat line : layoutLines)
            line.setTop(line.getTop() - (delta));
    }

    // Maps the alignment flag bits to 0, 1 or 2.
    public static int decodeAlignment(long align) {
        // Only bits 8 and 16 are read: 8 gives 2, both bits give 1, and 16 alone or neither gives
        // 0; for example 0x1C masks to 24 and yields 1.
        switch ((int)(align & 0x18L)) {
            case 8: return 2;
            case 24: return 1;
            default: return 0;
        }
    }

    public static RectFloat copyWithSpacing(RectFloat bounds, boolean spaced, int alignment) {
        RectFloat expanded = bounds.copy();
        if (spaced && expanded.getWidth() != Integer.MAX_VALUE) {
            expanded.setLeft(expanded.getLeft() + OFFSET_STEP);
            expanded.setWidth(expanded.getWidth() + OFFSET_STEP * 10);
        }
        if (alignment == 1) {
            expanded.setHeight(expanded.getHeight() * 4);
        }
        return expanded;
    }

    public static void offsetItem(RectFloat item, RectFloat bounds, RectFloat expanded, int alignment) {
        // The first term is how much wider expanded is than bounds. If expanded is 10000 wider and
        // 1000 further right, alignment 1 shifts each box left by 6000, alignment 2 by 11000 and
        // other values by 1000.
        switch (alignment) {
            case 1:
                item.setLeft(item.getLeft() - ((expanded.getRight() - expanded.getX() - bounds.getRight() + bounds.getX()) / 2) - OFFSET_STEP);
                break;
            case 2:
                item.setLeft(item.getLeft() - ((expanded.getRight() - expanded.getX() - bounds.getRight() + bounds.getX())) - OFFSET_STEP);
                break;
            default:
                item.setLeft(item.getLeft() - (expanded.getX() - bounds.getX()));
        }
    }

    public final SizeFloat measureSingleLine(String text, float width, TextPaint paint)
    {
        TextRenderer tlc = this.getMeasurer();

        // Height is limited only by Integer.MAX_VALUE, so the width is the effective constraint;
        // measure delegates here.
        LayoutOptions layoutOptions = StyleFactory.createDefaultStyle();

        SizeF size1 = tlc.measureWithin(text, paint, new SizeF(width, Integer.MAX_VALUE), layoutOptions);
        return new SizeFloat(size1.getWidth(), size1.getHeight());
    }

    public final SizeFloat measureWrapped(String text, float width, TextPaint paint)
    {
        // Null or empty text returns a zero size before layoutText, which needs at least one
        // character.
        if (StringHelper.isNullOrEmpty(text))
            return new SizeFloat(0, 0);

        // The first box of an unbounded layout serves as the sample character size for the
        // estimates below.
        RectFloat textSize = layoutText(text, paint,new RectFloat(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE), new Insets())[0];

        // Boxes shorter than a third of the sample height, capped at 1, are ignored when taking
        // extents.
        double offset = MathUtil.minOf(textSize.getHeight() / 3.0D, 1);
        PointF point = new PointF(textSize.getX(), textSize.getY());

        // Each character is allowed three times its larger side. Width 300 with a 10x12 sample
        // gives 8 per line, so 20 characters need 20/8+1 = 3 lines and a height of 12*3*3 = 108.
        int linesMax = (int)Math.max(width / (Math.max(Math.max(textSize.getHeight(), textSize.getWidth()), 1) * 3.0f), 1.0f);
        int totalLinesCount = text.length() / linesMax + 1;

        float verifiedHeight = textSize.getHeight() * totalLinesCount * 3.0f;

        RectFloat layoutRect = new RectFloat(0, 0, width, verifiedHeight);

        RectFloat[] layout = layoutText(text, paint,layoutRect, new Insets());

        float maxX = Integer.MIN_VALUE;
        float maxY = Integer.MIN_VALUE;

        for (int i = 0; i < layout.length; i++)
        {
            RectFloat r = layout[i];

            if (r.getHeight() < offset)
                continue;

            if (layoutRect.strictlyIntersects(r))
            {
                maxX = Math.max(maxX, r.getX() + r.getWidth());
                maxY = Math.max(maxY, r.getY() + r.getHeight());
            }
        }

        // One unit of slack is added, plus the sample box's offset from the origin.
        float widthOverflow = 1 + maxX + point.x;
        float heightOverflow = 1 + maxY + point.y;
        return new SizeFloat(widthOverflow, heightOverflow);
    }

    public final TextRenderer getMeasurer()
    {
        // The surface is only needed while creating the renderer, and it is disposed in finally
        // even if creation or validate throws.
        if (measurer == null)
        {
            BitmapSurface measurementSurface = Dpi.createSurface(1, 1);
            try
            {
                if ((int)measurementSurface.getResolutionX() != (int)this.resolution || (int)measurementSurface.getResolutionY() != (int)this.resolution)
                    measurementSurface.setResolution(this.resolution, this.resolution);
                measurer = TextRenderer.forSurface(measurementSurface);

                settings.validate(measurer);
            }
            finally
            {
                if (measurementSurface != null)
                    measurementSurface.dispose();
            }
        }

        return measurer;
    }

}
