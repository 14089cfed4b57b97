package com.aspose.barcode.internal.printing;

import javax.print.PrintService;

/**
 * A print service that tells FilePrinterJob where to write its page images; null means the job's
 * default.
 */
public interface ConfigurablePrintService extends PrintService {
    String getOutputDirectory();

    String getFilePrefix();

    String getFileExtension();
}
