/*
 * Compiles the body of an if element and runs it inside a node that the processor opens before the
 * body and closes after it. Execution uses two states. State 0 opens the node and starts the
 * children. State 1 closes the node and completes the frame.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.core.StringHelper;

public class IfAction extends ElementAction {
    @Override // com.aspose.barcode.internal.xslt.ElementBase
    public void compile(XsltCompiler compiler) {
        parseCommonAttributes(compiler);
        if (compiler.moveToFirstChild()) {
            compileChildren(compiler);
            compiler.moveToParent();
        }
    }

    @Override
    public void execute(XsltProcessor processor, ExecutionFrame frame) {
        switch (frame.getState()) {
            case 0:
                String empty = StringHelper.empty;
                // If startNode refuses, the state stays 0, so the next run tries again before the
                // children start.
                if (processor.startNode(8, empty, empty, empty, false)) {
                    processor.runChildren(frame);
                    frame.setState(1);
                    return;
                }
                return;
            case 1:
                // If endNode refuses, the frame stays in state 1 and is not completed until a
                // later run succeeds.
                if (processor.endNode(8)) {
                    frame.complete();
                    return;
                }
                return;
            default:
                com.aspose.barcode.internal.diagnostics.Contract.fail("Invalid IfAction execution state");
                return;
        }
    }
}
