package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.core.AsyncTypedHandler;

/**
 * Interface for writing log entries with a handler.
 *
 * @see AsyncTypedHandler
 */
public interface LogWriter {
    
    /**
     * Writes a log entry using the specified handler and parameters.
     *
     * @param handler the handler responsible for processing the log message
     * @param params parameters for the log message
     */
    public void write(final AsyncTypedHandler handler, final Object[] params);
}
