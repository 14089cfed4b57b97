/*
 * Remembers images and width arrays already processed so that repeats can be detected. Images are
 * keyed by CRC-32 and data length, and arrays by the key and bytes that
 * ZebraPayload.extractPayload derives from them. Each add method searches its list linearly,
 * records an unseen entry and returns false, or returns true for a repeat.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.gs1.Crc32;

class PatternRegistry
{
	static class ImageHash
	{
		public long hash;
		public long length;
		
		public ImageHash()
		{
		}
		
		public ImageHash(long hash, long length)
		{
			this.hash = hash;
			this.length = length;
		}
	}

	static class ArrayHash
	{
		public long key;
		public byte[] bytes;
		
		public ArrayHash()
		{
		}
		
		public ArrayHash(long key, byte[] bytes)
		{
			this.key = key;
			this.bytes = bytes;
		}
	}

	protected ArrayList2<ImageHash> imageHashes = new ArrayList2<ImageHash>();
	protected ArrayList2<ArrayHash> arrayHashes = new ArrayList2<ArrayHash>();
	
	protected int indexOfImageHash(ImageHash target)
	{
		for (int i = 0; i < imageHashes.size(); i++)
		{
			if (imageHashes.get(i).hash == target.hash && imageHashes.get(i).length == target.length)
			{
				return i;
			}
		}
		return -1;
	}
	
	protected int indexOfArrayHash(ArrayHash target)
	{
		for (int i = 0; i < arrayHashes.size(); i++)
		{
			ArrayHash rec = arrayHashes.get(i);
			// Equal key, equal byte length and no mismatches per ZebraPayload.countMismatches
			// count as the same array.
			if (rec.key == target.key && rec.bytes.length == target.bytes.length && ZebraPayload.countMismatches(rec.bytes, target.bytes) <= 0)
			{
				return i;
			}
		}
		return -1;
	}
	
	public boolean addImage(BitMatrix2 image)
	{
		// Masking keeps only the low 32 bits of the CRC-32 in the long.
		long hash = 0xFFFFFFFFL & Crc32.crc32(image.getData());
		ImageHash rec = new ImageHash(hash, (long)image.getData().length);
		int idx = indexOfImageHash(rec);
		if (idx < 0)
		{
			imageHashes.add(rec);
			return false;
		}
		return true;
	}
	
	public boolean addArray(int[] arrayBytes)
	{
		byte[] bytes = null;
		long[] key = { 0L };
		byte[][] bytes2 = { bytes };
		ZebraPayload.extractPayload(arrayBytes, key, bytes2);
		bytes = bytes2[0];
		ArrayHash rec = new ArrayHash(key[0], bytes);
		
		int idx = indexOfArrayHash(rec);
		if (idx < 0)
		{
			arrayHashes.add(rec);
			return false;
		}
		return true;
	}
	
	public PatternRegistry()
	{
	}

	/**
	 * The names the candidate scanner uses: true when the width sequence (or image) was added
	 * before.
	 */
	boolean markSeen(int[] widths)
	{
		return addArray(widths);
	}

	boolean markSeenImage(BitMatrix2 image)
	{
		return addImage(image);
	}
}
