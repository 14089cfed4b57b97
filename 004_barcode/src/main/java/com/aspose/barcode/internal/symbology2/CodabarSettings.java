/*
 * Codabar options: start and stop characters kept as shorts, plus the checksum mode. They stay 0,
 * 0 and null until set.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.CodabarChecksumMode;

public class CodabarSettings extends BarcodeSettings2 {

    public short startChar;

    public short getStartChar() {
        return startChar;
    }

    public void setStartChar(short value) {
        startChar = value;
    }

    public short stopChar;

    public short getStopChar() {
        return stopChar;
    }

    public void setStopChar(short value) {
        stopChar = value;
    }

    public CodabarChecksumMode checksumMode;

    public CodabarChecksumMode getChecksumMode() {
        return checksumMode;
    }

    public void setChecksumMode(CodabarChecksumMode value) {
        checksumMode = value;
    }

    /**
     * setStartSymbol and setStopSymbol write the same fields as setStartChar and setStopChar, so
     * either pair of names works.
     */
    public void setStartSymbol(short value) {
        this.startChar = value;
    }

    public void setStopSymbol(short value) {
        this.stopChar = value;
    }
}
