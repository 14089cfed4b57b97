package com.aspose.barcoderecognition;

/**
 * The Data Matrix region finder (DataMatrixRegionFinder) under the name 001's pattern reader uses:
 * the candidate regions found in an image.
 */
class CandidateList extends DataMatrixRegionFinder
{
	CandidateList(PixelGrid grid)
	{
		super(grid);
	}
}
