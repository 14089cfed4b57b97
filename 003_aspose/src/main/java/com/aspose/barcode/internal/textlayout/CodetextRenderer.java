/*
 * Measures and paints the readable text of a barcode, either as one block above or below the bars
 * or, for segmented layouts, as separate pieces fitted between bar spans. measure branches on
 * CodetextLayout.isSegmented: the plain path returns the text size plus the space gap, while
 * measureWithChecksum also records the leading and checksum widths and keeps the full text size in
 * lastSize. drawSegments sizes every box from lastSize, so on segmented layouts measure must run
 * before it; draw instead measures again against its own rectangle. fitFontSize lowers the font
 * size step by step while the text would wrap.
 */
package com.aspose.barcode.internal.textlayout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.FontUnitHelper;
import com.aspose.barcode.internal.drawing.ColorConverter;
import com.aspose.barcode.internal.drawing.Font;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.measurement.TextMeasurer;
import com.aspose.barcode.internal.painting.Brush;
import com.aspose.barcode.internal.painting.Canvas;
import com.aspose.barcode.internal.painting.TextDrawer;
import com.aspose.barcode.internal.symbology.CodetextLayout;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

public class CodetextRenderer {
    private final TextMeasurer measurer;
    private final String text;
    private final CodetextParameters parameters;
    private final CodetextLayout settings;
    /**
     * Full text size from the last segmented measure; it stays 0x0 until then and is left
     * unchanged when that measure finds no text to show.
     */
    private Size lastSize = new Size();
    private CodetextMeasurement result;

    public CodetextRenderer(TextMeasurer measurer, String text, CodetextParameters parameters, CodetextLayout settings) {
        this.measurer = measurer;
        this.text = text;
        this.parameters = parameters;
        this.settings = settings;
    }

    /**
     * The text is measured with fallbackFont rather than the font in parameters, which draw uses.
     * Example: a 90x14 text with a space of 4 gives 90x18, and location NONE or empty text gives
     * 0x0.
     */
    public CodetextMeasurement measure(int width, FontUnit fallbackFont) {
        if (this.settings.isSegmented()) {
            return this.measureWithChecksum(width, fallbackFont);
        } else {
            Size size = new Size(0, 0);
            if (this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.text)) {
                Size textSize = this.measureWrapped(this.text, (float)width, fallbackFont.getFont()).copy();
                size = new Size(textSize.getWidth(), textSize.getHeight() + this.parameters.getSpace().getPx());
            }

            CodetextMeasurement size1 = new CodetextMeasurement();
            size1.setSize(size.copy());
            return size1;
        }
    }

    // Segmented layouts measure the leading and checksum digits apart from the main text.
    private CodetextMeasurement measureWithChecksum(int width, FontUnit fallbackFont) {
        // A fresh result on each call; it stays 0x0, with no leading or checksum width, when
        // location is NONE or the text is null or empty.
        this.result = new CodetextMeasurement();
        this.result.setSize(new Size(0, 0));
        if (this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.text)) {
            if (this.settings.hasLeadingDigit()) {
                // Measures the first character alone; the check above guarantees the text is not
                // empty here.
                Size size = this.measureWrapped(this.text.substring(0, 1), (float)width, fallbackFont.getFont());
                result.setLeadingWidth(size.getWidth());
            }

            if (this.settings.hasChecksumDigit()) {
                Size size = this.measureWrapped(this.parameters.getChecksum(), (float)width, fallbackFont.getFont());
                this.result.setChecksumWidth(size.getWidth());
            }

            this.lastSize = this.measureWrapped(this.text, (float)width, fallbackFont.getFont());
            // The reported height is 70% of the text height, rounded up and without the space gap:
            // 20 gives 14, and 15 gives ceil(10.5) = 11.
            this.result.setSize(new Size(this.lastSize.getWidth(), (int) MathUtils.ceiling((double)((float)this.lastSize.getHeight()* 0.7F))));
            return this.result;
        } else {
            return this.result;
        }
    }

    /**
     * Unlike drawSegments this needs no prior measure; getTextBounds throws BarCodeException
     * before anything is drawn if the text does not fit, and the finally still disposes the brush.
     */
    public void draw(Canvas canvas, Rectangle rc) {
        if (this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.text)) {
            Brush brush = canvas.createBrush(ColorConverter.convert(this.parameters.getColor()));

            try {
                TextDrawer.drawString(this.text, this.parameters.getFont().getFont(), brush, RectangleF.fromRectangle(this.getTextBounds(rc)), canvas, this.measurer);
            } finally {
                if (brush != null) {
                    brush.dispose();
                }

            }

        }
    }

    /**
     * Draws the text in pieces around the given spans, whose start and end are x offsets from rc:
     * each piece first has its box filled with the back colour, then its text drawn in the fore
     * colour. Box heights come from lastSize, spans must be non-empty when a leading or checksum
     * digit is shown, and span counts other than 2 or 3 draw no main text.
     */
    public void drawSegments(Canvas canvas, Rectangle rc, Span[] spans) {
        if (this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.text)) {
            Brush foregroundBrush = canvas.createBrush(ColorConverter.convert(this.parameters.getColor()));

            try {
                Brush backgroundBrush = canvas.createBrush(ColorConverter.convert(this.parameters.getBackColor()));

                try {
                    int x = rc.getX();
                    int y = rc.getTop();

                    String txt;
                    // Only ABOVE keeps the strip at the top of rc; every other location puts it at
                    // the bottom, e.g. top 0, height 100 and a lastSize height of 14 give y = 86.
                    switch (this.parameters.getLocation()) {
                        case NONE:
                        case BELOW:
                            y += rc.getHeight() - this.lastSize.getHeight();
                            break;
                        case ABOVE:
                            break;
                        default:
                            y += rc.getHeight() - this.lastSize.getHeight();
                    }

                    txt = this.text;
                    RectangleF bounds;
                    if (this.settings.hasLeadingDigit()) {
                        // The very large width lets the digit be measured without wrapping. Its
                        // filled box ends exactly at the first span's start, and the text box
                        // starts one pixel further left and one pixel lower, ending at the same
                        // point.
                        Size prevFieldSize = this.measureWrapped(StringUtils.substring(this.text, 0, 1), 2.14748365E9F, this.parameters.getFont().getFont()).copy();
                        canvas.fillRectangle(backgroundBrush, new Rectangle(x + spans[0].getStart() - prevFieldSize.getWidth(), y, prevFieldSize.getWidth(),  this.lastSize.getHeight()));
                        TextDrawer.drawString(StringUtils.substring(this.text, 0, 1), this.parameters.getFont().getFont(), foregroundBrush, RectangleF.fromRectangle(this.getSegmentBounds(StringUtils.substring(this.text, 0, 1), new Rectangle(x + spans[0].getStart() - prevFieldSize.getWidth() - 1, y + 1, prevFieldSize.getWidth() + 1, this.lastSize.getHeight()))).copy(), canvas, this.measurer);
                        // The rest of the text, drawn between spans, leaves out the leading digit.
                        txt = StringUtils.substringFrom(this.text, 1);
                    }

                    if (spans.length == 2) {
                        // With two spans, the whole remaining text goes into the single gap
                        // between the first span's end and the second span's start, and the text
                        // box equals the filled gap.
                        canvas.fillRectangle(backgroundBrush, new Rectangle(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(),  this.lastSize.getHeight()));
                        bounds = RectangleF.fromRectangle(this.getSegmentBounds(txt, new Rectangle(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(),  this.lastSize.getHeight())));
                        TextDrawer.drawString(txt, this.parameters.getFont().getFont(), foregroundBrush, bounds.copy(), canvas, this.measurer);
                    } else if (spans.length == 3) {
                        canvas.fillRectangle(backgroundBrush, new Rectangle(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(),  this.lastSize.getHeight()));
                        canvas.fillRectangle(backgroundBrush, new Rectangle(x + spans[1].getEnd(), y, spans[2].getStart() - spans[1].getEnd(),  this.lastSize.getHeight()));
                        // With three spans, the text is split at half its length, rounded down, so
                        // "123456" gives "123" and "456" and a 7-character text puts the extra
                        // character in the second half. Each text box starts 8 px left of its gap,
                        // is 12 px wider than the filled gap and sits one pixel lower.
                        String firstString = StringUtils.substring(txt, 0, txt.length() / 2);
                        bounds = RectangleF.fromRectangle(this.getSegmentBounds(firstString, new Rectangle(x + spans[0].getEnd() - 8, y + 1, spans[1].getStart() - spans[0].getEnd() + 12,  this.lastSize.getHeight())));
                        TextDrawer.drawString(firstString, this.parameters.getFont().getFont(), foregroundBrush, bounds.copy(), canvas, this.measurer);
                        String secondString = StringUtils.substringFrom(txt, txt.length() / 2);
                        bounds = RectangleF.fromRectangle(this.getSegmentBounds(secondString, new Rectangle(x + spans[1].getEnd() - 8, y + 1, spans[2].getStart() - spans[1].getEnd() + 12,  this.lastSize.getHeight())));
                        TextDrawer.drawString(secondString, this.parameters.getFont().getFont(), foregroundBrush, bounds.copy(), canvas, this.measurer);
                    }

                    if (this.settings.hasChecksumDigit()) {
                        // The checksum box starts at the last span's end and is as wide as the
                        // checksum measured without wrapping.
                        Size checkFieldSize = this.measureWrapped(this.parameters.getChecksum(), 2.14748365E9F, this.parameters.getFont().getFont()).copy();
                        canvas.fillRectangle(backgroundBrush, new Rectangle(x + spans[spans.length - 1].getEnd(), y, checkFieldSize.getWidth(),  this.lastSize.getHeight()));
                        TextDrawer.drawString(this.parameters.getChecksum(), this.parameters.getFont().getFont(), foregroundBrush, RectangleF.fromRectangle(this.getSegmentBounds(this.parameters.getChecksum(), new Rectangle(x + spans[spans.length - 1].getEnd(), y + 1, checkFieldSize.getWidth(),  this.lastSize.getHeight()))).copy(), canvas, this.measurer);
                    }
                } finally {
                    // The nested finally blocks dispose each brush even when a later brush
                    // creation or drawing call throws.
                    if (backgroundBrush != null) {
                        backgroundBrush.dispose();
                    }

                }
            } finally {
                if (foregroundBrush != null) {
                    foregroundBrush.dispose();
                }

            }

        }
    }

    /**
     * With noWrap the text is measured at Float.MAX_VALUE width and the result is clamped to
     * width, so 130.2 wide in 100 gives 100; otherwise the measurer wraps at width. Both
     * dimensions are rounded up.
     */
    private Size measureWrapped(String text, float width, Font font) {
        Size result;
        if (this.parameters.getNoWrap()) {
            SizeF textSize = this.measurer.measureString(text, 3.4028235E38F, font);
            result = new Size((int)MathUtils.ceiling((double)Math.min(width, textSize.getWidth())), (int)MathUtils.ceiling((double)textSize.getHeight()));
        } else {
            SizeF textSize = this.measurer.measureString(text, width, font);
            result = new Size((int)MathUtils.ceiling((double)textSize.getWidth()), (int)MathUtils.ceiling((double)textSize.getHeight()));
        }

        return result;
    }

    /**
     * Ignores noWrap, so fitFontSize sees the height the text really takes when wrapped at width.
     */
    private Size measureExact(String text, float width, Font font) {
        Size result;
        SizeF textSize = this.measurer.measureString(text, width, font);
        result = new Size((int)MathUtils.ceiling((double)textSize.getWidth()), (int)MathUtils.ceiling((double)textSize.getHeight()));
        return result;
    }

    /**
     * Places the text in the whole rectangle without padding: the text height plus the space gap
     * must fit in rc's height or BarCodeException is thrown.
     */
    private Rectangle getTextBounds(Rectangle rc) {
        Size textSize = this.measureWrapped(this.text, (float)rc.getWidth(), this.parameters.getFont().getFont()).copy();
        if (textSize.getHeight() + this.parameters.getSpace().getPx() > rc.getHeight()) {
            throw new BarCodeException(StringUtils.format("Can't render codetext '{0}': not enough space", new Object[]{this.text}));
        } else {
            int x = rc.getLeft();
            int y = rc.getTop();
            // LEFT and any unlisted alignment stay at the left edge; on width 200 with text width
            // 120, CENTER adds 40 and RIGHT adds 80.
            switch (this.parameters.getAlignment()) {
                case LEFT:
                default:
                    break;
                case CENTER:
                    x += (rc.getWidth() - textSize.getWidth()) / 2;
                    break;
                case RIGHT:
                    x += rc.getWidth() - textSize.getWidth();
            }

            // Only ABOVE keeps the text at the top; otherwise it sits at the bottom, so with BELOW
            // the space gap lies above it: height 50 and text height 16 give y = top + 34.
            switch (this.parameters.getLocation()) {
                case ABOVE:
                    break;
                case NONE:
                case BELOW:
                default:
                    y += rc.getHeight() - textSize.getHeight();
            }

            return new Rectangle(x, y, textSize.getWidth(), textSize.getHeight());
        }
    }

    /**
     * Aligns horizontally like getTextBounds but makes no space check and keeps rc's top as y.
     */
    private Rectangle getSegmentBounds(String text, Rectangle rc) {
        Size textSize = this.measureWrapped(text, (float)rc.getWidth(), this.parameters.getFont().getFont()).copy();
        int x = rc.getLeft();
        switch (this.parameters.getAlignment()) {
            case LEFT:
            default:
                break;
            case CENTER:
                x += (rc.getWidth() - textSize.getWidth()) / 2;
                break;
            case RIGHT:
                x += rc.getWidth() - textSize.getWidth();
        }

        return new Rectangle(x, rc.getTop(), textSize.getWidth(), textSize.getHeight());
    }

    /**
     * Writes the font into the parameters object this renderer holds, which draw, drawSegments and
     * fitFontSize read; measure uses its fallbackFont argument instead.
     */
    public void setFont(FontUnit value) {
        this.parameters.setFont(value);
    }

    /**
     * Compares the text height at an effectively unbounded width with its height when wrapped at
     * availableWidth. Returns preferredSize if wrapping adds no height; otherwise the size is
     * reduced until it does not.
     */
    public int fitFontSize(int availableWidth, int preferredSize) {
        FontUnit fontUnit = FontUnitHelper.copy(this.parameters.getFont());
        fontUnit.getSize().setPixels((float)preferredSize);
        int fullHeight = this.measureExact(this.text, 2.14748365E9F, fontUnit.getFont()).getHeight();
        int currHeight = this.measureExact(this.text, (float)availableWidth, fontUnit.getFont()).getHeight();

        // Both the step and the floor are minFontSize, 3 px. While the wrapped text is taller and
        // the size is above 3, the size drops by 3, so from 20 it tries 20, 17, 14, 11, 8, 5 and
        // then 2, and the result can fall below 3.
        for(int minFontSize = 3; currHeight > fullHeight && fontUnit.getSize().getPixels() > (float)minFontSize; fullHeight = this.measureExact(this.text, 2.14748365E9F, fontUnit.getFont()).getHeight(), currHeight = this.measureExact(this.text, (float)availableWidth, fontUnit.getFont()).getHeight()) {
            fontUnit.getSize().setPixels(fontUnit.getSize().getPixels() - ((float)minFontSize - 0.0F));
        }

        return fontUnit.getSize().getPx();
    }
}
