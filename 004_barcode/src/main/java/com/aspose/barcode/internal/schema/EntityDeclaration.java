package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.XmlAttributeName;
import com.aspose.barcode.internal.serialization.XmlIgnore;

/**
 * Entity declaration with a name, public and system identifiers and an optional notation name.
 */
public class EntityDeclaration extends SchemaItem {

    /**
     * Gets or sets the name.
     * 
     * @return The name.
     */
    @XmlAttributeName(attributeName = "name")
    public final String getName() {
        return name;
    }

    @XmlAttributeName(attributeName = "name")
    public final void setName(String value) {
        name = value;
    }

    public String name;

    /**
     * Gets or sets the PUBLIC identifier.
     * 
     * @return Public ID.
     */
    @XmlAttributeName(attributeName = "public")
    public final String getPublicId() {
        return publicId;
    }

    @XmlAttributeName(attributeName = "public")
    public final void setPublicId(String value) {
        publicId = value;
    }

    public String publicId;

    /**
     * Gets or sets the SYSTEM identifier.
     * 
     * @return System ID.
     */
    @XmlAttributeName(attributeName = "system")
    public final String getSystemId() {
        return systemId;
    }

    @XmlAttributeName(attributeName = "system")
    public final void setSystemId(String value) {
        systemId = value;
    }

    public String systemId;

    /**
     * Gets or sets the qualified name.
     * 
     * @return The qualified name.
     */
    @XmlIgnore
    public final com.aspose.barcode.internal.blobs.QualifiedName getNotation() {
        return notation;
    }

    @XmlIgnore
    public final void setNotation(com.aspose.barcode.internal.blobs.QualifiedName value) {
        notation = value;
    }

    /**
     * Starts as QualifiedName.EMPTY rather than null.
     */
    public com.aspose.barcode.internal.blobs.QualifiedName notation = com.aspose.barcode.internal.blobs.QualifiedName.EMPTY;

    /**
     * Gets the name.
     * 
     * @return The name.
     */
    @Override
    @XmlIgnore
    public String getValue() {
        return getName();
    }

    @Override
    @XmlIgnore
    public void setValue(String value) {
        setName(value);
    }

}
