package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the rows of a stacked symbol (Codablock F) around one row that was already found.
 */
public class SymbolSearch {
	/**
	 * Follows rows backward and forward from start (ScanLineBuilder.extendLines, stepping step
	 * line heights) and returns them in order with start between them. Rows whose height (module
	 * size) lies outside minHeight..maxHeight are left out; fewer than minRows rows give an empty
	 * list.
	 */
	public static List<BarcodeCandidate> search(BarcodeCandidate start, ByteBitmap context, SymbologyDecoder extractor,
			boolean wide, int minRows, float minHeight, float maxHeight, float step, AbortCheck abortCheck) {
		List<BarcodeCandidate> rows = new ArrayList<BarcodeCandidate>();
		List<BarcodeCandidate> before = ScanLineBuilder.extendLines(start, context, extractor, false, step, step, wide,
				null, 0, abortCheck);
		List<BarcodeCandidate> after = ScanLineBuilder.extendLines(start, context, extractor, true, step, step, wide,
				null, 0, abortCheck);
		List<BarcodeCandidate> all = ScanLineBuilder.joinLists(before, ScanLineBuilder.addSegment(after, start, true), false);
		for (int i = 0; i < all.size(); i++) {
			BarcodeCandidate row = all.get(i);
			if (minHeight <= row.height && row.height <= maxHeight) {
				rows.add(row);
			}
		}
		if (rows.size() < minRows) {
			return new ArrayList<BarcodeCandidate>();
		}
		return rows;
	}
}
