/*
 * A character-data node holding a text string; its name comes from the owner document, and it
 * serializes as nothing but its data. getInsertionParent finds the node under which a new sibling
 * is inserted, and splitText uses it to move the tail of the data into a new node placed after
 * this one. Setting the value also marks an owning attribute node as changed.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.InvalidStateException;

public class TextNode extends CharacterData {

    public TextNode(String data) {
        this(data, null);
    }

    public TextNode(String data, Document owner) {
        super(data, owner);
    }

    @Override
    public String getNodeName() {
        return getOwnerDocument().textName;
    }

    @Override
    public String getLocalName() {
        return getOwnerDocument().textName;
    }

    @Override
    public int getNodeType() {
        return 3;
    }

    @Override
    public Node getInsertionParent() {
        int type;
        // The parent itself is returned unless its type is 3, 4, 13 or 14, while type 9 yields
        // null. For those four types, the search climbs from the grandparent past every text node.
        if ((type = parent.getNodeType()) != 3 && type != 4) {
            if (type == 9)
                return null;
            if (type != 13 && type != 14)
                return parent;
        }
        // skip over enclosing text-like nodes
        Node ancestor;
        for (ancestor = parent.parent; ancestor.isTextNode(); ancestor = ancestor.parent) {
        }
        return ancestor;
    }

    @Override
    public Node cloneNode(boolean deep) {
        return getOwnerDocument().createTextNode(getData());
    }

    @Override
    public String getNodeValue() {
        return getData();
    }

    @Override
    public void setNodeValue(String value) {
        setData(value);
        final AttrNode attr;
        Node holder;
        // Only a type 2 parent that is an AttrNode gets its changed flag set, so editing text
        // inside an attribute marks that attribute as modified.
        if ((holder = parent) != null && holder.getNodeType() == 2
        && (attr = NumberUtil.<AttrNode>tryCast(holder, AttrNode.class)) != null)
            if (!attr.isChanged())
                attr.setChanged(true);
    }

    @Override
    public boolean isTextNode() {
        return true;
    }

    @Override
    public Node getParentTextNode() {
        if (parent.isTextNode())
            return parent;
        else
            return null;
    }

    public TextNode splitText(int offset) {
        final int count;
        final String s;
        TextNode p;
        Node n = getInsertionParent();
        // offset may equal the length: splitting "abc" at 3 keeps "abc" and inserts an empty text
        // node after it, while splitting at 1 keeps "a" and inserts "bc".
        if (offset <= (count = getLength())) {
            if (n != null) {
                s = substringData(offset, count - offset);
                deleteData(offset, count - offset);
                p = getOwnerDocument().createTextNode(s);
                n.insertAfter(p, this);
                return p;
            } else
                throw new InvalidStateException(IsmnDecoder.localize("The 'Text' node is not connected in the DOM live tree. No 'SplitText' operation could be performed."));
        } else
            throw new ArgumentOutOfRangeException("offset");
    }

    @Override
    public void writeTo(TreeWriter writer) {
        writer.writeString(getData());
    }

    @Override
    public void writeChildren(TreeWriter writer) {}

    @Override
    public int getKind() {
        return 4;
    }
}
