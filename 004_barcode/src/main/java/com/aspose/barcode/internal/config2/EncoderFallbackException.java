package com.aspose.barcode.internal.config2;

/**
 * Thrown by the exception fallback when a character cannot be encoded; it keeps the character (or
 * surrogate pair) and its index.
 */
public final class EncoderFallbackException extends EncodingException {
    public char charUnknown;
    public char charUnknownHigh;
    public char charUnknownLow;
    public int index;

    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }
}
