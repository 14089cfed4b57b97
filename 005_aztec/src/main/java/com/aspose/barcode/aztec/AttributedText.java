package com.aspose.barcode.aztec;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

/**
 * Builds the attributed strings that the text layouts measure and draw.
 */
final class AttributedText {

    private AttributedText() {
    }

    /**
     * The text in the given font; an empty text carries no attribute.
     */
    static AttributedString create(String text, Font font) {
        AttributedString attributed = new AttributedString(text);
        if (text.length() > 0)
            attributed.addAttribute(TextAttribute.FONT, font);
        return attributed;
    }

    static AttributedString build(String text, Font font) {
        return create(text, font);
    }

    static AttributedString toAttributedString(String text, Font font) {
        return create(text, font);
    }
}
