/*
 * Decodes RSS results from a scan row that is a FinderPattern and converts each result's text with
 * the shared GS1 text decoder. Each converted result is added back to the row. When the row's
 * checksum validation setting is not 2, the result also gets a label: "(01)" is removed from the
 * text and the rest goes through the DatabarLimited decoder. A row of any other type yields 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class Gs1ResultPostProcessor
{
	static int decodeGs1Results(PatternRange scanRow)
	{
		if (!FinderPattern.class.isInstance(scanRow))
			return 0;
		BarcodeResultList results = RssDecoder.decode(scanRow, SingletonProvider.getGs1TextDecoder());
		String keyPrefix;
		for (BarcodeResult result : results)
		{
			try 
			{
				result.setText(SingletonProvider.getGs1TextDecoder().convert(result.getText()));
			} 
			catch (RuntimeException ex) 
			{
				// A result whose conversion throws is neither labelled nor added, yet it still
				// counts in the returned size.
				continue;
			}
			
			// Labels are set only when checksum validation is not 2.
			if (TypeHelper.cast(scanRow, ScanLine2.class).binarizer.getChecksumValidation() != 2)
			{
				String text = Strings.replace(result.getText(), "(01)", "");
				keyPrefix = "";
				DecodeResult decodeResult = new Decoder().create(BarCodeReadType.DatabarLimited, text);
				if (decodeResult != null)
				{
					String value = decodeResult.getValue();
					// The label falls back to the empty string when no decode result or no value
					// comes back.
					keyPrefix = value != null ? value : keyPrefix;
				}
				result.setLabel(keyPrefix);
			}
			scanRow.add(result);
		}
		return results.size();
	}
}
