package com.aspose.barcode.internal.ms.lang;

/**
 * The type casts (TypeHelper) under the name these callers use.
 */
public class ObjectExt extends TypeHelper
{
}
