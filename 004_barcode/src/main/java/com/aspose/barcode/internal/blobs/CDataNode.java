/*
 * A character-data node whose name and local name both come from the owning document's
 * cdataSectionName; it is cloned through the document's createCDataSection and written with
 * NodeWriter.writeCData, and it reports itself as text to its neighbours.
 */
package com.aspose.barcode.internal.blobs;

public class CDataNode extends CharacterData
{
    public CDataNode(String strData, XmlDocument document) {
        super(strData, document);
    }

    @Override
    public String getName() {
        return this.getOwnerDocument().cdataSectionName;
    }

    @Override
    public String getLocalName() {
        return this.getOwnerDocument().cdataSectionName;
    }

    @Override
    public int getNodeType() {
        return 4;
    }

    @Override
    public Node getParentNode() {
        // A parent of type 9 is hidden by returning null, and a parent outside types 3, 4, 13 and
        // 14 is returned directly; for those four types the walk below starts at the grandparent.
        int type = this.parentNode.getNodeType();
        if (type == 9) {
            return null;
        }
        if (type != 3 && type != 4 && type != 13 && type != 14) {
            return this.parentNode;
        }
        // Skip over adjacent text-like ancestors.
        Node node;
        for (node = this.parentNode.parentNode; node.isText(); node = node.parentNode) {}
        return node;
    }

    /**
     * The deep flag is ignored; the copy carries only the data string.
     */
    @Override
    public Node cloneNode(boolean deep) {
        return this.getOwnerDocument().createCDataSection(this.getData());
    }

    @Override
    public void writeTo(NodeWriter w) {
        w.writeCData(this.getData());
    }

    @Override
    public void writeContentTo(NodeWriter w) {
    }

    @Override
    public int getXPathNodeType() {
        return 4;
    }

    @Override
    public boolean isText() {
        return true;
    }

    @Override
    public Node getPreviousText() {
        return this.parentNode.isText() ? this.parentNode : null;
    }
}
