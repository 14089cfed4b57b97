package com.aspose.barcode.internal.util;

/**
 * The int helpers (.NET System.Int32) under the name these callers use.
 */
public class IntExtensions extends com.aspose.barcode.internal.core.Int32Helper
{
}
