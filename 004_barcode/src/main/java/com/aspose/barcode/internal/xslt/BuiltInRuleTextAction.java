/*
 * Writes the string value of the frame's current node as text, using a two-step state machine. If
 * the processor cannot take the text at once, the text is parked in the frame and written on the
 * frame's next run.
 */
package com.aspose.barcode.internal.xslt;

public class BuiltInRuleTextAction extends Action {
    public static final int WAITING_STATE = 2;

    @Override
    public void execute(XsltProcessor processor, ExecutionFrame frame) {
        String text;
        switch (frame.getState()) {
            case 0:
                // When tryWriteText refuses the text, the computed string is kept in the frame so
                // the next run writes the same text without evaluating the node again.
                if (processor.tryWriteText(text = processor.valueOf(frame.getIterator().getCurrent()), false)) {
                    frame.complete();
                    return;
                } else {
                    frame.setText(text);
                    frame.setState(WAITING_STATE);
                    return;
                }
            // State 1 is never set by this action, so reaching it or any unknown state fails the
            // contract.
            case 1:
            default:
                com.aspose.barcode.internal.diagnostics.Contract.fail("Invalid BuiltInRuleTextAction execution state");
                return;
            case WAITING_STATE /* 2 */:
                processor.writeText(frame.getText());
                frame.complete();
                return;
        }
    }
}
