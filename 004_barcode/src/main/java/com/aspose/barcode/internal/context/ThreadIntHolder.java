/*
 * Holds a separate int value for each thread, read and written through static methods over one
 * ThreadLocal.
 */
package com.aspose.barcode.internal.context;

import com.aspose.barcode.internal.math.InitialLocal;

public class ThreadIntHolder {
    public static final ThreadLocal<Integer> value = new InitialLocal<Integer>(0);

    public static int get() {
        return value.get();
    }

    public static void set(int v) {
        value.set(v);
    }
}
