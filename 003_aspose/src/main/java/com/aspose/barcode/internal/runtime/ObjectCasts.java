package com.aspose.barcode.internal.runtime;

/**
 * The type checks and casts of ms.lang's TypeHelper under the name these callers use.
 */
public class ObjectCasts extends com.aspose.barcode.internal.ms.lang.TypeHelper
{
}
