package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.checksum.Code39Checksum2;

/**
 * The HIBC check character (modulo 43 over the Code 39 character values) under the name the HIBC
 * PAS reader uses.
 */
public class HibcCheckCalculator extends Code39Checksum2 {
    public HibcCheckCalculator(String data) {
        super(data);
    }
}
