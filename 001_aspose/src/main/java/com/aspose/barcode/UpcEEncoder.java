/*
 * Renders UPC-E. encode cuts or pads the text to six digits and prefixes number system '0'. It
 * expands those seven characters to an eleven-digit UPC-A string, which is used only to get a
 * check digit. That digit picks which of the six digits use the odd or the even left-hand code
 * table. The pattern is a start guard, six digit codes, and the middle guard followed by '1'.
 * drawCodeText prints the display text and check digit that encode stored, so it depends on encode
 * having run.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.Brush;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.StringFormat;
import com.aspose.barcode.internal.core.StringHelper;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Long;

class UpcEEncoder extends BarCodeRenderer {
	UpcEEncoder(BarCodeBuilder builder) {
		super(builder);
	}

	/**
	 * Same check as UPC-A but for six digits. A changed result throws only when the builder asks
	 * for exceptions.
	 */
	String validate(String strCodeText) {
		String filtered = EanPatterns.padDigits(strCodeText, EanPatterns.digits, 6);

		if (!StringHelper.areEqual(filtered, strCodeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
			throw new BarCodeException(getIncorrectCodeTextMessage());
		return filtered;
	}

	String encode(String strCodeText) {
		String strParity = "";
		String str = "";

		strCodeText = validate(strCodeText);
		// Exactly six digits are kept, so "1234" becomes "123400". The display text is fixed
		// before the leading '0' is added.
		if (strCodeText.length() > 6)
			strCodeText = StringHelper.substring(strCodeText, 0, 6);
		else {
			while (strCodeText.length() < 6) {
				strCodeText = StringHelper.appendChar(strCodeText, '0');
			}
		}
		setDisplayText(strCodeText);

		// The leading '0' is the number system digit. expandToUpcA returns an empty string for
		// anything other than seven characters starting with '0'.
		strCodeText = StringHelper.concatObjects(new Object[] { _Character.valueOf('0'), strCodeText });
		String upcAText = expandToUpcA(strCodeText);

		char chkCD = '\0';
		if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
			throw new BarCodeException(
					StringHelper.format("Unable to use {0} symbology without checksum.",
							new Object[] { _Long.valueOf(getBuilder().getSymbologyType()) }));
		}
		// When the checksum is enabled (0 or 1), failing to get a digit is an error, because the
		// parity pattern below cannot be chosen without it.
		if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
			ChecksumProvider factory = new ChecksumProvider();
			EncodeResult calc;
			if ((calc = factory.createChecksum(getBuilder().getSymbologyType(), upcAText)) != null) {
				String checkDigit;
				if ((checkDigit = calc.getText()) != null) {
					setCheckSum(checkDigit);
					chkCD = checkDigit.charAt(0);
				}
			}
			if (chkCD == '\0') {
				throw new BarCodeException("Unable to calculate checksum for UPC-E.");
			}
		}
		// The check digit selects a parity pattern. Position k of the pattern governs the k-th
		// data digit: A uses the left-odd table and B the left-even one. For check digit '3',
		// "BBAAAB" puts digits 1, 2 and 6 in even parity.
		switch (chkCD) {
		case '0':
			strParity = "BBBAAA";
			break;
		case '1':
			strParity = "BBABAA";
			break;
		case '2':
			strParity = "BBAABA";
			break;
		case '3':
			strParity = "BBAAAB";
			break;
		case '4':
			strParity = "BABBAA";
			break;
		case '5':
			strParity = "BAABBA";
			break;
		case '6':
			strParity = "BAAABB";
			break;
		case '7':
			strParity = "BABABA";
			break;
		case '8':
			strParity = "BABAAB";
			break;
		case '9':
			strParity = "BAABAB";
			break;
		}

		str = StringHelper.append(str, EanPatterns.startGuard);

		// The index starts at 1 to skip the prefixed '0', so characters 1 to 6 are the six display
		// digits.
		for (int i = 1; i < 7; i++) {
			if (strParity.charAt(i - 1) == 'A') {
				str = StringHelper.append(str, EanPatterns.leftOddCodes[strCodeText.charAt(i) - 48]);
			} else if (strParity.charAt(i - 1) == 'B') {
				str = StringHelper.append(str, EanPatterns.leftEvenCodes[strCodeText.charAt(i) - 48]);
			}
		}

		// The closing guard is the middle guard pattern with one more '1' appended.
		str = StringHelper.append(str,
				StringHelper.concatObjects(new Object[] { EanPatterns.middleGuard, _Character.valueOf('1') }));
		return str;
	}

	float drawCodeText(Graphics ctx, PointF location, SizeF size, int bottomY, Brush textBrush,
			Brush fillBrush, BarCodeLayout geometry, StringFormat drawFormat) {
		float textHeight = 0;
		float digitWidth = 0;
		// The number system digit is always shown as "0", and the check digit is drawn on the
		// right.
		String leftFirst = "0";
		String bottomText = getCheckSum();
		String leftText = StringHelper.substring(getDisplayText(), 0, 6);

		SizeF sizeText = ctx.measureString("000000", getBuilder().getRenderingFont()).duplicate();
		textHeight = sizeText.getHeight();

		// Code location 2 returns the text height without drawing.
		if (getBuilder().getCodeLocation() == 2)
			return textHeight;

		float textY = 0;
		if (getBuilder().getCodeLocation() == 0) {
			textY = location.getY();
		} else {
			textY = bottomY - sizeText.getHeight() + 2;
		}

		// The '0' is drawn left of the bars. With text width 60, x = (-65)/6 - 2, which is about
		// -12.8.
		ctx.drawString(leftFirst, getBuilder().getRenderingFont(), textBrush, (-sizeText.getWidth() - 5) / 6 - 2, textY);

		// Centres the six digits in the 42 modules between the guards. Module width 2 and text
		// width 60 give an offset of (84-60)/2 = 12.
		if (geometry.getModuleWidth() * 42 > sizeText.getWidth()) {
			digitWidth = (geometry.getModuleWidth() * 42 - sizeText.getWidth()) / 2;
		} else {
			digitWidth = 0;
		}

		int more = 0;

		// Smoothing modes 4 and 2 widen the fill rectangles by one pixel.
		if (ctx.getSmoothingMode() == 4
				|| ctx.getSmoothingMode() == 2) {
			more = 1;
		}

		// Left
		float leftX = geometry.getModuleWidth() * 3;
		float leftY = (bottomY - sizeText.getHeight() + 2);
		float leftWidth = (geometry.getModuleWidth() * 42);
		float leftHeight = (sizeText.getHeight() - 2);

		// Middle
		float middleX = 0;
		float middleY = (bottomY - sizeText.getHeight() / 2);
		float middleWidth = (geometry.getModuleWidth() * 51);
		float middleHeight = (sizeText.getHeight() / 2);

		// A strip 42 modules wide starting at module 3, and a half-height band across all 51
		// modules, are filled before the digits are drawn over them.
		ctx.fillRectangle(fillBrush, new RectangleF(leftX, leftY, leftWidth + more, leftHeight)
				.duplicate());
		ctx.fillRectangle(fillBrush, new RectangleF(middleX - more, middleY, middleWidth + 2 * more,
				middleHeight + more).duplicate());

		ctx.drawString(leftText, getBuilder().getRenderingFont(), textBrush, geometry.getModuleWidth() * 3 + digitWidth, textY);
		// The check digit is printed just past the 51-module symbol.
		ctx.drawString(bottomText, getBuilder().getRenderingFont(), textBrush, geometry.getModuleWidth() * 51 + 2, textY);

		return textHeight;
	}

	/**
	 * Expands a seven-character UPC-E text with a leading '0' into eleven UPC-A digits; the last
	 * digit decides where the zeros go. Any other shape gives an empty string, as does last digit
	 * 3 when the fourth character is 0, 1 or 2.
	 */
	private String expandToUpcA(String strCodeText) {
		String str = "";
		if (strCodeText.charAt(0) != '0' || strCodeText.length() != 7)
			return "";
		switch (strCodeText.charAt(6)) {
		// A last digit of 0–2 becomes the fourth UPC-A digit, so "0123452" expands to
		// "01220000345".
		case '0':
		case '1':
		case '2':
			str = StringHelper.appendChar(str, strCodeText.charAt(0));
			str = StringHelper.appendChar(str, strCodeText.charAt(1));
			str = StringHelper.appendChar(str, strCodeText.charAt(2));
			str = StringHelper.appendChar(str, strCodeText.charAt(6));
			str = StringHelper.append(str, "0000");
			str = StringHelper.appendChar(str, strCodeText.charAt(3));
			str = StringHelper.appendChar(str, strCodeText.charAt(4));
			str = StringHelper.concatObjects(new Object[] { str, _Character.valueOf(strCodeText.charAt(5)) });
			return str;
		// Example: "0123453" becomes "01230000045".
		case '3':
			if (strCodeText.charAt(3) == '0' || strCodeText.charAt(3) == '1'
					|| strCodeText.charAt(3) == '2')
				return "";
			str = StringHelper.appendChar(str, strCodeText.charAt(0));
			str = StringHelper.appendChar(str, strCodeText.charAt(1));
			str = StringHelper.appendChar(str, strCodeText.charAt(2));
			str = StringHelper.appendChar(str, strCodeText.charAt(3));
			str = StringHelper.append(str, "00000");
			str = StringHelper.appendChar(str, strCodeText.charAt(4));
			str = StringHelper.concatObjects(new Object[] { str, _Character.valueOf(strCodeText.charAt(5)) });
			return str;
		// Example: "0123454" becomes "01234000005".
		case '4':
			str = StringHelper.appendChar(str, strCodeText.charAt(0));
			str = StringHelper.appendChar(str, strCodeText.charAt(1));
			str = StringHelper.appendChar(str, strCodeText.charAt(2));
			str = StringHelper.appendChar(str, strCodeText.charAt(3));
			str = StringHelper.appendChar(str, strCodeText.charAt(4));
			str = StringHelper.append(str, "00000");
			str = StringHelper.concatObjects(new Object[] { str, _Character.valueOf(strCodeText.charAt(5)) });
			return str;
		// A last digit of 5–9 follows four zeros, so "0123456" becomes "01234500006".
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			str = StringHelper.appendChar(str, strCodeText.charAt(0));
			str = StringHelper.appendChar(str, strCodeText.charAt(1));
			str = StringHelper.appendChar(str, strCodeText.charAt(2));
			str = StringHelper.appendChar(str, strCodeText.charAt(3));
			str = StringHelper.appendChar(str, strCodeText.charAt(4));
			str = StringHelper.appendChar(str, strCodeText.charAt(5));
			str = StringHelper.append(str, "0000");
			str = StringHelper.concatObjects(new Object[] { str, _Character.valueOf(strCodeText.charAt(6)) });
			return str;
		}
		return "";
	}
}
