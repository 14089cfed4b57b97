/*
 * Holds the naming and location context for a node or fragment: prefix, local name, namespace URI,
 * system id, public id, base URI and depth, plus a NameTable, an optional XmlSchema and a
 * CharsetCodec. The ten-argument constructor does all the work; every other constructor forwards
 * to it. It reconciles the name table with the schema and turns null strings into empty ones, and
 * the string setters keep the same no-null rule afterwards.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.Exceptions.XmlException;

public class NodeNameInfo
{
    public NameTable nameTable = null;
    public XmlSchema schema = null;
    public String prefix;
    public String localName;
    public String namespaceUri;
    public String systemId;
    public String publicId;
    /**
     * Stored as given; no range check is made on depth.
     */
    public int depth;
    public String baseUri;
    public CharsetCodec options;

    public NodeNameInfo(NameTable nameTable, XmlSchema schema, String localName, int depth) {
        this(nameTable, schema, null, null, null, null, StringHelper.empty, localName, depth);
    }

    public NodeNameInfo(NameTable nameTable, XmlSchema schema, String localName, int depth, CharsetCodec options) {
        this(nameTable, schema, null, null, null, null, StringHelper.empty, localName, depth, options);
    }

    public NodeNameInfo(NameTable nameTable, XmlSchema schema, String prefix, String localName, String namespaceUri, String systemId, String baseUri, String publicId, int depth) {
        this(nameTable, schema, prefix, localName, namespaceUri, systemId, baseUri, publicId, depth, null);
    }

    public NodeNameInfo(NameTable nameTable, XmlSchema schema, String prefix, String localName, String namespaceUri, String systemId, String baseUri, String publicId, int depth, CharsetCodec options) {
        this.prefix = StringHelper.empty;
        this.localName = StringHelper.empty;
        this.namespaceUri = StringHelper.empty;
        this.systemId = StringHelper.empty;
        this.publicId = StringHelper.empty;
        this.baseUri = StringHelper.empty;
        this.options = null;
        // With a schema, a null nameTable is taken from the schema and a different table throws
        // XmlException, so a caller passing both must pass the schema's own table. Without a
        // schema, the given table, even null, is kept.
        if (schema != null) {
            if (nameTable == null) {
                this.nameTable = schema.getNameTable();
            }
            else {
                if (nameTable != schema.getNameTable()) {
                    throw new XmlException("Not the same name table.", StringHelper.empty);
                }
                this.nameTable = nameTable;
            }
        }
        else {
            this.nameTable = nameTable;
        }
        this.schema = schema;
        // Each null string argument is replaced by the empty string before it is stored, so the
        // getters of these six fields return empty rather than null unless a field is assigned
        // directly.
        if (prefix == null) {
            prefix = StringHelper.empty;
        }
        this.prefix = prefix;
        if (localName == null) {
            localName = StringHelper.empty;
        }
        this.localName = localName;
        if (namespaceUri == null) {
            namespaceUri = StringHelper.empty;
        }
        this.namespaceUri = namespaceUri;
        if (systemId == null) {
            systemId = StringHelper.empty;
        }
        this.systemId = systemId;
        if (baseUri == null) {
            baseUri = StringHelper.empty;
        }
        this.baseUri = baseUri;
        if (publicId == null) {
            publicId = StringHelper.empty;
        }
        this.publicId = publicId;
        this.depth = depth;
        this.options = options;
    }

    public final NameTable getNameTable() {
        return this.nameTable;
    }

    /**
     * Unlike the constructor, neither this setter nor setSchema checks that the name table matches
     * the schema's table, so the two can drift apart after construction.
     */
    public final void setNameTable(NameTable value) {
        this.nameTable = value;
    }

    public final XmlSchema getSchema() {
        return this.schema;
    }

    public final void setSchema(XmlSchema value) {
        this.schema = value;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final void setPrefix(String value) {
        // Null becomes the empty string here, as in each of the string setters below.
        if (value == null) {
            value = StringHelper.empty;
        }
        this.prefix = value;
    }

    public final String getLocalName() {
        return this.localName;
    }

    public final void setLocalName(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        this.localName = value;
    }

    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    public final void setNamespaceUri(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        this.namespaceUri = value;
    }

    public final String getSystemId() {
        return this.systemId;
    }

    public final void setSystemId(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        this.systemId = value;
    }

    public final String getPublicId() {
        return this.publicId;
    }

    public final void setPublicId(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        this.publicId = value;
    }

    public final String getBaseUri() {
        return this.baseUri;
    }

    public final void setBaseUri(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        this.baseUri = value;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final CharsetCodec getOptions() {
        return this.options;
    }

    public final void setOptions(CharsetCodec value) {
        this.options = value;
    }

    public final boolean hasNamespaceOrId() {
        // True when any of systemId, localName or namespaceUri is non-empty; prefix, publicId and
        // baseUri are ignored. A value with only a prefix set gives false, and one with only a
        // local name gives true.
        return !StringHelper.isEqual(this.systemId, StringHelper.empty) || !StringHelper.isEqual(this.localName, StringHelper.empty) || !StringHelper.isEqual(this.namespaceUri, StringHelper.empty);
    }
}
