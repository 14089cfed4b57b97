package com.aspose.barcode.internal.ms.System;

/**
 * The float helpers (.NET System.Single: isInfinity, isNaN, ...) under the name these callers use.
 */
public class Single extends SingleHelper
{
}
