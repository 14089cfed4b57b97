package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines class of group with calculated score.
 */
public class ScoredGroup {
    /**
     * Comparison types used by selectBest.
     */
    public static final class ScoreType extends EnumBase {

        /**
         * Compare by score.
         */
        public static final int WEIGHT = 0;

        /**
         * Compare by average confidence.
         */
        public static final int QUALITY = 1;

        static {
            register(new SequentialEnumInfo(ScoreType.class, Integer.class) {
                {
                    addValue("Weight", WEIGHT);
                    addValue("Quality", QUALITY);
                }
            });
        }
    }

    /**
     * List of the grouped candidates.
     */
    public List<ScanCandidate> elements;

    /**
     * Type of the group.
     */
    public int type;

    /**
     * Index of the first symbol in candidates list.
     */
    public int firstIndex;

    /**
     * Average confidence of candidates in group.
     */
    public double averageValue;

    /**
     * Calculated score for the group used to recognize sequence of candidates.
     */
    public double score;

    /**
     * Initializes a new ScoredGroup instance using list of ScanCandidate and type of group.
     *
     * @param candidates List of ScanCandidate.
     * @param type       Type of group.
     */
    public ScoredGroup(List<ScanCandidate> candidates, int type) {
        // Fields are reset to defaults first and then filled from the arguments.
        this.elements = new ArrayList<ScanCandidate>();
        this.type = -1;
        this.firstIndex = -1;
        this.averageValue = 0.0D;
        this.score = 0.0D;

        this.type = type;
        this.elements.addAll(candidates);
        // The candidate list must not be empty, because element 0 is read here.
        this.firstIndex = this.elements.get(0).score;

        this.averageValue = 0.0D;
        for (int i = 0; i < this.elements.size(); i++) {
            this.averageValue += this.elements.get(i).confidence;
        }
        // This guard keeps an empty list from dividing by zero.
        if (this.elements.size() > 0) {
            this.averageValue /= this.elements.size();
        }
        // The score rewards confidence above roughly 0.6 and grows with the square root of the
        // group size. For example, an average of 1.0 gives 1.0 - 0.6 = 0.4, and with 4 elements
        // the score is 0.4 * 2 = 0.8. Averages low enough to drop below 0.01 are clamped to 0.01,
        // so the score stays positive.
        double averageHand = MathUtil.max(
                MathUtil.pow(this.averageValue, 0.95D) - 0.6D, 0.01D);
        this.score = averageHand * MathUtil.sqrt(this.elements.size());
    }

    /**
     * Initializes a new ScoredGroup instance using another group.
     *
     * @param group Group to copy.
     */
    public ScoredGroup(ScoredGroup group) {
        this.elements = new ArrayList<ScanCandidate>();
        this.type = -1;
        this.firstIndex = -1;
        this.averageValue = 0.0D;
        this.score = 0.0D;

        this.type = group.type;
        this.firstIndex = group.firstIndex;
        this.averageValue = group.averageValue;
        this.score = group.score;
        for (int i = 0; i < group.elements.size(); i++) {
            this.elements.add(group.elements.get(i).copy());
        }
    }

    /**
     * Compares two ScoredGroup and returns the best of them.
     *
     * @param g1       First group.
     * @param g2       Second group.
     * @param bestType Type of comparison.
     * @return The best of two ScoredGroup.
     */
    public static ScoredGroup selectBest(ScoredGroup g1, ScoredGroup g2,
                                         int bestType) {
        // If both groups are null the result is null. If only one is null, the other one is
        // returned whatever bestType is.
        if (g1 == null && g2 == null) {
            return null;
        }
        if (g1 == null || g2 == null) {
            if (g1 != null) {
                return g1;
            }
            if (g2 != null) {
                return g2;
            }
        }
        // On equal values the first group wins, so the result depends on argument order.
        switch (bestType) {
            case ScoreType.WEIGHT:
                if (g2.score <= g1.score) {
                    return g1;
                }
                return g2;
            case ScoreType.QUALITY:
                if (g2.averageValue <= g1.averageValue) {
                    return g1;
                }
                return g2;
        }
        // Any bestType other than WEIGHT or QUALITY ends up here.
        throw new BarCodeException("bestType must be Weight or Quality.");
    }
}
