/*
 * Passes the code text unchanged to the Mod10Checksum2 constructor and adds no behavior of its
 * own.
 */
package com.aspose.barcode;

class ExtendedBarCode extends Mod10Checksum2 {

    public ExtendedBarCode(String codeText) {
        super(codeText);
    }
}
