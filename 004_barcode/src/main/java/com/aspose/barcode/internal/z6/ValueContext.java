/*
 * Carries the data passed to ContextHandler.handle: the owning attribute node, a start index and
 * an end index, a value, and an optional name. The constructor does not set the name, so it stays
 * null until setName is called.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.blobs.AttributeNode;
import com.aspose.barcode.internal.core.Token;

public class ValueContext extends Token {
    public AttributeNode owner;
    public int startIndex;
    public int endIndex;
    public Object value;
    public String name;

    public ValueContext(AttributeNode owner, int startIndex, int endIndex, Object value) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.value = value;
    }

    public AttributeNode getOwner() {
        return owner;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public Object getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
