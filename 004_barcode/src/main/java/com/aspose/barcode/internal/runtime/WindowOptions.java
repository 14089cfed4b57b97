package com.aspose.barcode.internal.runtime;

/**
 * Window settings of a process start; currently has no members.
 *
 */
public class WindowOptions {
}
