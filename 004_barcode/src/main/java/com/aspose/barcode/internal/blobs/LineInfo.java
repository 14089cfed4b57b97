package com.aspose.barcode.internal.blobs;

/**
 * .NET's IXmlLineInfo: the line and position (both 1-based, 0 when unknown) a reader or
 * navigator is at.
 */
public interface LineInfo {
    boolean hasLineInfo();

    int getLineNumber();

    int getLinePosition();

    /**
     * The object as a LineInfo when it is one, else null.
     */
    static LineInfo from(Object source) {
        return source instanceof LineInfo ? (LineInfo) source : null;
    }
}
