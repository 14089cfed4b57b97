/*
 * Holds forward and reverse scan configurations, each built from a single codeword and tagged with
 * the Han Xin decode type. ScanLineDetector reads the shared DEFAULT instance and its fixed factor
 * values.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoder.Codeword;
import com.aspose.barcode.internal.decoder.ScanConfig;

import java.util.ArrayList;
import java.util.List;

class ScanProfile {
    public ScanConfig forward;
    public ScanConfig reverse;

    public static final ScanProfile DEFAULT = new ScanProfile();

    /**
     * The NONE initializer is always replaced with HAN_XIN by the constructor.
     */
    public SingleDecodeType decodeType = DecodeType.NONE;

    public float factorMin() {
        return 0.7f;
    }

    public float factorMax() {
        return 0.8f;
    }

    public float offset() {
        return 0.0f;
    }

    public int heightFactor() {
        return 1;
    }

    public ScanProfile() {
        decodeType = DecodeType.HAN_XIN;
        List<Codeword> forward = new ArrayList<>();
        List<Codeword> reverse = new ArrayList<>();
        forward.add(new Codeword(new byte[] {1, 1, 1, 1, 3}, 1));
        // The reverse codeword lists the forward widths in the opposite order.
        reverse.add(new Codeword(new byte[] {3, 1, 1, 1, 1}, 2));

        this.forward = new ScanConfig(forward, decodeType);
        this.reverse = new ScanConfig(reverse, decodeType);
    }
}
