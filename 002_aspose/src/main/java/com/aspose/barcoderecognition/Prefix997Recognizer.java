/*
 * Sorts filtered Code 128 reads into two keys. A text that fits a fixed 29-character layout
 * starting with 997, after a leading g, h or i marker is dropped, gets key bit 50. Every other
 * non-empty text gets its marker restored and gets FNC splitting from Code128PostProcessor when
 * that succeeds. It then gets key bit 6.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class Prefix997Recognizer
{
	static int recognizePrefix997(PatternRange scanRow)
	{
		int recognized = 0;
		Iterable<BarcodeResult> recognizedRecords = Code128PostProcessor.filterRecords(scanRow, SingletonProvider.getCode128Flag());

		for (BarcodeResult record : recognizedRecords)
		{
			if (Strings.isNullOrEmpty(record.getText()))
				continue;

			// Zero means no marker was removed, so the else branch knows whether to put one back.
			char gs1Flag = 0;
			if (startsWithGhi(record.getText()))
			{
				gs1Flag = record.getText().charAt(0);
				record.setText(Strings.remove(record.getText(), 0, 1));
			}

			if (isValid997(record.getText()))
			{
				record.key = 1L << 50;
				scanRow.add(record);
				recognized++;
			}
			else
			{
				if (gs1Flag != 0)
					record.setText(Strings.concat(new Object[]{Character.valueOf(gs1Flag), record.getText()}));

				Pair<Boolean, String> splitFnc = Code128PostProcessor.splitFnc(scanRow, record.getText());
				if (splitFnc.getFirst())
				{
					record.setText(splitFnc.getSecond());
				}

				record.key = 1L << 6;
				scanRow.add(record);
				recognized++;
			}
		}

		// Each non-empty record is added under one of the two keys, so this count equals the
		// number of non-empty records.
		return recognized;
	}


	private static boolean isValid997(String fullCode)
	{
		String s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11;
			
		// The layout is 997, then 3 digits, 2 digits, 3 characters from A-Z or 0-9, 7 digits, 2
		// digits, 2 digits, 1 digit, 1 digit, a literal 0 and 4 digits, for 29 characters in all.
		// For example, 99712345AB1123456712345607890 passes.
		if (fullCode.length() != 29)
			return false;

		s1 = Strings.substring(fullCode, 0, 3);
		s2 = Strings.substring(fullCode, 3, 3);
		s3 = Strings.substring(fullCode, 6, 2);
		s4 = Strings.substring(fullCode, 8, 3);
		s5 = Strings.substring(fullCode, 11, 7);
		s6 = Strings.substring(fullCode, 18, 2);
		s7 = Strings.substring(fullCode, 20, 2);
		s8 = Strings.substring(fullCode, 22, 1);
		s9 = Strings.substring(fullCode, 23, 1);
		s10 = Strings.substring(fullCode, 24, 1);
		s11 = Strings.substring(fullCode, 25, 4);

		if (!"997".equals(s1))
			return false;
		if (!isDigits(s2) || s2.length() != 3)
			return false;
		if (!isDigits(s3) || s3.length() != 2)
			return false;
		if (!isAlphanumeric(s4) || s4.length() != 3)
			return false;
		if (!isDigits(s5) || s5.length() != 7)
			return false;
		if (!isDigits(s6) || s6.length() != 2)
			return false;
		if (!isDigits(s7) || s7.length() != 2)
			return false;
		if (!isDigits(s8) || s8.length() != 1)
			return false;
		if (!isDigits(s9) || s9.length() != 1)
			return false;
		if (!"0".equals(s10))
			return false;
		if (!isDigits(s11) || s11.length() != 4)
			return false;

		return true;
	}


	private static boolean isDigits(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (!com.aspose.barcode.internal.ms.System.Chars.isDigit(s.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}


	private static boolean isAlphanumeric(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (!(s.charAt(i) >= '0' && s.charAt(i) <= '9' || s.charAt(i) >= 'A' && s.charAt(i) <= 'Z'))
			{
				return false;
			}
		}
		return true;
	}


	private static boolean startsWithGhi(String s)
	{
		// Null or whitespace-only text has no marker. Otherwise only the first character is
		// tested, and only lowercase g, h and i count.
		if (s == null || Strings.trim(s).length() == 0)
		{
			return false;
		}
		char last = s.charAt(0);
		return last == 'g' || last == 'h' || last == 'i';
	}
}
