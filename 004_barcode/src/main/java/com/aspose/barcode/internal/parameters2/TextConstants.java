/*
 * Three public string constants, each holding the empty string.
 */
package com.aspose.barcode.internal.parameters2;

public class TextConstants
{
    public final static String emptyPrefix = "";
    public final static String emptySuffix = "";
    public final static String emptyText = "";
}
