/*
 * Turns text holding AI (01) into 13 data digits, adds an EAN-13 check digit and renders the
 * result as "(01)" plus 14 digits through the base encoder. Render runs normalize first, so its
 * checks happen before any checksum is computed.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.symbology2.Code128Settings;

/**
 * SCC-14: the 13 digits after AI (01) and their check digit, encoded as GS1 Code 128.
 */
public class Scc14Encoder extends Ean14Encoder {
    public Scc14Encoder(Code128Settings settings) {
        super(settings);
        // Set after super(settings) returns; normalize pads to this length.
        lengthDigits = 13;
    }

    @Override
    public String normalize(String text) {
        String extracted = extractAi(text, "01", "Wrong format of SCC14 input string.");
        String result = LinearPatterns.padNumeric(extracted, LinearPatterns.digits, lengthDigits);
        // If padding changed the extracted text, this throws only when
        // throwExceptionWhenCodeTextIncorrect is set; otherwise the padded digits are used.
        if (!StringExtensions.isEqual(result, extracted) && getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return result;
    }

    @Override
    public String render(String text) {
        text = normalize(text);
        ChecksumCalculator calculator = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, text);
        // With no calculator or a null check, the 13 digits go on without a check digit.
        if (calculator != null) {
            String checksum = calculator.calculate();
            if (checksum != null) {
                text = StringExtensions.concat(text, checksum);
            }
        }
        text = StringExtensions.concat(new String[]{"(01)", text});
        setEncodedText(text);
        return super.render(text);
    }
}
