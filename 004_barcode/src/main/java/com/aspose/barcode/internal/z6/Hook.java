/*
 * Describes a hook read from a "hook" element: an integer type attribute, a selector, and three
 * strings for text inserted before, inserted after or put in place of the selected item.
 * getByIndex picks one of those strings by its HookPosition number.
 */
package com.aspose.barcode.internal.z6;

@TypeSpec(typeName = "hook")
public class Hook {
    @AttributeSpec(attributeName = "type")
    public int type;

    @ElementSpec(elementName = "select")
    public Selector select;

    @ElementSpec(elementName = "insertBefore")
    public String insertBefore;

    @ElementSpec(elementName = "insertAfter")
    public String insertAfter;

    @ElementSpec(elementName = "replace")
    public String replace;

    /**
     * Indexes 0, 1 and 2 follow HookPosition, and any other index also returns replace.
     */
    public String getByIndex(int index) {
        switch (index) {
            case HookPosition.INSERT_BEFORE:
                return insertBefore;
            case HookPosition.INSERT_AFTER:
                return insertAfter;
            case HookPosition.REPLACE:
            default:
                return replace;
        }
    }
}
