package com.aspose.barcode.internal.util;

/**
 * The conversions of ms.System's Convert (toDecimalString: a char's code in decimal, ...) under the name these callers use.
 */
public class CharCodes extends com.aspose.barcode.internal.ms.System.Convert
{
}
