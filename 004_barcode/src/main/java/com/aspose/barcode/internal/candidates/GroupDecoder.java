package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns scan hits into barcode candidates with a search strategy: the hits are grouped, each
 * group is split into chains, and each chain is built into a candidate.
 */
public class GroupDecoder {

    /**
     * With grouped set, the hits are first split by the strategy's grouping (symbology and
     * pattern index); otherwise all hits form one group. With removeContained set, a candidate
     * whose bounding quadrangle (or, without one, its center) lies inside the bounding
     * quadrangle of a candidate kept before it is dropped, so a symbol found by several chains is
     * reported once, while the overlapping windows of a bullseye's rings, each shifted by a
     * ring, are all kept for the checks across them. Chains the strategy cannot build
     * (null) are skipped.
     */
    public static List<BarcodeCandidate> decodeGroups(List<ScanCandidate> candidates, SearchStrategy strategy, ByteBitmap image, boolean grouped, boolean removeContained) {
        List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
        List<List<ScanCandidate>> groups;
        if (grouped) {
            groups = strategy.groupCandidates(candidates);
        } else {
            groups = new ArrayList<List<ScanCandidate>>();
            groups.add(candidates);
        }
        for (int i = 0; i < groups.size(); i++) {
            strategy.getAbortCheck().shouldAbort(true);
            List<List<ScanCandidate>> chains = strategy.searchCandidates(groups.get(i));
            for (int j = 0; j < chains.size(); j++) {
                BarcodeCandidate candidate = strategy.buildResult(chains.get(j), image);
                if (candidate != null && !(removeContained && isContained(candidate, results))) {
                    results.add(candidate);
                }
            }
        }
        return results;
    }

    public static boolean isContained(BarcodeCandidate candidate, List<BarcodeCandidate> kept) {
        for (int i = 0; i < kept.size(); i++) {
            BarcodeCandidate other = kept.get(i);
            if (other.decodeType == candidate.decodeType && other.boundingQuad != null
                    && (candidate.boundingQuad == null ? GeometryUtil.containsPoint(other.boundingQuad, candidate.center)
                            : containsQuad(other.boundingQuad, candidate.boundingQuad))) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsQuad(Corners outer, Corners inner) {
        for (int i = 0; i < 4; i++) {
            if (!GeometryUtil.containsPoint(outer, inner.getCorner(i))) {
                return false;
            }
        }
        return true;
    }
}
