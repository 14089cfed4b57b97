/*
 * Holds the matching settings that CandidateFilter passes to PatternMatcher.matchAt: one static
 * pattern shared by every instance, plus ratio limits picked from the quality mode and a passCount
 * of 1.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;

import java.util.Collections;

public class DecodeConfig {
	public static ZebraPatternSet defaultPattern = new ZebraPatternSet(Collections.singletonList(new ChecksumBytes(new byte[] {1, 1, 3, 1, 1}, 1)), DecodeType.QR);

    public SingleDecodeType decodeType = DecodeType.QR;

	public DecodeConfig( BarcodeQualityMode qualityMode ){
		this.minRatio = 0.65f;
		this.maxRatio = 0.75f;
		this.offset = 0;
		this.passCount = 1;
		// Each quality mode sets its own minRatio and maxRatio; a null qualityMode throws
		// NullPointerException at this switch.
		switch(qualityMode){
			case LOW:
				minRatio = 0.82f;
				maxRatio = 0.65f;
				break;
			case HIGH:
				minRatio = 0.67f;
				maxRatio = 0.73f;
				break;
			default:
				minRatio = 0.72f;
				maxRatio = 0.7f;
				break;
		}
	}
	public float minRatio;
	public float maxRatio;
	public float offset;
	public int passCount;
}
