/*
 * Reader for DataLogic 2 of 5. It runs on the standard 2 of 5 reader, supplies its own settings
 * and builds a decoder list that holds a Data2Of5Recognizer only when that type is requested.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.List;

class DataLogic2Of5Reader extends BaseStandard2Of5Reader
{
	protected ElementList<Decoder> createDecoders(BaseDecodeType decodeTypes)
	{
		ElementList<Decoder> decoders = new ElementList<Decoder>();

		// If the type is absent, the list stays empty and no decoder runs.
		if (decodeTypes.containsAny(DecodeType.DATA_LOGIC_2_OF_5))
		{
			decoders.addItem(new Data2Of5Recognizer());
		}

		return decoders;
	}

	@Override
	public boolean isSupported(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.DATA_LOGIC_2_OF_5);
	}

	@Override
	public BarcodeReader copy()
	{
		return new DataLogic2Of5Reader(this);
	}

	public DataLogic2Of5Reader(DecodeOptions options)
	{
		super(options);
		params = new DataLogic2Of5Settings(options);
	}

	public DataLogic2Of5Reader(DataLogic2Of5Reader that)
	{
		super(that);
		// The copy shares the same settings object as its source.
		params = that.params;
	}

	@Override
	protected List createReaders(BaseDecodeType decodeTypes)
	{
		// Delegates to createDecoders, so both entry points build the same list.
		return createDecoders(decodeTypes);
	}
}
