package com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.barcode.internal.bitmap.Size;

/**
 * The integer size under the name the image decoders use; see {@link Size}.
 */
public class IntSize extends Size {
    public IntSize(int width, int height) {
        super(width, height);
    }
}
