/*
 * Runs finder-pattern detection only when the image source's barcode types include the tested bit,
 * and adds any results to the source's own result list.
 */
package com.aspose.barcoderecognition;

class FinderPatternStage extends BaseReader
{
	private static void runDetection(ImageSource imageSource, 
		BarcodeResultList results)
	{
		PatternIterator iterator = new PatternIterator(imageSource);
		BarcodeRegionDetector.detectBarcodes(iterator, imageSource, results);
	}

	@Override
	void process(ImageSource imageSource)
	{
		if ((imageSource.getBarcodeTypes() & 0x100000000L) > 0L)
		{
			runDetection(imageSource, imageSource.getResults());
		}
	}
}
