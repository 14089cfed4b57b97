package com.aspose.barcode.internal.events2;

import com.aspose.barcode.glbarcodecomponent.RecognitionAreaSettings;
import com.aspose.barcode.internal.area.RecognitionArea;

/**
 * Internal helper class for accessing {@link RecognitionArea} from {@link RecognitionAreaSettings}.
 */
public class AreaSettingsHelper {

    /**
     * Retrieves the {@link RecognitionArea} associated with the given {@link RecognitionAreaSettings}.
     *
     * @param settings The {@code RecognitionAreaSettings} instance to extract the area data from.
     * @return The associated {@link RecognitionArea}.
     */
    public static RecognitionArea getAreaData(RecognitionAreaSettings settings) {
        // A null settings argument throws a NullPointerException.
        return settings.getOverlayRenderer();
    }
}
