/*
 * Holds the MaxiCode matching configuration: a pattern table with one codeword, plus fixed ratios
 * and a step count read by LinearSampler. One shared DEFAULT instance is built once and used by
 * every sampler.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.Codeword;
import com.aspose.barcode.internal.decoder.PatternTable;

public class ScanConfig {

    /**
     * Set to NONE here but overwritten with MAXI_CODE in the constructor.
     */
    public SingleDecodeType decodeType = DecodeType.NONE;
    public PatternTable decodeTable;

    public static final ScanConfig DEFAULT = new ScanConfig();

    public float getSizeRatio() {
        return 0.7f;
    }

    public float getCenterRatio() {
        return 0.5f;
    }

    public float getOffset() {
        return 0f;
    }

    public int getStepCount() {
        return 2;
    }

    public ScanConfig() {
        decodeType = DecodeType.MAXI_CODE;
        ElementList codewords = new ElementList();
        // The table's single pattern is nine equal widths with value 1.
        codewords.add(new Codeword(new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1}, 1));
        decodeTable = new PatternTable(codewords,
                decodeType);
    }

}
