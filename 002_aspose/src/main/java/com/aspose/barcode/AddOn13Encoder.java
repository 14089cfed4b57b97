/*
 * Formats the digits of a 13-digit add-on for display. It reuses the pair encoding inherited from
 * SupplementEncoder and overrides only how the text is grouped.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuffer;

class AddOn13Encoder extends SupplementEncoder {
    AddOn13Encoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    protected String computeCodeTextSize(String code) {
        TextBuffer sb = new TextBuffer(code.length() + 5);

        // The text is grouped as five, three, three and two characters separated by dots, then a
        // space and the rest. For example, 12345678901234 becomes 12345.678.901.23 4.
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 0, 5) );

        sb.appendChar('.');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 5, 3) );

        sb.appendChar('.');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 8, 3) );

        sb.appendChar('.');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 11, 2) );

        sb.appendChar(' ');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substringFrom(code, 13) );

        return sb.toString();
    }
}
