/*
 * Holds one ContentModel, which can be reached through the public field or through the accessors.
 */
package com.aspose.barcode.internal.z6;

public class ContentHolder extends HolderBase {
    public ContentModel content;

    public ContentModel getContent() {
        return content;
    }

    public void setContent(ContentModel value) {
        content = value;
    }
}
