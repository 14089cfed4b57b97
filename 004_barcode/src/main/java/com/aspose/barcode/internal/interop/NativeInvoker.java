/*
 * Declares four native-style calls taking pointers, long ranges, handle arrays and UUID arrays;
 * ComplianceMarker flags the interface non-compliant, and the UUID array parameters carry
 * ArrayParam.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.core.ComplianceMarker;
import java.util.UUID;
import com.aspose.ms.System.IntPtr;

@ComplianceMarker(isCompliant = false)
public interface NativeInvoker {
    void invokeWithBuffers(@ArrayParam UUID[] args, IntPtr name, long _start, long _end, IntPtr id);
    void invokeWithPointers(long _start, long _end, IntPtr id);
    void invokeWithHandles(long[] args);
    void invokeFull(long _start, @ArrayParam UUID[] args, long _end, short attributes, IntPtr send, IntPtr priLetter, IntPtr supplemental, IntPtr name);
}
