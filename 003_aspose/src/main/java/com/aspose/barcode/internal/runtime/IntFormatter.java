package com.aspose.barcode.internal.runtime;

/**
 * The int helpers (.NET System.Int32: format(value, "D2"), ...) under the name these callers use.
 */
public class IntFormatter extends com.aspose.barcode.internal.core.Int32Helper
{
}
