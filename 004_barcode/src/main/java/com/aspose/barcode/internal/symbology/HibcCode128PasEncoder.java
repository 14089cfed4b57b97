package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.Code128Settings;

public class HibcCode128PasEncoder extends Code128Encoder {
    public HibcCode128PasEncoder(Code128Settings settings) {
        super(settings);
    }


    @Override
    public String encode(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return null;
        }

        int offset = 0;
        int length = code.length();
        if (StringHelper.startsWith(code, "[)>\u001e06\u001d") && StringHelper.endsWith(code, "\u001e\u0004")) {
            offset = 7;
            length -= 9;
        }
        if ("+/".equals(StringHelper.substring(code, offset, 2))) {
            Code39Checksum2 checksumEncoder = new Code39Checksum2(StringHelper.substring(code, offset, length - 1));
            String check = checksumEncoder.calculate();
            if (((check == null) || (check.charAt(0) != code.charAt(offset + length - 1))) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            code = StringHelper.insert(code, offset, "+/");
            length += 2;
            Code39Checksum2 checksumEncoder = new Code39Checksum2(StringHelper.substring(code, offset, length));
            String check = checksumEncoder.calculate();
            if ((check == null) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException("Incorrect checksum.");
            }
            code = StringHelper.insert(code, offset + length, check);
        }

        String str = super.encode(code);
        setEncodedText(StringHelper.concat("*", code, "*"));
        return str;
    }
}
