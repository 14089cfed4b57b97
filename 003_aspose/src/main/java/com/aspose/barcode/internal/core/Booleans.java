package com.aspose.barcode.internal.core;

/**
 * The bool helpers (.NET System.Boolean) under the name these callers use.
 */
public class Booleans extends com.aspose.barcode.internal.core.BooleanHelper
{
}
