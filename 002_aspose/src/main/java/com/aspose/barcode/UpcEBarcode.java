/*
 * Encodes a six-digit UPC-E symbol. getExtraText normalizes the text to six digits and prefixes a
 * '0' number system digit. buildChecksumInput expands that to the eleven-character form the
 * checksum is computed on, and the resulting check digit picks the odd or even parity pattern for
 * each of the six digits. The check digit is not drawn as its own bars: it is carried only by that
 * parity choice and stored with setChecksumText. drawCodeText then prints a fixed leading '0', the
 * six digits and the check digit around the bars, using the text stored by getExtraText.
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
/// Represents the UPC-E linear barcode symbology.
/// </summary>
class UpcEBarcode extends BarCodeRenderer {

    UpcEBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String algorithm = EanPatterns.digits;
        // Checks the text against a six-digit form from padDigits; a changed result throws only
        // when the builder asks for exceptions on incorrect code text.
        String fixedText = EanPatterns.padDigits(codeText, algorithm, 6);
        if (!Strings.equals(fixedText, codeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());

        return fixedText;
    }

    @Override
    String getExtraText(String codeText) {
        String neededCheckSumDigit;
        String packageType = "";
        String barData = "";

        int neededCheckSumDigit2 = 6;
        codeText = formatCodeText(codeText);
        // The text is forced to six characters by truncating or appending '0', e.g. "1234" becomes
        // "123400".
        if (codeText.length() > neededCheckSumDigit2) {
            codeText = Strings.substring(codeText, 0, neededCheckSumDigit2);
        } else {
            while (codeText.length() < neededCheckSumDigit2)
                codeText = Strings.concat(codeText, '0');
        }

        setBaseText(codeText);
        // The leading '0' produces the seven-character form that buildChecksumInput requires; that
        // method returns an empty string for any other shape.
        codeText = Strings.concat(new Object[] { Character.valueOf('0'), codeText });

        String text = buildChecksumInput(codeText);
        char lastChar = '\0';
        // A check digit is mandatory here. If checksum mode is 0 or 1 and no digit comes back, the
        // method throws. If the mode skips the checksum, lastChar stays '\0' and the switch below
        // throws, since the parity pattern cannot be chosen without it.
        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(Strings.format("Unable to use {0} symbology without checksum.", new Object[] { Long.valueOf(getBuilder().getSymbologyType()) }));
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            EncodeResult result2 = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), text);
            if (result2 != null) {
                String crcStr = result2.getText();
                if (crcStr != null) {
                    setChecksumText(crcStr);
                    lastChar = crcStr.charAt(0);
                }
            }

            if (lastChar == '\0') {
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
            }
        }

        // Each check digit selects a parity pattern for the six data digits, 'A' meaning left odd
        // codes and 'B' left even codes; e.g. check digit 3 gives "BBAAAB", so digits 1, 2 and 6
        // use even parity.
        switch (lastChar) {
            case '0':
                neededCheckSumDigit = "BBBAAA";
                break;
            case '1':
                neededCheckSumDigit = "BBABAA";
                break;
            case '2':
                neededCheckSumDigit = "BBAABA";
                break;
            case '3':
                neededCheckSumDigit = "BBAAAB";
                break;
            case '4':
                neededCheckSumDigit = "BABBAA";
                break;
            case '5':
                neededCheckSumDigit = "BAABBA";
                break;
            case '6':
                neededCheckSumDigit = "BAAABB";
                break;
            case '7':
                neededCheckSumDigit = "BABABA";
                break;
            case '8':
                neededCheckSumDigit = "BABAAB";
                break;
            case '9':
                neededCheckSumDigit = "BAABAB";
                break;
            default:
                // Checksum text whose first character is not a digit also ends here.
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
        }
        barData = Strings.concat(packageType, EanPatterns.startGuard);
        // Index 0 is the prefixed '0', which gets no bars; indexes 1 to 6 are the six data digits,
        // each matched to the parity letter at index - 1.
        for (int index = 1; index < 7; ++index) {
            if (neededCheckSumDigit.charAt(index - 1) == 'A') {
                // Subtracting 48, the character code of '0', turns the digit character into its
                // pattern table index.
                int digitValue = codeText.charAt(index) - 48;
                barData = Strings.concat(barData, EanPatterns.leftOddCodes[digitValue]);
            } else if (neededCheckSumDigit.charAt(index - 1) == 'B') {
                int digitValue = codeText.charAt(index) - 48;
                barData = Strings.concat(barData, EanPatterns.leftEvenCodes[digitValue]);
            }
        }
        // The pattern ends with the middle guard followed by a single '1'; unlike UpcABarcode
        // there is no right-hand digit half and no repeated start guard.
        barData = Strings.concat(barData, Strings.concat(new Object[] { EanPatterns.middleGuard, Character.valueOf('1') }));

        return barData;
    }

    @Override
    float drawCodeText(Graphics context, PointF origin, SizeF size, int totalHeight, Brush textBrush, Brush barBrush, BarCodeLayout layout, StringFormat format) {
        float textHeight = 0.0F;

        // The number system digit is always printed as '0', matching the prefix added in
        // getExtraText.
        String leadDigit = "0";
        String checksumDigit = getChecksumText();
        String groupDigits = Strings.substring(getFullText(), 0, 6);

        // Six zeros are measured because the six data digits are printed as one group.
        SizeF digitSize = context.measureString("000000", getBuilder().getCodeTextFontValue()).copy();

        textHeight = digitSize.getHeight();

        // code text is not drawn
        if (getBuilder().getCodeLocation() == 2)
            return textHeight;

        float textY = (getBuilder().getCodeLocation() == 0) ? origin.getY() : (totalHeight - digitSize.getHeight() + 2.0F);

        // The lead digit sits left of the bars at a negative x; a text width of 60 places it at
        // (-60 - 5) / 6 - 2 ≈ -12.83.
        context.drawString(leadDigit, getBuilder().getCodeTextFont(), textBrush, ((-digitSize.getWidth()) - 5.0F) / 6.0F - 2.0F, textY);

        float textWidthOffset = 0.0F;
        // Centres the digit group within the 42 modules after the 3-module start guard; module
        // width 2 and text width 60 give (84 - 60) / 2 = 12.
        if (layout.getModuleWidth() * 42 > digitSize.getWidth())
            textWidthOffset = (layout.getModuleWidth() * 42 - digitSize.getWidth()) / 2.0F;

        // Smoothing modes 2 and 4 enlarge the filled rectangles by one unit.
        int offsetAdjustment = (context.getSmoothingMode() == 4 || context.getSmoothingMode() == 2) ? 1 : 0;
        // One rectangle covers the 42 modules under the six digits from module 3, and a
        // half-height band runs across all 51 modules at the bottom; both are filled with the bar
        // brush before the text is drawn.
        RectangleF leftGuardRect = new RectangleF((layout.getModuleWidth() * 3), (totalHeight - digitSize.getHeight() + 2.0F), (layout.getModuleWidth() * 42 + offsetAdjustment), (digitSize.getHeight() - 2.0F));
        RectangleF centerGuardRect = new RectangleF(0.0F - offsetAdjustment, (totalHeight - digitSize.getHeight() / 2.0F), (layout.getModuleWidth() * 51 + 2 * offsetAdjustment), (digitSize.getHeight() / 2.0F + offsetAdjustment));

        context.fillRectangle(barBrush, leftGuardRect.toRectangle());
        context.fillRectangle(barBrush, centerGuardRect.toRectangle());

        context.drawString(groupDigits, getBuilder().getCodeTextFont(), textBrush, layout.getModuleWidth() * 3 + textWidthOffset, textY);
        // The check digit is printed 2 units right of the 51-module symbol.
        context.drawString(checksumDigit, getBuilder().getCodeTextFont(), textBrush, layout.getModuleWidth() * 51 + 2, textY);

        return textHeight;
    }

    // Expands the zero-suppressed UPC-E text to the UPC-A form used for the checksum.
    private String buildChecksumInput(String extendedText) {
        // The last digit decides where the zeros dropped by UPC-E are restored, and each
        // successful branch yields 11 characters.
        String checksumInput = "";

        // Text that is not seven characters starting with '0' gives an empty string, so the
        // caller's checksum is then requested for empty input.
        if (extendedText.charAt(0) != '0' || extendedText.length() != 7)
            return "";

        switch (extendedText.charAt(6)) {
            // Last digit 0 to 2 gives the first three characters, then that digit, four zeros and
            // characters 3 to 5, e.g. "0123450" becomes "01200000345".
            case '0':
            case '1':
            case '2':
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(0));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(1));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(2));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(6));
                checksumInput = Strings.concat(checksumInput, "0000");
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(3));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(4));
                checksumInput = Strings.concat(new Object[] { checksumInput, Character.valueOf(extendedText.charAt(5)) });
                break;
            case '3':
                // Last digit 3 with a fourth character of 0, 1 or 2 gives an empty result;
                // otherwise the first four characters, five zeros and characters 4 and 5 are used,
                // e.g. "0123453" becomes "01230000045".
                if (extendedText.charAt(3) == '0' || extendedText.charAt(3) == '1' || extendedText.charAt(3) == '2')
                    return "";
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(0));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(1));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(2));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(3));
                checksumInput = Strings.concat(checksumInput, "00000");
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(4));
                checksumInput = Strings.concat(new Object[] { checksumInput, Character.valueOf(extendedText.charAt(5)) });
                break;
            case '4':
                // Last digit 4 gives the first five characters, five zeros and character 5, e.g.
                // "0123454" becomes "01234000005".
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(0));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(1));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(2));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(3));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(4));
                checksumInput = Strings.concat(checksumInput, "00000");
                checksumInput = Strings.concat(new Object[] { checksumInput, Character.valueOf(extendedText.charAt(5)) });
                break;
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // Last digit 5 to 9 gives all six leading characters, four zeros and the last
                // digit itself, e.g. "0123455" becomes "01234500005".
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(0));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(1));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(2));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(3));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(4));
                checksumInput = Strings.concat(checksumInput, extendedText.charAt(5));
                checksumInput = Strings.concat(checksumInput, "0000");
                checksumInput = Strings.concat(new Object[] { checksumInput, Character.valueOf(extendedText.charAt(6)) });
                break;
        }
        // A last character that is not a digit matches no case and leaves the result empty.
        return checksumInput;
    }
}
