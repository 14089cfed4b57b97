package com.aspose.barcode.internal.collections2;

import com.aspose.barcode.internal.collections.Dictionary;

/**
 * A string-to-string dictionary (a process's environment variables, named properties): the
 * project's Dictionary under the name these callers use.
 */
public class PropertyBag extends Dictionary<String, String> {
}
