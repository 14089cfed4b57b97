package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.blobs.IsmnDecoder;

/**
 * The XML runtime's message helper (blobs.IsmnDecoder: format fills {0}-style placeholders) under
 * the name the schema char converter uses.
 */
public final class ResourceFormatter extends IsmnDecoder {
    private ResourceFormatter() {
    }
}
