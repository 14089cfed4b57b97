/*
 * Decodes one scan line like BasicDecoder, but runs four segment passes over the sampled pixels.
 * The passes use packed pixels with one weight, the default packing, and two packings with
 * argument 2 that differ only in the inversion flag. All four passes are matched against the same
 * cluster level, and their segments are returned in one list.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class FullDecoder extends SegmentBuilder implements Recognizer {

	public int[] weights = new int[] { 1 };
	public ClusterLevel calculator = new ClusterLevel(ClusterLevel.First);

	public FullDecoder(int weight) {
		calculator = new ClusterLevel(weight);
	}

	public FullDecoder() {
	}

	@Override
	public Recognizer withLevel(int weight, int[] areaWeights) {
		// areaWeights is ignored, so the new decoder keeps the default single weight and takes
		// only the cluster level.
		return new FullDecoder(weight);
	}

	@Override
	public List<ScanCandidate> decodeCluster(ByteBitmap basePixels, LineSegment2 line) {
		ByteBitmap pixelsPrepared = LineSampler.sampleAlongLine(basePixels, line.from, line.to, (byte) -1);
		List<ScanCandidate> segmentsByLevel = new ArrayList<>();
		segmentsByLevel.addAll(
				buildSegments(segmentsByLevel, line, packPixels(pixelsPrepared), calculator, 1, weights));
		segmentsByLevel.addAll(buildSegmentsScaled(segmentsByLevel, line, packDefault(pixelsPrepared), calculator, 1,
				null));
		segmentsByLevel.addAll(buildSegmentsScaled(segmentsByLevel, line,
				packWithInversion(pixelsPrepared, 2, false), calculator, 1, null));
		segmentsByLevel.addAll(buildSegmentsScaled(segmentsByLevel, line,
				packWithInversion(pixelsPrepared, 2, true), calculator, 1, null));
		return segmentsByLevel;
	}
}
