package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * Converts decoded character values into digit text. Outside mode 2 it also verifies the trailing
 * check digit of 12-character results and strips it.
 */
class UpcaProcessor {

	/**
	 * Returns the number of decoded candidates, not the number added. Candidates that fail
	 * verification are skipped.
	 */
	static int process(ScanContext context) {
		BarcodeCandidateList list = RowCharDecoder.getInstance().decode(context, DefaultOptions.digits());
		if (list.size() > 0) {
			Iterator<BarcodeCandidate> iterator = _Iterable.iterator(list);
			do {
				if (!iterator.hasNext())
					break;
				BarcodeCandidate candidate = iterator.next();
				if (!StringFormatter.isNullOrEmpty(candidate.getText())) {
					candidate.setText(StringFormatter.clean(encodeDigits(candidate.getText()).toString()));
					if (candidate.getText() != null && !"".equals(StringFormatter.trim(candidate.getText()))) {
						// Outside mode 2 only a 12-character text gets read type DeutschePostIdentcode. In mode
						// 2 an 11-character text gets it, and no check digit is verified.
						if (ObjectCast.cast(context, BarScanLine.class).image.getMode() != 2) {
							if (candidate.getText().length() == 12)
								candidate.readType = BarCodeReadType.DeutschePostIdentcode;
						} else if (candidate.getText().length() == 11)
							candidate.readType = BarCodeReadType.DeutschePostIdentcode;
						if (candidate.readType == BarCodeReadType.DeutschePostIdentcode) {
							if (ObjectCast.cast(context, BarScanLine.class).image.getMode() != 2 && !verifyCheckDigit(candidate))
								continue;
						}
						context.addResult(candidate);
					}
				}
			} while (true);
		}
		return list.size();
	}

	// splits off the last digit and accepts the text only if it matches the computed check digit
	private static boolean verifyCheckDigit(BarcodeCandidate candidate) {
		String text = candidate.getText();
		String lastDigit = StringFormatter.substring(text, text.length() - 1, 1);
		String checkDigit = null;
		String data = StringFormatter.substring(text, 0, text.length() - 1);
		// The lookup is chosen by candidate.readType, so the read type must be set before this
		// call.
		DecodeResult lookup = new Decoder().create(candidate.readType, data);
		if (lookup != null) {
			String computed = lookup.compute();
			if (computed != null)
				checkDigit = computed;
		}
		if (checkDigit != null && StringFormatter.areEqual(checkDigit, lastDigit)) {
			// On success the label holds the check digit and the text keeps only the data digits.
			candidate.setLabel(checkDigit);
			candidate.setText(data);
			return true;
		} else {
			return false;
		}
	}

	// values below 10 get a leading '0'
	private static TextBuilder encodeDigits(String s) {
		TextBuilder builder = new TextBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 10)
				builder.append('0');
			builder.appendNumber(c);
		}

		return builder;
	}
}
