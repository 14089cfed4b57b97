/*
 * A single link in a chain of namespace entries, each pointing to its enclosing entry through
 * parent. The set method lets an existing instance be filled again with new values instead of
 * creating a new one.
 */
package com.aspose.barcode.internal.xslt;

public class NamespaceScope {
    public String prefix;
    public String localName;
    public String namespaceUri;
    public NamespaceScope parent;

    public NamespaceScope(String prefix, String localName, String namespaceUri, NamespaceScope parent) {
        set(prefix, localName, namespaceUri, parent);
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getLocalName() {
        return this.localName;
    }

    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    public final NamespaceScope getParent() {
        return this.parent;
    }

    public final void set(String prefix, String localName, String namespaceUri, NamespaceScope parent) {
        this.prefix = prefix;
        this.localName = localName;
        this.namespaceUri = namespaceUri;
        // A null parent ends the chain.
        this.parent = parent;
    }
}
