/*
 * Decodes one scan line into candidate segments. It samples the bitmap along the line and runs two
 * segment passes over the samples against the cluster level held in calculator, which picks the
 * finder patterns to match. The first pass uses packed pixels with a single weight of 1, and the
 * second uses the default packing with no weights. Segments from both passes end up in one list.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class BasicDecoder extends SegmentBuilder implements Recognizer {
	public int[] weights = new int[] { 1 };
	public ClusterLevel calculator = new ClusterLevel(ClusterLevel.First);

	public BasicDecoder(int level) {
		calculator = new ClusterLevel(level);
	}

	public BasicDecoder() {
	}

	@Override
	public Recognizer withLevel(int level,int[] unused) {
		// The positions array is ignored, so only the level sets the new decoder's cluster.
		return new BasicDecoder(level);
	}

	@Override
	public List<ScanCandidate> decodeCluster(ByteBitmap pixels, LineSegment2 line) {
		ByteBitmap pixelsPrepared = LineSampler.sampleAlongLine(pixels, line.from, line.to,
				(byte) -1);
		List<ScanCandidate> segments = new ArrayList<>();

		segments.addAll(
				buildSegments(segments, line, packPixels(pixelsPrepared), this.calculator, 1, weights));
		segments.addAll(buildSegmentsScaled(segments, line, SegmentBuilder.packDefault(pixelsPrepared), this.calculator, 1, null));
		return segments;
	}
}
