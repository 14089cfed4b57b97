/*
 * A container node whose parent field holds its owner Document rather than a tree parent;
 * getOwnerDocument casts it back, and the constructor refuses a null owner. The node reports no
 * insertion parent, takes its name from the document's fragmentName, keeps its children in
 * nodeList, and serializes as nothing but its children, each written by its own writeTo. Children
 * are limited to a fixed set of type codes, and a type 17 child may appear only at the front.
 */
package com.aspose.barcode.internal.blobs;

import java.util.Iterator;

import com.aspose.barcode.internal.core.ArgumentException;

public class DocumentFragmentNode extends Node {

    public NodeList nodeList;

    /**
     * Storing the owner in parent is what lets getOwnerDocument, getNodeName, getLocalName and
     * cloneNode work, so this null check guards all of them.
     */
    public DocumentFragmentNode(Document owner) {
        if (owner != null)
            parent = owner;
        else
            throw new ArgumentException(IsmnDecoder.localize("Cannot create a node without an owner document."));
    }

    @Override
    public String getNodeName() {
        return getOwnerDocument().fragmentName;
    }

    @Override
    public String getLocalName() {
        return getOwnerDocument().fragmentName;
    }

    @Override
    public int getNodeType() {
        return 11;
    }

    @Override
    public Node getInsertionParent() {
        return null;
    }

    @Override
    public Document getOwnerDocument() {
        return (Document) parent;
    }

    @Override
    public String getNamespaceName() {
        return super.getNamespaceName();
    }

    @Override
    public void setTextContent(String value) {
        ensureWritable();
        new TextSetter().apply(this, value, 1);
    }

    @Override
    public Node cloneNode(boolean deep) {
        Document document;
        // Both clone kinds start from a new empty fragment of the same owner document; only a deep
        // clone copies the children into it.
        Node clone = (document = getOwnerDocument()).createDocumentFragment();

        if (deep)
            clone.cloneChildren(document, this, deep);
        return clone;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public NodeList getNodeList() {
        return nodeList;
    }

    @Override
    public void setNodeList(NodeList value) {
        nodeList = value;
    }

    @Override
    public boolean isAllowedChildType(int type) {
        Node n;
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 13:
            case 14:
                return true;
            case 17:
                // A type 17 child is refused when the first child already has that type.
                if ((n = getFirstChild()) != null && n.getNodeType() == 17)
                    return false;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isValidInsertion(Node newChild, Node refChild) {
        // A type 17 node may only be appended, with a null refChild, and only while nodeList is
        // still null; any non-null refChild refuses it. Other types are not restricted here.
        if (newChild.getNodeType() == 17) {
            if (refChild == null)
                return getNodeList() == null;
            else
                return false;
        } else
            return true;
    }

    @Override
    public boolean isValidPosition(Node newChild, Node refChild) {
        // Positioning a type 17 node is allowed only at the end (null refChild) or directly before
        // the current first child.
        if (newChild.getNodeType() == 17)
            return refChild == null || refChild == getFirstChild();
        else
            return true;
    }

    @Override
    public void writeTo(TreeWriter writer) {
        writeChildren(writer);
    }

    @Override
    public void writeChildren(TreeWriter writer) {
        Iterator it = iterator();
        while (it.hasNext())
            ((Node) it.next()).writeTo(writer);
    }

    @Override
    public int getKind() {
        return 0;
    }

}
