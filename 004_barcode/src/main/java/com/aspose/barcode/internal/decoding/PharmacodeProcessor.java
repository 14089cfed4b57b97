/*
 * Holds Pharmacode scan limits. The parameterised constructor picks deviation, size ratio, range
 * and gap ratio by barcode quality, with HIGH and NORMAL stricter than the rest, then derives each
 * bar and space limit as a weight times one plus or minus the deviation.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;

// Scan parameters for Pharmacode.

public class PharmacodeProcessor extends ScanParams {
	public static final float NARROW_WEIGHT = 1.0f;
	public static final float WIDE_WEIGHT = 3.0f;
	public static final float MEDIUM_WEIGHT = 2.0f;

	public int startWidth;
	public int endWidth;
	public float gapRatio;

	public PharmacodeProcessor() {
		this.decodeType = DecodeType.PHARMACODE;
	}

	public PharmacodeProcessor(RecognitionParams parameters) {
		super(parameters);
		this.decodeType = DecodeType.PHARMACODE;

		// With null parameters, this constructor sets no width limits, lengths or gap ratio.
		if (parameters == null) {
			return;
		}

		float deviation;
		float range;
		switch (parameters.barcodeQuality) {
		case HIGH:
		case NORMAL:
			deviation = 0.35f;
			sizeRatio = 0.83f;
			range = 0.5f;
			gapRatio = 6.2f;
			break;
		default:
			deviation = 0.45f;
			sizeRatio = 0.80f;
			range = 0.6f;
			gapRatio = 5.0f;
			break;
		}

		startWidth = 8;
		endWidth = 0;

		minLength = 4;
		maxLength = 16;
		minRatio = 0.35f;
		maxRatio = 4.1f;

		// For HIGH quality, deviation 0.35 gives narrowMin 0.65 and narrowMax 1.35 × 3 = 4.05.
		narrowMin = (1.0f - deviation) * NARROW_WEIGHT;
		narrowMax = (1.0f + deviation) * WIDE_WEIGHT;
		wideMin = (1.0f - deviation) * MEDIUM_WEIGHT;
		wideMax = (1.0f + deviation) * MEDIUM_WEIGHT;
		spaceMin = (1.0f - deviation) * (1.0f / 3.0f);
		spaceMax = (1.0f + deviation) * 1.0f;
		spaceLow = (1.0f - deviation) * (2.0f / 3.0f);
		spaceHigh = (1.0f + deviation) * (2.0f / 3.0f);

		// For HIGH quality, range 0.5 gives lowWideMin 1.5, lowWideMax 4.5 and lowNarrowMax 1.5.
		lowWideMin = WIDE_WEIGHT * (1.0f - range);
		lowWideMax = WIDE_WEIGHT * (1.0f + range);
		lowNarrowMax = NARROW_WEIGHT * (1.0f + range);
	}

	public static final PharmacodeProcessor INSTANCE = new PharmacodeProcessor();

	@Override
	public ZebraBuilder getTemplate() {
		// The template comes from the shared no-argument INSTANCE, not from this object.
		return INSTANCE.template;
	}
}
