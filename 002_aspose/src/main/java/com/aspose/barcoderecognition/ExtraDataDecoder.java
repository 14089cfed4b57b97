package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.diagnostics.Contract;

// Decoding step that runs CodewordUtil on the image when either of two type
// bits is set in its flags, and adds what it finds to the image's results.
class ExtraDataDecoder extends BaseReader
{
	/**
	 * CodewordUtil.decode adds to the array's single element and swallows runtime failures, so
	 * partial results still come back.
	 */
	private static BarcodeResultList runDecoder(ImageSource src)
	{
		BarcodeResultList stack = new BarcodeResultList();
		BarcodeResultList[] interim = new BarcodeResultList[] { stack };
		CodewordUtil.decode(src, interim);
		return interim[0];
	}

	@Override
	void process(ImageSource s)
	{
		Contract.require(s != null);
		if ((s.getBarcodeTypes() & 0x400000000L) > 0L || (s.getBarcodeTypes() & 0x800000000L) > 0L)
		{
			BarcodeResultList charStack = runDecoder(s);
			s.getResults().add(charStack);
		}
	}
}
