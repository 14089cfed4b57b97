/*
 * Left and right column counts that locateBounds grows outward from a box.
 */
package com.aspose.barcoderecognition;

class ScanExtent {
    public int left = 0, right = 0;
}
