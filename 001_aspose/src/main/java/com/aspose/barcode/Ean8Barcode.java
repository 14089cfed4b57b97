/*
 * Produces the EAN-8 module string and its printed caption. encode normalizes the input to seven
 * digits and stores it as the code text. It then emits the start guard, four left-hand digit
 * patterns, the middle guard, three right-hand patterns, an optional check-digit pattern and a
 * closing guard. drawCodeText reads the code text and check digit that encode stored, so it relies
 * on encode having run first.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Brush;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.StringFormat;
import net.sf.retrotranslator.runtime.java.lang._Long;

class Ean8Barcode extends BarCodeRenderer
{
	Ean8Barcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	/**
	 * Normalizes the text through padDigits to seven places. If that changes the input and the
	 * builder asks for strictness, a BarCodeException is thrown instead of quietly using the
	 * altered text.
	 */
	@Override
	String formatCodeText(String text)
	{
		String filtered = EanPatterns.padDigits(text, EanPatterns.digits, 7);
		if (!com.aspose.barcode.internal.ms.System.StringHelper.areEqual(filtered, text) && getBuilder()
			.getThrowExceptionWhenCodeTextIncorrect())
		{
			throw new BarCodeException(getCodeTextError());
		}
		return filtered;
	}

	@Override
	String encode(String text)
	{
		text = formatCodeText(text);
		setCodeText(text);
		// Forces exactly seven data digits whatever padDigits returned: longer text is cut to
		// seven, and shorter text is right-padded with '0', so "12345" becomes "1234500".
		if (text.length() > 7)
		{
			text = com.aspose.barcode.internal.ms.System.StringHelper.substring(text, 0, 7);
		}
		else
		{
			while (text.length() < 7)
			{
				text = com.aspose.barcode.internal.ms.System.StringHelper.concatChar(text, '0');
			}
		}

		String str = "";

		str = com.aspose.barcode.internal.ms.System.StringHelper.concatAll(new String[] { str, EanPatterns.startGuard });
		// Digits 0 to 3 index the left odd-parity table by their value (char minus '0'), so every
		// character here must be a digit.
		for (int i = 0; i < 4; ++i)
		{
			str = com.aspose.barcode.internal.ms.System.StringHelper.concatAll(new String[] { str,
					EanPatterns.leftOddCodes[text.charAt(i) - '0'] });
		}
		str = com.aspose.barcode.internal.ms.System.StringHelper.concatAll(new String[] { str, EanPatterns.middleGuard });
		// Digits 4 to 6 follow the middle guard and use the right-hand table.
		for (int j = 4; j < 7; ++j)
		{
			str = com.aspose.barcode.internal.ms.System.StringHelper.concatAll(new String[] { str,
					EanPatterns.rightCodes[text.charAt(j) - '0'] });
		}

		// Checksum mode 2 is rejected for a symbology that requires a checksum; by this point only
		// the code text has been stored.
		if (getChecksumMode() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
		{
			throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringHelper
				.format("Unable to use {0} symbology without checksum.",
						new Object[] { _Long.valueOf(getBuilder().getSymbologyType()) }));
		}

		// Modes 0 and 1 both compute the check digit from the seven data digits. Its first
		// character is stored for the caption and appended as one more right-hand pattern, giving
		// eight digits in the bars. Any other mode leaves the check digit out.
		if (getChecksumMode() == 0 || getChecksumMode() == 1)
		{
			EncodeResult checkDigitCalculator = new ChecksumProvider().createChecksum(getBuilder()
				.getSymbologyType(), text);
			if (checkDigitCalculator != null)
			{
				String value = checkDigitCalculator.getText();
				if (value != null)
				{
					setCheckDigit(value);
					str = com.aspose.barcode.internal.ms.System.StringHelper.concat(str, EanPatterns.rightCodes[value.charAt(0) - '0']);
				}
			}
		}

		// The closing guard reuses the startGuard pattern.
		str = com.aspose.barcode.internal.ms.System.StringHelper.concat(str, EanPatterns.startGuard);

		return str;
	}

	@Override
	float drawCodeText(Graphics g, PointF location, SizeF moduleSize,
			int barcodeHeight, Brush foreBrush, Brush backBrush,
			BarCodeLayout geometry, StringFormat stringFormat)
	{
		// The caption is split into two groups: the first four digits, then the three after them
		// followed by the check digit, matching the left and right halves of the bars.
		String text1 = com.aspose.barcode.internal.ms.System.StringHelper.substring(getCodeText(), 0, 4);
		String text2 = com.aspose.barcode.internal.ms.System.StringHelper
			.concatAll(new String[] { com.aspose.barcode.internal.ms.System.StringHelper.substring(getCodeText(), 4, 3), getCheckDigit() });
		// The height of "0000" in the caption font is returned on every path and tells the caller
		// how much vertical room the caption takes.
		SizeF sizeF = g.measureString("0000", getBuilder().getCodeTextFontValue())
			.copy();
		float x = sizeF.getHeight();
		// Code location 2 draws nothing and only reports the height.
		if (getBuilder().getCodeLocation() == 2)
		{
			return x;
		}

		float y = 0;
		// Location 0 puts the text at the given location's y. Any other value puts it at the
		// bottom, with its top 2 units below barcodeHeight minus the text height.
		if (getBuilder().getCodeLocation() == 0)
		{
			y = location.getY();
		}
		else
		{
			y = barcodeHeight - sizeF.getHeight() + 2;
		}

		float spaceCaptionWidth = 0;
		// Centers each group in a 28-module half: with X = 2 and a text width of 40, the half is
		// 56 wide and the shift is (56 - 40) / 2 = 8. Text wider than the half gets no shift.
		if (geometry.getXDimension() * 28 > sizeF.getWidth())
		{
			spaceCaptionWidth = (geometry.getXDimension() * 28 - sizeF.getWidth()) / 2;
		}
		int offset = 0;
		// Smoothing modes 2 and 4 grow the cleared rectangles by one unit.
		if (g.getSmoothingMode() == 4 || g.getSmoothingMode() == 2)
		{
			offset = 1;
		}
		float rectSpaceWidth = 0;

		// clear the bars behind the caption digits
		RectangleF rect = new RectangleF(geometry.getXDimension() * 3, barcodeHeight - sizeF.getHeight() + 2,
				geometry.getXDimension() * 28 + offset, sizeF.getHeight() - 2);

		g.fillRectangle(backBrush, rect.toRectangle());

		// The left area spans 3X to 31X and this right area spans 36X to 64X, which leaves 31X to
		// 36X uncleared above the strip below.
		rect = new RectangleF(geometry.getXDimension() * 36 - offset, barcodeHeight - sizeF.getHeight() + 2,
				geometry.getXDimension() * 28, sizeF.getHeight() - 2);
		g.fillRectangle(backBrush, rect.toRectangle());

		// This strip covers the lower half of the text height across 67X, which is 3 + 28 + 5 + 28
		// + 3 modules.
		rect = new RectangleF(rectSpaceWidth - offset, barcodeHeight - sizeF.getHeight() / 2,
				geometry.getXDimension() * 67 + 2 * offset, sizeF.getHeight() / 2 + offset);
		g.fillRectangle(backBrush, rect.toRectangle());

		// Each group starts at the same offset as its cleared area (3X or 36X), plus the centering
		// shift.
		g.drawString(text1, getBuilder().getCodeTextFont(), foreBrush,
				spaceCaptionWidth + geometry.getXDimension() * 3, y);
		g.drawString(text2, getBuilder().getCodeTextFont(), foreBrush,
				spaceCaptionWidth + geometry.getXDimension() * 36, y);

		return x;
	}

}
