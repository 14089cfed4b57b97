/*
 * Drops pharmacode and patch-code results whose bounds are too small or badly shaped, and passes
 * every other result through in order. filter computes the highest type flag of the whole input
 * once and gives the same value to both passes, pharmacode first. The patch-code pass therefore
 * uses the flag of the original list even after pharmacode results are removed. A flag below
 * DEFAULT_FLAG means every candidate is a pharmacode or patch code, and then only the vertical
 * edge length is checked.
 */
package com.aspose.barcode.internal.postprocess;

class SymbologyFilter {

    /**
     * Ranks the types for combinedFlags, which keeps the largest, so DEFAULT_FLAG for any other
     * type outranks both of the others.
     */
    protected static final int PHARMACODE_FLAG = 1;

    protected static final int PATCH_FLAG = 2;

    protected static final int DEFAULT_FLAG = 4;

    public static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filter(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> fromPharmacodeFilter = candidates;
        int flag = combinedFlags(fromPharmacodeFilter);
        fromPharmacodeFilter = filterPharmacode(fromPharmacodeFilter, flag);
        return filterPatchCode(fromPharmacodeFilter, flag);
    }

    protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterPatchCode(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates, int flag) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.PATCH_CODE)) {
                com.aspose.barcode.internal.decoding2.DecodeResult candidate = candidates.get(i);
                // The longer of the two vertical edges, then the longer of the two horizontal edges.
                double verticalEdgeLength = com.aspose.barcode.internal.util.MathUtils.max(com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topLeft, candidate.bounds.bottomLeft), com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topRight, candidate.bounds.bottomRight));
                double horizontalEdgeLength = com.aspose.barcode.internal.util.MathUtils.max(com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topLeft, candidate.bounds.topRight), com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.bottomLeft, candidate.bounds.bottomRight));
                // When no other type is present, a vertical edge above 50 is enough; otherwise it
                // also needs a width above 0.9.
                if (flag < DEFAULT_FLAG && 50.0 < verticalEdgeLength) {
                    result.add(candidate);
                } else if (50.0 < verticalEdgeLength && 0.9 < candidate.width) {
                    result.add(candidate);
                } else {
                    // As a last chance, the vertical edge must be at least 1.5 times the
                    // horizontal, and the horizontal must pass both tests, which together mean at
                    // least 70. Edges 120 and 75 give a ratio of 1.6 and pass; edges 120 and 60
                    // fail.
                    if (!(verticalEdgeLength / horizontalEdgeLength < 1.5) && !(horizontalEdgeLength < 30.0) && !(horizontalEdgeLength < 70.0)) {
                        result.add(candidate);
                    }
                }
            } else {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

    protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterPharmacode(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates, int flag) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE)) {
                com.aspose.barcode.internal.decoding2.DecodeResult candidate = candidates.get(i);
                double verticalEdgeLength = com.aspose.barcode.internal.util.MathUtils.max(com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topLeft, candidate.bounds.bottomLeft), com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topRight, candidate.bounds.bottomRight));
                double horizontalEdgeLength = com.aspose.barcode.internal.util.MathUtils.max(com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.topLeft, candidate.bounds.topRight), com.aspose.barcode.internal.geometry3.Geometry.distance(candidate.bounds.bottomLeft, candidate.bounds.bottomRight));
                // When no other type is present, a pharmacode needs only a vertical edge above 10.
                // Otherwise it needs a vertical edge above 15, a width above 0.85 and a horizontal
                // edge above 30, and failing both drops it. Edges 20 and 40 with width 0.9 pass
                // even among other types.
                if (flag < DEFAULT_FLAG && 10.0 < verticalEdgeLength) {
                    result.add(candidate);
                } else if (15.0 < verticalEdgeLength && 0.85 < candidate.width && 30.0 < horizontalEdgeLength) {
                    result.add(candidate);
                }
            } else {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

    /**
     * When a type contains both, both flags apply and the larger, PATCH_FLAG, is returned.
     */
    protected static int typeFlags(com.aspose.barcode.internal.decoding2.DecodeResult candidate) {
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

    /**
     * Returns the highest flag in the list, or 0 for an empty list.
     */
    protected static int combinedFlags(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates) {
        int flag = 0;
        for (int i = 0; i < candidates.size(); i++) {
            flag = com.aspose.barcode.internal.util.MathUtils.max(flag, typeFlags(candidates.get(i)));
        }
        return flag;
    }

}
