package com.aspose.barcode.internal.ms.System;

/**
 * The char helpers (.NET System.Char) under the name these callers use.
 */
public class CharUtil extends com.aspose.barcode.internal.core.CharHelper
{
}
