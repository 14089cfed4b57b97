package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.streams.OutputStreamWrapper;

/**
 * Runs an OutputStreamAction on a runtime stream over its OutputStream, then flushes it. The
 * OutputStream stays open: it belongs to the caller.
 */
public final class OutputStreamRunner {
    private OutputStreamRunner() {
    }

    public static void run(OutputStreamAction action) {
        InputSource output = new OutputStreamWrapper(action.getStream());
        action.write(output);
        output.flush();
    }
}
