package com.aspose.barcode.internal.png;

import com.aspose.barcode.internal.pngcore.ImageInfo;
import com.aspose.barcode.internal.pngcore.PngException;
import com.aspose.barcode.internal.pngcore.util.CharsetHelper;
import net.sf.retrotranslator.runtime.java.lang._String;

public class TextChunk extends Chunk
{

	public TextChunk(ImageInfo baseStream)
	{
		super("tEXt", baseStream);
	}

	/**
	 * @return ChunkData
	 */
	@Override
	public ChunkData buildChunk()
	{
		if (_String.isEmpty(key))
		{
			throw new PngException("Text chunk key must be non empty");
		}

		// key and text are separated by a zero byte
		byte[] content = CharsetHelper.toBytes(key + "\u0000"
				+ text);
		ChunkData res = allocate(content.length, false);
		res.data = content;

		return res;
	}

	@Override
	public void parseChunk(ChunkData chunkData)
	{
		int nullPos = 0;
		while (nullPos < chunkData.data.length && chunkData.data[nullPos] != 0)
		{
			nullPos++;
		}

		key = CharsetHelper.fromBytes(chunkData.data, 0, nullPos);

		nullPos++;
		text = nullPos < chunkData.data.length ? CharsetHelper.fromBytes(
				chunkData.data, nullPos, chunkData.data.length - nullPos) : "";
	}

	@Override
	public void copyFrom(ChunkBase other)
	{
		TextChunk t = (TextChunk) other;
		key = t.key;
		text = t.text;
	}

}
