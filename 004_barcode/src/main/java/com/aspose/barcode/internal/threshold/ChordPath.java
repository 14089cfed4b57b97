/*
 * Same pairing as Chord but with a LineSegment, converted to and from Chord by building a new
 * segment and a new list over the same ShortPoint objects; with no equals override, instances
 * compare by identity.
 */
package com.aspose.barcode.internal.threshold;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.internal.geometry4.ShortPoint;

public class ChordPath
{
	public LineSegment segment;
	public List<ShortPoint> points;

	public ChordPath(LineSegment segment, List<ShortPoint> points)
	{
		this.segment = segment;
		this.points = points;
	}

	public ChordPath(Chord chord)
	{
		this.segment = new LineSegment(chord.segment);
		this.points = new ArrayList<ShortPoint>(chord.points);
	}

	public ChordPath(ChordPath other)
	{
		this.segment = new LineSegment(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}

}
