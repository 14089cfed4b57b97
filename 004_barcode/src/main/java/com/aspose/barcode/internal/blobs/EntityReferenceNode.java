/*
 * Stands for a reference to a named entity: the constructor refuses a name beginning with '#'
 * unless the document is loading, interns the name and marks the document as having entity
 * references. Children are filled by EntityExpander once the node gets a real parent, writeTo
 * emits only the reference name, and writeContentTo writes the expanded children. getEntityBaseUri
 * joins the declared entity's base URI with its system id through combineUri.
 */
package com.aspose.barcode.internal.blobs;

import java.util.Iterator;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.StringHelper;

public class EntityReferenceNode extends LinkedNode
{
    public String name;
    public LinkedNode firstChild;

    public EntityReferenceNode(String name, XmlDocument document) {
        super(document);
        // An empty name passes, because the length test comes before the character check.
        if (!document.isLoading() && name.length() > 0 && name.charAt(0) == '#') {
            throw new ArgumentException(IsmnDecoder.getMessage("Cannot create an 'EntityReference' node with a name starting with '#'."));
        }
        this.name = document.getNameTable().add(name);
        document.hasEntityReferences = true;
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
    public String getNodeValue() {
        return null;
    }

    @Override
    public void setNodeValue(String value) {
        throw new InvalidStateException(IsmnDecoder.getMessage("'EntityReference' nodes have no support for setting value."));
    }

    @Override
    public int getNodeType() {
        return 5;
    }

    @Override
    public Node cloneNode(boolean deep) {
        return this.getOwnerDocument().createEntityReference(this.name);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void setParent(Node value) {
        super.setParent(value);
        // Expansion runs only when there are no children yet and the new parent is neither null
        // nor the owner document, so re-parenting a reference that already has children does not
        // expand it again.
        if (this.getFirstChild() == null && value != null && value != this.getOwnerDocument()) {
            new EntityExpander().expand(this);
        }
    }

    @Override
    public void setParentForLoad(Node n) {
        // Load-time parenting goes through the same setParent, so references attached while
        // loading are expanded too.
        this.setParent(n);
    }

    @Override
    public LinkedNode getFirstChild() {
        return this.firstChild;
    }

    @Override
    public void setFirstChild(LinkedNode value) {
        this.firstChild = value;
    }

    @Override
    public boolean isValidChildType(int type) {
        return type == 1 || type == 3 || type == 4 || type == 5 || type == 7 || type == 8 || type == 13 || type == 14;
    }

    @Override
    public void writeTo(NodeWriter w) {
        w.writeEntityRef(this.name);
    }

    @Override
    public void writeContentTo(NodeWriter w) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ((Node) iterator.next()).writeTo(w);
        }
    }

    @Override
    public String getBaseUri() {
        // Uses the owner document's base URI; the entity's own location comes from
        // getEntityBaseUri.
        return this.getOwnerDocument().getBaseUri();
    }

    public final String getEntityBaseUri() {
        // With no entity of this name the result is the empty string; a null or empty system id
        // returns the entity's base URI unchanged.
        final EntityNode ent = this.getOwnerDocument().getEntity(this.name);
        if (ent != null) {
            if (ent.getSystemId() != null && ent.getSystemId().length() > 0) {
                return this.combineUri(ent.getBaseUri(), ent.getSystemId());
            }
            return ent.getBaseUri();
        }
        else {
            return StringHelper.empty;
        }
    }

    /**
     * Keeps leftPart up to and including its last '/', then appends rightPart with each backslash
     * turned into '/': 'a/b/c.xml' and 'd\e.xml' give 'a/b/d/e.xml'. A leftPart ending in '/' is
     * kept whole, one with no '/' gets a backslash appended, and a null leftPart returns rightPart
     * unconverted.
     */
    public final String combineUri(String leftPart, String rightPart) {
        if (leftPart == null) {
            return rightPart;
        }
        int lastIndex;
        lastIndex = StringHelper.lastIndexOf(leftPart, '/') + 1;
        if (lastIndex > 0 && lastIndex < leftPart.length()) {
            leftPart = StringHelper.substring(leftPart, 0, lastIndex);
        }
        else if (lastIndex == 0) {
            leftPart = StringHelper.concat(new String[]{leftPart, "\\"});
        }
        return StringHelper.concat(new String[]{leftPart, StringHelper.replaceChar(rightPart, '\\', '/')});
    }
}
