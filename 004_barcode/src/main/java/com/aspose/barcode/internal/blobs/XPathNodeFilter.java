/*
 * Extends XPathNodeSource with three state queries: selected, reversed and done.
 */
package com.aspose.barcode.internal.blobs;

public interface XPathNodeFilter extends XPathNodeSource
{
    boolean isSelected();

    boolean isReversed();

    boolean isDone();
}
