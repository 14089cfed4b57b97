/*
 * Decodes RSS results from a FinderPattern scan row with the shared text decoder, converts each
 * text and adds converted results back to the row. Results whose conversion throws are skipped but
 * still counted.
 */
package com.aspose.barcoderecognition;

class ResultPostProcessor
{
	static int decodeResults(PatternRange scanRow) 
	{
		if (!FinderPattern.class.isInstance(scanRow))
			return 0;
		BarcodeResultList results = RssDecoder.decode(scanRow, SingletonProvider.getTextDecoder());
		for (BarcodeResult result : results)
		{
			try 
			{
				result.setText(SingletonProvider.getTextDecoder().convert(result.getText()));
			} 
			catch (RuntimeException ex) 
			{
				continue;
			}
			scanRow.add(result);
		}
		return results.size();
	}
}
