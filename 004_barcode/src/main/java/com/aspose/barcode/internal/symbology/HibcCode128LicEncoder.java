/*
 * Prepares text for a Code 128 symbol before the base encoder draws it. Text starting with '+' is
 * taken to end in its own check character, which is compared with the one Code39Checksum2 computes
 * over the rest. Any other text gets '+' prepended and the computed check appended. The base
 * encode receives the completed text, and the shown text is that text between asterisks.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.Code128Settings;

public class HibcCode128LicEncoder extends Code128Encoder {
    public HibcCode128LicEncoder(Code128Settings settings) {
        super(settings);
    }

    @Override
    public String encode(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return null;
        }

        // The last character is left out of the computation: for "+ABC1" the check runs over
        // "+ABC" and is compared with '1'.
        if (code.charAt(0) == '+') {
            Code39Checksum2 checksumEncoder = new Code39Checksum2(StringHelper.substring(code, 0, code.length() - 1));
            String check = checksumEncoder.calculate();
            // A mismatch only throws when throwExceptionWhenCodeTextIncorrect is set; otherwise the code is encoded as given.
            if (((check == null) || (check.charAt(0) != code.charAt(code.length() - 1))) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            code = StringHelper.concat(new Object[]{NumberUtil.toText('+'), code});
            Code39Checksum2 checksumEncoder = new Code39Checksum2(code);
            String check = checksumEncoder.calculate();
            if ((check == null) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
            code = StringHelper.append(code, check);
        }

        String str = super.encode(code);
        // Set after super.encode, so the starred text replaces whatever the base encoder may have
        // stored.
        setEncodedText(StringHelper.concat("*", code, "*"));
        return str;
    }

}
