package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

/**
 * One-dimensional prefix sums over a flat array. Sums are kept in float, so very large or long
 * inputs lose precision in later differences.
 */
public class IntegralImage {

	/**
	 * Mutable sum and count pair of one window; equality compares both floats exactly.
	 */
	public static class RegionSum extends com.aspose.barcode.internal.math.CloneableBase<RegionSum> {
		public float sum; // sum of values inside window
		public float count; // number of cells inside window

		@Override
		public void CloneTo(RegionSum bitmapEvaluator) {
			bitmapEvaluator.sum = sum;
			bitmapEvaluator.count = count;
		}

		@Override
		public RegionSum Clone() {
			RegionSum bitmapEvaluator = new RegionSum();
			CloneTo(bitmapEvaluator);
			return bitmapEvaluator;
		}

		@Override
		public Object clone() {
			return (Object) Clone();
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectUtil.referenceEquals(null, obj)) return false;
			if (ObjectUtil.referenceEquals(this, obj)) return true;
			if (!(obj instanceof RegionSum)) return false;
			return equalsValue((RegionSum) obj);
		}

		public final boolean equalsValue(RegionSum obj) {
			return obj.sum == sum && obj.count == count;
		}

		public static boolean areEqual(RegionSum valueA, RegionSum valueB) {
			return valueA.equals(valueB);
		}
	}

	/**
	 * Prefix sums (1D summed-area table) of the input data: <code>sums[0] = 0</code> and
	 * <code>sums[i] = sums[i-1] + value(i-1)</code>. Thus the window sum for indices <code>[l, r)</code> is
	 * <code>sums[r] - sums[l]</code>.
	 */
	public float[] sums;

	/**
	 * Creates an integral image from int data.
	 * 
	 * @param data
	 *            input int values
	 */
	public IntegralImage(int[] data) {
		build(data);
	}

	/**
	 * Creates an integral image from float data.
	 * 
	 * @param data
	 *            input float values
	 */
	public IntegralImage(float[] data) {
		build(data);
	}

	/**
	 * Creates an integral image from byte data (values are read as unsigned).
	 * 
	 * @param data
	 *            input byte values
	 */
	public IntegralImage(byte[] data) {
		build(data);
	}

	/**
	 * Builds the summed-area table from int data. The result has length <code>data.length + 1</code> such that index 0
	 * is 0 and index <code>i</code> equals the sum of <code>data[0..i-1]</code>.
	 * 
	 * @param data
	 *            input int values
	 */
	public void build(int[] data) {
		sums = new float[data.length + 1];
		float sum = 0;
		for (int i = 1; i < sums.length; i++) {
			sums[i] = sum += data[i - 1];
		}
	}

	/**
	 * Builds the summed-area table from float data. The result has length <code>data.length + 1</code> such that index 0
	 * is 0 and index <code>i</code> equals the sum of <code>data[0..i-1]</code>.
	 *
	 * @param data
	 *            input float values
	 */
	public void build(float[] data) {
		sums = new float[data.length + 1];
		float sum = 0;
		for (int i = 1; i < sums.length; i++) {
			sums[i] = sum += data[i - 1];
		}
	}

	/**
	 * Builds the summed-area table from byte data (values are read as unsigned).
	 * The result has length <code>data.length + 1</code> such that index 0 is 0 and index <code>i</code>
	 * equals the sum of <code>data[0..i-1]</code>.
	 *
	 * @param data
	 *            input byte values
	 */
	public void build(byte[] data) {
		sums = new float[data.length + 1];
		float sum = 0;
		for (int i = 1; i < sums.length; i++) {
			sums[i] = sum += (data[i - 1] & 0xFF);
		}
	}

	/**
	 * Computes the mean over an inclusive window centered at <code>center</code> with <code>radius</code>. The
	 * window is clamped to array bounds. <p> For callers that need both sum and count, prefer
	 * {@link #windowSumStats(int, int)}.
	 *
	 * @param center
	 *            center index
	 * @param radius
	 *            non-negative radius in terms of index distance
	 * @return mean of the values that fell into the window, or NaN if the count is 0
	 */
	public float windowMean(int center, int radius) {
		// With the clamp, center must stay near the array: if the clamped window is empty, to -
		// from is zero or negative, which gives NaN, infinity or an index error.
		int from = center - radius;
		int to = center + radius + 1; // exclusive
		if (from < 0) {
			from = 0;
		}
		// sums.length - 1 is the data length, the largest valid exclusive end. Example: with
		// length 10, center 9 and radius 2, the window is [7,10) with count 3.
		if (to > sums.length - 1) {
			to = sums.length - 1;
		}
		return ((sums[to] - sums[from]) / (to - from));
	}

	/**
	 * Computes the sum and the number of cells of the inclusive window centered at <code>center</code> with
	 * <code>radius</code>. The window is clamped to array bounds.
	 * 
	 * @param center
	 *            center index
	 * @param radius
	 *            non-negative radius in terms of index distance
	 * @return the sum of the window values and the number of window elements
	 */
	public RegionSum windowSumStats(int center, int radius) {
		RegionSum counter = new RegionSum();
		int from = center - radius;
		int to = center + radius + 1; // exclusive
		if (from < 0) {
			from = 0;
		}
		if (to > sums.length - 1) {
			to = sums.length - 1;
		}
		// count is the clamped cell count, so edge windows report fewer than 2 * radius + 1 cells.
		counter.count = to - from;
		counter.sum = sums[to] - sums[from];
		return counter;
	}

	/**
	 * Computes the mean over an explicit, inclusive range <code>[from, to]</code>. The method does not clamp
	 * <code>from</code> or <code>to</code>; callers should ensure
	 * <code>0 &le; from &le; to &lt; sums.length-1</code>.
	 * 
	 * @param from
	 *            inclusive start index
	 * @param to
	 *            inclusive end index
	 * @return mean value
	 */
	public float rangeMean(int from, int to) {
		to += 1; // exclusive end
		return ((sums[to] - sums[from]) / (to - from));
	}

	/** Size/count of the original data array. */
	public int size() {
		return (sums.length - 1);
	}
}
