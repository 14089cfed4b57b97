/*
 * Screens supplement results. If no candidate is of the supplement type, a copy of the list is
 * returned unchanged. Otherwise every non-supplement passes, and each supplement must be tall
 * enough for its data length or lie beside a result of one of the main types collected once by
 * filterMainTypes. isNearAny tests each remaining supplement against those main results.
 */
package com.aspose.barcode.internal.postprocess;
import com.aspose.barcode.internal.bitmap.Point;

class SupplementFilter {

    public static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filter(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
        boolean hasSupplement = false;
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT)) {
                hasSupplement = true;
                break;
            }
        }
        if (!hasSupplement) {
            result.addAll(candidates);
            return result;
        }
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> mainTypeSymbologies = filterMainTypes(candidates);
        for (int i = 0; i < candidates.size(); i++) {
            if (!candidates.get(i).decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT)) {
                result.add(candidates.get(i));
                continue;
            }
            com.aspose.barcode.internal.decoding2.DecodeResult candidate = candidates.get(i);
            // Uses the longer of the left and right edges as the height. Data longer than two
            // characters needs it above 10, and exactly two characters need it above 25. Shorter
            // data, or a shorter edge, fall back to the nearness test: a 5-character supplement 12
            // high passes, while a 2-character one 12 high must be near a main result.
            double verticalEdgeLength = com.aspose.barcode.internal.util.MathUtils.max(com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topLeft, candidate.bounds.bottomLeft), com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topRight, candidate.bounds.bottomRight));
            if (2 < candidate.data.length() && 10.0 < verticalEdgeLength) {
                result.add(candidate);
            } else if (2 == candidate.data.length() && 25.0 < verticalEdgeLength) {
                result.add(candidate);
            } else if (isNearAny(mainTypeSymbologies, candidate)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Returns true for the first main result whose top edge turns no more than π/3 from the
     * candidate's and whose right-edge midpoint lies within its top-edge length of the
     * candidate's; a top edge 100 long with midpoints 80 apart counts as near. An empty main list
     * gives false.
     */
    protected static boolean isNearAny(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> mainTypeSymbologies, com.aspose.barcode.internal.decoding2.DecodeResult candidate) {
        for (int i = 0; i < mainTypeSymbologies.size(); i++) {
            com.aspose.barcode.internal.decoding2.DecodeResult mainResult = mainTypeSymbologies.get(i);
            double angleDistance = com.aspose.barcode.internal.util.MathUtils.abs(com.aspose.barcode.internal.geometry3.Geometry.angleBetween(mainResult.bounds.topLeft, mainResult.bounds.topRight, candidate.bounds.topLeft, candidate.bounds.topRight));
            // only edges that differ by no more than 60 degrees are compared
            if (!(1.0471975511965976 < angleDistance)) {
                com.aspose.barcode.internal.bitmap.Point mainRightCenter = new com.aspose.barcode.internal.bitmap.Point((mainResult.bounds.topRight.getX() + mainResult.bounds.bottomRight.getX()) / 2, (mainResult.bounds.topRight.getY() + mainResult.bounds.bottomRight.getY()) / 2);
                com.aspose.barcode.internal.bitmap.Point candidateRightCenter = new com.aspose.barcode.internal.bitmap.Point((candidate.bounds.topRight.getX() + candidate.bounds.bottomRight.getX()) / 2, (candidate.bounds.topRight.getY() + candidate.bounds.bottomRight.getY()) / 2);
                // The length of the main result's top edge is the distance limit.
                double mainTopEdgeLength = com.aspose.barcode.internal.geometry3.Geometry.distance(mainResult.bounds.topLeft, mainResult.bounds.topRight);
                double distanceBetweenCenters = com.aspose.barcode.internal.geometry3.Geometry.distance(mainRightCenter, candidateRightCenter);
                // Because the comparison is negated, a distance exactly equal to the limit also
                // counts as near.
                if (!(mainTopEdgeLength < distanceBetweenCenters)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps, in order, candidates whose type contains any of the six listed types. Supplements are
     * judged against these alone.
     */
    protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterMainTypes(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.UPCE, com.aspose.barcode.barcoderecognition.DecodeType.EAN_13, com.aspose.barcode.barcoderecognition.DecodeType.UPCA, com.aspose.barcode.barcoderecognition.DecodeType.ISBN, com.aspose.barcode.barcoderecognition.DecodeType.ISMN, com.aspose.barcode.barcoderecognition.DecodeType.ISSN)) {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

}
