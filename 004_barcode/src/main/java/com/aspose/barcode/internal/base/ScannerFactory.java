/*
 * Picks the scanner component for a view from its scanning mode. BUTTON_MODE gets a
 * ScannerViewController, and any other mode gets a BarcodeScannerController, both built from the
 * same three arguments.
 */
package com.aspose.barcode.internal.base;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;
import com.aspose.barcode.internal.glscanner.BarcodeScannerController;
import com.aspose.barcode.internal.scanview.ScannerViewController;

public class ScannerFactory {

    public static BaseComponent createScanner(BarcodeScannerView view, CameraPreview cameraPreview, PreviewSizeNotifier previewSizeNotifier) {
        // Any mode not listed falls to the default branch. A null mode would make the enum switch
        // throw NullPointerException.
        switch (view.getBarcodeScannerSettings().getScanningMode()) {
            case BUTTON_MODE:
                return new ScannerViewController(view, cameraPreview, previewSizeNotifier);
            default:
                return new BarcodeScannerController(view, cameraPreview, previewSizeNotifier);
        }
    }

}
