package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * The .NET System.Array helpers (core.ArrayBase) under the name LuhnCheckDigit uses.
 */
public abstract class ArrayOps extends ArrayBase
{
}
