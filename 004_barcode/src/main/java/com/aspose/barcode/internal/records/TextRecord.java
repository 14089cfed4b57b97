/*
 * Builds a text output record. Each full constructor measures the string with the style's paint to
 * get character rectangles and takes an anchor point from them; layoutText then fills in the
 * lengths, encoded bytes, padding and per-character widths. The point constructor uses a zero-size
 * bounds at the position with default alignment, while the rectangle constructor uses the given
 * rectangle and decodes alignment from options. The no-arg constructor leaves textFlags at flag2,
 * which both other constructors overwrite.
 */
package com.aspose.barcode.internal.records;

import android.graphics.Point;
import android.text.TextPaint;

import com.aspose.barcode.internal.config.BarcodeFlags;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.layout3.LayoutHelper;
import com.aspose.barcode.internal.layout3.TextStyle;
import com.aspose.barcode.internal.math.NumberUtil;

public class TextRecord extends Record {

	public static final int TEXT_HEADER_SIZE = 40 ;

	public PointDataRecord points = new PointDataRecord();
	
	public long textLength = 0;
	public long dataSize;
	public long textFlags = BarcodeFlags.flag2;
	public RectRecord bounds = new RectRecord();
	public long reserved = 0;
	public byte[] textBytes = new byte[0];
	public int padding = 0;
	public long[] charWidths = new long[0];

	public TextRecord()
	{
	}

	public TextRecord(String text, TextStyle style, Point pos, int vertOffset)
	{
		// Zero width and height make right and bottom one less than pos.x and pos.y, because
		// RectRecord stores inclusive edges.
		bounds = new RectRecord(new IntRect(pos.x, pos.y, 0, 0));
		// With config false this is always 0.
		textFlags = computeStyleFlag(false, true);

		TextPaint textPaint = new TextPaint(style.createPaint());
		// Measurement starts at the position, with Integer.MAX_VALUE width and height as the
		// available area.
		RectFloat[] rects = style.measurer.measureText(text, textPaint,
				RectFloat.fromIntRect(new IntRect(pos.x, pos.y, Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(), LayoutHelper.decodeAlignment(0L));

		points = new PointDataRecord(LayoutHelper.findAnchor(rects, 0L));

		layoutText(text, rects, vertOffset);

	}

	public TextRecord(String text, TextStyle style, IntRect rectangle, long options, int vertOffset, boolean clear)
	{	
		bounds = new RectRecord(rectangle.copy());
		textFlags = computeStyleFlag(true, clear);
		
		TextPaint textPaint = new TextPaint(style.createPaint());
		RectFloat[] rects = style.measurer.measureText(text, textPaint,
				RectFloat.fromIntRect(new IntRect(rectangle.getX(), rectangle.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(), LayoutHelper.decodeAlignment(options));

		points = new PointDataRecord(LayoutHelper.findAnchor(rects, options));

		layoutText(text, rects, vertOffset);
	}

	@Override
	public int getSize()
	{
	  // For example, 10 text bytes, 2 bytes of padding and 5 widths give 40 + 12 + 20 = 72.
	  return TEXT_HEADER_SIZE + textBytes.length + padding + charWidths.length * 4;
	}

	public final void layoutText(String text, RectFloat[] rects, int vertOffset)
	{
		textLength = NumberUtil.toFixed(text.length(), 9);
		dataSize = NumberUtil.toFixed(NumberUtil.toFixed(NumberUtil.toFixed(vertOffset, 9), 10) + NumberUtil.toFixed(TEXT_HEADER_SIZE, 9), 10);
		textBytes = CharsetCodec.getUnicode().encode(text);
		// Pads the text bytes to a multiple of 4: 10 bytes need 2, and 12 need 0.
		padding = (textBytes.length % 4 == 0) ? 0 : 4 - (textBytes.length % 4);
		this.charWidths = LayoutHelper.encodeOffsets(rects);

		// Computed after textBytes and padding are set, from dataSize plus the byte count and the
		// padding, each passed through NumberUtil.toFixed.
		reserved = NumberUtil.toFixed(NumberUtil.toFixed(NumberUtil.toFixed(dataSize, 10) + NumberUtil.toFixed(NumberUtil.toFixed(textBytes.length, 9), 10), 10)
				+ NumberUtil.toFixed(NumberUtil.toFixed(padding, 9), 10), 10);
	}

	public final long computeStyleFlag(boolean config, boolean clear)
	{
		long flags = 0;

		// Only config true with clear false yields flag2; every other combination yields 0.
		if (!clear && (config))
		{
			return BarcodeFlags.flag2;
		}

		return flags;
	}
}
