/*
 * Sets up pattern tables and per-quality tuning for reading Interleaved 2 of 5 symbols.
 * buildPatterns interleaves ten five-element digit width patterns into 100 digit-pair patterns.
 * The no-argument constructor turns these into start, stop, symbol and per-pair row tables, each
 * grouped by length for the INTERLEAVED_2_OF_5 decode type. The static defaultInstance is built
 * once when the class loads, and the getters and getRowTable read their tables from it, so readers
 * made with RecognitionParams carry only tuning values.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class Interleaved2Of5Reader extends PatternSymbology
{
	/**
	 * Built once by the static block below; every table getter and getRowTable reads from this
	 * shared instance, whichever reader they are called on.
	 */
	public static final Interleaved2Of5Reader defaultInstance;

	static {
		defaultInstance = new Interleaved2Of5Reader();
	}

	/**
	 * Holds 100 tables, one per digit-pair index 0–99 in buildPatterns order; it stays null on
	 * readers built with RecognitionParams, since that constructor never fills it.
	 */
	public List<ZebraBuilder> rowTables = null;

	public Interleaved2Of5Reader() {

		// Set before any groupByLength call below, because each table is grouped by this decode
		// type.
		decodeType = DecodeType.INTERLEAVED_2_OF_5;

		List<ZebraSegment> patterns = buildPatterns();

		ZebraSegment quiet = new ZebraSegment(new int[]{1, 1, 1, 1}, 10000);
		ZebraSegment guard = new ZebraSegment(new int[]{3, 1, 1}, 20000);

		// Every pair pattern is combined with the quiet segment through
		// ParamsBase.prependSegments; these become the start-code table.
		java.util.List<ZebraSegment> quietRuns = ParamsBase.prependSegments(quiet, patterns);

		// One table per digit pair, each holding only that pair's pattern
		this.rowTables = new java.util.ArrayList<ZebraBuilder>();
		// The loop index i equals the pair's index (first digit times 10 plus second) because
		// buildPatterns emits pairs in that order, so getRowTable(47) finds the table for pair
		// 4,7.
		for (int i = 0; i < patterns.size(); i++) {
			java.util.List<ZebraSegment> group = new ArrayList<ZebraSegment>();
			group.add(patterns.get(i));

			ZebraBuilder table = new ZebraBuilder();
			table.addAll(ParamsBase.prependSegments(quiet, group));
			table.groupByLength(decodeType);
			this.rowTables.add(table);
		}

		// The guard appended to every pattern, plus the quiet/guard wrapping from
		// PatternSymbology.wrapSegments, together fill stopCodes.
		java.util.List<ZebraSegment> wideGuards = ParamsBase.appendSegments(guard, patterns);
		wideGuards.addAll(PatternSymbology.wrapSegments(quiet, guard, patterns, 30000));

		this.startCodes = new ZebraBuilder();
		this.startCodes.addAll(quietRuns);
		this.startCodes.groupByLength(decodeType);

		this.stopPattern = new ZebraBuilder();
		this.stopPattern.addAll(patterns);
		this.stopPattern.groupByLength(decodeType);

		this.stopCodes = new ZebraBuilder();
		this.stopCodes.addAll(wideGuards);
		this.stopCodes.groupByLength(decodeType);
	}

	public Interleaved2Of5Reader(RecognitionParams params) {
		super(params);
		decodeType = DecodeType.INTERLEAVED_2_OF_5;
		// With null params only the superclass defaults and the decode type apply, and none of the
		// tuning below is set.
		if (params == null) return;

		rightQuietZone = 12;
		moduleHeight = 6;
		moduleWidth = 6;
		checksumMode = 7;
		// LOW matches the default branch except for threshold 0.65 instead of 0.72 and left quiet
		// zone 4 instead of 5; HIGH narrows the ratio range to 1.7–7.0 and sets the gap and text
		// offset to 0.
		switch (params.barcodeQuality) {
		case LOW:
			barRatio = 0.72f;
			threshold = 0.65f;
			leftQuietZone = 4;
			gapWidth = 1;
			textOffset = 1;
			lineWidth = 0;
			minRatio = 1.5f;
			maxRatio = 8.0f;
			extraWidth = 3.3f;
			break;
		case HIGH:
			barRatio = 0.75f;
			threshold = 0.75f;
			leftQuietZone = 5;
			gapWidth = 0;
			textOffset = 0;
			lineWidth = 0;
			minRatio = 1.7f;
			maxRatio = 7.0f;
			extraWidth = 8.0f;
			break;
		default:
			barRatio = 0.72f;
			threshold = 0.72f;
			leftQuietZone = 5;
			gapWidth = 1;
			textOffset = 1;
			lineWidth = 0;
			minRatio = 1.5f;
			maxRatio = 8.0f;
			extraWidth = 3.3f;
			break;
		}
	}

	// Builds the 100 digit-pair patterns from the ten single-digit width patterns
	public static java.util.List<ZebraSegment> buildPatterns() {
		java.util.List<ZebraSegment> base = new java.util.ArrayList<ZebraSegment>();
		// Each digit has five widths, exactly two wide (3) and three narrow (1); the second
		// argument is the digit itself.
		base.add(new ZebraSegment(new byte[]{1, 1, 3, 3, 1}, 0));
		base.add(new ZebraSegment(new byte[]{3, 1, 1, 1, 3}, 1));
		base.add(new ZebraSegment(new byte[]{1, 3, 1, 1, 3}, 2));
		base.add(new ZebraSegment(new byte[]{3, 3, 1, 1, 1}, 3));
		base.add(new ZebraSegment(new byte[]{1, 1, 3, 1, 3}, 4));
		base.add(new ZebraSegment(new byte[]{3, 1, 3, 1, 1}, 5));
		base.add(new ZebraSegment(new byte[]{1, 3, 3, 1, 1}, 6));
		base.add(new ZebraSegment(new byte[]{1, 1, 1, 3, 3}, 7));
		base.add(new ZebraSegment(new byte[]{3, 1, 1, 3, 1}, 8));
		base.add(new ZebraSegment(new byte[]{1, 3, 1, 3, 1}, 9));

		java.util.List<ZebraSegment> pairs = new java.util.ArrayList<ZebraSegment>();
		// The outer loop is the first digit, so a pair lands at list position first*10+second,
		// which also equals its index.
		for (int first = 0; first < base.size(); first++) {
			for (int second = 0; second < base.size(); second++) {
				pairs.add(combinePatterns(base.get(first), base.get(second)));
			}
		}

		return pairs;
	}

	// Interleaves the element widths of two digits, first digit at even positions
	public static ZebraSegment combinePatterns(ZebraSegment a, ZebraSegment b) {
		// b must have at least as many widths as a; the result has twice a's length.
		byte[] merged = new byte[a.data.length * 2];

		for (int i = 0; i < a.data.length; i++) {
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					merged[i * 2 + j] = a.data[i];
				}
				else {
					merged[i * 2 + j] = b.data[i];
				}
			}
		}

		// Example: a is digit 4 {1,1,3,1,3} and b is digit 7 {1,1,1,3,3}, so merged is
		// {1,1,1,1,3,1,1,3,3,3} and index is 47; indices stay unique only while both lie in 0–9.
		int index = a.index * 10 + b.index;

		return new ZebraSegment(merged, index);
	}

	public static ZebraBuilder getRowTable(int index) {
		// The modulo wraps values of 100 and above back into 0–99 (147 gives table 47); index must
		// be non-negative, because Java's % keeps the sign and get would then throw.
		return defaultInstance.rowTables.get(index % 100);
	}

	/**
	 * Reads the shared defaultInstance, so readers made with RecognitionParams, whose own tables
	 * are never built, still get tables.
	 */
	@Override
	public ZebraBuilder getStopCodeMap() {
		return defaultInstance.startCodes;
	}

	@Override
	public ZebraBuilder getStartCodeMap() {
		return defaultInstance.stopCodes;
	}

	@Override
	public ZebraBuilder getSymbolPatterns() {
		return defaultInstance.stopPattern;
	}
}
