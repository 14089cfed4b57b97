/*
 * Chooses the RecognitionArea for a scanner view from its settings. A hidden recognition area
 * yields FullFrameArea. Otherwise the configured read type and scanning mode pick the first
 * candidate whose list for that mode contains the type, and an exception is thrown when none does.
 */
package com.aspose.barcode.internal.area;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.glbarcodecomponent.ScanningMode;

public class RecognitionAreaFactory {
    static public RecognitionArea create(BarcodeScannerView view) {
        if (!view.getBarcodeScannerSettings()
                .getBarcodeScannerViewSettings()
                .getRecognitionAreaSettings()
                .isRecognitionAreaVisible()) {
            return new FullFrameArea(view);
        }
        BaseDecodeType type = view.getBarcodeScannerSettings().getRecognitionSettings().getBarCodeReadType();
        ScanningMode mode = view.getBarcodeScannerSettings().getScanningMode();
        // Order matters because select returns the first match. A type listed by RandomOffsetArea
        // for the current mode is never handed to Pdf417ScannerConfig or TwoDScannerConfig.
        RecognitionArea[] list = {
                new RandomOffsetArea(view),
                new Pdf417ScannerConfig(view),
                new TwoDScannerConfig(view),
        };
        return select(list, type, mode);
    }

    // Returns the first area that supports the decode type in the given scanning mode.
    static public RecognitionArea select(RecognitionArea[] list, BaseDecodeType type, ScanningMode mode) {
        for (RecognitionArea area : list) {
            // A mode other than the two handled here throws on the first candidate. A type that no
            // candidate lists falls through to the IllegalArgumentException after the loop.
            switch (mode) {
                case REAL_TIME_MODE:
                    if (area.getRealTimeDecodeTypes().contains(type)) {
                        return area;
                    }
                    break;
                case BUTTON_MODE:
                    if (area.getButtonDecodeTypes().contains(type)) {
                        return area;
                    }
                    break;
                default:
                    throw new IllegalStateException("Not supported ScanningMode");
            }
        }
        throw new IllegalArgumentException("Now Barcode Recognition Component doesn't support " + ((SingleDecodeType) type).getTypeName() + " in " + mode);
    }
}
