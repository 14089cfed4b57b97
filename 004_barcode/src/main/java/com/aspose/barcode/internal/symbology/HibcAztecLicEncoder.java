/*
 * Prepares HIBC LIC text for Aztec. Text without a leading '+' gets one, plus a Code 39 check
 * character. Text that already has the '+' has its last character checked instead. The base Aztec
 * encoder renders the result, which is stored framed in '*'.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.AztecSettings;

public class HibcAztecLicEncoder extends AztecEncoder{
	public HibcAztecLicEncoder(AztecSettings settings)
	{
		super(settings);
	}

	@Override
	public String render(String codeText)
	{
		// Null or empty text yields a null pattern and leaves the encoded text untouched.
		if (StringHelper.isNullOrEmpty(codeText))
		{
			return null;
		}
		String fullText = "";
		// Text that starts with '+' is taken to end in its own check character, so the checksum is
		// computed over everything before it.
		if (codeText.charAt(0) == '+')
		{
			String code = StringHelper.substring(codeText, 0, codeText.length() - 1);
			Code39Checksum2 checksumEncoder = new Code39Checksum2(code);
			String checksum = checksumEncoder.calculate();

			// Only the first checksum character is compared, and a mismatch is accepted when
			// throwExceptionWhenCodeTextIncorrect is not set.
			if ((checksum == null || checksum.charAt(0) != codeText.charAt(codeText.length() - 1)) && getSettings().isThrowExceptionWhenCodeTextIncorrect())
			{
				throw new BarCodeException("Incorrect checksum.");
			}

			fullText = codeText;
		}
		else
		{
			// For example, 'A123' becomes '+A123', and its check character is appended afterwards.
			fullText = StringHelper.concat(new Object[]{NumberUtil.box('+'), codeText});
			Code39Checksum2 checksumEncoder = new Code39Checksum2(fullText);
			String checksum = checksumEncoder.calculate();

			if (checksum == null && getSettings().isThrowExceptionWhenCodeTextIncorrect())
			{
				throw new BarCodeException("Incorrect checksum.");
			}
			fullText = StringHelper.concat(fullText, checksum);
		}
		String pattern = super.render(fullText);
		// This is set after super.render, so the stored text is the '+'-prefixed string framed in
		// '*'.
		setEncodedText(StringHelper.concat(new String[]{"*", fullText, "*"}));
		return pattern;
	}
}
