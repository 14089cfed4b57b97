package com.aspose.barcode.internal.system;

/**
 * The int helpers (.NET System.Int32: hash, ...) under the name these callers use.
 */
public class HashCodes extends com.aspose.barcode.internal.core.Int32Helper
{
}
