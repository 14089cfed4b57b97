package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/// <summary>
/// Represents a shape candidate
/// </summary>
class Candidate {
	/// <summary>
	/// The edge segments of the shape candidate
	/// </summary>
	public ArrayList2<EdgeSegment> points = new ArrayList2<>();

	/// <summary>
	/// The angle of the shape candidate
	/// </summary>
	public double angle;
	/// <summary>
	/// Candidate score
	/// </summary>
	public double score;
}
