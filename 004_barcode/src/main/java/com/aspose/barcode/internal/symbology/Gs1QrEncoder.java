/*
 * Turns a GS1 element string into the text the inherited QR encoder receives. Gs1Encoder parses
 * the elements, which are then joined as AI plus data after a leading "<FNC1>" marker, with an
 * ASCII group separator after variable-length ones. The parent then encodes the joined text in
 * EXTENDED mode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.symbology2.QRSettings;

public class Gs1QrEncoder extends QrEncoder
{
	public Gs1QrEncoder(QRSettings setting)
	{
		super(setting);
		encodeMode = QREncodeMode.EXTENDED;
	}

	@Override
	public String encode(String codeText)
	{
		ObjectList elements = Gs1Encoder.parseElements(codeText, "Wrong format of GS1 QR input string");
		StringBuilder fnc1CheckText = new StringBuilder();
		final String gs1Fnc1 = "<FNC1>";
		final char gs1GroupSeparator = (char)0x1D;
		fnc1CheckText.append(gs1Fnc1);

		for (int i = 0; i < elements.size(); i++)
		{
			Element2 element = (Element2)elements.get(i);
			String text = StringHelper.concat(new String[]{element.getAi(), element.getData()});
			fnc1CheckText.append(text);

			// A variable-length element needs 0x1D to mark where its data ends; the last element
			// gets none because the text ends there.
			if ((element.getRule().variable || !element.getRule().isFixedLength()) && i != elements.size() - 1)
			{
				fnc1CheckText.append(gs1GroupSeparator);
			}
		}

		String result = super.encode(fnc1CheckText.toString());
		// Runs after super.encode so the stored text is the caller's GS1 input rather than the
		// joined FNC1 string.
		setEncodedText(codeText);
		return result;
	}
}
