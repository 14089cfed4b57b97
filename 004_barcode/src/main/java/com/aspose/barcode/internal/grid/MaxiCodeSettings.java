/*
 * Holds the fixed matching parameters for the MaxiCode bull's-eye: one pattern entry wrapped in a
 * ZebraPatternSet tagged with the MaxiCode decode type, plus constant ratio, offset and
 * minimum-count values.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Pattern settings used to match the MaxiCode bull's-eye.
 */
public class MaxiCodeSettings {
    /**
     * Shared instance read by every MaxiCodeScanStrategy. Its fields are public and mutable, so
     * changing them affects all scans.
     */
    public static final MaxiCodeSettings DEFAULT = new MaxiCodeSettings();

    public SingleDecodeType decodeType = DecodeType.NONE;
    public ZebraPatternSet template;

    public MaxiCodeSettings() {
        // Must be assigned before the template is built, because ZebraPatternSet receives this
        // decode type.
        decodeType = DecodeType.MAXI_CODE;
        ObjectList<ChecksumBytes> patterns = new ObjectList<>();
        patterns.add(new ChecksumBytes(new byte[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }, 1));
        template = new ZebraPatternSet(patterns, decodeType);
    }

    public float getMaxRatio() {
        return 0.7f;
    }

    public float getMinRatio() {
        return 0.5f;
    }

    public float getOffset() {
        return 0.0f;
    }

    public int getMinCount() {
        return 2;
    }
}
