package com.aspose.barcode.glbarcodecomponent;

/**
 * Listeners are registered through BarcodeScannerView and held by ScannerStateNotifier.
 */
public interface OnBarcodeScannerStateChangedListener {
    /**
     * Callback which will be called every time the state of barcode scanner is changed
     *
     * @param state state of the scanner
     */
    void onBarcodeScannerStateChanged(BarcodeScannerState state);
}
