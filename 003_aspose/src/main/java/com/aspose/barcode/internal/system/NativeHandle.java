package com.aspose.barcode.internal.system;

import com.aspose.ms.System.IntPtr;

/**
 * An operating-system handle (a pointer-sized IntPtr) under the name principal.Impersonation uses.
 */
public class NativeHandle extends IntPtr {
    public NativeHandle(long value) {
        super(value);
    }
}
