package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class Code93ResultFilter
{

	/**
	 * Decodes the range with the Code 93 settings and adds only the validated results back to the
	 * range. The count returned includes the rejected results.
	 */
	static int filterResults(PatternRange range)
	{
		BarcodeResultList results = NarrowBarReader.getInstance().decode(range,
				SingletonProvider.getCode93Settings());

		for (BarcodeResult result: results)
		{
			// Results whose text is empty or only whitespace are skipped.
			if (Strings.isNullOrEmpty(result.getText()))
			{
				continue;
			}
			if (result.getText() == null
					|| "".equals(Strings.trim(result.getText())))
			{
				continue;
			}

			if (validateResult(result, range))
			{
				range.add(result);
			}
		}
		return results.size();
	}

	/**
	 * The result's text is rewritten with the shifts spelled out, even when the result is later
	 * rejected.
	 */
	private static boolean validateResult(BarcodeResult result,
			PatternRange range)
	{
		String SHIFT1 = "($)";
		String SHIFT2 = "(%)";
		String SHIFT3 = "(/)";
		String SHIFT4 = "(+)";

		TextBuffer sb = new TextBuffer();
		for (int i = 0; i < result.getText().length(); i++)
		{
			char c = result.getText().charAt(i);

			switch (c)
			{
				case 256:
				{
					sb.append((SHIFT1));
					break;
				}

				case 257:
				{
					sb.append((SHIFT2));
					break;
				}

				case 258:
				{
					sb.append((SHIFT3));
					break;
				}

				case 259:
				{
					sb.append((SHIFT4));
					break;
				}
				default:
				{
					sb.append((c));
				}
			}
		}
		// save decoded string with the shift characters written out
		result.setText((sb.toString()));

		// check escape sequence haven't been split
		boolean containsEscapeSequence = containsEscapeSequence(result
				.getText());
		// A shift text anywhere other than at the check digit positions means a sequence was
		// split, so the result is rejected.
		if (containsEscapeSequence)
		{
			return false;
		}

		result.key = 16L;

		// With checksum validation 2 (off) the check digits are not verified and stay part of the text.
		if (TypeHelper.cast(range, ScanLine2.class).binarizer
				.getChecksumValidation() != 2)
		{
			boolean ret = verifyCheckDigits(result);
			if (ret == false)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Each check digit is one character, or three when it ends in ')'. "ABV-" splits into checkC
	 * "V-" and code "AB".
	 */
	private static boolean verifyCheckDigits(BarcodeResult result)
	{
		// a result shorter than two characters cannot hold the check digits
		if (result.getText().length() < 2)
		{
			return false;
		}

		// starting from the end of code we have to check 2 check digits i.e. C
		// and
		// K
		String code = result.getText(); // string with code with check
											// digits
		String prefix = "";
		String checkC; // both check digits, C followed by K
		String subStr1; // code without check digits

		// Text too short for the split makes a substring call throw, and that counts as a failed
		// check.
		try
		{
			String checkK;
			String subStr2;
			if (code.charAt(code.length() - 1) == ')')
			{
				checkK = Strings.concat(prefix,
						Strings.substring(code, code.length() - 3, 3));
				subStr2 = Strings.remove(code, code.length() - 3, 3);
			}
			else
			{
				checkK = Strings.concat(prefix,
						Strings.substring(code, code.length() - 1, 1));
				subStr2 = Strings.remove(code, code.length() - 1, 1);
			}

			if (subStr2.charAt(subStr2.length() - 1) == ')')
			{
				checkC = Strings.concat(new String[] {
						Strings.substring(subStr2, subStr2.length() - 3, 3), checkK });
				subStr1 = Strings.remove(subStr2, subStr2.length() - 3, 3);
			}
			else
			{
				checkC = Strings.concat(new String[] {
						Strings.substring(subStr2, subStr2.length() - 1, 1), checkK });
				subStr1 = Strings.remove(subStr2, subStr2.length() - 1, 1);
			}
		}
		catch (RuntimeException e)
		{
			return false;
		}

		// compute the expected check digits for read types 16 and 32
		long[] decryptingType = new long[2];
		decryptingType[0] = 16L;
		decryptingType[1] = 32L;
		
		String[] decyptingResult = new String[2];
		decyptingResult[1] = "";
		decyptingResult[0] = "";

		// A type that gives no decoder or no value keeps "", which never equals the non-empty
		// checkC.
		for (int i = 0; i < decryptingType.length; i++)
		{
			Decoder decoder = new Decoder();
			DecodeResult decryption = decoder.create(decryptingType[i],
					subStr1);

			if (decryption == null)
			{
				continue;
			}

			String decryptionValue = decryption.getValue();
			if (decryptionValue == null)
			{
				continue;
			}

			decyptingResult[i] = decryptionValue;
		}

		if (!(Strings.equals(decyptingResult[0], checkC) || Strings.equals(
				decyptingResult[1], checkC)))
		{
			return false;
		}
		
		// On success the check digits move into the label and the text keeps only the data.
		result.setLabel(checkC);
		result.setText(subStr1);
		
		return true;
	}

	/**
	 * Only the first '(' and the first ')' are looked at, plus the last '(' and ')' when the text
	 * ends in two shifts. "ABC($)" is accepted because they sit at
	 * lastIndex-2 and lastIndex.
	 */
	private static boolean containsEscapeSequence(String stringToCheck)
	{
		String SHIFT1 = "($)";
		String SHIFT2 = "(%)";
		String SHIFT3 = "(/)";
		String SHIFT4 = "(+)";

		// check there is an escape sequence in stringToCheck
		boolean someEscapeSequenceFind = Strings.indexOf(
				stringToCheck, SHIFT1, (short) 4) > -1
				|| Strings.indexOf(stringToCheck,
						SHIFT2, (short) 4) > -1
				|| Strings.indexOf(stringToCheck,
						SHIFT3, (short) 4) > -1
				|| Strings.indexOf(stringToCheck,
						SHIFT4, (short) 4) > -1;
		if (!someEscapeSequenceFind)
		{
			// nothing is found
			return false;
		}

		// an escape sequence at one of the two check digit positions is
		// accepted
		int openBeket = Strings.indexOf(stringToCheck,
				"(", (short) 4);
		int closeBeket = Strings.indexOf(stringToCheck,
				")", (short) 4);

		int lastIndex = stringToCheck.length() - 1;
		if (openBeket == (lastIndex - 2) && closeBeket == lastIndex)
		{
			return false;
		}
		if (openBeket == (lastIndex - 3) && closeBeket == (lastIndex - 1))
		{
			return false;
		}
		if (openBeket == (lastIndex - 5) && closeBeket == (lastIndex - 3)
				&& stringToCheck.charAt(lastIndex - 2) == '('
				&& stringToCheck.charAt(lastIndex) == ')')
		{
			return false;
		}

		return true;
	}

}
