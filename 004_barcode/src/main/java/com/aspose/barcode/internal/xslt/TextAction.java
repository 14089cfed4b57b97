/*
 * Compiles a text element into a fixed string and writes it at run time, optionally without
 * escaping. parseCommonAttributes passes the output-escaping attribute to tryParseAttribute.
 * compileText joins the text of the element's children. execute then writes the result in one
 * step.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.XmlStrings;
import com.aspose.barcode.internal.core.StringHelper;

public class TextAction extends ElementBase {
    public boolean disableEscaping;
    public String text;

    /**
     * Joins the string values of child types 4, 5 and 6 in order, so the children "a" and "b" give
     * "ab". Types 7 and 8 are skipped, and any other child type throws. text is set only when a
     * child exists, so with no children it stays null.
     */
    private void compileText(XsltCompiler compiler) {
        if (compiler.moveToFirstChild()) {
            NavigatorCursor cursor = compiler.getInput();
            text = StringHelper.empty;
            do {
                switch (cursor.getNodeType()) {
                    case 4:
                    case 5:
                    case 6:
                        text = StringHelper.concat2(text, cursor.getStringValue());
                        break;
                    case 7:
                    case 8:
                        break;
                    default:
                        throw compiler.createUnexpectedContentError();
                }
            } while (compiler.moveToNextSibling());
            compiler.moveToParent();
        }
    }

    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public void compile(XsltCompiler compiler) {
        parseCommonAttributes(compiler);
        compileText(compiler);
    }

    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public boolean tryParseAttribute(XsltCompiler compiler) {
        String name = compiler.getInput().getNamespaceUri();
        String value = compiler.getInput().getStringValue();
        if (!XmlStrings.equal(name, compiler.getNames().disableOutputEscaping)) {
            return false;
        }
        disableEscaping = compiler.parseYesNo(value);
        return true;
    }

    @Override // com.aspose.barcode.internal.xslt.Action
    public void execute(XsltProcessor processor, ExecutionFrame frame) {
        switch (frame.getState()) {
            case 0:
                // When tryWriteText refuses, the state stays 0 and the same text is offered again
                // on the frame's next run.
                if (processor.tryWriteText(text, disableEscaping)) {
                    frame.complete();
                    return;
                }
                return;
            default:
                com.aspose.barcode.internal.diagnostics.Contract.fail("Invalid execution state in TextAction");
                return;
        }
    }
}
