/*
 * Two flags, false at start, that DecodeContext checks to wrap the output.
 */
package com.aspose.barcode.internal.datamatrix4;

public class LatchFlags {
   public boolean latchedUpper = false;
   public boolean latchedLower = false;
}
