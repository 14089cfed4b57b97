package com.aspose.barcode.internal.events2;

import android.util.Size;

/**
 * Supplies a size.
 */
public interface SizeProvider {
    /**
     * May return null if no size is known yet.
     */
    Size getSize();
}
