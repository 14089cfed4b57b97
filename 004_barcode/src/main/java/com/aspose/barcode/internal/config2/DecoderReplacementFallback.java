/*
 * Decoder fallback that substitutes a fixed string for undecodable bytes. The constructor rejects
 * null and any string whose surrogates are not in high-low pairs, and each buffer it creates takes
 * the string from getReplacement. Instances with equal strings are equal and share the string's
 * hash.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public final class DecoderReplacementFallback extends DecoderOptions {
    public String replacement;

    public DecoderReplacementFallback() {
        // The default replacement is a single '?', so one char stands in for each undecodable
        // sequence.
        this("?");
    }

    public DecoderReplacementFallback(String replacement) {
        if (replacement == null)
            throw new ArgumentNullException("replacement");

        // hasSurrogate is true while a high surrogate waits for its low half. Every invalid case
        // breaks with it still true, so the single test after the loop catches all of them.
        boolean hasSurrogate = false;
        int i = 0;
        for (; i < replacement.length(); i++) {
            if (CharHelper.isSurrogateAt(replacement, i)) {
                if (CharHelper.isHighSurrogateAt(replacement, i)) {
                    if (hasSurrogate)
                        break;

                    hasSurrogate = true;
                } else {
                    // A low surrogate without a preceding high surrogate is invalid.
                    if (!hasSurrogate) {
                        hasSurrogate = true;
                        break;
                    }

                    hasSurrogate = false;
                }
            } else {
                if (hasSurrogate)
                    break;
            }
        }
        if (hasSurrogate)
            throw new ArgumentException(MessageFormatter.format("String contains invalid Unicode code points.", "replacement"));

        this.replacement = replacement;
    }

    public final String getReplacement() {
        return this.replacement;
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new ReplacementDecoderFallbackBuffer(this);
    }

    @Override
    public int getMaxCharCount() {
        // An empty replacement gives 0.
        return this.replacement.length();
    }

    @Override
    public boolean equals(Object obj) {
        DecoderReplacementFallback that = NumberUtil.tryCast(obj, DecoderReplacementFallback.class);
        if (that != null)
            return StringHelper.isEqual(replacement, that.replacement);

        return false;
    }

    @Override
    public int hashCode() {
        return replacement.hashCode();
    }
}
