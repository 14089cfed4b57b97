/*
 * Abstract base for a barcode symbology decoder. Subclasses supply the size and count parameters,
 * and the base holds three lists of run-length patterns, each entry tying a run sequence to one
 * symbol. decodeRun and findRunsFor pick a set by a position code (0 for A, 5 for B, 1 for C) and
 * look up a symbol by its runs or the runs by their symbol. Results come back through one-element
 * arrays. The sets start empty and are filled through the getters, and decodeRun reads each set's
 * first entry, so a set needs entries before it is consulted.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.StringFormatter;

abstract class CharacterSetDecoder {
	/**
	 * Each set is created once and the getters return the same instance, so additions made by
	 * callers persist here.
	 */
	private final PatternList patternSetA = new PatternList();
	private final PatternList patternSetB = new PatternList();
	private final PatternList patternSetC = new PatternList();

	abstract long getTypeId();

	abstract int getNarrowWidth();

	abstract float getThresholdRatio();

	abstract float getMinSize();

	abstract float getMaxSize();

	abstract int getPatternCount();

	abstract int getStartWidth();

	abstract int getStopWidth();

	abstract int getCheckWidth();

	abstract int getQuietWidth();

	abstract int getGuardWidth();

	abstract int getSpaceWidth();

	abstract int getBarWidth();

	abstract int getSymbolCount();

	abstract int getCheckSymbols();

	/**
	 * The default weight and extra width are 0; subclasses may override them.
	 */
	int getCharWeight(char symbol) {
		return 0;
	}

	int getExtraWidth() {
		return 0;
	}

	PatternList getPatternSetA() {
		return this.patternSetA;
	}

	PatternList getPatternSetB() {
		return this.patternSetB;
	}

	PatternList getPatternSetC() {
		return this.patternSetC;
	}

	/**
	 * In this base the primary, secondary and tertiary sets are simply sets A, B and C.
	 */
	PatternList getPrimaryPatterns() {
		return this.getPatternSetA();
	}

	PatternList getSecondaryPatterns() {
		return this.getPatternSetB();
	}

	PatternList getTertiaryPatterns() {
		return this.getPatternSetC();
	}

	/**
	 * A set is tried only when the run count equals the length of its first pattern, so each set
	 * is treated as holding patterns of one length. For example, startPos 5 with 6 runs consults
	 * set B only if B's first pattern has 6 entries. Any other case writes 0 to chars[0] and
	 * returns false.
	 */
	boolean decodeRun(IntList runs, int startPos, char[] chars) {
		if (startPos == 0 && runs.size() == (this.patternSetA.itemAt(0)).pattern.size()) {
			return this.patternSetA.matchRun(runs, chars);
		}
		if (startPos == 5 && runs.size() == (this.patternSetB.itemAt(0)).pattern.size()) {
			return this.patternSetB.matchRun(runs, chars);
		}
		if (startPos == 1 && runs.size() == (this.patternSetC.itemAt(0)).pattern.size()) {
			return this.patternSetC.matchRun(runs, chars);
		}
		chars[0] = 0;
		return false;
	}

	/**
	 * Uses the same position codes as decodeRun. An unknown code writes null to runs[0] and
	 * returns false.
	 */
	boolean findRunsFor(char symbol, int startPos, IntList[] runs) {
		if (startPos == 0) {
			return this.patternSetA.findRunForChar(symbol, runs);
		}
		if (startPos == 5) {
			return this.patternSetB.findRunForChar(symbol, runs);
		}
		if (startPos == 1) {
			return this.patternSetC.findRunForChar(symbol, runs);
		}
		runs[0] = null;
		return false;
	}

	/**
	 * Returns -1 when no set knows the symbol, and otherwise the common run count across the sets
	 * that do. For example, lengths 6 in A and 6 in C give 6, while 6 in A and 9 in B throw,
	 * naming the read type from getTypeId.
	 */
	int getCharSymbolLength(char symbol) {
		// A fresh one-element array per lookup serves as the out-parameter, so a miss in one set
		// (null) cannot carry over another set's result.
		IntList[] intListArray = new IntList[]{null};
		this.findRunsFor(symbol, 0, intListArray);
		IntList intList = intListArray[0];
		intListArray = new IntList[]{null};
		this.findRunsFor(symbol, 5, intListArray);
		IntList intList2 = intListArray[0];
		intListArray = new IntList[]{null};
		this.findRunsFor(symbol, 1, intListArray);
		IntList intList3 = intListArray[0];
		IntListSet intListSet = new IntListSet();
		if (intList != null) {
			intListSet.addList(intList);
		}
		if (intList2 != null) {
			intListSet.addList(intList2);
		}
		if (intList3 != null) {
			intListSet.addList(intList3);
		}
		if (intListSet.size() == 0) {
			return -1;
		}
		if (intListSet.size() == 1) {
			return intListSet.listAt(0).size();
		}
		for (int i = 1; i < intListSet.size(); ++i) {
			if (intListSet.listAt(i).size() == intListSet.listAt(0).size()) continue;
			throw new BarCodeRecognitionException(StringFormatter.concat(new String[]{"GetCharSymbolLength - non-unique value for symbol length. Type: ", EnumRegistry.getName(BarCodeReadType.class, this.getTypeId())}));
		}
		return intListSet.listAt(0).size();
	}

	static class PatternEntry {
		public IntList pattern;
		public char symbol;

		public PatternEntry(IntList intList, char symbol) {
			this.pattern = intList.copy();
			this.symbol = symbol;
		}
	}

	static class PatternList
	extends ObjectList<PatternEntry> {
		/**
		 * A null or empty run list never matches. Otherwise this is a linear scan by content
		 * equality.
		 */
		boolean containsRun(IntList intList) {
			if (intList == null || intList.size() == 0) {
				return false;
			}
			for (PatternEntry patternEntry : this) {
				if (!patternEntry.pattern.contentEquals(intList)) continue;
				return true;
			}
			return false;
		}

		/**
		 * The first entry with equal content wins. On no match, 0 is written as the symbol.
		 */
		boolean matchRun(IntList intList, char[] cArray) {
			for (PatternEntry patternEntry : this) {
				if (!patternEntry.pattern.contentEquals(intList)) continue;
				cArray[0] = patternEntry.symbol;
				return true;
			}
			cArray[0] = 0;
			return false;
		}

		/**
		 * Returns the first entry's own pattern list for the symbol, or null when the symbol is
		 * absent.
		 */
		boolean findRunForChar(char symbol, IntList[] intListArray) {
			for (PatternEntry patternEntry : this) {
				if (patternEntry.symbol != symbol) continue;
				intListArray[0] = patternEntry.pattern;
				return true;
			}
			intListArray[0] = null;
			return false;
		}
	}

	/**
	 * 001's other name for a pattern set and its entries (PatternSet.PatternEntry).
	 */
	static class PatternSet
	extends PatternList {
		/**
		 * Adds nothing to the base entry and only forwards construction.
		 */
		static class PatternEntry
		extends CharacterSetDecoder.PatternEntry {
			public PatternEntry(IntList intList, char symbol) {
				super(intList, symbol);
			}
		}
	}
}
