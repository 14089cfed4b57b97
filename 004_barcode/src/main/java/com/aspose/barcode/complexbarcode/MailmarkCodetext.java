package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Builds 4-state Mailmark codetext: format, version, class, supply chain ID, item ID and
 * destination postcode.
 */
public final class MailmarkCodetext implements IComplexCodetext
{
	/**
	 Initializes an instance of the MailmarkCodetext class
	 */
	public MailmarkCodetext()
	{
		setVersionID(1);
		setClass("");
		setDestinationPostCodePlusDPS("");
	}

	/**
	 MailMark supply chain mode
	 */
	public int supplyChainMode;
	/**
	 Gets the MailMark supply chain mode
	 */
	public int getSupplyChainMode()
	{
		return supplyChainMode;
	}
	/**
	 Sets the MailMark supply chain mode
	 */
	public void setSupplyChainMode(int value)
	{
		supplyChainMode = value;
	}

	/**
	 MailMark format
	 */
	public int format;
	/**
	 Gets the format - unsigned integer in the range 0 - 4
	 */
	public int getFormat()
	{
		return format;
	}
	/**
	 Sets the format - unsigned integer in the range 0 - 4
	 */
	public void setFormat(int value)
	{
		format = value;
	}

	/**
	 Version ID - unsigned integer in the range 1 - 4
	 */
	public int versionId;
	/**
	 Gets the version ID - unsigned integer in the range 1 - 4
	 */
	public int getVersionID()
	{
		return versionId;
	}
	/**
	 Sets the version ID - unsigned integer in the range 1 - 4
	 */
	public void setVersionID(int value)
	{
		versionId = value;
	}

	/**
	 Class - a single character
	 */
	public String classCode;
	/**
	 Gets the class - a single character
	 */
	public String getClass_()
	{
		return classCode;
	}
	/**
	 Sets the class - a single character
	 */
	public void setClass(String value)
	{
		classCode = value;
	}

	/**
	 Supply chain ID
	 */
	public int supplyChainId;
	/**
	 Gets the supply chain ID
	 */
	public int getSupplychainID()
	{
		return supplyChainId;
	}
	/**
	 Sets the supply chain ID
	 */
	public void setSupplychainID(int value)
	{
		supplyChainId = value;
	}

	/**
	 Item ID
	 */
	public int itemId;
	/**
	 Gets the item ID
	 */
	public int getItemID()
	{
		return itemId;
	}
	/**
	 Sets the item ID
	 */
	public void setItemID(int value)
	{
		itemId = value;
	}

	/**
	 Destination postcode and DPS
	 */
	public String destinationPostCodePlusDps;
	/**
	 Gets the destination postcode and DPS
	 */
	public String getDestinationPostCodePlusDPS()
	{
		return destinationPostCodePlusDps;
	}
	/**
	 Sets the destination postcode and DPS
	 */
	public void setDestinationPostCodePlusDPS(String value)
	{
		destinationPostCodePlusDps = value;
	}

	/**
	 Gets the constructed codetext
	 */
	@Override
	public String getConstructedCodetext()
	{
		validate();
		StringBuilder result = new StringBuilder();
		result.append(getFormat());
		result.append(getVersionID());
		result.append(getClass_());

			// Mode 0 writes the supply chain ID as 2 digits and mode 1 as 6 digits. validate()
			// sets the mode from the ID value first.
			if (getSupplyChainMode() == 0)
			{
				Object supplyChainValue = getSupplychainID();
			result.append(String.format("%02d", supplyChainValue));
		}
		else if (getSupplyChainMode() == 1)
		{
				Object supplyChainValue = getSupplychainID();
			result.append(String.format("%06d", supplyChainValue));
		}

			Object itemValue = getItemID();
		result.append(String.format("%08d", itemValue));
		result.append(StringHelper.padRight(getDestinationPostCodePlusDPS(), 9, ' '));
		return result.toString();
	}

	/**
	 Initializes the codetext from a string
	 */
	@Override
	public void initFromString(String constructedCodetext)
	{
		try
		{
			String strOriginal;

			// The input length decides the mode: up to 22 characters is mode 0 (1+1+1+2+8+9), up
			// to 26 is mode 1 (1+1+1+6+8+9). Shorter input is left-padded with spaces.
			if (constructedCodetext.length() <= 22)
			{
				setSupplyChainMode(0);
				strOriginal = StringHelper.padRight(constructedCodetext, 22, ' ');
			}
			else if (constructedCodetext.length() <= 26)
			{
				setSupplyChainMode(1);
				strOriginal = StringHelper.padRight(constructedCodetext, 26, ' ');
			}
			else
			{
				throw new BarCodeException("Incorrect codetext!");
			}

			setFormat(Integer.parseInt(strOriginal.substring(0, 1)));
			setVersionID(Integer.parseInt(strOriginal.substring(1, 1 + 1)));
			setClass(strOriginal.substring(2, 2 + 1));

			// start of the item ID depends on the supply chain ID width
			int position = 3;
				if (getSupplyChainMode() == 0)
				{
			setSupplychainID(Integer.parseInt(strOriginal.substring(3, 3 + 2)));
			position = 5;
		}
		else if (getSupplyChainMode() == 1)
		{
			setSupplychainID(Integer.parseInt(strOriginal.substring(3, 3 + 6)));
			position = 9;
		}

			setItemID(Integer.parseInt(strOriginal.substring(position, position + 8)));
		setDestinationPostCodePlusDPS(strOriginal.substring(position + 8, position + 17));
		}
		catch (Exception e)
		{
			// Any parsing failure, including a number format error, is rethrown as a
			// BarCodeException that carries the input text.
			throw new BarCodeException("Cannot init from string: " + constructedCodetext, e);
		}
	}

	/**
	 Gets the barcode type.
	 */
	@Override
	public BaseEncodeType getBarcodeType()
	{
		return EncodeTypes.MAILMARK;
	}

	/**
	 Validates the properties.
	 */
	private void validate()
	{
		validateRange(getFormat(), 0, 4);
		validateRange(getVersionID(), 1, 4);
		validateLength(getClass_(), 1, 1);

			// A stored mode is overwritten here, so the mode always follows the ID value: 99 gives
			// mode 0, 100 gives mode 1.
			if (getSupplychainID() <= 99)
			{
				setSupplyChainMode(0);
			validateRange(getSupplychainID(), 0, 99);
		}
		else
		{
			setSupplyChainMode(1);
			validateRange(getSupplychainID(), 0, 999999);
		}

			validateRange(getItemID(), 0, 99999999);
		// The destination postcode must be 4 to 9 characters long; it is left-padded to 9 when the
		// codetext is built.
		validateLength(getDestinationPostCodePlusDPS(), 4, 9);
	}

	/**
	 Validates the required range.
	 */
	private void validateRange(int val, int minVal, int maxVal)
	{
		if (val > maxVal)
		{
			throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Max value is {1}", NumberUtil.box(val), NumberUtil.box(maxVal)));
		}

		if (val < minVal)
		{
			throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Min value is {1}", NumberUtil.box(val), NumberUtil.box(minVal)));
		}
	}

	/**
	 Validates the required length.
	 */
	public final void validateLength(String val, int minLength, int maxLength)
	{
		if (val.length() > maxLength || val.length() < minLength)
		{
			throw new BarCodeException(StringHelper.format("Invalid length of '{0}'. Expected length from {1} to {2}.", val, NumberUtil.box(minLength), NumberUtil.box(maxLength)));
		}
	}
}
