package com.aspose.barcode.internal.morphology;

import com.aspose.barcode.internal.codetables.GradientFilters;

/**
 * Edge thinning of a thresholded image; the work is done by GradientFilters.thinEdges.
 */
public class EdgeThinning extends GradientFilters {
}
