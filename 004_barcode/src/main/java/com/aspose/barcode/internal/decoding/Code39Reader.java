/*
 * Holds the Code 39 reader tuning values and the bar pattern tables. The no-argument constructor
 * builds the patterns, and it runs only for the static INSTANCE. The options constructor sets the
 * quality-dependent thresholds but builds no patterns. Every overridden getter reads from
 * INSTANCE, so readers made with options share its pattern sets, start map and stop map.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.List;

/**
 * Reader settings and bar patterns for Code 39.
 */
public class Code39Reader extends BaseReader {
	public int minWindow = 1;
	// lower limit passed to ParamsBase.expandSegments
	public static final int BASE_LIMIT = 1000;
	// upper limit passed to ParamsBase.expandSegments
	public static final int MAX_LIMIT = 10000000;
	public float narrowRatio = 0.75f;
	public float offsetRatio = -0.02f;
	public float widthTolerance = 0.09f;
	public float heightTolerance = 0.025f;
	/**
	 * This is the default count passed to ParamsBase.buildRange in computeRange.
	 */
	public int maxCandidates = 1000;

	/**
	 * Built from ParamsBase.expandSegments applied to the grouped segments of patterns, with the
	 * limits BASE_LIMIT and MAX_LIMIT.
	 */
	public ZebraBuilder extraPatterns = null;

	/** Start/stop pattern set, all-character set and start/stop code maps of the shared instance. */
	public ZebraBuilder altPatterns = null;
	/**
	 * Each entry in this set lists ten widths of 1 or 3, starting with 1.
	 */
	public ZebraBuilder patterns = null;
	public Dictionary<Integer, Integer> startMap = null;
	public Dictionary<Integer, Integer> stopMap = null;

	/** Symbology options the reader carries; the decoders do not read them here. */
	public boolean checksumEnabled;
	public boolean extendedMode;
	public boolean allowSpaces;
	public int startCode;
	public boolean allowFullAscii;

	public Code39Reader(RecognitionParams options) {
		super(options);
        // decodeType is set before the null check, so a null options object still gives a CODE_39
        // reader. That reader keeps the base values and leaves the symbology options unset.
        decodeType = DecodeType.CODE_39;
		if(options == null)
			return;

		checksumEnabled = true;

		extendedMode = false;

		moduleWidth = 6f;
		rowStepSize = 2;
		allowFallback = true;
		allowSpaces = true;
		startCode = '*';
		allowFullAscii = false;

		wide = true;
		lineMin = 10;
		// A quality value not listed here leaves the base settings untouched. LOW is the loosest
		// tier, with a threshold of 0.64 and two passes. HIGH is the strictest, with 0.76, no
		// extra passes and a scale factor of 9.
		switch (options.barcodeQuality)
		{
			case LOW:
				lineMax = 4;
				ratio = 0.65f;
				passes = 2;
				extraPassLimit = 3;
				threshold = 0.64f;
				minConfidence = 0.64f;
				lowRatio = 1.5f;
				highRatio = 8;
				scaleFactor = 3.3f;
				break;
			case NORMAL:
				lineMax = 4;
				ratio = 0.7f;
				passes = 1;
				extraPassLimit = 3;
				threshold = 0.7f;
				minConfidence = 0.7f;
				lowRatio = 1.7f;
				highRatio = 7;
				scaleFactor = 3.3f;
				break;
			case HIGH:
				lineMax = 5;
				ratio = 0.76f;
				passes = 1;
				extraPassLimit = 0;
				threshold = 0.76f;
				minConfidence = 0.76f;
				lowRatio = 1.7f;
				highRatio = 7;
				scaleFactor = 9;
				break;
		}
	}

	public Code39Reader()
	{
		this.decodeType = DecodeType.CODE_39;

		// set up the supported pattern list
		this.altPatterns = new ZebraBuilder();
		// The alternate '*' pattern has nine widths, unlike the ten-width '*' in the main set.
		this.altPatterns.addPattern(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}, '*');
		this.altPatterns.groupByLength(decodeType);


		this.patterns = new ZebraBuilder();

		// '*' is the start and stop character

		this.patterns.addPattern(new int[]{1, 1, 3, 1, 1, 3, 1, 3, 1, 1}, '*');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 3, 3, 1, 3, 1, 1}, '0');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 1, 3}, '1');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 1, 3}, '2');
		this.patterns.addPattern(new int[]{1, 3, 1, 3, 3, 1, 1, 1, 1, 1}, '3');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 1, 3}, '4');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 3, 3, 1, 1, 1, 1}, '5');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 3, 3, 1, 1, 1, 1}, '6');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 1, 3}, '7');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 3, 1, 1, 3, 1, 1}, '8');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 3, 1, 1, 3, 1, 1}, '9');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 1, 3}, 'A');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 1, 3}, 'B');
		this.patterns.addPattern(new int[]{1, 3, 1, 3, 1, 1, 3, 1, 1, 1}, 'C');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 1, 3}, 'D');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 3, 3, 1, 1, 1}, 'E');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 3, 3, 1, 1, 1}, 'F');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 1, 3}, 'G');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 1, 3, 3, 1, 1}, 'H');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 1, 3, 3, 1, 1}, 'I');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 3, 3, 3, 1, 1}, 'J');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 3, 3}, 'K');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 3, 3}, 'L');
		this.patterns.addPattern(new int[]{1, 3, 1, 3, 1, 1, 1, 1, 3, 1}, 'M');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 3, 3}, 'N');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 3, 1, 1, 3, 1}, 'O');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 3, 1, 1, 3, 1}, 'P');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 3, 3}, 'Q');
		this.patterns.addPattern(new int[]{1, 3, 1, 1, 1, 1, 1, 3, 3, 1}, 'R');
		this.patterns.addPattern(new int[]{1, 1, 1, 3, 1, 1, 1, 3, 3, 1}, 'S');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 1, 3, 1, 3, 3, 1}, 'T');
		this.patterns.addPattern(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 1, 3}, 'U');
		this.patterns.addPattern(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 1, 3}, 'V');
		this.patterns.addPattern(new int[]{1, 3, 3, 3, 1, 1, 1, 1, 1, 1}, 'W');
		this.patterns.addPattern(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 1, 3}, 'X');
		this.patterns.addPattern(new int[]{1, 3, 3, 1, 1, 3, 1, 1, 1, 1}, 'Y');
		this.patterns.addPattern(new int[]{1, 1, 3, 3, 1, 3, 1, 1, 1, 1}, 'Z');
		this.patterns.addPattern(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 1, 3}, '-');
		this.patterns.addPattern(new int[]{1, 3, 3, 1, 1, 1, 1, 3, 1, 1}, '.');
		this.patterns.addPattern(new int[]{1, 1, 3, 3, 1, 1, 1, 3, 1, 1}, ' ');
		this.patterns.addPattern(new int[]{1, 1, 3, 1, 3, 1, 3, 1, 1, 1}, '$');
		this.patterns.addPattern(new int[]{1, 1, 3, 1, 3, 1, 1, 1, 3, 1}, '/');
		this.patterns.addPattern(new int[]{1, 1, 3, 1, 1, 1, 3, 1, 3, 1}, '+');
		this.patterns.addPattern(new int[]{1, 1, 1, 1, 3, 1, 3, 1, 3, 1}, '%');

		// The segments read on the next line are taken after grouping, so grouping must come after
		// every addPattern call.
		this.patterns.groupByLength(decodeType);

		List segments = this.patterns.segments;

		// The same segment list is passed as both the first and the second argument.
		List extended = ParamsBase.expandSegments(segments, segments, BASE_LIMIT, MAX_LIMIT);

		// pattern set built from the expanded segment list
		this.extraPatterns = new ZebraBuilder();
		this.extraPatterns.addAll(extended);
		this.extraPatterns.groupByLength(decodeType);

		// The start map and the stop map are both built from the single character '*'.
		this.startMap = ParamsBase.toCodeMap(new int[]{ '*'});
		this.stopMap = ParamsBase.toCodeMap(new int[]{'*'});
	}

	public static final Code39Reader INSTANCE = new Code39Reader();


	/**
	 * The argument is not read; this always returns the shared alternate set.
	 */
	public static ZebraBuilder getPatternsFor(int value) {
		return INSTANCE.altPatterns;
	}

	/**
	 * This returns the full character set, while getBuilder returns only the alternate '*' set.
	 */
	@Override
	public ZebraBuilder createBuilder() { return INSTANCE.patterns; }

	@Override
	public ZebraBuilder getBuilder() {
		return INSTANCE.altPatterns;
	}

	@Override
	public Dictionary<Integer, Integer> getMinRange() {
		return INSTANCE.startMap;
	}

	@Override
	public Dictionary<Integer, Integer> getMaxRange() {
		return INSTANCE.stopMap;
	}

	public ZebraBuilder getExtraPatterns() {
		return INSTANCE.extraPatterns;
	}

	public int getUpperBound() {
		return MAX_LIMIT;
	}


	public float getLowerBound() {
		return 0;
	}

	public float getMaxRatio() {
		return 24;
	}

	/**
	 * The result is true once total_len reaches 10,000,000, the MAX_LIMIT value.
	 */
	public boolean exceedsUpperBound(int total_len) {
		return getUpperBound() <= total_len;
	}

	/**
	 * The int bound is widened to long for the comparison. At 10,000,000 or more, buildRange gets
	 * the value, this instance's maxCandidates (1000 by default) and the bound. Below the bound
	 * the method returns null.
	 */
	public Pair2<Integer, Integer> computeRange(long value) {
		if (getUpperBound() <= value) {
			return ParamsBase.buildRange(value, this.maxCandidates, getUpperBound());
		}
		return null;
	}

}
