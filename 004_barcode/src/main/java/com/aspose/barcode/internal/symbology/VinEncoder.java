/*
 * Normalizes the input to 17 alphanumeric characters, maps I, O and Q to 0, and writes any
 * computed check into the ninth character. It then renders the result through Code 39 with a
 * leading I.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class VinEncoder extends Code39Encoder {

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public VinEncoder(final BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String render(String data) {
        String text = LinearPatterns.padNumeric(data, LinearPatterns.alphanumerics, 17);
        text = StringHelper.replace(text, "I", "0");
        text = StringHelper.replace(text, "O", "0");
        text = StringHelper.replace(text, "Q", "0");

        ChecksumCalculator calc = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), text);
        if (calc != null) {
            String checks = calc.calculate();
            if (checks != null) {
                this.setCheckDigits(checks);
                // The check is computed over the text while it still holds its own ninth
                // character, and that character is then swapped out for the check.
                text = StringHelper.remove(text, 8, 1);
                text = StringHelper.insert2(text, 8, checks);
            }
        }

        setEncodedText(text);
        text = StringHelper.concat6("I", text);

        return super.render(text);
    }
}
