package com.aspose.barcode.internal.collections;

/**
 * The serialization info's table of values by name: a Dictionary under the name its caller uses.
 */
public class ValueMap extends Dictionary<String, Object> {
}
