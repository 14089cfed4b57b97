package com.aspose.barcode.internal.helpers;

/**
 * The int helpers (.NET System.Int32: format(value), ...) under the name these callers use.
 */
public class IntegerFormatter extends com.aspose.barcode.internal.core.Int32Helper
{
}
