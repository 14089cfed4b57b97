package com.aspose.barcode.internal.ms.lang;

/**
 * Base of the .NET value types (structs). Each subclass copies itself (copy, copyTo, clone), so
 * values act as values when passed on.
 */
public abstract class Struct
{
}
