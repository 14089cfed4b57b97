/*
 * Holds the pattern-matching settings that ScanResultFilter hands to PatternMatcher.matchAt. These
 * are a pattern set built from one ChecksumBytes entry, a run count of 2, and a threshold and
 * tolerance chosen from the barcode quality mode.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;

import java.util.Collections;

public class DecodeParams {
    public SingleDecodeType decodeType = DecodeType.NONE;
    /**
     * ScanResultFilter reads this pattern's matrix height for its minimum hit length, and its
     * patternLength to find the run that sets each hit's center.
     */
    public ZebraPatternSet pattern = new ZebraPatternSet(
        Collections.<ChecksumBytes>singletonList(
            new ChecksumBytes(new byte[]{1, 1, 1, 1, 1, 1, 1}, 1)),
        DecodeType.AZTEC
    );
    public float threshold;
    public float tolerance;
    public float offset;

    public DecodeParams(BarcodeQualityMode src)
    {
        threshold = 0.8f;
        tolerance = 0.5f;
        offset = 0.0f;

        // Every branch, including default, sets both values, so the 0.8 and 0.5 assigned above are
        // replaced for every mode and only offset keeps its initial value.
        switch (src)
        {
            case LOW:
                threshold = 0.75f;
                tolerance = 0.65f;
                break;
            case HIGH:
                threshold = 0.5f;
                tolerance = 0.77f;
                break;
            default:
                threshold = 0.5f;
                tolerance = 0.7f;
                break;
        }
    }
    /**
     * ScanResultFilter passes this count to PatternMatcher.matchAt with every match attempt.
     */
    public int getRunCount() {
        return 2;
    }
}
