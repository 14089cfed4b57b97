/*
 * Turns code text into a Codabar module string. The text is filtered to digits and the symbols - $
 * : / . +, then wrapped in the names of the configured start and stop symbols. Each character is
 * then replaced by its pattern from a fixed table, and the patterns are strings of '1' and '0'
 * joined without separators.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.text.TextBuilder;

class CodabarEncoder extends BarCodeRenderer {

    /**
     * Indexed by getCharIndex: 0-9 are digits, 10-15 the symbols and 16-19 the letters A-D.
     * Entries 0-11 are ten characters long and 12-19 are eleven, so the output length depends on
     * the characters used.
     */
    private static final String[] codeTable = {"1010100110", "1010110010", "1010010110", "1100101010", "1011010010",
                                         "1101010010", "1001010110", "1001011010", "1001101010", "1101001010",
                                         "1010011010", "1011001010", "11010110110", "11011010110", "11011011010",
                                         "10110110110", "10110010010", "10010010110", "10100100110", "10100110010"};

    CodabarEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Drops every character outside the allowed set. When something was dropped, it throws if the
     * builder asks for that and otherwise returns the shortened text.
     */
    String filterText(String valueText) {
        String strText = EanPatterns.filterChars(valueText, "-$:/.+0123456789");
        if (!StringFormatter.areEqual(strText, valueText)) {
            if (getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        return strText;
    }

    String encode(String valueText) {
        String strText = filterText(valueText);
        // Records the filtered text, without the start and stop symbols, as the base text.
        setBaseText(strText);
        // Start symbol, text and stop symbol
        String str = StringFormatter.concat(new String[]{
                EnumHelper.getName(CodabarSymbol[].class.getComponentType(), getStartSymbol()), strText,
                EnumHelper.getName(CodabarSymbol[].class.getComponentType(), getStopSymbol())});
        int i;
        TextBuilder strBld = new TextBuilder();

        for (i = 0; i < str.length(); ++i) {
            char code = str.charAt(i);
            // getCharIndex throws for any character outside the table, including a start or stop
            // name character that is not one of A-D.
            strBld.append(codeTable[this.getCharIndex(code)]);
        }

        return strBld.toString();
    }

    private int getCharIndex(char code) {
        int val = -1;

        if (CharHelper.isDigit(code)) {
            // Subtracting '0' (48) maps '7' to 7.
            val = (int) code - 48;
        } else if (CharHelper.isLetter(code)) {
            switch (code) {
                case 'A':
                    val = 16;
                    break;
                case 'B':
                    val = 17;
                    break;
                case 'C':
                    val = 18;
                    break;
                case 'D':
                    val = 19;
            }
        } else {
            switch (code) {
                case '$':
                    val = 11;
                    break;
                case '+':
                    val = 15;
                    break;
                case '-':
                    val = 10;
                    break;
                case '.':
                    val = 14;
                    break;
                case '/':
                    val = 13;
                    break;
                case ':':
                    val = 12;
            }
        }

        if (val == -1) {
            throw new BarCodeException("encoder error");
        } else {
            return val;
        }
    }
}
