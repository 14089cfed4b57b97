/*
 * Picks the action that handles the frame's current node and runs it in that frame. A set selector
 * takes the place of the processor's template table. A set mode switches both lookups to their
 * mode-aware forms. When no template matches, a built-in rule is chosen by node type. When there
 * is no rule either, the frame is completed with no output.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.QualifiedName;

public class ApplyTemplatesAction extends Action {
    public QualifiedName mode;
    public TemplateSelector selector;

    public final void initialize(QualifiedName mode, TemplateSelector selector) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public void execute(XsltProcessor processor, ExecutionFrame frame) {
        Action action;
        if (this.mode != null) {
            // The mode and the selector are set together by initialize, before execution. When the
            // selector is null, the processor's shared template table is searched; otherwise the
            // selector decides alone.
            action = this.selector == null ? processor.getTemplates().findTemplateInMode(processor, frame.getNode(), this.mode) : this.selector.selectInMode(processor, frame.getNode(), this.mode);
        } else {
            action = this.selector == null ? processor.getTemplates().findTemplate(processor, frame.getNode()) : this.selector.select(processor, frame.getNode());
        }
        // The built-in rule is a fallback. It is consulted only when neither the selector nor the
        // template table returned an action.
        if (action == null) {
            action = getBuiltInRule(frame.getNode());
        }
        if (action != null) {
            frame.runAction(action);
        } else {
            // With no action at all, the frame must still be completed, or execution would never
            // move past this node.
            frame.complete();
        }
    }

    /**
     * Types 0 and 1 get the element rule for this action's mode. Types 2, 4, 5 and 6 share one
     * text rule instance. Type 3 and any other type return null, so execute completes the frame
     * with nothing written.
     */
    public final Action getBuiltInRule(com.aspose.barcode.internal.xpath.XPathNavigator node) {
        Action rule;
        switch (node.getNodeType()) {
            case 0:
            case 1:
                rule = BuiltInElementRule.forMode(this.mode);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                rule = BuiltInTextRule.instance();
                break;
            case 3:
            default:
                rule = null;
                break;
        }
        return rule;
    }
}
