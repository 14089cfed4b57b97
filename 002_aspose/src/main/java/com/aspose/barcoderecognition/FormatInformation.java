/*
 * Turns a read format word into an error correction level and a data mask by finding the nearest
 * row of VersionTables.formatInfoDecodeLookup. decodeFormatInfo tries the word as given, then
 * XORed with the mask, and each try accepts an exact match or the closest row within three
 * differing bits.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.MemoryStream;

// Decodes information about the format of the barcode
class FormatInformation {
	
	private final int errorCorrectionLevel;
	
	int getErrorCorrectionLevel() {
		return errorCorrectionLevel;
	}
	
	private final byte dataMask;
	
	byte getDataMask() {
		return dataMask;
	}
	
	private FormatInformation(int formatInfo) {
		// Bits 3,4
		switch (formatInfo >>> 3 & 0x03) {
			case 0:errorCorrectionLevel = 1;
			break;
			case 1:errorCorrectionLevel = 0;
			break;
			case 2:errorCorrectionLevel = 3;
			break;
			case 3:errorCorrectionLevel = 2;
			break;
			default:errorCorrectionLevel = 0;
			break;
		}
		dataMask = (byte)(formatInfo & 0x07); // Bottom 3 bits
	}
	
	/**
	 * Sums VersionTables.bitsSetInHalfByte lookups over all eight 4-bit groups of a XOR b,
	 * covering the full 32 bits.
	 */
	static int countBitDifferences(int a, int b) {
		int diff = a ^ b;
		return VersionTables.bitsSetInHalfByte[diff & 0x0F] + VersionTables.bitsSetInHalfByte[diff
			>>> 4 & 0x0F] + VersionTables.bitsSetInHalfByte[diff >>> 8 & 0x0F] + VersionTables.bitsSetInHalfByte[diff >>> 12 & 0x0F] + VersionTables.bitsSetInHalfByte[diff
			>>> 16 & 0x0F] + VersionTables.bitsSetInHalfByte[diff >>> 20 & 0x0F] + VersionTables.bitsSetInHalfByte[diff >>> 24 & 0x0F] + VersionTables.bitsSetInHalfByte[diff
			>>> 28 & 0x0F];
	}
	
	/**
	 * Returns null when neither pass comes within three bits of any row.
	 */
	static FormatInformation decodeFormatInfo(int maskedFormatInfo1) {
		FormatInformation result = findClosestFormatInfo(maskedFormatInfo1);
		if (result != null) {
			return result;
		}
		// Try again with the format info mask applied
		int maskedFormatInfo2 = 0x5412;
		return findClosestFormatInfo(maskedFormatInfo1 ^ 0x5412);
	}
	
	private static FormatInformation findClosestFormatInfo(int maskedFormatInfo) {
		// Find the lookup entry with the fewest bits differing
		int bestDifference = Integer.MAX_VALUE;
		int bestFormatInfo = 0;
		int[][] formatInfoDecodeLookup = VersionTables.formatInfoDecodeLookup;
		// The first exact match returns at once; on equal differences the earlier row is kept
		// because the test is strict.
		for (int i = 0; i < MemoryStream.fromJava(formatInfoDecodeLookup, 1, true).getLength(); i++) {
			int[] decodeInfo = formatInfoDecodeLookup[i];
			int targetInfo = decodeInfo[0];
			if (targetInfo == maskedFormatInfo) {
				// Found an exact match
				return new FormatInformation(decodeInfo[1]);
			}
			int bitsDifference = countBitDifferences(maskedFormatInfo, targetInfo);
			if (bitsDifference < bestDifference) {
				bestFormatInfo = decodeInfo[1];
				bestDifference = bitsDifference;
			}
		}
		// Accept the closest entry if at most 3 bits differ
		if (bestDifference <= 3) {
			return new FormatInformation(bestFormatInfo);
		}
		return null;
	}
}
