package com.aspose.barcode.internal.util;

/**
 * The long helpers (.NET System.Int64: parse, toString) under the name these callers use.
 */
public class LongUtils extends com.aspose.barcode.internal.ms.System.Int64Helper
{
}
