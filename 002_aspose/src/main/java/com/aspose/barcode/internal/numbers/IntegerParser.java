package com.aspose.barcode.internal.numbers;

import com.aspose.barcode.internal.ms.System.Int64Helper;

/**
 * Int64Helper's parse (text, number style, format provider) under the name NumberParser uses.
 */
public class IntegerParser extends Int64Helper
{
}
