/*
 * Stateless placeholder node: constructors ignore their arguments, passThrough returns its
 * argument unchanged, derive returns a fresh instance, and isEmpty always answers true.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.metadata2.ClassMarker;

@ClassMarker
public class NullNode {
    public NullNode() {
    }

    public NullNode(int flags) {
    }

    public NullNode(NullNode src) {
    }

    public Region passThrough(Region node) {
        return node;
    }

    public NullNode derive(NullNode src) {
        return new NullNode();
    }

    public boolean isEmpty() {
        return true;
    }
}
