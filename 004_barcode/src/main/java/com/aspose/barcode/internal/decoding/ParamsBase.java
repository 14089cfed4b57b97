/*
 * Builds lookup tables for the linear readers. Segment lists are joined by concatenating byte
 * patterns and combining their indexes, a combined index can be split back into two parts, and int
 * arrays become identity maps. The alias methods only forward to these helpers. The constructor
 * that takes RecognitionParams sets a module size from its x-dimension mode.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraSegment;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;

public abstract class ParamsBase extends DecodeTypeHolder {
	public float moduleSize;
	public float edgeFactor = 0.5f;
	public float maxRatio = 6.0f;
	public boolean enabled = true;

	/**
	 * Maps every array value to itself, which gives a membership table; how a repeated value
	 * behaves depends on Dictionary.add.
	 */
	public static Dictionary<Integer, Integer> toDictionary(int[] array) {
		Dictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		for (int index = 0; index < array.length; index++) {
			dictionary.add(array[index], array[index]);
		}
		return dictionary;
	}

	/**
	 * Returns a new list with one entry per input segment: value's bytes come first, then the
	 * segment's bytes, and the two indexes are summed. The inputs are left unchanged. Example:
	 * value (index 2, bytes [1,1]) and segment (index 3, bytes [2]) give index 5, bytes [1,1,2].
	 */
	public static List<ZebraSegment> prependSegments(ZebraSegment value, List<ZebraSegment> dictionary) {
		List<ZebraSegment> sequence = new ArrayList<ZebraSegment>();
		for (int index = 0; index < dictionary.size(); index++) {
			ZebraSegment current = dictionary.get(index);
			ZebraSegment segment = current;
			int j = segment.index + value.index;
			byte[] data = new byte[segment.data.length + value.data.length];
			System.arraycopy(value.data, 0, data, 0, value.data.length);
			System.arraycopy(current.data, 0, data, value.data.length, current.data.length);
			sequence.add(new ZebraSegment(data, j));
		}
		return sequence;
	}

	/**
	 * Works like prependSegments, except that the segment's bytes come first and value's bytes
	 * last.
	 */
	public static List<ZebraSegment> appendSegments(ZebraSegment value, List<ZebraSegment> dictionary) {
		List<ZebraSegment> sequence = new ArrayList<ZebraSegment>();
		for (int index = 0; index < dictionary.size(); index++) {
			ZebraSegment current = dictionary.get(index);
			ZebraSegment segment = current;
			int j = segment.index + value.index;
			byte[] data = new byte[current.data.length + value.data.length];
			System.arraycopy(current.data, 0, data, 0, current.data.length);
			System.arraycopy(value.data, 0, data, current.data.length, value.data.length);
			sequence.add(new ZebraSegment(data, j));
		}
		return sequence;
	}

	// Names the EAN/UPC layouts call these by.

	/** Same as prependSegments: value's data first. */
	public static List<ZebraSegment> joinLeft(ZebraSegment value, List<ZebraSegment> dictionary) {
		return prependSegments(value, dictionary);
	}

	/** Same as appendSegments: value's data last. */
	public static List<ZebraSegment> joinRight(ZebraSegment value, List<ZebraSegment> dictionary) {
		return appendSegments(value, dictionary);
	}

	/** Same as appendSegments: value's data last. */
	public static List<ZebraSegment> buildTable(ZebraSegment value, List<ZebraSegment> dictionary) {
		return appendSegments(value, dictionary);
	}

	/** Same as prependSegments: value's data first. */
	public static List<ZebraSegment> buildReverseTable(ZebraSegment value, List<ZebraSegment> dictionary) {
		return prependSegments(value, dictionary);
	}

	/**
	 * Pairs every entry of the first list with every entry of the second, so the result has size1
	 * × size2 entries in first-list-major order. Each entry joins the two byte patterns and packs
	 * both indexes with computeValue. Example: with scale 10 and offset 0, indexes 3 and 7 give
	 * 37.
	 */
	public static List<ZebraSegment> combineSegments(List<ZebraSegment> dictionary1, List<ZebraSegment> dictionary2,
			int scale, int offset) {
		List<ZebraSegment> sequence = new ArrayList<ZebraSegment>();
		for (int index = 0; index < dictionary1.size(); index++) {
			ZebraSegment current = dictionary1.get(index);
			for (int index2 = 0; index2 < dictionary2.size(); index2++) {
				ZebraSegment segment = dictionary2.get(index2);
				byte[] data = new byte[current.data.length + segment.data.length];
				System.arraycopy(current.data, 0, data, 0, current.data.length);
				System.arraycopy(segment.data, 0, data, current.data.length, segment.data.length);
				int index3 = (int) computeValue(current.index, segment.index, scale, offset);
				sequence.add(new ZebraSegment(data, index3));
			}
		}
		return sequence;
	}

	/**
	 * The multiplication is done in long, so x * scale cannot overflow int; combineSegments then
	 * casts the result back to int.
	 */
	public static long computeValue(int x, int value, int scale, int offset) {
		return (long) x * scale + value + offset;
	}

	/**
	 * Splits a combined value into quotient and remainder by scale; with a nonzero
	 * modulo the value is reduced by it first, and values below it give null.
	 */
	public static Pair2<Integer, Integer> splitValue(long value, int scale, int modulo) {
		if (modulo != 0) {
			if (value < modulo) {
				return null;
			}
			value %= modulo;
		}
		// This is the inverse of computeValue with offset 0. With scale 10, the value 37 gives (3,
		// 7). With modulo 100, 137 first becomes 37, and 50 gives null. A scale of 0 throws
		// ArithmeticException.
		int first = (int) (value / scale);
		int second = (int) (value % scale);
		return new Pair2<Integer, Integer>(first, second);
	}

	// Names the Code 39 and Codabar readers call these by.

	public static Dictionary<Integer, Integer> toCodeMap(int[] array) {
		return toDictionary(array);
	}

	public static Dictionary<Integer, Integer> toKeyMap(int[] array) {
		return toDictionary(array);
	}

	public static List<ZebraSegment> expandSegments(List<ZebraSegment> dictionary1, List<ZebraSegment> dictionary2,
			int scale, int offset) {
		return combineSegments(dictionary1, dictionary2, scale, offset);
	}

	public static Pair2<Integer, Integer> buildRange(long value, int scale, int modulo) {
		return splitValue(value, scale, modulo);
	}

	public ParamsBase() {
	}

	/**
	 * Null options leave moduleSize at 0, the same as the no-argument constructor. Any mode not
	 * listed falls back to 1.75, like NORMAL.
	 */
	public ParamsBase(RecognitionParams options) {
		if (options != null) {
			switch (options.xDimensionMode) {
			case SMALL:
				moduleSize = 0.9f;
				break;
			case LARGE:
				moduleSize = 3.0f;
				break;
			case USE_MINIMAL_X_DIMENSION:
				moduleSize = options.minimalXDimension;
				break;
			case NORMAL:
			default:
				moduleSize = 1.75f;
				break;
			}
		}
	}
}
