package com.aspose.barcode.internal.config2;

/**
 * Decoder fallback that throws DecoderFallbackException on any byte sequence the code page cannot
 * decode, instead of substituting chars.
 */
public final class DecoderExceptionFallback extends DecoderOptions {
    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new ExceptionDecoderFallbackBuffer();
    }

    @Override
    public int getMaxCharCount() {
        return 0;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof DecoderExceptionFallback;
    }

    @Override
    public int hashCode() {
        return 879;
    }
}
