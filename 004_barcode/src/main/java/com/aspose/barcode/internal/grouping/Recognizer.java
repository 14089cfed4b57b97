/*
 * Contract for turning one scan line of a bitmap into candidate segments, and for deriving a
 * recognizer bound to a given cluster level.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

public interface Recognizer
{

	List<ScanCandidate> decodeCluster(ByteBitmap map, LineSegment2 line);

	Recognizer withLevel(int startIndex, int[] positions);
}
