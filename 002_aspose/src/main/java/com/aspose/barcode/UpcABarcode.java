/*
 * Encodes digits as a UPC-A symbol. formatCodeText normalizes the code text, and getExtraText
 * forces it to 11 digits and turns them, plus an optional checksum digit, into a bar pattern
 * string built from guard and digit patterns. drawCodeText then prints the human-readable digits
 * and fills rectangles around the bars. getExtraText stores the digits with setBaseText and the
 * check digit with setChecksumText, and drawCodeText reads text back through getFullText and
 * getChecksumText, so it depends on getExtraText having run first.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Brush;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.StringFormat;
import com.aspose.barcode.internal.ms.System.Strings;

/// <summary>
/// Represents the UPC-A linear barcode symbology.
/// </summary>
class UpcABarcode extends BarCodeRenderer {

    UpcABarcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String algorithm = EanPatterns.digits;
        // Asks EanPatterns.padDigits for an 11-digit form of the text; when that differs from the
        // input and the builder is set to throw on incorrect code text, the difference becomes an
        // exception instead of being corrected silently.
        String fixedText = EanPatterns.padDigits(codeText, algorithm, 11);
        if (!Strings.equals(fixedText, codeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());

        return fixedText;
    }

    @Override
    String getExtraText(String codeText) {
        String barData = "";

        int neededCheckSum = 11;
        // After formatting, the text is still forced to exactly 11 characters: longer text is cut
        // and shorter text gets trailing '0's, e.g. "12345" becomes "12345000000".
        codeText = formatCodeText(codeText);
        if (codeText.length() > neededCheckSum) {
            codeText = Strings.substring(codeText, 0, neededCheckSum);
        } else {
            while (codeText.length() < neededCheckSum)
                codeText = Strings.concat(new Object[] { codeText, Character.valueOf('0') });
        }

        setBaseText(codeText);

        barData = Strings.concat(new String[] { barData, EanPatterns.startGuard });
        for (int index = 0; index < 6; ++index) {
            // The digit's offset from '0' indexes the pattern tables, so every character here must
            // be a digit.
            int digitValue = (int) codeText.charAt(index) - '0';
            barData = Strings.concat(new String[] { barData, EanPatterns.leftOddCodes[digitValue] });
        }

        barData = Strings.concat(new String[] { barData, EanPatterns.middleGuard });
        // Positions 6 through 10 give five right-hand digits; the sixth right-hand slot is the
        // checksum digit appended below.
        for (int index = 6; index < neededCheckSum; ++index) {
            int digitValue = (int) codeText.charAt(index) - '0';
            barData = Strings.concat(new String[] { barData, EanPatterns.rightCodes[digitValue] });
        }

        // Checksum mode 2 is refused for symbologies that require a checksum, modes 0 and 1
        // compute one, and mode 2 for a symbology without that requirement adds no checksum digit
        // to the right half.
        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(Strings.format("Unable to use {0} symbology without checksum.", new Object[] { Long.valueOf(getBuilder().getSymbologyType()) }));
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            EncodeResult result = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), codeText);
            if (result != null) {
                String crc = result.getText();
                if (crc != null) {
                    setChecksumText(crc);
                    int digitValue = (int) crc.charAt(0) - '0';
                    barData = Strings.concat(new String[] { barData, EanPatterns.rightCodes[digitValue] });
                }
            }
        }

        // The start guard pattern is reused as the closing guard.
        return Strings.concat(new String[] { barData, EanPatterns.startGuard });
    }

    @Override
    float drawCodeText(Graphics context, PointF origin, SizeF size, int totalHeight, Brush textBrush, Brush barBrush, BarCodeLayout layout, StringFormat format) {
        float textWidthOffset = 0.0F;
        float textHeight = 0.0F;

        String leftDigit = Strings.substring(getFullText(), 0, 1);
        String leftGroup = Strings.substring(getFullText(), 1, 5);
        String rightGroup = Strings.substring(getFullText(), 6, 5);
        String checksumDigit = getChecksumText();

        // Five digits are measured because that is the width of one printed digit group.
        SizeF digitSize = context.measureString("00000", getBuilder().getCodeTextFontValue()).copy();

        textHeight = digitSize.getHeight();

        // code text is not drawn
        if (getBuilder().getCodeLocation() == 2)
            return textHeight;

        // Code location 0 puts the text at the origin's Y; any other drawn location puts it along
        // the bottom, reaching 2 units below totalHeight.
        float textY = (getBuilder().getCodeLocation() == 0) ? origin.getY() : (totalHeight - digitSize.getHeight() + 2.0F);

        // Centres each five-digit group within its 35-module half; e.g. module width 2 and text
        // width 50 give (70 - 50) / 2 = 10.
        if (layout.getModuleWidth() * 35 > digitSize.getWidth())
            textWidthOffset = (layout.getModuleWidth() * 35 - digitSize.getWidth()) / 2.0F;

        // The lone first digit sits at a negative x, left of the bars; a text width of 40 places
        // it at (-40 - 4) / 5 - 2 = -10.8.
        context.drawString(leftDigit, getBuilder().getCodeTextFont(), textBrush, ((-digitSize.getWidth()) - 4.0F) / 5.0F - 2.0F, textY);

        // For smoothing modes 2 and 4 the rectangles below are enlarged by one unit on the
        // adjusted sides.
        int offsetAdjustment = (context.getSmoothingMode() == 4 || context.getSmoothingMode() == 2) ? 1 : 0;
        // Two 35-module rectangles start at modules 10 and 50, under the left and right digit
        // groups, and a band half the text height spans all 95 modules along the bottom; all three
        // are filled with the bar brush before the digit groups are drawn.
        RectangleF leftGuardRect = new RectangleF((layout.getModuleWidth() * 10), (totalHeight - digitSize.getHeight() + 2.0F), (layout.getModuleWidth() * 35 + offsetAdjustment), (digitSize.getHeight() - 2.0F));
        RectangleF rightGuardRect = new RectangleF((layout.getModuleWidth() * 50 - offsetAdjustment), (totalHeight - digitSize.getHeight() + 2.0F), (layout.getModuleWidth() * 35), (digitSize.getHeight() - 2.0F));
        RectangleF centerGuardRect = new RectangleF(0.0F - offsetAdjustment, (totalHeight - digitSize.getHeight() / 2.0F), (layout.getModuleWidth() * 95 + 2 * offsetAdjustment), (digitSize.getHeight() / 2.0F + offsetAdjustment));

        context.fillRectangle(barBrush, leftGuardRect.toRectangle());
        context.fillRectangle(barBrush, rightGuardRect.toRectangle());
        context.fillRectangle(barBrush, centerGuardRect.toRectangle());

        context.drawString(leftGroup, getBuilder().getCodeTextFont(), textBrush, layout.getModuleWidth() * 10 + textWidthOffset, textY);
        context.drawString(rightGroup, getBuilder().getCodeTextFont(), textBrush, layout.getModuleWidth() * 50 + textWidthOffset, textY);

        // The checksum digit is printed 2 units right of the 95-module symbol.
        context.drawString(checksumDigit, getBuilder().getCodeTextFont(), textBrush, layout.getModuleWidth() * 95 + 2, textY);

        return textHeight;
    }
}
