/*
 * Base for image filters that wrap another ImageFilter. It hands the settings and abort check to
 * ImageFilter and reports the wrapped filter's size as its own.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;

public abstract class DelegatingSource extends ImageFilter {

    public ImageFilter wrapped;

    public DelegatingSource(ImageFilter wrapped, ScanSettings o, AbortCheck cancel) {
        super(o, cancel);
        this.wrapped = wrapped;
    }

    @Override // com.aspose.barcode.internal.codetables.ImageFilter
    public int getSize() {
        return this.wrapped.getSize();
    }
}
