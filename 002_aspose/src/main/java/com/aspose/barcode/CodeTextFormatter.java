package com.aspose.barcode;

/**
 * Formats the code text of a linear (1D) symbol: such a symbol carries one line of text, so the
 * line breaks a 2D code text may hold are taken out.
 */
final class CodeTextFormatter {
    private static final CodeTextFormatter INSTANCE = new CodeTextFormatter();

    private CodeTextFormatter() {
    }

    static CodeTextFormatter getInstance() {
        return INSTANCE;
    }

    String format(String codeText) {
        if (codeText == null) {
            return null;
        }
        StringBuilder line = new StringBuilder(codeText.length());
        for (int i = 0; i < codeText.length(); i++) {
            char c = codeText.charAt(i);
            if (c != '\r' && c != '\n') {
                line.append(c);
            }
        }
        return line.toString();
    }
}
