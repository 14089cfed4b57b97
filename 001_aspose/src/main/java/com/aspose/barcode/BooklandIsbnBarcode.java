/*
 * Builds an EAN-13 symbol whose digits begin with 978: encode rewrites the input with prefix978
 * and passes that string straight to Ean13Encoder.encode, and nothing else is overridden.
 */
package com.aspose.barcode;

class BooklandIsbnBarcode extends Ean13Encoder
{
	BooklandIsbnBarcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String encode(String text)
	{
		return super.encode(prefix978(text));
	}

	// prepends "978" unless the filtered digits already start with it
	static String prefix978(String text)
	{
		text = EanPatterns.padDigits(text, EanPatterns.digits, 12);
		return com.aspose.barcode.internal.ms.System.StringHelper.startsWith(text, "978")
				? text
				: com.aspose.barcode.internal.ms.System.StringHelper
					.concatAll(new String[] { "978", text });
	}

}
