package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.config2.CharsetCodec;

/**
 * The .NET System.Text.Encoding (config2's CharsetCodec) under the name these callers use.
 */
public class Encoding extends CharsetCodec {
    /** Encoding.ASCII (code page 20127). */
    public static CharsetCodec getASCII() {
        return getAscii();
    }
}
