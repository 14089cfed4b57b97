package com.aspose.barcode.internal.util;

/**
 * The float helpers (.NET System.Single) under the name these callers use.
 */
public class SingleExtensions extends com.aspose.barcode.internal.core.FloatHelper
{
}
