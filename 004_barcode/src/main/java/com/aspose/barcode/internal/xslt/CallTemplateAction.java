/*
 * Compiles a call to a named template and its with-param children, then runs that call as a state
 * machine over the execution frame. During compilation, parseCommonAttributes hands each attribute
 * to tryParseAttribute, which records the template name. requireAttribute then rejects the element
 * if no name was found. At run time the parameter children are evaluated first when there are any.
 * After that the named template is looked up and called. Finally the frame completes when control
 * comes back in the done state.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.QualifiedName;
import com.aspose.barcode.internal.blobs.XmlStrings;

public class CallTemplateAction extends ElementAction {
    public static final int LOOKUP_STATE = 2;
    public static final int DONE_STATE = 3;
    public QualifiedName templateName;

    /**
     * Expects the compiler to be on the call-template element. Each element child must be a
     * with-param in the XSLT namespace, or an unexpected-content error is thrown. Node types 5 to
     * 8 are skipped, and any other type is an error. The compiler goes back to the parent only
     * when it actually moved down to a child.
     */
    private void compileWithParams(XsltCompiler compiler) {
        NavigatorCursor cursor = compiler.getInput();
        if (compiler.moveToFirstChild()) {
            do {
                switch (cursor.getNodeType()) {
                    case 1:
                        // Each parameter is compiled in its own scope, which is popped only after
                        // the parameter has been declared on this action and added as a child.
                        compiler.pushScope();
                        String uri = cursor.getValue();
                        String name = cursor.getNamespaceUri();
                        if (!XmlStrings.equal(uri, cursor.getNameTable().xsltNamespace) || !XmlStrings.equal(name, cursor.getNameTable().withParam)) {
                            throw compiler.createUnexpectedContentError();
                        }
                        WithParam param = compiler.compileWithParam();
                        declareParameter(param.getName());
                        addChild(param);
                        compiler.popScope();
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        throw com.aspose.barcode.internal.errors.XsltErrors.create("The contents of '{0}' are invalid.", new String[]{"call-template"});
                }
            } while (compiler.moveToNextSibling());
            compiler.moveToParent();
        }
    }

    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public void compile(XsltCompiler compiler) {
        parseCommonAttributes(compiler);
        // templateName is set only by tryParseAttribute, which parseCommonAttributes calls, so
        // this check has to come after the attribute pass.
        requireAttribute(compiler, templateName, "name");
        compileWithParams(compiler);
    }

    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public boolean tryParseAttribute(XsltCompiler compiler) {
        String name = compiler.getInput().getNamespaceUri();
        String value = compiler.getInput().getStringValue();
        if (!XmlStrings.equal(name, compiler.getNames().name)) {
            return false;
        }
        this.templateName = compiler.parseQualifiedName(value);
        return true;
    }

    @Override // com.aspose.barcode.internal.xslt.Action
    public void execute(XsltProcessor processor, ExecutionFrame frame) {
        Template template;
        switch (frame.getState()) {
            case 0:
                // Parameters left from an earlier call are cleared before this call's with-param
                // children add theirs.
                processor.clearParameters();
                if (this.children == null || this.children.size() <= 0) {
                    if ((template = processor.getTemplates().findNamedTemplate(this.templateName)) == null) {
                        throw com.aspose.barcode.internal.errors.XsltErrors.create("The named template '{0}' does not exist.", new String[]{this.templateName.toString()});
                    }
                } else {
                    // The with-param children run first. This run ends here, and the template is
                    // looked up in LOOKUP_STATE on the frame's next run.
                    processor.runChildren(frame);
                    frame.setState(LOOKUP_STATE);
                    return;
                }
                break;
            case 1:
            default:
                com.aspose.barcode.internal.diagnostics.Contract.fail("Invalid CallTemplateAction execution state");
                return;
            case LOOKUP_STATE /* 2 */:
                template = processor.getTemplates().findNamedTemplate(this.templateName);
                if (template == null) {
                    throw com.aspose.barcode.internal.errors.XsltErrors.create("The named template '{0}' does not exist.", new String[]{this.templateName.toString()});
                }
                break;
            case DONE_STATE /* 3 */:
                frame.complete();
                return;
        }
        // DONE_STATE is set before callTemplate. When control returns to this frame after the
        // called template, the next run only completes the frame instead of calling the template
        // again.
        frame.setState(DONE_STATE);
        processor.callTemplate(template, frame.getIterator());
    }
}
