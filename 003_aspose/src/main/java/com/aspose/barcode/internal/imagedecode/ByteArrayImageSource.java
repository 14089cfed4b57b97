/*
 * Hands an in-memory byte array to the decoder as an image source, returning that same array, not
 * a copy, with its length and status 0.
 */
package com.aspose.barcode.internal.imagedecode;

import com.aspose.barcode.internal.decoding.ImageSource;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ReadResult;

class ByteArrayImageSource implements ImageSource {
    private final byte[] data;

    public ByteArrayImageSource(byte[] data) {
        this.data = data;
    }

    @Override
    public ReadResult read() {
        ReadResult result = new ReadResult();

        // A null array fails on data.length and comes back as status 2 with the exception text
        // instead of data.
        try {
            result.length = data.length;
            result.data = data;
            result.status = 0;
        }
        catch (RuntimeException ex) {
            result.errorMessage = ex.toString();
            result.status = 2;
        }

        return result;
    }
}
