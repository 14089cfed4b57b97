/*
 * Lays out and draws a line of text above or below barcode bars. It can draw the text as one
 * aligned block (measure, draw) or split it across the gaps between bar spans (layout,
 * drawSegments). The size field is written only by layout and gives drawSegments its strip height.
 * layout runs from measure only when the render options are inverted. fitFontSize separately
 * searches for a font size at which the text stops wrapping.
 */
package com.aspose.barcode.internal.caption;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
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
import com.aspose.barcode.internal.parameters2.CodetextHelper;
import com.aspose.barcode.internal.parameters2.UnitFactory;
import com.aspose.barcode.internal.presets.RenderOptions;

public class CodetextRenderer {

	public final TextMeasurer graphics;
	public final CodetextParameters params;
	public final RenderOptions layout;
	public final String text;
	/**
	 * Replaced by each layout call and returned as its result.
	 */
	public Placement bounds;
	
	/**
	 * Text size from the last layout call; drawSegments uses its height for the strip and for
	 * placing that strip.
	 */
	public SizeInt size = new SizeInt();
	
	public CodetextRenderer(TextMeasurer graphics, String text, CodetextParameters parameters, RenderOptions layout) {
		this.graphics = graphics;
		this.text = text;
		this.params = parameters;
		this.layout = layout;
	}
	
	public Placement measure(int maxWidth, FontUnit font) {
		// Inverted options go to layout, which records size and bounds. The path below stores
		// neither.
		if(layout.isInverted()) {
			return layout(maxWidth, font);
		}
		SizeInt availableSize = new SizeInt(0, 0);
		if(params.getLocation() == CodeLocation.NONE || StringHelper.isNullOrEmpty(text)) {
			Placement bounds = new Placement();
			bounds.setSize(availableSize.copy());
			return bounds;
		}
		
		SizeInt textSize = measureText(text, maxWidth, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(font)).copy();
		// The height includes params.getSpace as a gap next to the bars; the width is the text
		// alone.
		availableSize = new SizeInt(textSize.getWidth(), textSize.getHeight() + UnitFactory.getUnitType(params.getSpace()));
		Placement bounds = new Placement();
		bounds.setSize(availableSize.copy());
		return bounds;
	}

	public void draw(DrawingContext context, IntRect rect) {
		if(params.getLocation() == CodeLocation.NONE || StringHelper.isNullOrEmpty(text)) {
			return;
		}
		PenColor textBrush;
		if(CodetextHelper.getForeColor(params) != null) {
			textBrush = context.createColorOf(CodetextHelper.getForeColor(params));
		} else {
			textBrush = context.createColor(params.getColor());
		}
		TextLayoutHelper.drawWrappedText(text, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeBounds(rect)), context, graphics);
		textBrush.dispose();
	}

	public void drawSegments(DrawingContext context, IntRect rect, Span[] spans) {
		if(params.getLocation() == CodeLocation.NONE || StringHelper.isNullOrEmpty(text)) {
			return;
		}

		PenColor textBrush;
		if(CodetextHelper.getForeColor(params) != null) {
			textBrush = context.createColorOf(CodetextHelper.getForeColor(params));
		} else {
			textBrush = context.createColor(params.getColor());
		}

		PenColor backgroundBrush;
		if(CodetextHelper.getBackColor(params) != null) {
			backgroundBrush = context.createColorOf(CodetextHelper.getBackColor(params));
		} else {
			backgroundBrush = context.createColor(CodetextHelper.getSize(params));
		}

		int x = rect.getX();
		int y = rect.getTop();
		// The strip sits at the top of rect for ABOVE and at its bottom otherwise: top 0, height
		// 100 and a size height of 20 give y = 80.
		if(params.getLocation() != CodeLocation.ABOVE) {
			y += rect.getHeight() - size.getHeight();
		}
		
		String newText = text;

		// The first character gets its own cell, one character wide, ending at
		// spans[0].getStart(), and the rest continues as newText. The text box is nudged one pixel
		// left and down and made one pixel wider than the filled cell. This path reads spans[0].
		if(layout.isShowText()) {
			SizeInt charSize = measureText(StringHelper.substring(text, 0, 1), Integer.MAX_VALUE, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
			context.fillRectangle(backgroundBrush, new IntRect(x + spans[0].getStart() - charSize.getWidth(), y, charSize.getWidth(), size.getHeight()));
			TextLayoutHelper.drawWrappedText(StringHelper.substring(text, 0, 1), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeSegmentBounds(StringHelper.substring(text, 0, 1), new IntRect(x + spans[0].getStart() - charSize.getWidth() -1, y+1, charSize.getWidth()+1, size.getHeight()))).copy(), context, graphics);
			newText = StringHelper.substringFrom(text, 1);
		}
			
		// Two spans put the remaining text in their single gap. Three spans split it at length /
		// 2, with the shorter half first, so "1234567" becomes "123" and "4567". Other span counts
		// draw no middle text.
		if(spans.length == 2) {
			context.fillRectangle(backgroundBrush, new IntRect(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(), size.getHeight()));
			TextLayoutHelper.drawWrappedText(newText, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeSegmentBounds(newText, new IntRect(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(), size.getHeight()))).copy(), context, graphics);
		} else if(spans.length == 3) {
			context.fillRectangle(backgroundBrush, new IntRect(x + spans[0].getEnd(), y, spans[1].getStart() - spans[0].getEnd(), size.getHeight()));
			context.fillRectangle(backgroundBrush, new IntRect(x + spans[1].getEnd(), y, spans[2].getStart() - spans[1].getEnd(), size.getHeight()));
	
			// Each half's text box starts 8 pixels left of its gap and is 12 pixels wider, while
			// the background fill covers only the gap.
			TextLayoutHelper.drawWrappedText(StringHelper.substring(newText, 0, newText.length() / 2), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeSegmentBounds(StringHelper.substring(newText, 0, newText.length() / 2), new IntRect(x + spans[0].getEnd()-8, y+1, spans[1].getStart() - spans[0].getEnd()+12, size.getHeight()))).copy(), context, graphics);
			
			TextLayoutHelper.drawWrappedText(StringHelper.substringFrom(newText, newText.length() / 2), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeSegmentBounds(StringHelper.substringFrom(newText, newText.length() / 2), new IntRect(x + spans[1].getEnd()-8, y+1, spans[2].getStart() - spans[1].getEnd()+12, size.getHeight()))).copy(), context, graphics);
		}
		
		// The value from ParameterAccessors.getCodetextValue is drawn after the last span, on a
		// background as wide as that value measured on one line.
		if(layout.isShowBorder() == true) {
			SizeInt charSize = measureText(com.aspose.barcode.internal.parameters2.ParameterAccessors.getCodetextValue(params), Integer.MAX_VALUE, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
			context.fillRectangle(backgroundBrush, new IntRect(x + spans[spans.length - 1].getEnd(), y, charSize.getWidth(), size.getHeight()));
			TextLayoutHelper.drawWrappedText(com.aspose.barcode.internal.parameters2.ParameterAccessors.getCodetextValue(params), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont()), textBrush, RectFloat.fromIntRect(computeSegmentBounds(com.aspose.barcode.internal.parameters2.ParameterAccessors.getCodetextValue(params), new IntRect(x + spans[spans.length - 1].getEnd(), y+1, charSize.getWidth(), size.getHeight()))).copy(), context, graphics);
		}

		textBrush.dispose();
		backgroundBrush.dispose();
	}
	
	/**
	 * Changes the font in the shared parameters, which draw, drawSegments and computeBounds read.
	 * measure and layout take their font as an argument instead.
	 */
	public void setFont(FontUnit font) {
		params.setFont(font);
	}

	/** The same as measure, under the name the layouts use. */
	public Placement computePlacement(int maxWidth, FontUnit font) {
		return measure(maxWidth, font);
	}

	/** The same as setFont, under the name the layouts use. */
	public void applyUnit(FontUnit font) {
		setFont(font);
	}

	/** The same as drawSegments, under the name the layouts use. */
	public void drawRegions(DrawingContext context, IntRect rect, Span[] spans) {
		drawSegments(context, rect, spans);
	}
	
	/**
	 * Starting at initialHeight pixels, lowers the size by 3 while the text wrapped at maxWidth is
	 * taller than on one line, then returns UnitFactory.getUnitType of that size. From 20 it tries
	 * 20, 17, 14, 11, 8, 5 and 2, and it goes no lower because only sizes above 3 shrink.
	 */
	public int fitFontSize(int maxWidth, int initialHeight) {
		/* Return font size of label */

		FontUnit fontUnit = com.aspose.barcode.internal.parameters2.FontUnits.copyFontUnit(params.getFont());

		fontUnit.getSize().setPixels(initialHeight);

		// measureWrapped ignores NoWrap, so these two heights can differ even when NoWrap is set.
		int minimalHeight = measureWrapped(text, Integer.MAX_VALUE, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(fontUnit)).getHeight();
		int height = measureWrapped(text, maxWidth, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(fontUnit)).getHeight();

		while (height > minimalHeight && fontUnit.getSize().getPixels() > 3) {
			fontUnit.getSize().setPixels(fontUnit.getSize().getPixels() - 3);
			minimalHeight = measureWrapped(text, Integer.MAX_VALUE, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(fontUnit)).getHeight();
			height = measureWrapped(text, maxWidth, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(fontUnit)).getHeight();
		}

		return UnitFactory.getUnitType(fontUnit.getSize());
	}

	/**
	 * bounds is reset on each call, so hidden or empty text still yields 0x0. size keeps its
	 * previous value in that case.
	 */
	public final Placement layout(int width, FontUnit font) {
	    bounds = new Placement();
		bounds.setSize(new SizeInt(0, 0));
		if(params.getLocation() == CodeLocation.NONE || StringHelper.isNullOrEmpty(text)) {
			return bounds;
		}
		if(layout.isShowText() == true) {
			SizeInt charSize = measureText(text.substring(0, 1), width, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(font));
			// The first character's width matches the cell drawSegments fills before the first
			// span.
			bounds.setOffsetX(charSize.getWidth());
		}
		if(layout.isShowBorder() == true) {
			SizeInt charSize = measureText(com.aspose.barcode.internal.parameters2.ParameterAccessors.getCodetextValue(params), width, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(font));
			// offsetY receives a width: that of the trailing value drawn after the last span.
			bounds.setOffsetY(charSize.getWidth());
		}
		size = measureText(text, width, com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(font));
		// The reported height is 70% of the text height rounded up (20 gives 14), while size keeps
		// the full height.
		bounds.setSize(new SizeInt(size.getWidth(), (int) MathUtil.ceil(size.getHeight() *  0.7f)));
		return bounds;
	}

	public final SizeInt measureText(String value, float maxWidth, TextPaint font) {
		if(params.getNoWrap()) {
			SizeFloat size = graphics.measure(value,  Float.MAX_VALUE, font);
			return new SizeInt((int) MathUtil.ceil(Math.min(maxWidth, size.getWidth())), (int) MathUtil.ceil(size.getHeight()));
		} else {
			SizeFloat size = graphics.measure(value, maxWidth, font);
			return new SizeInt((int) MathUtil.ceil(size.getWidth()), (int) MathUtil.ceil(size.getHeight()));
		}
	}

	public final SizeInt measureWrapped(String value, float maxWidth, TextPaint font) {
		SizeFloat size = graphics.measure(value, maxWidth, font);
		return new SizeInt((int) MathUtil.ceil(size.getWidth()), (int) MathUtil.ceil(size.getHeight()));
	}

	/**
	 * Text height plus params.getSpace must fit, or BarCodeException is thrown. Alignments other
	 * than CENTER or RIGHT stay at the left edge. The text touches the top for ABOVE and the
	 * bottom otherwise, so the space only enters the fit check.
	 */
	public final IntRect computeBounds(IntRect bounds) {
		SizeInt availableSize = measureText(text, bounds.getWidth(), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
		if(availableSize.getHeight() + UnitFactory.getUnitType(params.getSpace()) <= bounds.getHeight()) {
			int x = bounds.getLeft();
			if(params.getAlignment() == TextAlignment.CENTER) {
				x += (bounds.getWidth() - availableSize.getWidth()) / 2;
			}else if(params.getAlignment() == TextAlignment.RIGHT) {
				x += bounds.getWidth() - availableSize.getWidth();
			}
			int y = bounds.getTop();
			if(params.getLocation() != CodeLocation.ABOVE) {
				y += bounds.getHeight() - availableSize.getHeight();
			}
			return new IntRect(x, y, availableSize.getWidth(), availableSize.getHeight());
		} else {
			throw new BarCodeException(StringHelper.format("Can't render codetext '{0}': not enough space", text));
		}
	}

	/**
	 * Aligns horizontally like computeBounds but keeps the box top and never throws. A text wider
	 * than the box spills past both edges: width 40 and text 50 give x = left - 5.
	 */
	public final IntRect computeSegmentBounds(String value, IntRect bounds) {
		SizeInt availableSize = measureText(value, bounds.getWidth(), com.aspose.barcode.internal.parameters2.FontUnits.toTextPaint(params.getFont())).copy();
		int x = bounds.getLeft();
		if(params.getAlignment() == TextAlignment.CENTER) {
			x += (bounds.getWidth() - availableSize.getWidth()) / 2;
		}else if(params.getAlignment() == TextAlignment.RIGHT) {
			x += bounds.getWidth() - availableSize.getWidth();
		}
		return new IntRect(x, bounds.getTop(), availableSize.getWidth(), availableSize.getHeight());
	}
}
