package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class HitRegistry implements SegmentListener {
    /**
     * Candidates are grouped by read type; each list holds the distinct candidates that share a
     * read type.
     */
    private final HashDictionary<Long, BarcodeCandidateList> candidatesByKey;

    HitRegistry(HashDictionary<Long, BarcodeCandidateList> candidatesByKey) {
        this.candidatesByKey = candidatesByKey;
    }

    /**
     * Register hit
     *
     * @param candidate Candidate
     */
    public void register(BarcodeCandidate candidate) {
        BarcodeCandidateList duplicates = null;
        // A missing key and a stored null both lead to a new list.
        if (this.candidatesByKey.hasKey((candidate.readType))) {
            duplicates = this.candidatesByKey.getItem((candidate.readType));
        }

        if (duplicates == null) {
            // Create the list of candidates with the same value
            duplicates = new BarcodeCandidateList();
            this.candidatesByKey.setItem((candidate.readType), duplicates);
        }

        this.merge(duplicates, candidate);
    }

    public void merge(BarcodeCandidateList candidateList, BarcodeCandidate candidate) {
        boolean added = false;
        for (BarcodeCandidate value : candidateList) {
            // A match needs equal text and equal read type.
            boolean textEqual = StringFormatter.compare(value.getText(), candidate.getText()) == 0 && value.readType == candidate.readType;

            // candidates with different positive ranks are not merged
            boolean sameType = !((value.getRank() > 0 && candidate.getRank() > 0) && (value.getRank() != candidate.getRank()));

            // Only the first matching entry absorbs the candidate.
            if (textEqual && sameType) {
                added = true;

                value.addSingleValue(candidate.getText());
                value.setRankIfUnset(candidate.getRank());

                // Points are united only when both ranks are negative, neither candidate is
                // merged, and the stored one is larger.
                if ((value.getRank() < 0) && (candidate.getRank() < 0) && (!value.isMerged()) && (!candidate.isMerged()) && value.isLargerThan(candidate)) {
                    value.unionPoints(candidate);
                }

                if (!value.isMerged() && candidate.isMerged() && value.isLargerThan(candidate)) {
                    value.adoptCorners(candidate);
                }

                break;
            }
        }

        // A candidate that matches no entry is kept as a separate one.
        if (!added) {
            candidateList.addItem(candidate);
        }
    }
}
