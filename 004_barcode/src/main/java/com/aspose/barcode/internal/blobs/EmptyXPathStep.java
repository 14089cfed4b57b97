/*
 * An XPath iterator that yields nothing: moveNext returns false at once, and position and count
 * stay 0. getCurrent still returns the navigator cloned at construction, so a caller keeps a
 * context node, and cloneIterator clones that navigator again.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.xpath.XPathIterator;
import com.aspose.barcode.internal.xpath.XPathNavigator;

public final class EmptyXPathStep extends XPathIterator
{
    public XPathNavigator node;

    public EmptyXPathStep(Pattern2 navigator) {
        this.node = navigator.cloneNavigator();
    }

    public EmptyXPathStep(EmptyXPathStep it) {
        this.node = it.node.cloneNavigator();
    }

    @Override
    public XPathIterator cloneIterator() {
        return new EmptyXPathStep(this);
    }

    @Override
    public boolean moveNext() {
        return false;
    }

    @Override
    public XPathNavigator getCurrent() {
        return this.node;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
