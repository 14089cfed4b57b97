/*
 * Wraps an XPath navigator that walks the stylesheet being compiled. Most calls pass straight to
 * the navigator after checkState. The cursor also carries state fixed at construction: the base
 * URI, a name table built from the navigator's names, a parser context tied to the given scope,
 * and line information read from the navigator. clear drops the navigator and line information, so
 * navigation and line queries need them to be set.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class NavigatorCursor {
    public com.aspose.barcode.internal.xpath.XPathNavigator navigator;
    public com.aspose.barcode.internal.blobs.LineInfo lineInfo;
    public ParserContext context;
    /**
     * Not set by the constructors. It is assigned only through setParent.
     */
    public NavigatorCursor parent;
    public String baseUri;
    public com.aspose.barcode.internal.names.XsltNameTable nameTable;

    public NavigatorCursor(com.aspose.barcode.internal.xpath.XPathNavigator navigator) {
        // Takes the base URI from the navigator itself and uses no compiler scope.
        this(navigator, navigator.getBaseUri(), null);
    }

    public NavigatorCursor(com.aspose.barcode.internal.xpath.XPathNavigator navigator, String baseUri, CompilerScope scope) {
        // Both arguments are required; a null navigator or base URI throws an
        // ArgumentNullException naming it.
        if (navigator == null) {
            throw new ArgumentNullException("navigator");
        }
        if (baseUri == null) {
            throw new ArgumentNullException("baseUri");
        }
        this.parent = null;
        this.baseUri = baseUri;
        // The name table is built from the navigator's own name table, and line information is
        // read from the navigator's starting position. All of this happens before the cursor
        // moves.
        this.nameTable = new com.aspose.barcode.internal.names.XsltNameTable(navigator.getNameTable());
        this.navigator = navigator;
        this.context = new ParserContext(navigator, scope);
        this.lineInfo = com.aspose.barcode.internal.blobs.LineInfo.from(navigator);
        checkState();
        // A cursor that starts on a node of type 0 is moved to its first child, so a cursor built
        // at the top of a document begins on that node's first child.
        if (getNodeType() == 0) {
            navigator.moveToFirstChild();
        }
    }

    public final NavigatorCursor getParent() {
        return this.parent;
    }

    public final void setParent(NavigatorCursor parent) {
        this.parent = parent;
    }

    public final String getBaseUri() {
        return this.baseUri;
    }

    public final com.aspose.barcode.internal.names.XsltNameTable getNameTable() {
        return this.nameTable;
    }

    public final com.aspose.barcode.internal.xpath.XPathNavigator getNavigator() {
        checkState();
        return this.navigator;
    }

    public final ParserContext getContext() {
        checkState();
        return this.context;
    }

    public final boolean moveToNext() {
        checkState();
        return this.navigator.moveToNext();
    }

    public final boolean moveToFirstChild() {
        checkState();
        return this.navigator.moveToFirstChild();
    }

    public final boolean moveToParent() {
        checkState();
        return this.navigator.moveToParent();
    }

    /**
     * After this call navigator and lineInfo are null, so nothing that reads either of them may be
     * called until they are set again.
     */
    public final void clear() {
        this.navigator = null;
        this.lineInfo = null;
    }

    /**
     * Line values come from the snapshot taken when the cursor was built. They do not follow the
     * navigator as it moves.
     */
    public final int getLineNumber() {
        return this.lineInfo.getLineNumber();
    }

    public final int getLinePosition() {
        return this.lineInfo.getLinePosition();
    }

    public final int getNodeType() {
        checkState();
        return this.navigator.getNodeType();
    }

    public final String getLocalName() {
        checkState();
        return this.navigator.getLocalName();
    }

    public final String getNamespaceUri() {
        checkState();
        return this.navigator.getNamespaceUri();
    }

    public final String getValue() {
        checkState();
        return this.navigator.getValue();
    }

    public final String getPrefix() {
        checkState();
        return this.navigator.getPrefix();
    }

    public final String getStringValue() {
        checkState();
        return this.navigator.getStringValue();
    }

    public final boolean hasAttributes() {
        checkState();
        return this.navigator.hasAttributes();
    }

    /**
     * Unlike getBaseUri, this reads the navigator's current base URI instead of the one fixed at
     * construction.
     */
    public final String getNavigatorBaseUri() {
        return this.navigator.getBaseUri();
    }

    public final boolean moveToFirstAttribute() {
        checkState();
        return this.navigator.moveToFirstAttribute();
    }

    public final boolean moveToNextAttribute() {
        checkState();
        return this.navigator.moveToNextAttribute();
    }

    public final boolean moveToFirstNamespace() {
        checkState();
        return this.navigator.moveToFirstNamespace(1);
    }

    public final boolean moveToNextNamespace() {
        checkState();
        return this.navigator.moveToNextNamespace(1);
    }

    public final void checkState() {
    }
}
