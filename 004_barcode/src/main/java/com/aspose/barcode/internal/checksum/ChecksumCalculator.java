/*
 * Common contract for the checksum classes: calculate returns the check text.
 */
package com.aspose.barcode.internal.checksum;

public interface ChecksumCalculator {
    String calculate();
}
