/*
 * Static helpers that create a default BarcodeSettings or build a new one from an existing
 * instance.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.BarcodeSettings;

public class BarcodeSettingsFactory {
    public static BarcodeSettings createSettings() {
        return new BarcodeSettings();
    }
    
    public static BarcodeSettings copySettings(BarcodeSettings src) {
        return new BarcodeSettings(src);
    }
}
