/*
 * RenderingHints key type whose accepted values depend on its int key: 1 accepts a Map,
 * RenderingOption or InterpolationValue, 3 accepts a Boolean, and any other key rejects every
 * value.
 */
package com.aspose.barcode.internal.render2;

import java.awt.RenderingHints;
import java.util.Map;

final class HintKey
                extends RenderingHints.Key {

    private String name;


    HintKey(int key, String name) {
        super(key);
        this.name = name;
    }


    public boolean isCompatibleValue(Object val) {
        if (intKey() == 1 && (val instanceof Map || val instanceof RenderingOption)) {
            return true;
        } else if (intKey() == 1 && val instanceof InterpolationValue) {
            return true;
        } else if (intKey() == 3 && val instanceof Boolean) {
            return true;
        } else {
            return false;
        }
    }

}
