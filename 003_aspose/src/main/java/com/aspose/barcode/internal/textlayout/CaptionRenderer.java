/*
 * Sizes and paints a caption text block inside the padding taken from CaptionParameters. measure
 * subtracts the left and right padding from the offered width, measures the text in what remains
 * and adds all four paddings back. draw measures the text again against the rectangle it is given,
 * places it by alignment and paints it with a brush made from the text colour. When the caption is
 * hidden or its text is null or empty, measure returns 0x0 and draw paints nothing.
 */
package com.aspose.barcode.internal.textlayout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.TextAlignment;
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
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

public class CaptionRenderer implements CaptionElement {
    private final TextMeasurer measurer;
    private final CaptionParameters captionParams;
    private Size captionSize = new Size();


    public CaptionRenderer(TextMeasurer measurer, CaptionParameters captionParams) {
        this.measurer = measurer;
        this.captionParams = captionParams;
    }

    @Override
    public Size measure(int totalWidth) {
        this.captionSize = new Size(0, 0);
        if (this.captionParams.getVisible() && !StringUtils.isNullOrEmpty(this.captionParams.getText())) {
            // Example: a total width of 200 with padding 5 left and 7 right leaves 188 for the
            // text; a 120x18 text with padding 3 top and 4 bottom then yields a 132x25 caption.
            Size textSize = this.measureWrapped(this.captionParams.getText(), totalWidth - this.captionParams.getPadding().getLeft().getPx() - this.captionParams.getPadding().getRight().getPx(), this.captionParams.getFont().getFont()).copy();
            this.captionSize = new Size(textSize.getWidth() + this.captionParams.getPadding().getLeft().getPx() + this.captionParams.getPadding().getRight().getPx(), textSize.getHeight() + this.captionParams.getPadding().getTop().getPx() + this.captionParams.getPadding().getBottom().getPx());
            return this.captionSize;
        } else {
            return new Size(0, 0);
        }
    }

    @Override
    public void draw(Canvas canvas, Rectangle rc) {
        if (this.captionParams.getVisible() && !StringUtils.isNullOrEmpty(this.captionParams.getText())) {
            Brush brush = canvas.createBrush(ColorConverter.convert(this.captionParams.getTextColor()));

            // The finally disposes the brush even when getTextBounds throws for lack of space.
            try {
                TextDrawer.drawString(this.captionParams.getText(), this.captionParams.getFont().getFont(), brush, RectangleF.fromRectangle(this.getTextBounds(rc)), canvas, this.measurer);
            } finally {
                if (brush != null) {
                    brush.dispose();
                }

            }

        }
    }

    /**
     * With noWrap the text is measured at Float.MAX_VALUE width, so it does not wrap, and the
     * width is then clamped to the available width; otherwise the measurer wraps at width. Both
     * dimensions are rounded up, so 130.2x14.3 clamped to 100 gives 100x15.
     */
    private Size measureWrapped(String text, float width, Font font) {
        Size result;
        if (this.captionParams.getNoWrap()) {
            SizeF textSize = this.measurer.measureString(text, 3.4028235E38F, font);
            result = new Size((int)MathUtils.ceiling((double)Math.min(width, textSize.getWidth())), (int)MathUtils.ceiling((double)textSize.getHeight()));
        } else {
            SizeF textSize = this.measurer.measureString(text, width, font);
            result = new Size((int)MathUtils.ceiling((double)textSize.getWidth()), (int)MathUtils.ceiling((double)textSize.getHeight()));
        }

        return result;
    }

    private Rectangle getTextBounds(Rectangle rc) {
        Size textSize = this.measureWrapped(this.captionParams.getText(), rc.getWidth() - this.captionParams.getPadding().getLeft().getPx() - this.captionParams.getPadding().getRight().getPx(), this.captionParams.getFont().getFont()).copy();
        // Only the height is checked: the padded text must fit vertically or BarCodeException is
        // thrown, and overly wide text is not rejected here.
        if (textSize.getHeight() + this.captionParams.getPadding().getTop().getPx() + this.captionParams.getPadding().getBottom().getPx() > rc.getHeight()) {
            throw new BarCodeException(StringUtils.format("Can't render caption '{0}': not enough space", new Object[]{this.captionParams.getText()}));
        } else {
            int y;
            int x = rc.getLeft();
            // Centering example: left 10, width 200, padding 4 left and 6 right, and text width
            // 100 give x = 10 + 4 + (200 - 100 - 6 - 4) / 2 = 59.
            if (this.captionParams.getAlignment() == TextAlignment.CENTER) {
                 x += this.captionParams.getPadding().getLeft().getPx() + (rc.getWidth() - textSize.getWidth() - this.captionParams.getPadding().getRight().getPx() - this.captionParams.getPadding().getLeft().getPx()) / 2;
            } else if (this.captionParams.getAlignment() == TextAlignment.LEFT) {
                x += this.captionParams.getPadding().getLeft().getPx();
            } else {
                x += rc.getWidth() - textSize.getWidth() - this.captionParams.getPadding().getRight().getPx();
            }

            // The text is always centred vertically between the top and bottom padding, with
            // integer division: top 0, height 40, padding 2 and 4, and text height 20 give y = 2 +
            // (40 - 20 - 4 - 2) / 2 = 9.
            y = rc.getTop() + this.captionParams.getPadding().getTop().getPx() + (rc.getHeight() - textSize.getHeight() - this.captionParams.getPadding().getBottom().getPx() - this.captionParams.getPadding().getTop().getPx()) / 2;
            return new Rectangle(x, y, textSize.getWidth(), textSize.getHeight());
        }
    }
}
