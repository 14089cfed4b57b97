/*
 * Mutable box for one RuntimeAssembly reference; the public field and getValue read the same slot.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.metadata2.RuntimeAssembly;

public class ValueHolder {

    public RuntimeAssembly value;

    public ValueHolder(RuntimeAssembly value) {
        this.value = value;
    }

    public RuntimeAssembly getValue() {
        return value;
    }
}
