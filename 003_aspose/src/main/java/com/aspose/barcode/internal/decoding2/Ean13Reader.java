/*
 * Turns a row of decoded symbol values into 13-digit EAN-13 text. Both decodeRow and isValidRow
 * strip the guard bars, require exactly 12 values and build the text with buildSymbolString. That
 * method works out the leading digit from which of the six left-half values are above 9. decodeRow
 * verifies the checksum only when the options leave validation on, while isValidRow always
 * verifies it.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.system.IntegerConverter;
import com.aspose.barcode.internal.util.StringUtils;

class Ean13Reader extends BaseUpcAReader {

    @Override
    public Decoder newInstance() {
        return new Ean13Reader();
    }
    @Override
    public Decoder.DecodeResult decodeRow(Integer[] array, BaseDecodeType decodeType, DecodeOptions options) {
        Integer[] array2 = removeGuardBars(array);
        // Twelve values are needed because buildSymbolString rejects any other count.
        if (array2.length != 12) {
            return null;
        }
        // The result is created before the text is built so that the checksum fields can be filled
        // in later.
        Decoder.DecodeResult decodeResult = new Decoder.DecodeResult(DecodeType.EAN_13, array2);
        String codeText = this.buildSymbolString(array2);
        if (StringUtils.isNullOrEmpty(codeText)) {
            return null;
        }
        // The 12 row values plus the leading digit inferred from parity make 13 characters, and
        // any other length is rejected.
        if (codeText.length() != 13) {
            return null;
        }
        // With validation on, a failed check drops the row rather than returning it with a failed
        // status. On success the status becomes 2 and the text is replaced by the one
        // verifyChecksum returns. With validation off, checksum and status keep their defaults.
        if (com.aspose.barcode.barcoderecognition.ChecksumValidation.OFF != options.checksumValidation) {
            Decoder.DecodeCheck decodeCheck = this.verifyChecksum(codeText, com.aspose.barcode.barcoderecognition.DecodeType.EAN_13, 1);
            if (null == decodeCheck) {
                return null;
            }
            decodeResult.checksum = decodeCheck.checksum;
            codeText = decodeCheck.codeText;
            decodeResult.checksumStatus = 2;
        }
        decodeResult.codeText = codeText;
        return decodeResult;
    }
    @Override
    public boolean isValidRow(Integer[] array) {
        Integer[] removeGuardBars = removeGuardBars(array);
        if (removeGuardBars.length != 12) {
            return false;
        }
        String symbolString = this.buildSymbolString(removeGuardBars);
        if (StringUtils.isNullOrEmpty(symbolString)) {
            return false;
        }
        // Unlike decodeRow, this ignores options.checksumValidation and always requires a passing
        // checksum.
        if (null == this.verifyChecksum(symbolString, DecodeType.EAN_13, 1)) {
            return false;
        }
        return true;
    }
    protected String buildSymbolString(final Integer[] list) {
        if (list.length != 12) {
            return null;
        }
        // Right-half values above 9 are rejected, so only left-half values may carry the offset of
        // 10.
        for (int i = 6; i < 12; ++i) {
            if (9 < (int)list[i]) {
                return null;
            }
        }
        // digits above 9 are even-parity codes offset by 10; collect their positions in the left half
        int value = 0;
        for (int j = 0; j < 6; ++j) {
            if (9 < (int)list[j]) {
                // Left-half digit j sets bit 5-j. For example, if digits 1, 2 and 4 are above 9,
                // the value is 16+8+2=26, which matches index 8, so the leading digit is 8.
                value |= 1 << 5 - j;
            }
        }
        // parity patterns of the left half, indexed by the leading digit
        final int[] array2;
        final int[] array = array2 = new int[] { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
        int n = -1;
        for (int k = 0; k < array2.length; ++k) {
            if (value == array[k]) {
                n = k;
                break;
            }
        }
        // A parity value matching no entry means the left half cannot be an EAN-13 pattern.
        if (-1 == n) {
            return null;
        }
        final com.aspose.barcode.internal.config2.StringBuilder sb = new com.aspose.barcode.internal.config2.StringBuilder();
        sb.append(IntegerConverter.toText(n));
        for (int l = 0; l < list.length; ++l) {
            int n2 = (int)list[l];
            // A value such as 13 is written as digit 3.
            if (9 < n2) {
                n2 -= 10;
            }
            sb.append(IntegerConverter.toText(n2));
        }
        return sb.toString();
    }
}
