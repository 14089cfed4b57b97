package com.aspose.barcode.internal.system;

/**
 * The int helpers (.NET System.Int32: toString(value), ...) under the name these callers use.
 */
public class IntegerConverter extends com.aspose.barcode.internal.core.Int32Helper
{
}
