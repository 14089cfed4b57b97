/*
 * Turns a text string into lines of '0'/'1' characters that draw a square symbol. encode picks a
 * mode number from 1 to 6 based on the text's characters and encodes the text as a bit list in
 * that mode. It then puts a header in front, made of a mode pattern, a 16-bit CRC and a 9-bit
 * length. The bits go through a convolutional encoder chosen by ECC type, and the resulting byte
 * matrix is drawn with a border. Bit lists are ObjectList<Byte> with one 0 or 1 per entry, and
 * many helpers emit each value least significant bit first.
 */
package com.aspose.barcode.internal.datamatrix2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.j2.BitEncoder;
import com.aspose.barcode.internal.j2.ConvolutionalEncoder;
import com.aspose.barcode.internal.j2.MediumEncoder;
import com.aspose.barcode.internal.j2.NarrowEncoder;
import com.aspose.barcode.internal.j2.SimpleEncoder;
import com.aspose.barcode.internal.j2.TailEncoder;
import com.aspose.barcode.internal.j2.WideEncoder;
import com.aspose.barcode.internal.encoding.BitStream;
import com.aspose.barcode.internal.encoding.CodeTables;
import com.aspose.barcode.internal.gs1.BitCodec;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tables3.MatrixConverter;
import com.aspose.barcode.internal.common.ByteListTransform;

public class DataMatrixEncoder {
	/**
	 * Odd symbol sizes from 9 to 49; getSymbolDataSize indexes this by a version's offset from
	 * ECC000_9x9 and returns the entry minus 2.
	 */
	public static int[] symbolDataSizes = new int[]
		{
			9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45, 47, 49
		};
	/**
	 * One 16-bit prefix per mode number 1–6, at row mode - 1; encodeSegment puts it before the
	 * text's 8-bit codes so the CRC covers both the mode and the text.
	 */
	public static byte[][] cornerPatterns = new byte[][]
		{
			new byte[] 
			{
				0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0
			}, new byte[] 
			{
				0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0
			}, new byte[] 
			{
				0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0
			}, new byte[] 
			{
				0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
			}, new byte[] 
			{
				0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0
			}, new byte[] 
			{
				0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0
			}
		};
	/**
	 * Returns only the 16 CRC bits. The prefix plus 8-bit text is already a whole number of bytes,
	 * so padToByteBoundary just reverses each byte before the CRC. The LSB-first list from
	 * computeCrcBits is then reversed back into the CRC's binary-string order. mode must be 1–6.
	 */
	public static ObjectList<Byte> encodeSegment(String text, int mode)
	{
		ObjectList<Byte> bitSegment = new ObjectList<Byte>();
		ObjectList<Byte> messageBits = toBitString(text, 8, false);
		messageBits.insertRange(0, toByteList(cornerPatterns[mode - 1]));
		ObjectList<Byte> bits = computeCrcBits(padToByteBoundary(messageBits));
		bits.reverse();
		return bits;
	}
	
	/**
	 * Draws a border around the matrix: the top row alternates 1,0 starting with 1, and the left
	 * column and bottom row are all 1. The right column is 1 on even body rows and 0 on odd ones.
	 * A 2x2 matrix [[a,b],[c,d]] gives 1010 / 1ab0 / 1cd1 / 1111. The matrix needs at least one
	 * row, because matrix[0] sets the width.
	 */
	public static String renderMatrix(byte[][] matrix)
	{
		StringBuilder sb = new StringBuilder();
		int rowCount = matrix.length;
		int columnCount = matrix[0].length;
		
		for (int i = 0; i < columnCount + 2; i++)
		{
			sb.append(i % 2 == 0 ? '1' : '0');
		}
		sb.append('\n');
		
		for (int i = 1; i < rowCount + 1; i++)
		{
			sb.append('1');
			for (int j = 1; j < columnCount + 1; j++)
			{
				// & 0xff reads the byte as unsigned; any value other than 1 is drawn as 0.
				sb.append((matrix[i - 1][j - 1] & 0xff) == 1 ? '1' : '0');
			}
			sb.append(i % 2 == 0 ? '1' : '0');
			sb.append('\n');
		}
		
		for (int i = 0; i < columnCount + 2; i++)
		{
			sb.append('1');
		}
		sb.append('\n');
		
		return sb.toString();
	}
	
	/**
	 * Returns the 16 CRC bits of the packed input.
	 */
	public static ObjectList<Byte> computeCrcBits(ObjectList<Byte> messageBits)
	{
		GenericList<Byte> bytes = BitCodec.packBits(messageBits);
		final int crc = BitCodec.crc16(bytes.toArray(new Byte[0]), bytes.size());
		// Left-padding to 16 characters makes a small CRC value still produce 16 bits.
		final String bitField = StringHelper.padLeft(Converter.toStringWithBase(NumberUtil.convert(Integer.valueOf(crc), 8), 2), 16, '0');
		ObjectList<Byte> result = new ObjectList<Byte>();
		// CRC bits are emitted starting from the last character of the binary string
		for (int i = bitField.length() - 1; i >= 0; --i)
		{
			result.addItem(Converter.toByte(bitField.charAt(i) - '0'));
		}
		return result;
	}
	
	/**
	 * Works on a copy, leaving the input unchanged. Zeros are put at the front until the length is
	 * a multiple of 8, then each 8-bit group is reversed in place. For example, 13 bits gain 3
	 * leading zeros to make 16, and bits 0–7 and 8–15 are each flipped end to end.
	 */
	public static ObjectList<Byte> padToByteBoundary(ObjectList<Byte> messageBits)
	{
		ObjectList<Byte> result = new ObjectList<Byte>(messageBits);
		while (result.size() % 8 != 0)
		{
			result.insert(0, (byte) 0);
		}
		for (int i = 0; i < result.size(); i += 8)
		{
			result.reverseRange(i, 8);
		}
		return result;
	}
	
	/**
	 * Packs a mode 1–4 string into bits. The mode's packer maps each character to a small value,
	 * taken modulo A. Each full group of B values is read as a base-A number with the first value
	 * lowest (v0 + v1*A + v2*A^2 when B is 3), written as C bits and appended least significant
	 * bit first. A, B and C come from CodeTables for the mode.
	 */
	public static ObjectList<Byte> encodeTriplets(String text, int mode)
	{
		ObjectList<Byte> output = new ObjectList<Byte>();
		String updatedText = "";
		switch (mode)
		{
			case 1:
				updatedText = packNumericSet(text);
				break;
			case 2:
				updatedText = packUpperSet(text);
				break;
			case 3:
				updatedText = packX12Set(text);
				break;
			case 4:
				updatedText = packC40Set(text);
				break;
		}
		
		int A = CodeTables.emptyTableA[mode - 1];
		int B = CodeTables.emptyTableB[mode - 1];
		int C = CodeTables.emptyTableC[mode - 1];
		int[] charValues = new int[updatedText.length()];
		
		for (int i = 0; i < updatedText.length(); i++)
		{
			charValues[i] = updatedText.charAt(i) % A;
		}
		
		int n = charValues.length;
		for (int i = 0; i <= n - B; i += B)
		{
			ObjectList<Byte> blockValues = new ObjectList<Byte>();
			int tripletValue = 0;
			
			for (int j = 0; j < B; j++)
			{
				tripletValue += charValues[i + j] * (int) MathUtil.pow(A, j);
			}
			
			String tripletEcStr = StringHelper.padLeft(Converter.toStringWithBase(tripletValue, 2), C, '0');
			for (int j = 0; j < tripletEcStr.length(); j++)
			{
				blockValues.addItem(Converter.toByte(tripletEcStr.charAt(j) - '0'));
			}
			blockValues.reverse();
			output.addRange(blockValues);
		}
		
		// A trailing partial group of n % B values gets its bit width from offsetTable; a width of
		// 0 leaves that remainder out. Empty input gives an empty list.
		int remains1 = n % B;
		int remains2 = CodeTables.offsetTable[mode - 1][remains1];
		
		ObjectList<Byte> block = new ObjectList<Byte>();
		if (remains2 > 0)
		{
			int k = n - remains1;
			int tripletRest = 0;
			for (int j = 0; j < n - k; j++)
			{
				tripletRest += charValues[k + j] * (int) MathUtil.pow(A, j);
			}
			String tripletRestStr = StringHelper.padLeft(Converter.toStringWithBase(tripletRest, 2), remains2, '0');
			
			for (int j = 0; j < tripletRestStr.length(); j++)
			{
				block.addItem(Converter.toByte(tripletRestStr.charAt(j) - '0'));
			}
		}
		block.reverse();
		output.addRange(block);
		return output;
	}
	
	/**
	 * Space becomes 0 and digit d becomes d + 1, so '0'..'9' map to 1..10; any other character is
	 * dropped.
	 */
	public static String packNumericSet(String mid)
	{
		String result = "";
		for (int i = 0; i < mid.length(); i++)
		{
			char uc = mid.charAt(i);
			if (uc == ' ')
			{
				result += (char) 0;
			}
			else if (mid.charAt(i) >= '0' && mid.charAt(i) <= '9')
			{
				result += (char) (mid.charAt(i) - '0' + 1);
			}
		}
		return result;
	}
	
	/**
	 * Space becomes 0 and 'A'..'Z' become 1..26; any other character is dropped.
	 */
	public static String packUpperSet(String mid)
	{
		String result = "";
		for (int i = 0; i < mid.length(); i++)
		{
			char uc = mid.charAt(i);
			if (uc == ' ')
			{
				result += (char) 0;
			}
			else if (mid.charAt(i) >= 65 && mid.charAt(i) <= 'Z')
			{
				result += (char) (mid.charAt(i) + 1 - 65);
			}
		}
		return result;
	}
	
	/**
	 * Maps space to 0, 'A'..'Z' to 1..26, '0'..'9' to 27..36, '.' to 37, ',' to 38, '-' to 39 and
	 * '/' to 40; anything else is dropped. The ',' and '-' branch subtracts 6 from the character
	 * code (44 to 38, 45 to 39).
	 */
	public static String packX12Set(String mid)
	{
		String result = "";
		for (int i = 0; i < mid.length(); i++)
		{
			char uc = mid.charAt(i);
			if (uc == ' ')
			{
				result += (char) 0;
			}
			else if (uc != ',' && uc != '-')
			{
				if (uc == '.')
				{
					result += '%';
				}
				else if (uc == '/')
				{
					result += '(';
				}
				else if (uc >= '0' && uc <= '9')
				{
					result += (char) (uc - 21);
				}
				else if (uc >= 'A' && uc <= 'Z')
				{
					result += (char) (uc - 64);
				}
			}
			else
			{
				result += (char) (uc - 6);
			}
		}
		
		return result;
	}
	
	/**
	 * Gives the same values as packX12Set for space, letters and digits (0, 1..26, 27..36);
	 * punctuation and other characters are dropped.
	 */
	public static String packC40Set(String txt)
	{
		String result = "";
		for (int i = 0; i < txt.length(); i++)
		{
			char uc = txt.charAt(i);
			if (uc == ' ')
			{
				result += (char) 0;
			}
			else if (txt.charAt(i) >= '0' && txt.charAt(i) <= '9')
			{
				result += (char) (txt.charAt(i) - 21);
			}
			else if (txt.charAt(i) >= 65 && txt.charAt(i) <= 'Z')
			{
				result += (char) (txt.charAt(i) - 64);
			}
		}
		return result;
	}
	
	/**
	 * Writes each character as its binary code left-padded to bitCount digits. The order is most
	 * significant bit first, or least significant first when isReverse is true. For example, with
	 * 7 bits 'A' gives 1000001 either way, while 'B' gives 1000010 or 0100001.
	 */
	public static ObjectList<Byte> toBitString(String str, int bitCount, boolean isReverse)
	{
		ObjectList<Byte> output = new ObjectList<Byte>();
		for (int i = 0; i < str.length(); i++)
		{
			String binaryStr = StringHelper.padLeft(Converter.toStringWithBase(str.charAt(i), 2), bitCount, '0');
			ObjectList<Byte> block = new ObjectList<Byte>();
			for (int j = 0; j < binaryStr.length(); j++)
			{
				byte b = Converter.toByte(binaryStr.charAt(j) - '0');
				if (!isReverse)
				{
					block.addItem(b);
				}
				else
				{
					block.insert(0, b);
				}
			}
			output.addRange(block);
		}
		return output;
	}
	
	public static ObjectList<Byte> toByteList(byte[] arr)
	{
		ObjectList<Byte> result = new ObjectList<Byte>();
		for (byte b : arr)
		{
			result.add(b);
		}
		return result;
	}
	
	/**
	 * ECC_AUTO and ECC_140 share SimpleEncoder; any value not listed falls through to null.
	 */
	public static BitEncoder createEccEncoder(DataMatrixEccType eccType)
	{
		switch (eccType)
		{
			case ECC_000:
				return new TailEncoder();
			case ECC_050:
				return new WideEncoder();
			case ECC_080:
				return new MediumEncoder();
			case ECC_100:
				return new NarrowEncoder();
			case ECC_AUTO:
			case ECC_140:
				return new SimpleEncoder();
		}
		
		return null;
	}
	
	/**
	 * Steps run in a fixed order. The header is built from the original text and inserted before
	 * the mode-encoded bits, so its length field counts input characters, including any a packer
	 * dropped.
	 */
	public String encode(String text, DataMatrixEccType eccType, DataMatrixEncodeMode encodeMode, DataMatrixVersion size)
	{
		// AUTO or ROWS_COLUMNS gives 0 here, which reaches setMatrixSize unchanged.
		int symbolDataSize = getSymbolDataSize(eccType, size);
		int mode = selectEncodeMode(text, encodeMode);
		
		ObjectList<Byte> messageBits = encodeWithMode(text, mode);
		
		messageBits.insertRange(0, buildHeader(text, mode));
		
		byte[][] bits = placeCodewords(messageBits, eccType, symbolDataSize);
		
		return renderMatrix(bits);
	}
	
	/**
	 * Flush zeros are appended to messageBits itself, so the caller's list grows. The encoder from
	 * createEccEncoder must be a ConvolutionalEncoder, because its register length and row count
	 * set the flush length. For example, 3 rows and a register length of 4 would add 3 * (4 - 1) =
	 * 9 zeros.
	 */
	public byte[][] placeCodewords(ObjectList<Byte> messageBits, DataMatrixEccType eccType, int symbolDataSize)
	{
		BitEncoder ecEncoderFactory = createEccEncoder(eccType);
		
		ByteListTransform transform = new ByteListTransform(ecEncoderFactory);
		ConvolutionalEncoder convolutionalEncoder = NumberUtil.castTo(ecEncoderFactory, ConvolutionalEncoder.class);
		convolutionalEncoder.setMatrixSize(symbolDataSize);
		
		// zero bits that flush the encoder registers
		final int registerLength = convolutionalEncoder.getRegisterLength();
		final int rows = convolutionalEncoder.getRows();
		int fillSize = rows * (registerLength - 1);
		for (int i = 0; i < fillSize; ++i)
		{
			messageBits.addItem((byte)0);
		}
		
		// Input is set only after padding, so the transform sees the flush bits.
		transform.setInput(messageBits);
		
		transform.transform();
		
		BitStream bitStream = new BitStream();
		bitStream.xorWithMask(transform.getOutput());
		
		return MatrixConverter.toByteMatrix(transform.getOutput());
	}
	
	/**
	 * A version one step past ECC000_9x9 selects 11 and returns 9. ECC_050 needs a size of at
	 * least 11, ECC_080 and ECC_100 at least 13, and ECC_140 at least 17. A smaller size, or an
	 * index past the table, throws InvalidCodeException.
	 */
	public final int getSymbolDataSize(DataMatrixEccType eccType, DataMatrixVersion size)
	{
		if (size == DataMatrixVersion.AUTO || size == DataMatrixVersion.ROWS_COLUMNS)
		{
			return 0;
		}
		
		int valueIndex = size.getValue() - DataMatrixVersion.ECC000_9x9.getValue();
		if (valueIndex < symbolDataSizes.length)
		{
			int full = symbolDataSizes[valueIndex];
			if (eccType == DataMatrixEccType.ECC_140 && full < 17)
			{
				throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
			}
			if (eccType == DataMatrixEccType.ECC_100 && full < 13)
			{
				throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
			}
			if (eccType == DataMatrixEccType.ECC_080 && full < 13)
			{
				throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
			}
			if (eccType == DataMatrixEccType.ECC_050 && full < 11)
			{
				throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
			}
			return symbolDataSizes[valueIndex] - 2;
		}
		
		throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
	}
	
	/**
	 * Header layout: the mode's pattern from CodeTables.patternTable, then the 16 CRC bits from
	 * encodeSegment, then the text length as 9 binary digits, least significant first. A length of
	 * 5 is 000000101 and is appended as 101000000.
	 */
	public final ObjectList<Byte> buildHeader(String text, int mode)
	{
		ObjectList<Byte> header = new ObjectList<Byte>();
		header.addRange(toByteList(CodeTables.patternTable[mode - 1]));
		
		ObjectList<Byte> encodedText = encodeSegment(text, mode);
		header.addRange(encodedText);
		
		String length = Converter.toStringWithBase(text.length(), 2);
		length = StringHelper.padLeft(length, 9, '0');
		
		ObjectList<Byte> bits = new ObjectList<Byte>();
		for (int j = 0; j < length.length(); ++j)
		{
			bits.addItem(Converter.toByte(length.charAt(j) - '0'));
		}
		bits.reverse();
		header.addRange(bits);
		
		return header;
	}
	
	/**
	 * Modes 1–4 use encodeTriplets, mode 5 writes 7 bits per character and mode 6 writes 8 bits,
	 * both least significant first. Any other mode returns null, which selectEncodeMode never
	 * produces.
	 */
	public final ObjectList<Byte> encodeWithMode(String str, int mode)
	{
		if (mode > 0 && mode < 5)
		{
			return encodeTriplets(str, mode);
		}
		
		if (mode == 5)
		{
			return toBitString(str, 7, true);
		}
		if (mode == 6)
		{
			ObjectList<Byte> result = new ObjectList<Byte>();
			for (int i = 0; i < str.length(); i++)
			{
				// The byte cast keeps only the low 8 bits of each char.
				String bits = Converter.toStringWithBase((byte) str.charAt(i), 2);
				bits = StringHelper.padLeft(bits, 8, '0');
				for (int j = bits.length() - 1; j >= 0; j--)
				{
					result.addItem(Converter.toByte(bits.charAt(j) - '0'));
				}
			}
			
			return result;
		}
		return null;
	}
	
	/**
	 * Tests run from the narrowest character set to the widest, and the first match wins. The C40
	 * set lies inside the X12 set, so AUTO returns 3 only when the text contains , - . or /. An
	 * empty string passes isDigitsOnly and gets 1. Outside AUTO, only ASCII with every code at
	 * most 127 gives 5. Every other requested mode, and text that fails every test, gives 6.
	 */
	public final int selectEncodeMode(String text, DataMatrixEncodeMode encodeMode)
	{
		if (encodeMode == DataMatrixEncodeMode.AUTO)
		{
			if (this.isDigitsOnly(text))
			{
				return 1;
			}
			
			if (this.isUpperAlpha(text))
			{
				return 2;
			}
			
			if (this.isC40Compatible(text))
			{
				return 4;
			}
			if (this.isX12Compatible(text))
			{
				return 3;
			}
			
			if (this.isAsciiOnly(text))
			{
				return 5;
			}
		}
		else
		{
			if (encodeMode == DataMatrixEncodeMode.ASCII)
			{
				if (this.isAsciiOnly(text))
				{
					return 5;
				}
			}
		}
		
		return 6;
	}
	
	/**
	 * Accepts ',' through '9' (which covers , - . / and the digits), 'A'..'Z' and space; empty
	 * text is accepted.
	 */
	public final boolean isX12Compatible(String text)
	{
		boolean isX12Acceptable = true;
		for (int i = 0; i < text.length(); i++)
		{
			char uc = text.charAt(i);
			if (!((uc >= ',' && uc <= '9') || (uc >= 'A' && uc <= 'Z') || uc == ' '))
			{
				isX12Acceptable = false;
				break;
			}
		}
		return isX12Acceptable;
	}
	
	public final boolean isC40Compatible(String text)
	{
		boolean isC40Acceptable = true;
		for (int i = 0; i < text.length(); i++)
		{
			char uc = text.charAt(i);
			if (!((uc >= '0' && uc <= '9') || (uc >= 'A' && uc <= 'Z') || uc == ' '))
			{
				isC40Acceptable = false;
				break;
			}
		}
		return isC40Acceptable;
	}
	
	public final boolean isUpperAlpha(String text)
	{
		boolean isUpperAlphaAcceptable = true;
		for (int i = 0; i < text.length(); i++)
		{
			char uc = text.charAt(i);
			if (!((uc >= 'A' && uc <= 'Z') || uc == ' '))
			{
				isUpperAlphaAcceptable = false;
				break;
			}
		}
		return isUpperAlphaAcceptable;
	}
	
	public final boolean isDigitsOnly(String text)
	{
		boolean isSetAcceptable = true;
		for (int i = 0; i < text.length(); i++)
		{
			char uc = text.charAt(i);
			if (!((uc >= '0' && uc <= '9') || uc == ' '))
			{
				isSetAcceptable = false;
				break;
			}
		}
		return isSetAcceptable;
	}
	
	public final boolean isAsciiOnly(String text)
	{
		boolean isUnicode = true;
		for (char symbol : StringHelper.toCharArray(text))
		{
			// Values up to 127 count as acceptable; only values above it fail.
			if ((int) symbol > 127)
			{
				isUnicode = false;
				break;
			}
		}
		return isUnicode;
	}
}
