/*
 * Each element start raises the depth and offers the element to every path matcher. Each element
 * end offers it again and then lowers the depth. Attribute checks are offered one level below the
 * current element. Closing the depth-0 element switches the validator off, so later events are
 * ignored until reset.
 */
package com.aspose.barcode.internal.schema;

/**
 * Tracks the current element depth and passes element and attribute events to one matcher per path.
 */
public class ContentValidator {
    public DetectionResult result;
    public int depth;
    // depth of the current element, -1 before the first element

    public com.aspose.barcode.internal.collections.ObjectList matchers;

    /**
     * Cleared when the root element closes. While false, the event methods return false and leave
     * depth unchanged.
     */
    public boolean active;

    public final int getDepth() {
        return (int) depth;
    }

    public ContentValidator(DetectionResult result) {
        this.result = result;
        this.depth = -1;

        this.matchers = new com.aspose.barcode.internal.collections.ObjectList(this.result.getPaths().size());

        for (int i = 0; i < this.result.getPaths().size(); i++)

        {
            PathMatcher matcher = new PathMatcher((ForwardPath) this.result.getPaths().get(i),
                    this);
            this.matchers.add(matcher);
        }
        this.active = true;
    }

    /**
     * Restores only the active flag and depth; the matchers keep whatever state they had reached.
     */
    public final void reset() {
        this.active = true;
        this.depth = -1;
    }

    public final boolean enterElement(String localName,
            String namespaceUri) {
        if (!this.active) {
            return false;
        }
        this.depth++;
        boolean matched = false;
        boolean atRoot = getDepth() == 0;
        for (int i = 0; i < this.matchers.size(); i++) {
            PathMatcher matcher = (PathMatcher) this.matchers
                    .get(i);
            // Self paths move no matcher. A descendant self path matches at every depth, and a
            // plain one matches only at the root element.
            if (matcher.getPath().isSelf()) {
                if (matcher.getPath().isDescendant() || atRoot) {
                    matched = true;
                }
            } else {
                // Non-self paths start below the root, so the root element is never passed to
                // moveToChild.
                if (atRoot) {
                    continue;
                }
                if (matcher.moveToChild(localName,
                        namespaceUri, this.depth)) {
                    matched = true;
                }
            }
        }
        return matched;
    }

    public boolean endElement(String localName, String namespaceUri) {
        // Ending the root element turns the validator off and leaves depth at -1, so the matchers
        // are not moved for it.
        if (this.depth == 0) {
            this.active = false;
            this.depth--;
        }
        if (!this.active) {
            return false;
        }
        boolean matched = false;

        for (int i = 0; i < this.matchers.size(); i++) {
            PathMatcher matcher = (PathMatcher) this.matchers
                    .get(i);
            matcher.moveToParent(localName,
                    namespaceUri, this.depth);
        }
        this.depth--;
        return matched;
    }

    public final boolean checkElement(String localName, String namespaceUri) {
        if (!this.active) {
            return false;
        }
        boolean matched = false;

        for (int i = 0; i < this.matchers.size(); i++) {
            PathMatcher matcher = (PathMatcher) this.matchers
                    .get(i);
            if (matcher.moveToAttribute(localName,
                    namespaceUri, this.depth + 1)) {
                matched = true;
            }
        }
        return matched;
    }
}
