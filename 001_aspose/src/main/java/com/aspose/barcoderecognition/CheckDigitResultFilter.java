/*
 * Decodes row candidates for a scan context with default options and adds each one with non-empty
 * text to the context. When the scanned image's level is 1, a candidate is added only if its last
 * character equals the check digit looked up for the rest of its text, which then moves into the
 * label.
 */
package com.aspose.barcoderecognition;

class CheckDigitResultFilter
{
	static int applyFilters(ScanContext context)
	{
		BarcodeCandidateList candidates = RowCharDecoder.getInstance().decodeCandidates(context, DefaultOptions.getDefaults());
		
		for (BarcodeCandidate candidate : candidates)
		{
			if (com.aspose.barcode.internal.ms.System.StringFormatter.isEmpty(candidate.getText()))
				continue;
			
			if (com.aspose.barcode.internal.ms.lang.ObjectCast.cast(context, BarScanLine.class).image.getLevel() == 1
			    && !checkAndStrip(candidate))
				continue;
			
			context.add(candidate);
		}
		
		// Counts every decoded candidate, including the skipped and rejected ones, not only those
		// added.
		return candidates.size();
	}
	
	private static boolean checkAndStrip(BarcodeCandidate candidate)
	{
		String orig = candidate.getText();
		String rd0 = com.aspose.barcode.internal.ms.System.StringFormatter.substring(orig, orig.length() - 1, 1);
		
		String calced = null;
		String text = com.aspose.barcode.internal.ms.System.StringFormatter.substring(orig, 0, orig.length() - 1);
		
		DecodeResult calcer = new Decoder().find(candidate.readType, text);
		
		if (calcer != null)
		{
			String value = calcer.getValue();
			if (value != null)
				calced = value;
		}
		
		// On a mismatch or an empty lookup the candidate is left unchanged and not added.
		if (calced != null && com.aspose.barcode.internal.ms.System.StringFormatter.equals(calced, rd0))
		{
			candidate.setLabel(calced);
			candidate.setText(text);
			return true;
		}
		return false;
	}
}
