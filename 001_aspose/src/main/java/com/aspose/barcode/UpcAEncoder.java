/*
 * Renders UPC-A. encode fits the text to eleven characters, stores it as display text, and builds
 * a pattern string from these parts in order: start guard, six left-odd digit codes, middle guard,
 * five right codes, an optional check digit and a closing guard. drawCodeText later reads the
 * display text and check digit that encode stored, so encode must run first. It paints strips over
 * the bars with the fill brush and writes the digits on them.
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

class UpcAEncoder extends BarCodeRenderer {
	UpcAEncoder(BarCodeBuilder builder) {
		super(builder);
	}

	/**
	 * Returns the padDigits result for eleven digits. When that result differs from the input and
	 * the builder asks for exceptions on incorrect text, a BarCodeException is thrown instead.
	 */
	String validate(String strCodeText) {
		String filtered = EanPatterns.padDigits(strCodeText, EanPatterns.digits, 11);

		if (!StringHelper.areEqual(filtered, strCodeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
			throw new BarCodeException(getIncorrectCodeTextMessage());
		return filtered;
	}

	String encode(String strCodeText) {
		String str = "";

		strCodeText = validate(strCodeText);
		// Forces exactly eleven characters. Longer text is cut, and shorter text is right-padded
		// with '0', so "12345" becomes "12345000000".
		if (strCodeText.length() > 11)
			strCodeText = StringHelper.substring(strCodeText, 0, 11);
		else {
			while (strCodeText.length() < 11) {
				strCodeText = StringHelper.concatObjects(new Object[] { strCodeText, _Character.valueOf('0') });
			}
		}
		setDisplayText(strCodeText);
		str = StringHelper.concat(new String[] { str, EanPatterns.startGuard });
		for (int i = 0; i < 6; i++) {
			// Subtracting 48 turns '0'–'9' into the table index 0–9, so every character here must
			// be a digit.
			str = StringHelper.concat(new String[] { str, EanPatterns.leftOddCodes[strCodeText.charAt(i) - 48] });
		}
		str = StringHelper.concat(new String[] { str, EanPatterns.middleGuard });
		for (int i = 6; i < 11; i++) {
			str = StringHelper.concat(new String[] { str, EanPatterns.rightCodes[strCodeText.charAt(i) - 48] });
		}

		// An enable value of 2 is refused for symbologies that ChecksumProvider says need a
		// checksum. Only values 0 and 1 go on to compute a check digit.
		if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
			throw new BarCodeException(
					StringHelper.format("Unable to use {0} symbology without checksum.",
							new Object[] { _Long.valueOf(getBuilder().getSymbologyType()) }));
		}

		if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
			ChecksumProvider factory = new ChecksumProvider();
			EncodeResult calc;
			if ((calc = factory.createChecksum(getBuilder().getSymbologyType(), strCodeText)) != null) {
				String checkDigit;
				if ((checkDigit = calc.getText()) != null) {
					setCheckSum(checkDigit);
					// The check digit is encoded with the right-hand codes and stored for
					// drawCodeText to print.
					str = StringHelper.concat(new String[] { str, EanPatterns.rightCodes[checkDigit.charAt(0) - 48] });
				}
			}
		}
		// The start guard pattern is reused as the closing guard.
		str = StringHelper.concat(new String[] { str, EanPatterns.startGuard });
		return str;
	}

	float drawCodeText(Graphics ctx, PointF location, SizeF size, int bottomY, Brush textBrush,
			Brush fillBrush, BarCodeLayout geometry, StringFormat drawFormat) {
		float textHeight = 0;
		float digitWidth = 0;
		String leftFirst = StringHelper.substring(getDisplayText(), 0, 1);
		String leftText = StringHelper.substring(getDisplayText(), 1, 5);
		String bottomText = StringHelper.substring(getDisplayText(), 6, 5);
		String rightLast = getCheckSum();

		SizeF sizeText = ctx.measureString("00000", getBuilder().getRenderingFont()).duplicate();
		textHeight = sizeText.getHeight();

		// Code location 2 measures the text height but draws nothing.
		if (getBuilder().getCodeLocation() == 2)
			return textHeight;

		float textY = 0;
		if (getBuilder().getCodeLocation() == 0) {
			textY = location.getY();
		} else {
			textY = bottomY - sizeText.getHeight() + 2;
		}

		// Centres the five-digit block inside a 35-module half. With module width 2 the half is 70
		// wide, so text 50 wide gets an offset of 10.
		if (geometry.getModuleWidth() * 35 > sizeText.getWidth()) {
			digitWidth = (geometry.getModuleWidth() * 35 - sizeText.getWidth()) / 2;
		} else {
			digitWidth = 0;
		}
		// The leading digit goes left of the bars at a negative x. With text width 50 it lands at
		// (-54)/5-2 = -12.8.
		ctx.drawString(leftFirst, getBuilder().getRenderingFont(), textBrush, (-sizeText.getWidth() - 4) / 5 - 2, textY);

		// expand the bars:
		int more = 0;
		// In smoothing modes 4 and 2, each fill rectangle is widened by one pixel toward its
		// neighbours.
		if (ctx.getSmoothingMode() == 4
				|| ctx.getSmoothingMode() == 2) {
			more = 1;
		}

		// Left:
		float leftX = geometry.getModuleWidth() * 10;
		float leftY = (bottomY - sizeText.getHeight() + 2);
		float leftWidth = geometry.getModuleWidth() * 35;
		float leftHeight = (sizeText.getHeight() - 2);

		// Right:
		float rightX = geometry.getModuleWidth() * 50;
		float rightY = (bottomY - sizeText.getHeight() + 2);
		float rightWidth = geometry.getModuleWidth() * 35;
		float rightHeight = (sizeText.getHeight() - 2);

		// Middle:
		float middleX = 0;
		float middleY = (bottomY - sizeText.getHeight() / 2);
		float middleWidth = geometry.getModuleWidth() * 95;
		float middleHeight = (sizeText.getHeight() / 2);

		// Three areas are painted before the digits: the strips under both five-digit halves and a
		// half-height band across all 95 modules. This puts the text on the fill colour rather
		// than on bars.
		ctx.fillRectangle(fillBrush, new RectangleF(leftX, leftY, leftWidth + more, leftHeight)
				.duplicate());
		ctx.fillRectangle(fillBrush, new RectangleF(rightX - more, rightY, rightWidth, rightHeight)
				.duplicate());
		ctx.fillRectangle(fillBrush, new RectangleF(middleX - more, middleY, middleWidth + 2 * more,
				middleHeight + more).duplicate());

		ctx.drawString(leftText, getBuilder().getRenderingFont(), textBrush, geometry.getModuleWidth() * 10 + digitWidth, textY);
		ctx.drawString(bottomText, getBuilder().getRenderingFont(), textBrush, geometry.getModuleWidth() * 50 + digitWidth, textY);
		// The check digit from encode is drawn just past the 95-module symbol.
		ctx.drawString(rightLast, getBuilder().getRenderingFont(), textBrush, geometry.getModuleWidth() * 95 + 2, textY);

		return textHeight;
	}
}
