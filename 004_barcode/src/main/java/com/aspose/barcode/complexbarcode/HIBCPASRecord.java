/*
 * Holds one HIBC PAS record, an int data type and a data string, and compares and hashes records
 * by both. Neither the constructors nor the setters check values: HIBCPASCodetext.addRecord does
 * that, while its initFromString fills records through the setters.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class HIBCPASRecord
{
	/**
	 * Leaves the type at 0 and the data null until the setters run.
	 */
	public HIBCPASRecord()
	{
	}

	public HIBCPASRecord(int dataType, String data)
	{
		setDataType(dataType);
		setData(data);
	}

	public int dataType;
	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int value)
	{
		dataType = value;
	}

	public String data;
	public String getData()
	{
		return data;
	}

	public void setData(String value)
	{
		data = value;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null)
		{
			return false;
		}

		if (!(NumberUtil.isInstance(obj, HIBCPASRecord.class)))
		{
			return false;
		}

		HIBCPASRecord other = (HIBCPASRecord)obj;
		// Data is compared through StringHelper.isEqual, while hashCode hashes null data as zero.
		return this.getDataType() == other.getDataType() && StringHelper.isEqual(this.getData(), other.getData());
	}

	@Override
	public int hashCode() {
		int hashCode = 3707722 + Int32Helper.identity(this.getDataType());
		// Null data hashes as zero.
		hashCode = hashCode * -1521134295 + (getData() == null ? 0 : getData().hashCode());
		return hashCode;
	}
}
