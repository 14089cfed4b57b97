/*
 * Represents a read-only declared entity that records its name, public id, system id, notation and
 * base URI. Its children are built lazily: getFirstChild runs an EntityExpander over the node at
 * most once. Cloning, setting inner text and setting inner XML all throw InvalidStateException,
 * inner and outer XML are empty, and both writer methods output nothing.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.StringHelper;

public class EntityNode extends Node
{
    public String publicId;
    public String systemId;
    public String notation;
    public String name;
    public String baseUri;
    public LinkedNode firstChild;
    public String value;
    /**
     * True once expansion has been started; this class does not reset it.
     */
    public boolean expanded;

    public EntityNode(String name, String baseUri, String publicId, String systemId, String notation, XmlDocument document) {
        super(document);
        // Stores the string returned by the document's name table rather than the argument itself.
        this.name = document.getNameTable().add(name);
        this.publicId = publicId;
        this.systemId = systemId;
        this.notation = notation;
        this.baseUri = baseUri;
        this.expanded = false;
    }

    @Override
    public Node cloneNode(boolean deep) {
        throw new InvalidStateException(IsmnDecoder.getMessage("'Entity' and 'Notation' nodes cannot be cloned."));
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLocalName() {
        return this.name;
    }

    @Override
    public String getInnerText() {
        return super.getInnerText();
    }

    @Override
    public void setInnerText(String value) {
        throw new InvalidStateException(IsmnDecoder.getMessage("The 'InnerText' of an 'Entity' node is read-only and cannot be set."));
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public LinkedNode getFirstChild() {
        // Expansion happens only when no children exist and none was tried before. The flag is set
        // before expand runs, so a nested getFirstChild during expansion returns the still-empty
        // child instead of expanding again, and an expansion that adds no children is not retried.
        if (this.firstChild == null && !this.expanded) {
            this.expanded = true;
            new EntityExpander().expand(this);
        }
        return this.firstChild;
    }

    @Override
    public void setFirstChild(LinkedNode value) {
        this.firstChild = value;
    }

    /**
     * Accepts node types 1, 3, 4, 5, 7, 8, 13 and 14; any other type is refused.
     */
    @Override
    public boolean isValidChildType(int type) {
        return type == 3 || type == 1 || type == 7 || type == 8 || type == 4 || type == 13 || type == 14 || type == 5;
    }

    @Override
    public int getNodeType() {
        return 6;
    }

    public final String getPublicId() {
        return this.publicId;
    }

    public final String getSystemId() {
        return this.systemId;
    }

    public final String getNotation() {
        return this.notation;
    }

    @Override
    public String getInnerXml() {
        // Returns the empty string whatever children expansion produced; the children are reached
        // only through the node links.
        return StringHelper.empty;
    }

    @Override
    public String getOuterXml() {
        return StringHelper.empty;
    }

    @Override
    public void setInnerXml(String value) {
        throw new InvalidStateException(IsmnDecoder.getMessage("Cannot set the 'InnerXml' for the current node because it is either read-only or cannot have children."));
    }

    /**
     * Nothing is written here or by writeContentTo, so this node adds no output to a NodeWriter.
     */
    @Override
    public void writeTo(NodeWriter w) {
    }

    @Override
    public void writeContentTo(NodeWriter w) {
    }

    @Override
    public String getBaseUri() {
        return this.baseUri;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
