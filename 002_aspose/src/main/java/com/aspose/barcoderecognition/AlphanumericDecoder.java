/*
 * Reads a character count from the bit source, then fills strBuf[0] with characters looked up in
 * VersionTables.alphabetTable: two for each 11-bit group, plus one from a final 6-bit group when
 * the count is odd. A count of 0 leaves the buffer empty.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Class for detecting alphanumeric text in QR code
 */
class AlphanumericDecoder implements ModeHandler2 {

    /*
     * Decodes Alphanumeric data from QR Code
     */
    @Override
    public int decode(BitSource inputData, int[] byteCount, TextBuffer[] strBuf, int enc, int var) {
        int codeAmount = inputData.readBits(ModeDecoder.modeWidth(2, var));

        strBuf[0].clear();

        while (true) {
            if (codeAmount > 1) {
                // Each 11-bit value packs two base-45 indices, for example 461 gives 461/45 = 10
                // and 461%45 = 11.
                int readBuf = inputData.readBits(11);
                strBuf[0].append(VersionTables.alphabetTable[readBuf / 45]);
                strBuf[0].append(VersionTables.alphabetTable[readBuf % 45]);
                codeAmount -= 2;
            } else {
                if (codeAmount == 1) {
                    strBuf[0].append(VersionTables.alphabetTable[inputData.readBits(6)]);
                }
                break;
            }
        }

        return 0;
    }
}
