/*
 * Encodes twelve digits and a computed check digit as an EAN-13 bar pattern and draws the readable
 * digits. formatCodeText normalises the input to twelve digits. encode picks the parity of the six
 * left digits from the first digit, adds five right digits plus the check digit, and frames them
 * with guards. drawCodeText paints bands behind the text and prints it in three parts.
 */
package com.aspose.barcode;
import com.aspose.barcode.internal.bitmap.PointF;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.render.RectangleF;

class Ean13Encoder extends BarCodeRenderer {

    Ean13Encoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String text) {
        // Throws only when normalisation changed the text and the builder asks for exceptions on
        // incorrect code text; otherwise the normalised value is used without notice.
        String code = EanPatterns.padDigits(text, EanPatterns.digits, 12);
        if (!com.aspose.barcode.internal.ms.System.Strings.areEqual(code, text) && this.getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        return code;
    }

    @Override
    String encode(String text) {
        String leftpattern = "";
        String leadingguard = "";
        int size = 12;
        String code = formatCodeText(text);
        // The base text is recorded before the length is forced to twelve below.
        setBaseText(code);

        if (code.length() > 12) {
            code = com.aspose.barcode.internal.ms.System.Strings.substring(code, 0, 12);
        } else {
            while (code.length() < 12)
                code = com.aspose.barcode.internal.ms.System.Strings.appendChar(code,'0');
        }
        String bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{leadingguard, EanPatterns.startGuard});

        // Calculate the left pattern from the first digit
        switch (code.charAt(0)) {
            // The first digit gets no bars of its own; it is carried by the A/B parity of the next
            // six digits. Example: 5 selects ABBAAB, so the second, fifth and sixth digits use odd
            // codes and the others use even codes.
            case '0':
                leftpattern = "AAAAAA";
                break;
            case '1':
                leftpattern = "AABABB";
                break;
            case '2':
                leftpattern = "AABBAB";
                break;
            case '3':
                leftpattern = "AABBBA";
                break;
            case '4':
                leftpattern = "ABAABB";
                break;
            case '5':
                leftpattern = "ABBAAB";
                break;
            case '6':
                leftpattern = "ABBBAA";
                break;
            case '7':
                leftpattern = "ABABAB";
                break;
            case '8':
                leftpattern = "ABABBA";
                break;
            case '9':
                leftpattern = "ABBABA";
                break;
        }

        // Encode data characters
        for (int i = 1; i < 7; i++) {
            if (leftpattern.charAt(i - 1) == 'A')
                bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{bars, EanPatterns.leftOddCodes[code.charAt(i) - '0']});
            else if (leftpattern.charAt(i - 1) == 'B')
                bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{bars, EanPatterns.leftEvenCodes[code.charAt(i) - '0']});
        }

        bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{bars, EanPatterns.middleGuard});

        // Indexes 7..11 supply only five right-hand digits; the sixth right-hand symbol is the
        // check digit appended below.
        for (int i = 7; i < 12; i++)
            bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{bars, EanPatterns.rightCodes[code.charAt(i) - '0']});

        // Scaled width 2 is rejected for a symbology where requiresChecksum is true.
        if (this.getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(com.aspose.barcode.internal.ms.System.Strings.format("Unable to use {0} symbology without checksum.", new Object[]{getBuilder().getSymbologyType()}));


        // When a checksum is produced, its first character is encoded with the right-hand code
        // set. When getText returns null, no sixth right-hand symbol is added.
        if (this.getEnableChecksum() == 0 || this.getEnableChecksum() == 1) {
            ChecksumProvider provider = new ChecksumProvider();
            EncodeResult result = provider.createChecksum(getBuilder().getSymbologyType(), code);
            if (result != null) {
                String checksum = result.getText();
                if (checksum != null) {
                    this.setChecksumText(checksum);
                    bars = com.aspose.barcode.internal.ms.System.Strings.concatPair(bars, EanPatterns.rightCodes[checksum.charAt(0) - '0']);
                }
            }
        }

        // The closing guard reuses startGuard.
        bars = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{bars, EanPatterns.startGuard});
        return bars;
    }

    /**
     * Splits the full text into the first digit, the next six digits, and the following five plus
     * the checksum. Returns the measured text height; with code location 2 it returns that height
     * without drawing.
     */
    @Override
    float drawCodeText(Graphics graphics, com.aspose.barcode.internal.bitmap.PointF startPoint, com.aspose.barcode.internal.bitmap.SizeF barSize, int barHeight, com.aspose.barcode.internal.bitmap.Brush brush, com.aspose.barcode.internal.bitmap.Brush barBrush, BarCodeLayout layout, com.aspose.barcode.internal.bitmap.StringFormat format) {
        String postSting = com.aspose.barcode.internal.ms.System.Strings.substring( getFullText(), 0, 1);
        String midString = com.aspose.barcode.internal.ms.System.Strings.substring( getFullText(), 1, 6);
        String postString2 = com.aspose.barcode.internal.ms.System.Strings.substring( getFullText(), 7, 5);

        postString2 = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{postString2, getChecksumText()});

        com.aspose.barcode.internal.bitmap.SizeF size = graphics.measureString("000000", getBuilder().getCodeTextFontValue()).copy();
        float sExled = size.getHeight();
        if (getBuilder().getCodeLocation() == 2) return sExled;
        float y;
        if (getBuilder().getCodeLocation() == 0)
            y = startPoint.getY();
        else
            y = barHeight - size.getHeight() + 2.0f;

        // The first digit sits left of the symbol at a negative x. For a text width of 60 it is
        // drawn at -65 / 6 - 2, about -12.8.
        graphics.drawString(postSting, this.getBuilder().getCodeTextFontValue(), brush, (-size.getWidth() - 5.0f) / 6.0f - 2, y);

        float spaceStart = 0.0f;
        // Centres each six-digit block within a 42-module half when that half is wider than the
        // text. Example: module width 2 and text width 60 give (84 - 60) / 2 = 12.
        if (layout.getModuleWidth() * 42 > size.getWidth())
            spaceStart = (layout.getModuleWidth() * 42 - size.getWidth()) / 2.0f;

        int graphicsUnit = graphics.getSmoothingMode();

        int extra = 0;

        // For smoothing modes 2 and 4 the rectangles are widened by one unit at the seams.
        if (graphicsUnit == 4 || graphicsUnit == 2) {
            extra = 1;
        }

        // The bar brush is painted behind the text in three places. The left half starts after the
        // 3-module guard, and the right half starts at module 50 (3 + 42 + 5). A band across all
        // 95 modules covers the lower half of the text height.
        graphics.fillRectangle(barBrush, (new RectangleF(layout.getModuleWidth() * 3, barHeight - size.getHeight() + 2, 0 + layout.getModuleWidth() * 42 + extra, size.getHeight() - 2)).toRectangle());
        graphics.fillRectangle(barBrush, (new RectangleF(0 + layout.getModuleWidth() * 50 - extra, barHeight - size.getHeight() + 2, layout.getModuleWidth() * 42, size.getHeight() - 2)).toRectangle());
        graphics.fillRectangle(barBrush, (new RectangleF(0 - extra, barHeight - size.getHeight() / 2.0f, layout.getModuleWidth() * 95 + 2 * extra, size.getHeight() / 2.0f + extra)).toRectangle());

        graphics.drawString(midString, getBuilder().getCodeTextFontValue(), brush, 0 + layout.getModuleWidth() * 3 + spaceStart, y);
        graphics.drawString(postString2, getBuilder().getCodeTextFontValue(), brush, 0 + layout.getModuleWidth() * 50 + spaceStart, y);

        return sExled;
    }
}
