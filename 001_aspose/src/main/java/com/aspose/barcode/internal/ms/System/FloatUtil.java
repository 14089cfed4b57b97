package com.aspose.barcode.internal.ms.System;

/**
 * The float helpers (.NET System.Single) under the name these callers use.
 */
public class FloatUtil extends com.aspose.barcode.internal.core.FloatHelper
{
}
