/*
 * Holds the line separator used when assembling PDF text.
 */
package com.aspose.barcode.internal.pdf;

public class PdfConstants
{
    public static final String NEWLINE = "\n";
}
