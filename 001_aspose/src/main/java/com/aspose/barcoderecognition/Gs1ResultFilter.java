/*
 * Decodes a corner scan line with the shared decoder and adds its candidates to that line; any
 * other context returns 0 without decoding. Each candidate's text is prefixed through normalize. A
 * candidate whose normalize throws is dropped, and the rest are added. Outside image mode 2, each
 * added candidate also gets a check digit as its label, or an empty label when none is computed.
 * The returned count includes dropped candidates.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Gs1ResultFilter {

	static int process(ScanContext scanLine) {
		if (!(scanLine instanceof CornerScanLine)) {
			return 0;
		}
		BarcodeCandidateList candidates = BarcodeDecoderHelper.decode(scanLine, SingletonProvider.getRss14Decoder());
		Iterator iterator = _Iterable.iterator(candidates);
		while (iterator.hasNext()) {
			BarcodeCandidate candidate = (BarcodeCandidate) iterator.next();
			boolean failed;
			try {
				candidate.setText(SingletonProvider.getRss14Decoder().normalize(candidate.getText()));
				failed = false;
			} catch (RuntimeException e) {
				failed = true;
			}
			if (!failed) {
				if ((ObjectCast.cast(scanLine, BarScanLine.class)).image.getMode() != 2) {
					// the check digit is computed over the text without the "(01)" prefix
					String s = StringFormatter.replace(candidate.getText(), "(01)", "");
					String checkDigit = "";
					DecodeResult lookup = new Decoder().create(4398046511104L, s);
					if (lookup != null) {
						String computed = lookup.compute();
						if (computed != null)
							checkDigit = computed;
					}
					candidate.setLabel(checkDigit);
				}
				scanLine.addResult(candidate);
			}
		}
		return candidates.size();
	}

}
