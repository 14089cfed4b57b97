package com.aspose.barcode.internal.ms.lang;

/**
 * The type checks and casts of TypeHelper under the name these callers use.
 */
public class CastUtils extends TypeHelper
{
}
