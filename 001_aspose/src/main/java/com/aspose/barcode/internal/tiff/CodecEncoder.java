/*
 * Picks a TIFF codec once, in the constructor, from the compression code in the options, and runs
 * it over a region of the data stream. The constructor rejects null options or a null stream. Each
 * encode call seeks the stream to offset 0, wraps it in a reader using the options' byte order,
 * and hands the reader, a copy of the area and the context to the codec's decode.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.codec.CodecContext;
import com.aspose.barcode.internal.codec.Encoder;
import com.aspose.barcode.internal.codec.EncoderSettings;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.StringFormatter;

/**
 * Supports reading TIFF data.
 * 
 */
class CodecEncoder implements Encoder
{
	/**
	 * Built by createCodec at the end of the constructor, after the fields it reads have been
	 * assigned; calling it earlier would make it read unset fields.
	 */
	private final TiffCodec codec2;

	public CodecEncoder(TiffOptions dataOptions, int width,
			int height, StreamBase dataStream,
			EncoderSettings encoderSettings)
	{
		if (dataOptions == null)
			throw new ArgumentNullException("dataOptions");
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");
		this.dataOptions = dataOptions;
		this.dataStream = dataStream;
		this.width = width;
		this.height = height;
		this.encoderSettings = encoderSettings;
		this.codec2 = createCodec();
	}

	TiffCodec getCodec()
	{
		return this.codec2;
	}

	private final int width;
	private final int height;
	private final TiffOptions dataOptions;
	private final StreamBase dataStream;
	private final EncoderSettings encoderSettings;

	public void encode(Rectangle2 area, CodecContext context)
	{
		dataStream.seek(0, 0);
		TiffDataReader reader = TiffDataReaderFactory.create(dataStream,
				dataOptions.getByteOrder());
		getCodec().decode(reader, area.copy(), context);
	}

	private TiffCodec createCodec()
	{
		TiffCodec codec;

		// Codes follow the names registered in TiffCompression: 5 is Lzw, 1 None, 2 to 4 the CCITT
		// schemes, 7 Jpeg, and 8 and 32946 the two Deflate codes. Any other code, such as 6, ends
		// in the default branch.
		switch (dataOptions.getCompression())
		{
		case 5:
		{
			StripDecoder codec5 = new StripDecoder(dataOptions, width,
					height, encoderSettings);
			codec5.setPredictor(dataOptions.getPredictor());
			codec5.setSamplesPerPixel(dataOptions.getSamplesPerPixel());
			codec5.setBitsPerSample(dataOptions.getBitsPerSample()[0]);
			// Stride is width times samples per pixel, with the sample count taken as unsigned
			// 16-bit: width 100 with 3 samples gives 300.
			codec5.setStride(width
					* (dataOptions.getSamplesPerPixel() & 0xffff));
			codec5.setCodeSize(8);
			codec = codec5;
			break;
		}

		case 1:
		{
			codec = new StripImageDecoder(dataOptions, width, height,
					encoderSettings);
			break;
		}

		case 2:
		case 4:
		case 3:
		{
			codec = new CcittCodec(dataOptions, width, height,
					encoderSettings);
			break;
		}

		case 7:
		{
			codec = new ImageProfile(dataOptions, width, height);
			break;
		}

		case 8:
		case 32946:
		{
			TiffStripCodec tiffCodec = new TiffStripCodec(dataOptions, width,
					height, encoderSettings);
			tiffCodec.setPlanarConfig(dataOptions.getPredictor());
			tiffCodec.setRowStride(dataOptions.getSamplesPerPixel());
			tiffCodec.setSampleFormat(dataOptions.getBitsPerSample()[0]);
			tiffCodec
					.setStripRows(width
							* (dataOptions.getSamplesPerPixel() & 0xffff));
			codec = tiffCodec;
			break;
		}

		default:
		{
			String[] parts = new String[2];
			parts[0] = "codec not supported - Codec #";
			// The registered name of the code goes into the message, for example Ojpeg for code 6.
			parts[1] = EnumRegistry.nameOf(TiffCompression.class, dataOptions.getCompression());
			throw new ArgumentOutOfRangeException(StringFormatter
					.concat(parts));
		}
		}
		return codec;
	}
}
