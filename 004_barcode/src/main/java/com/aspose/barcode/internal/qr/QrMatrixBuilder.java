/*
 * Builds MicroQR symbol matrices by supplying the hooks of QrEncoder. The data bits get
 * Reed-Solomon codewords appended, the top-left finder and timing lines are drawn, data is placed
 * in a zigzag, and a 15-bit format word is written. Candidate masks are compared through a penalty
 * that looks only at the right and bottom edges. Function patterns must be marked in functionMask
 * before placeDataBits runs, since data placement skips every module whose mask entry is nonzero.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;

// Encoder for MicroQR symbols.
public class QrMatrixBuilder extends QrEncoder
{
	// Lays out the encoded message of a MicroQR symbol; MicroQRBuilder calls it under this name.
	public void encode(EncodeState encodeState)
	{
		encodeMessage(encodeState);
	}

	public ByteBitmap createBitmap(EncodeState encodeState, int[] maskPatterns)
	{
		return selectBestMask(encodeState, maskPatterns);
	}

	@Override
	public ObjectList<Byte> interleaveBlocks(QrVersionTables.VersionInfo vinfo, ObjectList<Byte> dataBits)
	{
		ObjectList<Byte> result = new ObjectList<Byte>();
		// The bit count must be a multiple of 4: for example, 20 bits pass and 22 throw.
		if ((dataBits.size() % 4) != 0)
		{
			throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");
		}

		int numEccBlocks = vinfo.ecCodewords;
		vinfo.getCapacity();
		
		byte[] eccBlocks = generateEcc(BitUtils.unpackBytesBoxed(dataBits.toArray(new Byte[0]), 8).toArray(new Byte[0]), numEccBlocks);
		result.addRange(dataBits);
		// The result is the data bits unchanged, followed by 8 bits for each ECC codeword; two
		// codewords add 16 bits.
		for (int i = 0; i < numEccBlocks; ++i)			
		{
			for (byte b : BitUtils.toBitArray(eccBlocks[i] & 0xff, 8))
			{
				result.add(b);
			}
		}
		
		return result;		
	}
	
	@Override
	public int modeIndicatorLength(int version)
	{
		return QrVersionTables.microSizeOffsets[version];
	}

	@Override
	public int penaltyScore(ByteBitmap modules)
	{
		// Counts dark modules in the right column and the bottom row. Index 0 of each is skipped
		// because it lies on a timing line.
		int bottomLineScore = 0;
		int rightLineScore = 0;
		int xMax = modules.width - 1;
		for (int yPos = 1; yPos < modules.height; yPos++)
		{
			if ((modules.getPixel(xMax, yPos) & 0xff) > 0)
			{
				rightLineScore++;
			}
		}

		int yMax = modules.height - 1;
		for (int xPos = 1; xPos < modules.width; xPos++)
		{
			if ((modules.getPixel(xPos, yMax) & 0xff) > 0)
			{
				bottomLineScore++;
			}
		}

		// The larger count plus 16 times the smaller. With a right count of 5 and a bottom count
		// of 3, the score is 5 + 48 = 53, and MAX_VALUE - 53 is returned, so more dark edge
		// modules give a smaller penalty.
		int score = bottomLineScore > rightLineScore ? bottomLineScore + (rightLineScore << 4) : rightLineScore + (bottomLineScore << 4);
		return Integer.MAX_VALUE - score;
	}

	@Override
	public void placeFormatAndVersion(QrVersionTables.VersionInfo vinfo, int maskPattern, ByteBitmap modules, ByteBitmap maskBitmap)
	{
		ObjectList<Byte> formatBits = createFormatBits(vinfo.errorLevel, maskPattern, vinfo.version);
		drawFormatInfo(formatBits, modules, maskBitmap);
	}

	@Override
	public void placeFunctionPatterns(QrVersionTables.VersionInfo vinfo, ByteBitmap modules, ByteBitmap functionMask)
	{
		// A MicroQR symbol gets only the one finder and two timing lines; no alignment patterns
		// are placed.
		drawFinderPatterns(modules, functionMask);
		drawTimingPatterns(modules, functionMask);
	}

	public void drawFinderPatterns(ByteBitmap modules, ByteBitmap functionMask)
	{
		int size = modules.width;
		int patternSize = QrVersionTables.microFinderPattern[0].length;

		//always place left top pattern
		placeFinderPattern(0, 0, modules, functionMask);
		placeHorizontalSeparator(0, QrVersionTables.microMaskPattern[0].length - 1, modules, functionMask);
		placeVerticalSeparator(QrVersionTables.microZeroPatterns.length, 0, modules, functionMask);
	}

	public void drawTimingPatterns(ByteBitmap modules, ByteBitmap functionMask)
	{
		int size = modules.width;
		// Positions from 8 onward alternate, dark at even positions. The first call draws row 0
		// and the second draws column 0, and modules already marked in functionMask are left as
		// they are.
		for (int pos = 8; pos < size; pos++)
		{
			int bit = (pos + 1) % 2;
			if ((functionMask.getPixel(pos, 0) & 0xff) == 0)
			{
				setModule(modules, functionMask, bit, 0, pos);
			}

			if ((functionMask.getPixel(0, pos) & 0xff) == 0)
			{
				setModule(modules, functionMask, bit, pos, 0);
			}
		}
	}

	@Override
	public void placeDataBits(ObjectList<Byte> dataBits, int maskIndex, ByteBitmap modules, ByteBitmap functionMask)
	{
		int size = modules.width;
		int bitIndex = 0;
		// Walks column pairs from the bottom right, right column first, going up and then down.
		// Free modules each consume the next bit, so dataBits must hold at least one bit per free
		// module.
		int direction = -1;
		int x = size - 1;
		int y = size - 1;
		// The loop stops at x = 1, so column 0 is left to the timing line. For size 11 the pairs
		// are (10,9), (8,7), (6,5), (4,3), (2,1).
		while (x > 1)
		{
			while (y >= 0 && y < size)
			{
				for (int i = 0; i < 2; i++)
				{
					int xx = x - i;
					if ((functionMask.getPixel(xx, y) & 0xff) == 0)
					{
						int bit = dataBits.getItem(bitIndex) & 0xff;
						bitIndex++;
						bit = maskBit(maskIndex, bit, xx, y);
						setModule(modules, functionMask, bit, y, xx);
					}
				}
				y += direction;
			}
			direction = -direction;
			// After the inner loop y is -1 or size; stepping back puts it on row 0 or row size-1
			// for the next pair.
			y += direction;
			x -= 2;
		}
	}

	public void drawFormatInfo(ObjectList<Byte> formatBits, ByteBitmap bitmap, ByteBitmap maskMap)
	{
		int size = bitmap.width;
		for (int i = 0; i < formatBits.size(); i++)
		{
			// Bits are taken last first. Entry i of formatInfoMask is read as column then row.
			int bit = formatBits.getItem(formatBits.size() - 1 - i) & 0xff;
			int[] pos = QrVersionTables.formatInfoMask[i];
			setModule(bitmap, maskMap, bit, pos[1], pos[0]);
		}
	}

	public ObjectList<Byte> createFormatBits(QRErrorLevel errorLevel, int maskPattetn, int size)
	{
		ObjectList<Byte> dataBits = new ObjectList<Byte>();
		int formatInfo = computeFormatCode(errorLevel, maskPattetn, size);
		int ecc = bchRemainder(formatInfo, 0x537);
		// Five information bits followed by ten BCH check bits from generator 0x537 give the 15
		// bits that the fixed mask below is XORed over.
		dataBits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(formatInfo, 5))));
		dataBits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(ecc, 10))));

		final int[] formatInformationBitMask = new int[] {
			0b1, 0b0, 0b0, 0b0,
			0b1, 0b0, 0b0, 0b0,
			0b1, 0b0, 0b0, 0b0,
			0b1, 0b0, 0b1};
		//XOR with mask 
		return applyMask(dataBits, formatInformationBitMask);
	}

	public int computeFormatCode(QRErrorLevel errorLevel, int maskPattern, int size)
	{
		int errorLevelIndex = 0;
		// The size argument is the MicroQR version, 1 to 4. Version 1 maps to index 0 whatever the
		// level, and version 4 with level Q maps to 7.
		switch (size)
		{
			case 1:
				errorLevelIndex = 0;
				break;
			case 2:
				if (errorLevel == QRErrorLevel.LEVEL_L)
				{
					errorLevelIndex = 1;
				}

				if (errorLevel == QRErrorLevel.LEVEL_M)
				{
					errorLevelIndex = 2;
				}

				break;
			case 3:
				if (errorLevel == QRErrorLevel.LEVEL_L)
				{
					errorLevelIndex = 3;
				}

				if (errorLevel == QRErrorLevel.LEVEL_M)
				{
					errorLevelIndex = 4;
				}

				break;
			case 4:
				if (errorLevel == QRErrorLevel.LEVEL_L)
				{
					errorLevelIndex = 5;
				}

				if (errorLevel == QRErrorLevel.LEVEL_M)
				{
					errorLevelIndex = 6;
				}

				if (errorLevel == QRErrorLevel.LEVEL_Q)
				{
					errorLevelIndex = 7;
				}

				break;
			default:
				throw new BarCodeException("Incorrect MicroQR version");
		}

		// MicroQR mask pattern number to its two-bit index: 1 -> 0, 4 -> 1, 6 -> 2, 7 -> 3
		int maskedPatterIndex = 0;

		switch (maskPattern)
		{
			case 1:
				maskedPatterIndex = 0;
				break;
			case 4:
				maskedPatterIndex = 1;
				break;
			case 6:
				maskedPatterIndex = 2;
				break;
			case 7:
				maskedPatterIndex = 3;
				break;
			default:
				throw new BarCodeException("Incorrect mask pattern for MicroQR");
		}

		// Symbol index in the high three bits, mask index in the low two. For example, version 3,
		// level M and mask 6 give (4 << 2) | 2 = 18.
		return errorLevelIndex << 2 | maskedPatterIndex;
	}
}
