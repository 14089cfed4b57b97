package com.aspose.barcode.internal.ms.System;

/**
 * The string helpers (.NET System.String) under the name these callers use.
 */
public class StringUtil extends com.aspose.barcode.internal.core.StringHelper
{
}
