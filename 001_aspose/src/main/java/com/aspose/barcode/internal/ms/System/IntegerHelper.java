package com.aspose.barcode.internal.ms.System;

/**
 * The int helpers (.NET System.Int32) under the name these callers use.
 */
public class IntegerHelper extends com.aspose.barcode.internal.core.Int32Helper
{
}
