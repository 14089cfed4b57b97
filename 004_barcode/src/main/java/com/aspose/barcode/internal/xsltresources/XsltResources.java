package com.aspose.barcode.internal.xsltresources;

import com.aspose.barcode.internal.blobs.IsmnDecoder;

/**
 * The XSLT messages. Callers look a message up by its own text, so the text comes back as given
 * (see blobs.IsmnDecoder).
 */
public class XsltResources {
    protected XsltResources() {
    }

    public static String getString(String name) {
        return IsmnDecoder.getMessage(name);
    }
}
