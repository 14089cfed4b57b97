/*
 * Gives callers a Java array as this wrapper type. Each static factory passes the array to
 * ArrayBase.wrap, with or without a rank and jagged flag, and casts the result to MemoryStream.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * The .NET System.Array (see Array) under the name most callers use; the wrappers core's
 * ArrayBase makes are of this type.
 */
public abstract class MemoryStream extends Array
{
    public MemoryStream(Object a, ArrayBase.ArrayShape s) {
        super(a, s);
    }

    public MemoryStream(Object a, int rank, boolean jagged) {
        super(a, rank, jagged);
    }

    public static MemoryStream wrap(Object array) {
        // The cast throws ClassCastException if ArrayBase.wrap returns a wrapper of another type.
        return (MemoryStream) ArrayBase.wrap(array);
    }

    public static MemoryStream wrap(Object array, int rank, boolean jagged) {
        return (MemoryStream) ArrayBase.wrap(array, rank, jagged);
    }

    /**
     * box, boxing, fromArray, fromObject and the one-argument fromJava are each this one-argument
     * wrap under another name.
     */
    public static MemoryStream box(Object array) {
        return wrap(array);
    }

    public static MemoryStream boxing(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromArray(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromJava(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromJava(Object array, int rank, boolean jagged) {
        return wrap(array, rank, jagged);
    }

    public static MemoryStream fromObject(Object array) {
        return wrap(array);
    }
}
