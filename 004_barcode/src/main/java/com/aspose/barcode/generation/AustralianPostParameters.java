package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/** @nodoc  */
public class AustralianPostParameters {
	/**
	 * No default is set; getStateHash counts an unassigned height as 0.
	 */
	public Unit shortBarHeight;
	public CustomerInformationInterpretingType encodingTable = 
			CustomerInformationInterpretingType.C_TABLE;
	
	/** @nodoc  */
	public AustralianPostParameters() {
	}
	
	/** Height of descender bars. */
	public Unit getAustralianPostShortBarHeight() {
		return shortBarHeight;
	}
	/** Height of descender bars. */
	public void setAustralianPostShortBarHeight(Unit value) {
		shortBarHeight = value;
	}

	/** Encoding table for numeric values. C-table uses smaller symbols. */
	public CustomerInformationInterpretingType getAustralianPostEncodingTable() {
		return encodingTable;
	}
	/** Encoding table for numeric values. C-table uses smaller symbols. */
	public void setAustralianPostEncodingTable(CustomerInformationInterpretingType value) {
		encodingTable = value;
	}

	/** @nodoc  */
	@Override
	public String toString() {
		return StringHelper.format(
			"{0}; {1}", 
			new Object[]{
				getAustralianPostShortBarHeight(),
				NumberUtil.boxEnum(getAustralianPostEncodingTable())});
	}
	
	/** @nodoc  */
	public int getStateHash() {
		// Each field hash is folded in by multiplying by a constant and adding. Int overflow
		// wraps, so the result stays an int; changing the order changes every hash.
		return (-2078454603 + (getAustralianPostShortBarHeight() == null ? 0 : getAustralianPostShortBarHeight().hashCode())) * -1521134295
			 + getAustralianPostEncodingTable().hashCode();
	}
}
