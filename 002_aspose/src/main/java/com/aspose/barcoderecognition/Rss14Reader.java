/*
 * Decodes a sequence of bar widths into a 13-digit number. decodeSequence slices the widths into a
 * header, six parts and a trailer, stores them in fields and checks the narrow guards. It then
 * reverses three parts, rescales all six with divideByFactor, and uses readHalfSymbol to turn each
 * data part into a value through quantizeElements and GroupTables. hasChecksum reuses the stored
 * parts, so it is only meaningful after decodeSequence returned text. CombinationTables supplies
 * checksum weights and finder widths, and one shared instance holds the parts of the latest call.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.Strings;

class Rss14Reader extends BarcodeSymbology {
	private IntList header;
	private IntList leftOuterPart;
	private IntList leftFinderPart;
	private IntList leftInnerPart;
	private IntList rightInnerPart;
	private IntList rightFinderPart;
	private IntList rightOuterPart;
	private IntList trailer;
	private static Rss14Reader instance;

	/**
	 * Creates the instance on the first call and returns that same instance on every later call;
	 * the part fields are therefore shared by all callers.
	 */
	static Rss14Reader getInstance() {
		Rss14Reader local = instance;
		if (local == null) {
			local = instance = new Rss14Reader();
		}
		return local;
	}

	@Override
	long getFlags() {
		return 4398046511104L;
	}

	@Override
	int getDataCount() {
		return 23;
	}

	@Override
	int getMinValue() {
		return 5;
	}

	@Override
	String normalize(String text) {
		// Prefixes "(01)" to the decoded text, so "0012345678905" becomes "(01)0012345678905".
		return Strings.concat(new String[] { "(01)", text });
	}

	@Override
	String decodeSequence(IntList sequence) {
		int index;

		// The header takes elements 0–1, the parts take 2–9, 10–14, 15–22, 23–30, 31–35 and 36–43,
		// and the trailer takes the last two. The sequence needs at least 44 elements, and with
		// exactly 44 the trailer reuses elements 42–43.
		header = new IntList();
		header.addItem(sequence.getItem(0));
		header.addItem(sequence.getItem(1));

		leftOuterPart = new IntList();
		for (index = 2; index < 10; ++index) {
			leftOuterPart.addItem(sequence.getItem(index));
		}

		leftFinderPart = new IntList();
		for (index = 10; index < 15; ++index) {
			leftFinderPart.addItem(sequence.getItem(index));
		}

		leftInnerPart = new IntList();
		for (index = 15; index < 23; ++index) {
			leftInnerPart.addItem(sequence.getItem(index));
		}

		rightInnerPart = new IntList();
		for (index = 23; index < 31; ++index) {
			rightInnerPart.addItem(sequence.getItem(index));
		}

		rightFinderPart = new IntList();
		for (index = 31; index < 36; ++index) {
			rightFinderPart.addItem(sequence.getItem(index));
		}

		rightOuterPart = new IntList();
		for (index = 36; index < 44; ++index) {
			rightOuterPart.addItem(sequence.getItem(index));
		}

		trailer = new IntList();
		trailer.addItem(sequence.getItem(sequence.size() - 2));
		trailer.addItem(sequence.getItem(sequence.size() - 1));

		// min covers the whole sequence, header and trailer included, so a guard that ties with
		// another equally narrow element still passes.
		int min = sequence.min();
		// The second header element must have the narrowest width
		if ((header.getItem(1)).intValue() != min)
			return null;

		// So must the first trailer element
		if ((trailer.getItem(0)).intValue() != min)
			return null;

		// These parts are stored in reverse order
		leftInnerPart.reverse();
		rightOuterPart.reverse();
		rightFinderPart.reverse();

		// The rescaled lists replace the originals; the finder parts stored here are the ones
		// hasChecksum compares later.
		leftFinderPart = divideByFactor(leftFinderPart);
		rightFinderPart = divideByFactor(rightFinderPart);
		leftOuterPart = divideByFactor(leftOuterPart);
		leftInnerPart = divideByFactor(leftInnerPart);
		rightOuterPart = divideByFactor(rightOuterPart);
		rightInnerPart = divideByFactor(rightInnerPart);

		int leftOuter = 0;
		int leftInner = 0;
		int rightOuter = 0;
		int rightInner = 0;

		// Any RuntimeException from readHalfSymbol rejects the row with null, and so does a -1,
		// which means no group record matched.
		try {
			leftOuter = readHalfSymbol(leftOuterPart, true);
			leftInner = readHalfSymbol(leftInnerPart, false);
			rightOuter = readHalfSymbol(rightOuterPart, true);
			rightInner = readHalfSymbol(rightInnerPart, false);
		} catch (RuntimeException ex) {
			return null;
		}

		if (leftOuter == -1 || leftInner == -1 || rightOuter == -1
				|| rightInner == -1) {
			return null;
		}

		// The inner product is int arithmetic, and the multiplication by 4537077 happens on the
		// long. Example: halves 1, 2, 3, 4 give 1599 × 4537077 + 4795 = 7254790918, padded to
		// "0007254790918".
		long total = 1597 * leftOuter + leftInner;
		total *= 4537077;
		total += 1597 * rightOuter + rightInner;

		return Strings.padLeft(Int64Helper.toString(total), 13, '0');
	}

	@Override
	boolean hasChecksum() {
		// Weights each part's quantized widths by its own table row: selector 1 for left outer, 2
		// for left inner, 3 for right outer, 4 for right inner.
		int leftOuterSum = CombinationTables.computeChecksum(
				quantizeElements(leftOuterPart, true), 1);

		int leftInnerSum = CombinationTables.computeChecksum(
				quantizeElements(leftInnerPart, false), 2);

		int rightOuterSum = CombinationTables.computeChecksum(
				quantizeElements(rightOuterPart, true), 3);

		int rightInnerSum = CombinationTables.computeChecksum(
				quantizeElements(rightInnerPart, false), 4);

		int value = leftOuterSum + leftInnerSum + rightOuterSum + rightInnerSum;
		final int modulo = 79;
		final int trimValue = 8;
		final int secondTrimValue = 72;

		// Example: a weighted total of 150 gives 150 % 79 = 71. That passes 8 to become 72, then
		// passes 72 to become 73, so left = 73/9 = 8 and right = 73%9 = 1. The value stays within
		// 0–80, so both finder indices fall in 0–8.
		value %= modulo;

		if (value >= trimValue) {
			++value;
		}

		if (value >= secondTrimValue) {
			++value;
		}

		int left = value / 9;
		int right = value % 9;

		IntList leftSymbol = CombinationTables.getInstance().getFinderPattern(
				left);
		IntList rightSymbol = CombinationTables.getInstance().getFinderPattern(
				right);

		// Compares against the rescaled finder parts stored by decodeSequence; the right one was
		// already reversed there.
		return leftSymbol.sequenceEquals(leftFinderPart)
				&& rightSymbol.sequenceEquals(rightFinderPart);
	}

	/**
	 * Splits the quantized widths into even-index positions (oddItems) and odd-index positions
	 * (evenItems). It looks up the group record by the two sums and combines the countCombinations
	 * results with computeValue. Returns -1 when no record matches.
	 */
	private int readHalfSymbol(IntList sequence, boolean odd) {
		IntList semigroups = quantizeElements(sequence, odd);

		IntList oddItems = new IntList();
		int index = 0;
		while (index < semigroups.size()) {
			oddItems.addItem(semigroups.getItem(index));
			index += 2;
		}

		IntList evenItems = new IntList();
		index = 1;
		while (index < semigroups.size()) {
			evenItems.addItem(semigroups.getItem(index));
			index += 2;
		}

		GroupTables.GroupRecord record = GroupTables.getInstance().findRecord(
				odd, oddItems.sum().intValue(), evenItems.sum().intValue());
		if (record == null) {
			return -1;
		}
		// The last flag is 1 for the even-index list of outer parts and for the odd-index list of
		// inner parts, and 0 otherwise.
		int v = countCombinations(oddItems.toArray(new Integer[0]), 4,
				record.groupCount, odd ? 1 : 0);
		int g = countCombinations(evenItems.toArray(new Integer[0]), 4,
				record.moduleCount, odd ? 0 : 1);
		return record.computeValue(v, g);
	}

	/**
	 * Sums adjacent pairs of the first seven widths into six values. Each sum is snapped to 2–9
	 * using unit = total/narrowModules (16 for outer, 15 for inner): a sum s becomes k when
	 * (k−0.5)·unit ≤ s < (k+0.5)·unit, and sums outside 1.5–9.5 units stay unchanged. Example:
	 * outer total 32 gives unit 2, and a sum of 5 lies in [5, 7), so it becomes 3.
	 */
	private IntList quantizeElements(IntList sequence, boolean odd) {
		IntList result = new IntList();
		for (int index = 0; index < 6; ++index) {
			result.addItem(Integer.valueOf((sequence.getItem(index)).intValue()
					+ (sequence.getItem(index + 1)).intValue()));
		}

		double narrowModules = odd ? 16 : 15;
		// total sums all elements of the part, including any beyond the seventh that no pair uses.
		int total = sequence.sum();
		double factorValue;
		double top;
		double bottom;

		for (int index = 0; index < result.size(); ++index) {
			factorValue = result.getItem(index);

			top = 1.5 * total / narrowModules;
			bottom = 2.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(2));
			}

			top = 2.5 * total / narrowModules;
			bottom = 3.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(3));
			}

			top = 3.5 * total / narrowModules;
			bottom = 4.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(4));
			}

			top = 4.5 * total / narrowModules;
			bottom = 5.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(5));
			}

			top = 5.5 * total / narrowModules;
			bottom = 6.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(6));
			}

			top = 6.5 * total / narrowModules;
			bottom = 7.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(7));
			}

			top = 7.5 * total / narrowModules;
			bottom = 8.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(8));
			}

			top = 8.5 * total / narrowModules;
			bottom = 9.5 * total / narrowModules;
			if (top <= factorValue && factorValue < bottom) {
				result.setItem(index, Integer.valueOf(9));
			}
		}

		// expandPattern receives the six snapped values with narrowModules and 4; its returned
		// list, not the six values, feeds the group lookup and the checksum.
		result = expandPattern(result, (int)narrowModules, 4);

		return result;
	}

	/**
	 * Lazily built lookup of checksum weights keyed by (selector, position), plus nine five-width
	 * finder patterns keyed by index 0–8.
	 */
	static class CombinationTables {
		private final GenericList<ChecksumWeight> combinations = new GenericList<ChecksumWeight>();
		private final GenericList<FinderPattern> finderPatterns;
		private static CombinationTables instance;

		private CombinationTables() {
			combinations.addItem(new ChecksumWeight(1, 1, 1));
			combinations.addItem(new ChecksumWeight(1, 2, 3));
			combinations.addItem(new ChecksumWeight(1, 3, 9));
			combinations.addItem(new ChecksumWeight(1, 4, 27));
			combinations.addItem(new ChecksumWeight(1, 5, 2));
			combinations.addItem(new ChecksumWeight(1, 6, 6));
			combinations.addItem(new ChecksumWeight(1, 7, 18));
			combinations.addItem(new ChecksumWeight(1, 8, 54));
			combinations.addItem(new ChecksumWeight(2, 1, 4));
			combinations.addItem(new ChecksumWeight(2, 2, 12));
			combinations.addItem(new ChecksumWeight(2, 3, 36));
			combinations.addItem(new ChecksumWeight(2, 4, 29));
			combinations.addItem(new ChecksumWeight(2, 5, 8));
			combinations.addItem(new ChecksumWeight(2, 6, 24));
			combinations.addItem(new ChecksumWeight(2, 7, 72));
			combinations.addItem(new ChecksumWeight(2, 8, 58));
			combinations.addItem(new ChecksumWeight(3, 1, 16));
			combinations.addItem(new ChecksumWeight(3, 2, 48));
			combinations.addItem(new ChecksumWeight(3, 3, 65));
			combinations.addItem(new ChecksumWeight(3, 4, 37));
			combinations.addItem(new ChecksumWeight(3, 5, 32));
			combinations.addItem(new ChecksumWeight(3, 6, 17));
			combinations.addItem(new ChecksumWeight(3, 7, 51));
			combinations.addItem(new ChecksumWeight(3, 8, 74));
			combinations.addItem(new ChecksumWeight(4, 1, 64));
			combinations.addItem(new ChecksumWeight(4, 2, 34));
			combinations.addItem(new ChecksumWeight(4, 3, 23));
			combinations.addItem(new ChecksumWeight(4, 4, 69));
			combinations.addItem(new ChecksumWeight(4, 5, 49));
			combinations.addItem(new ChecksumWeight(4, 6, 68));
			combinations.addItem(new ChecksumWeight(4, 7, 46));
			combinations.addItem(new ChecksumWeight(4, 8, 59));

			finderPatterns = new GenericList<FinderPattern>();
			finderPatterns.addItem(new FinderPattern(0, new int[] { 3, 8, 2, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(1, new int[] { 3, 5, 5, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(2, new int[] { 3, 3, 7, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(3, new int[] { 3, 1, 9, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(4, new int[] { 2, 7, 4, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(5, new int[] { 2, 5, 6, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(6, new int[] { 2, 3, 8, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(7, new int[] { 1, 5, 7, 1, 1 }));
			finderPatterns.addItem(new FinderPattern(8, new int[] { 1, 3, 9, 1, 1 }));
		}

		static CombinationTables getInstance() {
			CombinationTables ct = instance;
			if (ct == null) {
				ct = instance = new CombinationTables();
			}
			return ct;
		}

		static class ChecksumWeight {
			int value;
			int count;
			int weight;

			public ChecksumWeight(int value, int count, int weight) {
				this.value = value;
				this.count = count;
				this.weight = weight;
			}
		}

		static class FinderPattern {
			int index;
			int[] widths;

			public FinderPattern(int index, int[] widths) {
				this.index = index;
				this.widths = widths;
			}

			public IntList toList() {
				IntList result = new IntList();
				for (int value : widths) {
					result.addItem(Integer.valueOf(value));
				}
				return result;
			}
		}

		/**
		 * Linear search that returns -1 when no entry has this value and count; computeChecksum
		 * turns that into an exception.
		 */
		int getChecksumWeight(int value, int elementNo) {
			for (ChecksumWeight entry : combinations) {
				if (entry.value == value && entry.count == elementNo) {
					return entry.weight;
				}
			}
			return -1;
		}

		/**
		 * Builds a fresh list on each call, so callers may modify it. Returns null for an index
		 * outside 0–8.
		 */
		IntList getFinderPattern(int index) {
			for (FinderPattern f : finderPatterns) {
				if (f.index == index) {
					return f.toList();
				}
			}
			return null;
		}

		/**
		 * Sums element × weight over positions 1, 2, …. A selector outside 1–4, or more than eight
		 * elements, finds no weight and throws BarCodeRecognitionException. Example: selector 1
		 * with elements {2, 3} gives 2×1 + 3×3 = 11.
		 */
		static int computeChecksum(IntList elements, int selector) {
			CombinationTables tables = CombinationTables.getInstance();
			int res = 0;

			for (int count = 0; count < elements.size(); count++) {
				int modifier = tables.getChecksumWeight(selector, count + 1);
				if (modifier == -1) {
					String message = Strings
							.format("Unable to calculate checksum for {0} symbology.",
									new Object[] { Long.valueOf(4398046511104L) });
					throw new BarCodeRecognitionException(message);
				}

				res += (elements.getItem(count)).intValue() * modifier;
			}

			return res;
		}
	}

	/**
	 * Holds nine group records, five for outer (odd) halves and four for inner ones, matched by
	 * the pair of quantized-width sums.
	 */
	static class GroupTables {
		private final GenericList<GroupRecord> records = new GenericList<GroupRecord>();
		private static GroupTables instance;

		private GroupTables() {
			records.addItem(new GroupRecord(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
			records.addItem(new GroupRecord(true, 2, 161, 960, 161, 10, 6, 6, 3, 80,
					10));
			records.addItem(new GroupRecord(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31,
					34));
			records.addItem(new GroupRecord(true, 4, 2015, 2714, 2015, 6, 10, 3, 6,
					10, 70));
			records.addItem(new GroupRecord(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1,
					126));
			records.addItem(new GroupRecord(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
			records.addItem(new GroupRecord(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20,
					35));
			records.addItem(new GroupRecord(false, 3, 1036, 1515, 1036, 9, 6, 6, 3,
					48, 10));
			records.addItem(new GroupRecord(false, 4, 1516, 1596, 1516, 11, 4, 8, 1,
					81, 1));
		}

		static GroupTables getInstance() {
			GroupTables gd = instance;
			if (gd == null) {
				gd = instance = new GroupTables();
			}
			return gd;
		}

		static class GroupRecord {
			boolean odd;
			private int groupIndex;
			private int valueStart;
			private int valueEnd;
			private final int offset;
			int dataWidth;
			int finderWidth;
			int groupCount;
			int moduleCount;
			private final int oddMultiplier;
			private final int evenMultiplier;

			public GroupRecord(boolean odd, int groupIndex, int valueStart,
					int valueEnd, int offset, int dataWidth, int finderWidth,
					int groupCount, int moduleCount, int oddMultiplier,
					int evenMultiplier) {
				this.odd = odd;
				this.groupIndex = groupIndex;
				this.valueStart = valueStart;
				this.valueEnd = valueEnd;
				this.offset = offset;
				this.dataWidth = dataWidth;
				this.finderWidth = finderWidth;
				this.groupCount = groupCount;
				this.moduleCount = moduleCount;
				this.oddMultiplier = oddMultiplier;
				this.evenMultiplier = evenMultiplier;
			}

			/**
			 * Odd records compute oddValue × evenMultiplier + evenValue + offset; the others
			 * compute evenValue × oddMultiplier + oddValue + offset. Example: the second odd
			 * record (offset 161, evenMultiplier 10) with oddValue 3 and evenValue 4 gives 30 + 4
			 * + 161 = 195.
			 */
			public int computeValue(int oddValue, int evenValue) {
				if (odd) {
					return oddValue * evenMultiplier + evenValue + offset;
				} else {
					return evenValue * oddMultiplier + oddValue + offset;
				}
			}
		}

		/**
		 * Returns the first record whose odd flag and both sums match, or null otherwise, which
		 * readHalfSymbol reports as -1.
		 */
		GroupRecord findRecord(boolean odd, int dataWidth, int finderWidth) {
			for (GroupRecord r : records) {
				if (r.odd == odd && r.dataWidth == dataWidth
						&& r.finderWidth == finderWidth) {
					return r;
				}
			}
			return null;
		}
	}
}
