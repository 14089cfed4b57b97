/*
 * Finds a start guard and then a stop guard inside a rectangle by reading horizontal image lines.
 * Each line is binarized at its own threshold, converted to run lengths and searched for a fixed
 * module pattern with a fixed-point variance test. For each guard, a coarse pass over every fifth
 * row finds the first matching row. A row-by-row pass then follows the pattern down to the last
 * row that still matches, tolerating short gaps. The stop search is given the start guard's end x
 * as its starting position.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.render.RectangleInt;

class GuardFinder {
	/**
	 * Relative module widths of the start guard (8 runs) and stop guard (9 runs).
	 */
	private static int[] startPattern = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
	private static int[] stopPattern = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
	private static int rowStep = 5;
	/**
	 * Fixed-point arithmetic with 8 fraction bits: the scale is 256, so the limits become
	 * (int)(0.42*256)=107 and (int)(0.8*256)=204.
	 */
	private static int shift = 8;
	private static int scale = 1 << GuardFinder.shift;
	private static int maxAverageVariance = (int)(0.42 * (double)GuardFinder.scale);
	private static int maxIndividualVariance = (int)(0.8 * (double)GuardFinder.scale);
	/**
	 * The fine pass stops on the 27th consecutive miss, because the counter is tested before it is
	 * incremented.
	 */
	private static int maxMissedRows = 25;
	private DecodeContext context;
	private RectangleInt region = new RectangleInt();

	GuardFinder(DecodeContext decodeContext, RectangleInt rect) {
		this.context = decodeContext;
		rect.copyTo(this.region);
	}

	/**
	 * When the start guard is not found, its point [1] is null and the stop search starts from 0.
	 */
	GuardPatterns locateGuards() {
		PointInt[] startGuard = this.findGuard(0, startPattern);
		PointInt[] stopGuard = this.findGuard(startGuard[1] == null ? 0 : startGuard[1].getX(), stopPattern);
		ObjectList<PointInt[]> guards = new ObjectList<PointInt[]>();
		guards.addItem(startGuard);
		guards.addItem(stopGuard);
		return new GuardPatterns(startGuard, stopGuard);
	}

	/**
	 * Returns four points. [0] and [1] are the start and end x of the match on the first matching
	 * row, and [2] and [3] are the same on the last matching row, with y relative to the region
	 * top. Points stay null when no match is found.
	 */
	private PointInt[] findGuard(int startPos, int[] arr) {
		PointInt[] points = (PointInt[]) ArrayWrapper.toJavaArray(ArrayWrapper.createInstance(ObjectCast.typeOf(PointInt.class), 4));
		int startY = 0;
		for (int y = this.region.getTop(); y <= this.region.getBottom(); y += rowStep) {
			BarSegment barSegment = new BarSegment(this.region.getLeft(), y, this.region.getRight(), y, this.context, null);
			int threshold = barSegment.getThreshold();
			// Tells the run conversion whether the line starts dark, comparing the low byte of the
			// leftmost pixel with that line's threshold.
			boolean isBlack = (this.context.getPixel(this.region.getLeft(), y) & 255) < threshold;
			Pair<Integer, Integer> indexes = this.findPattern(RunUtil.toRunLengths(barSegment.binarize(threshold), isBlack), startPos, arr);
			if ((indexes.getFirst()).intValue() < 0) continue;
			points[0] = new PointInt((indexes.getFirst()).intValue(), y - this.region.getTop());
			points[1] = new PointInt((indexes.getSecond()).intValue(), y - this.region.getTop());
			startY = y + 1;
			break;
		}
		int lastY = startY;
		int missed = 0;
		// last row where the pattern was found
		Pair<Integer, Integer> indexes = new Pair<Integer, Integer>(-1, -1);
		for (int yi = startY; yi < this.region.getBottom(); ++yi) {
			BarSegment barSegment = new BarSegment(this.region.getLeft(), yi, this.region.getRight(), yi, this.context, null);
			int threshold = barSegment.getThreshold();
			boolean isBlack = (this.context.getPixel(this.region.getLeft(), yi) & 255) < threshold;
			Pair<Integer, Integer> current = this.findPattern(RunUtil.toRunLengths(barSegment.binarize(threshold), isBlack), startPos, arr);
			if ((current.getFirst()).intValue() >= 0) {
				indexes = current;
				lastY = yi - this.region.getTop();
				missed = 0;
				continue;
			}
			if ((indexes.getFirst()).intValue() >= 0) {
				points[2] = new PointInt((indexes.getFirst()).intValue(), yi - this.region.getTop());
				points[3] = new PointInt((indexes.getSecond()).intValue(), yi - this.region.getTop());
			}
			if (missed > maxMissedRows) {
				break;
			}
			++missed;
		}
		// The end points are finally set at the last row that matched, replacing any values
		// written during the gap handling above.
		if ((indexes.getFirst()).intValue() >= 0) {
			points[2] = new PointInt((indexes.getFirst()).intValue(), lastY);
			points[3] = new PointInt((indexes.getSecond()).intValue(), lastY);
		}
		return points;
	}

	/**
	 * Slides a window of pattern.length runs over the line and returns its pixel span as (start,
	 * end), or (-1,-1) when there are too few runs or no window passes the average-variance limit.
	 */
	private Pair<Integer, Integer> findPattern(int[] source, int startPos, int[] pattern) {
		if (source.length < pattern.length) {
			return new Pair<Integer, Integer>(-1, -1);
		}
		int runningLimit = RunUtil.findStart(source, startPos);
		if (runningLimit + pattern.length > source.length) {
			return new Pair<Integer, Integer>(-1, -1);
		}
		int[] test = new int[pattern.length];
		for (int k = 0; k < pattern.length; ++k) {
			test[k] = source[k + runningLimit];
		}
		// i indexes the first run after the window, so the sum of source[0..i) is the window's end
		// pixel, and subtracting the window's width gives its start.
		int i = runningLimit + test.length;
		while (i <= source.length) {
			int error = this.patternMatchVariance(test, pattern);
			if (error < maxAverageVariance) {
				int before = 0;
				for (int k = 0; k < i; ++k) {
					before += source[k];
				}
				int testSum = 0;
				for (int k = 0; k < test.length; ++k) {
					testSum += test[k];
				}
				return new Pair<Integer, Integer>(Integer.valueOf(before - testSum), Integer.valueOf(before));
			}
			// The window advances by two runs so that its first run keeps the same colour (bar or
			// space).
			for (int j = 2; j < test.length; ++j) {
				test[j - 2] = test[j];
			}
			if (i + 1 < source.length) {
				test[test.length - 2] = source[i];
				test[test.length - 1] = source[i + 1];
			}
			i += 2;
		}
		return new Pair<Integer, Integer>(-1, -1);
	}

	/**
	 * unitWidth is pixels per module times 256. A run deviating from its expected width by more
	 * than 0.8 module rejects the window outright; otherwise the result is the total deviation
	 * over the total width. Example: pattern {8,1,1,1,1,1,1,3} (17 modules) against
	 * {16,2,2,2,2,2,2,6} (34 px) gives unitWidth 512, with zero deviation and error 0.
	 */
	private int patternMatchVariance(int[] source, int[] test) {
		int sourceSum = 0;
		int patternSum = 0;
		for (int i = 0; i < test.length; ++i) {
			sourceSum += source[i];
			patternSum += test[i];
		}
		// Fewer pixels than modules means less than one pixel per module, which is rejected.
		if (sourceSum < patternSum) {
			return Integer.MAX_VALUE;
		}
		int unitWidth = (sourceSum << shift) / patternSum;
		int modSize = maxIndividualVariance * unitWidth >> shift;
		int error = 0;
		for (int j = 0; j < test.length; ++j) {
			int variance = MathUtil.abs((source[j] << shift) - test[j] * unitWidth);
			if (variance > modSize) {
				return Integer.MAX_VALUE;
			}
			error += variance;
		}
		return error / sourceSum;
	}


}
