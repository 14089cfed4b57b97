/*
 * Extends Barcode with a value check and access to a NodeMatcher filter.
 */
package com.aspose.barcode.internal.blobs;

public interface XPathNodeSource extends Barcode
{
    boolean hasValue();

    NodeMatcher getFilter();
}
