package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.StringBuilder;

/**
 * The state the segment decoder's states share while they read one symbol's bit stream.
 */
public class DecodeContext {
    /** Text decoded so far. */
    public StringBuilder result = new StringBuilder();
    /** Text of the current character set not yet converted into result. */
    public StringBuilder buffer = new StringBuilder();
    /** The current ECI character set. */
    public int charset;
    /** Set once a structured append header has been read. */
    public boolean headerSeen;
    /** Set once an FNC1 mode indicator has been read. */
    public boolean fnc1;
}
