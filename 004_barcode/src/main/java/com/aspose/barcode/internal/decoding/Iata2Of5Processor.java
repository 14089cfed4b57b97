/*
 * Adapts the standard 2-of-5 decoder to IATA 2 of 5. It swaps in Iata2Of5Reader settings and
 * builds an IATA variant decoder only when that type is requested. The copy constructor reuses the
 * source's settings object instead of building a new reader.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class Iata2Of5Processor extends Standard2Of5Decoder
{

	public Iata2Of5Processor(RecognitionParams recoginitionParams)
	{
		super(recoginitionParams);
		super.settings = new Iata2Of5Reader(recoginitionParams);
	}

	public Iata2Of5Processor(Iata2Of5Processor copy)
	{
		super(copy);
		super.settings = copy.settings;
	}

	@Override
	public ObjectList<DecodeVariant> createDecoders(BaseDecodeType decodeTypes)
	{
		ObjectList<DecodeVariant> decoders = new ObjectList<DecodeVariant>();
		// If IATA_2_OF_5 is not requested, the list stays empty.
		if (decodeTypes.containsAny(DecodeType.IATA_2_OF_5))
		{
			decoders.add(new Iata2Of5Variant());
		}
		return decoders;
	}

	@Override
	public boolean supports(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.IATA_2_OF_5);
	}

	@Override
	public void setVariant(int variant)
	{
		// The digit pattern comes from the reader's static table for the given variant.
		pattern = Iata2Of5Reader.getDigitPattern(variant);
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new Iata2Of5Processor(this);
	}
}
