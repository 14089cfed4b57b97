/*
 * Declares one drawing callback that takes graphics, a byte source and an untyped object.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.io2.ByteArraySource;

interface ElementDrawer {
    void draw(Graphics graphics, ByteArraySource byteArraySource, Object object);
}
