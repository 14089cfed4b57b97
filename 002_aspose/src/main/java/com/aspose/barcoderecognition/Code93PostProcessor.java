package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Code 39 Extended post-processor (read type 8): the Code 39 characters are read with the extended
 * table and each full-ASCII pair ($, %, / or + and a letter) is turned into the character it
 * stands for.
 */
class Code93PostProcessor {
    /**
     * Returns the count of all decoded results, including those rejected here and not added to the
     * row.
     */
    static int processAll(PatternRange row) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(row, SingletonProvider.getParameterSet8());
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText()))
                continue;

            // With checksum validation on (1), the last character must be the check character of
            // the rest; it then moves from the text to the label.
            String check = null;
            String raw = result.getText();
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumValidation() == 1) {
                check = Strings.substring(raw, raw.length() - 1, 1);
                raw = Strings.substring(raw, 0, raw.length() - 1);
            }

            String text = decodeFullAscii(raw);
            if (text == null)
                continue;
            if (check != null && !Strings.areEqual(check, checkChar(text)))
                continue;
            if (check != null)
                result.setLabel(check);
            result.setText(text);
            result.key = BarCodeReadType.Code39Extended;
            row.add(result);
        }
        return results.size();
    }

    // The full-ASCII check character is computed over the decoded text.
    private static String checkChar(String text) {
        DecodeResult calculator = new Decoder().create(BarCodeReadType.Code39Extended, text);
        return calculator == null ? null : calculator.getValue();
    }

    /**
     * Returns null when a shift character is not followed by a letter it can shift (for example
     * "$1"), since such text is no Code 39 Extended.
     */
    static String decodeFullAscii(String text) {
        TextBuffer out = new TextBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '$' && c != '%' && c != '/' && c != '+') {
                out.append(c);
                continue;
            }
            if (i + 1 >= text.length())
                return null;
            char next = text.charAt(++i);
            int decoded = shift(c, next);
            if (decoded < 0)
                return null;
            out.append((char) decoded);
        }
        return out.toString();
    }

    private static int shift(char shift, char letter) {
        switch (shift) {
            case '$':
                // $A..$Z: control characters 1..26
                return letter >= 'A' && letter <= 'Z' ? letter - 'A' + 1 : -1;
            case '+':
                // +A..+Z: lowercase letters
                return letter >= 'A' && letter <= 'Z' ? letter - 'A' + 'a' : -1;
            case '/':
                // /A../O: ! to /, /Z: colon
                if (letter >= 'A' && letter <= 'O')
                    return letter - 'A' + '!';
                return letter == 'Z' ? ':' : -1;
            default:
                // %A..%E: 27..31, %F..%J: ; to ?, %K..%O: [ to _, %P..%T: { to DEL,
                // %U: NUL, %V: @, %W: `, %X..%Z: DEL
                if (letter >= 'A' && letter <= 'E')
                    return letter - 'A' + 27;
                if (letter >= 'F' && letter <= 'J')
                    return letter - 'F' + ';';
                if (letter >= 'K' && letter <= 'O')
                    return letter - 'K' + '[';
                if (letter >= 'P' && letter <= 'T')
                    return letter - 'P' + '{';
                switch (letter) {
                    case 'U':
                        return 0;
                    case 'V':
                        return '@';
                    case 'W':
                        return '`';
                    case 'X':
                    case 'Y':
                    case 'Z':
                        return 127;
                    default:
                        return -1;
                }
        }
    }
}
