/*
 * Builds and parses the codetext for 2D Mailmark Data Matrix symbols. getConstructedCodetext first
 * calls validate, which checks field lengths and ranges and resolves the Data Matrix type from the
 * customer content length. It then writes a C40 header, fixed-width fields filling 45 characters,
 * an optional encode-mode switch and the customer content. initFromString reads the same fixed
 * positions back but expects text without the header or a mode switch, and the reported barcode
 * type is always plain Data Matrix.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class Mailmark2DCodetext implements IComplexCodetext 
{
	public String upuCountryId;
	public String informationTypeId;
	public String versionId;
	public String classCode;
	public int supplyChainId;
	public int itemId;
	public String destinationPostCodeAndDps;
	public String rtsFlag;
	public String returnToSenderPostCode;
	public String customerContent;
	public DataMatrixEncodeMode customerContentEncodeMode;
	public Mailmark2DType dataMatrixType = Mailmark2DType.AUTO;
	/**
	 * Only validate sets this. It copies dataMatrixType unless that is AUTO, in which case it
	 * follows the content length; before the first validate it stays AUTO.
	 */
	public Mailmark2DType resolvedDataMatrixType = Mailmark2DType.AUTO;

	/**
	 * Defaults give "JGB " (already 4 wide), one-character "0" and "1" codes, empty post codes and
	 * content, and C40 content encoding; both numeric IDs start at 0.
	 */
	public Mailmark2DCodetext()
	{
		upuCountryId = "JGB ";
		informationTypeId = "0";
		versionId = "1";
		classCode = "1";
		destinationPostCodeAndDps = "";
		rtsFlag = "0";
		returnToSenderPostCode = "";
		customerContent = "";
		customerContentEncodeMode = DataMatrixEncodeMode.C40;
	}

	/**
	 UPU country ID. Up to 4 characters.

	 */
	public String getUPUCountryID()
	{
		return upuCountryId;
	}

	public void setUPUCountryID(String value)
	{
		upuCountryId = value;
	}

	/**
	 Information Type ID. Fixed length of 1 digit.

	 */
	public String getInformationTypeID()
	{
		return informationTypeId;
	}

	public void setInformationTypeID(String value)
	{
		informationTypeId = value;
	}

	/**
	 Version ID.

	 */
	public String getVersionID()
	{
		return versionId;
	}
	public void setVersionID(String value)
	{
		versionId = value;
	}

	/**
	 Class.

	 */
	public String getclass()
	{
		return classCode;
	}
	public void setclass(String value)
	{
		classCode = value;
	}

	/**
	 Supply chain ID. Zero-filled 7 digits.

	 */
	public int getSupplyChainID()
	{
		return supplyChainId;
	}

	public void setSupplyChainID(int value)
	{
		supplyChainId = value;
	}

	/**
	 Item ID. Zero-filled 8 digits.

	 */
	public int getItemID()
	{
		return itemId;
	}

	public void setItemID(int value)
	{
		itemId = value;
	}

	/**
	 Destination Post Code and Delivery Point Suffix, up to 9 characters

	 */
	public String getDestinationPostCodeAndDPS()
	{
		return destinationPostCodeAndDps;
	}

	public void setDestinationPostCodeAndDPS(String value)
	{
		destinationPostCodeAndDps = value;
	}

	/**
	 Return to Sender Flag

	 */
	public String getRTSFlag()
	{
		return rtsFlag;
	}

	public void setRTSFlag(String value)
	{
		rtsFlag = value;
	}

	/**
	 Return to Sender Post Code

	 */
	public String getReturnToSenderPostCode()
	{
		return returnToSenderPostCode;
	}

	public void setReturnToSenderPostCode(String value)
	{
		returnToSenderPostCode = value;
	}

	/**
	 Customer Content

	 */
	public String getCustomerContent()
	{
		return customerContent;
	}

	public void setCustomerContent(String value)
	{
		customerContent = value;
	}

	/**
	 Customer Content Encode mode. C40 by default.

	 */
	public DataMatrixEncodeMode getCustomerContentEncodeMode()
	{
		return customerContentEncodeMode;
	}

	public void setCustomerContentEncodeMode(DataMatrixEncodeMode value)
	{
		customerContentEncodeMode = value;
	}

	public Mailmark2DType getDataMatrixType()
	{
		return dataMatrixType;
	}

	public void setDataMatrixType(Mailmark2DType value)
	{
		dataMatrixType = value;
	}

	public Mailmark2DType getResolvedDataMatrixType()
	{
		return resolvedDataMatrixType;
	}

	public void setResolvedDataMatrixType(Mailmark2DType value)
	{
		resolvedDataMatrixType = value;
	}

	@Override
	public String getConstructedCodetext()
	{
		validate();
		StringBuilder result = new StringBuilder();
		// Field widths after the header are 4, 1, 1, 1, 7, 8, 9, 1, 7 and a 6-space filler, adding
		// to 45. Shorter strings are padded with spaces on the right, and validate has already
		// rejected longer ones.
		result.append("\\c40:");
		result.append(StringHelper.padRight(upuCountryId, 4, ' '));
		result.append(StringHelper.padRight(informationTypeId, 1, ' '));
		result.append(StringHelper.padRight(versionId, 1, ' '));
		result.append(StringHelper.padRight(classCode, 1, ' '));
		// Numbers are zero-filled, e.g. a supply chain ID of 42 becomes "0000042" and an item ID
		// of 42 becomes "00000042".
		result.append(Int32Helper.format(supplyChainId, "D7"));
		result.append(Int32Helper.format(itemId, "D8"));
		result.append(StringHelper.padRight(destinationPostCodeAndDps, 9, ' '));
		result.append(StringHelper.padRight(rtsFlag, 1, ' '));
		result.append(StringHelper.padRight(returnToSenderPostCode, 7, ' '));
		result.append("      ");

			// C40 is already active after the header, so a mode switch is written only for other
			// modes, for example "\text:" (BASE_256 as "\base256:", the name the encoder reads).
			if (customerContentEncodeMode != DataMatrixEncodeMode.C40)
			{
				Object encodeModeName = customerContentEncodeMode.toString().toLowerCase().replace("_", "");
			result.append(StringHelper.format("\\{0}:", encodeModeName));
		}

		result.append(customerContent);
		return result.toString();
	}



	@Override
	public void initFromString(String constructedCodetext)
	{
		// Offsets follow the written layout minus its 5-character "\c40:" header: country 0-3,
		// single characters at 4, 5 and 6, supply chain 7-13, item 14-21, post code 22-30, flag
		// 31, return post code 32-38, filler 39-44 skipped, content from 45. Padding spaces stay
		// in the parsed strings, and validate is not called.
		upuCountryId = constructedCodetext.substring(0, 4);
		informationTypeId = constructedCodetext.substring(4, 5);
		versionId = constructedCodetext.substring(5, 6);
		classCode = constructedCodetext.substring(6, 7);
		// Integer.parseInt throws NumberFormatException if these positions hold spaces or letters,
		// and text shorter than 45 characters fails with StringIndexOutOfBoundsException.
		supplyChainId = Integer.parseInt(constructedCodetext.substring(7, 14));
		itemId = Integer.parseInt(constructedCodetext.substring(14, 22));
		destinationPostCodeAndDps = constructedCodetext.substring(22, 31);
		rtsFlag = constructedCodetext.substring(31, 32);
		returnToSenderPostCode = constructedCodetext.substring(32, 39);
		customerContent = constructedCodetext.substring(45);
	}

	@Override
	public BaseEncodeType getBarcodeType()
	{
		return EncodeTypes.DATA_MATRIX;
	}

	public final void validate()
	{
		validateLength(upuCountryId, 4);
		validateLength(informationTypeId, 1);
		validateLength(versionId, 1);
		validateLength(classCode, 1);
		validateLength(destinationPostCodeAndDps, 9);
		validateLength(rtsFlag, 1);
		validateLength(returnToSenderPostCode, 7);
		validateRange(supplyChainId, 0, 9999999);
		validateRange(itemId, 0, 99999999);

		// AUTO picks by content length: up to 6 characters gives TYPE_7, up to 25 gives TYPE_29,
		// and anything longer gives TYPE_9, so 10 characters resolve to TYPE_29.
		if (dataMatrixType == Mailmark2DType.AUTO)
		{
			if (customerContent.length() <= 6)
			{
				resolvedDataMatrixType = Mailmark2DType.TYPE_7;
			}
			else if (customerContent.length() <= 25)
			{
				resolvedDataMatrixType = Mailmark2DType.TYPE_29;
			}
			else
			{
				resolvedDataMatrixType = Mailmark2DType.TYPE_9;
			}
		}
		else
		{
			resolvedDataMatrixType = dataMatrixType;
		}

			// The limit follows the resolved type, so 6, 25 or 45 characters. An explicit TYPE_7
			// with 10 characters of content therefore throws, whereas AUTO would have chosen
			// TYPE_29.
			int maxContentLength = 45;
			if (resolvedDataMatrixType == Mailmark2DType.TYPE_7)
			{
				maxContentLength = 6;
			}
			else if (resolvedDataMatrixType == Mailmark2DType.TYPE_29)
			{
				maxContentLength = 25;
			}

		validateLength(customerContent, maxContentLength);
	}

	public final void validateLength(String val, int maxLength)
	{
		if (val.length() > maxLength)
		{
			throw new BarCodeException(StringHelper.format("Invalid length of '{0}'. Max length is {1}", val, maxLength));
		}
	}

	public final void validateRange(int val, int minVal, int maxVal)
	{
		// The maximum is checked before the minimum, and the message names the value and the
		// broken bound, e.g. an item ID of 100000000 reports max 99999999.
		if (val > maxVal)
		{
			throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Max value is {1}", val, maxVal));
		}

		if (val < minVal)
		{
			throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Min value is {1}", val, minVal));
		}
	}
}
