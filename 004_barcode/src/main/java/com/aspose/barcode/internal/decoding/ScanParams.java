package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.linear.ZebraBuilder;

/**
 * Limits for the bar and space run search of RowScanner; a subclass sets them for its symbology
 * and the recognition quality. Bars are narrow (1 module) or wide (3 modules) and spaces 2
 * modules; the ratios are taken against the first bar of a run, narrow for the even pass and
 * wide for the odd pass.
 */
public abstract class ScanParams extends ParamsBase {
	public ZebraBuilder template = null;

	public BarcodeCandidateFilters.FilterOptions segmentFilter = new BarcodeCandidateFilters.FilterOptions();

	/** Fewest and most bars in a run. */
	public int minLength;
	public int maxLength;

	/** Lowest score a candidate may have. */
	public float sizeRatio;

	/** Bar limit of the narrow/wide split, and the ratio the candidate filters use. */
	public float minRatio;

	/** Bar ratios to a narrow first bar (even pass). */
	public float narrowMin;
	public float narrowMax;

	/** Space ratios to a narrow first bar (even pass). */
	public float wideMin;
	public float wideMax;

	/** Bar ratios to a wide first bar (odd pass). */
	public float spaceMin;
	public float spaceMax;

	/** Space ratios to a wide first bar (odd pass). */
	public float spaceLow;
	public float spaceHigh;

	/** Largest ratio of the widest to the narrowest bar, and the least that splits bars into narrow and wide. */
	public float lowWideMax;
	public float lowWideMin;

	/** Largest ratio of the widest to the narrowest space. */
	public float lowNarrowMax;

	public ScanParams() {
	}

	public ScanParams(RecognitionParams options) {
		super(options);
	}

	public abstract ZebraBuilder getTemplate();
}
