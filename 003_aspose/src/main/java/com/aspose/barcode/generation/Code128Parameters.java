/*
 * Holds the Code 128 encode mode, which starts at AUTO, with a text form and a hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;

public class Code128Parameters {
    private Code128EncodeMode code128EncodeMode;

    Code128Parameters() {
        setCode128EncodeMode(Code128EncodeMode.AUTO);
    }

    public Code128EncodeMode getCode128EncodeMode() {
        return code128EncodeMode;
    }

    public void setCode128EncodeMode(Code128EncodeMode value) {
        code128EncodeMode = value;
    }

    @Override
    public String toString() {
        return StringUtils.format("{0}",
                new Object[]{Iterators.box(getCode128EncodeMode())});
    }

    /**
     * A single seed-times-constant step plus the mode's hash. The mode must be non-null, so after
     * setCode128EncodeMode(null) this call throws.
     */
    int computeHashCode() {
        return 144802367 * -1121134303 + getCode128EncodeMode().hashCode();
    }
}
