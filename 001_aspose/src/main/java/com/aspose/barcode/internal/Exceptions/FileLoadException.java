/*
 * File-loading error that can record the file's name. toString builds a report from a fixed type
 * name, the message, the file name, the cause's message and each stack frame, in that order.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.text.TextBuilder;

public class FileLoadException extends IOException {
    private String fileName;

    public FileLoadException() {
        super("Could not load the specified file.");
    }

    public FileLoadException(String message) {
        super(message);
    }

    public FileLoadException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileLoadException(String message, Throwable inner) {
        super(message, inner);
    }

    public FileLoadException(String message, String fileName, Throwable inner) {
        super(message, inner);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The type name is fixed text rather than the runtime class, so a subclass still reports this
     * name. Only the cause's message is shown, not its stack, and each frame goes on its own line
     * after Environment.NEW_LINE.
     */
    public String toString() {
        TextBuilder exBuf = new TextBuilder("com.aspose.barcode.internal.Exceptions.FileLoadException");
        exBuf.appendFormat(": {0}", new Object[]{getMessage()});
        if (fileName != null) {
            exBuf.appendFormat(" : {0}", new Object[]{fileName});
        }
        if (this.getCause() != null) {
            exBuf.appendFormat(" ----> {0}", new Object[]{this.getCause().getMessage()});
        }
        if (this.getStackTrace() != null) {
            for (StackTraceElement elem : this.getStackTrace()) {
                exBuf.append(Environment.NEW_LINE);
                exBuf.append(elem.toString());
            }
        }
        return exBuf.toString();
    }
}
