package com.aspose.barcode.internal.events2;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

/**
 * Callback receiving a {@code BarcodeScannerView}.
 */
public interface ViewCallback {
    /**
     * @param view the {@code BarcodeScannerView}.
     */
    void onViewAttached(BarcodeScannerView view);
}
