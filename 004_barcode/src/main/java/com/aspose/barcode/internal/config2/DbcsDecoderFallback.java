/*
 * Decoder fallback bound to one codec that hands out DbcsDecoderFallbackBuffer instances. Those
 * buffers fill the shared chars table from the codec on first use and use defaultChar when a
 * lookup fails. Two instances are equal when their codecs report the same code page, and that
 * number is also the hash.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.math.NumberUtil;

public final class DbcsDecoderFallback extends DecoderOptions {
    public CharsetCodec codePage;

    public DbcsDecoderFallback(CharsetCodec codePage) {
        this.codePage = codePage;
    }

    /**
     * Null until the first buffer is built; after that, every buffer of this fallback reads the
     * same table.
     */
    public char[] chars = null;
    public char defaultChar = '?';

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new DbcsDecoderFallbackBuffer(this);
    }

    @Override
    public int getMaxCharCount() {
        // Each undecodable sequence is replaced by exactly one char.
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        DbcsDecoderFallback that = NumberUtil.tryCast(obj, DbcsDecoderFallback.class);
        if (that != null)
            return codePage.getCodePage() == that.codePage.getCodePage();

        return false;
    }

    @Override
    public int hashCode() {
        return codePage.getCodePage();
    }
}
