package com.aspose.barcode.internal.events2;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerSettings;

/**
 * Internal helper class for accessing {@link PerformanceProfile} from {@code BarcodeScannerSettings}.
 * <p>
 * The {@code PerformanceProfile} contains device-specific settings such as resolution scaling,
 * quality scaling, and sampling scale, chosen by the device performance level.
 */
public class ScannerProfileHelper {

    /**
     * Retrieves the {@link PerformanceProfile} associated with the given {@link BarcodeScannerSettings}.
     *
     * @param settings The {@code BarcodeScannerSettings} instance to extract the performance profile from.
     * @return The associated {@link PerformanceProfile}.
     */
    public static PerformanceProfile getPerformanceProfile(BarcodeScannerSettings settings) {
        // Returns whatever the settings object holds; a null settings argument throws a
        // NullPointerException.
        return settings.getCameraConfig();
    }
}
