package com.aspose.barcode.internal.micropdf417;

/**
 * What TextDecoder reads from a MicroPDF417 symbol's data codewords.
 */
public class EncodingResult {
    public String text = "";
    /** GS1 data: the text holds the element string with GS separators. */
    public boolean gs1;
    /** Led by 920: the text holds the bytes of a GS1 composite component. */
    public boolean expanded;
    /** Reader initialisation (921). */
    public boolean readerInit;
    /** Linked to another symbol (918). */
    public boolean linked;
    /** Code 128 emulation. */
    public boolean code128Emulation;
    /** Macro fields, or null when the symbol has no control block. */
    public SegmentInfo segmentInfo;
}
