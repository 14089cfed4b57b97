/*
 * Compiles the children of a choose element into clause children of this action and checks their
 * order. Element children must be XSLT when or otherwise elements. Any number of when clauses may
 * come first, followed by at most one otherwise. At least one when clause is required. Other child
 * types are either skipped or rejected as invalid content.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.XmlStrings;

public class ChooseAction extends ElementAction {
    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public void compile(XsltCompiler compiler) {
        parseCommonAttributes(compiler);
        // compileClauses expects to start on a child, so it is called only after a successful
        // move. The compiler is then returned to the choose element.
        if (compiler.moveToFirstChild()) {
            compileClauses(compiler);
            compiler.moveToParent();
        }
    }

    /**
     * Walks the siblings from the current child. The two flags enforce order: a when clause after
     * an otherwise throws, and a second otherwise throws. For example, the children when, when,
     * otherwise compile to three clauses. The children otherwise, when fail on the second child.
     */
    public final void compileClauses(XsltCompiler compiler) {
        NavigatorCursor cursor = compiler.getInput();
        ChooseClause clause = null;
        boolean hasWhen = false;
        boolean hasOtherwise = false;
        do {
            switch (cursor.getNodeType()) {
                case 1:
                    compiler.pushScope();
                    String uri = cursor.getValue();
                    String name = cursor.getNamespaceUri();
                    if (XmlStrings.equal(uri, cursor.getNameTable().xsltNamespace)) {
                        if (!XmlStrings.equal(name, cursor.getNameTable().when)) {
                            if (!XmlStrings.equal(name, cursor.getNameTable().otherwise)) {
                                throw compiler.createUnexpectedContentError();
                            }
                            if (hasOtherwise) {
                                throw com.aspose.barcode.internal.errors.XsltErrors.create("An 'Xsl:choose' element can have only one 'Xsl:otherwise' child.", new String[0]);
                            }
                            // Clause kind 2 is used for otherwise and kind 1 for when. Each clause
                            // is added as a child in document order.
                            clause = compiler.compileClause(2);
                            hasOtherwise = true;
                        } else {
                            if (hasOtherwise) {
                                throw com.aspose.barcode.internal.errors.XsltErrors.create("'Xsl:when' must precede the 'Xsl:otherwise' element.", new String[0]);
                            }
                            clause = compiler.compileClause(1);
                            hasWhen = true;
                        }
                        addChild(clause);
                        compiler.popScope();
                    } else {
                        throw compiler.createUnexpectedContentError();
                    }
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    throw com.aspose.barcode.internal.errors.XsltErrors.create("The contents of '{0}' are invalid.", new String[]{"choose"});
            }
        } while (compiler.moveToNextSibling());
        // This check runs only after every sibling has been seen, so an element whose only clause
        // is an otherwise is rejected here.
        if (!hasWhen) {
            throw com.aspose.barcode.internal.errors.XsltErrors.create("An 'Xsl:choose' element must have at least one 'Xsl:when' child.", new String[0]);
        }
    }
}
