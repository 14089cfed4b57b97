package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * The class for building of the Han Xin extended codetext</p>
 * It allows to save ECI values and encoding modes in the extended codetext.</p>
 * The builder could be used for noting the compression modes in the codetext.</p>
 */
public class HanXinExtCodetextBuilder
{
	private String codetext = "";
	/**
	 * Set by the first addECI call and never cleared. After that, unicode, region and GB18030
	 * segments always throw.
	 */
	private boolean eciAdded = false;

	public void addECI(String data, int eci)
	{
		// D6 pads to six digits; for example, ECI 26 becomes the mode "000026".
		appendSegment(data, Int32Helper.format(eci, "D6"), true);
		eciAdded = true;
	}

	public void addAuto(String data)
	{
		appendSegment(data, "auto", true);
	}

	public void addBinary(String data)
	{
		appendSegment(data, "binary", true);
	}

	public void addURI(String data)
	{
		appendSegment(data, "uri", true);
	}

	public void addText(String data)
	{
		appendSegment(data, "text", true);
	}

	public void addNumeric(String data)
	{
		appendSegment(data, "numeric", true);
	}

	public void addUnicode(String data)
	{
		appendSegment(data, "unicode", false);
	}

	public void addCommonChineseRegionOne(String data)
	{
		appendSegment(data, "region1", false);
	}

	public void addCommonChineseRegionTwo(String data)
	{
		appendSegment(data, "region2", false);
	}

	public void addGB18030TwoByte(String data)
	{
		appendSegment(data, "gb180302b", false);
	}

	public void addGB18030FourByte(String data)
	{
		appendSegment(data, "gb180304b", false);
	}

	public void addGS1(String data)
	{
		appendSegment(data, "gs1", true);
	}

	/**
	 * Writes "\mode:data" and doubles each backslash in data; for example, text "a\b" becomes
	 * "\text:a\\b". Empty data still adds the mode header.
	 */
	private void appendSegment(String data, String mode, boolean allowedAfterECI)
	{
		// Only segments added after an ECI are checked, so the same modes are accepted before any
		// ECI.
		if (!allowedAfterECI && this.eciAdded)
		{
			throw new InvalidCodeException(StringUtils.concat(new String[]{mode,
					" mode is not allowed if ECI segment has appeared before in the message. ",
					"Allowed modes are: ECI, Auto, Binary, URI, Text, Numeric, GS1."}));
		}
		String preparedData = StringUtils.replace(data, "\\", "\\\\");
		this.codetext = StringUtils.concat(new String[]{this.codetext, "\\", mode, ":", preparedData});
	}

	/**
	 * Gets the full codetext with all encoding information that was previously added with the add calls</p>
	 */
	public String getExtendedCodetext()
	{
		return this.codetext;
	}
}
