package com.aspose.barcode.internal.micropdf417;

/**
 * The four submodes of text compaction; a symbol's text starts in Alpha.
 */
public enum TextSubmode {
    Alpha, Lower, Mixed, Punct
}
