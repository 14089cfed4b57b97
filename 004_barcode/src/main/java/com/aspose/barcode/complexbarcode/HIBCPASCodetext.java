/*
 * Builds and parses HIBC PAS codetext. The text is "+/", then a data location letter, then records
 * written as a type letter plus data and joined by '/', then one Code39Checksum2 check character.
 * Callers set the location and add records, then read getConstructedCodetext. They can instead
 * pass a string to initFromString, which overwrites the location and replaces the record list. The
 * barcode type only chooses the symbology and is never written into the text.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class HIBCPASCodetext implements IComplexCodetext
{
	public BaseEncodeType barcodeType;

	public HIBCPASCodetext()
	{
		barcodeType = EncodeTypes.HIBC_CODE_39_PAS;
		records = new ArrayList<HIBCPASRecord>();
	}

	public void setBarcodeType(BaseEncodeType value)
	{
		// Only these five PAS symbologies pass; anything else, null included, throws and keeps the
		// current type.
		if (value != EncodeTypes.HIBC_CODE_39_PAS &&
				value != EncodeTypes.HIBC_CODE_128_PAS &&
				value != EncodeTypes.HIBC_AZTEC_PAS &&
				value != EncodeTypes.HIBC_DATA_MATRIX_PAS &&
				value != EncodeTypes.HIBCQRPAS)
		{
			throw new BarCodeException("Encode type is not supported.");
		}

		barcodeType = value;
	}

	public int dataLocation;
	public int getDataLocation()
	{
		return dataLocation;
	}

	public void setDataLocation(int value)
	{
		dataLocation = value;
	}

	public List<HIBCPASRecord> records;
	public List<HIBCPASRecord> getRecords()
	{
		return records;
	}

	public void addRecord(int type, String data)
	{
		this.addRecord(new HIBCPASRecord(type, data));
	}

	public void addRecord(HIBCPASRecord record)
	{
		// Only the data is checked: it must be 1 to 15 characters and pass the alphanumeric test,
		// so "ABC123" is accepted and a 16-character string throws. The type is not checked here.
		if (StringHelper.isNullOrEmpty(record.getData()))
		{
			throw new BarCodeException("Data cannot be null or empty.");
		}

		if (record.getData().length() > 15)
		{
			throw new BarCodeException("Length of data must be up to 15 symblos.");
		}

		if (!TextUtils.isValidAlphaNumericCharset(record.getData(), true))
		{
			throw new BarCodeException("Data must be alphanumeric string.");
		}

		records.add(record);
	}

	public void clear()
	{
		records.clear();
	}

	@Override
	public BaseEncodeType getBarcodeType()
	{
		return barcodeType;
	}

	@Override
	public String getConstructedCodetext()
	{
		StringBuilder result = new StringBuilder();
		result.append("+/");
		// Values become letters by offset from 'A' after keeping the low byte: location 1 gives
		// 'B', 25 gives 'Z', and 256 would wrap to 'A'.
		result.append((char)('A' + ((byte) getDataLocation() & 0xff)));

		for (int i = 0; i < records.size(); i++)
		{
			result.append((char)('A' + ((byte) records.get(i).getDataType() & 0xff)));
			result.append(records.get(i).getData());

			// The slash goes only between records, so location 1 with records (2, "123") and (7,
			// "X9") gives "+/BC123/HX9". The check character is then computed over that whole
			// string and appended.
			if (i != records.size() - 1)
			{
				result.append('/');
			}
		}

		Code39Checksum2 code39Checksum = new Code39Checksum2(result.toString());
		String checksum = code39Checksum.calculate();
		result.append(checksum);
		return result.toString();
	}

	@Override
	public void initFromString(String constructedCodetext)
	{
		if (StringHelper.isNullOrEmpty(constructedCodetext))
		{
			throw new BarCodeException("Codetext is empty.");
		}

		if (!StringHelper.startsWith(constructedCodetext, "+/"))
		{
			throw new BarCodeException("Codetext is not HIBC PAS codetext.");
		}

		BarCodeException checkCharException = new BarCodeException("Incorrect check char");

		// Checksum it
		Code39Checksum2 code39Checksum = new Code39Checksum2(StringHelper.substring(constructedCodetext, 0, constructedCodetext.length() - 1));
		String checksum = code39Checksum.calculate();

		// The last character must equal the first character of the checksum over everything before
		// it; a null checksum is also rejected.
		if (checksum == null || constructedCodetext.charAt(constructedCodetext.length() - 1) != checksum.charAt(0))
		{
			throw checkCharException;
		}

		BarCodeException locationException = new BarCodeException("Data location is not provided. Codetext is too short");
		// location type
		if (constructedCodetext.length() < 3)
		{
			throw locationException;
		}

		// The location letter's offset from 'A' must be registered in HIBCPASDataLocation, so 'M'
		// to 'Y' are rejected.
		int dataLocation = constructedCodetext.charAt(2) - 'A';

		BarCodeException groupsException = new BarCodeException("No data records. Codetext is too short");

		if (!EnumBase.isDefined(NumberUtil.typeOf(HIBCPASDataLocation.class), NumberUtil.box(dataLocation)))
		{
			throw new BarCodeException(StringHelper.concat("Incorrect data location. '", NumberUtil.box(constructedCodetext.charAt(2)), "' is not valid data location."));
		}

		// The location is stored before records are parsed, so a later failure leaves this
		// location with the old record list.
		setDataLocation(dataLocation);

		// must have one data group  but schema it can be empty
		if (constructedCodetext.length() < 4)
		{
			throw groupsException;
		}

		// records exist
		String[] dataGroups = StringHelper.split(StringHelper.substring(constructedCodetext, 3, constructedCodetext.length() - 4), '/');
		// A fresh list replaces any earlier records, and empty groups are skipped without adding a
		// record.
		records = new ArrayList<HIBCPASRecord>(dataGroups.length);

		for (int i = 0; i < dataGroups.length; i++)
		{
			HIBCPASRecord record = new HIBCPASRecord();

			if (!StringHelper.isNullOrEmpty(dataGroups[i]))
			{
				// The type letter is checked like the location, against HIBCPASDataType; the rest
				// becomes data without addRecord's length or alphanumeric checks.
				int dataType = dataGroups[i].charAt(0) - 'A';

				if (!EnumBase.isDefined(NumberUtil.typeOf(HIBCPASDataType.class), NumberUtil.box(dataType)))
				{
					throw new BarCodeException(StringHelper.concat("Incorrect data type. '", NumberUtil.box(dataGroups[i].charAt(0)), "' is not valid data type."));
				}

				record.setDataType(dataType);
				// data
				record.setData(StringHelper.substringFrom(dataGroups[i], 1));
				records.add(record);
			}
		}
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null)
		{
			return false;
		}

		if (!(NumberUtil.isInstance(obj, HIBCPASCodetext.class)))
		{
			return false;
		}

		HIBCPASCodetext other = (HIBCPASCodetext)obj;

		// Records are compared in order, so equal records in another order make the objects
		// unequal; two null lists count as matching.
		if (records == null && other.records != null || records != null && other.records == null)
		{
			return false;
		}

		if (records != null && other.records != null)
		{
			if (records.size() != other.records.size())
			{
				return false;
			}

			for (int i = 0; i < records.size(); i++)
			{
				if (!records.get(i).equals(other.records.get(i)))
				{
					return false;
				}
			}
		}

		return this.getDataLocation() == other.getDataLocation();
	}

	@Override
	public int hashCode() {
		// Like equals, the hash leaves out the barcode type.
		int hashCode = -1195062269;
		hashCode = hashCode * -1521134295 + Int32Helper.identity(this.getDataLocation());
		hashCode = hashCode * -1521134295 + records.hashCode();
		return hashCode;
	}
}
