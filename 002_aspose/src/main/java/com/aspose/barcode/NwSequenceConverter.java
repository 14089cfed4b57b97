/*
 * Turns a narrow/wide sequence into module codes, reading characters alternately as bars and
 * spaces: a narrow bar gives '1', a wide bar '2', a narrow space '0' and a wide space '*'. Any
 * character other than 'n' or 'w' throws, and "nwn" becomes "1*1".
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuffer;

class NwSequenceConverter {
    static String convert(final String s) {
        final TextBuffer textBuffer = new TextBuffer();
        // Characters alternate between bars and spaces, starting with a bar
        boolean isBar = true;
        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            if (isBar) {
                if (ch == 'n') {
                    textBuffer.append('1');
                }
                else {
                    if (ch != 'w') {
                        throw new BarCodeException("Invalid NW Sequence.Please Report.");
                    }
                    textBuffer.append('2');
                }
            }
            else if (ch == 'n') {
                textBuffer.append('0');
            }
            else {
                if (ch != 'w') {
                    throw new BarCodeException("Invalid NW Sequence.Please Report.");
                }
                textBuffer.append('*');
            }
            isBar = !isBar;
        }
        return textBuffer.toString();
    }
}
