/*
 * Static helpers that create a default AustraliaPostSettings or build a new one from an existing
 * instance through its constructor.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.AustraliaPostSettings;

public class AustraliaPostSettingsFactory {
    public static AustraliaPostSettings createSettings() {
        return new AustraliaPostSettings();
    }
    
    public static AustraliaPostSettings copySettings(AustraliaPostSettings src) {
        return new AustraliaPostSettings(src);
    }
}
