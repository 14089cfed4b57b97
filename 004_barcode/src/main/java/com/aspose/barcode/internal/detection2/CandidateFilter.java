/*
 * Finds run sequences that match DecodeConfig.defaultPattern along one scan line and keeps the
 * long or confident ones. extract tries a match at every run index with the ratio limits from
 * config, passes the matches through filterByQuality, and wraps each survivor in a
 * LocatedCandidate holding six x positions on the line. getExtractor hands out copies for reuse.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class CandidateFilter implements CandidateExtractor {

	public float threshold;
	public boolean relaxed;
	public DecodeConfig config;

    public CandidateFilter(final float averageSize, boolean relaxed, DecodeConfig config){
		this.relaxed = relaxed;
		this.config = config;
		// The length cut-off grows with the expected size; an averageSize of 3 gives three times
		// the pattern width.
		this.threshold = (averageSize * DecodeConfig.defaultPattern.patternWidth);
	}


	public CandidateFilter(final CandidateFilter other){
		this.relaxed = other.relaxed;
		this.config = other.config;
		this.threshold = other.threshold;
	}

	@Override
	public List<ScanCandidate> extract(final List<BitMatrixScan.Run> runs) {
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		for ( int i = 0; i < runs.size(); ++i) {

			List<ScanCandidate> candidates = PatternMatcher.matchAt(
					runs, i, DecodeConfig.defaultPattern, config.passCount, config.minRatio, config.maxRatio, 0);
			if( candidates != null ){
				candidates = filterByQuality(candidates);
				for( int j = 0; j < candidates.size(); ++j){
					LocatedCandidate candidate = new LocatedCandidate(candidates.get(j));
					// The centre x is the midpoint of the middle run; with a pattern length of 5
					// that is run i + 2, so a run starting at 40 with length 6 gives x = 43.
					int centerIndex = i + DecodeConfig.defaultPattern.patternLength / 2;
					candidate.center.setX(runs.get(centerIndex).start + runs.get(centerIndex).length / 2);
					// Six x positions are stored with y 0: start, the starts of runs i+1 to i+4,
					// and end; MultiPassDetector.adjustPoints later maps up to six of them onto
					// the image line.
					candidate.points.add(candidate.start.copy());
					candidate.points.add(new PointInt(runs.get(i + 1).start, 0));
					candidate.points.add(new PointInt(runs.get(i + 2).start, 0));
					candidate.points.add(new PointInt(runs.get(i + 3).start, 0));
					candidate.points.add(new PointInt(runs.get(i + 4).start, 0));
					candidate.points.add(candidate.end.copy());
					result.add(candidate);
				}
			}
		}
		return result;
	}

	@Override
	public double getScore() {
		return 4.0;
	}

	public final List<ScanCandidate> filterByQuality(final List<ScanCandidate> candidates){
		List<ScanCandidate> finalResults = new ArrayList<ScanCandidate>();
		for( int i = 0 ;i < candidates.size(); ++i){
			double dist = GeometryUtil.distance(candidates.get(i).start, candidates.get(i).end);
			// When relaxed is false, a match with confidence of at least 0.85 spanning 13 or more
			// passes even below threshold; a match reaching threshold passes in either mode. With
			// threshold 20, confidence 0.9 and span 15 is kept only when relaxed is false.
			if( (!relaxed && candidates.get(i).confidence >= 0.85 && dist >= 13) ||
					GeometryUtil.distance(candidates.get(i).start, candidates.get(i).end) >= threshold){
				finalResults.add(candidates.get(i));
			}
		}
		return finalResults;
	}

	@Override
	public CandidateExtractor getExtractor() {
		// The copy holds the same config object, so a change to its ratios is seen by every copy.
		return new CandidateFilter(this);
	}
}
