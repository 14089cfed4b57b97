package com.aspose.barcode.internal.ms.System;

/**
 * The object helpers (.NET System.Object) under the name these callers use.
 */
public class ObjectExtensions extends ObjectHelper
{
}
