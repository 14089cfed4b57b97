package com.aspose.barcode.internal.ms.System;

/**
 * The string helpers (.NET System.String) under the name these callers use.
 */
public class StringHelper extends Strings
{
}
