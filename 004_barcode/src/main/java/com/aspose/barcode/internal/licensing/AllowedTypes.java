/*
 * Keeps type names as keyed, masked byte arrays and answers license-status queries for type names.
 * Construction derives a key stream from four seeds, then creates an empty cache; reset rebuilds
 * both and drops every stored name. add2 turns a name, through hashKey, into a CRC bucket key plus
 * a masked byte array and appends the array only when its bucket holds no equal one. checkType,
 * used by isAllowed and read, never consults the cache: it reports Licensed for the two Code39
 * names and defers to License.getStatusCode otherwise.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.LaggedFibonacciRandom;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.gs1.Crc32;
import com.aspose.barcode.internal.licensing2.License;
import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.tuples.Pair2;

public class AllowedTypes
{
	public int[] seeds;
	public byte[] keyStream = null;
	public Dictionary<Integer, ObjectList<byte[]>> cache = null;

	public AllowedTypes()
	{
		this(42, 182, (byte) 10, (byte) -2);
	}

	public AllowedTypes(int seed1, int seed2, byte generator1,
			byte generator2)
	{
		// Generator bytes are masked with 0xFF, so the default (byte) -2 becomes 254 and byte
		// values are drawn from 10 to 254 rather than a negative range.
		this.seeds = new int[] { seed1, seed2, (int) generator1 & 0xFF,
				(int) generator2 & 0xFF };
		initKeyStream();
	}

	public void reset()
	{
		initKeyStream();
	}

	public boolean isAllowed(String typename)
	{
		Holder<Integer> statusCode = new Holder<Integer>(0);
		checkType(new Holder<String>(typename), statusCode);
		// Any nonzero status code counts as allowed.
		return statusCode.value != 0;
	}

	public void checkType(Holder<String> typename, Holder<Integer> statusCode)
	{
		String degenerated = "gen" + EncodeTypes.CODE_39.getTypeName();
		String edegenerated = "rec" + DecodeType.CODE_39.getTypeName();
		statusCode.value = (
				(typename.value.equals(degenerated)
				|| typename.value.equals(edegenerated)) ?
						LicenseStatus.Licensed.getValue() : 
							License.getStatusCode());
	}

	public void read(Holder<String> typename, Holder<Integer> statusCode)
	{
		checkType(typename, statusCode);
	}

	public void write(Holder<String> typename)
	{
		add2(typename);
	}

	public void addAll(Holder<String[]> typenames)
	{
		for (String name : typenames.value)
		{
			Holder<String> name2 = new Holder<String>(name);
			add2(name2);
		}
	}

	public void add2(Holder<String> typename)
	{
		Pair2<Integer, byte[]> bytes = new Pair2<Integer, byte[]>(0, null);
		hashKey(typename, bytes);
		ObjectList<byte[]>[] list = new ObjectList[1];
		boolean eqValue = false;
		// On a hit, tryGetValue fills list[0] with the bucket for this CRC key.
		if (cache.tryGetValue(bytes.first, list))
		{
			for (byte[] value : list[0])
			{
				// eqValue stays true only when the lengths match and every byte is equal.
				if (bytes.second.length == value.length)
				{
					eqValue = true;
					for (int index = 0; index < value.length; index++)
					{
						if (value[index] != bytes.second[index])
						{
							eqValue = false;
							break;
						}
					}
					if (eqValue)
					{
						break;
					}
				}
			}
		}
		else
		{
			list[0] = null;
		}
		// A CRC key seen for the first time gets a new, empty bucket registered in the cache.
		if (list[0] == null)
		{
			ObjectList<byte[]> staticList = new ObjectList<byte[]>();
			list[0] = staticList;
			cache.add(bytes.first, staticList);
		}
		if (eqValue == false)
		{
			list[0].add(bytes.second);
		}
	}

	public void initKeyStream()
	{
		LaggedFibonacciRandom generator = new LaggedFibonacciRandom(
				SystemEnvironment.getZeroValue());

		// The key stream length is drawn between seeds[0] and seeds[1], which is 42 and 182 by
		// default.
		keyStream = new byte[generator.nextRange(
				seeds[0], seeds[1])];

		for (int index = 0; index < keyStream.length; index++)
		{
			keyStream[index] = (byte) generator.nextRange(
					seeds[2], seeds[3]);
		}
		cache = new Dictionary<Integer, ObjectList<byte[]>>();
	}

	public final void hashKey(Holder<String> typename, Pair2<Integer, byte[]> value)
	{
		// Lower-casing first makes names differing only in case produce the same key.
		byte[] typebytes = CharsetCodec.getInstance().getBytes(typename.value.toLowerCase());
		int count = typebytes.length;
		byte[] key1 = new byte[count];
		byte[] key2 = new byte[count];
		int index = 0;
		while (index < count)
		{
			// The index wraps, so with a 50-byte stream the text byte at position 50 reuses stream
			// byte 0.
			key1[index] = (byte) (typebytes[index] ^ keyStream[index
					% keyStream.length]);
			// the second key uses the next key stream byte
			key2[index] = (byte) (typebytes[index] ^ keyStream[(index + 1)
					% keyStream.length]);
			index += 1;
		}
		// Only key1 feeds the CRC bucket key, while key2 is what add2 stores and compares, so two
		// names match only when both agree.
		value.first = (int) Crc32.crc32(key1);
		value.second = key2;
	}
}
