package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.spatial.Locatable;

/** 
 Describes a barcode candidate found in a row
*/
public class BarcodeCandidate implements Locatable
{
	/**
	Type of decoding that can be applied to the barcode
	*/
	public SingleDecodeType decodeType;
	/**
	Index of the row in which the candidate was found
	*/
	public int index;
	/**
	Barcode-specific heuristic value
	*/
	public float score;
	/**
	Confidence of candidate
	*/
	public float confidence;
	/**
	Position of the first detected element
	*/
	public int startPosition;
	/**
	Position of the last detected element
	*/
	public int endPosition;
	/**
	Barcode-specific value that helps to distinguish between similar candidates
	*/
	public int quality;
	/**
	Start point of barcode
	*/
	public Point startPoint;
	/**
	End point of barcode
	*/
	public Point endPoint;
	/**
	Angle of barcode
	*/
	public float angle;
	/**
	Location of barcode
	*/
	public Point location;

	/**
	 * Starts with DecodeType.NONE and all positions zero; the points are copies of Point.EMPTY so
	 * that no two candidates share one instance.
	 */
	public BarcodeCandidate()
	{
		decodeType = DecodeType.NONE;
		index = 0;
		score = 0;
		confidence = 0;
		startPosition = 0;
		endPosition = 0;
		quality = 0;
		startPoint = Point.EMPTY.copy();
		endPoint = Point.EMPTY.copy();
		angle = 0;
		location = Point.EMPTY.copy();
	}

	/**
	 * Deep copy for the points, so changing a point on the copy leaves the source unchanged.
	 */
	public BarcodeCandidate(BarcodeCandidate value)
	{
		decodeType = value.decodeType;
		index = value.index;
		score = value.score;
		confidence = value.confidence;
		startPosition = value.startPosition;
		endPosition = value.endPosition;
		quality = value.quality;
		startPoint = value.startPoint.copy();
		endPoint = value.endPoint.copy();
		angle = value.angle;
		location = value.location.copy();
	}

	@Override
	public Point getLocation()
	{
		return location;
	}
}
