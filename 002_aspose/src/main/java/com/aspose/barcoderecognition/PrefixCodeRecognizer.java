package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Swiss Post parcel recognizer (read type SwissPostParcel) over Code 128 results: a four-digit
 * service code of the known list, an 18-digit number starting with 98, or a 13-character
 * "R.........CH" number with a valid check digit is a parcel code; anything else stays Code 128.
 */
class PrefixCodeRecognizer {
    /**
     * Re-types each non-empty Code 128 result and adds the accepted ones. Returns the number
     * added.
     */
    static int recognizeAll(PatternRange row) {
        BarcodeResultList results = Code128PostProcessor.filterRecords(row, SingletonProvider.getCode128Flag());
        int count = 0;
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText()))
                continue;

            char prefix = 0;
            if (hasPrefixChar(result.getText())) {
                prefix = result.getText().charAt(0);
                result.setText(Strings.remove(result.getText(), 0, 1));
            }
            String text = result.getText();
            boolean isShortCode = text.length() == 4 && isAllDigits(text) && isKnownCode(text);
            boolean isLongCode = text.length() == 18 && isAllDigits(text) && text.startsWith("98");
            if (isShortCode || isLongCode) {
                result.key = 2251799813685248L;
                row.add(result);
                count++;
                continue;
            }
            if (text.length() == 13 && text.startsWith("R") && Character.isLetter(Character.toUpperCase(text.charAt(1)))
                    && text.endsWith("CH")) {
                // A registered-mail number is kept only with a matching check digit.
                result.key = 2251799813685248L;
                if (verifyCheckDigit(result)) {
                    row.add(result);
                    count++;
                }
                continue;
            }
            if (prefix != 0)
                result.setText(Strings.concat(new Object[] {Character.valueOf(prefix), result.getText()}));
            Pair<Boolean, String> split = Code128PostProcessor.splitFnc(row, result.getText());
            if (split.getFirst())
                result.setText(split.getSecond());
            result.key = 64L;
            row.add(result);
            count++;
        }
        return count;
    }

    /**
     * Uses only the digits of the text: the last one must be the check digit of the others, and
     * then becomes the label. The text itself is kept whole.
     */
    private static boolean verifyCheckDigit(BarcodeResult result) {
        String digits = extractDigits(result.getText());
        if (digits.length() == 0)
            return false;
        String check = Strings.substring(digits, digits.length() - 1, 1);
        String payload = Strings.substring(digits, 0, digits.length() - 1);
        DecodeResult calculator = new Decoder().create(result.key, payload);
        String value = calculator != null ? calculator.getValue() : null;
        if (value != null && Strings.areEqual(value, check)) {
            result.setLabel(value);
            return true;
        }
        return false;
    }

    private static boolean isAllDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i)))
                return false;
        }
        return true;
    }

    private static String extractDigits(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)))
                digits.append(text.charAt(i));
        }
        return digits.toString();
    }

    private static final String[] KNOWN_CODES = {"0327", "0322", "0340", "0341", "0610", "1007", "2512"};

    private static boolean isKnownCode(String code) {
        for (String known : KNOWN_CODES) {
            if (known.equals(code))
                return true;
        }
        return false;
    }

    // The Code 128 start characters A, B and C as filterRecords keeps them in front of the text.
    private static boolean hasPrefixChar(String text) {
        if (text == null || Strings.trim(text).length() == 0)
            return false;
        char first = text.charAt(0);
        return first == 'g' || first == 'h' || first == 'i';
    }
}
