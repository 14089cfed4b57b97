/*
 * Contract for a GIF block that can write its own encoded bytes to an InputSource stream.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;

public interface Block extends GifBlock {
    void writeTo(InputSource stream) throws IOException;
}
