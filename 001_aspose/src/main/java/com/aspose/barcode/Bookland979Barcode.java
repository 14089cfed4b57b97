/*
 * Builds an EAN-13 symbol whose digits begin with 979: encode rewrites the input with prefix979
 * and passes that string straight to Ean13Encoder.encode, and nothing else is overridden.
 */
package com.aspose.barcode;

class Bookland979Barcode extends Ean13Encoder
{
	Bookland979Barcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String encode(String text)
	{
		return super.encode(prefix979(text));
	}

	// prepends "979" unless the filtered digits already start with it
	static String prefix979(String text)
	{
		text = EanPatterns.padDigits(text, EanPatterns.digits, 12);
		return com.aspose.barcode.internal.ms.System.StringHelper.startsWith(text, "979")
				? text
				: com.aspose.barcode.internal.ms.System.StringHelper
					.concatAll(new String[] { "979", text });
	}
}
