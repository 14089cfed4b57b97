package com.aspose.barcode.internal.util;

/**
 * The bool helpers (.NET System.Boolean) under the name these callers use.
 */
public class BooleanUtils extends com.aspose.barcode.internal.core.BooleanHelper
{
}
