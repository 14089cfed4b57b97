package com.aspose.barcode.internal.diagnostics;

// The class whose name the library's log messages are logged under.

public final class LogSource {
    private LogSource() {
    }
}
