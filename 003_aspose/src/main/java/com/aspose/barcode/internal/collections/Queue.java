package com.aspose.barcode.internal.collections;

/**
 * The .NET-style Queue under the name this part uses; see {@link WorkQueue}.
 */
public class Queue<T> extends WorkQueue<T> {
}
