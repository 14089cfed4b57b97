/*
 * Encodes a PZN on top of the Code39 pattern encoder. normalize pads the digits to six or seven
 * and can reject any change. encode then asks the checksum factory for check digits and sets the
 * reported text to "PZN-" followed by the code and getText(). It passes the code, wrapped in "*-"
 * and "*", to encodeBarPattern.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

import java.util.Objects;

/**
 * Pzn barcode encoder.
 */
public class PznEncoder extends Code39Encoder {
    public PznEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String normalize(String code) {
        // The number of digits left after filtering picks the target length: up to 6 digits asks
        // for 6, and more asks for 7. padNumeric still receives the unfiltered code.
        String filtered = LinearPatterns.filterAllowed(code, LinearPatterns.digits);
        String res;
        if (filtered.length() <= 6) {
            res = LinearPatterns.padNumeric(code, LinearPatterns.digits, 6);
        } else {
            res = LinearPatterns.padNumeric(code, LinearPatterns.digits, 7);
        }

        // Any change made by padding is rejected when throwExceptionWhenCodeTextIncorrect is set, so the
        // printed text always matches the input.
        if (!(Objects.equals(res, code)) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return res;
    }


    @Override
    public String encode(String code) {
        String normCode = normalize(code);

        String checkDigits;
        ChecksumCalculator checksumEncoder = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), normCode);
        // The factory may return no calculator, and calculate may return null; in either case no
        // check digits are set.
        if (checksumEncoder != null) {
            checkDigits = checksumEncoder.calculate();
            if (checkDigits != null) {
                setCheckDigits(checkDigits);
            }
        }

        setEncodedText("PZN-" + normCode + getText());

        normCode = "*-" + normCode + getText() + "*";
        return encodeBarPattern(normCode);
    }
}
