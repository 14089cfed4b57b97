/*
 * Bundles the quality settings, barcode settings and decode type used for one scan. The copy
 * constructor and the SymbolDetector constructor build new QualitySettings and BarcodeSettings
 * objects from their sources, while the decode type is taken as the same reference.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.codetables.SymbolDetector;

public class ScanSettings {
    public QualitySettings quality;
    public BarcodeSettings barcode;
    public BaseDecodeType decodeType;

    /**
     * Starts with default-constructed settings and DecodeType.NONE.
     */
    public ScanSettings() {
        this.quality = new QualitySettings();
        this.barcode = new BarcodeSettings();
        this.decodeType = DecodeType.NONE;
    }

    public ScanSettings(ScanSettings from) {
        this.quality = new QualitySettings(from.quality);
        this.barcode = new BarcodeSettings(from.barcode);
        this.decodeType = from.decodeType;
    }

    public ScanSettings(SymbolDetector sd) {
        this.quality = new QualitySettings(sd.getQualitySettings());
        this.barcode = new BarcodeSettings(sd.barcodeSettings);
        this.decodeType = sd.getReadType();
    }
}
