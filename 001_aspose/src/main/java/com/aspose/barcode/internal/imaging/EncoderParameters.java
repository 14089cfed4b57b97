package com.aspose.barcode.internal.imaging;

/**
 * The parameters handed to an encoder when an image is saved.
 */
public final class EncoderParameters {
    private final EncoderParameter[] params;

    public EncoderParameters(EncoderParameter[] params) {
        this.params = params;
    }

    public EncoderParameter[] getParams() {
        return params;
    }
}
