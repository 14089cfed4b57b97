/*
 * Models one schema node of a container type: its element name and namespace, its TypeData, a
 * parent link, a list of children, and flags for required, nullable, enabled and included.
 * findByType and findByName search only the node itself and its direct children and return the
 * first match or null. setQualifiedName sets the inherited xmlName and xmlNamespace, which are
 * kept separately from elementName and namespace.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.blobs.QualifiedName;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

public class SchemaNode extends ContainerNode {
    public String elementName;
    public String namespace;
    public TypeData typeInfo;
    /**
     * A node starts disabled; included starts true and the other flags start false.
     */
    public boolean enabled = false;

    public SchemaNode parent;
    /**
     * The search methods cast every child to SchemaNode, so only SchemaNode objects may be added
     * to this list.
     */
    public StringList children = new StringList();

    public boolean required;
    public String defaultValue;
    public boolean nullable;
    public boolean included = true;

    public SchemaNode(String containerTypeName, String containerTypeNamespce,
        TypeData typeInfo, String elementName, String namespace) {
        super(containerTypeName, containerTypeNamespce);
        this.typeInfo = typeInfo;
        this.elementName = elementName;
        this.namespace = namespace;
    }

    /**
     * The type name and namespace are read through typeInfo, so they need a non-null typeInfo from
     * the constructor.
     */
    public String getTypeName() {
        return typeInfo.getTypeName();
    }

    public String getTypeNamespace() {
        return typeInfo.getTypeNamespace();
    }

    /**
     * The local name and namespace URI return the element name and namespace, not the inherited
     * xmlName.
     */
    public String getLocalName() {
        return getElementName();
    }

    public String getNamespaceUri() {
        return getNamespace();
    }

    public TypeData getTypeInfo() {
        return typeInfo;
    }

    public String getElementName() {
        return elementName;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setElementName(String value) {
        elementName = value;
    }

    public void setNamespace(String value) {
        namespace = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public StringList getChildren() {
        return children;
    }

    public void setChildren(StringList value) {
        this.children = value;
    }

    public SchemaNode getParent() {
        return parent;
    }

    public void setParent(SchemaNode value) {
        parent = value;
    }

   
    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        required = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean value) {
        this.nullable = value;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean value) {
        included = value;
    }

    /**
     * Finds child or itself by type.
     */
    public SchemaNode findByType(RuntimeType type) {
        // a node of category 2 matches any type
        if (getTypeInfo().getCategory() == 2) {
            return this;
        }

        // Types are compared by reference, not by assignability, so a subclass does not match its
        // base type.
        if (getTypeInfo().getType() == type) {
            return this;
        }

        SchemaNode node;
        // Only direct children are checked, in list order, so the first match wins and
        // grandchildren are never reached.
        for (int i = 0; i < children.size(); i++) {
            node = (SchemaNode) children.getItem(i);
            if (node.getTypeInfo().getType() == type) {
                return node;
            }
        }

        return null;
    }

    /**
     * A node matches when both its local name and its namespace are equal, and the node itself is
     * tried before its direct children. For a node "a" with a child "b" in the same namespace,
     * asking for "b" returns the child and asking for "c" returns null.
     */
    public SchemaNode findByName(String localName, String ns) {
        if (StringHelper.isEqual(elementName, localName)
            && StringHelper.isEqual(namespace, ns)) {
            return this;
        } else {
            for (Object item : children) {
                SchemaNode node = (SchemaNode) item;
                if (StringHelper.isEqual(node.elementName, localName)
                    && StringHelper.isEqual(node.namespace, ns)) {
                    return node;
                }
            }
        }
        return null;
    }
    

    /*
     * Sets the qualified name for schema node.
     */
    public void setQualifiedName(QualifiedName value) {
        // A null name is ignored and the previous values are kept.
        if (value != null) {
            xmlName = value.getName();
            xmlNamespace = value.getNamespace();
        }
    }
}
