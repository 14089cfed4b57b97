/*
 * Declares one method, getText, through which implementers supply a string.
 */
package com.aspose.barcode;

interface EncodeResult {
    String getText();
}
