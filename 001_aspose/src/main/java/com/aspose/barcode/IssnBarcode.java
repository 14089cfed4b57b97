package com.aspose.barcode;

class IssnBarcode extends Ean13Encoder
{
	IssnBarcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String encode(String text)
	{
		return super.encode(prefix977(text));
	}

	// prepends "977" unless the filtered digits already start with it
	static String prefix977(String text)
	{
		// The filter limit is 12 digits before the prefix check. For example "1234567" becomes
		// "9771234567".
		text = EanPatterns.padDigits(text, EanPatterns.digits, 12);
		return com.aspose.barcode.internal.ms.System.StringHelper.startsWith(text, "977")
				? text
				: com.aspose.barcode.internal.ms.System.StringHelper
					.concatAll(new String[] { "977", text });
	}
}
