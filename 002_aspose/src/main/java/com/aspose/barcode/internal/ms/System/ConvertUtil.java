package com.aspose.barcode.internal.ms.System;

/**
 * The .NET Convert (ms.System.Convert) under the name these callers use.
 */
public class ConvertUtil extends Convert
{
}
