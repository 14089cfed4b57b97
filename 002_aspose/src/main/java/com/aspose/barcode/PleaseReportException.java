/*
 * A BarCodeException whose no-argument form carries the fixed message "error, please report".
 */
package com.aspose.barcode;

public class PleaseReportException extends BarCodeException {
   private static final long serialVersionUID = 1L;

   public PleaseReportException(String message) {
      super(message);
   }

   public PleaseReportException() {
      super("error, please report");
   }
}
