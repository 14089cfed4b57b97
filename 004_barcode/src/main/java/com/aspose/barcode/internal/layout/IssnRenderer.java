package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;

/**
 * Marker subclass of Ean13Renderer that passes both codetext sets through unchanged; all of its
 * behavior is in the base class.
 */
public class IssnRenderer
	extends Ean13Renderer
{
	public IssnRenderer(BarcodeParameters barcodeParameters, String codetext,
			String codetext2, CodetextParameters codetextParameters, String altCodetext, String altCodetext2,
			CodetextParameters altCodetextParameters, TextMeasurer context)
	{
		super(barcodeParameters, codetext, codetext2, codetextParameters, altCodetext, altCodetext2, 
				altCodetextParameters, context);
	}
}
