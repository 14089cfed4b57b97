package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

/// <summary>
/// Represents the Vehicle Identification Number barcode.
/// </summary>
class VinBarcode extends Code39Generator {

    VinBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Text is padded or cut to 17 characters from the alphabet set before the check digit is
     * placed.
     */
    @Override
    String getExtraText(String codeText) {
        // Check for length
        String text = EanPatterns.padDigits(codeText, EanPatterns.alphabet, 17);

        // replace the I's and O's and Q's with 0's then recalculate the check digit for this code
        text = Strings.replace(text, "I", "0");
        text = Strings.replace(text, "O", "0");
        text = Strings.replace(text, "Q", "0");
        // The checksum is computed after the replacements, so it matches the text actually
        // encoded.
        EncodeResult result = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), text);
        if (result != null) {
            String crc = result.getText();
            if (crc != null) {
                setChecksumText(crc);
                // The ninth character (index 8) is replaced by the computed check digit.
                String strOrg = Strings.remove(text, 8, 1);
                text = Strings.insert(strOrg, 8, crc);
            }
        }
        // Base text excludes the "I" prefix passed to the Code 39 encoder.
        setBaseText(text);

        return super.getExtraText(Strings.concat(new String[] { "I", text }));
    }
}
