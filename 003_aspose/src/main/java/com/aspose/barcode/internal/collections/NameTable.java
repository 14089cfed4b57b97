package com.aspose.barcode.internal.collections;

/**
 * The switch-on-strings map (ms.lang.StringSwitchMap) under the name the XML serializers use:
 * indexOf gives a key's position in the list, or -1.
 */
public class NameTable extends StringSwitchMap {
    public NameTable(String... keys) {
        super(keys);
    }
}
