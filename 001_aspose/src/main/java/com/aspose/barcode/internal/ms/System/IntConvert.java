package com.aspose.barcode.internal.ms.System;

/**
 * The int helpers (.NET System.Int32 and Convert) under the name these callers use.
 */
public class IntConvert extends com.aspose.barcode.internal.core.Int32Helper
{
}
