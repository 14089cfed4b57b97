package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

/**
 * An area of the image where the locator expects a barcode: its bounds, the bar direction in
 * radians, the typical bar size in pixels and whether it looks like a plain linear (stripe) code.
 * BarcodeDetector's blocks also carry the downscale factor they were found at.
 */
class CandidateRegion
{
    Rectangle bounds = new Rectangle();
    double angle;
    int size;
    boolean linear;
    int scale;
}
