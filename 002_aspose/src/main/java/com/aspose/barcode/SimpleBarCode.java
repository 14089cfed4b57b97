/*
 * Passes the code text unchanged to the Code128Checksum constructor and adds no behavior of its
 * own.
 */
package com.aspose.barcode;

class SimpleBarCode extends Code128Checksum {

    public SimpleBarCode(String codeText) {
        super(codeText);
    }
}
