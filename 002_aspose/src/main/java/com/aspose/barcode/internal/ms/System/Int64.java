package com.aspose.barcode.internal.ms.System;

/**
 * The long helpers (.NET System.Int64: parse, toString) under the name these callers use.
 */
public class Int64 extends Int64Helper
{
}
