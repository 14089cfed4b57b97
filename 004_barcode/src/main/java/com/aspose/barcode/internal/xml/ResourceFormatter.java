package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.blobs.XmlMessages;

/**
 * The XML runtime's message helper (blobs.XmlMessages: format fills {0}-style placeholders) under
 * the name the schema char converter uses.
 */
public final class ResourceFormatter extends XmlMessages {
    private ResourceFormatter() {
    }
}
