package com.aspose.barcode.internal.ms.System;

/**
 * The char helpers (.NET System.Char) under the name these callers use.
 */
public class CharHelper extends com.aspose.barcode.internal.core.CharHelper
{
}
