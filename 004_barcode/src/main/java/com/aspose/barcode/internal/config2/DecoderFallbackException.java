package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Thrown when bytes cannot be decoded. It keeps the offending bytes and their position.
 */
@Annotation2
public final class DecoderFallbackException extends ArgumentException {
    public byte[] bytesUnknown;
    public int index;

    public DecoderFallbackException(String message, byte[] bytesUnknown, int index) {
        super(message);
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    /**
     * Gets the input bytes that cannot be decoded.
     *
     * @return the bytesUnknown
     */
    public final byte[] getBytesUnknown() {
        // Returns the stored array itself, so changes made by the caller are visible here.
        return this.bytesUnknown;
    }

    /**
     * Gets the index position of the input byte that cannot be decoded.
     *
     * @return the index
     */
    public final int getIndex() {
        return this.index;
    }

}
