package com.aspose.barcode.internal.core;

/**
 * The float helpers (.NET System.Single) under the name these callers use.
 */
public class Floats extends com.aspose.barcode.internal.core.FloatHelper
{
}
