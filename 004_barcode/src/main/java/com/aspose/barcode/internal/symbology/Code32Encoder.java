/*
 * Turns an 8- or 9-digit number into a Code 39 symbol. validateCodetext checks the length and the
 * digits, and for 9 digits it checks the last digit against a checksum of the first 8. encode then
 * supplies or takes the check digit and rewrites the 9-digit value as six base-32 characters.
 * Those characters go to the inherited Code 39 encode. The check digit is recorded through
 * setCheckDigits, and the encoded text is set only after the superclass call returns.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class Code32Encoder extends Code39Encoder {
    public Code32Encoder(BarcodeSettings2 settings) {
        super(settings);
    }

    public final void validateCodetext(String codetext) {
        if (codetext.length() != 8 && codetext.length() != 9)
            throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
        else if (!TextUtils.isDigits(codetext))
            throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
        else {
            if (codetext.length() == 9) {
                // The check digit is recomputed from the first 8 digits with the CODE_32 checksum
                // encoder, and only the first character of its result is compared with the ninth
                // digit.
                ChecksumCalculator enc = new ChecksumFactory().createEncoder(EncodeTypes.CODE_32, StringHelper.substring(codetext, 0, 8));
                if (enc.calculate().charAt(0) != codetext.charAt(8)) {
                    throw new BarCodeException(StringHelper.concat(new Object[]{"Incorrect check digit for Code32. " +
                            "Correct check digit is ", NumberUtil.charToText(enc.calculate().charAt(0)), "."}));
                }
            }
        }
    }

    @Override
    public String encode(String codetext) {
        validateCodetext(codetext);
        String text = codetext;
        // With 8 digits, the check digit comes from the encoder chosen by the settings' encode
        // type. If no encoder or no digit is returned, the text stays at 8 digits.
        if (codetext.length() == 8) {
            ChecksumCalculator enc = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), codetext);
            String checkD;
            if (enc != null && (checkD = enc.calculate()) != null) {
                setCheckDigits(checkD);
                text = StringHelper.concat2(text, checkD);
            }
        } else
            setCheckDigits(CharHelper.toStringChar(codetext.charAt(8)));
        int num = Int32Helper.parse(text);
        // 2^25 is 32^5, the weight of the highest of six base-32 digits. Any 9-digit value is
        // below 32^6 = 1073741824, so six digits and an int are enough. Example: 33 gives arr[1] =
        // 1 and arr[0] = 1, with the rest 0.
        int divider = 1 << 25;
        int[] arr = new int[6];
        for (int i = 5; i >= 0; i--) {
            arr[i] = (num / divider);
            num = num % divider;
            divider = divider / 32;
        }
        String s = "";
        // Digits are emitted from arr[5] down, most significant first, and each is mapped through
        // the 32-character table, so 33 becomes "000011".
        for (int i = 5; i >= 0; i--) {
            s = StringHelper.concat5(s, NumberUtil.charToText("0123456789BCDFGHJKLMNPQRSTUVWXYZ".charAt(arr[i])));
        }
        String responce = super.encode(s);
        // This is set after super.encode returns. It joins "A", the first 8 digits and the first
        // character of getText().
        setEncodedText(StringHelper.concat(new Object[]{"A", StringHelper.substring(codetext, 0, 8), NumberUtil.charToText(this.getText().charAt(0))}));
        return responce;
    }

}
