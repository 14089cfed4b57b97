package com.aspose.barcode.internal.runtime;

/**
 * Describes the kind of a process.
 */
public class ProcessKind {
}
