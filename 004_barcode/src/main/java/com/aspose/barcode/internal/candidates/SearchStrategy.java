/*
 * Contract for strategies that group scan candidates, link them into chains, build a
 * BarcodeCandidate from one group, expose an abort check and copy themselves.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;

import java.util.List;

public interface SearchStrategy {
    List<List<ScanCandidate>> groupCandidates(List<ScanCandidate> candidates);
    List<List<ScanCandidate>> searchCandidates(List<ScanCandidate> candidates);

    BarcodeCandidate buildResult(List<ScanCandidate> pack, ByteBitmap pixl);

    AbortCheck getAbortCheck();

    SearchStrategy copy();
}
