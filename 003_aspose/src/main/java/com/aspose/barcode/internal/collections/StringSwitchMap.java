package com.aspose.barcode.internal.collections;

/**
 * The switch-on-strings map (ms.lang.StringSwitchMap) under the name these callers use.
 */
public class StringSwitchMap extends com.aspose.barcode.internal.ms.lang.StringSwitchMap {
    public StringSwitchMap(String... keys) {
        super(keys);
    }
}
