package com.aspose.barcode;

/**
 * The exception was manually set in the code and shows that something goes wrong.
 */
public class PleaseReportException extends RuntimeException {
    /**
     * Fixed serial version, because RuntimeException is Serializable.
     */
    private static final long serialVersionUID = 1L;

    public PleaseReportException(String message) {
        super(message);
    }

    public PleaseReportException() {
        // A fixed message is used when no message is supplied.
        super("error, please report");
    }
}
