/*
 * Measures and draws a padded caption. measure reports the text size at a given width plus all
 * four paddings. draw picks a text color, places the text with computeBounds and draws it wrapped.
 * Both paths measure through measureText, so NoWrap affects the reported size and the drawn box
 * alike. Neither does anything when the caption is hidden or its text is null or empty.
 */
package com.aspose.barcode.internal.caption;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.TextLayoutHelper;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class CaptionRenderer implements ElementRenderer {

	public final TextMeasurer graphics;
	public final CaptionParameters params;
	
	public CaptionRenderer(TextMeasurer graphics, CaptionParameters parameters) {
		this.graphics = graphics;
		this.params = parameters;
	}
	
	/**
	 * Holds the last result of measure, including the 0x0 stored up front when there is nothing to
	 * draw.
	 */
	public SizeInt cachedSize = new SizeInt();
	@Override
	public SizeInt measure(int availableWidth) {
		cachedSize = new SizeInt(0, 0);
		if(!params.getVisible() || StringHelper.isNullOrEmpty(params.getText())) {
			return new SizeInt(0, 0);
		}
		// The text is measured at the width left after horizontal padding, and then padding is
		// added back on all sides. Example: available width 300, left and right padding 10 each,
		// text 120x20, top and bottom padding 5 each: the text is measured at 280 and the result
		// is 140x30.
		SizeInt captionSize = measureText(params.getText(), availableWidth - UnitFactory.getUnitType(params.getPadding().getLeft()) - UnitFactory.getUnitType(params.getPadding().getRight()), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
		cachedSize = new SizeInt(captionSize.getWidth() + UnitFactory.getUnitType(params.getPadding().getLeft()) + UnitFactory.getUnitType(params.getPadding().getRight()), captionSize.getHeight() + UnitFactory.getUnitType(params.getPadding().getTop()) + UnitFactory.getUnitType(params.getPadding().getBottom()));
		return cachedSize;
	}

	@Override
	public void draw(DrawingContext context, IntRect rect) {
		if(!params.getVisible() || StringHelper.isNullOrEmpty(params.getText())) {
			return;
		}
		PenColor textBrush = null;
		// A caption color from CaptionColorAccessor wins, and getTextColor is only the fallback.
		if(com.aspose.barcode.internal.parameters2.CaptionColorAccessor.getCaptionColor(params) != null) {
			textBrush = context.createColorOf(com.aspose.barcode.internal.parameters2.CaptionColorAccessor.getCaptionColor(params));
		} else {
			textBrush = context.createColor(params.getTextColor());
		}
		// computeBounds throws BarCodeException when the text and vertical padding don't fit in
		// rect, so draw throws too.
		TextLayoutHelper.drawWrappedText(params.getText(), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeBounds(rect.copy())).copy(), context, graphics);
	}

	/**
	 * With NoWrap the text is measured on one line and only the reported width is clamped, so the
	 * height stays that of a single line; otherwise the measurer wraps at maxWidth. Both sides
	 * round up, so 120.3 x 18.2 with a maxWidth of 100 under NoWrap gives 100 x 19.
	 */
	public final SizeInt measureText(String value, float maxWidth, TextPaint font) {
		if(params.getNoWrap()) {
			SizeFloat size = graphics.measure(value, Float.MAX_VALUE, font);
			return new SizeInt((int) MathUtil.ceil(Math.min(maxWidth, size.getWidth())), (int) MathUtil.ceil(size.getHeight()));
		} else {
			SizeFloat size = graphics.measure(value, maxWidth, font);
			return new SizeInt((int) MathUtil.ceil(size.getWidth()), (int) MathUtil.ceil(size.getHeight()));
		}
	}

	public final IntRect computeBounds(IntRect bounds) {
		SizeInt availableSize = measureText(params.getText(), bounds.getWidth() - UnitFactory.getUnitType(params.getPadding().getLeft()) - UnitFactory.getUnitType(params.getPadding().getRight()), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
		// The text fits when its height plus top and bottom padding is at most the box height,
		// equality included.
		if(availableSize.getHeight() + UnitFactory.getUnitType(params.getPadding().getTop()) + UnitFactory.getUnitType(params.getPadding().getBottom()) <= bounds.getHeight()) {
			int x = bounds.getLeft();
			// CENTER centres between the paddings: left 0, width 200, text 100, padding 10 and 10
			// gives x = 10 + (200 - 100 - 20) / 2 = 50. Any alignment other than CENTER or LEFT
			// sits flush against the right padding.
			if(params.getAlignment() == TextAlignment.CENTER) {
				x += UnitFactory.getUnitType(params.getPadding().getLeft()) + (bounds.getWidth() - availableSize.getWidth() - UnitFactory.getUnitType(params.getPadding().getRight()) - UnitFactory.getUnitType(params.getPadding().getLeft())) / 2;
			}else if(params.getAlignment() == TextAlignment.LEFT) {
				x += UnitFactory.getUnitType(params.getPadding().getLeft());
			}else {
				x += bounds.getWidth() - availableSize.getWidth() - UnitFactory.getUnitType(params.getPadding().getRight());
			}
			// The text is always centred vertically between the paddings. Integer division drops
			// an odd pixel, so 3 spare pixels put the text 1 pixel below the top padding.
			int y = bounds.getTop() + UnitFactory.getUnitType(params.getPadding().getTop()) + (bounds.getHeight() - availableSize.getHeight() - UnitFactory.getUnitType(params.getPadding().getBottom()) - UnitFactory.getUnitType(params.getPadding().getTop())) / 2;
			return new IntRect(x, y, availableSize.getWidth(), availableSize.getHeight());
		} else {
			throw new BarCodeException(StringHelper.format("Can't render caption '{0}': not enough space", params.getText()));
		}
	}
}
