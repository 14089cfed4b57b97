/*
 * Turns a list of QR segment headers into one bit list and picks the symbol version that holds it.
 * encodeSegments is the entry point: it copies the input list, lets optimizeSegments merge
 * neighbouring data segments when one header costs fewer bits than two, and in AUTO mode retries
 * versions upward from getInitialVersion until getTotalBitSize fits getDataCapacity.
 * encodeAllSegments then calls encodeItem on each segment in order, and selectVersion may move to
 * a smaller version in the same band. The size estimators (getItemBitSize, getEncodedBitSize) must
 * give the same bit counts that encodeItem writes, or the fit check and the final capacity check
 * disagree.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;

import java.util.List;

/**
 * Has no fields, so all state is in the lists passed in, and several methods (mergeSegments,
 * optimizeSegments, optimizeAppend) change those lists in place. The non-static methods are public
 * and non-final, so a subclass can replace the version rules, bit widths and validation.
 */
public class QrSegmentEncoder {
	/**
	 * Scans downward from startVersion and returns the lowest version reached before capacity
	 * first falls short, e.g. if versions 9 to 4 hold requiredCapacity and 3 does not, the result
	 * is 4. Returns -1 when startVersion itself is too small.
	 */
	public final int findMaxVersion(int startVersion, int minVersion, QRErrorLevel level, int requiredCapacity) {
		int result = -1;
		//  -1 means no supported version
		for (int version = startVersion; minVersion <= version; --version) {
			// Stops at the first version that cannot hold the data, so only the unbroken run from
			// startVersion downward counts.
			if (QrVersionTables.VersionTable.getInstance().findVersion(EncodeTypes.QR, version, level).getCapacity()
					< requiredCapacity) {
				return result;
			}
			result = version;
		}
		return result;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Determine and combine required mode of merged segments.
	// </summary>
	// <param name="items"></param>
	// <param name="start">Start index</param>
	// <param name="count">Count of segments for merging</param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public static EncodingMode combineSegmentMode(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items,
			int start, int count) {
		// The combined mode is the one with the highest getValue() among the segments, so the
		// order of EncodingMode values decides which mode can carry all the others' data.
		EncodingMode mode = items.get(start).getMode();
		for (int i = 1; i < count; ++i) {
			SegmentHeader item = items.get(start + i);
			mode = EncodingMode.fromValue(MathUtil.max(mode.getValue(), item.getMode().getValue()));
		}
		return mode;
	}

	/**
	 * Replaces items[start .. start+count-1] with one segment built by folding SegmentHeader.merge
	 * left to right; count must be at least 1 and the range must lie inside the list.
	 */
	public static void mergeSegments(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int start,
			int count) {
		SegmentHeader merged = items.get(start);

		for (int i = 1; i < count; ++i) {
			merged = merged.merge(items.get(start + i));
		}

		// Removing at the same index count times deletes the whole run, because each removal
		// shifts the next item down into start.
		for (int i = 0; i < count; ++i) {
			items.remove(start);
		}

		items.add(start, merged);
	}

	/**
	 * Only Numeric, AlphaNumeric and Bytes segments may be merged; Kanji and every other mode
	 * return false.
	 */
	public static boolean isStorableMode(EncodingMode mode, boolean containsFnc1) {
		boolean canMerge = false;
		if ((mode == EncodingMode.Numeric) || (mode == EncodingMode.AlphaNumeric) || (mode == EncodingMode.Bytes)) {
			canMerge = true;
		}
		// When any FNC1 marker is present, Bytes segments are kept apart from merging, though
		// Numeric and AlphaNumeric still merge.
		if ((mode == EncodingMode.Bytes) && containsFnc1) {
			canMerge = false;
		}
		return canMerge;
	}

	/**
	 * True as soon as one FNC1 marker of either position is found; an empty list gives false.
	 */
	public static boolean containsFnc1(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items) {
		for (SegmentHeader item : items) {
			if ((item.getType() == HeaderType.FNC1_FirstPos) || (item.getType() == HeaderType.FNC1_SecondPos)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts the bytes an ECI designator takes: 0 to 127 gives 1, 128 to 16383 gives 2, 16384 to
	 * 999999 gives 3, e.g. 900 needs 2. Negative IDs and IDs of one million or more throw.
	 */
	public static int getEciLengthBytes(int id) {
		if (id < 0 || 1000000 <= id) {
			throw new BarCodeException(StringHelper.concat("Impossible ECI ID:", Int32Helper.toText(id)));
		}
		if (id < 128) {
			return 1;
		}
		return (id < 0x4000) ? 2 : 3;
	}

	/**
	 * Packs three digits into 10 bits, with a trailing pair in 7 bits and a lone digit in 4, e.g.
	 * 8 digits give 2*10 + 7 = 27 bits.
	 */
	public static int getNumericBitCount(int length) {
		int remain;
		remain = length % 3;
		int result = (length / 3) * 10;
		if (remain == 1) {
			result += 4;
		}
		if (remain == 2) {
			result += 7;
		}
		return result;
	}

	/**
	 * Each byte must be an ASCII digit; subtracting 48 turns '0'..'9' into 0..9. The bit count
	 * written equals getNumericBitCount(data.size()).
	 */
	public static com.aspose.barcode.internal.collections.ObjectList<Byte> encodeNumeric(List<Byte> data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();

		int remain;
		remain = data.size() % 3;

		int pos = 0;
		for (int i = 0; i < (data.size() / 3); i++) {
			pos = i * 3;
			byte n1;
			byte n2;
			byte n3;
			n1 = data.get(pos);
			n2 = data.get(pos + 1);
			n3 = data.get(pos + 2);
			// Three digits form one decimal number, e.g. "123" becomes 123, written in 10 bits.
			int val = ((((int) n1 & 0xff) - 48) * 100) + ((((int) n2 & 0xff) - 48) * 10) + (((int) n3 & 0xff) - 48);

			result.addAll(ArrayBase.toList(com.aspose.barcode.internal.core.ArrayBase.wrapArray(BitUtils.toBitArray(val, 10))));
		}

		// A remainder of 2 or 1 is handled after the loop, starting at the first byte the full
		// groups did not use.
		if (remain == 2) {
			pos = (data.size() / 3) * 3;
			byte n1;
			byte n2;
			n1 = data.get(pos);
			n2 = data.get(pos + 1);
			int val = (((n1 & 0xff) - 48) * 10) + ((((int) n2 & 0xff) - 48));
			result.addAll(ArrayBase.toList(com.aspose.barcode.internal.core.ArrayBase.wrapArray(BitUtils.toBitArray(val, 7))));
		}

		if (remain == 1) {
			pos = (data.size() / 3) * 3;
			byte n1;
			n1 = data.get(pos);
			result.addAll(ArrayBase.toList(com.aspose.barcode.internal.core.ArrayBase.wrapArray(BitUtils.toBitArray(((((int) n1) & 0xff) - 48), 4))));
		}

		return result;
	}

	/**
	 * Packs two characters into 11 bits and a leftover character into 6, e.g. 5 characters give
	 * 2*11 + 6 = 28 bits.
	 */
	public static int getAlphaNumericBitCount(int length) {
		int remain;
		remain = length % 2;
		int result = (length / 2) * 11;
		if (remain == 1) {
			result += 6;
		}
		return result;
	}

	/**
	 * Each byte is looked up in QrVersionTables.alphanumericValues, indexed by its unsigned value,
	 * so the table decides which bytes are valid and what they are worth.
	 */
	public static com.aspose.barcode.internal.collections.ObjectList<Byte> encodeAlphaNumeric(List<Byte> data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();



		int remain;
		remain = data.size() % 2;

		int pos = 0;
		for (int i = 0; i < (data.size() / 2); i++) {
			pos = i * 2;

			// A pair with table values a and b becomes a*45 + b, written in 11 bits.
			int val = (QrVersionTables.alphanumericValues[data.get(pos) & 0xff] * 45) +
					(QrVersionTables.alphanumericValues[data.get(pos + 1) & 0xff]);
			result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(val, 11))));
		}

		if (remain == 1) {
			pos = (data.size() / 2) * 2;
			result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(QrVersionTables.alphanumericValues[data.get(pos) & 0xff], 6))));

		}

		return result;
	}

	public static int getByteBitCount(int length) {
		return length * 8;
	}

	/**
	 * Writes each byte as its unsigned 8-bit value, most of the work being the presized list of
	 * size*8 entries, one per bit.
	 */
	public static com.aspose.barcode.internal.collections.ObjectList<Byte> encodeBytes(List<Byte> data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new ObjectList<>(data.size() * 8);
		for (int i = 0; i < data.size(); i++) {
			result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(data.get(i) & 0xff, 8))));
		}
		return result;
	}

	/**
	 * Each char is narrowed to its low 8 bits, so chars above 0xFF lose their high byte.
	 */
	public static com.aspose.barcode.internal.collections.ObjectList<Byte> toByteList(String data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new ObjectList<Byte>(data.length());
		for (int i = 0; i < data.length(); i++) {
			result.add((byte) (data.charAt(i)));
		}
		return result;
	}

	public static int getKanjiBitCount(int length) {
		return length * 13;
	}

	/**
	 * Reads the data as two-byte codes, so data.size() must be even; an odd size makes data.get(i
	 * + 1) read past the end.
	 */
	public static com.aspose.barcode.internal.collections.ObjectList<Byte> encodeKanji(List<Byte> data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>(
				(data.size() / 2) * 13);
		for (int i = 0; i < data.size(); i = i + 2) {
			int dataSymbol = ((data.get(i) & 0xff) << 8) + (data.get(i + 1) & 0xff);

			// A code in the low range has 0x8140 subtracted and one in the high range 0xC140; any
			// other code throws. The range limits come from QrVersionTables.
			if (((QrVersionTables.shiftJisLowRanges[0] <= dataSymbol)
					&& (dataSymbol <= QrVersionTables.shiftJisLowRanges[1]))) {
				dataSymbol = dataSymbol - 0x8140;
			} else if ((QrVersionTables.shiftJisHighRanges[0] <= dataSymbol)
					&& (dataSymbol <= QrVersionTables.shiftJisHighRanges[1])) {
				dataSymbol = dataSymbol - 0xc140;
			} else {
				throw new BarCodeException("Non Kanji Character");
			}

			// High byte times 0xC0 plus low byte gives the 13-bit value, e.g. if 0x935F lies in
			// the low range it becomes 0x121F, then 0x12*0xC0 + 0x1F = 3487.
			int val = ((dataSymbol >> 8) & 0xff) * 0xc0 + (dataSymbol & 0xff);
			result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(val, 13))));
		}
		return result;
	}

	/**
	 * Produces the 8-bit application indicator that follows an FNC1 second-position mode marker.
	 * Empty data throws.
	 */
	public final com.aspose.barcode.internal.collections.ObjectList<Byte> encodeFnc1Data(List<Byte> data) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new ObjectList<Byte>();

		if (data.size() < 1) {
			throw new BarCodeException("FNC1 data must be at least one symbol.");
		}
		int rc = 0;
		boolean toEncodeValue = true;

		// A single ASCII letter is stored as 100 plus its code, e.g. "A" gives 100 + 65 = 165. A
		// letter followed by more bytes goes on to the number parse instead.
		if ((((data.get(0) & 0xff) >= 'a') && ((data.get(0) & 0xff) <= 'z'))
				|| (((data.get(0) & 0xff) >= 'A') && ((data.get(0) & 0xff) <= 'Z'))) {
			if (data.size() == 1) {
				toEncodeValue = false;
				rc = 100 + (data.get(0) & 0xff);
			}
		}
		if (toEncodeValue) {

			// Other data is read as a decimal integer, e.g. "37" gives 37; values above 99 throw,
			// keeping numbers below the 100-based letter codes.
			rc = Converter.toInt32(bytesToString(data));
			if (99 < rc) {
				throw new BarCodeException("FNC1 numbers must be at less then 100.");
			}
		}

		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(rc, 8))));

		return result;
	}

	/**
	 * Returns null for a null or empty list, so callers that parse the result must not pass an
	 * empty list.
	 */
	public static String bytesToString(List<Byte> data) {
		if ((data == null) || (data.size() == 0)) {
			return null;
		}

		String result;
		result = "";
		for (int i = 0; i < data.size(); i++) {
			// Casting a byte straight to char sign-extends it, so bytes 0x80 and above become
			// chars 0xFF80 to 0xFFFF.
			result = result + (char) (data.get(i).byteValue());
		}
		return result;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Encode segments
	// </summary>
	// <param name="items"></param>
	// <param name="versionRequest">Version.values: Auto, 1, 2,...</param>
	// <param name="level">Level</param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public QrEncoder.EncodeState encodeSegments(List<SegmentHeader> items, int versionRequest, QRErrorLevel level) {
		// Validation runs before any list work, so a subclass can reject a version or level before
		// encoding starts.
		validateVersion(versionRequest, level);

		// The input list is never changed; every optimisation works on a copy, because
		// optimizeSegments merges and removes in place.
		ObjectList<SegmentHeader> outItems = new ObjectList<SegmentHeader>(items);

		com.aspose.barcode.internal.collections.ObjectList<Byte> result;

		int version;
		if (versionRequest == QRVersion.AUTO.getValue()) {
			version = getInitialVersion(outItems, level);

			do {
				// A fresh copy is taken on each try, because merge choices depend on the version's
				// character-count widths and the previous try's merges must not carry over.
				outItems = new ObjectList<SegmentHeader>(items);
				optimizeSegments(outItems, version);

				int dataCapacity = getDataCapacity(version, level);

				// Estimated bits are compared with the table capacity; on a miss nextVersion
				// raises the version, and throws once version 40 is exceeded, which ends the loop.
				if (getTotalBitSize(outItems, version) <= dataCapacity) {
					break;
				}
				version = nextVersion(version);

			} while (true);
		} else {
			version = versionRequest;
			outItems = new ObjectList<SegmentHeader>(items);
			optimizeSegments(outItems, version);
		}
		// A fixed version is encoded as asked even if it is too small; the capacity check below
		// catches that case.
		result = encodeAllSegments(outItems, version);
		// In AUTO mode the version found may shrink within its band to the smallest that still
		// holds result.size() bits; with a fixed version the request is kept.
		QrEncoder.EncodeState retState = selectVersion(version, versionRequest == QRVersion.AUTO.getValue(), level,
				result.size());
		// The final check uses the real encoded length, not the estimate, so a mismatch between
		// getItemBitSize and encodeItem shows up here as an exception.
		if (retState.params.getCapacity() >= result.size()) {
			retState.data = result;
		} else {
			throw new BarCodeException("Codetext is too big for selected barcode version.");
		}
		return retState;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Validates the provided version. The base implementation accepts any version.
	// </summary>
	// <param name="version">Version</param>
	// ***************************************************************************************************************************************************
	public void validateVersion(int version, QRErrorLevel level) {
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Returns data capacity of version.
	// </summary>
	// <param name="version"></param>
	// <param name="level"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int getDataCapacity(int version, QRErrorLevel level) {
		return QrVersionTables.VersionTable.getInstance().findVersion(EncodeTypes.QR, version, level).getCapacity();
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Returns the next version.
	// Throw an exception if the current version is maximum available.
	// </summary>
	// <param name="version"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int nextVersion(int version) {
		// Version 40 is the last one; asking past it throws instead of returning 41.
		if (version == QRVersion.VERSION_40.getValue())
			throw new BarCodeException("Data lenght is too big for QR code barcode.");
		return version + 1;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Returns the count of bits required to encode Mode Indicator.
	// </summary>
	// <param name="version"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int getModeIndicatorBits(int version) {
		return 4;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Selects the appropriate version.
	// </summary>
	// <param name="defaultVersion">Default version</param>
	// <param name="allowAuto">Indicates whether the default version is AUTO (require to found an optimal version).</param>
	// <param name="level">Error level</param>
	// <param name="dataLength">Length of the source data</param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public QrEncoder.EncodeState selectVersion(int defaultVersion, boolean allowAuto, QRErrorLevel level,
			int dataLength) {
		// Bands 1-9, 10-26 and 27-40 match the bands of getCharCountBits, so in this class the
		// bits already encoded stay valid for any version in the same band.
		int version = defaultVersion;
		// Only AUTO requests search downward; a fixed version is returned unchanged.
		if (allowAuto) {
			if (version <= QRVersion.VERSION_09.getValue()) {
				version = findMaxVersion(9, 1, level, dataLength);
			} else if (version <= QRVersion.VERSION_26.getValue()) {
				version = findMaxVersion(26, 10, level, dataLength);
			} else {
				version = findMaxVersion(40, 27, level, dataLength);
			}
		}
		return new QrEncoder.EncodeState(EncodeTypes.QR, version, level);
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Returns the version from which the automatic version search starts.
	// </summary>
	// <param name="items"></param>
	// <param name="level"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int getInitialVersion(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items,
			QRErrorLevel level) {
		return QRVersion.VERSION_01.getValue();
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Optimize segments.
	// It means that the implementation is allowed to concatenate two and more sequenced segments, and it also is allowed to insert appending segment between two segments.
	// </summary>
	// <param name="items">Items</param>
	// <param name="version">Version</param>
	// ***************************************************************************************************************************************************
	public void optimizeSegments(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version) {
		// FNC1 presence is checked once for the whole list, because it changes whether Bytes
		// segments may merge.
		boolean containsFnc1 = containsFnc1(items);

		int index = 0;
		while (index < items.size() - 1) {
			SegmentHeader curItem = items.get(index);
			SegmentHeader item = items.get(index + 1);
			// Compares cost apart and cost merged; for two Numeric segments of 3 digits each, with
			// c count bits, apart costs 2*(4 + c + 10) and merged 4 + c + 20, saving 4 + c bits.
			if (isStorableMode(curItem.getMode(), containsFnc1) && isStorableMode(item.getMode(), containsFnc1)
					&& curItem.canMerge(item)) {
				int mode1Size = calculateBitLength(items, version, index, 2);
				EncodingMode commuMode = combineSegmentMode(items, index, 2);
				int mode2Size = calculateModeBitLength(items, version, commuMode, index, 2);

				// Ties favour merging, since one segment costs no more bits than two.
				if (mode2Size <= mode1Size) {
					mergeSegments(items, index, 2);
					// Index is not advanced, so the merged segment is next compared with its new
					// right neighbour.
					continue;
				}
			} else {
				// An ECI terminator directly followed by another ECI header is dropped, since the
				// new header switches encoding anyway. Index still advances, so the header that
				// slides into this slot is not taken as the left item here.
				if ((curItem.getType() == HeaderType.EciTerminator) && (item.getType() == HeaderType.EciHeader)) {
					items.remove(index);
				}
			}
			index++;
		}


		optimizeAppend(items, version);
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Calculates required encoding length (bits count).
	// </summary>
	// <param name="items"></param>
	// <param name="version"></param>
	// <param name="index"></param>
	// <param name="count"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int calculateBitLength(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version,
			int index, int count) {
		// Sums each segment's own header and data bits in its own mode; only callers' storable
		// modes are valid, as getEncodedBitSize throws for others.
		int result = 0;
		for (int i = 0; i < count; i++) {
			SegmentHeader item = items.get(index + i);
			result += getEncodedBitSize(version, item.getMode(), item.encode().size());
		}
		return result;
	}

	public int calculateModeBitLength(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version,
			EncodingMode ecnMode, int index, int count) {
		// Adds the data lengths of all segments and prices them as one segment in ecnMode, i.e.
		// one mode indicator and one count field.
		int dataLen = 0;

		for (int i = 0; i < count; i++) {
			SegmentHeader item = items.get(index + i);
			dataLen += item.encode().size();
		}
		return getEncodedBitSize(version, ecnMode, dataLen);
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Optimize appending items of segments.
	// Try to move appending items from one segment to another to improve the optimization of segments.
	// </summary>
	// <param name="items">Items</param>
	// <param name="version">Version</param>
	// ***************************************************************************************************************************************************
	public void optimizeAppend(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version) {
		// Limits how much data the look-ahead may skip past before giving up on merging a run.
		final int A_LOT = 20;

		boolean containsFnc1 = containsFnc1(items);

		int i = 0;
		while (i < items.size() - 1) {


			SegmentHeader first = items.get(i);

			int moveDataSize = 0;

			int commonIndex = -1;

			// Unlike optimizeSegments, this looks at runs longer than two: a pair may not pay to
			// merge while a longer run does, because each segment dropped saves a whole header.
			if (isStorableMode(first.getMode(), containsFnc1)) {
				for (int j = i + 1; j < items.size(); j++) {
					SegmentHeader second = items.get(j);


					int count = j - i + 1;

					// Every later segment must merge with the first segment of the run, not only
					// with its left neighbour; the run stops at the first that does not.
					if (!(isStorableMode(second.getMode(), containsFnc1)) || !first.canMerge(second)) {
						break;
					}
					int mode1Size = calculateBitLength(items, version, i, count);
					EncodingMode commuMode = combineSegmentMode(items, i, count);
					int mode2Size = calculateModeBitLength(items, version, commuMode, i, count);

					// The first run length that costs no more merged than apart is taken, and the
					// search stops there.
					if (mode2Size <= mode1Size) {
						commonIndex = j;
						break;
					}
					// Counts the encoded length of each segment passed over without a good merge;
					// the first segment is not counted.
					moveDataSize += second.encode().size();

					// Once more than 20 units have been passed over, no longer run is tried from
					// this start.
					if (A_LOT < moveDataSize) {
						break;
					}
				}
			}
			// Any recorded index is at least i + 1, so it is always above 0 when set. After a
			// merge i stays put, so the new segment can start another run.
			if (commonIndex > 0) {
				mergeSegments(items, i, commonIndex - i + 1);
			} else {
				i++;
			}
		}
	}

	// <param name="version">Version</param>
	// <param name="mode">Mode</param>
	// <param name="dataLength">Length of encoding data</param>
	// <returns></returns>
	public int getEncodedBitSize(int version, EncodingMode mode, int dataLength) {
		// Prices a data segment as 4 mode-indicator bits, the version's count bits and the mode's
		// data bits, e.g. 5 AlphaNumeric characters add 28 data bits.
		int size = 0;

		size += getModeIndicatorBits(version);
		size += getCharCountBits(version, mode);

		switch (mode) {
		case Numeric:
			size += getNumericBitCount(dataLength);
			break;
		case AlphaNumeric:
			size += getAlphaNumericBitCount(dataLength);
			break;
		case Bytes:
			size += getByteBitCount(dataLength);
			break;
		// Kanji and any other mode have no pricing here and throw, which is why only storable
		// modes reach this method.
		default:
			throw new BarCodeException("Size of appended items cannot be detected");
		}

		return size;
	}

	/**
	 * Sums the estimate of every segment; this is the figure the AUTO loop compares with capacity.
	 */
	public int getTotalBitSize(com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version) {
		int size = 0;
		for (int i = 0; i < items.size(); i++) {
			size += getItemBitSize(version, items.get(i));
		}
		return size;
	}

	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeAllSegments(
			com.aspose.barcode.internal.collections.ObjectList<SegmentHeader> items, int version) {
		// Segments are written in list order, which is the order they are read back in.
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new ObjectList<>();
		for (int i = 0; i < items.size(); i++) {
			result.addAll(encodeItem(version, items.get(i)));
		}
		return result;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Get the size of the segment when it is encoded (bits count)
	// </summary>
	// <param name="version">Version</param>
	// <param name="item">Segment.</param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public int getItemBitSize(int version, SegmentHeader item) {
		// Each case must give the bit count that encodeItem writes for the same segment.
		int result = 0;

		switch (item.getType()) {
		case Data:
			result += getModeIndicatorBits(version);
			result += getCharCountBits(version, item.getMode());
			switch (item.getMode()) {
			case Numeric:
				result += getNumericBitCount(item.encode().size());
				break;
			case AlphaNumeric:
				result += getAlphaNumericBitCount(item.encode().size());
				break;
			case Bytes:
				result += getByteBitCount(item.encode().size());
				break;
			// Kanji counts characters of the text at 13 bits each, while encodeItem counts bytes
			// of encode() divided by two.
			case Kanji:
				result += getKanjiBitCount(item.getText().length());
				break;
			}
			break;

		// This header adds no bits here and encodeItem writes none for it.
		case UtfWithBomHeader:
			break;
		case EciHeader:
			result += getEciBitSize(item.getEciValue());
			break;
		case EciTerminator:
			// A terminator is ECI ID 0, giving 4 mode bits plus one byte, 12 bits.
			result += getEciBitSize(0);
			break;
		case FNC1_FirstPos:
			result += getFnc1FirstModeBits();
			break;
		// 4 mode bits plus the 8-bit application indicator written by encodeFnc1Data.
		case FNC1_SecondPos:
			result += getFnc1SecondModeBits();
			break;
		// 4 mode bits, 4 for the sequence, 4 for the count and 8 for parity, the 20 bits
		// encodeStructuredAppendHeader writes.
		case StructuredAppendHeader:
			result += 20;
			break;
		default:
			throw new BarCodeException("Imposible to get item size");
		}
		return result;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Encode segment to bit sequence.
	// </summary>
	// <param name="version"></param>
	// <param name="item"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeItem(int version, SegmentHeader item) {
		// Each data mode writes the header first and then the data bits; non-data segments write
		// only their own marker fields.
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();
		switch (item.getType()) {
		case Data:
			switch (item.getMode()) {
			case Numeric:
				result = encodeHeader(version, item.getMode(), item.encode().size());

				result.addAll(encodeNumeric(item.encode()));
				break;
			case AlphaNumeric:
				result = encodeHeader(version, item.getMode(), item.encode().size());

				result.addAll(encodeAlphaNumeric(item.encode()));
				break;
			case Bytes:
				result = encodeHeader(version, item.getMode(), item.encode().size());
				result.addAll(encodeBytes(item.encode()));
				break;
			// The count field for Kanji is the number of two-byte characters, not the number of
			// bytes.
			case Kanji:
				result = encodeHeader(version, item.getMode(), item.encode().size() / 2);
				result.addAll(encodeKanji(item.encode()));
				break;
			}
			break;
		case UtfWithBomHeader:
			break;
		case EciHeader:
			result = encodeEciHeader(item.getEciValue());
			break;
		case EciTerminator:
			result = encodeEciHeader(0);
			break;
		case FNC1_FirstPos:
			result = encodeFnc1First();
			break;
		// The mode marker and its 8-bit indicator are written together, matching the 12 bits in
		// getItemBitSize.
		case FNC1_SecondPos:
			result = encodeFnc1Second();
			result.addAll(encodeFnc1Data(item.encode()));
			break;
		case StructuredAppendHeader:
			result = encodeStructuredAppendHeader(item.getStructuredAppendParameters());
			break;
		// Unknown types add no bits here, whereas getItemBitSize throws for them.
		default:
			break;
		}
		return result;
	}

	public int getCharCountBits(int version, EncodingMode mode) {
		// The count width depends on the band of the version and on the mode, read from rows 1 to
		// 3 of microEcCodewords; versions outside 1 to 40 throw.
		if (version >= 1 && version <= 9) {
			return QrVersionTables.microEcCodewords[1][mode.getValue()];
		} else if (version >= 10 && version <= 26) {
			return QrVersionTables.microEcCodewords[2][mode.getValue()];
		} else if (version >= 27 && version <= 40) {
			return QrVersionTables.microEcCodewords[3][mode.getValue()];
		}
		throw new BarCodeException("Unsupported QR version");
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Encode segment header
	// </summary>
	// <param name="version">Version</param>
	// <param name="mode">Mode</param>
	// <param name="length">Length of the segment</param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeHeader(int version, EncodingMode mode, int length) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();

		// The mode indicator is taken from powersOfTwo at the mode's index and written in
		// getModeIndicatorBits width, then the length in the count width for this version and
		// mode.
		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(
				BitUtils.toBitArray(QrVersionTables.powersOfTwo[mode.getValue()], getModeIndicatorBits(version)))));
		result.addAll(
				ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(length, getCharCountBits(version, mode)))));

		return result;
	}

	public int getEciBitSize(int id) {
		// Mode bits plus the designator bytes, e.g. ID 900 gives 4 + 2*8 = 20 bits.
		return getModeBits() + getEciLengthBytes(id) * 8;
	}

	// ***************************************************************************************************************************************************
	// <summary>
	// Encode segment ECI
	// </summary>
	// <param name="id"></param>
	// <returns></returns>
	// ***************************************************************************************************************************************************
	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeEci(int id) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();
		// Writes the ECI mode value 7 in the mode-bit width before the designator.
		result.addAll(
				ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(7, getModeBits()))));
		int data = 0;
		int size = getEciLengthBytes(id);
		// The leading bits of the designator give its length: 0 for one byte, 10 for two, 110 for
		// three. E.g. ID 900 becomes 0x8000 | 0x384 = 0x8384 in 16 bits.
		switch (size) {
		case 1:
			data = id & 0x7F;
			break;
		case 2:
			data = 0x8000 | (id & 0x3FFF);
			break;
		case 3:
			data = 0xC00000 | (id & 0x1FFFFF);
			break;
		// Not reached in practice, because getEciLengthBytes returns only 1, 2 or 3 or throws.
		default:
			throw new BarCodeException("Unknown ECI Size");

		}
		result.addAll(ArrayBase.toList(
				ArrayBase.wrapArray(BitUtils.toBitArray(data, size * 8))));

		return result;
	}

	public int getModeBits() {
		return 4;
	}

	/**
	 * Copies the ECI bits into a new list, so callers get a list they own.
	 */
	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeEciHeader(int eciId) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();

		result.addAll(encodeEci(eciId));
		return result;
	}

	public int getFnc1FirstModeBits() {
		return 4;
	}

	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeFnc1First() {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();
		// FNC1 first position is just the mode value 5 in 4 bits, with no data after it.
		result.addAll(
				ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(5, getFnc1FirstModeBits()))));

		return result;
	}

	public int getFnc1SecondModeBits() {
		// Counts the 4-bit marker and the 8-bit indicator together, though encodeFnc1Second writes
		// only the marker.
		return 4 + 8;
	}

	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeFnc1Second() {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();
		// Only the 4-bit mode value 9 is written here; encodeItem appends the indicator from
		// encodeFnc1Data.
		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(9, 4))));
		return result;
	}

	public com.aspose.barcode.internal.collections.ObjectList<Byte> encodeStructuredAppendHeader(
			QrStructuredAppendParameters sap) {
		com.aspose.barcode.internal.collections.ObjectList<Byte> result = new com.aspose.barcode.internal.collections.ObjectList<Byte>();
		// Mode value 3 in 4 bits, then the sequence indicator in 4 bits.
		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(3, 4))));
		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(sap.getSequenceIndicator(), 4))));
		// The total count is written minus one, so 3 symbols are stored as 2 and 16 symbols fit
		// the 4 bits as 15; the parity byte follows as an unsigned 8-bit value.
		result.addAll(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(sap.getTotalCount() - 1, 4))));
		result.addAll(
				ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(sap.getParityByte() & 0xff, 8))));
		return result;
	}
}
