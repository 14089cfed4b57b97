package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.checksum.Code39Checksum2;

/**
 * The HIBC check character (modulo 43 over the Code 39 character values) under the name the HIBC
 * decoders use; null when the data holds a character outside that set.
 */
public class CheckCharacter extends Code39Checksum2 {
    public CheckCharacter(String data) {
        super(data);
    }

    public String compute() {
        return calculate();
    }
}
