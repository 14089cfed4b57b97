package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * The QR finder helpers of QrDetectorHelper under the names 001's finder pattern detector uses.
 */
class DecoderUtils extends QrDetectorHelper
{
	/** The symbol's angle from its three finder centres; see calculateAngle. */
	static float computeAngle(Point2 p1, Point2 p2, Point2 p3)
	{
		return calculateAngle(p1, p2, p3);
	}

	static boolean checkTriple(ArrayList2<FinderCandidate2> patterns, FinderTriple triple, int maxColor, PixelGrid image)
	{
		return isValidTriple(patterns, triple, maxColor, image);
	}

	static FinderTriple[] orderTriples(ArrayList2<FinderTriple> triples, ArrayList2<FinderCandidate2> patterns)
	{
		return orderByPosition(triples, patterns);
	}

	static BitMatrix sampleSymbol(FinderPatternInfo patternInfo, int dimension, boolean needRound, PixelGrid image)
	{
		return sampleGrid(patternInfo, dimension, needRound, image);
	}
}
