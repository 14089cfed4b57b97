package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.crypto.BigIntegerUtil;

/**
 * Fills buffers with random bytes (ISO 10126 padding) from the shared secure random source.
 */
public final class RandomFiller {
    public void fill(byte[] data) {
        BigIntegerUtil.getRandom().nextBytes(data);
    }
}
