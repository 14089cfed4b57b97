package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Point;
import net.sf.retrotranslator.runtime.java.lang._Byte;
import net.sf.retrotranslator.runtime.java.lang._Integer;

/**
 * Represents single scan line segment on bar image.
 */
class BarSegment extends BarScanLine
{
	/**
	 * Creates instance of segment.
	 *
	 * @param startX         Segment start x.
	 * @param startY         Segment start y.
	 * @param endX           Segment end x.
	 * @param endY           Segment end y.
	 * @param context        Decoding context.
	 * @param segmentHandler Bar segment handler.
	 */
	BarSegment(int startX, int startY, int endX, int endY, DecodeContext context, SegmentListener segmentHandler)
	{
		this(startX, startY, endX, endY, context, segmentHandler, null);
	}

	/**
	 * Creates instance of segment.
	 *
	 * @param startX         Segment start x.
	 * @param startY         Segment start y.
	 * @param endX           Segment end x.
	 * @param endY           Segment end y.
	 * @param context        Decoding context.
	 * @param segmentHandler Bar segment handler.
	 * @param owner          Owner for this segment.
	 */
	BarSegment(int startX, int startY, int endX, int endY, DecodeContext context, SegmentListener segmentHandler,
			   IndexListener owner)
	{
		super(startX, startY, endX, endY, context, segmentHandler, owner);
	}

	/**
	 * Gets segment converted to row.
	 *
	 * @return Line decorated bytes.
	 */
	ByteSource getRow()
	{
		// The row is built once and cached; later calls never read the image again.
		if (row != null)
		{
			return row;
		}

		GenericList<Byte> rowByte = new GenericList<Byte>();

		// Reset so the row always starts at the segment's first point, whatever an earlier walk
		// left behind.
		pointIterator.reset();
		while (pointIterator.hasNext())
		{
			Point pix = pointIterator.current().copy();
			rowByte.addItem(_Byte.valueOf(image.getPixel(pix.getX(), pix.getY())));
		}

		row = new ByteArraySource(rowByte.toArray(new Byte[0]));
		return row;
	}

	/**
	 * Descriptor for runs.
	 *
	 * @param threshold Threshold to determine bar and space.
	 * @return Widths of bars and spaces.
	 */
	IntList scanRuns(int threshold)
	{
		// Runs are reused only when the cached threshold matches; a new threshold recomputes them
		// from the cached row.
		if (runs != null && getThreshold() == threshold)
			return runs;

		setThreshold(threshold);

		IntList values = new IntList();
		int barCount = 0;

		// values[0] is the width of the first run, whose colour is that of the first pixel, bar or
		// space.
		values.addItem(_Integer.valueOf(0));

		int ith = 0;
		boolean last = true;
		ByteSource data = getRow();
		PointPredicate cls = new LessThanComparator();
		// An empty row gives a single run of width 0.
		if (data.length() > 0)
		{
			last = cls.isBar(data.get(0) & 0xff, threshold);
		}

		for (int i = 0; i < data.length(); i++)
		{
			boolean is_bar = cls.isBar(data.get(i) & 0xff, threshold);

			// A colour change opens a new run, and every pixel adds 1 to the current run. For
			// example, bar, bar, space, bar gives runs [2, 1, 1].
			if (is_bar != last)
			{
				last = !last;
				barCount++;
				values.addItem(_Integer.valueOf(0));
			}

			ith = barCount;
			values.setItem(ith, _Integer.valueOf((values.getItem(ith)).intValue() + 1));
		}

		runs = values;
		return runs;
	}
}
