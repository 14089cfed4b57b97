package com.aspose.barcode.internal.bytes;

/**
 * Byte array passthrough: returns the source byte[] unchanged.
 */
public class BytePassthrough {

    /**
     * Returns the given byte array as-is.
     */
    public static byte[] passThrough(byte[] data) {
		// The same array instance is returned, so writes through the result also change the
		// caller's array.
		return data;
    }
}
