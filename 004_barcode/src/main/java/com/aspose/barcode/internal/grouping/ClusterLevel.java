/*
 * Chooses which of three finder-pattern sets to match in a list of runs. The level value 0, 3 or 6
 * selects the first, second or third accumulator from the shared settings. extract then passes
 * that accumulator, with the settings' step and three ratios, to the pattern matcher.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ZebraListAccumulator;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.List;

public class ClusterLevel implements CandidateExtractor {

	public static final int First = 0;
	public static final int Second = 3;
	public static final int Third = 6;
	public int level;

	public ClusterLevel(int paramInt) {
		this.level = paramInt;
	}

	public ClusterLevel(ClusterLevel other) {
		this.level = other.level;
	}

	public ClusterSettings getSettings() {
		return ClusterSettings.INSTANCE;
	}

	@Override
	public List<ScanCandidate> extract(List<BitMatrixScan.Run> paramList) {
		ClusterSettings settings = getSettings();
		ZebraListAccumulator matcher;
		switch (this.level) {
		case First:
			matcher = settings.clusterFirst;
			break;
		case Second:
			matcher = settings.clusterSecond;
			break;
		case Third:
			matcher = settings.clusterThird;
			break;
		// Any other level, such as 1 or 2, throws instead of falling back to a default set.
		default:
			throw new BarCodeException("Incorrect cluster");
		}

		return PatternMatcher.collectListMatches(paramList, matcher, settings.getStep(), settings.getRatioHigh(),
				settings.getRatioMid(), settings.getRatioLow());
	}

	@Override
	public double getScore() {
		return 8;
	}

	@Override
	public CandidateExtractor getExtractor() {

		// Returns a new extractor carrying the same level.
		return new ClusterLevel(this);
	}
}
