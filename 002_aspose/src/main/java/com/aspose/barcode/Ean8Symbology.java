/*
 * Renders EAN-8. formatCodeText normalises input to seven digits, and getExtraText turns them into
 * a module string of guards and EanPatterns digit codes with an optional checksum digit.
 * drawCodeText then clears parts of the drawn bars and writes the digits over them. getExtraText
 * stores the base and checksum texts through setBaseText and setChecksumText, and drawCodeText
 * reads the checksum text back when it builds the right-hand label.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Brush;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.StringFormat;
import com.aspose.barcode.internal.ms.System.Strings;

class Ean8Symbology extends BarCodeRenderer {
    Ean8Symbology(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        // Drops non-digits, keeps the first seven and left-pads with '0', so "12a34" gives
        // "0001234". If that changes the text at all and the builder asks for exceptions on bad
        // code text, it throws; otherwise the padded value is used.
        String code = EanPatterns.padDigits(codeText, EanPatterns.digits, 7);
        if (!Strings.areEqual(code, codeText) &&
                getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }

        return code;
    }


    @Override
    String getExtraText(String codeText) {
        String output = "";
        String code = formatCodeText(codeText);

        setBaseText(code);

        if (code.length() > 7) {
            code = Strings.substring(code, 0, 7);
        } else {
            while (code.length() < 7) {
                code = Strings.concatChar(code, '0');
            }
        }

        //Left guard
        output = Strings.concatAll(new String[]{output, EanPatterns.startGuard});

        // Left half: digits 1-4 as leftOddCodes, seven modules each, indexed by char minus '0'
        // (48). With a checksum the finished string is guard 3 + 28 + middle 5 + 28 + closing
        // guard 3 = 67 modules, the width drawCodeText assumes.
        for (int i = 0; i <= 3; i++) {
            int j = code.charAt(i) - 48;
            output = Strings.concatAll(new String[]{output, EanPatterns.leftOddCodes[j]});
        }

        //Middle guard
        output = Strings.concatAll(new String[]{output, EanPatterns.middleGuard});

        // Right half: digits 5-7 as rightCodes; the checksum digit, when present, becomes the
        // fourth right digit.
        for (int i = 4; i <= 6; i++) {
            int j = code.charAt(i) - 48;
            output = Strings.concatAll(new String[]{output, EanPatterns.rightCodes[j]});
        }

        // Checksum mode 2 with a symbology the provider marks as needing a checksum cannot be
        // encoded, so it fails before any checksum work; the message prints the builder's
        // symbology type.
        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
            throw new BarCodeException(Strings.format("Unable to use {0} symbology without checksum.", new Object[]{Long.valueOf(getBuilder().getSymbologyType())}));
        }

        // In modes 0 and 1 the provider's text is stored for drawCodeText and its first char is
        // encoded as an extra right digit; if the provider gives null or null text, the right half
        // keeps only three digits.
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider checksumProvider = new ChecksumProvider();
            EncodeResult encodeResult = checksumProvider.createChecksum(getBuilder().getSymbologyType(), code);

            if (encodeResult != null) {
                String text = encodeResult.getText();

                if (text != null) {
                    setChecksumText(text);
                    output = Strings.concat(output,
                            EanPatterns.rightCodes[(text.charAt(0) - '0')]);
                }
            }
        }


        // Right guard
        return Strings.concat(output, EanPatterns.startGuard);
    }


    @Override
    float drawCodeText(Graphics g, PointF pointf, SizeF sizeF, int h, Brush Fore, Brush back, BarCodeLayout extra, StringFormat stringFormat) {

        String leftText = Strings.substring(getFullText(), 0, 4);
        String rightText = Strings.concatAll(
                new String[]{Strings.substring(getFullText(), 4, 3),
                        getChecksumText()});

        // Text height comes from measuring "0000" in the code text font and is returned on every
        // path, including when nothing is drawn.
        SizeF size = g.measureString("0000", getBuilder().getCodeTextFontValue()).copy();

        float textHeight = size.getHeight();

        // code location 2: no code text is drawn
        if (getBuilder().getCodeLocation() == 2) {
            return textHeight;
        }

        float textOffset;

        // code location 0: text starts at the given point
        if (getBuilder().getCodeLocation() == 0) {
            textOffset = pointf.getY();
        } else {
            // Otherwise the text top sits one measured text height above h, plus 2.
            textOffset = h - size.getHeight() + 2;
        }

        // base text offset
        float centerOffset = 0.0f;

        // if the bars are wider than the text, center the text
        if (((float) (extra.getModuleWidth() * 28)) > size.getWidth()) {
            // Each half spans 28 modules; when that is wider than the text, both halves shift
            // right by half the gap, so module width 2 gives 56, and text width 40 gives an offset
            // of 8.
            centerOffset = (((float) (extra.getModuleWidth() * 28)) - size.getWidth()) / 2.0f;
        }

        // widen the fill rectangles for these smoothing modes
        int addWidth = 0;

        // Smoothing modes 4 and 2 widen the cleared rectangles by one unit at their joining edges.
        if (g.getSmoothingMode() == 4 || g.getSmoothingMode() == 2) {
            addWidth = 1;
        }

        // left bars
        float barRight = (3 * extra.getModuleWidth());
        // Cleared areas use the background brush. The left digit block starts after the 3-module
        // guard, the right block after 3 + 28 + 5 = 36 modules, and a strip of half the text
        // height spans all 67. All three end at h whatever the code location. For example, module
        // width 2, text height 14 and h 100 give a left block at x 6, y 88, 56 by 12, and a strip
        // at y 93 that is 134 wide.
        float barTop = h - size.getHeight() + 2;
        float barWidth = (28 * extra.getModuleWidth());
        float barHeight = size.getHeight() - 2;

        // right bars
        float barRight2 = (36 * extra.getModuleWidth());
        float barTop2 = h - size.getHeight() + 2;
        float barWidth2 = (28 * extra.getModuleWidth());
        float barHeight2 = size.getHeight() - 2;

        // strip across the full width at the bottom
        float centerBarLeft = 0;
        float centerBarTop = h - (size.getHeight() / 2);
        float centerBarWidth = (67 * extra.getModuleWidth());
        float centerBarHeight = (size.getHeight() / 2);

        g.fillRectangle(back, new RectangleF(barRight, barTop, barWidth + addWidth, barHeight).toRectangle());
        g.fillRectangle(back, new RectangleF(barRight2 - addWidth, barTop2, barWidth2, barHeight2).toRectangle());
        g.fillRectangle(back, new RectangleF(centerBarLeft - addWidth, centerBarTop,
                centerBarWidth + 2 * addWidth, centerBarHeight + addWidth).toRectangle()
        );

        // draw text
        g.drawString(leftText, getBuilder().getCodeTextFontValue(), Fore, (float) (extra.getModuleWidth() * 3) + centerOffset, textOffset);
        // Both labels start at the same 3- and 36-module positions as their cleared blocks, moved
        // by the shared centering offset.
        g.drawString(rightText, getBuilder().getCodeTextFontValue(), Fore, (float) (extra.getModuleWidth() * 36) + centerOffset, textOffset);

        return textHeight;
    }

}
