package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * GS1-128 (EAN-128): Code 128 with FNC1 after the start character. The element string is the
 * text without the parentheses around the application identifiers; runs of digits go in code set
 * C, the rest in code set B.
 */
class IntelligentMailSymbol extends LinearBarcode {

    IntelligentMailSymbol(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight) {
        super(text, font, color, showText, moduleWidth, barHeight, true);
    }

    /**
     * The element string to encode, as "(AI)data" pairs.
     */
    String elementString() {
        return codeText;
    }

    @Override
    final void encode() {
        if (bars != null)
            return;
        checkInput();
        String shown = elementString();
        String data = shown.replace("(", "").replace(")", "");
        Code128CodeBuilder builder = null;
        int i = 0;
        while (i < data.length()) {
            int run = 0;
            while (i + run < data.length() && BitFormat.isDigit(data.charAt(i + run)))
                run++;
            int set = run >= 2 ? Code128Set.C : Code128Set.B;
            int length = set == Code128Set.C ? run - run % 2 : 1;
            if (builder == null)
                builder = new Code128CodeBuilder(set);
            else
                builder.Switch(set);
            builder.Append(data.substring(i, i + length));
            i += length;
        }
        String symbols = builder == null ? "i" : builder.toString();
        // FNC1 (symbol 102) follows the start character
        String raw = symbols.charAt(0) + "" + (char) 102 + symbols.substring(1);
        Code128Writer writer = new Code128Writer(raw, font, foreColor, false, moduleWidth, barHeight, true, Code128Set.Customized);
        writer.encode();
        bars = writer.bars;
        checksumText = writer.checksumText;
        text = shown;
    }
}
