/*
 * Bundles the tree position and naming data of one node change, the form in which changes reach
 * CompositeTask.scheduleChange and processChange. The constructor fills every field and the
 * getters only read them, although the fields are public and can still be reassigned.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.Token;

public class NodeChangeRecord extends Token {

    public int depth;

    public Node parent;

    public Node nextSibling;

    public Node refChild;

    public String prefix;

    public String namespaceUri;

    /**
     * The arguments are assigned in a different order from their listing, but each one lands in
     * its same-named field.
     */
    public NodeChangeRecord(Node parent, Node nextSibling, Node refChild, String prefix, String namespaceUri, int depth) {
        this.parent = parent;
        this.nextSibling = nextSibling;
        this.refChild = refChild;
        this.depth = depth;
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
    }

    public final int getDepth() {
        return depth;
    }

    public final Node getParent() {
        return parent;
    }

    public final Node getNextSibling() {
        return nextSibling;
    }

    public final Node getRefChild() {
        return refChild;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getNamespaceUri() {
        return namespaceUri;
    }

}
