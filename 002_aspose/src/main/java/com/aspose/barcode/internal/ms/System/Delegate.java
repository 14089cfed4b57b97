package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.NamedObject;

/**
 * The .NET System.Delegate under the name these callers use: the runtime's delegate base,
 * NamedObject (the base of its EventHandler and handler types).
 */
public abstract class Delegate extends NamedObject
{
}
