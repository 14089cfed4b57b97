package com.aspose.barcode.component.barcodescanner;

/**
 * How the camera screen gets the image to recognize.
 */
public enum CameraMode {
    /**
     * A still frame is taken from the camera when the recognize button is pressed.
     */
    SNAPSHOT
}
