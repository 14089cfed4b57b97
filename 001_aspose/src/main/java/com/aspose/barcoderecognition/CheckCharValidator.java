/*
 * Collects row-decoded barcode candidates for a scan context and adds the accepted ones to that
 * context. Each candidate's text is rebuilt through buildBarString and normalized, then the
 * candidate is tagged OPC. It is accepted outright when the scan line image is in mode 2, and
 * otherwise only if verifyCheckChar matches its last character against the digit a decoder lookup
 * computes for the rest.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class CheckCharValidator {
	static int removeInvalidChecksums(ScanContext context) {
		RowCharDecoder decoder = RowCharDecoder.getInstance();
		BarcodeCandidateList candidates = decoder
				.findCandidates(context, DefaultOptions.current());
		if (candidates.size() > 0) {
			Iterator iterator = _Iterable.iterator(candidates);
			while (iterator.hasNext()) {
				BarcodeCandidate candidate = (BarcodeCandidate) iterator.next();
				if (com.aspose.barcode.internal.ms.System.StringFormatter
						.isNullOrEmpty(candidate.getText()))
					continue;
				TextBuilder builder = buildBarString(candidate.getText());
				String text = builder.toString();
				text = com.aspose.barcode.internal.ms.System.StringFormatter
						.normalize(text);
				candidate.setText(text);
				// Text that is null or blank after trimming is skipped before the candidate is
				// tagged or checked.
				if ((candidate.getText() == null)
						|| ""
								.equals(com.aspose.barcode.internal.ms.System.StringFormatter
										.trim(candidate.getText())))
					continue;
				candidate.readType = BarCodeReadType.OPC;
				// The BarScanLine class is taken once from an array's component type and cached in
				// the static field below.
				Class scanLineClass = barScanLineClass;
				if (scanLineClass == null)
					barScanLineClass = scanLineClass = new BarScanLine[0]
							.getClass().getComponentType();
				if (((BarScanLine) ObjectCast.cast(context, scanLineClass)).image
						.getMode() == 2) {
					context.addCandidate(candidate);
				} else if (verifyCheckChar(candidate)) {
					context.addCandidate(candidate);
				}
			}
		}
		// The count covers every candidate found, including skipped and rejected ones, not just
		// those added to the context.
		return candidates.size();
	}

	private static boolean verifyCheckChar(
			BarcodeCandidate candidate) {
		String text = candidate.getText();
		// The final character is the check character and the rest is the data, so "12345" splits
		// into "1234" and "5"; on a match the label becomes the check character and the text keeps
		// only the data.
		String checkChar = com.aspose.barcode.internal.ms.System.StringFormatter
				.substring(text, text.length() - 1, 1);
		String expected = null;
		text = com.aspose.barcode.internal.ms.System.StringFormatter.substring(text, 0,
				text.length() - 1);
		DecodeResult lookupResult = new Decoder().lookup(134217728L,
				text);
		if (lookupResult != null) {
			String checkDigit = lookupResult.getCheckDigit();
			if (checkDigit != null)
				expected = checkDigit;
		}
		if ((expected != null)
				&& (com.aspose.barcode.internal.ms.System.StringFormatter
						.areEqual(expected, checkChar))) {
			candidate.setLabel(expected);
			candidate.setText(text);
			return true;
		}
		return false;
	}

	private static TextBuilder buildBarString(String text) {
		TextBuilder builder = new TextBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Characters below the newline code get a '0' written before them, so the char with
			// code 5 gives '0' followed by appendCode(5).
			if (c < '\n')
				builder.append('0');
			builder.appendCode(c);
		}
		return builder;
	}

	static Class barScanLineClass;
}
