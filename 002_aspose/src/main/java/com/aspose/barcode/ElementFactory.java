/*
 * Declares one factory method that returns a Graphics for a layout and a byte source.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.io2.ByteArraySource;

interface ElementFactory {
    Graphics createElement(BarCodeLayout barcodeLayout, ByteArraySource byteArraySource);
}
