/*
 * Completes '+'-led text with its check character and hands it to the Code 39 base encoder. Input
 * already starting with '+' must end with the character Code39Checksum2 computes over everything
 * before it. Other input is prefixed with '+', and the computed character is appended. The starred
 * form of the completed text becomes the shown text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Checked Plus encoder.
 */
public class HibcCode39LicEncoder extends Code39Encoder {

    public HibcCode39LicEncoder(BarcodeSettings2 settings) {
        super(settings);
    }


    @Override
    public String encode(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return null;
        }

        if (code.charAt(0) == '+') {
            Code39Checksum2 checksumEncoder = new Code39Checksum2(StringHelper.substring(code, 0, code.length() - 1));
            String check = checksumEncoder.calculate();
            // throwExceptionWhenCodeTextIncorrect makes a bad or missing check fatal; without it the check is let through.
            if (((check == null) || (check.charAt(0) != code.charAt(code.length() - 1))) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            // The check is computed over the text with its '+', so "X7" is checked as "+X7" and
            // becomes "+X7" followed by that character.
            code = StringHelper.concat(new Object[]{NumberUtil.toText('+'), code});
            Code39Checksum2 checksumEncoder = new Code39Checksum2(code);
            String check = checksumEncoder.calculate();
            if ((check == null) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
            code = StringHelper.append(code, check);
        }

        String str = super.encode(code);
        // Called after super.encode so the starred text is what remains set.
        setEncodedText(StringHelper.concat("*", code, "*"));
        return str;
    }
}
