/*
 * Missing-file error that can hold the file's name. getMessage substitutes a generated text when
 * no message was given, and toString lays out the message, file name, cause and stack frames.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.text.TextBuilder;

public class FileNotFoundException extends IOException {
    private String fileName;

    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException(String message, String fileName, Throwable innerException) {
        super(message, innerException);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * A message supplied by a constructor wins. Only a null message together with a known name
     * produces the text built from the three joined pieces, with the name in place of {0} under
     * the current culture, so this text appears only when a constructor passed a null message
     * along with a file name.
     */
    public String getMessage() {
        if (super.getMessage() == null && fileName != null)
            return StringHelper.format(CultureInfo.getCurrentCulture(), StringHelper.concat(new String[]{"Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."}), new Object[]{fileName});
        else
            return super.getMessage();
    }

    /**
     * Unlike getMessage, the file name is printed on a separate "File name:" line, and only when
     * it is non-empty. The cause contributes just its message after an arrow, and each stack frame
     * follows on a new line.
     */
    public String toString() {
        TextBuilder exBuf = new TextBuilder("com.aspose.barcode.internal.Exceptions.FileNotFoundException");
        exBuf.appendFormat(": {0}", new Object[]{getMessage()});
        if (fileName != null && fileName.length() > 0) {
            exBuf.append(Environment.NEW_LINE);
            exBuf.appendFormat("File name: '{0}'", new Object[]{fileName});
        }
        if (this.getCause() != null) {
            exBuf.appendFormat(" ---> {0}", new Object[]{this.getCause().getMessage()});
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
