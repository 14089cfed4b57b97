/*
 * Base class for compiled XSLT elements, providing shared helpers used while compiling them.
 * Subclasses implement compile and override tryParseAttribute to accept their own attributes.
 * parseCommonAttributes walks the attributes and reports any that a subclass does not accept. The
 * other helpers check for empty content, check required attributes and take a constant first value
 * template.
 */
package com.aspose.barcode.internal.xslt;

public abstract class ElementBase extends Action {
    public abstract void compile(XsltCompiler compiler);

    /**
     * Returns false by default, so an element that does not override this method rejects every
     * attribute it is shown.
     */
    public boolean tryParseAttribute(XsltCompiler compiler) {
        return false;
    }

    /**
     * Each checked attribute is offered to tryParseAttribute, and one that is not claimed raises
     * an invalid-attribute error. In forwards-compatible mode, every error raised while parsing an
     * attribute, including its own parse errors, is swallowed and the walk moves on to the next
     * attribute.
     */
    public final void parseCommonAttributes(XsltCompiler compiler) {
        NavigatorCursor cursor = compiler.getInput();
        NavigatorCursor attribute = cursor;
        String elementName = cursor.getNamespaceUri();
        if (cursor.moveToFirstAttribute()) {
            do {
                // only attributes without a namespace are checked here
                if (attribute.getValue().length() == 0) {
                    try {
                        if (!tryParseAttribute(compiler)) {
                            throw com.aspose.barcode.internal.errors.XsltErrors.create("'{0}' is an invalid attribute for the '{1}' element.", attribute.getNamespaceUri(), elementName);
                        }
                    } catch (RuntimeException e) {
                        if (!compiler.isForwardsCompatible()) {
                            throw e;
                        }
                    }
                }
            } while (attribute.moveToNextAttribute());
            // attribute is the same cursor as the element, so this moves it back onto the element
            // for the compile steps that follow.
            attribute.moveToParent();
        }
    }

    /**
     * Only child node types 6, 7 and 8 are allowed. Any other child raises an error naming the
     * element's local name, which is read before the cursor moves.
     */
    public final void checkEmptyContent(XsltCompiler compiler) {
        String localName = compiler.getInput().getLocalName();
        if (compiler.moveToFirstChild()) {
            do {
                int nodeType = compiler.getInput().getNodeType();
                if (nodeType != 6 && nodeType != 8 && nodeType != 7) {
                    throw com.aspose.barcode.internal.errors.XsltErrors.create("The contents of '{0}' must be empty.", new String[]{localName});
                }
            } while (compiler.moveToNextSibling());
            compiler.moveToParent();
        }
    }

    public final void requireAttribute(XsltCompiler compiler, Object value, String name) {
        requireAttributePresent(compiler, value != null, name);
    }

    public final void requireAttributePresent(XsltCompiler compiler, boolean present, String name) {
        if (present) {
            return;
        }
        throw com.aspose.barcode.internal.errors.XsltErrors.create("Missing mandatory attribute '{0}'.", new String[]{name});
    }

    /**
     * The array must have at least one slot. A constant first template is evaluated without a
     * processor or frame, and its slot is set to null to show it was used. In every other case the
     * method returns null and leaves the array unchanged.
     */
    public static String extractFirst(ValueTemplate[] templates) {
        String result = null;
        ValueTemplate first;
        if ((first = templates[0]) != null && first.isConstant()) {
            result = templates[0].evaluate((XsltProcessor) null, (ExecutionFrame) null);
            templates[0] = null;
        }
        return result;
    }
}
