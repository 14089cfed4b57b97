package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Decoder strategy for Code 11 barcodes.
 */
public class Code11Reader2 extends DecoderStrategy
{

	public Code11Reader2(RecognitionParams config)
	{
		super(config);
		// The Code 11 table reader is held in readerOptions and shared with the copies.
		readerOptions = new Code11Reader(config);
	}

	public Code11Reader2(Code11Reader2 src)
	{
		super(src);
		// Shares the same readerOptions instance rather than creating a new reader.
		readerOptions = src.readerOptions;
	}

	@Override
	public ObjectList<DecodeVariant> createDecoders(BaseDecodeType
		allowedBaseDecodeType)
	{
		ObjectList<DecodeVariant> list = new ObjectList<DecodeVariant>();
		// Creates no decoder unless CODE_11 is among the allowed types.
		if (allowedBaseDecodeType.containsAny(DecodeType.CODE_11))
		{
			list.add(new Code11Decoder());
		}
		return list;
	}

	@Override
	public boolean supports(BaseDecodeType baseTypes)
	{
		return baseTypes.containsAny(DecodeType.CODE_11);
	}

	@Override
	public void setVariant(int baseDecodeTypeVariant)
	{
		context = Code11Reader.getTable(baseDecodeTypeVariant);
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new Code11Reader2(this);
	}
}
