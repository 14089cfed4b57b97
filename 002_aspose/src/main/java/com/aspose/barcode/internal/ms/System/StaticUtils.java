package com.aspose.barcode.internal.ms.System;

/**
 * The math helpers (.NET System.Math) under the name these callers use.
 */
public class StaticUtils extends com.aspose.barcode.internal.core.MathUtil
{
}
