/*
 * Disposable colour used as the brush in DrawingContext fill and text calls.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.core.Disposable;

public interface PenColor extends Disposable {
    int getColor();
}
