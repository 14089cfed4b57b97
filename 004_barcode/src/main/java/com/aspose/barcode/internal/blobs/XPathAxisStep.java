/*
 * Base for XPath iterators that walk the descendants of a start node in document order on a cloned
 * Pattern2 navigator, stopping at each element node of type 1 for which the subclass's matches
 * returns true. depth counts levels below the start and position counts matches found; the copy
 * constructor clones the navigator and carries both counters over.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.xpath.XPathIterator;
import com.aspose.barcode.internal.xpath.XPathNavigator;

public abstract class XPathAxisStep extends XPathIterator
{
    public Pattern2 navigator;
    public int depth;
    public int position;

    public XPathAxisStep(Pattern2 navigator) {
        this.navigator = (Pattern2) navigator.cloneNavigator();
        this.depth = 0;
        this.position = 0;
    }

    public XPathAxisStep(XPathAxisStep it) {
        this.navigator = (Pattern2) it.navigator.cloneNavigator();
        this.depth = it.depth;
        this.position = it.position;
    }

    public abstract boolean matches(Node node);

    @Override
    public XPathNavigator getCurrent() {
        return this.navigator;
    }

    @Override
    public int getCurrentPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean moveNext() {
        Node node;
        // Descends to a first child when there is one; otherwise climbs to the nearest level that
        // has a next sibling. The walk ends when depth returns to 0, so the start node's own
        // siblings are never visited, and a start node with no children yields nothing.
        while (true) {
            if (this.navigator.moveToFirstChild()) {
                this.depth++;
            }
            else {
                if (this.depth == 0) {
                    return false;
                }
                while (!this.navigator.moveToNext()) {
                    --this.depth;
                    if (this.depth == 0) {
                        return false;
                    }
                    if (!this.navigator.moveToParent()) {
                        return false;
                    }
                }
            }
            node = (Node) this.navigator.getUnderlyingObject();
            if (node.getNodeType() == 1 && this.matches(node)) {
                break;
            }
        }
        ++this.position;
        return true;
    }
}
