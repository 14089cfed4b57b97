package com.aspose.barcode.internal.runtime;

/**
 * The type checks and casts of ms.lang's TypeHelper under the name these callers use.
 */
public class TypeCast extends com.aspose.barcode.internal.ms.lang.TypeHelper
{
}
