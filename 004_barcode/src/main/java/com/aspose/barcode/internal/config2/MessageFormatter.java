package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.StringHelper;

/**
 * The name the encoding classes use for .NET composite formatting ("{0:X4}"); the work is
 * StringHelper.format's.
 */
public class MessageFormatter extends StringHelper {
}
