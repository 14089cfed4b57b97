/*
 * Abstract base whose subclasses turn a prefix and name into a compiled matcher, expression or
 * index and say whether they can handle a navigator; being a NamespaceManager, it carries a name
 * table.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.blobs.NameTable;
import com.aspose.barcode.internal.blobs.NamespaceManager;
import com.aspose.barcode.internal.xpath.XPathNavigator;

public abstract class XsltEngine
    extends NamespaceManager
{
    public
    XsltEngine(NameTable nameTable)
    {
        super(nameTable);
    }

    /**
     * Supplies a fresh NameTable when the caller has none.
     */
    public
    XsltEngine()
    {
        super(new NameTable());
    }

    public XsltEngine(boolean ignored)
    {
        // Performs no initialization of its own.
    }

    public abstract boolean isInitialized();

    public abstract boolean canHandle(XPathNavigator navigator);

    public abstract XsltMatcher compileMatch(String prefix, String name);

    public abstract XsltExpression compileExpression(String prefix, String name, int[] argTypes);

    public abstract int lookupIndex(String prefix, String name);
}
