/*
 * Pairs a LineSegment2 with the points sampled along it; the copy and ChordPath constructors build
 * a new segment and a new list over the same ShortPoint objects. Equality and hash look only at
 * the segment, so chords with different point lists can compare equal.
 */
package com.aspose.barcode.internal.threshold;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.internal.geometry4.ShortPoint;

public class Chord
{
	public LineSegment2 segment;
	public List<ShortPoint> points;

	public Chord(LineSegment2 segment, List<ShortPoint> points)
	{
		this.segment = segment;
		this.points = points;
	}

	public Chord(Chord other)
	{
		this.segment = new LineSegment2(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}

	public Chord(ChordPath other)
	{
		this.segment = new LineSegment2(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}
	
    @Override
    public boolean equals(Object o)
    {
        return o instanceof Chord && segment.equals(((Chord) o).segment);
    }

    @Override
    public int hashCode()
    {
        return 1720690461 + segment.hashCode();
    }

}
