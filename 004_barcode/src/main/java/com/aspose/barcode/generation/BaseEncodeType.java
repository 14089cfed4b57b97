package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

/** 
 Encode type baseclass.
*/
@Annotation2
public class BaseEncodeType
{
	public short typeIndex;
	public String typeName;
	public final BarcodeClassifications classification;

	public BaseEncodeType(short value, String name, BarcodeClassifications classification)
	{
		this.typeIndex = value;
		this.typeName = name;
		this.classification = classification;
	}

	/**
	 * Index and name keep their defaults of 0 and null, and only the classification is set.
	 */
	public BaseEncodeType()
	{
		this.classification = BarcodeClassifications.NONE;
	}

	/** 
	 Returns a string representation of the barcode type
	 
	 @param instance barcode type
	 @return string representation of the barcode type, or an empty string for <c>null</c>
	*/
	public static String getString(BaseEncodeType instance)
	{
		if (instance != null)
		{
			return instance.getString();
		}

		return StringHelper.empty;
	}

	/** 
	 Tries to create a <see cref="BaseEncodeType"/> instance from string representation of the barcode type.
	 @param parsingType string representation of the barcode type.
	 @param result [out]barcode type <see cref="BaseEncodeType"/>.
	 @return <c>true</c> if string parameter was converted successfully; otherwise, <c>false</c>.
	*/
	public static boolean tryParse(String parsingType, BaseEncodeType[] result)
	{
		// An exact parse is tried first, with the looser tryParse as a fallback. Both write into
		// result[0].
		if (com.aspose.barcode.generation.EncodeTypes.parse(parsingType, result))
		{
			return true;
		}

		if (com.aspose.barcode.generation.EncodeTypes.tryParse(parsingType, result))
		{
			return true;
		}

		return false;
	}

	/** 
	 Tries to create a <see cref="SymbologyEncodeType"/> instance from string representation of the barcode type.
	 @param parsingType string representation of the barcode type.
	 @param result [out]barcode type <see cref="SymbologyEncodeType"/>.
	 @return <c>true</c> if string parameter was converted successfully; otherwise, <c>false</c>.
	*/
	public static boolean tryParse(String parsingType, SymbologyEncodeType[] result)
	{
		// This is a one-element array used as an out parameter. The cast throws ClassCastException
		// if the parsed type is not a SymbologyEncodeType, and a null parse result is passed
		// through as null.
		BaseEncodeType[] baseEncodeType = new BaseEncodeType[] { null };
		boolean parsed = com.aspose.barcode.generation.EncodeTypes.tryParse(parsingType, baseEncodeType);
		result[0] = (SymbologyEncodeType)baseEncodeType[0];
		return parsed;
	}

	/** 
	 Creates a <see cref="BaseEncodeType"/> instance from string representation of the barcode type.
	 @param stringEncodeType string representation of the barcode type.
	 @return barcode type.
	*/
	public static BaseEncodeType parse(String stringEncodeType)
	{
		// Null and empty input are rejected before parsing. Any other unparseable text returns
		// whatever the parser left in the array.
		if (stringEncodeType == null || stringEncodeType.length() < 1)
		{
			throw new BarCodeException("Encode type cannot be empty");
		}

		BaseEncodeType[] baseEncodeType = new BaseEncodeType[] { null };
		com.aspose.barcode.generation.EncodeTypes.parse(stringEncodeType, baseEncodeType);
		return baseEncodeType[0];
	}

	/** 
	 Identifier used to distinguish between barcodes.
	*/
	public short getTypeIndex()
	{
		return this.typeIndex;
	}

	/** 
	 Get the name of the barcode.
	*/
	public String getTypeName()
	{
		return this.typeName;
	}

	public BarcodeClassifications getClassification()
	{
		return this.classification;
	}

	/** 
	 Get the name of the barcode.
	 
	 @return the name of the barcode
	*/
	@Override
	public String toString()
	{
		return this.typeName;
	}

	/** 
	 Returns a string representation of the barcode type
	 
	 @return string representation of the barcode type
	*/
	public String getString()
	{
		// The text is formatted with the current culture, so the index rendering can vary by
		// locale.
		return StringHelper.formatWith(CultureInfo.getCurrentCulture(), "Index:{0}; Name:{1}", new Object[] { this.typeIndex, this.typeName});
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof BaseEncodeType))
		{
			return false;
		}

		BaseEncodeType that = (BaseEncodeType)other;
		// Two types are equal only when both the index and the name match. This is consistent with
		// hashCode, which mixes the same two fields.
		return this.getTypeIndex() == that.getTypeIndex() && StringHelper.isEqual(this.getTypeName(), that.getTypeName());
	}

	@Override
	public int hashCode()
	{
		// A null typeName, as left by the no-argument constructor, contributes 0 to the hash.
		return this.getTypeIndex() ^ 0x25 ^ (this.getTypeName() == null ? 0 : this.getTypeName().hashCode());
	}
}
