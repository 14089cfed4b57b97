package com.aspose.barcode.internal.events2;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.glbarcodecomponent.RecognitionSettings;

/**
 * Helper class for accessing the {@link BarCodeReader} from a {@link RecognitionSettings} instance.
 */
public class ReaderHelper {

    /**
     * A null settings argument throws a NullPointerException.
     */
    public static BarCodeReader getReader(RecognitionSettings settings) {
        return settings.getBarCodeReader();
    }
}
