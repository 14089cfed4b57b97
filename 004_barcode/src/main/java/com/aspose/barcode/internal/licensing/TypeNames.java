package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Builds prefixed names for barcode encode and decode types.
 */
public class TypeNames
{
	/**
	 * Generates encoding type names.<br>
	 * 
	 * @param types a params array of encoding types to generate names for
	 * @return generated list of type names.
	 */
	public static String[] encodeNames(BaseEncodeType... types)
	{
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++)
		{
			names[i] = encodeName(types[i]);
		}
		return names;
	}

	/**
	 * Generates encoding type name.
	 * 
	 * @param type the encoding to generate a name.
	 * @return a name of the type
	 */
	public static String encodeName(BaseEncodeType type)
	{
		// The "gen" prefix keeps encode names apart from decode names for the same type.
		return "gen" + type.getTypeName();
	}

	/**
	 * Generates decoding type names.
	 * 
	 * @param types a params array of decoding types to generate names for
	 * @return generated list of type names.
	 */
	public static String[] decodeNames(SingleDecodeType... types)
	{
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++)
		{
			names[i] = decodeName(types[i]);
		}
		return names;
	}

	/**
	 * Generates decoding type name.
	 * 
	 * @param type the decoding to generate a name.
	 * @return a name of the type
	 */
	public static String decodeName(SingleDecodeType type)
	{
		// The "rec" prefix keeps decode names apart from encode names for the same type.
		return "rec" + type.getTypeName();
	}

	/**
	 * Generates the names of all encode and decode types.
	 * 
	 * @return a list of all generated names of types.
	 */
	public static String[] allTypeNames()
	{
		ObjectList<String> names = new ObjectList<String>();
		// Encode names come first, then decode names; duplicates are not removed.
		names.addRange(encodeNames(EncodeTypes.getAllEncodeTypes()));
		// Only single types are named, taken from the full supported set.
		names.addRange(decodeNames(DecodeType.ALL_SUPPORTED_TYPES.getSingleTypes().
				toArray(new SingleDecodeType[0])));
		return names.toArray(new String[0]);
	}

}
