package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * One barcode type, identified by both its index and its name. Equality needs both to match.
 */
@Annotation2
public final class SingleDecodeType extends BaseDecodeType {
    
    /** Index of Type
     */
	public short typeIndex;
	
    /** Name of Type
     */
	public String typeName;
	
	public SingleDecodeType(short typeIndex, String typeName) {
		this.typeIndex = typeIndex;
		this.typeName = typeName;
	}
	
	public SingleDecodeType() {
	
	}

	/** 
	 * Helper function to convert {@link SingleDecodeType} to string
	 * @param instance value for conversion
	 * @return returns string. Format: Index:&lt;Index&gt;; Name:&lt;Name&gt;
	 */
	public static String getString(SingleDecodeType instance) {
		// A null instance gives an empty string, not an exception.
		if (instance != null)
			return instance.getString();

		return StringHelper.empty;
	}

	/**
	 * Parse the string into new value of type {@link SingleDecodeType}.
	 */
	public static SingleDecodeType parseSingleDecodeType(String stringDecodeType) {
		return DecodeType.parse(stringDecodeType);
	}
	
	/**
	 * BarCode Type Index
	 * @return Index
	 */
	public short getTypeIndex() {
		
	    return this.typeIndex;
	}
	
	/** 
	 * Get Name of Bar Code Type
	 * @return  Name as string
	 */
	public String getTypeName() {
	    return this.typeName;
	}
	
	@Override
	public String toString() {
	    return this.typeName;
	}

	/**
	 * Return string in format Index:&lt;index&gt;; Name:&lt;type name&gt;
	 */
	public String getString() {
		return StringHelper.formatWith(CultureInfo.getInvariantCulture(), "Index:{0}; Name:{1}", typeIndex, typeName);
	}
	
	@Override
	public boolean containsAny(BaseDecodeType... decodeTypes) {

		// Fast path for a single plain type: it is compared directly instead of building a type
		// list.
		if (decodeTypes.length == 1 && NumberUtil.isInstanceOf(decodeTypes[0], SingleDecodeType.class)) { // Optimization 
			return decodeTypes[0].equals(this);
		}
		
		// Combined types are flattened into their single types, and a match on any one of them is
		// enough.
		ObjectList types = new MultyDecodeType(
				decodeTypes).getSingleTypeList();
		for (int i = 0; i < types.size(); i++) {
			if (((SingleDecodeType) types.getItem(i)).equals(this))
				return true;
		}
	    
	    return false;
	}
	
	@Override
	public boolean equals(SingleDecodeType value) {
		if (value != null) {
			return getTypeIndex() == value.getTypeIndex()
					&& getTypeName().equals(value.getTypeName());
		}

		return false;
	}

	@Override
	public boolean equals(MultyDecodeType value) {
		if (value != null) {
			// A multi-type equals this single type only when it holds exactly one type, and that
			// type has the same index and name.
			if (value.getSingleTypesCount() != 1)
				return false;
			SingleDecodeType otherDecodeType = value
					.getSingleTypes().get(0);

			return getTypeIndex() == otherDecodeType.getTypeIndex()
					&& getTypeName().equals(otherDecodeType.getTypeName());
		}

		return false;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof SingleDecodeType) {
			result = equals((SingleDecodeType) obj);
		}
		// Checked separately because a MultyDecodeType of one matching type also counts as equal.
		if (obj instanceof MultyDecodeType) {
			result |= equals((MultyDecodeType) obj);
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal instances get equal hashes.
		return (0x1f ^ getTypeIndex()) ^ getTypeName().hashCode();
	}

}
