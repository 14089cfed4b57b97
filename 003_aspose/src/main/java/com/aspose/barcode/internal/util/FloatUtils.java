package com.aspose.barcode.internal.util;

/**
 * The float helpers (.NET System.Single) under the name these callers use.
 */
public class FloatUtils extends com.aspose.barcode.internal.core.FloatHelper
{
}
