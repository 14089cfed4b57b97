package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.DynamicArray;

/**
 * One frame of a captured call stack.
 */
public class StackFrame {
    public final StackTraceElement element;

    public StackFrame(StackTraceElement element) {
        this.element = element;
    }

    /**
     * The frames of the calling thread's stack, leaving out captureFrames itself and the skip
     * frames above it.
     */
    public static DynamicArray captureFrames(int skip) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        DynamicArray frames = new DynamicArray(trace.length);
        for (int i = skip + 1; i < trace.length; i++) {
            frames.add(new StackFrame(trace[i]));
        }
        return frames;
    }

    /**
     * Same class, method, file and line.
     */
    public boolean isSameAs(StackFrame other) {
        return element.equals(other.element);
    }
}
