package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class HibcCode39PasEncoder extends Code39Encoder {

    public HibcCode39PasEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        if (StringHelper.isNullOrEmpty(codeText)) {
            return null;
        } else {
            int start = 0;
            int length = codeText.length();
            // skip the message envelope header and trailer
            if (StringHelper.startsWith(codeText, "[)>\u001e06\u001d")) {
                if (StringHelper.endsWith(codeText, "\u001e\u0004")) {
                    start = 7;
                    length -= 9;
                }
            }

            if ("+/".equals(StringHelper.substring(codeText, start, 2))) {
                Code39Checksum2 checksumCalculator = new Code39Checksum2(StringHelper.substring(codeText, start, length - 1));
                String checksum = checksumCalculator.calculate();
                if (checksum == null || checksum.charAt(0) != codeText.charAt(start + length - 1)) {
                    if (this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                        throw new BarCodeException("Incorrect checksum.");
                    }
                }
            } else {
                String prefixed = StringHelper.insert(codeText, start, "+/");
                int prefixedLength = length + 2;
                String checksum = (new Code39Checksum2(StringHelper.substring(prefixed, start, prefixedLength))).calculate();
                if (checksum == null && this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                    throw new BarCodeException("Incorrect checksum.");
                }

                codeText = StringHelper.insert(prefixed, start + prefixedLength, checksum);
            }

            String result = super.encode(codeText);
            this.setEncodedText(StringHelper.concat(new String[]{"*", codeText, "*"}));
            return result;
        }
    }
}
