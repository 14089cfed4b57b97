/*
 * Copies scan settings with the ScanSettings copy constructor and returns the result after
 * CompositeTypeExpander.expandComposite has processed it.
 */
package com.aspose.barcode.internal.rotation;

import com.aspose.barcode.internal.composite.CompositeTypeExpander;
import com.aspose.barcode.internal.recognition3.ScanSettings;

public class ObjectCopier {
    public static ScanSettings copy(ScanSettings source) {
        return CompositeTypeExpander.expandComposite(new ScanSettings(source));
    }
}
