package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.SystemEnvironment;

@Annotation2
public class FileLoadException extends IoException {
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

    public FileLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileLoadException(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    /** 
     Gets the name of the file that cannot be loaded.
     @return The name of the file that cannot be loaded.
    */
    public String getFileName() {
        return fileName;
    }

    /** 
     Returns a human-readable string describing the exception.
     @return A string containing the name of the exception, the error message, the file name,
     the message of the cause and the stack trace.
    */
    @Override
    public String toString() {
        // The type name in the text is fixed, so subclasses show this name unless they override
        // toString.
        StringBuilder ss = new StringBuilder("com.aspose.ms.System.IO.FileLoadException");

        ss.appendFormat(": {0}", new Object[]{getMessage()});

        // The file name is appended only when it is set; the cause adds only its message, not its
        // type.
        if (fileName != null) {
            ss.appendFormat(" : {0}", new Object[]{fileName});
        }

        if (getCause() != null) {
            ss.appendFormat(" ----> {0}", new Object[]{getCause().getMessage()});
        }

        // Each stack frame goes on its own line after the summary line.
        if (getStackTrace() != null) {
            for (StackTraceElement stackTraceElement : getStackTrace()) {
                ss.append(SystemEnvironment.lineSeparator);
                ss.append(stackTraceElement.toString());
            }
        }

        return ss.toString();
    }

    /**
     * Public and mutable; only the constructors that take a name set it.
     */
    public String fileName;
}
