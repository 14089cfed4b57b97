/*
 * Reshapes free-form input into one of three payload forms, encodes the payload with the inherited
 * Code128Base encoder, then replaces the base text with a separator-formatted copy of the payload.
 * classifyInput picks the form and buildPayload builds it, adding a checksum digit for the
 * lettered form. encode runs these in that order and calls setBaseText only after super.encode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

class PostalCodeGenerator extends Code128Base {

    /**
     * Compared with the whole extracted digit string, not its start; a match selects the
     * four-digit form.
     */
    private final ArrayList2<String> validPrefixes = new ArrayList2<String>();

    // Digit strings that are encoded as four-digit codes
    PostalCodeGenerator(BarCodeBuilder builder) {
        super(builder);
        validPrefixes.addItem("0327");
        validPrefixes.addItem("0322");
        validPrefixes.addItem("0340");
        validPrefixes.addItem("0341");
        validPrefixes.addItem("0610");
        validPrefixes.addItem("1007");
        validPrefixes.addItem("2512");
    }

    private int classifyInput(String sourceCodeText) {
        //return 0, 1 or 2 to choose how the code text is built

        String sourceDigits = BitUtil.extractDigits(sourceCodeText);

        if (validPrefixes.containsItem(sourceDigits))
            return 2;

        // Eight or nine digits select the lettered form; every other digit count falls back to
        // form 0.
        if ((sourceDigits.length() == 8) || (sourceDigits.length() == 9))
            return 1;

        return 0;
    }

    String buildPayload(String sourceCodeText, int symIdentifier) {
        String retVal = "";

        // 18 digits starting with 98
        if (symIdentifier == 0) {
            retVal = EanPatterns.padDigits(sourceCodeText, "0123456789", 18);
            // Prepending "98" and dropping the last two characters keeps the length unchanged.
            if (!StringHelper.startsWith(retVal, "98")) {
                retVal = StringHelper.concatAll(new String[]{"98", retVal});
                retVal = StringHelper.remove(retVal, retVal.length() - 2, 2);
            }
        }

        // R, a letter, 8 digits with checksum, then CH
        if (symIdentifier == 1) {
            String tempText = "";

            // "CH" is removed first so its C and H are not picked as the letter.
            retVal = StringHelper.replace(sourceCodeText, "CH", "");

            for (int i = 0; i < retVal.length(); i++) {

                char ch = CharHelper.toUpper(retVal.charAt(i));
                if (ch == 'R') continue;
                if (!BitUtil.isLetterOfCase(ch, true)) continue;

                tempText = CharHelper.toString(ch);
                break;
            }
            // With no letter other than R, the letter defaults to "N".
            if ("".equals(tempText))
                tempText = "N";

            String digitsText = EanPatterns.padDigits(sourceCodeText, "0123456789", 8);

            //add checksum
            EncodeResult checksumProvider = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), digitsText);
            // The checksum is appended and stored via setChecksumText only when a provider exists
            // and returns non-null text.
            if (checksumProvider != null) {
                String checksumVal = checksumProvider.getText();
                if (checksumVal != null) {
                    setChecksumText(checksumVal);
                    digitsText = StringHelper.concat(digitsText, checksumVal);
                }
            }

            retVal = StringHelper.concat(StringHelper.concatAll(new String[]{"R", tempText, digitsText}), "CH");
        }

        // 4 digits
        if (symIdentifier == 2) {
            retVal = EanPatterns.padDigits(sourceCodeText, "0123456789", 4);
        }

        return retVal;
    }

    @Override
    String encode(String sourceCodeText) {
        int symIdentifier = classifyInput(sourceCodeText);

        String payload = buildPayload(sourceCodeText, symIdentifier);

        String encoded = super.encode(payload);

        if (symIdentifier == 0) {
            // Groups of 2, 2, 6 and the rest: an 18-character payload "981234567890123456"
            // displays as "98.12.345678.90123456".
            String displayText = StringHelper.insert(payload, 2, ".");
            displayText = StringHelper.insert(displayText, 5, ".");
            displayText = StringHelper.insert(displayText, 12, ".");
            setBaseText(displayText);
        } else if (symIdentifier == 1) {
            // Each insert index counts the spaces already added; with eight digits plus one check
            // digit, "RA123456789CH" displays as "RA 123 456 789 CH".
            String displayText = StringHelper.insert(payload, 2, " ");
            displayText = StringHelper.insert(displayText, 6, " ");
            displayText = StringHelper.insert(displayText, 10, " ");
            displayText = StringHelper.insert(displayText, 14, " ");
            setBaseText(displayText);
        } else {
            setBaseText(payload);
        }

        return encoded;
    }
}
