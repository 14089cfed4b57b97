package com.aspose.barcode.internal.ms.lang;

/**
 * The cast and typeof helpers (TypeHelper) under the name these callers use.
 */
public class ObjectCast extends TypeHelper
{
}
