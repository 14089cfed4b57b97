package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * An XML qualified name: a local name and a namespace URI, each the empty string when not given.
 * Two names are equal when both parts are; toString gives "namespace:name", or the bare name when
 * the namespace is empty.
 */
public class QualifiedName {
    public static final QualifiedName EMPTY = new QualifiedName(StringHelper.empty);

    private final String name;
    private final String namespace;

    public QualifiedName() {
        this(StringHelper.empty, StringHelper.empty);
    }

    public QualifiedName(String name) {
        this(name, StringHelper.empty);
    }

    public QualifiedName(String name, String namespace) {
        this.name = name == null ? StringHelper.empty : name;
        this.namespace = namespace == null ? StringHelper.empty : namespace;
    }

    public String getName() {
        return this.name;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public boolean isEmpty() {
        return this.name.length() == 0 && this.namespace.length() == 0;
    }

    /**
     * Throws XmlException when the local name is no NCName (empty, or a character XML does not
     * allow in a name without colon), and InvalidFormatException when a namespace is given that is
     * blank or holds "##".
     */
    public void verify() {
        if (this.name.length() == 0) {
            throw new XmlException("The empty string '' is not a valid name.");
        }
        for (int i = 0; i < this.name.length(); ) {
            int c = this.name.codePointAt(i);
            if (i == 0 ? !isNameStartChar(c) : !isNameChar(c)) {
                throw new XmlException(StringHelper.concat(new String[]{"Invalid name character in '", this.name, "'."}));
            }
            i += Character.charCount(c);
        }
        if (this.namespace.length() != 0
                && (this.namespace.trim().length() == 0 || this.namespace.indexOf("##") != -1)) {
            throw new InvalidFormatException(StringHelper.concat(new String[]{"Invalid namespace: '", this.namespace, "'."}));
        }
    }

    /** XML 1.0 NameStartChar without ':'. */
    private static boolean isNameStartChar(int c) {
        return (c >= 'A' && c <= 'Z') || c == '_' || (c >= 'a' && c <= 'z')
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0xEFFFF);
    }

    /** XML 1.0 NameChar without ':'. */
    private static boolean isNameChar(int c) {
        return isNameStartChar(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualifiedName)) {
            return false;
        }
        QualifiedName that = (QualifiedName) other;
        return this.name.equals(that.name) && this.namespace.equals(that.namespace);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.namespace.length() == 0 ? this.name : this.namespace + ":" + this.name;
    }
}
