/*
 * Picks at most one decode result from a list of candidates. select hands BestCandidateFilter to
 * CandidateFilter, and filterList narrows the list in stages: a shortcut when every candidate is
 * 2-of-5, then type-flag priority, one winner per decode type, a best-by-score reference, a
 * geometric match against that reference, a type filter and ResultListFilter, and finally the
 * highest line count. areaScore and weightedScore both weigh bounds area by width and height, each
 * less 0.6, and the helpers share no state.
 */
package com.aspose.barcode.internal.postprocess;

import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.decoding2.DecodeResult;

/**
 * Reduces the candidates to a single best result, run through CandidateFilter with the options'
 * grouping limit.
 */
class CandidateSelector {

    /**
     * Only supplies the filter and the grouping limit; which lists reach filterList, and when, is
     * decided inside CandidateFilter.filterCandidates.
     */
    public static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> select(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> results, com.aspose.barcode.internal.decoding2.DecodeOptions options) {
        return com.aspose.barcode.internal.decoding2.CandidateFilter.filterCandidates(results, new BestCandidateFilter(), options.groupingLimit);
    }

    /**
     * Holds no fields, so one instance can serve any number of calls.
     */
    protected static class BestCandidateFilter implements com.aspose.barcode.internal.decoding2.CandidateFilter.Filter {

        @Override
        public java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterList(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> allCandidates) {
            // An empty input yields an empty list, and any other input yields exactly one result.
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
            if (allCandidates.size() <= 0) return result;
            // When every candidate is a 2-of-5 type with at least two lines, the one with the
            // largest bounds area is returned at once and the later stages are skipped.
            DecodeResult bestCandidate = findBestTwoOfFive(allCandidates);
            if (null != bestCandidate) {
                result.add(bestCandidate);
                return result;
            }
            // On a non-empty list keepMaxFlagCandidates keeps at least one entry, and
            // pickBestPerGroup returns one entry per type, so pickBestByScore below never receives
            // an empty list.
            allCandidates = keepMaxFlagCandidates(allCandidates);
            allCandidates = pickBestPerGroup(allCandidates);
            bestCandidate = pickBestByScore(allCandidates);
            // Keeps candidates whose offset is not above the reference's and whose area is at
            // least 90% of it, with height and width no more than 0.07 below it. No element-count
            // check is made.
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidatesForAverage = matchCandidates(bestCandidate, allCandidates, false, 0.1f, 0.07f, 0.07f);
            candidatesForAverage = filterByType(candidatesForAverage, bestCandidate.decodeType);
            candidatesForAverage = com.aspose.barcode.internal.decoding2.ResultListFilter.filter(candidatesForAverage);
            // If the type filter and ResultListFilter leave nothing, the guard below keeps the
            // earlier best instead of calling pickBestByScore on an empty list.
            candidatesForAverage = keepMaxLineCount(candidatesForAverage);
            if (0 < candidatesForAverage.size()) {
                bestCandidate = pickBestByScore(candidatesForAverage);
            }
            result.add(bestCandidate);
            return result;
        }

        /**
         * Returns one candidate per decode type, the one with the highest weightedScore, so at
         * equal geometry more lines (up to three) count for more. Because the comparison is
         * strict, ties keep the earlier candidate, and the inner loop's first step only compares
         * the group head with itself.
         */
        private java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> pickBestPerGroup(java.util.List<DecodeResult> allCandidates) {
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();

            java.util.List<java.util.List<DecodeResult>> groupedByTypeCandidates = groupByType(allCandidates);
            for (int i = 0; i < groupedByTypeCandidates.size(); ++i) {
                DecodeResult bestCandidate = groupedByTypeCandidates.get(i).get(0);
                double bestWeightedScore = weightedScore(bestCandidate);
                for (int j = 0; j < groupedByTypeCandidates.get(i).size(); ++j) {
                    DecodeResult candidateToCompareWithBest = groupedByTypeCandidates.get(i).get(j);
                    double currentWeightedScore = weightedScore(candidateToCompareWithBest);
                    if (bestWeightedScore < currentWeightedScore) {
                        bestCandidate = candidateToCompareWithBest;
                        bestWeightedScore = currentWeightedScore;
                    }
                }
                result.add(bestCandidate);
            }
            return result;
        }

        /**
         * Builds groups in order of first appearance from candidates whose decodeType is the same
         * object, compared with == and not equals. A new group opens only when no existing head
         * matches, so the heads have distinct types and each candidate joins exactly one group.
         */
        private java.util.List<java.util.List<DecodeResult>> groupByType(java.util.List<DecodeResult> allCandidates) {
            java.util.List<java.util.List<DecodeResult>> resultAllCandidates = new java.util.ArrayList<java.util.List<DecodeResult>>();
            for (int i = 0; i < allCandidates.size(); i++) {
                DecodeResult candidateToGroup = allCandidates.get(i);
                boolean notGroupedYet = true;
                for (int j = 0; j < resultAllCandidates.size(); j++) {
                    if (resultAllCandidates.get(j).get(0).decodeType == candidateToGroup.decodeType) {
                        notGroupedYet = false;
                        resultAllCandidates.get(j).add(candidateToGroup);
                    }
                }
                if (notGroupedYet) {
                    java.util.List<DecodeResult> newGroup = new java.util.ArrayList<DecodeResult>();
                    newGroup.add(candidateToGroup);
                    resultAllCandidates.add(newGroup);
                }
            }

            return resultAllCandidates;
        }

        /**
         * Returns null as soon as any candidate is not a 2-of-5 type or has fewer than two lines,
         * so a non-null result means the whole list passed both tests. Of those, the largest
         * bounds area wins, with the first winning on ties. An empty list gives null.
         */
        protected static DecodeResult findBestTwoOfFive(java.util.List<DecodeResult> allCandidates) {
            if (allCandidates.size() <= 0) return null;
            DecodeResult result = allCandidates.get(0);
            double maxRegion = com.aspose.barcode.internal.geometry3.Geometry.area(allCandidates.get(0).bounds);
            for (int i = 0; i < allCandidates.size(); ++i) {
                DecodeResult candidate = allCandidates.get(i);
                if (!candidate.decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.STANDARD_2_OF_5, com.aspose.barcode.barcoderecognition.DecodeType.IATA_2_OF_5)) {
                    return null;
                }
                if (candidate.lineCount < 2) {
                    return null;
                }
                double currentRegion = com.aspose.barcode.internal.geometry3.Geometry.area(allCandidates.get(i).bounds);
                if (maxRegion < currentRegion) {
                    maxRegion = currentRegion;
                    result = candidate;
                }
            }
            return result;
        }

        /**
         * Keeps candidates whose offset is not above the reference's and that pass isMatch. If
         * none pass, a copy of the whole list is returned. Otherwise only the passing candidates
         * at the smallest offset are returned: passing offsets 2, 0, 0 leave the two at 0.
         */
        protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> matchCandidates(com.aspose.barcode.internal.decoding2.DecodeResult bestCandidate, java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> allCandidates, boolean checkAutomaticQuality, float areaSensivity, float heightSensevity, float widthSensevity) {
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidatesWithComparableCoverZone = new java.util.ArrayList();
            for (int i = 0; i < allCandidates.size(); i++) {
                com.aspose.barcode.internal.decoding2.DecodeResult currentCandidate = allCandidates.get(i);
                boolean isNotRectified = bestCandidate.offset >= currentCandidate.offset;
                if (isNotRectified && isMatch(bestCandidate, currentCandidate, checkAutomaticQuality, areaSensivity, heightSensevity, widthSensevity)) {
                    candidatesWithComparableCoverZone.add(currentCandidate);
                }
            }
            if (candidatesWithComparableCoverZone.size() <= 0) {
                result.addAll(allCandidates);
                return result;
            }
            int minOffset = candidatesWithComparableCoverZone.get(0).offset;
            for (int i = 0; i < candidatesWithComparableCoverZone.size(); i++) {
                minOffset = com.aspose.barcode.internal.util.MathUtils.min(minOffset, candidatesWithComparableCoverZone.get(i).offset);
            }
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidatesWithMinOffset = new java.util.ArrayList<>();
            for (int i = 0; i < candidatesWithComparableCoverZone.size(); i++) {
                if (candidatesWithComparableCoverZone.get(i).offset == minOffset) {
                    candidatesWithMinOffset.add(candidatesWithComparableCoverZone.get(i));
                }
            }
            return candidatesWithMinOffset;
        }

        /**
         * Only lower bounds are tested, so a candidate at least as large as the reference always
         * passes. Area is scaled, while height and width are reduced by a fixed amount. With
         * reference area 100, height 0.8 and width 0.9, and sensitivities 0.1, 0.07 and 0.07,
         * other needs an area of at least 90, a height of at least 0.73 and a width of at least
         * 0.83. abs discards the sign of each sensitivity. With checkAutomaticQuality set, other
         * must also have at least as many elements.
         */
        protected static boolean isMatch(com.aspose.barcode.internal.decoding2.DecodeResult candidate, com.aspose.barcode.internal.decoding2.DecodeResult other, boolean checkAutomaticQuality, float areaSensivity, float heightSensevity, float widthSensevity) {
            if (checkAutomaticQuality && other.elements.length < candidate.elements.length) {
                return false;
            }
            double areaFactor = (1.0 - com.aspose.barcode.internal.util.MathUtils.abs(areaSensivity));
            double referenceArea = com.aspose.barcode.internal.geometry3.Geometry.area(candidate.bounds);
            double currentArea = com.aspose.barcode.internal.geometry3.Geometry.area(other.bounds);
            if ((currentArea < referenceArea * areaFactor)) {
                return false;
            }
            float heightFactor = com.aspose.barcode.internal.util.MathUtils.abs(heightSensevity);
            float referenceHeight = candidate.height;
            float currentHeight = other.height;
            if ((currentHeight < referenceHeight - heightFactor)) {
                return false;
            }
            float widthFactor = com.aspose.barcode.internal.util.MathUtils.abs(widthSensevity);
            float currentWidth = other.width;
            float referenceWidth = candidate.width;
            if (currentWidth < (referenceWidth - widthFactor)) {
                return false;
            }
            return true;
        }

        /**
         * Keeps, in order, every candidate whose lineCount equals the largest one, so counts 1, 3,
         * 3 keep both 3s. An empty input gives an empty result.
         */
        protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> keepMaxLineCount(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidatesForAverage) {
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList<com.aspose.barcode.internal.decoding2.DecodeResult>();
            int maxLineCount = 0;
            for (int i = 0; i < candidatesForAverage.size(); i++) {
                if (maxLineCount < candidatesForAverage.get(i).lineCount) {
                    maxLineCount = candidatesForAverage.get(i).lineCount;
                }
            }
            for (int i = 0; i < candidatesForAverage.size(); i++) {
                if (candidatesForAverage.get(i).lineCount == maxLineCount) result.add(candidatesForAverage.get(i));
            }
            return result;
        }

        /**
         * Builds the readers for the given type and keeps, in order, each candidate that at least
         * one reader supports. The break stops a candidate from being added twice when several
         * readers support it.
         */
        protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterByType(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates, com.aspose.barcode.barcoderecognition.BaseDecodeType type) {
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
            java.util.List<com.aspose.barcode.internal.decoding2.BarcodeReader> barcodeReaders = BarcodeReader.createReaders(type, null);
            for (int i = 0; i < candidates.size(); i++) {
                DecodeResult candidate = candidates.get(i);
                for (int j = 0; j < barcodeReaders.size(); j++) {
                    if (barcodeReaders.get(j).supports(candidate.decodeType)) {
                        result.add(candidate);
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Needs a non-empty list, since element 0 is read before the loop. The strict comparison
         * makes the first of equal scores win.
         */
        protected static com.aspose.barcode.internal.decoding2.DecodeResult pickBestByScore(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidatesForAverage) {
            com.aspose.barcode.internal.decoding2.DecodeResult result = candidatesForAverage.get(0);
            double bestScore = areaScore(candidatesForAverage.get(0));
            for (int i = 0; i < candidatesForAverage.size(); i++) {
                com.aspose.barcode.internal.decoding2.DecodeResult currentCandidate = candidatesForAverage.get(i);
                double currentScore = areaScore(currentCandidate);
                if (bestScore < currentScore) {
                    result = currentCandidate;
                    bestScore = currentScore;
                }
            }
            return result;
        }


        /**
         * Uses the same scheme as SymbologyFilter.typeFlags: 1 for pharmacode, 2 for patch code, 2
         * when a type contains both because the larger value is kept, and 4 when it contains
         * neither.
         */
        protected static int typeFlags(com.aspose.barcode.internal.decoding2.DecodeResult candidate) {
            final int PHARMACODE_FLAG = 1;
            final int PATCH_FLAG = 2;
            final int DEFAULT_FLAG = 4;

            int flag = 0;
            if (candidate.decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE)) {
                flag = com.aspose.barcode.internal.util.MathUtils.max(flag, PHARMACODE_FLAG);
            }
            if (candidate.decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.PATCH_CODE)) {
                flag = com.aspose.barcode.internal.util.MathUtils.max(flag, PATCH_FLAG);
            }
            if (0 == flag) {
                flag = DEFAULT_FLAG;
            }
            return flag;
        }

        // keeps only the candidates whose type flag reaches the highest flag in the list
        protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> keepMaxFlagCandidates(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates) {
            // Works in two passes: the first finds the highest flag and the second keeps, in
            // order, the candidates at it. Flags 1, 4, 2 keep only the flag-4 candidate, and flags
            // 1, 2 keep only the patch-code one. So any candidate of another type removes all
            // pharmacode and patch-code candidates.
            java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList<com.aspose.barcode.internal.decoding2.DecodeResult>();
            int flag = 0;
            for (int i = 0; i < candidates.size(); ++i) {
                flag = com.aspose.barcode.internal.util.MathUtils.max(flag, typeFlags(candidates.get(i)));
            }
            for (int i = 0; i < candidates.size(); ++i) {
                if (flag <= typeFlags(candidates.get(i))) {
                    result.add(candidates.get(i));
                }
            }
            return result;
        }

        /**
         * Multiplies bounds area by width less 0.6 and by height less 0.6. For example, area 200,
         * width 0.9 and height 0.8 give 200 × 0.3 × 0.2 = 12.
         */
        protected static double areaScore(com.aspose.barcode.internal.decoding2.DecodeResult candidate) {
            return com.aspose.barcode.internal.geometry3.Geometry.area(candidate.bounds) * (candidate.width - 0.6) * (candidate.height - 0.6);
        }

        /**
         * Scales the areaScore product by a line-count weight: 0.1 for 0 lines, 0.15 for 1, 0.2
         * for 2 and 0.25 for 3. Any other count, including four or more, keeps the default 0.1.
         * The areaScore example with two lines gives 12 × 0.2 = 2.4.
         */
        protected static double weightedScore(com.aspose.barcode.internal.decoding2.DecodeResult candidate) {
            double score = 0.1;
            switch (candidate.lineCount) {
                case 0:
                    score = 0.1;
                    break;
                case 1:
                    score = 0.15;
                    break;
                case 2:
                    score = 0.2;
                    break;
                case 3:
                    score = 0.25;
                    break;
                default:
                    break;
            }
            return com.aspose.barcode.internal.geometry3.Geometry.area(candidate.bounds) * (candidate.width - 0.6) * (candidate.height - 0.6) * score;
        }

    }


}
