/*
 * Captures, for a starting PathNode, the node itself, its topmost ancestor and three flags. The
 * wrapped and resolved flags are computed once through DetectionResult at construction; the
 * getters only return the stored values.
 */
package com.aspose.barcode.internal.schema;

public class NodeChain {
    public PathNode root;
    public PathNode node;
    public boolean wrapped;
    public boolean strict;
    public boolean resolved;

    public NodeChain( final PathNode start, final boolean strict ) {
        this.strict = strict;
        this.wrapped = DetectionResult.isWrapped( start );
        this.root = this.node = start;
        // climb to the topmost ancestor
        while ( this.root.getParent() != null ) {
            // Every ancestor must be a PathNode, or the cast fails.
            this.root = (PathNode)this.root.getParent();
        }
        // Evaluated on node, which still holds the start node rather than the root.
        this.resolved = DetectionResult.isResolved( this.node );
    }

    public final PathNode getRoot() {
        return this.root;
    }

    public final PathNode getNode() {
        return this.node;
    }

    public final boolean isWrapped() {
        return this.wrapped;
    }

    public final boolean isStrict() {
        return this.strict;
    }

    public final boolean isResolved() {
        return this.resolved;
    }

}
