package com.aspose.barcode.internal.base;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;
import com.aspose.barcode.internal.glscanner.BarcodeScannerController;
import com.aspose.barcode.internal.scanview.ScannerViewController;

public class ScannerFactory {

    /**
     * BUTTON_MODE gets its own scanner; every other scanning mode falls back to the controller.
     */
    public static BaseComponent createScanner(BarcodeScannerView view, CameraPreview permissionsProvider, PreviewSizeNotifier resultHandler) {
        switch (view.getBarcodeScannerSettings().getScanningMode()) {
            case BUTTON_MODE:
                return new ScannerViewController(view, permissionsProvider, resultHandler);
            default:
                return new BarcodeScannerController(view, permissionsProvider, resultHandler);
        }
    }

}
