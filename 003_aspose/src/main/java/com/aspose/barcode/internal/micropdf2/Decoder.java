/*
 * Scans the given bounds of an image into candidates at a fuzzing level under a grouping limit;
 * the callers in this code take copy() before each scan.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.List;

public interface Decoder {
    List<Candidate> scan(ByteImage image,
                         List<Bounds> initialGroups,
                         int fuzzing,
                         GroupingLimit groupingLimit);

    Decoder copy();
}
