/*
 * Gathers barcode rows into a four-corner box and reads the symbol's codeword rows from it.
 * tryExtend merges each new row by moving the bottom corners and averaging the barWidth and
 * centerY fields. decodeRow then runs three readers on the same box and keeps the result with the
 * fewest zero entries: decodeCodewords refines the corners, fits row-indicator metadata and votes
 * codewords into a matrix; decodeLeft hands the bounding rectangle to a RowDecoder; decodeRight
 * samples a bit matrix into a CodewordSet. decodeCodewords moves the corners in place before the
 * other two run, and measureModules must set moduleHeight before sampleBits reads it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.List;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.MathUtil;

class Pdf417Detector {
	Quad getBox() {
		return box;
	}

	void setBox(Quad value) {
		box = value;
	}

	/**
	 * The four corner points are separate objects, so moving bottomLeft or bottomRight leaves the
	 * top corners in place; every method that refines corners writes into this Quad directly.
	 */
	private Quad box;

	/**
	 * The corners of the rows this detector has gathered; the same object as getBox().
	 */
	Quad getRegion() {
		return getBox();
	}

	int getRowIndicator() {
		return rowIndicator;
	}

	private void setRowIndicator(int value) {
		rowIndicator = value;
	}

	/**
	 * Starts at 0 and is replaced only by decodeRow, with the indicator from whichever reader
	 * produced the chosen row.
	 */
	private int rowIndicator;

	int getWidth() {
		// Rounds the stored width half up; the field is final, so this always reflects the row the
		// detector was built from.
		return (int) (width + 0.5f);
	}

	final private double width;

	int getColumnCount() {
		return column_CountField;
	}

	void setColumnCount(int value) {
		// Values below 3, including the -1 that measureRegion and measureModules return on
		// failure, are ignored, so the field keeps its last good count or Integer.MIN_VALUE;
		// sampleBits treats any count of 0 or less as none found.
		if (value >= 3) {
			column_CountField = value;
		}
	}

	private int column_CountField = Integer.MIN_VALUE;

	int getBarWidth() {
		return (int) (barWidth + 0.5);
	}

	/**
	 * Module width in pixels, averaged with each merged row and used as the unit when pixel runs
	 * are turned into module counts.
	 */
	private float barWidth;

	int getCenterY() {
		return (int) (centerY + 0.5);
	}

	/**
	 * Averaged pairwise with each merged row; refineCorners compares pixel values against its
	 * rounded value.
	 */
	private double centerY;
	/**
	 * Pixel height of one module row; set only by measureModules as the bitmap height divided by
	 * the row count, and read by sampleBits to space its scan lines.
	 */
	private float moduleHeight;

	private Pdf417Detector(Point2 a, Point2 b, float barWidth, int centerY, double width) {
		// Quad takes its corners clockwise: the row's start is the top-left and bottom-left, its end
		// the top-right and bottom-right.
		this.setBox(new Quad(a.copy(), b.copy(), b.copy(), a.copy()));
		this.barWidth = barWidth;
		// Kept as a double so the repeated averaging in tryExtend does not lose fractions.
		this.centerY = centerY;
		this.width = width;
	}

	Pdf417Detector(DetectedRow row) {
		// The row's points are copied, so later moves of the box corners never write into the
		// DetectedRow.
		this(row.getStartPoint().copy(), row.getEndPoint().copy(), row.getBarWidth(), row.getCenterY(), row.getWidth());
	}

	/**
	 * Merges row into this detector when its bar width is close, its start lies near the current
	 * bottom edge and the pixels between the two are short enough; returns whether it merged.
	 */
	boolean tryExtend(DetectedRow row, ImageSource image) {
		boolean result = false;

		// Half the smaller bar width; with widths 4 and 5 it is 2, so their difference of 1
		// passes, while 4 and 7 (difference 3) are rejected.
		float limit = ((barWidth < row.getBarWidth()) ? barWidth : row.getBarWidth()) / 2f;

		if (MathUtil.abs(barWidth - row.getBarWidth()) < limit)
		{
			// True when the top edge spans more along x than along y; the offset and extent checks
			// below then switch to y distances.
			boolean vertical = MathUtil.abs(getBox().topRight.getX() - getBox().topLeft.getX()) > MathUtil
					.abs(getBox().topRight.getY() - getBox().topLeft.getY());

			int startOffset = MathUtil.abs(getBox().topRight.getX() - row.getStartPoint().getX());
			int extent = MathUtil.abs(getBox().bottomLeft.getX() - getBox().topLeft.getX());

			if (vertical)
			{
				startOffset = MathUtil.abs(getBox().bottomRight.getY() - row.getStartPoint().getY());
				extent = MathUtil.abs(getBox().topRight.getY() - getBox().topLeft.getY());
			}
			// Accepts a start within max(2 × the smaller bar width, half the extent); with bar
			// widths 4 and 5 and an extent of 10 the limit is max(8, 5) = 8.
			if (startOffset <= MathUtil.max((int) (limit * 2 * 2), extent / 2))
			{
				// Scans from the current bottom-left corner to the new row's start to see what
				// lies between them.
				LineScanner scanner = new LineScanner(getBox().bottomLeft.getX(), getBox().bottomLeft.getY(),
						row.getStartPoint().getX(), row.getStartPoint().getY(), image, null);

				IntList pattern = scanner.getRuns(scanner.computeThreshold());

				// A gap longer than two bar widths means the rows are not adjacent, so the merge
				// is refused at once without touching any field.
				if (pattern.sum() > (double)barWidth * 2)
					return false;

				if (pattern.size() == 1)
				{
					// big bar
					result = true;
				}
				else
				{
					// Even-index runs add to darkCount and odd-index runs to lightCount; only
					// lightCount takes part in the decision.
					int darkCount = 0;
					int lightCount = 0;
					for (int i = 0; i < pattern.size(); i++) {
						if (((i % 2) == 0)) {
							darkCount += pattern.getItem(i);
						}
						else {
							lightCount += pattern.getItem(i);
						}
					}

					if (lightCount < (double)barWidth * 2)
					{
						result = true;
					}
				}

				if (result)
				{
					// The new row's start becomes the bottom-left corner while the top corners
					// stay at the first row, so the box grows toward the newest row.
					barWidth = (barWidth + row.getBarWidth()) / 2;
					row.getStartPoint().copyTo(getBox().bottomLeft);
					// Averaging pairwise weights recent rows more: centerY values 100, 110 and 120
					// give 105 and then 112.5.
					centerY += row.getCenterY();
					centerY /= 2;
				}
			}

			if (result)
			{
				// The end corner moves only when the row's width is within 2 pixels of the first
				// row's rounded width; otherwise the right side keeps its earlier position.
				if (MathUtil.abs(getWidth() - row.getWidth()) < 3)
				{
					row.getEndPoint().copyTo(getBox().bottomRight);
				}
			}
		}

		return result;
	}

	/**
	 * Runs the three readers on this box and returns the most complete codeword list, or null when
	 * none qualifies; it also updates rowIndicator from the chosen reader.
	 */
	IntList decodeRow(ImageSource image) {
		int codewordRowIndicator = getRowIndicator();
		int rightRowIndicator = getRowIndicator();
		int leftRowIndicator = getRowIndicator();

		IntList codewordRow = null;
		IntList rightRow = null;
		IntList leftRow = null;

		// Each reader is tried on its own: a RuntimeException leaves its result null and the
		// others still run. decodeCodewords goes first because it moves the box corners that
		// decodeLeft and decodeRight then use.
		try {
			int[] refRowIndicator = { codewordRowIndicator };
			codewordRow = decodeCodewords(image, refRowIndicator);
			codewordRowIndicator = refRowIndicator[0];
			// A row indicator of -1 marks the reader's result as unusable.
			if (codewordRowIndicator == -1) {
				codewordRow = null;
			}
		} catch (RuntimeException e) {
		}

		try {
			int[] refRowIndicator = { leftRowIndicator };
			leftRow = decodeLeft(image, refRowIndicator);
			leftRowIndicator = refRowIndicator[0];
			if (leftRowIndicator == -1) {
				leftRow = null;
			}
		} catch (RuntimeException e) {
		}

		try {
			int[] refRowIndicator = { rightRowIndicator };
			rightRow = decodeRight(image, refRowIndicator);
			rightRowIndicator = refRowIndicator[0];

			if (rightRowIndicator == -1)
				rightRow = null;
		} catch (RuntimeException e) {
		}

		ElementListList listOfRows = new ElementListList();
		if (codewordRow != null) {
			if (codewordRow.size() > 0) {
				// A candidate is kept only when it holds more entries than its first value; a list
				// starting with 5 needs at least 6 entries.
				int codewordRowCorrectCodewordLength = codewordRow.getItem(0);
				if (codewordRow.size() > codewordRowCorrectCodewordLength)
					listOfRows.addItem(codewordRow);
			}
		}
		if (rightRow != null) {
			if (rightRow.size() > 0) {
				int rightRowCorrectCodewordLength = rightRow.getItem(0);
				if (rightRow.size() > rightRowCorrectCodewordLength)
					listOfRows.addItem(rightRow);
			}
		}
		if (leftRow != null) {
			if (leftRow.size() > 0) {
				int leftRowCorrectCodewordLength = leftRow.getItem(0);
				if (leftRow.size() > leftRowCorrectCodewordLength) {
					listOfRows.addItem(leftRow);
				}
			}
		}

		if (listOfRows.size() == 0)
			return null;

		// Picks the candidate with the fewest zero entries; among those the longest wins, and on
		// equal length the earlier one in the order codeword, right, left, since the comparison is
		// strict.
		int bestRowStartingCodeword = Integer.MAX_VALUE;
		for (int iter1 = 0; iter1 < listOfRows.size(); iter1++) {
			int dFromIter1 = listOfRows.getItem(iter1).countOf(0);
			if (dFromIter1 < bestRowStartingCodeword)
				bestRowStartingCodeword = dFromIter1;
		}
		int bestRowLength = Integer.MIN_VALUE;
		int bestRowLengthCodeword = Integer.MIN_VALUE;
		for (int iter1 = 0; iter1 < listOfRows.size(); iter1++) {
			if (listOfRows.getItem(iter1).countOf(0) == bestRowStartingCodeword
					&& listOfRows.getItem(iter1).size() > bestRowLength) {
				bestRowLength = listOfRows.getItem(iter1).size();
				bestRowLengthCodeword = iter1;
			}
		}

		// A later match overrides an earlier one, so when several readers returned equal lists the
		// left indicator takes precedence over the codeword one, and that over the right one.
		if (listOfRows.getItem(bestRowLengthCodeword).sequenceEquals(rightRow)) {
			setRowIndicator(rightRowIndicator);
		}

		if (listOfRows.getItem(bestRowLengthCodeword).sequenceEquals(codewordRow)) {
			setRowIndicator(codewordRowIndicator);
		}

		if (listOfRows.getItem(bestRowLengthCodeword).sequenceEquals(leftRow)) {
			setRowIndicator(leftRowIndicator);
		}

		return listOfRows.getItem(bestRowLengthCodeword);
	}

	/**
	 * Reads the row with a RowDecoder over the axis-aligned rectangle enclosing all four corners;
	 * left corners at x 10 and 12 and right corners at x 200 and 198 give x from 10 to 200.
	 */
	private IntList decodeLeft(ImageSource image, int[] rowIndicator) {
		Rectangle region = Rectangle.fromLTRB(
				MathUtil.min(getBox().bottomLeft.getX(),
						getBox().topLeft.getX()),
				MathUtil.min(getBox().topLeft.getY(),
						getBox().topRight.getY()),
				MathUtil.max(getBox().topRight.getX(),
						getBox().bottomRight.getX()),
				MathUtil.max(getBox().bottomLeft.getY(),
						getBox().bottomRight.getY())).copy();

		RowDecoder rowDecoder = new RowDecoder(image, region.copy());

		int[] row = rowDecoder.getCodewords();
		rowIndicator[0] = rowDecoder.getRowIndicator();

		IntList decodedLeftRow = new IntList();
		for (int element : row)
			decodedLeftRow.addItem(element);

		return decodedLeftRow;
	}

	/**
	 * Samples the box as a bit matrix, feeds its rows to a CodewordSet and returns the codewords
	 * that set yields, or null on any failure.
	 */
	private IntList decodeRight(ImageSource image, int[] rowIndicator) {
		// Starts from the current indicator so it comes back unchanged when no codewords are
		// found.
		rowIndicator[0] = getRowIndicator();

		boolean decodeRowStopped = false;
		// Each skew is how far an edge's ends differ across it; more than two bar widths on any
		// edge, e.g. 7 pixels for a bar width of 3, makes sampleBits try a binarized copy of the
		// image.
		int leftSkew = MathUtil.abs(getBox().topLeft.getX() - getBox().bottomLeft.getX());
		int rightSkew = MathUtil.abs(getBox().topRight.getX() - getBox().bottomRight.getX());
		int topSkew = MathUtil.abs(getBox().topLeft.getY() - getBox().topRight.getY());
		int bottomSkew = MathUtil.abs(getBox().bottomLeft.getY() - getBox().bottomRight.getY());
		if (leftSkew > 2 * barWidth || rightSkew > 2 * barWidth || topSkew > 2 * barWidth || bottomSkew > 2 * barWidth)
		{
			decodeRowStopped = true;
		}

		BitMatrix bitMatrix;

		try {
			// Detect symbol's 2D matrix
			setColumnCount(measureRegion(image, getBox()));

			// sampleBits spaces its scan lines with moduleHeight, which measureRegion has just set
			// from the box's pixels.
			bitMatrix = sampleBits(image, getBox(), decodeRowStopped);

		} catch (RuntimeException re) {
			return null;
		}

		com.aspose.barcode.internal.numeric.IntList[] imageCodewords = bitMatrix.getRowBits();

		CodewordSet codewordSet = new CodewordSet(barWidth);
		for (int i = 0; i < imageCodewords.length; ++i)
		{
			// Rows are assigned to groups 0, 1 and 2 in turn by position, starting over every
			// three rows.
			codewordSet.addRow(imageCodewords[i], i % 3);
		}

		CodewordSet codewords = codewordSet;
		if (codewords.getCount() > 0)
		{
			// The row indicator is set as soon as codewords exist, even when tryGetCodewords then
			// fails and null is returned.
			rowIndicator[0] = extractRowNumber(codewords);

			IntList codewordsIntArray = new IntList();

			if (codewords.tryGetCodewords(codewordsIntArray))
			{
				return codewordsIntArray;
			}
		}
		return null;
	}

	/**
	 * Builds a bit matrix with one line per distinct module row: it walks down in steps of
	 * moduleHeight, run-length encodes each scan line, rebuilds it from fixed edge patterns plus
	 * corrected codewords, and expands runs into single bits. Returns null when no column count is
	 * known, the region or bar width is empty, no line qualifies, or line lengths vary by more
	 * than 1.5 times.
	 */
	private BitMatrix sampleBits(ImageSource image, Quad box, boolean decodeRowStopped) {
		BitMatrix2 rawData = null;

		if (decodeRowStopped) {

			try {

				rawData = ImageUtil.binarize(image);

				if (rawData != null) {
					// The binarized copy must be at least 35 pixels wide and 3 tall; otherwise the
					// exception is caught below and sampling falls back to the image.
					if (rawData.getWidth() < 17 * 2 + 1 || rawData.getHeight() < 3) {
						throw new com.aspose.barcode.internal.Exceptions.Exception();
					}
					// Whenever measureModules returns a count it has also replaced moduleHeight
					// with a value from the binarized copy, even if setColumnCount rejects that
					// count.
					setColumnCount(measureModules(rawData));

					if (getColumnCount() <= 0) {
						throw new com.aspose.barcode.internal.Exceptions.Exception();
					}
				}
			} catch (RuntimeException e) {
				rawData = null;
			}
		}

		// sample the binarized copy instead of the image when one was made
		boolean useRawData = rawData != null;

		if (getColumnCount() <= 0) {
			return null;
		}

		Point2 topLeftPoint = box.topLeft.copy();
		Point2 bottomRightPoint = new Point2(box.topRight.getX(),
				box.bottomLeft.getY());

		float rowHeight = bottomRightPoint.getY() - topLeftPoint.getY();
		if (rowHeight <= 0) {
			return null;
		}

		if (barWidth <= 0.0f) {
			return null;
		}

		// With a binarized copy the whole copy is scanned, not just the box.
		if (useRawData) {
			topLeftPoint = new Point2(0, 0);
			bottomRightPoint = new Point2(rawData.getWidth() - 1, rawData.getHeight() - 1);
		}

		// Starts half a module below the top so each sample falls in the middle of a module row.
		int yParameter = (int)(topLeftPoint.getY() + (moduleHeight / 2.0f));

		int yParameterEnd = bottomRightPoint.getY();
		// step is the whole part of moduleHeight; the fraction builds up in rowCompensation and
		// adds one pixel once it passes 1, e.g. 4.3 gives steps of 4 and an extra pixel before the
		// fifth line (0.3 × 4 = 1.2).
		int step = (int)(moduleHeight);
		float y_compensation = 0.0f;
		float y_erro_compensation = 1.0f
				*  MathUtil.abs(
					moduleHeight - (int) moduleHeight);
		float rowCompensation = 0.0f;
		float y_compensation_max = 1.0f;

		int xParameter = topLeftPoint.getX();
		int xParameterEnd = bottomRightPoint.getX();

		ElementListList rowWidthList = new ElementListList();
		IntList prevRow = new IntList();
		for (; yParameter <= yParameterEnd; yParameter += step)
		{
			IntList rowWidth = new IntList();

			if (rowCompensation > y_compensation_max)
			{
				yParameter += 1;
				rowCompensation -= y_compensation_max;
			}

			if (yParameter > yParameterEnd)
			{
				break;
			}
			boolean edge = false;

			// Binarized values are compared with 1, image pixels with the image's own threshold.
			final int threshold = useRawData ? 1 : image.getThreshold();

			// Run-length encodes the line: the first pixel opens a run, each change between below
			// and not below the threshold opens another, and any other pixel lengthens the last
			// run.
			for (int rowWidthParameter = xParameter; rowWidthParameter <= xParameterEnd; rowWidthParameter++) {
				int val = useRawData
						? rawData.get(rowWidthParameter, yParameter) & 0xff
								: image.getPixel(rowWidthParameter, yParameter) & 0xff;

						if (rowWidth.size() == 0) {
							edge = val < threshold;
							rowWidth.addItem(1);
						} else if (val < threshold != edge) {
							edge = !edge;
							rowWidth.addItem(1);
						} else {
							rowWidth.setItem(rowWidth.size() - 1, rowWidth.getItem(rowWidth.size() - 1) + 1);
						}
			}

			rowCompensation += y_erro_compensation;
			// For bars wider than 2 pixels, runs of 1 pixel or less are merged away: an end run
			// joins its single neighbour and an inner run merges with both neighbours into the
			// previous one, so 5, 1, 4 becomes 10. rowCopy is the same list as rowWidth, so this
			// edits rowWidth.
			if (barWidth > 2.0f)
			{
				IntList rowCopy = rowWidth;
				for (int i = 0; i < rowCopy.size(); i++) {
					int bo = rowCopy.getItem(i);
					if (bo <= 1) {
						if (i == 0) {
							rowCopy.setItem(i + 1, rowCopy.getItem(i + 1) + bo);
							rowCopy.removeAt(i);
							// Stepping back makes the loop look again at the index that now holds
							// the next run.
							i--;
						} else if (i == rowCopy.size() - 1) {
							rowCopy.setItem(i - 1, rowCopy.getItem(i - 1) + bo);
							rowCopy.removeAt(i);
							i--;
						} else {
							rowCopy.setItem(i - 1, rowCopy.getItem(i - 1) + rowCopy.getItem(i) + rowCopy.getItem(i + 1));
							rowCopy.removeAt(i);
							rowCopy.removeAt(i);
							i--;
						}
					}
				}

			}

			// 35 runs is the least accepted line; a shorter one moves the next sample down by one
			// pixel instead of a full step.
			int min_size = 17 * 2 + 1;
			if (rowWidth.size() < min_size) {
				yParameter += 1 - step;
			} else if (rowWidth.sequenceEquals(prevRow))
			{
				// A line identical to the last accepted one lies in the same module row, so the
				// next sample advances only step - step / 2, e.g. 2 pixels for a step of 4.
				yParameter -= step / 2;
				y_compensation += y_erro_compensation;

				// The fractional error also accumulates here; once it rounds to 1 a pixel is added
				// and the counter becomes 1 minus itself, e.g. 0.6 becomes 0.4.
				if (y_erro_compensation > 0 && (int) MathUtil.round(y_compensation) == 1)
				{
					yParameter += 1;
					y_compensation = 1 - y_compensation;
				}
			} else
			{
				// A new module row: stored as prevRow for the next comparison, then rebuilt in
				// module units.
				prevRow = new IntList(ArrayHelper.unbox(rowWidth
						.toArray(new Integer[0])));
				IntList revPrevRow = rowWidth.copy();
				// The two fixed patterns sum to 17 and 18 modules; they stand in for the line's
				// own first and last runs, so each rebuilt line is 35 modules plus its codeword
				// widths.
				IntList leftStartPattern = new IntList(new int[] { 7 + 1, 1, 1, 1, 1, 1, 1, 2 + 1 });
				IntList rightStartPattern = new IntList(new int[] { 7, 1, 1, 3, 1, 1, 1, 2, 1 });
				ElementListList codeWords = new ElementListList();
				// Keeps only the runs between the leading 8 and the trailing ones; they are
				// consumed below in groups of 8.
				IntList IntListOriginalCodeWords = revPrevRow.getRange(8, revPrevRow.size() - 10);
				while (IntListOriginalCodeWords.size() > 0) {

					// A null range ends the loop; otherwise each group of pixel runs is converted
					// into module widths.
					IntList codeword = IntListOriginalCodeWords.getRange(0, 7);

					if (codeword == null)
					{
						IntListOriginalCodeWords.clear();
						continue;
					}

					FloatList bitwisPattern = new FloatList();
					for (Integer item : codeword)
						bitwisPattern.addItem((float) item.intValue());

					for (int i = 0; i < bitwisPattern.size(); i++) {
						// Each run is divided by barWidth; a fraction up to 0.01 is dropped, below
						// 0.5 is rounded down (to at least 1) and added to the next run, and from
						// 0.5 up is rounded up and taken from the next. With barWidth 3, a run of
						// 7 gives 2.33: it becomes 2 and 0.33 is added to the next run.
						float bo = (bitwisPattern.getItem(i) / this.barWidth);
						int part = (int) bo;
						bo = bo - part;

						if (MathUtil.abs(bo - 0.0f) <= 0.01) {
							bitwisPattern.setItem(i, (float) part);
							continue;
						}

						if (i < bitwisPattern.size() - 1) {

							if (bo < 0.5) {
								bitwisPattern.setItem(i, (float) (part > 0 ? part : 1));
								bitwisPattern.setItem(i + 1, bitwisPattern.getItem(i + 1) + bo);
							} else {
								bitwisPattern.setItem(i, (float) (part + 1));
								bitwisPattern.setItem(i + 1, bitwisPattern.getItem(i + 1) - (1 - bo));
							}
						}
						else
						{
							// The last run is truncated to at least 1, then changed by whole
							// modules until the group sums to 17.
							bitwisPattern.setItem(i, (float) (part > 0 ? part : 1));

							int min_symbol_size = 17;

							while (bitwisPattern.sum() > min_symbol_size)
								bitwisPattern.setItem(bitwisPattern.size() - 1, bitwisPattern.getItem(bitwisPattern.size() - 1) - 1.0f);


							while (bitwisPattern.sum() < min_symbol_size)
								bitwisPattern.setItem(bitwisPattern.size() - 1, bitwisPattern.getItem(bitwisPattern.size() - 1) + 1.0f);
						}

					}

					IntList intBitwisPattern = new IntList();
					for (float value : bitwisPattern)
						intBitwisPattern.addItem((int) value);

					codeWords.addItem(intBitwisPattern);
					// Drops the runs just converted so the next group starts at index 0.
					IntListOriginalCodeWords.removeRange(0, 8);
				}

				rowWidth.clear();

				rowWidth.addRange(ArrayHelper.unbox(leftStartPattern
						.toArray(new Integer[0])));

				for (IntList codeword : codeWords)
					rowWidth.addRange(ArrayHelper.unbox(codeword
							.toArray(new Integer[0])));

				rowWidth.addRange(ArrayHelper.unbox(rightStartPattern
						.toArray(new Integer[0])));

				// Expands runs into one entry per module: even-index runs become 1s and odd-index
				// runs 0s, so each line starts with the 8 ones of the left pattern.
				IntList rowComp = new IntList();
				for (int i = 0; i < rowWidth.size(); i++) {
					int value = (i % 2 == 0) ? 1 : 0;
					for (int j = 0; j < rowWidth.getItem(i); j++) {
						rowComp.addItem(value);
					}
				}

				rowWidthList.addItem(rowComp);
			}

		}

		for (int i = 0; i < rowWidthList.size(); i++)
		{
			if (((rowWidthList.getItem(i).size() - 17 - 18) % 17) != 0)
			{
				while (rowWidthList.getItem(i).size() - 17 - 1 < 8)
				{
					rowWidthList.getItem(i).removeAt(rowWidthList.getItem(i).size() - 1);
				}
			}

		}

		// The longest and shortest lines must be within a factor of 1.5; 120 and 70 modules (about
		// 1.71) reject the whole sample. With no lines the ratio is negative and the
		// max_symbol_size check returns null instead.
		int min_symbol_size = Integer.MAX_VALUE, max_symbol_size = Integer.MIN_VALUE;
		for (int i = 0; i < rowWidthList.size(); i++)
		{
			if (max_symbol_size < rowWidthList.getItem(i).size())
				max_symbol_size = rowWidthList.getItem(i).size();

			if (min_symbol_size > rowWidthList.getItem(i).size())
				min_symbol_size = rowWidthList.getItem(i).size();
		}

		if ((float)max_symbol_size / min_symbol_size > 1.5)
			return null;

		if (max_symbol_size <= 0)
			return null;

		if (rowWidthList.size() <= 0 )
			return null;

		// The matrix is as wide as the longest line; module j of line i is set wherever the line
		// holds a 1, and shorter lines leave their remaining cells unset.
		BitMatrix bitMatrix = new BitMatrix(max_symbol_size, rowWidthList.size());

		for (int i = 0; i < rowWidthList.size(); i++)
		{
			for (int j = 0; j < rowWidthList.getItem(i).size() && j < max_symbol_size; j++)
			{
				if (rowWidthList.getItem(i).getItem(j) == 1)
				{
					bitMatrix.set(i, j);
				}
			}
		}

		return bitMatrix;
	}

	/**
	 * Thresholds the box's axis-aligned area, from topLeft to (topRight.x, bottomLeft.y), into a
	 * 0/1 bitmap with 1 for pixels below the image threshold, then counts its module rows with
	 * measureModules; returns -1 when the area has no height.
	 */
	private int measureRegion(ImageSource image, Quad pixelQuad) {
		Point2 leftLineStart = pixelQuad.topLeft.copy();
		Point2 leftLineEnd = new Point2(pixelQuad.topRight.getX(),
				pixelQuad.bottomLeft.getY());
		if (leftLineEnd.getY() - leftLineStart.getY() <= 0) {
			return -1;
		}
		final int threshold = image.getThreshold();
		BitMatrix2 rawData = new BitMatrix2(
				leftLineEnd.getX() - leftLineStart.getX(),
				leftLineEnd.getY() - leftLineStart.getY());

		for (int x = 0; x < rawData.getWidth(); x++) {
			for (int y = 0; y < rawData.getHeight(); y++) {
				rawData.set(x, y, (byte)( ((image.getPixel(leftLineStart.getX() + x,
						leftLineStart.getY() + y) & 0xff) < threshold) ? 1 : 0));
			}
		}

		return measureModules(rawData);
	}

	/**
	 * Counts the module rows in a 0/1 bitmap by finding where consecutive pixel rows differ a lot,
	 * counting those boundaries, correcting for missed and spurious ones, and storing moduleHeight
	 * as the bitmap height divided by the count; returns -1 for a null or empty bitmap.
	 */
	private int measureModules(BitMatrix2 rawData) {
		if (rawData == null || rawData.getWidth() == 0 || rawData.getHeight() == 0) {
			return -1;
		}

		ElementListList columnWidth = new ElementListList();

		for (int i = 0; i < rawData.getHeight(); ++i) {
			IntList row = new IntList();
			columnWidth.addItem(row);
			for (int j = 0; j < rawData.getWidth(); ++j) {
				row.addItem(
						rawData.get(j, i) & 0xff);

			}
		}

		IntList columnMax = new IntList();

		// Each entry is the number of pixels that differ between a row and the row above, so the
		// list has one entry fewer than the bitmap has rows.
		for (int i = 1; i < columnWidth.size(); ++i) {
			IntList row1 = columnWidth.getItem(i - 1);
			IntList row2 = columnWidth.getItem(i);
			int localMax = MathUtil.min(row2.size(), row1.size());
			int err = MathUtil.abs(row2.size() - row1.size());
			for (int j = 0; j < localMax; ++j) {
				err += MathUtil.abs(row2.getItem(j) - row1.getItem(j));
			}
			columnMax.addItem(err);
		}

		int cols = 0;

		// Zero differences become 1, so every value is at least 1 before the histogram is built.
		for (int i = 0; i < columnMax.size(); i++)
			if (columnMax.getItem(i) == 0) {
				columnMax.setItem(i, 1);
			}

		Integer [] arrColumnMax = new Integer[0];
		arrColumnMax = columnMax.toArray(arrColumnMax);

		int maxDiffInt = Integer.MIN_VALUE;
		for(int mnRun = 0; mnRun < arrColumnMax.length; mnRun++)
			if(arrColumnMax[mnRun] > maxDiffInt)
				maxDiffInt = arrColumnMax[mnRun];

		int[] histogramm = new int[maxDiffInt + 1];

		for (int mnRun = 0; mnRun < arrColumnMax.length; mnRun++)
			histogramm[arrColumnMax[mnRun]]++;

		// The value from HistogramUtil.findThreshold, masked to 0–255, is the cut: entries above
		// it become 1, a boundary between module rows, and the rest 0.
		int typical = HistogramUtil.findThreshold(histogramm) & 0x00ff;

		for (int i = 0; i < columnMax.size(); i++)
			columnMax.setItem(i, columnMax.getItem(i) > typical ? 1 : 0);

		// Boundaries at the very start are cleared, except for the final entry, so the top edge of
		// the bitmap does not count.
		for (int i = 0; i < columnMax.size() - 1 && columnMax.getItem(i) == 1; i++)
			columnMax.setItem(i, 0);

		// Adjacent boundary entries merge into one, so 0, 1, 1, 0 becomes 0, 2, 0; each merge
		// shortens the list, shifting later positions by one.
		for (int i = 0; i < columnMax.size() - 1; i++) {
			if (columnMax.getItem(i) != 0 && columnMax.getItem(i + 1) != 0) {
				columnMax.setItem(i, columnMax.getItem(i) + columnMax.getItem(i + 1));
				columnMax.removeAt(i + 1);
				i--;
			}
		}

		for (int i = 0; i < columnMax.size(); i++) {
			if (columnMax.getItem(i) != 0) {
				cols++;
			}
		}
		// Module rows are one more than the boundaries: 3 boundaries give 4 rows.
		cols++;

		IntList peaks = new IntList();
		for (int i = 0; i < columnMax.size(); i++) {
			if (columnMax.getItem(i) != 0) {
				peaks.addItem(i);
			}
		}

		// Turns positions into gaps from the back, so each subtraction still sees the original
		// previous position; the first keeps its absolute position and is dropped when 0.
		// Positions 3, 7, 11, 20 give 3, 4, 4, 9.
		for (int i = peaks.size() - 1; i >= 1; i--) {
			peaks.setItem(i, peaks.getItem(i) - peaks.getItem(i - 1));
		}
		if (peaks.getItem(0) == 0) {
			peaks.removeAt(0);
		}

		// A gap over 1.6 times the average counts as a missed boundary and adds a row: for 3, 4,
		// 4, 9 the average is 5, so 9 > 8 adds one.
		float ave = (float) peaks.sum() / peaks.size();
		for (int i = 1; i < peaks.size(); i++) {
			if (peaks.getItem(i) > 1.6 * ave)
				cols++;
		}

		// When the list ends on a boundary more than two entries past the end of the previous
		// boundary, that final boundary does not count as starting a row.
		int removeLastDiff = -1;
		if (columnMax.getItem(columnMax.size() - 1) > 0) {
			for (int i = columnMax.size() - 2; i >= 0; i--) {
				if (columnMax.getItem(i) != 0 && columnMax.getItem(i + 1) == 0) {
					removeLastDiff = i;
					break;
				}
			}
			if (removeLastDiff >= 0) {
				int endSum = columnMax.size() - 1;
				if (endSum > removeLastDiff + 2)
					cols--;
			}
		}

		cols = countModules(columnMax, cols);
		// A bitmap 60 pixels high with 12 rows gives a moduleHeight of 5.
		moduleHeight = (float) rawData.getHeight() / cols;
		return cols;
	}

	/**
	 * Walks the codewords in groups of three and, for each group whose second value equals the
	 * third's row value, derives a row number; returns the first found or -1. 30 * (c2 - 1) / 3
	 * multiplies first, so it is 10 times the group's first index. With 9 codewords, a first group
	 * whose second value is 14 gives (14 - 0 - 2) / 3 = 4.
	 */
	private int extractRowNumber(CodewordSet codewords) {
		int codewordCount = codewords.getCount();
		IntList list = new IntList();
		for (int i = 0; i + 2 < codewords.getCount(); i += 3)
		{
			int c1 = i + 0;
			int c2 = i + 1;
			int c3 = i + 2;

			Codeword codeword1 = codewords.getCodeword(c1);
			Codeword codeword2 = codewords.getCodeword(c2);
			Codeword codeword3 = codewords.getCodeword(c3);

			int row3Codeword1 = codeword1.getValue();
			int row3Codeword2 = codeword2.getValue();
			int codeword2Row = codeword2.getRowValue();

			if (row3Codeword2 == codeword3.getRowValue())
			{
				list.addItem((row3Codeword2 - 30 * (c2 - 1) / 3 - (codewordCount - 1) % 3) / 3);

				if (row3Codeword1 == codeword2Row)
				{
					int symbolColumnCount = ((codeword2Row - 30 * ((c2 - 1) / 3)) * 3 + 1) / 3;
					symbolColumnCount = symbolColumnCount * 3;
					symbolColumnCount += row3Codeword2 % 3 + 1;
				}
			}
		}

		if (list.size() > 0) {
			return list.getItem(0);
		}

		return -1;
	}

	/**
	 * Rebuilds the band heights between boundaries and corrects errCols for bands that do not fit
	 * the usual height: split bands that add up to it are merged and thin leftovers dropped, each
	 * lowering the count. The widths list is discarded; only the count is returned.
	 */
	private static int countModules(IntList columnMax, int errCols) {

		// widths starts with one band; each boundary opens a new band and each other entry
		// lengthens the current one, so 0, 0, 1, 0, 0, 0, 1, 0 gives 3, 4, 2.
		IntList widths = new IntList();
		widths.addItem(1);
		for (int i = 0; i < columnMax.size(); i++) {
			if (columnMax.getItem(i) > 0) {
				widths.addItem(1);
			} else {
				widths.setItem(widths.size() - 1, widths.getItem(widths.size() - 1) + 1);
			}
		}

		// mcd is the most common height, replaced by widths.largestAtMost(mcd - 1) when it occurs
		// only once. mcd2 is the next value from largestAtMost, or mcd itself when that is 0 or
		// under two thirds of mcd, so two close heights can both count as normal.
		int mcd = widths.mostCommon();

		if (widths.countOf(mcd) < 2)
			mcd = widths.largestAtMost(mcd - 1);

		int mcd2 = widths.largestAtMost(mcd - 1);
		if (mcd2 == 0)
			mcd2 = mcd;

		if ((double)mcd > 1.5 * (double)mcd2)
			mcd2 = mcd;

		for (int i = 0; i < widths.size(); i++)
		{
			if (widths.getItem(i) == mcd || widths.getItem(i) == mcd2)
				continue;

			// The last band is only checked for being thin (under half of either height); it is
			// removed without changing the count, and the scan ends.
			if (i == widths.size() - 1)
			{
				if (widths.getItem(widths.size() - 1) < ((double)mcd / 2.0) || widths.getItem(widths.size() - 1) < ((double)mcd2 / 2.0))
				{
					widths.removeAt(widths.size() - 1);
				}
				break;
			}

			// A band that with its neighbour sums to 80–120% of either height is a split band:
			// with mcd 5, widths 5, 2, 3, 5 become 5, 5, 5 and the count drops by one.
			int wsum = widths.getItem(i) + widths.getItem(i + 1);
			if ((wsum >= 0.8 * (double)mcd && wsum <= 1.2 * (double)mcd) || (wsum >= 0.8 * (double)mcd2 && wsum <= 1.2 * (double)mcd2))
			{
				widths.setItem(i, widths.getItem(i) + widths.getItem(i + 1));
				widths.removeAt(i + 1);
				errCols--;

				continue;
			}


			// A thin band followed by another thin one with at least one more band after them is
			// merged with both when the three fit the height, lowering the count by two; otherwise
			// the thin band is dropped and the count lowered by one.
			if ( widths.getItem(i) < ((double)mcd / 2.0) || widths.getItem(i) < ((double)mcd2 / 2.0))
			{
				if ((widths.getItem(i + 1) < ((double)mcd / 2.0) || widths.getItem(i + 1) < ((double)mcd2 / 2.0)) && i < widths.size() - 2)
				{
					wsum = widths.getItem(i) + widths.getItem(i + 1) + widths.getItem(i + 2);
					if ((wsum >= 0.8 * (double)mcd && wsum <= 1.2 * (double)mcd) || (wsum >= 0.8 * (double)mcd2 && wsum <= 1.2 * (double)mcd2))
					{
						widths.setItem(i, widths.getItem(i) + widths.getItem(i + 1));
						widths.setItem(i, widths.getItem(i) + widths.getItem(i + 2));
						widths.removeAt(i + 1);
						widths.removeAt(i + 1);
						errCols--;
						errCols--;

						continue;
					}
				}

				widths.removeAt(i);
				i--;
				errCols--;
			}
		}

		return errCols;

	}

	/**
	 * Codes 0–7 pick one of the eight neighbours row by row from dy = -1 to dy = +1 and left to
	 * right, skipping the centre: 0 is (-1, -1), 3 is (-1, 0), 4 is (+1, 0), 7 is (+1, +1).
	 * Returns whether that neighbour is inside the image and darker than 128, with the neighbour
	 * itself; other codes throw.
	 */
	private static Pair<Boolean, Point2> probeNeighbor(int siftCode, Point2 p, ImageSource image) {
		int x = 0, y=0;

		switch (siftCode) {
		case 0:
			y--;
			x--;
			break;
		case 1:
			y--;
			break;
		case 2:
			y--;
			x++;
			break;
		case 3:
			x--;
			break;
		case 4:
			x++;
			break;
		case 5:
			y++;
			x--;
			break;
		case 6:
			y++;
			break;
		case 7:
			y++;
			x++;
			break;
		default:
			throw new BarCodeRecognitionException("PDF417 recognition - move point is not defined.");
		}


		Point2 probePoint = new Point2(p.getX() + x, p.getY() + y);


		boolean probeResult = ImageUtil.isInside(probePoint.copy(), image) && (image.getPixel(probePoint.copy()) & 0xff) < 128;

		return new Pair<Boolean, Point2>(probeResult, probePoint.copy());
	}

	/**
	 * Moves each corner onto the outer end of the dark area: it steps inward along x past pixels
	 * brighter than 128, walks through dark neighbours in a fixed order of preference, then runs
	 * findEdgeX and findEdgeY from the end point and writes the result back into the box.
	 */
	private void adjustCorners(ImageSource image) {

		// Visited points are recorded; reaching one already in the list ends the walk, so a path
		// that turns back on itself stops.
		List<Point2> moveList = new List<Point2>();
		Point2 p;

		p = getBox().topLeft.copy();
		// Steps right while the pixel is brighter than 128, so a corner lying on background moves
		// onto the symbol.
		while ((image.getPixel(p.copy()) & 0xff) > 128 && p.getX() < image.getWidth())
			p.setX(p.getX() + 1);

		moveList.clear();
		while (ImageUtil.isInside(p.copy(), image))
		{
			Pair<Boolean, Point2> res;

			// The top-left walk prefers (-1, -1), (0, -1), (+1, -1), then (+1, 0); the first dark
			// neighbour is taken.
			res = probeNeighbor(0, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(1, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(2, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}


			res = probeNeighbor(4, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			break;
		}

		// Only a walk that ended on a dark pixel moves the corner; both edge searches use
		// direction -1 for the top-left corner.
		if ((image.getPixel(p.copy()) & 0xff) < 128)
		{
			ModuleSampler.findEdgeX(p.copy(), -1, image, 128).copyTo(p);
			ModuleSampler.findEdgeY(p.copy(), -1, image, 128).copyTo(getBox().topLeft);
		}




		// The bottom-left walk prefers (-1, +1), (0, +1), (+1, +1), then (+1, 0), and its y search
		// uses direction +1.
		p = getBox().bottomLeft.copy();
		while ((image.getPixel(p.copy()) & 0xff) > 128 && p.getX() < image.getWidth())
			p.setX(p.getX() + 1);

		moveList.clear();
		while (ImageUtil.isInside(p.copy(), image))
		{
			Pair<Boolean, Point2> res;

			res = probeNeighbor(5, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(6, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(7, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}


			res = probeNeighbor(4, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			break;
		}

		if ((image.getPixel(p.copy()) & 0xff) < 128)
		{
			ModuleSampler.findEdgeX(p.copy(), -1, image, 128).copyTo(p);
			ModuleSampler.findEdgeY(p.copy(), 1, image, 128).copyTo(getBox().bottomLeft);
		}





		// The right corners step left past bright pixels and mirror the left walks: top-right
		// prefers (+1, -1), (0, -1), (-1, -1), then (-1, 0), bottom-right (+1, +1), (0, +1), (-1,
		// +1), then (-1, 0); their x search uses direction +1.
		p = getBox().topRight.copy();
		while ((image.getPixel(p.copy()) & 0xff) > 128 && p.getX() >= 0)
			p.setX(p.getX() - 1);

		moveList.clear();
		while (ImageUtil.isInside(p.copy(), image))
		{
			Pair<Boolean, Point2> res;

			res = probeNeighbor(2, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(1, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(0, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(3, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			break;
		}

		if ((image.getPixel(p.copy()) & 0xff) < 128)
		{
			ModuleSampler.findEdgeX(p.copy(), 1, image, 128).copyTo(p);
			ModuleSampler.findEdgeY(p.copy(), -1, image, 128).copyTo(getBox().topRight);
		}





		p = getBox().bottomRight.copy();
		while ((image.getPixel(p.copy()) & 0xff) > 128 && p.getX() >= 0)
			p.setX(p.getX() - 1);

		moveList.clear();
		while (ImageUtil.isInside(p.copy(), image))
		{
			Pair<Boolean, Point2> res;

			res = probeNeighbor(7, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(6, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(5, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			res = probeNeighbor(3, p.copy(), image);
			if (res.getFirst())
			{
				res.getSecond().copyTo(p);
				if (!moveList.containsItem(p.copy())) {
					moveList.addItem(p.copy());
					continue;
				}
				break;
			}

			break;
		}




		if ((image.getPixel(p.copy()) & 0xff) < 128)
		{
			ModuleSampler.findEdgeX(p.copy(), 1, image, 128).copyTo(p);
			ModuleSampler.findEdgeY(p.copy(), 1, image, 128).copyTo(getBox().bottomRight);
		}

	}

	/**
	 * Searches the right edge for a point where a scan from the matching left corner contains the
	 * run pattern 7, 1, 1, 3, 1, 1, 1, 2 after correctCodeword, and moves the top or bottom right
	 * corner there; the box is left unchanged when no point matches.
	 */
	private void findStartPattern(ImageSource image, boolean top) {

		IntList fullPattern = new IntList();
		fullPattern.addItem(7);
		fullPattern.addItem(1);
		fullPattern.addItem(1);
		fullPattern.addItem(3);
		fullPattern.addItem(1);
		fullPattern.addItem(1);
		fullPattern.addItem(1);
		fullPattern.addItem(2);
		fullPattern.addItem(1);

		IntList pattern = fullPattern.copy();
		pattern.removeAt(pattern.size() - 1);


		// Points run from the corner being searched toward the opposite one, so the first match is
		// the one nearest the current corner.
		Point2 right0 = top ? getBox().topRight : getBox().bottomRight.copy();
		Point2 right1 = top ? getBox().bottomRight : getBox().topRight.copy();

		ScanLine2 rightLenScanLine = new ScanLine2(right0.copy(), right1.copy(), image, null, null);

		List<Point2> rightSetPoint = rightLenScanLine.getPoints();

		Point2 left = top ? getBox().topLeft : getBox().bottomLeft.copy();

		boolean extended = false;
		for (Point2 rightSetPoint_0 : rightSetPoint)
		{
			Point2 r = rightSetPoint_0;

			ScanLine2 handledScanLine = new ScanLine2(left.copy(), r.copy(), image, null, null);
			IntList iDistanceList = handledScanLine.getRuns(handledScanLine.computeThreshold());
			// Lines with fewer than 33 runs are skipped; each remaining line is tested at every
			// window of 8 consecutive runs.
			if (iDistanceList.size() < 33)
				continue;

			for (int i = 0; i <= iDistanceList.size() - 8; i++)
			{
				IntList barList = iDistanceList.getRange(i, i + 7);

				if (!patternsMatch(correctCodeword(barList), pattern))
					continue;

				if (top)
					r.copyTo(getBox().topRight);
				else
					r.copyTo(getBox().bottomRight);

				extended = true;
				break;
			}

			if (extended)
				break;
		}
	}

	/**
	 * Patterns match when they have the same non-zero length, no entry differs by more than 1 and
	 * the total difference is at most 2: 7,1,1,3,1,1,1,2 against 6,1,1,3,1,1,2,2 differs by 2 and
	 * matches, while a third off-by-one would not.
	 */
	private static boolean patternsMatch(IntList pat1, IntList pat2) {
		final int maxTotalDiff = 3;
		final int maxSingleDiff = 1;

		if (pat1.size() != pat2.size())
			return false;

		if (pat1.size() == 0)
			return false;

		int diff = 0;
		for (int i = 0; i < pat1.size(); i++)
		{
			int currentDiff = MathUtil.abs(pat1.getItem(i) - pat2.getItem(i));

			if (currentDiff > maxSingleDiff)
				return false;

			diff += currentDiff;
		}

		return diff < maxTotalDiff;
	}

	/**
	 * Refines the corners, scans many lines across the box, cuts each line into 8-run codewords in
	 * module units, fits row and column counts from the indicator codewords at both ends and votes
	 * every data codeword into a matrix cell; returns the matrix values, or null when no metadata
	 * fits.
	 */
	private IntList decodeCodewords(ImageSource image, int[] rowIndicator) {
		rowIndicator[0] = getRowIndicator();


		// These three calls change the box in place, so the edge points below and the later
		// readers in decodeRow use the refined corners.
		adjustCorners(image);
		findStartPattern(image, true);
		findStartPattern(image, false);

		// sample points along the left and right edges
		ScanLine2 lenScanLine = new ScanLine2(getBox().topLeft
				.copy(), getBox().bottomLeft
				.copy(), image, null, null);

		List<Point2> lenSetPoint = lenScanLine.getPoints();

		ScanLine2 leftLenScanLine = new ScanLine2(getBox().topRight
				.copy(), getBox().bottomRight
				.copy(), image, null, null);

		List<Point2> rightSetPoint = leftLenScanLine.getPoints();


		List<ScanLine2> handledScanLines = new List<>();

		// Each left point is paired with the right points up to two indexes either way, at most
		// five lines, so a tilted row is still crossed by one straight scan.
		for (int i = 0; i < lenSetPoint.size(); i++)
		{
			List<Integer> indexList = new List<Integer>();

			for (int index = i - 2; index <= i + 2; index++)
			{
				if (index < 0 || index >= lenSetPoint.size() || index >= rightSetPoint.size())
					continue;

				indexList.addItem(index);
			}

			for (int index = 0; index < indexList.size(); index++)
			{
				ScanLine2 res = new ScanLine2(lenSetPoint.getItem(i).copy(), rightSetPoint.getItem(indexList.getItem(index)).copy(), image, null, null);
				handledScanLines.addItem(res);
			}
		}

		ElementListList handledRows = new ElementListList();
		for (ScanLine2 scanLine : handledScanLines)
		{
			int baseGray = scanLine.computeThreshold();

			IntList handledRow = scanLine.getRuns(baseGray);
			// A line starting on a pixel at or above the threshold has a light first run, which is
			// dropped so every row begins with a dark run.
			if ((image.getPixel(scanLine.getStartPoint().copy()) & 0xff) >= baseGray)
			{
				handledRow.removeAt(0);
			}
			handledRows.addItem(handledRow);
		}

		for (int i = 0; i < handledRows.size(); i++)
		{
			// Lines covering fewer than 52 pixels or with fewer than 25 runs are discarded.
			boolean suspForBlackBorder = handledRows.getItem(i).sum() < 52;
			boolean suspForLength = handledRows.getItem(i).size() < 25;

			if (suspForBlackBorder || suspForLength)
			{
				handledRows.removeAt(i);
				i--;
			}
		}

		// For bars of at least 2.7 pixels, lines whose run count differs from the most common
		// count have runs thinner than half a bar merged with both neighbours; merging stops once
		// the line reaches the common count.
		if (barWidth >= 2.7)
		{
			int mod = 0;
			int modCount = 0;

			int max_ModCount = 0;
			int max_Mod = 0;

			List<Integer> rowsLen = new List<>();
			for (IntList row : handledRows)
				rowsLen.addItem(row.size());

			rowsLen.sortItems();

			// find the most frequent row length
			for (int i = 0; i < rowsLen.size(); i++)
			{
				if (i != 0 && rowsLen.getItem(i).intValue() != rowsLen.getItem(i - 1).intValue())
				{
					if (modCount > max_ModCount)
					{
						max_ModCount = modCount;
						max_Mod = mod;
					}
					modCount = 0;
				}
				mod = rowsLen.getItem(i);
				modCount++;
			}

			// The last group is checked after the loop; on a tie the shorter length wins, since
			// lengths are sorted and the comparison is strict.
			if (modCount > max_ModCount)
			{
				max_ModCount = modCount;
				max_Mod = mod;
			}

			for (int i = 0; i < handledRows.size(); i++)
			{
				for (int j = 1; j < handledRows.getItem(i).size() - 1; j++)
				{
					if (handledRows.getItem(i).size() != max_Mod && handledRows.getItem(i).getItem(j) < barWidth / 2)
					{
						handledRows.getItem(i).setItem(j - 1, handledRows.getItem(i).getItem(j - 1) + handledRows.getItem(i).getItem(j) + handledRows.getItem(i).getItem(j + 1));
						handledRows.getItem(i).removeAt(j);
						handledRows.getItem(i).removeAt(j);
						j--;
					}
				}
			}

		}

		ElementListList clusteredList = new ElementListList();
		for (IntList l : handledRows)
		{
			IntList row = new IntList();
			IntList temp = l.copy();
			// Each full group of 8 runs is corrected into module widths and leftover runs are
			// dropped; a final 1 is then appended, and the next loop removes the first 8 entries
			// and the last 9, that 1 among them.
			while (temp.size() >= 8)
			{
				IntList codeword = temp.getRange(0, 7);
				temp.removeRange(0, 8);

				row.addRange(correctCodeword(codeword));
			}

			row.addItem(1);

			if (row.size() > 1)
				clusteredList.addItem(row);
		}

		ElementListList tupleList = new ElementListList();

		for (IntList row : clusteredList)
		{
			IntList rowTuple = row.copy();
			rowTuple.removeRange(0, 8);
			rowTuple.removeRange(rowTuple.size() - 8 - 1, 9);
			tupleList.addItem(rowTuple);
		}

		// decodeMetadata yields the row count, column count and row indicator that size the
		// matrix.
		SampleResult<Integer, Integer, Integer> metadata = decodeMetadata(tupleList);

		if (metadata == null)
			return null;

		int rows = metadata.first;
		int columns = metadata.second;
		rowIndicator[0] = metadata.third;

		// ResultMatrix takes columns first, matching the (column, row) points fillMatrix votes on.
		ResultMatrix tupleMatrix = new ResultMatrix(columns, rows);
		fillMatrix(tupleList, tupleMatrix);

		return new IntList(tupleMatrix.getValues());
	}

	/**
	 * Fills every cell with the value most data codewords voted for there, or 0 when none did.
	 * Each row's first and last 8 entries are its indicators; their values and highText give the
	 * row numbers from which each data codeword's row is chosen.
	 */
	private void fillMatrix(ElementListList tupleList,
			ResultMatrix tupleMatrix)
	{
		List<PointVotes> votesArray = new List<PointVotes>();
		for (int y = 0; y < tupleMatrix.getColumns(); y++)
		{
			for (int x = 0; x < tupleMatrix.getRows(); x++)
			{
				// Points are stored as (column, row).
				PointVotes pvs = new PointVotes(new Point2(y, x));
				votesArray.addItem(pvs);
			}

		}

		for (int i = 0; i < tupleList.size(); i++)
		{
			IntList tupleRow = tupleList.getItem(i);

			Pair<Integer, Integer> lt = decodeSymbol(tupleRow.getRange(0, 7));
			Pair<Integer, Integer> io = decodeSymbol(tupleRow.getRange(tupleRow.size() - 8, tupleRow.size() - 1));

			if (lt == null || io == null) continue;

			int leftTupple = lt.getFirst();
			int centralTupple = lt.getSecond();
			int rightTupple = io.getFirst();

			// The row number is value / 30 × 3 plus 0, 1 or 2 for highText 0, 3 or 6; value 65
			// with highText 3 gives 2 × 3 + 1 = 7. Any other highText skips the row.
			int leftMetadata = leftTupple / 30 * 3;
			switch (centralTupple)
			{
			case 0:
				break;
			case 3:
				leftMetadata += 1;
				break;
			case 6:
				leftMetadata += 2;
				break;
			default: continue;
			}

			int rightMetadata = rightTupple / 30 * 3;
			switch (io.getSecond())
			{
			case 0:
				break;
			case 3:
				rightMetadata += 1;
				break;
			case 6:
				rightMetadata += 2;
				break;
			default: continue;
			}

			// Unless either is 0, the two row numbers must be within about a factor of two in
			// integer division: 7 and 12 pass (7/12 = 0, 12/7 = 1), 3 and 10 do not (10/3 = 3).
			if (!(leftMetadata == 0 || rightMetadata == 0 ||
					(leftMetadata / rightMetadata) <= 2 && (rightMetadata / leftMetadata) <= 2))
				continue;


			IntList row = tupleRow.copy();
			// A row needs at least three groups of 8 entries; the indicators are stripped and the
			// rest read group by group, group j / 8 being the column.
			if (row.size() < 24 || row.size() % 8 != 0)
				continue;

			row.removeRange(0, 8);
			row.removeRange(row.size() - 8, 8);

			for (int j = 0; j < row.size(); j += 8)
			{
				IntList col = row.getRange(j, j + 7);
				Pair<Integer, Integer> or = decodeSymbol(col);
				if (or == null)
					continue;

				// A data codeword takes the left row number when its highText equals the left
				// indicator's, the right one when it equals the right's, and their average when it
				// lies strictly between them; any other value is skipped.
				int rowNum = -1;
				if (or.getSecond() == lt.getSecond())
					rowNum = leftMetadata;
				else if (or.getSecond() == io.getSecond())
					rowNum = rightMetadata;

				else if (or.getSecond() > lt.getSecond() && or.getSecond() < io.getSecond())
					rowNum = (leftMetadata + rightMetadata) / 2;
				else if (or.getSecond() > io.getSecond() && or.getSecond() < lt.getSecond())
					rowNum = (leftMetadata + rightMetadata) / 2;


				if (rowNum == -1)
					continue;

				int col_index = j / 8;

				// Pass invalid indices
				if (col_index >= tupleMatrix.getColumns() || rowNum >= tupleMatrix.getRows())
					continue;

				// Linear search for the cell; one vote is cast per decoded codeword.
				for (PointVotes pvs : votesArray)
				{
					if (pvs.point.getX() == col_index && pvs.point.getY() == rowNum)
					{
						pvs.vote(or.getFirst());
						break;
					}
				}

			}

		}

		// Cells with no votes get 0.
		for (PointVotes pvs : votesArray)
		{
			int bestValue = pvs.getBestValue();
			tupleMatrix.set(pvs.point.getX(), pvs.point.getY(),
					bestValue >= 0 ? bestValue : 0);
		}
	}

	/**
	 * Reads an 8-width symbol: highText is (w0 - w2 + w4 - w6 + 9) % 9 and the widths are packed
	 * as decimal digits, so 3,1,1,1,2,1,1,7 gives (3 - 1 + 2 - 1 + 9) % 9 = 3 and 31112117. A
	 * width of 10 or more would spill into the next digit. Returns null when DigitPatternDecoder
	 * rejects the pattern.
	 */
	private static Pair<Integer, Integer> decodeSymbol(IntList symbol) {

		int highText = (symbol.getItem(0) - symbol.getItem(0 + 2) + symbol.getItem(0 + 4) - symbol.getItem(0 + 6) + 9) % 9;
		int locTuple = symbol.getItem(0);
		for (int i = 1; i < symbol.size(); i++)
			locTuple = locTuple * 10 + symbol.getItem(i);

		int tuple = DigitPatternDecoder.decodeGroup(locTuple, highText);
		if (tuple < 0)
			return null;

		return new Pair<Integer, Integer>(tuple, highText);
	}

	/**
	 * Decodes the first (or, with firstHalf false, the last) 8 entries of every row into
	 * (highText, value) pairs, keeps only the first of each run of equal highText, then keeps only
	 * pairs following the cycle 0, 3, 6, 0, ...; 0, 3, 3, 6, 0, 6 becomes 0, 3, 6, 0, 6 and then
	 * 0, 3, 6, 0.
	 */
	private static List<Pair<Integer, Integer>> collectRowIndicators(ElementListList tupleList, boolean firstHalf) {
		List<Pair<Integer, Integer>> result = new List<Pair<Integer, Integer>>();

		List<Pair<Integer, Integer>> tupples = new List<Pair<Integer, Integer>>();
		for (IntList tuple : tupleList)
		{
			IntList firstTuple = firstHalf ? tuple.getRange(0, 7) : tuple.getRange(tuple.size() - 8, tuple.size() - 1);
			Pair<Integer, Integer> res = decodeSymbol(firstTuple);

			if (res == null || res.getFirst() < 0)
			{
				continue;
			}

			int locTupple = res.getFirst();
			int highTupple = res.getSecond();

			if (tupples.size() == 0)
			{
				tupples.addItem(new Pair<Integer, Integer>(highTupple, locTupple));
			}
			else
			{
				if (tupples.getItem(tupples.size() - 1).getFirst() != highTupple)
				{
					tupples.addItem(new Pair<Integer, Integer>(highTupple, locTupple));
				}
			}


		}

		int expHigh = 0;

		for (int i = 0; i < tupples.size(); i++)
		{

			if (tupples.getItem(i).getFirst() != expHigh)
			{
				tupples.removeAt(i);
				i--;

			}
			else
			{
				result.addItem(tupples.getItem(i));

				expHigh += 3;
				if (expHigh > 6)
				{
					expHigh = 0;
				}
			}
		}


		return result;
	}

	/**
	 * Tallies the codeword values voted for one matrix cell.
	 */
	static private class PointVotes
	{
		public Point2 point = new Point2();

		private final Dictionary<Integer, Integer> votes;

		public PointVotes(Point2 point)
		{
			point.copyTo(this.point);
			votes = new Dictionary<Integer, Integer>();
		}

		/**
		 * Adds one to cw's count, starting it at 1 when cw is new.
		 */
		public void vote(int cw)
		{
			for (KeyValuePair<Integer, Integer> iter : votes)
			{

				if (iter.getKey() == cw)
				{
					votes.setItem(iter.getKey(), votes.getItem(iter.getKey()) + 1);
					return;
				}
			}

			votes.addItem(cw, 1);
		}

		/**
		 * Returns the value with the highest count, the first one met on a tie, or -1 when there
		 * are no votes or that value is negative.
		 */
		public int getBestValue()
		{
			int bestCnt = Integer.MIN_VALUE;
			int bestV = Integer.MIN_VALUE;
			for (KeyValuePair<Integer, Integer> pair : votes)
			{
				if (pair.getValue() > bestCnt)
				{
					bestV = pair.getKey();
					bestCnt = pair.getValue();
				}
			}

			return (bestV >= 0) ? bestV : -1;
		}
	}

	/**
	 * Derives (rows, columns, indicator) candidates from each 0, 3, 6 triple of left indicators
	 * and of right indicators, drops implausible ones, and returns the most frequent row count
	 * with the smallest column and indicator values seen; null when no candidate survives.
	 */
	private static SampleResult<Integer, Integer, Integer> decodeMetadata(ElementListList codewordList)
	{
		List<SampleResult<Integer, Integer, Integer>> sr = new List<SampleResult<Integer, Integer, Integer>>();

		List<Pair<Integer, Integer>> sequence = collectRowIndicators(codewordList, true);

		for (int i = 0; i < sequence.size() - 2; i += 3)
		{
			int c_i = sequence.getItem(i).getSecond();

			int c_i1 = sequence.getItem(i + 1).getSecond();
			int c_i2 = sequence.getItem(i + 2).getSecond();

			int rowNumMax = -1;
			// At i = 0 the column term is c_i2 + 1; while it exceeds 15 the level moves up by 3
			// and another 30 is taken off, and if that drops below 1 the first value is kept. For
			// c_i2 = 40: 41, then 40 - 30 + 1 = 11 at level 3.
			int rowCountMod = c_i2 - 30 * ((i + 2) / 3) + 1;
			int levelMax = -1;
			int rowCountLevel = i;
			int rowCountModMax = rowCountMod;
			while (rowCountMod > 15)
			{
				rowCountLevel += 3;
				rowCountMod = c_i2 - 30 * ((rowCountLevel + 2) / 3) + 1;
				if (rowCountMod < 1)
				{
					rowCountMod = rowCountModMax;
					break;
				}
			}
			// With c_i = 31 at level 3, rowNumLevel is 1, giving candidates 4, 5, 6; with c_i1 =
			// 35 the base is 35 - 30 = 5 and only 6 leaves a multiple of 3 (5 - 2 = 3), so the
			// candidate is rows 6, columns 11, indicator 1.
			int rowNumLevel = c_i - 30 * (rowCountLevel / 3);

			int segmAlowedMax = (3 * (rowNumLevel + 1));
			int segm = 3 * rowNumLevel;

			List<Integer> buf = new List<Integer>();
			for (int i1 = segm; i1 < segmAlowedMax; i1++)
			{
				buf.addItem(i1 + 1);
			}

			for (int j = 0; j < buf.size(); j++)
			{
				int mod = c_i1 - 30 * ((rowCountLevel + 1) / 3) - (buf.getItem(j) - 1) % 3;

				if (mod % 3 == 0)
				{
					rowNumMax = buf.getItem(j);
					levelMax = mod / 3;
					break;
				}

			}

			// basic sanity checks
			if (rowNumMax < 3 || rowNumMax > 90 || rowCountMod < 1 || rowCountMod > 30 || levelMax < 0 ||
					levelMax > 8) continue;

			sr.addItem(new SampleResult<Integer, Integer, Integer>(rowNumMax, rowCountMod, levelMax));
		}

		// The right indicators use the same arithmetic with the roles rotated: the column term
		// comes from c_i, the level from c_i1 and the divisibility test from c_i2.
		sequence = collectRowIndicators(codewordList, false);
		for (int i = 0; i < sequence.size() - 2; i += 3)
		{
			int c_i = sequence.getItem(i).getSecond();
			int c_i1 = sequence.getItem(i + 1).getSecond();
			int c_i2 = sequence.getItem(i + 2).getSecond();

			int rowNumMax = -1;
			int rowCountMod = c_i - 30 * ((i + 2) / 3) + 1;
			int levelMax = -1;
			int rowCountLevel = i;
			int rowCountModMax = rowCountMod;
			while (rowCountMod > 15)
			{
				rowCountLevel += 3;
				rowCountMod = c_i - 30 * ((rowCountLevel + 2) / 3) + 1;
				if (rowCountMod < 1)
				{
					rowCountMod = rowCountModMax;
					break;
				}
			}
			int rowNumLevel = c_i1 - 30 * (rowCountLevel / 3);

			List<Integer> buf = new List<Integer>();
			for (int i1 = 3 * rowNumLevel; i1 < 3 * (rowNumLevel + 1); i1++)
			{
				buf.addItem(i1 + 1);
			}

			for (int j = 0; j < buf.size(); j++)
			{
				int mod = c_i2 - 30 * ((rowCountLevel + 1) / 3) - (buf.getItem(j) - 1) % 3;

				if (mod % 3 == 0)
				{
					rowNumMax = buf.getItem(j);
					levelMax = mod / 3;
					break;
				}
			}

			// basic sanity checks
			if (rowNumMax < 3 || rowNumMax > 90 || rowCountMod < 1 || rowCountMod > 30 || levelMax < 0 ||
					levelMax > 8) continue;

			sr.addItem(new SampleResult<Integer, Integer, Integer>(rowNumMax, rowCountMod, levelMax));
		}

		// Row counts go into a histogram while columns and indicators are collected flat, so the
		// minimums returned are taken over all candidates, not only those with the winning row
		// count.
		List<Integer> rowNumList = new List<Integer>();
		List<Integer> rowCountModList = new List<Integer>();
		Dictionary<Integer, Integer> hist = new Dictionary<Integer, Integer>();

		for (SampleResult<Integer, Integer, Integer> sampleResult : sr)
		{
			if (hist.containsKey(sampleResult.first))
				hist.setItem(sampleResult.first, hist.getItem(sampleResult.first) + 1);
			else
				hist.addItem(sampleResult.first, 1);

			rowCountModList.addItem(sampleResult.second);
			rowNumList.addItem(sampleResult.third);
		}

		int majorTupple = Integer.MIN_VALUE;
		for (int tupping : hist.getValues())
			if (tupping > majorTupple) majorTupple = tupping;

		// On a tie the first key in iteration order wins; with no candidates the histogram is
		// empty and null is returned.
		for (KeyValuePair<Integer, Integer> item : hist)
		{
			if (item.getValue() != majorTupple)
				continue;

			rowCountModList.sortItems();
			rowNumList.sortItems();
			return new SampleResult<Integer, Integer, Integer>(item.getKey(), rowCountModList.getItem(0), rowNumList.getItem(0));
		}

		return null;
	}

	/**
	 * Turns pixel widths into module widths by the same carry rounding as sampleBits, and an
	 * 8-entry pattern has its last width adjusted until the total is 17. With checkSymmetry, the
	 * first non-last fraction between 0.4 and 0.6 stops the work and returns the entries truncated
	 * to int, those before it in modules and the rest still in pixels, with its index; otherwise
	 * the index is -1.
	 */
	private Pair<IntList, Integer> correctPattern(IntList pattern, boolean checkSymmetry)
	{
		IntList pat2 = new IntList();
		if (pattern.size() == 0)
			return new Pair<IntList, Integer>(pattern, -1);

		FloatList bitwisPattern = new FloatList();
		for (Integer item : pattern)
			bitwisPattern.addItem((float) item.intValue());

		for (int i = 0; i < bitwisPattern.size(); i++)
		{
			float bo = (bitwisPattern.getItem(i) / this.barWidth);
			int part = (int)bo;
			bo = bo - part;

			if (MathUtil.abs(bo - 0.0f) <= 0.01)
			{
				bitwisPattern.setItem(i, (float)part);
			}
			else if (i < bitwisPattern.size() - 1)
			{
				if (checkSymmetry)
				{
					// a fraction near one half cannot be rounded safely; report its position
					if (bo > 0.4 && bo < 0.6)
					{
						for (int j = 0; j < bitwisPattern.size(); j++)
						{
							pat2.addItem(((int)(float)bitwisPattern.getItem(j)));
						}

						return new Pair<IntList, Integer>(pat2, i);
					}
				}

				if (bo < 0.5)
				{
					bitwisPattern.setItem(i, (float) (part > 0 ? part : 1));
					bitwisPattern.setItem(i + 1, bitwisPattern.getItem(i + 1) + bo);
				}
				else
				{
					bitwisPattern.setItem(i, (float) part + 1);
					bitwisPattern.setItem(i + 1, bitwisPattern.getItem(i + 1) - (1 - bo));
				}
			}
			else
			{
				bitwisPattern.setItem(i, (float) (part > 0 ? part : 1));

				if (pattern.size() == 8)
				{
					int min_symbol_size = 17;

					while (bitwisPattern.sum() > min_symbol_size)
						bitwisPattern.setItem(bitwisPattern.size() - 1, bitwisPattern.getItem(bitwisPattern.size() - 1) - 1f);

					while (bitwisPattern.sum() < min_symbol_size)
						bitwisPattern.setItem(bitwisPattern.size() - 1, bitwisPattern.getItem(bitwisPattern.size() - 1) + 1f);

				}
			}
		}


		for (int i = 0; i < bitwisPattern.size(); i++)
		{
			pat2.addItem((int)(float)bitwisPattern.getItem(i));
		}

		return new Pair<IntList, Integer>(pat2, -1);

	}

	/**
	 * Corrects an 8-width codeword from both ends: a forward pass without a near-half fraction is
	 * used directly, else the reversed pass is tried; when both stop, the forward part before the
	 * first stop and the reversed part after the second are kept and the widths between are
	 * corrected on their own. Lists not of size 8 are returned unchanged.
	 */
	private IntList correctCodeword(IntList codeword)
	{
		if (codeword.size() != 8)
			return codeword;

		Pair<IntList, Integer> left = correctPattern(codeword, true);

		if (left.getSecond() < 0)
		{
			return left.getFirst();
		}

		IntList right = codeword.copy();
		right.reverse();

		Pair<IntList, Integer> invertRight = correctPattern(right, true);

		if (invertRight.getSecond() < 0)
		{
			invertRight.getFirst().reverse();
			return invertRight.getFirst();
		}

		int sym0 = left.getSecond();
		// sym2 is one past the forward index where the reversed pass stopped: a stop at reversed
		// index 4 is forward index 3, so sym2 = 4.
		int sym2 = invertRight.getFirst().size() - invertRight.getSecond();

		// When sym2 is below sym0 the two passes overlap, so a plain correction without the
		// symmetry check is used.
		if (sym2 < sym0)
		{
			Pair<IntList, Integer> simpleCorrect = correctPattern(codeword, false);

			return simpleCorrect.getFirst();
		}

		IntList repairedCodeword = new IntList();
		for (int j = 0; j < codeword.size(); j++)
			repairedCodeword.addItem(0);

		for (int i = 0; i < sym0; i++)
		{
			repairedCodeword.setItem(i, left.getFirst().getItem(i));
		}

		for (int i = sym2 + 1; i < repairedCodeword.size(); i++)
		{
			repairedCodeword.setItem(i, invertRight.getFirst().getItem(invertRight.getFirst().size() - i - 1));
		}

		// Only stops at the same index or one apart are patched; anything else also falls back to
		// the plain correction.
		if (sym2 != sym0 && (sym2 - sym0 != 1))
		{
			Pair<IntList, Integer> simpleCorrect = correctPattern(codeword, false);

			return simpleCorrect.getFirst();
		}

		IntList symm = new IntList();
		// The raw widths from codeword.getRange(sym0, sym2) are corrected on their own and written
		// back from sym0; with sym0 3 and sym2 4, widths 0–2 come from the forward pass and 5–7
		// from the reversed one. The total is then forced to 17 through the width at sym0.
		symm.addRange(codeword.getRange(sym0, sym2));
		Pair<IntList, Integer> simpleCorrect2 = correctPattern(symm, false);

		for (int i = sym0; i < simpleCorrect2.getFirst().size() + sym0; i++)
			repairedCodeword.setItem(i, simpleCorrect2.getFirst().getItem(i - sym0));

		if (codeword.size() == 8)
		{
			int min_symbol_size = 17;
			while (repairedCodeword.sum() > min_symbol_size)
				repairedCodeword.setItem(sym0, repairedCodeword.getItem(sym0) - 1);

			while (repairedCodeword.sum() < min_symbol_size)
				repairedCodeword.setItem(sym0, repairedCodeword.getItem(sym0) + 1);

		}

		return repairedCodeword;
	}

	/**
	 * Moves the two end points of a scan line by (growX, growY) until the runs between them show a
	 * left and a right row indicator, each side moving only while its own is missing; stops once
	 * both are found or either point leaves the image bounds. The points come in one-element
	 * arrays and are changed in place, so the caller's Point2 objects end at the final positions.
	 */
	private void extendBoundary(Point2[] p, Point2[] p2, int growX, int growY, ImageSource image)
	{
		boolean leftFound = false;
		boolean rightFound = false;
		while (!leftFound || !rightFound)
		{

			IntList row = ImageUtil.getRuns(p[0].copy(), p2[0].copy(), image);
			leftFound = hasLeftIndicator(row);
			rightFound = hasRightIndicator(row);
			if (!leftFound)
			{
				p[0].setX(p[0].getX() + growX);
				p[0].setY(p[0].getY() + growY);
			}

			if (!rightFound)
			{
				p2[0].setX(p2[0].getX() + growX);
				p2[0].setY(p2[0].getY() + growY);
			}

			if (image.getBounds().contains(p[0].copy()) &&
					image.getBounds().contains(p2[0].copy()))
			{
				continue;
			}

			break;
		}
	}

	/**
	 * A row needs more than 24 runs; it has a right indicator when
	 * CodewordUtil.rightIndicatorScore at offset size - 18 is positive, or else when the run 9
	 * from the end is wider than 6 rounded bar widths, e.g. over 18 pixels for a bar width of 3.
	 */
	private boolean hasRightIndicator(IntList row)
	{
		if (row.size() > 24)
		{
			int bd = row.getItem(row.size() - 8 - 1);
			int cw = CodewordUtil.rightIndicatorScore(row, row.size() - 9 * 2, getBarWidth());
			if (cw <= 0)
			{
				return bd > getBarWidth() * 6;
			}

			return true;
		}
		return false;
	}

	/**
	 * Needs more than 24 runs and a positive CodewordUtil.leftIndicatorScore from the first run.
	 */
	private boolean hasLeftIndicator(IntList row)
	{
		if (row.size() <= 24)
			return false;

		float ll = CodewordUtil.leftIndicatorScore(row, 0);
		return (ll > 0);
	}

	/**
	 * Pulls each corner vertically onto an edge, then pushes the top pair down and the bottom pair
	 * up until the runs between them show both indicators, keeping only moves that enlarge the
	 * box. Pixel values are compared with getCenterY() as a gray level here.
	 */
	void refineCorners(ImageSource image)
	{
		Point2 topLeft, topRight, bottomLeft, bottomRight;

		// A corner whose pixel is already brighter than that level is used as the box's own
		// Point2, not a copy, so extendBoundary below moves that corner in place; a darker one is
		// replaced by a copy moved along y by findEdgeY, direction -1 for top corners and +1 for
		// bottom ones.
		topLeft = (image.getPixel(getBox().topLeft.getX(), getBox().topLeft.getY()) & 0xff) > getCenterY() ? getBox().topLeft :
			ModuleSampler.findEdgeY(getBox().topLeft.copy(), -1, image, getCenterY()).copy();

		bottomLeft = (image.getPixel(getBox().bottomLeft.getX(), getBox().bottomLeft.getY()) & 0xff) > getCenterY() ? getBox().bottomLeft :
			ModuleSampler.findEdgeY(getBox().bottomLeft.copy(), 1, image, getCenterY()).copy();

		topRight = (image.getPixel(getBox().topRight.getX(), getBox().topRight.getY()) & 0xff) > getCenterY() ? getBox().topRight :
			ModuleSampler.findEdgeY(getBox().topRight.copy(), -1, image, getCenterY()).copy();

		bottomRight = (image.getPixel(getBox().bottomRight.getX(), getBox().bottomRight.getY()) & 0xff) > getCenterY() ? getBox().bottomRight :
			ModuleSampler.findEdgeY(getBox().bottomRight.copy(), 1, image, getCenterY()).copy();


		extendBoundary(new Point2[] { topLeft }, new Point2[] { topRight }, 0, 1, image);

		topLeft.copyTo(topLeft);
		topRight.copyTo(topRight);

		extendBoundary(new Point2[] { bottomLeft }, new Point2[] { bottomRight }, 0, -1, image);

		bottomLeft.copyTo(bottomLeft);
		bottomRight.copyTo(bottomRight);


		// The copies are kept only when they enlarge the box: top corners that moved to a lower y,
		// bottom corners to a higher y. The top-right one also needs its move to be smaller than
		// the left edge's height.
		if (topLeft.getY() < getBox().topLeft.getY())
			topLeft.copyTo(getBox().topLeft);

		if (topRight.getY() < getBox().topRight.getY() && (MathUtil.abs(getBox().topLeft.getY() - getBox().bottomLeft.getY())
				> MathUtil.abs(getBox().topRight.getY() - topRight.getY())))
			topRight.copyTo(getBox().topRight);

		if (bottomLeft.getY() > getBox().bottomLeft.getY())
			bottomLeft.copyTo(getBox().bottomLeft);

		if (bottomRight.getY() > getBox().bottomRight.getY())
			bottomRight.copyTo(getBox().bottomRight);
	}
}
