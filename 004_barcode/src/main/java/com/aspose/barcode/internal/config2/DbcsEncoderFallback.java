/*
 * Encoder fallback settings bound to one codec. Each DbcsEncoderFallbackBuffer it creates fills
 * the shared chars table from the codec's encode table on first use. Equality compares the codecs'
 * code page numbers, which also serve as the hash.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.math.NumberUtil;

public class DbcsEncoderFallback extends CharsetSettings {
    public CharsetCodec codePage;

    public DbcsEncoderFallback(CharsetCodec codePage) {
        this.codePage = codePage;
    }

    /**
     * Stays null until the first buffer loads it; every later buffer reuses the same array.
     */
    public char[] chars = null;

    @Override
    public EncoderFallbackBuffer createBuffer() {
        return new DbcsEncoderFallbackBuffer(this);
    }

    @Override
    public int getMaxCharCount() {
        // A single unknown char is replaced by one char.
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        DbcsEncoderFallback that = NumberUtil.tryCast(obj, DbcsEncoderFallback.class);
        if (that != null)
            return codePage.getCodePage() == that.codePage.getCodePage();

        return false;
    }

    @Override
    public int hashCode() {
        return codePage.getCodePage();
    }
}
