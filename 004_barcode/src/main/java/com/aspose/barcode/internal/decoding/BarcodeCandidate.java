/*
 * Holds the state of one barcode candidate during decoding: its decode type, scores, segment
 * summaries, scan points, boundary, orientation, and start and end lines. Each constructor first
 * resets every field to a neutral value (NONE, zero, empty lists or null) and only then applies
 * its arguments. The copy constructor and copyAll produce independent copies, so a candidate list
 * can be duplicated and changed without touching the source.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class BarcodeCandidate {
	public SingleDecodeType decodeType;
	public int count;
	public float score;
	public List<Segment> segments;
	/**
	 * Scan points of the candidate; Segment(BarcodeCandidate) takes its pointCount from the size
	 * of this list.
	 */
	public ObjectList<ScanCandidate> points;
	public BoundingBox boundary;
	public PointInt orientation;
	public float offset;
	public float weight;
	public double quality;
	public LineSegment2 start;
	public LineSegment2 end;
	/**
	 * The first two constructors never set angle, height or width, so those start at Java's
	 * default 0; only the copy constructor assigns them.
	 */
	public float angle;
	public float height;
	public float width;

	public BarcodeCandidate() {
		decodeType = DecodeType.NONE;
		count = 0;
		score = 0;
		segments = new ArrayList<Segment>();
		points = new ObjectList<ScanCandidate>();
		boundary = null;
		orientation = PointInt.EMPTY.copy();
		offset = 0;
		weight = 0;
		quality = 0.0;
		start = null;
		end = null;
	}

	/**
	 * Starts from the same defaults as the no-argument constructor and only then stores decodeType
	 * and count, so every other field keeps its neutral value.
	 */
	public BarcodeCandidate(SingleDecodeType decodeType, int count) {
		this.decodeType = DecodeType.NONE;
		this.count = 0;
		score = 0;
		segments = new ArrayList<Segment>();
		points = new ObjectList<ScanCandidate>();
		boundary = null;
		orientation = PointInt.EMPTY.copy();
		offset = 0;
		weight = 0;
		quality = 0.0;
		start = null;
		end = null;
		this.decodeType = decodeType;
		this.count = count;
	}

	/**
	 * Deep copy: segments and points are copied element by element, orientation is copied, and
	 * boundary and both lines are rebuilt, so the copy shares no mutable list or point with
	 * source.
	 */
	public BarcodeCandidate(BarcodeCandidate source) {
		decodeType = DecodeType.NONE;
		count = 0;
		score = 0;
		segments = new ArrayList<Segment>();
		points = new ObjectList<ScanCandidate>();
		boundary = null;
		orientation = PointInt.EMPTY.copy();
		offset = 0;
		weight = 0;
		quality = 0.0;
		start = null;
		end = null;

		decodeType = source.decodeType;
		count = source.count;
		score = source.score;
		// An ObjectList replaces the ArrayList created above, and each Segment is copied through
		// Segment(Segment).
		segments = new ObjectList<Segment>();

		for (int index = 0; index < source.segments.size(); ++index) {
			segments.add(new Segment(source.segments.get(index)));
		}

		// Pre-sized to the source point count, then filled with ScanCandidate copies in the same
		// order.
		points = new ObjectList<ScanCandidate>(source.points.size());

		for (int index = 0; index < source.points.size(); ++index) {
			points.addItem(new ScanCandidate(source.points.getItem(index)));
		}

		// boundary, start and end are passed to new objects even when null in source,
		// so copying relies on those constructors accepting the source as is.
		boundary = new BoundingBox(source.boundary);
		orientation = source.orientation.copy();
		offset = source.offset;
		weight = source.weight;
		quality = source.quality;
		angle = source.angle;
		height = source.height;
		width = source.width;
		start = new LineSegment2(source.start);
		end = new LineSegment2(source.end);
	}

	/**
	 * Returns a new list in the same order, with each element copied by the copy constructor. A
	 * null list, or a null element, throws NullPointerException when it is dereferenced.
	 */
	public static List<BarcodeCandidate> copyAll(List<BarcodeCandidate> candidates) {
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();

		for (int index = 0; index < candidates.size(); ++index) {
			result.add(new BarcodeCandidate(candidates.get(index)));
		}

		return result;
	}

	public static class Segment {
		public int index;
		public float x;
		public float y;
		public int pointCount;
		public float weight;

		public Segment(int index, float x, float y, int pointCount, float weight) {
			this.index = 0;
			this.x = 0;
			this.y = 0;
			this.pointCount = 0;
			this.weight = 0;
			this.index = index;
			this.x = x;
			this.y = y;
			this.pointCount = pointCount;
			this.weight = weight;
		}

		/**
		 * Summarises a candidate as a segment: index takes count, x takes score, y takes offset,
		 * pointCount takes the number of points and weight takes weight. For example, count 3,
		 * score 0.8, offset 12, five points and weight 2 give Segment(3, 0.8, 12, 5, 2).
		 */
		public Segment(BarcodeCandidate candidate) {
			index = 0;
			x = 0;
			y = 0;
			pointCount = 0;
			weight = 0;
			index = candidate.count;
			x = candidate.score;
			y = candidate.offset;
			pointCount = candidate.points.size();
			weight = candidate.weight;
		}

		/**
		 * Copies field by field; every field is a primitive, so the copy shares nothing with the
		 * source.
		 */
		public Segment(Segment source) {
			index = 0;
			x = 0;
			y = 0;
			pointCount = 0;
			weight = 0;
			index = source.index;
			x = source.x;
			y = source.y;
			pointCount = source.pointCount;
			weight = source.weight;
		}
	}
}
