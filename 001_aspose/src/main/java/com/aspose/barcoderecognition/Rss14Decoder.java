/*
 * Decodes one scan row of element widths into a 13-digit number and checks it. decode splits the
 * widths into start and end guards, four 8-element data characters and two 5-element finder
 * slices, and stores them in fields. It turns each data character into a value through GroupTable
 * and combines the four values. verifyChecksum reads the same fields, weights the data characters'
 * module widths through ChecksumTable and requires the finders to be the pair the checksum
 * selects, so it must run after decode on the same instance. The decoder and both tables are
 * created lazily and shared.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;
import net.sf.retrotranslator.runtime.java.lang._Long;

import java.util.Iterator;

class Rss14Decoder extends BarcodeRecognizer {
	/**
	 * Slices of the latest row passed to decode. Every call replaces them, and verifyChecksum
	 * reads them later, so an instance holds the state of one row at a time.
	 */
	private IntList startGuard;
	private IntList leftOuter;
	private IntList leftFinder;
	private IntList leftInner;
	private IntList rightInner;
	private IntList rightFinder;
	private IntList rightOuter;
	private IntList endGuard;
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static Rss14Decoder instance;

	Rss14Decoder() {
	}

	static Rss14Decoder getInstance() {
		return instance != null ? instance : (instance = new Rss14Decoder());
	}

	long getBarcodeType() {
		// The same code is passed by Gs1ResultFilter for its check-digit lookup and appears in the
		// weightedSum error message.
		return 4398046511104L;
	}

	@Override
	long getFlags() {
		return getBarcodeType();
	}

	@Override
	int getDataCount() {
		return getBarCount();
	}

	/**
	 * Both outer widths must be at least this many narrow widths.
	 */
	@Override
	int getTolerance() {
		return getFinderElementCount();
	}

	/**
	 * The recognizer's check: the finders must be the pair the checksum selects.
	 */
	@Override
	boolean isFlexible() {
		// The slices checked are the ones left by the most recent decode call.
		return verifyChecksum();
	}

	@Override
	String decodeRow(IntList bars) {
		return decode(bars);
	}

	int getBarCount() {
		return 23;
	}

	int getFinderElementCount() {
		return 5;
	}

	String normalize(String s) {
		// Gs1ResultFilter removes this prefix again before computing its check digit.
		return StringFormatter.concat(new String[] { "(01)", s });
	}

	/**
	 * Needs at least 44 widths. Positions 0 to 43 hold the start guard and the six slices, and the
	 * end guard is always the last two items (44 and 45 for a 46-width row). Returns null when a
	 * guard check fails, when a data character matches no group, or when decoding throws.
	 */
	String decode(IntList list) {
		// split the element widths into guards, data characters and finder patterns
		startGuard = new IntList();
		startGuard.append(list.getItem(0));
		startGuard.append(list.getItem(1));

		leftOuter = new IntList();
		for (int j = 2; j < 10; j++)
			leftOuter.append(list.getItem(j));

		leftFinder = new IntList();
		for (int j = 10; j < 15; j++)
			leftFinder.append(list.getItem(j));

		leftInner = new IntList();
		for (int j = 15; j < 23; j++)
			leftInner.append(list.getItem(j));

		rightInner = new IntList();
		for (int j = 23; j < 31; j++)
			rightInner.append(list.getItem(j));

		rightFinder = new IntList();
		for (int j = 31; j < 36; j++)
			rightFinder.append(list.getItem(j));

		rightOuter = new IntList();
		for (int j = 36; j < 44; j++)
			rightOuter.append(list.getItem(j));

		endGuard = new IntList();
		endGuard.append(list.getItem(list.size() - 2));
		endGuard.append(list.getItem(list.size() - 1));
		// A row is accepted only if the second start-guard width and the first end-guard width
		// both equal the narrowest width in the row.
		int min = list.min();
		if ((startGuard.getItem(1)).intValue() != min)
			return null;
		if ((endGuard.getItem(0)).intValue() != min)
			return null;
		// Reversal must come before normalizeRow. verifyChecksum later compares these reversed,
		// normalized finder lists with the table patterns.
		leftInner.reverse();
		rightOuter.reverse();
		rightFinder.reverse();
		leftFinder = normalizeRow(leftFinder);
		rightFinder = normalizeRow(rightFinder);
		leftOuter = normalizeRow(leftOuter);
		leftInner = normalizeRow(leftInner);
		rightOuter = normalizeRow(rightOuter);
		rightInner = normalizeRow(rightInner);
		int leftOuterValue;
		int leftInnerValue;
		int rightOuterValue;
		int rightInnerValue;
		// Any RuntimeException while decoding a data character is treated as a failed decode and
		// yields null.
		try {
			leftOuterValue = decodeHalf(leftOuter, true);
			leftInnerValue = decodeHalf(leftInner, false);
			rightOuterValue = decodeHalf(rightOuter, true);
			rightInnerValue = decodeHalf(rightInner, false);
		} catch (RuntimeException runtimeexception) {
			return null;
		}
		// decodeHalf returns -1 when no group matches the odd and even module totals.
		if (leftOuterValue != -1 && leftInnerValue != -1 && rightOuterValue != -1 && rightInnerValue != -1) {
			// With leftOuter 0, leftInner 1, rightOuter 0 and rightInner 2, the value is 4537077 *
			// 1 + 2 = 4537079, which is padded to "0000004537079".
			long value = (4537077L * ((1597L * (long) leftOuterValue) + (long) leftInnerValue))
					+ ((1597L * (long) rightOuterValue) + (long) rightInnerValue);
			return StringFormatter.padLeft(Int64Helper.toString(value), 13, '0');
		} else {
			return null;
		}
	}

	/**
	 * Each data character's module widths are weighted by its own table row, 1 to 4. The total is
	 * reduced modulo 79. After the skips, the quotient of division by 9 picks the left finder and
	 * the remainder picks the right one.
	 */
	boolean verifyChecksum() {
		int sum = (ChecksumTable.weightedSum(toModuleWidths(leftOuter, true), 1)
				+ ChecksumTable.weightedSum(toModuleWidths(leftInner, false), 2))
				+ ChecksumTable.weightedSum(toModuleWidths(rightOuter, true), 3)
				+ ChecksumTable.weightedSum(toModuleWidths(rightInner, false), 4);
		int checksum = sum % 79;
		// the values 8 and 72 are skipped
		if (checksum >= 8)
			checksum++;
		if (checksum >= 72)
			checksum++;
		// Remainders 0 to 78 become 0 to 80, so both indexes stay within 0 to 8 and
		// getFinderPattern finds a pattern. A remainder of 71 becomes 72 and then 73, giving left
		// index 8 and right index 1.
		int leftIndex = checksum / 9;
		int rightIndex = checksum % 9;
		IntList leftPattern = ChecksumTable.getInstance().getFinderPattern(leftIndex);
		IntList rightPattern = ChecksumTable.getInstance().getFinderPattern(rightIndex);
		if (leftPattern.sameAs(leftFinder) && rightPattern.sameAs(rightFinder))
			return true;
		else
			return false;
	}

	/**
	 * Elements at even positions form the odd list and those at odd positions form the even list.
	 * Their totals and the outside flag select the group, which combines the two computeRssValue
	 * results, each computed over 4 elements. Outer characters pass 1 for the odd list and 0 for
	 * the even list, and inner characters swap these flags. Returns -1 when no group matches.
	 */
	private int decodeHalf(IntList list, boolean outside) {
		IntList widths = toModuleWidths(list, outside);
		IntList odd = new IntList();
		for (int j = 0; j < widths.size(); j += 2)
			odd.append(widths.getItem(j));

		IntList even = new IntList();
		for (int j = 1; j < widths.size(); j += 2)
			even.append(widths.getItem(j));

		GroupTable.Group group = GroupTable.getInstance().find(outside, odd.sum().intValue(),
				even.sum().intValue());
		if (group == null)
			return -1;
		else
			return group
					.value(computeRssValue((odd.toArray(new Integer[0])), 4,
							group.oddMaxWidth, outside ? 1 : 0),
							computeRssValue((even.toArray(new Integer[0])), 4,
									group.evenMaxWidth, outside ? 0 : 1));
	}

	/**
	 * Needs at least 7 widths and forms the six adjacent pair widths, 0+1 through 5+6. An outer
	 * character spans 16 modules and an inner one 15, so one module is the slice total divided by
	 * that count. The rounded list then goes through adjustWidths with 4.
	 */
	private IntList toModuleWidths(IntList list, boolean outside) {
		IntList sums = new IntList();
		for (int j = 0; j < 6; j++)
			sums
					.append(_Integer.valueOf((list.getItem(j)).intValue()
							+ (list.getItem(j + 1)).intValue()));

		int modules;
		if (outside)
			modules = 16;
		else
			modules = 15;
		int total = list.sum();
		// round each pair width to a whole number of modules
		for (int j = 0; j < sums.size(); j++) {
			int width = (sums.getItem(j)).intValue();
			// A pair from k - 0.5 up to k + 0.5 modules becomes k, for k from 2 to 9. For example,
			// an outer slice totalling 32 pixels has 2-pixel modules, so a 5-pixel pair becomes 3
			// and a 7-pixel pair becomes 4. Pairs under 1.5 or from 9.5 modules keep their raw
			// pixel width.
			if (1.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 2.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(2));
			if (2.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 3.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(3));
			if (3.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 4.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(4));
			if (4.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 5.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(5));
			if (5.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 6.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(6));
			if (6.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 7.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(7));
			if (7.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 8.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(8));
			if (8.5D * (double) total / (double) modules <= (double) width
					&& (double) width < 9.5D * (double) total / (double) modules)
				sums.setItem(j, _Integer.valueOf(9));
		}

		return adjustWidths(sums, modules, 4);
	}

	/**
	 * Holds weights keyed by data character row (1 to 4) and position (1 to 8), and nine
	 * five-width finder patterns indexed 0 to 8. It is built once on the first getInstance call.
	 */
	static class ChecksumTable {
		private final ObjectList<Weight> weights;
		private final ObjectList<FinderPattern> finderPatterns;
		private static ChecksumTable instance;

		private ChecksumTable() {
			weights = new ObjectList<Weight>();
			weights.append(new Weight(1, 1, 1));
			weights.append(new Weight(1, 2, 3));
			weights.append(new Weight(1, 3, 9));
			weights.append(new Weight(1, 4, 27));
			weights.append(new Weight(1, 5, 2));
			weights.append(new Weight(1, 6, 6));
			weights.append(new Weight(1, 7, 18));
			weights.append(new Weight(1, 8, 54));
			weights.append(new Weight(2, 1, 4));
			weights.append(new Weight(2, 2, 12));
			weights.append(new Weight(2, 3, 36));
			weights.append(new Weight(2, 4, 29));
			weights.append(new Weight(2, 5, 8));
			weights.append(new Weight(2, 6, 24));
			weights.append(new Weight(2, 7, 72));
			weights.append(new Weight(2, 8, 58));
			weights.append(new Weight(3, 1, 16));
			weights.append(new Weight(3, 2, 48));
			weights.append(new Weight(3, 3, 65));
			weights.append(new Weight(3, 4, 37));
			weights.append(new Weight(3, 5, 32));
			weights.append(new Weight(3, 6, 17));
			weights.append(new Weight(3, 7, 51));
			weights.append(new Weight(3, 8, 74));
			weights.append(new Weight(4, 1, 64));
			weights.append(new Weight(4, 2, 34));
			weights.append(new Weight(4, 3, 23));
			weights.append(new Weight(4, 4, 69));
			weights.append(new Weight(4, 5, 49));
			weights.append(new Weight(4, 6, 68));
			weights.append(new Weight(4, 7, 46));
			weights.append(new Weight(4, 8, 59));
			finderPatterns = new ObjectList<FinderPattern>();
			finderPatterns.append(new FinderPattern(0, (new int[] { 3, 8, 2, 1, 1 })));
			finderPatterns.append(new FinderPattern(1, (new int[] { 3, 5, 5, 1, 1 })));
			finderPatterns.append(new FinderPattern(2, (new int[] { 3, 3, 7, 1, 1 })));
			finderPatterns.append(new FinderPattern(3, (new int[] { 3, 1, 9, 1, 1 })));
			finderPatterns.append(new FinderPattern(4, (new int[] { 2, 7, 4, 1, 1 })));
			finderPatterns.append(new FinderPattern(5, (new int[] { 2, 5, 6, 1, 1 })));
			finderPatterns.append(new FinderPattern(6, (new int[] { 2, 3, 8, 1, 1 })));
			finderPatterns.append(new FinderPattern(7, (new int[] { 1, 5, 7, 1, 1 })));
			finderPatterns.append(new FinderPattern(8, (new int[] { 1, 3, 9, 1, 1 })));
		}

		static ChecksumTable getInstance() {
			return instance != null ? instance : (instance = new ChecksumTable());
		}

		/**
		 * Linear search that returns -1 when the row and position pair is absent; weightedSum
		 * turns that into an exception.
		 */
		int getWeight(int row, int position) {
			Iterator iterator = _Iterable.iterator(weights);
			do {
				if (!iterator.hasNext())
					break;
				Weight weight = (Weight) iterator.next();
				if (weight.row == row && weight.position == position)
					return weight.value;
			} while (true);
			return -1;
		}

		/**
		 * Builds a new list on every call, or returns null for an index outside 0 to 8.
		 */
		IntList getFinderPattern(int index) {
			Iterator iterator = _Iterable.iterator(finderPatterns);
			do {
				if (!iterator.hasNext())
					break;
				FinderPattern pattern = (FinderPattern) iterator.next();
				if (pattern.index == index)
					return pattern.toList();
			} while (true);
			return null;
		}

		/**
		 * Multiplies the width at index j by the weight at position j + 1 of the given row. A list
		 * longer than eight widths throws BarCodeRecognitionException, because positions past 8
		 * have no weight.
		 */
		static int weightedSum(IntList widths, int row) {
			ChecksumTable table = getInstance();
			int sum = 0;
			for (int j = 0; j < widths.size(); j++) {
				int weight = table.getWeight(row, j + 1);
				if (weight == -1)
					throw new BarCodeRecognitionException(StringFormatter
							.format("Unable to calculate checksum for {0} symbology.",
									new Object[] { _Long
											.valueOf(4398046511104L) }));
				sum += (widths.getItem(j)).intValue() * weight;
			}

			return sum;
		}

		static class FinderPattern {

			int index;
			int[] widths;

			public FinderPattern(int index, int[] widths) {
				this.index = index;
				this.widths = widths;
			}

			public IntList toList() {
				IntList list = new IntList();
				for (int width : widths) {
					list.append(_Integer.valueOf(width));
				}
				return list;
			}
		}

		static class Weight {

			int row;
			int position;
			int value;

			public Weight(int row, int position, int value) {
				this.row = row;
				this.position = position;
				this.value = value;
			}
		}

	}

	/**
	 * Five groups for outer characters and four for inner ones. find needs an exact match on the
	 * outside flag and both module totals, and returns null otherwise.
	 */
	static class GroupTable {
		private final ObjectList<Group> groups;
		private static GroupTable instance;

		private GroupTable() {
			groups = new ObjectList<Group>();
			groups.append(new Group(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
			groups.append(new Group(true, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
			groups.append(new Group(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
			groups.append(new Group(true, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
			groups.append(new Group(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
			groups.append(new Group(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
			groups.append(new Group(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
			groups.append(new Group(false, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
			groups.append(new Group(false, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
		}

		static GroupTable getInstance() {
			return instance != null ? instance : (instance = new GroupTable());
		}

		Group find(boolean outside, int oddTotal, int evenTotal) {
			Iterator iterator = _Iterable.iterator(groups);
			do {
				if (!iterator.hasNext())
					break;
				Group group = (Group) iterator.next();
				if (group.outside == outside && group.oddTotal == oddTotal && group.evenTotal == evenTotal)
					return group;
			} while (true);
			return null;
		}

		/**
		 * Each group holds the odd and even totals used for lookup, the widest element allowed on
		 * each side for computeRssValue, an offset, and the multipliers that value uses.
		 */
		static class Group {

			boolean outside;
			private int group;
			private int minValue;
			private int maxValue;
			private final int valueOffset;
			int oddTotal;
			int evenTotal;
			int oddMaxWidth;
			int evenMaxWidth;
			private final int innerMultiplier;
			private final int outerMultiplier;

			public Group(boolean outside, int group, int minValue, int maxValue, int valueOffset,
					int oddTotal, int evenTotal, int oddMaxWidth, int evenMaxWidth,
					int innerMultiplier, int outerMultiplier) {
				this.outside = outside;
				this.group = group;
				this.minValue = minValue;
				this.maxValue = maxValue;
				this.valueOffset = valueOffset;
				this.oddTotal = oddTotal;
				this.evenTotal = evenTotal;
				this.oddMaxWidth = oddMaxWidth;
				this.evenMaxWidth = evenMaxWidth;
				this.innerMultiplier = innerMultiplier;
				this.outerMultiplier = outerMultiplier;
			}

			/**
			 * Outer characters scale the odd value by outerMultiplier, while inner ones scale the
			 * even value by innerMultiplier. For the second outer group, odd 3 and even 4 give 3 *
			 * 10 + 4 + 161 = 195.
			 */
			public int value(int oddValue, int evenValue) {
				if (outside)
					return oddValue * outerMultiplier + evenValue + valueOffset;
				else
					return evenValue * innerMultiplier + oddValue + valueOffset;
			}
		}

	}

}
