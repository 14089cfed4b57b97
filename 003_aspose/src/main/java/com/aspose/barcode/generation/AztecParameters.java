package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.BooleanExtensions;
import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.util.SingleExtensions;
import com.aspose.barcode.internal.util.StringUtils;

/** 
 Represents the structure to hold all specific parameters of generating Aztec barcode
*/
public class AztecParameters
{
	/**
	 * Package-private, so only code in this package creates instances.
	 */
	AztecParameters()
	{
	}

	/** 
	 Gets or sets encode mode.
	*/
	private AztecEncodeMode aztecEncodeMode;
	public AztecEncodeMode getAztecEncodeMode()
	{
		return aztecEncodeMode;
	}
	public void setAztecEncodeMode(AztecEncodeMode value)
	{
		aztecEncodeMode = value;
	}

	/** 
	 Get or sets ECI encoding number.
	 Example of using for GBK: 
	 <code>
	 options.setECIEncoding(536);
	 </code>
	*/
	private int eciEncoding;
	public int getECIEncoding()
	{
		return eciEncoding;
	}
	/**
	 * Stored as given, with no range check.
	 */
	public void setECIEncoding(int value)
	{
		eciEncoding = value;
	}

	/**
	 Gets or sets a value representing id of Structured Append barcode.
	*/
	private int structuredAppendBarcodeId;
	public int getStructuredAppendBarcodeId()
	{
		return structuredAppendBarcodeId;
	}
	public void setStructuredAppendBarcodeId(int value)
	{
		structuredAppendBarcodeId = value;
	}

	/**
	 Gets or sets a value representing count of Structured Append barcode.
	*/
	private int structuredAppendBarcodesCount;
	public int getStructuredAppendBarcodesCount()
	{
		return structuredAppendBarcodesCount;
	}
	public void setStructuredAppendBarcodesCount(int value)
	{
		structuredAppendBarcodesCount = value;
	}

	/**
	 Gets or sets a value representing string of Structured Append barcode.
	*/
	private String structuredAppendFileId;
	public String getStructuredAppendFileId()
	{
		return structuredAppendFileId;
	}
	public void setStructuredAppendFileId(String value)
	{
		structuredAppendFileId = value;
	}

	/** 
	 Sets the error correction level.
	 Sets the Reed-Solomon error correction level. A value of 5 percent to 95 percent (inclusive) is valid.
	*/
	private int aztecErrorLevel = 23;
	public int getAztecErrorLevel()
	{
		return aztecErrorLevel;
	}
	public void setAztecErrorLevel(int value)
	{
		// Clamps to 5..95 instead of rejecting: 3 gives 5, 120 gives 95, 40 stays 40.
		if (value <= 5)
		{
			aztecErrorLevel = 5;
		}
		else if (value >= 95)
		{
			aztecErrorLevel = 95;
		}
		else
		{
			aztecErrorLevel = value;
		}
	}

	/** 
	 Gets or sets symbol size. {@link AztecSymbolMode}
	*/
	private AztecSymbolMode aztecSymbolMode;
	public AztecSymbolMode getAztecSymbolMode()
	{
		return aztecSymbolMode;
	}
	public void setAztecSymbolMode(AztecSymbolMode value)
	{
		aztecSymbolMode = value;
	}

	/** 
	 Gets or sets layers count.
	*/
	private int layersCount;
	public int getLayersCount()
	{
		return layersCount;
	}
	/**
	 * Not validated; any int is kept.
	 */
	public void setLayersCount(int value)
	{
		layersCount = value;
	}

	/** 
	 <returns><c>true</c> if this instance has initialization; otherwise, <c>false</c>.</returns>
	*/
	private boolean readerInitialization;
	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}
	public void setReaderInitialization(boolean value)
	{
		readerInitialization = value;
	}

	/** 
	 Specifies width to height proportion of Aztec symbol
	 Should be greater than zero
	*/
	private float aspectRatio;
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		// Zero and negatives throw. NaN passes, since any comparison with NaN is false.
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		aspectRatio = value;
	}

	/** 
	 Returns string with structured all properties of current class.
	 
	 @return string with structured all properties of current class.
	*/
	@Override
	public String toString()
	{
		// Ten placeholders must match the ten array entries. This order differs from the hash
		// order.
		return StringUtils.format("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}", new Object[]
			{
				(Iterators.enumToString(getAztecSymbolMode())),
				(Iterators.intToString(getLayersCount())),
				(Iterators.intToString(getAztecErrorLevel())),
				(Iterators.enumToString(getAztecEncodeMode())),
				(Iterators.intToString(getECIEncoding())),
				(Iterators.intToString(getStructuredAppendBarcodeId())),
				(Iterators.intToString(getStructuredAppendBarcodesCount())),
				getStructuredAppendFileId(),
				(Iterators.boolToString(isReaderInitialization())),
				(Iterators.floatToString(getAspectRatio()))
			});
	}

	/// <returns> System.Int32.</returns>
	int computeHash()
	{
		// Order is fixed: error level, symbol mode code, aspect ratio, encode mode code, ECI,
		// structured append id, count, file id, layers, reader flag. Symbol mode, encode mode and
		// file id start as null, so each must be set first or NullPointerException is thrown.
		return (((((((((((-2013660515) * -1521134295 + (Int32Extensions.getHashCode(getAztecErrorLevel()))) * -1521134295 + (Int32Extensions.getHashCode(getAztecSymbolMode().getValue()))) * -1521134295 + (SingleExtensions.getHashCode(getAspectRatio()))) * -1521134295 + (Int32Extensions.getHashCode(getAztecEncodeMode().getValue()))) * -1521134295 + (Int32Extensions.getHashCode(getECIEncoding()))) * -1521134295 + (Int32Extensions.getHashCode(getStructuredAppendBarcodeId()))) * -1521134295 + (Int32Extensions.getHashCode(getStructuredAppendBarcodesCount()))) * -1521134295 + (getStructuredAppendFileId().hashCode())) * -1521134295 + (Int32Extensions.getHashCode(getLayersCount()))) * -1521134295 + (BooleanExtensions.getHashCode(isReaderInitialization())));
	}
}
