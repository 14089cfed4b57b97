/*
 * Lays out a barcode with its codetext using the CodetextBarcodeRenderer behavior as it stands;
 * the constructor only forwards its five arguments to the base class.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;

public class PlainLayout2 extends CodetextBarcodeRenderer
{
	public PlainLayout2(BarcodeParameters barcodeParameters, String codetext, String codetext2,
			CodetextParameters codetextParameters, TextMeasurer encodingContext)
	{
		super(barcodeParameters, codetext, codetext2, codetextParameters, encodingContext);
	}
}
