/*
 * Holds a name and namespace taken from the current input node, and emits a single node with that
 * name when evaluated. resolve runs at compile time and may replace the name and namespace through
 * the compiler's prefix resolution.
 */
package com.aspose.barcode.internal.xslt;

public class VariableAction extends ExpressionBase {
    public String name;
    public String namespaceUri;

    public VariableAction(NavigatorCursor cursor) {
        this.name = cursor.getStringValue();
        this.namespaceUri = cursor.getNamespaceUri();
    }

    @Override
    public void resolve(XsltCompiler compiler) {
        ResolvedName resolved;
        // An empty name is never resolved. The namespace is replaced only when resolution supplies
        // one, so otherwise the URI read at construction is kept.
        if (this.name.length() != 0 && (resolved = compiler.resolvePrefix(this.name)) != null) {
            this.name = resolved.localName;
            if (resolved.namespaceUri != null) {
                this.namespaceUri = resolved.namespaceUri;
            }
        }
    }

    @Override
    public boolean evaluate(XsltProcessor processor, ExecutionFrame frame) {
        // Opens and closes a node of type 3 with the resolved name. The results of startNode and
        // endNode are not checked, and true is always returned.
        processor.startNode(3, null, this.namespaceUri, this.name, false);
        processor.endNode(3);
        return true;
    }
}
