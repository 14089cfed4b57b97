/*
 * Holds the templates for one mode, sorted so that the best match is found first. Templates are
 * added unsorted and are expected to be ordered by sortHandlers before the table is searched.
 * findHandler then scans from the highest-ranked template down and returns the first one whose
 * pattern matches the node.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.QualifiedName;

import java.util.Comparator;

public class HandlerTable {
    /**
     * A single shared comparator instance. It holds no state, so one instance serves every table.
     */
    public static HandlerComparator comparator = new HandlerComparator();
    public QualifiedName mode;
    public com.aspose.barcode.internal.collections.ObjectList handlers;
    public TemplateSelector selector;

    public HandlerTable(TemplateSelector selector, QualifiedName mode) {
        this.mode = mode;
        this.selector = selector;
    }

    public final QualifiedName getMode() {
        return this.mode;
    }

    public final void addHandler(Template template) {
        if (this.handlers == null) {
            // The list is created on the first add. A table that never receives a template keeps a
            // null list, and findHandler returns null for it.
            this.handlers = new com.aspose.barcode.internal.collections.ObjectList();
        }
        this.handlers.addItem(template);
    }

    public final void sortHandlers() {
        if (this.handlers != null) {
            this.handlers.sort(comparator);
        }
    }

    public final Template findHandler(XsltProcessor processor, com.aspose.barcode.internal.xpath.XPathNavigator node) {
        if (this.handlers == null) {
            return null;
        }
        // The scan runs from the end of the ascending sort, so higher priority wins, and at equal
        // priority the higher order wins. For example, priorities 0 and 0.5 sort to [0, 0.5], and
        // 0.5 is tried first.
        for (int index = this.handlers.size() - 1; index >= 0; index--) {
            Template template = (Template) this.handlers.getItem(index);
            int patternId = template.getPatternId();
            // A pattern id of -1 marks a template that cannot match, so it is skipped without
            // calling matches.
            if (patternId != -1 && processor.matches(node, patternId)) {
                return template;
            }
        }
        return null;
    }

    public static class HandlerComparator implements Comparator {
        public HandlerComparator() {
        }

        @Override
        public final int compare(Object first, Object second) {
            Template firstTemplate = (Template) first;
            Template secondTemplate = (Template) second;
            // Templates of equal priority are ranked by their order values, and otherwise the
            // lower priority sorts first. Two templates with the same priority and order compare
            // as equal.
            if (firstTemplate.getPriority() == secondTemplate.getPriority()) {
                return firstTemplate.getOrder() - secondTemplate.getOrder();
            }
            return firstTemplate.getPriority() <= secondTemplate.getPriority() ? -1 : 1;
        }
    }
}
