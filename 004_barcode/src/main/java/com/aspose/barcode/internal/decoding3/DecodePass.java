/*
 * Contract for a decoding pass: copy returns a pass to use for one run, and decode turns a bitmap
 * and its scan segments into scan candidates under a mode and an abort check.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

public interface DecodePass {
   DecodePass copy();

   List<ScanCandidate> decode(ByteBitmap bitmap, List<LineSegment2> segments, int mode, AbortCheck abortCheck);
}
