package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;

/**
 Represents the structure to hold all specific parameters of generating Australian Post barcode.
*/
public class AustralianPostParameters
{
	AustralianPostParameters()
	{
	}

	/** 
	 Gets or sets the height of short bars.
	*/
	private Unit australianPostShortBarHeight;
	public Unit getAustralianPostShortBarHeight()
	{
		return australianPostShortBarHeight;
	}
	public void setAustralianPostShortBarHeight(Unit value)
	{
		australianPostShortBarHeight = value;
	}

	private CustomerInformationInterpretingType privateAustralianPostEncodingTable = CustomerInformationInterpretingType.C_TABLE;

/** 
 Gets or sets the encoding table. Default value is {@link CustomerInformationInterpretingType#C_TABLE}
*/
	public CustomerInformationInterpretingType getAustralianPostEncodingTable()
	{
		return privateAustralianPostEncodingTable;
	}
	public void setAustralianPostEncodingTable(CustomerInformationInterpretingType value)
	{
		privateAustralianPostEncodingTable = value;
	}

	/** 
	 Returns string with structured all properties of current class.
	 
	 @return string with structured all properties of current class.
	*/
	@Override
	public String toString()
	{
		// Height comes first, then the table's enum name.
		return StringUtils.format("{0}; {1}", new Object[] { getAustralianPostShortBarHeight(), ((Iterators.enumToString(getAustralianPostEncodingTable())))});
	}

	/// <returns> System.Int32.</returns>
	int computeHash()
	{
		// Seed -76234579, then each field's hash is folded in as h * -1521134295 + fieldHash,
		// wrapping on int overflow. Both the short bar height and the table must be non-null here,
		// or NullPointerException is thrown.
		return (((-76234579) * -1521134295 + (getAustralianPostShortBarHeight().hashCode())) * -1521134295 + getAustralianPostEncodingTable().hashCode());
	}
}
