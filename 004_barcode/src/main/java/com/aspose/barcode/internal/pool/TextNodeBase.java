/*
 * Base for text nodes that hold their own TextContent copy and report a stored length through the
 * NodeBase accessors.
 */
package com.aspose.barcode.internal.pool;

import com.aspose.barcode.internal.nodes.Content;
import com.aspose.barcode.internal.nodes.NodeBase;

public abstract class TextNodeBase extends NodeBase {
    public TextContent content;
    public int length;

    @Override
    public Content getContent() {
        return content;
    }

    @Override
    public int getLength() {
        return length;
    }

    /**
     * Length stays 0 here; only the copy constructor carries a length over.
     */
    public TextNodeBase(TextContent arg) {
        content = new TextContent(arg);
    }

    public TextNodeBase(TextNodeBase arg) {
        content = new TextContent(arg.content);
        length = arg.length;
    }
}
