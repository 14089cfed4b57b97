package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

/**
 * Settings of a reader run by DecoderStrategy (Code 39, Codabar, Code 11, Patch Code): a subclass
 * sets them for its symbology and the recognition quality, and supplies the pattern tables.
 */
public abstract class BaseReader extends ParamsBase {
	/** Row step of the first candidate search. */
	public int startRow = 1;

	/** Row step when lines are grown from a candidate. */
	public int rowStepSize = 1;

	/** Lowest match score of a pattern in a row. */
	public float threshold;

	/** Narrowest and widest module widths, relative to the pattern's module. */
	public float lowRatio;
	public float highRatio;

	/** Extra passes of the inverted pattern search. */
	public int passes;

	/** Extra passes when a line is grown a second time; 0 turns the second growth off. */
	public int extraPassLimit;

	/** Quality limit of the candidate ratio and extent filters. */
	public float ratio;

	/** Quiet zone scan limits, in line heights. */
	public int lineMin;
	public int lineMax;

	/** Lowest confidence of a grown candidate. */
	public float minConfidence;

	/** Largest scale of a candidate to the image. */
	public float scaleFactor;

	/** Step between grown lines, in line heights. */
	public float moduleWidth = 6;

	/** Wide symbols search both sides (3) instead of one (2). */
	public boolean wide;

	/** Strict matching and splitting of the row search. */
	public boolean strictMatch;
	public boolean allowSplit;

	/** Drops codes inside the start and stop ranges before decoding. */
	public boolean trimIndices;

	/** Allows decoding from a partial match list. */
	public boolean allowPartial;

	/** Allows decoding when codes of the start and stop ranges stand inside the symbol. */
	public boolean allowFallback;

	/** Value added to the index array of a partial match. */
	public int indexLimit;

	public BaseReader() {
	}

	public BaseReader(RecognitionParams options) {
		super(options);
	}

	/** Patterns of the first candidate search (start and stop characters). */
	public abstract ZebraBuilder getBuilder();

	/** Patterns of all characters, used when lines are grown. */
	public abstract ZebraBuilder createBuilder();

	/** Codes a symbol may start with. */
	public abstract Dictionary<Integer, Integer> getMinRange();

	/** Codes a symbol may end with. */
	public abstract Dictionary<Integer, Integer> getMaxRange();
}
