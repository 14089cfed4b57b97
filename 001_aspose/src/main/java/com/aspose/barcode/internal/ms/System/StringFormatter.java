package com.aspose.barcode.internal.ms.System;

/**
 * The string helpers (.NET System.String) under the name these callers use; the pads are Strings'
 * .NET ones (leading padding for padLeft), which every caller here wants.
 */
public class StringFormatter extends Strings
{
}
