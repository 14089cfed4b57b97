/*
 * Checks or completes '+'-led text and encodes it as a DataMatrix symbol through the base encoder.
 * Text beginning with '+' is assumed to carry its check character last, which is compared with
 * Code39Checksum2 over the preceding characters. Otherwise '+' goes in front, and the check is
 * computed over that prefixed text and appended. Encoding uses the completed text, and the shown
 * text is that text between asterisks.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.DataMatrixSettings;

public class HibcDataMatrixLicEncoder extends DataMatrixEncoder {
    public HibcDataMatrixLicEncoder(DataMatrixSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        if (StringHelper.isNullOrEmpty(codeText)) {
            return null;
        } else {
            String result;
            if (codeText.charAt(0) == '+') {
                // The final character is excluded: for "+AB9" the check runs over "+AB" and is
                // compared with '9'.
                Code39Checksum2 checksumCalculator = new Code39Checksum2(StringHelper.substring(codeText, 0, codeText.length() - 1));
                String checksum = checksumCalculator.calculate();
                // A mismatch throws only when throwExceptionWhenCodeTextIncorrect is set; otherwise the
                // text is encoded as given.
                if (checksum == null || checksum.charAt(0) != codeText.charAt(codeText.length() - 1)) {
                    if (this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                        throw new BarCodeException("Incorrect checksum.");
                    }
                }
            } else {
                String prefixed = StringHelper.concat(new Object[]{NumberUtil.charToString('+'), codeText});
                String checksum = (new Code39Checksum2(prefixed)).calculate();
                if (checksum == null && this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                    throw new BarCodeException("Incorrect checksum.");
                }

                prefixed = StringHelper.append(prefixed, checksum);
                codeText = prefixed;
            }

            // The symbol is built from the completed text, so an added '+' and check character are
            // encoded too.
            result = super.encode(codeText);
            this.setEncodedText(StringHelper.concat(new String[]{"*", codeText, "*"}));
            return result;
        }
    }
}
