package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.globalization.CultureInfo;

/** 
 The exception that is thrown when an attempt to access 
 a file that does not exist on disk fails.
*/
@Annotation2
public class FileNotFoundException2 extends IoException {
    public FileNotFoundException2() {
        super("Unable to find the specified file.");
    }

    /** 
     Initializes a new instance with the specified message.
     @param message The Error message that explains the reason for the exception.
    */
    public FileNotFoundException2(String message) {
        super(message);
    }

    /** 
     Initializes a new instance with the specified message and cause.
     @param message The Error message that explains the reason for the exception.
     @param cause The cause of this exception.
    */
    public FileNotFoundException2(String message, Throwable cause) {
        super(message, cause);
    }

    /** 
     Initializes a new instance with the specified message
     and the name of the file that cannot be found.
     @param message The Error message that explains the reason for the exception.
     @param fileName The full name of the file that cannot be found.
    */
    public FileNotFoundException2(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    /** 
     Initializes a new instance with the specified message, the name of the file
     that cannot be found and the cause.
     @param message The Error message that explains the reason for the exception.
     @param fileName The full name of the file that cannot be found.
     @param cause The cause of this exception.
    */
    public FileNotFoundException2(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    /** 
     Gets the name of the file that cannot be found.
     @return The name of the file that cannot be found.
    */
    public String getFileName() {
        return fileName;
    }

    /** 
     Gets the error message. When no message was given and a file name is set,
     a message naming the file is returned.
     @return The message of this exception.
    */
    @Override
    public String getMessage() {
        // A generated message is used only when no message was given and a file name exists; the
        // no-argument constructor always supplies one.
        if (super.getMessage() == null && fileName != null) {
            // The message is formatted under the current culture, with the file name filling {0}.
            return StringHelper.format(CultureInfo.getCurrentCulture(),
                                       StringHelper.concat6(new String[]{"Could not load file or assembly '{0}' or one of",
                                           " its dependencies. The system cannot find the",
                                           " file specified."}),
                                       new Object[]{fileName});
        }

        return super.getMessage();
    }

    /** 
     Returns a human-readable string describing the exception.
     @return A string containing the name of the exception, the message, the file name,
     the message of the cause and the stack trace.
    */
    @Override
    public String toString() {
        // The type name is fixed and differs from FileLoadException's in the arrow used, "--->"
        // against "---->".
        StringBuilder ss = new StringBuilder("com.aspose.ms.System.IO.FileNotFoundException");

        ss.appendFormat(": {0}", new Object[]{getMessage()});

        // An empty name is skipped here, unlike in getMessage, which accepts any non-null name.
        if (fileName != null && fileName.length() > 0) {
            ss.append(SystemEnvironment.lineSeparator);
            ss.appendFormat("File name: '{0}'", new Object[]{fileName});
        }

        if (getCause() != null) {
            ss.appendFormat(" ---> {0}", new Object[]{getCause().getMessage()});
        }

        if (getStackTrace() != null) {
            for (StackTraceElement stackTraceElement : getStackTrace()) {
                ss.append(SystemEnvironment.lineSeparator);
                ss.append(stackTraceElement.toString());
            }
        }

        return ss.toString();
    }

    /**
     * Public and mutable; it is set only by constructors that take a file name.
     */
    public String fileName;
}
