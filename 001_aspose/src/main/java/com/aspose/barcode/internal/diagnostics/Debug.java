package com.aspose.barcode.internal.diagnostics;

/**
 * The debug checks (ErrorReporter) under the name these callers use.
 */
public class Debug extends ErrorReporter {
}
