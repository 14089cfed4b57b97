/*
 * Copies src into dst by calling dst.copyFrom(src), so dst is the object that changes.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.QualitySettings;

public class QualitySettingsCopier {
    public static void copyQualitySettings(QualitySettings src, QualitySettings dst) {
        dst.copyFrom(src);
    }
}
