/*
 * Turns Codabar text into a string of module bits. getExtraText filters the text, records it as
 * the base text and wraps it in the start and stop symbol names from the CodabarSymbol enum. It
 * then replaces each character with its pattern, found through indexOf.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumNames;
import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class CodabarBarcode extends BarCodeRenderer {
    /**
     * Indexed by indexOf: 0-9 for digits, 10-15 for - $ : / . + and 16-19 for A-D. The first
     * twelve patterns are 10 modules long and the rest are 11.
     */
    private static final String[] patterns =
    {
        "1010100110", // 0
        "1010110010", // 1
        "1010010110", // 2
        "1100101010", // 3
        "1011010010", // 4
        "1101010010", // 5
        "1001010110", // 6
        "1001011010", // 7
        "1001101010", // 8
        "1101001010", // 9
        "1010011010", // -
        "1011001010", // $
        "11010110110", // :
        "11011010110", // /
        "11011011010", // .
        "10110110110", // +
        "10110010010", // A
        "10010010110", // B
        "10100100110", // C
        "10100110010" // D
    };

    CodabarBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String text) {
        // Characters outside the set are dropped. With the builder's throw flag off, the shortened
        // text is used without error, so "1a2" becomes "12".
        String formatted = EanPatterns.filterChars(text, "-$:/.+0123456789");
        if (!Strings.equals(formatted, text) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return formatted;
    }

    @Override
    String getExtraText(String text) {
        text = formatCodeText(text);
        setBaseText(text);
        // The start and stop names also go through indexOf, so each of their characters must be a
        // digit, one of the six punctuation marks or A-D, or encoding throws.
        text = Strings.concat(new String[] {
                EnumNames.getName(CodabarSymbol.class, getCodabarStartSymbol()), text,
                EnumNames.getName(CodabarSymbol.class, getCodabarStopSymbol()) });
        TextBuffer result = new TextBuffer();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // Add code of encoded symbol to result code text
            result.append(patterns[indexOf(ch)]);
        }
        return result.toString();
    }

    private int indexOf(char ch) {
        int result = -1;
        if (Chars.isDigit(ch)) {
            // Subtracting 48, the code of '0', gives the digit's value: '7' becomes 7 and selects
            // "1001011010".
            result = (short) ch - 48;
        } else if (Chars.isLetter(ch)) {
            // Only uppercase A-D map. Any other letter, lowercase included, keeps -1 and throws
            // below.
            switch (ch) {
                case 'A':
                    result = 16;
                    break;
                case 'B':
                    result = 17;
                    break;
                case 'C':
                    result = 18;
                    break;
                case 'D':
                    result = 19;
                    break;
            }
        } else {
            switch (ch) {
                case '-':
                    result = 10;
                    break;
                case '$':
                    result = 11;
                    break;
                case ':':
                    result = 12;
                    break;
                case '/':
                    result = 13;
                    break;
                case '.':
                    result = 14;
                    break;
                case '+':
                    result = 15;
                    break;
            }
        }
        if (result == -1)
            throw new BarCodeException("encoder error");
        return result;
    }
}
