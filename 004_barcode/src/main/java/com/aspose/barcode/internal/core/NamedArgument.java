/*
 * Pairs a name with a RuntimeAssembly value; the one-argument constructor fills the value from
 * RuntimeAssembly.getInstance() instead of leaving it null.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.metadata2.RuntimeAssembly;

public class NamedArgument {
    public String name;
    public RuntimeAssembly value;

    public NamedArgument(String name) {
        this.name = name;
        this.value = RuntimeAssembly.getInstance();
    }

    public NamedArgument(String name, RuntimeAssembly value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public RuntimeAssembly getValue() {
        return value;
    }
}
