/*
 * A Resolver that reports itself disabled, with zero offset and length. wrap returns a
 * WrappedResolver when obj is a Resolver and a new NullResolver otherwise, so it never returns
 * null.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.math.NumberUtil;

public class NullResolver implements Resolver {

    public static NullResolver wrap(Object obj) {
        Resolver ext;
        if ((ext = NumberUtil.<Resolver>tryCast(obj, Resolver.class)) != null)
            return new WrappedResolver(ext);
        else
            return new NullResolver();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getLength() {
        return 0;
    }
}
