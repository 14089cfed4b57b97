package com.aspose.barcode;

import com.aspose.barcode.internal.core.StringHelper;

/**
 * Encodes digits as five-element narrow/wide patterns, with fixed bits placed before and after
 * them.
 */
class NarrowWideGenerator extends BarCodeRenderer {

    //encoding: index denotes number; 'n' denotes narrow bar; 'w' denotes wide bar
    static String[] patterns =
            {"nnnnwnwnnn",
                    "wnnnnnnnwn",
                    "nnwnnnnnwn",
                    "wnwnnnnnnn",
                    "nnnnwnnnwn",
                    "wnnnwnnnnn",
                    "nnwnwnnnnn",
                    "nnnnnnwnwn",
                    "wnnnnnwnnn",
                    "nnwnnnwnnn"};

    NarrowWideGenerator(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        // Non-digits are removed. An exception is thrown only when the builder asks for one;
        // otherwise they are dropped silently.
        String fixedCodeText = EanPatterns.filterChars(codeText, EanPatterns.digits);
        if (!StringHelper.areEqual(fixedCodeText, codeText)) {
            if (getBuilder().getThrowExceptionWhenCodeTextIncorrect())
                throw new BarCodeException(getInvalidCodeTextMessage());
        }

        return fixedCodeText;
    }

    /***
     * This class encodes only digits(0-9)
     * @param codeText string to be encoded
     * @return encoded string
     */
    @Override
    String encode(String codeText) {

        codeText = formatCodeText(codeText);

        // The base text is set before the checksum is appended, so it never includes the checksum.
        setBaseText(codeText);

        String result = isChecksumInText();

        boolean isPostNet = (getBuilder().getSymbologyType()) == 4194304L;

        // For symbology 4194304, value 2 is refused when ChecksumProvider reports
        // requiresChecksum.
        if ((getEnableChecksum() == 2) && isPostNet) {
            if (ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
                throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.",
                        new Object[]{getBuilder().getSymbologyType()}));
            }
        }

        // Append the checksum digit when requested, or by default for symbology 4194304
        if ((getEnableChecksum() == 1) || ((isPostNet) && (getEnableChecksum() == 0))) {

            EncodeResult checksumProvider = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), codeText);
            if (checksumProvider != null) {
                String checksumVal = checksumProvider.getText();
                if (checksumVal != null) {
                    setChecksumText(checksumVal);
                    codeText = StringHelper.concat(codeText, checksumVal);
                }
            }
        }

        for (int i = 0; i < codeText.length(); i++) {
            // Each character must be '0' to '9', because it is used directly as an index into
            // patterns.
            result = StringHelper.concatAll(new String[]{result, EanPatterns.wideNarrowToBits(patterns[codeText.charAt(i) - '0'])});
        }

        result = StringHelper.concatAll(new String[]{result, prepareTexts()});
        return result;
    }


    //Bits placed after the encoded digits
    String prepareTexts() {
        return "11010110";
    }

    //Bits placed before the encoded digits
    String isChecksumInText() {
        return "11011010";
    }
}
