package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.drawing.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the candidates that a rescan found again: a candidate whose bounds lie inside the bounds
 * of another candidate with the same dominant direction (of equal bounds, the first is kept).
 */
public class PatternFilter {
    public static List<PatternCandidate> filterCandidates(final List<PatternCandidate> candidates) {
        final List<PatternCandidate> kept = new ArrayList<PatternCandidate>();
        for (int i = 0; i < candidates.size(); ++i) {
            final PatternCandidate candidate = candidates.get(i);
            boolean contained = false;
            for (int j = 0; j < candidates.size() && !contained; ++j) {
                final PatternCandidate other = candidates.get(j);
                if (j == i || other.dominantDirection != candidate.dominantDirection) {
                    continue;
                }
                final IntRect inner = candidate.bounds;
                final IntRect outer = other.bounds;
                if (outer.getX() <= inner.getX() && outer.getY() <= inner.getY()
                        && inner.getRight() <= outer.getRight() && inner.getBottom() <= outer.getBottom()) {
                    final boolean equal = outer.getX() == inner.getX() && outer.getY() == inner.getY()
                            && outer.getRight() == inner.getRight() && outer.getBottom() == inner.getBottom();
                    contained = !equal || j < i;
                }
            }
            if (!contained) {
                kept.add(candidate);
            }
        }
        return kept;
    }
}
