/*
 * Holds the tolerances for matching the QR run pattern at each quality level, plus one pattern
 * shared by all instances.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoder.Codeword;
import com.aspose.barcode.internal.decoder.ScanConfig;

import java.util.Collections;

class QualityParams {

    public SingleDecodeType decodeType = DecodeType.QR;

    /**
     * This field is static and shared; it holds five runs with widths 1, 1, 3, 1, 1, the QR finder
     * ratio.
     */
    public static ScanConfig defaultPattern = new ScanConfig(Collections.singletonList(new Codeword(new byte[]{1, 1, 3, 1, 1}, 1)), DecodeType.QR);

    public float widthTolerance = 0.65f;
    public float heightTolerance = 0.75f;
    public float skew = 0.0f;

    public int stride = 1;

    /**
     * Every branch overwrites both tolerances, so the field initializers never survive; LOW is
     * loosest on width (0.82) but tightest on height (0.65).
     */
    public QualityParams(BarcodeQualityMode quality) {
        switch (quality) {
            case LOW:
                widthTolerance = 0.82f;
                heightTolerance = 0.65f;
                break;
            case HIGH:
                widthTolerance = 0.67f;
                heightTolerance = 0.73f;
                break;
            default:
                widthTolerance = 0.72f;
                heightTolerance = 0.70f;
                break;
        }
    }
}
