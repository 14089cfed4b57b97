package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.core.ArgumentException;

public class ZebraPattern {

	public int length = 0;
	public int fillValue = 0;
	public SingleDecodeType type = DecodeType.NONE;
	public KeyedMap<Integer, Integer> seen = null;
	public byte[] minValues = null;
	public byte[] maxValues = null;


	/// Constructs a new zebra pattern.
	/// 
	/// The length of the vectors.
	/// The initial fill value of the min vector, also used for decoding.
	/// The type of pattern.
	public ZebraPattern(int distance, int initialFill, SingleDecodeType type) {
		this.length = distance;
		this.fillValue = initialFill;
		this.type = type;
		this.seen = new KeyedMap<Integer, Integer>();
		this.minValues = new byte[this.length];
		this.maxValues = new byte[this.length];
		for (int i = 0; i < this.length; i++) {
			// Each min entry starts at fillValue and each max entry at 0, so the first vector
			// added sets max, and sets min wherever it is below fillValue.
			this.minValues[i] = (byte)this.fillValue;
			this.maxValues[i] = 0;
		}
	}

	/// Update the min and max vectors during decoding.
	/// 
	/// The vector to add.
	protected void updateRange(byte[] vector) {
		// The vector must be no longer than length, or indexing throws.
		for (int i = 0; i < vector.length; i++) {
			byte b = vector[i];
			// Bytes are compared as unsigned values from 0 to 255.
			if ((b & 0xFF) < (minValues[i] & 0xFF))
				minValues[i] = b;
			if ((maxValues[i] & 0xFF) < (b & 0xFF))
				maxValues[i] = b;
		}
	}

	/// Mark a hash as seen by given position.
	/// 
	/// The hash.
	/// The position in table.
	/// True if the hash was not seen before.
	protected boolean markIfNew(int hash, int position) {
		// Only the first position seen for a hash is kept; later duplicates do not change it.
		if (!this.seen.containsKey(Integer.valueOf(hash))) {
			this.seen.put(Integer.valueOf(hash), Integer.valueOf(position));
			return true;
		}

		return false;
	}

	/// Decode at given position.
	/// 
	/// The vector to decode.
	/// Position of this vector in table.
	/// Whether the min and max vectors have to be updated.
	/// The hash, or -1 if it was already seen.
	protected int decodeAt(byte[] vector, int position, boolean update) {
		int hash = this.decode(vector);
		if (this.markIfNew(hash, position)) {
			if (update)
				this.updateRange(vector);
			// The range is updated only for a hash not seen before, so a repeated vector never
			// widens min or max.
			return hash;
		}

		return -1;
	}

	/// Add zebra as codeword.
	/// 
	/// The codeword to add.
	protected void addZebra(Codeword word) {
		// A codeword is accepted only if its value count equals length and its type equals
		// fillValue; any other codeword throws.
		if (word.values.length == this.length && word.type == this.fillValue) {
			this.decodeAt(word.values, word.position, true);
			return;
		}

		throw new ArgumentException("Count and width of zebra must be the same.");
	}

	/// Decodes a vector into a hash.
	/// 
	/// The vector to decode.
	/// The hash.
	public int decode(byte[] vector) {
		return SegmentMerger.matchIndex(vector, this.fillValue);
	}
}
