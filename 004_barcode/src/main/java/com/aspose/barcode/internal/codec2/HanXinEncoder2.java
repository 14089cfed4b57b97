/*
 * Turns text into a barcode data stream, and most routines here build it as lists of single bits
 * with values 0 or 1. encodeWithMode and encodeGs1 wrap the input in Segment objects and pass them
 * to encodeSegments, which joins the output of encodeSegment for each segment and decides whether
 * an ECI designator goes in front. For AUTO segments, encodeGb18030Symbols splits the text into
 * symbols and tags each one with EncodingFlags through symbolFlags. It then alternates selectMode
 * and countModeRun to cut the text into runs, and encodeSegmentsByMode sends each run to the
 * numeric, text, binary, Chinese region or GB18030 encoder. Most encoders return an empty list for
 * input outside their range, while a few paths throw InvalidCodeException; the only shared field
 * is the GB18030 codec.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.parameters2.HanXinSegmentMode;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Holds only static members, so every call is independent and the class keeps no per-call state.
 */
public class HanXinEncoder2
{

	/**
	 * Codec used by every GB18030 conversion below except symbolFlags, which looks the same
	 * charset up by name on each call.
	 */
	public static final CharsetCodec gb18030Charset = CharsetCodec.getEncoding("gb18030");
	/**
	 * ECI value treated as the default: encodeSegments omits the designator for a first segment
	 * carrying it, and the AUTO branch of encodeSegment uses the text unchanged instead of
	 * converting it through EciEncoder.
	 */
	public static final int defaultEci = 3;

	/**
	 * Wraps the whole text in one segment whose mode and ECI depend on the requested mode;
	 * EXTENDED instead lets ModeParser split it into several segments. ECI, BINARY and AUTO all
	 * produce an AUTO segment, so per-symbol mode selection happens later in encodeGb18030Symbols.
	 * Of those three, only ECI keeps the caller's eci, and AUTO and BINARY force defaultEci. A
	 * mode without a case leaves the list empty, so the result is an empty bit list.
	 */
	public static ObjectList<Byte> encodeWithMode(String text, HanXinEncodeMode mode, int eci)
	{
		ObjectList<Segment> segments = new ObjectList<Segment>();
		switch (mode)
		{
			case UNICODE:
			{
					Segment s4 = new Segment();
					s4.mode = HanXinSegmentMode.UNICODE;
					s4.text = text;
					s4.eci = eci;
					segments.add(s4);
				break;
			}
			case EXTENDED:
				// The parser's list replaces the empty one built above rather than being appended
				// to it.
				segments = ModeParser.splitSegments(text);
				break;
			case ECI:
			{
				{
						Segment s2 = new Segment();
						s2.mode = HanXinSegmentMode.AUTO;
						s2.text = text;
						s2.eci = eci;
						segments.add(s2);
					// This break leaves the switch, so the ECI case does not fall through into URI
					// despite the nested braces.
					break;
				}
			}
			case URI:
			{
					Segment s5 = new Segment();
					s5.mode = HanXinSegmentMode.URI;
					s5.text = text;
					s5.eci = eci;
					segments.add(s5);
				break;
			}
			case AUTO:
			{
					Segment s1 = new Segment();
					s1.mode = HanXinSegmentMode.AUTO;
					s1.text = text;
					s1.eci = HanXinEncoder2.defaultEci;
					segments.addItem(s1);
				break;
			}
			case BINARY:
				// BINARY text is only checked here; the encoding itself still goes through the
				// AUTO path, where selectMode can choose BYTE for characters below 256.
				HanXinEncoder2.validateBinary(text);
				{
					Segment s3 = new Segment();
					s3.mode = HanXinSegmentMode.AUTO;
					s3.text = text;
					s3.eci = HanXinEncoder2.defaultEci;
					segments.add(s3);
				}
				break;
			default:
				break;
		}
		return HanXinEncoder2.encodeSegments(segments);
	}

	public static void validateBinary(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (255 < text.charAt(i))
			{
				throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.", text, NumberUtil.boxChar(text.charAt(i))));
			}
		}
	}

	/**
	 * Encodes the whole text as a single GS_1 segment with ECI 0. Although 0 differs from
	 * defaultEci, encodeSegment writes designators only for AUTO segments, so no ECI bits are
	 * produced here.
	 */
	public static ObjectList<Byte> encodeGs1(String text)
	{
		ObjectList<Segment> segments = new ObjectList<Segment>();
		Segment s = new Segment();
		s.mode = HanXinSegmentMode.GS_1;
		s.text = text;
		s.eci = 0;
		segments.addItem(s);
		return HanXinEncoder2.encodeSegments(segments);
	}

	/**
	 * includeEci is false only for the first segment when its ECI equals defaultEci; every later
	 * segment asks for a designator, and encodeSegment honours the request only in AUTO mode.
	 * Example: two AUTO segments with ECI 3 get no designator before the first and 1000 00000011
	 * before the second.
	 */
	public static ObjectList<Byte> encodeSegments(ObjectList<Segment> segments)
	{
		ObjectList<Byte> encodingData = new ObjectList<Byte>();
		for (int i = 0; i < segments.size(); i++)
		{
			boolean includeEci = true;
			if (i == 0 && segments.getItem(i).eci == HanXinEncoder2.defaultEci)
			{
				includeEci = false;
			}
			if (segments.getItem(i).mode != HanXinSegmentMode.ECI && segments.getItem(i).mode != HanXinSegmentMode.AUTO && segments.getItem(i).mode != HanXinSegmentMode.BINARY && segments.getItem(i).mode != HanXinSegmentMode.URI && segments.getItem(i).mode != HanXinSegmentMode.NUMERIC && segments.getItem(i).mode != HanXinSegmentMode.TEXT)
			{
				// the remaining modes get no extra handling here
			}
			encodingData.addRange(HanXinEncoder2.encodeSegment(segments.getItem(i).text, segments.getItem(i).mode, segments.getItem(i).eci, includeEci));
		}
		return encodingData;
	}

	/**
	 * Dispatches to the encoder for the segment mode and, for AUTO only, puts the ECI designator
	 * in front of the result when encodeEci is set. Modes without a case, such as BINARY and ECI,
	 * reach default and return an empty list.
	 */
	public static List<Byte> encodeSegment(String text, HanXinSegmentMode chineseSegmentType, int eci, boolean encodeEci)
	{
		List<Byte> encodedData = new ObjectList<Byte>();
		String data = null;
		switch (chineseSegmentType)
		{
			case NUMERIC:
				encodedData = HanXinEncoder2.encodeNumeric(text);
				break;
			case TEXT:
				encodedData = HanXinEncoder2.encodeText(text);
				break;
			case UNICODE:
				{
					// A null result is the only UNICODE failure checked, and it becomes an
					// InvalidCodeException instead of an empty list.
					encodedData = HanXinEncoder2.encodeUnicode(text);
					if (encodedData != null)
					{
						break;
					}
					throw new InvalidCodeException("Unicode encoding exception");
				}
			case URI:
				encodedData = HanXinEncoder2.encodeUri(text);
				break;
			case GS_1:
				encodedData = HanXinEncoder2.encodeMixed(text);
				break;

			case COMMON_CHINESE_REGION_ONE:
				encodedData = HanXinEncoder2.encodeChineseRegionOne(text);
				break;
			case COMMON_CHINESE_REGION_TWO:
				encodedData = HanXinEncoder2.encodeChineseRegionTwo(text);
				break;
			case GB_18030_TWO_BYTE:
				encodedData = HanXinEncoder2.encodeGb18030TwoByte(text);
				break;
			case GB_18030_FOUR_BYTE:
				encodedData = HanXinEncoder2.encodeGb18030FourByte(text);
				break;
			case AUTO:
			{
				// A non-default ECI first converts the text through EciEncoder, so the GB18030
				// analysis sees the converted string. A null result means the text cannot be
				// represented under that ECI, and the exception reports both the text and the ECI
				// number.
				if (eci != HanXinEncoder2.defaultEci)
					data = EciEncoder.encodeToString(eci, text);
				else
					data = text;
				if (data != null)
					encodedData = HanXinEncoder2.encodeGb18030Symbols(data);
				else
					throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.", text, eci));
				break;
			}
			default:
				break;
		}

		// Inserting at index 0 puts the designator before the data bits. An ECI of 811800 or more
		// yields an empty designator, so nothing is inserted.
		if (chineseSegmentType == HanXinSegmentMode.AUTO && encodeEci)
		{
			encodedData.addAll(0, HanXinEncoder2.encodeEciDesignator(eci));
		}
		return encodedData;
	}

	/**
	 * Numeric mode without the 10-bit prefix that encodeMixed uses for '$' groups.
	 */
	public static ObjectList<Byte> encodeNumeric(String text)
	{
		return buildNumeric(text, false);
	}

	/**
	 * Packs the digits three at a time into 10-bit values and writes a leftover group of one or
	 * two digits as another 10-bit value. It ends with a 10-bit terminator whose last two bits
	 * depend on the leftover: 11 for none, 01 for one digit, 10 for two. Example: "12345" gives
	 * 0001, then 123 and 45 in 10 bits each, then 1111111110, 34 bits in total. Empty text gives
	 * only the indicator and the all-ones terminator, 14 bits.
	 */
	public static ObjectList<Byte> buildNumeric(String text, boolean withPrefixBit)
	{
		for (int index = 0; index < text.length(); index++)
		{
			// Validation runs before any bits are built, so one non-digit discards the whole
			// segment instead of truncating it.
			if ((text.charAt(index)) < '0' || (text.charAt(index)) > '9')
			{
				return new ObjectList<Byte>();
			}
		}
		ObjectList<Byte> numericData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);
		ObjectList<Byte> prefixIndicator = new ObjectList<Byte>();
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)0);
		prefixIndicator.addItem((byte)1);
		prefixIndicator.addItem((byte)0);
		prefixIndicator.addItem((byte)0);
		prefixIndicator.addItem((byte)0);
		ObjectList<Byte> endIndicator;
		int mainIndex;
		byte[] bitArray;
		ObjectList<Byte> splittingData = new ObjectList<Byte>();
		int bitLength = 10;
		// Runs text.length() / 3 times; mainIndex keeps that count after the loop, so the
		// remainder starts at mainIndex * 3.
		for (mainIndex = 0; mainIndex < (text.length() / 3); ++mainIndex)
		{
			// A group such as "007" parses to 7 and is written as 0000000111; the fixed 10-bit
			// width keeps each group's position in the stream.
			int value = Converter.toInt32(StringHelper.substring(text, mainIndex * 3, 3));
			bitArray = BitUtils.toBits(value, bitLength);
			for (byte bit : bitArray)
			{
				splittingData.add(bit);
			}
		}
		String textRemainder = StringHelper.substringFrom(text, mainIndex * 3);
		if (textRemainder.length() == 0)
		{
			endIndicator = new ObjectList<Byte>();
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
			endIndicator.addItem((byte)1);
		}
		else
		{
			bitArray = BitUtils.toBits(Converter.toInt32(textRemainder), bitLength);
			for (byte bit : bitArray)
			{
				splittingData.add(bit);
			}
			// Because a leftover of one or two digits is written at the full 10-bit width, only
			// the terminator variant records how many digits the last value held.
			if (textRemainder.length() == 1)
			{
				endIndicator = new ObjectList<Byte>();
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)0);
				endIndicator.addItem((byte)1);
			}
			else
			{
				endIndicator = new ObjectList<Byte>();
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)1);
				endIndicator.addItem((byte)0);
			}
		}
		numericData.addRange(modeIndicator);
		// The prefix goes between the mode indicator and the digit groups; only the '$' chunks in
		// encodeMixed ask for it.
		if (withPrefixBit)
		{
			numericData.addRange(prefixIndicator);
		}
		numericData.addRange(splittingData);
		numericData.addRange(endIndicator);
		return numericData;
	}

	/**
	 * Writes each character as a 6-bit code from EncodingTables, starting in submode 2. The 6-bit
	 * switch 111110 is inserted whenever a character's submode differs from the current one. A
	 * character with no code (first value -1) makes the whole result empty. Example: three chars
	 * with submodes 2, 4 and 4 give 4 indicator bits, 6, a 6-bit switch, 6, 6, then 6 terminator
	 * bits, 34 bits in all.
	 */
	public static ObjectList<Byte> encodeText(String text)
	{
		ObjectList<Byte> textData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)0);

		ObjectList<Byte> endIndicator = new ObjectList<Byte>();
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);

		ObjectList<Byte> encodingEci = new ObjectList<Byte>();
		encodingEci.addItem((byte)1);
		encodingEci.addItem((byte)1);
		encodingEci.addItem((byte)1);
		encodingEci.addItem((byte)1);
		encodingEci.addItem((byte)1);
		encodingEci.addItem((byte)0);

		// Current submode; it changes only together with an emitted switch pattern, so the bits
		// always reflect the submode in force.
		int mode = 2;

		ObjectList<Byte> textRemainder = new ObjectList<Byte>();
		for (int i = 0; i < text.length(); i++)
		{
			Pair2 dataPair = EncodingTables.toSymbolCode(text.charAt(i));
			int currentEncodingMode = (Integer) dataPair.first;
			int charModeToText = (Integer) dataPair.second;
			if (currentEncodingMode == -1)
			{
				return new ObjectList<Byte>();
			}
			if (charModeToText != mode)
			{
				textRemainder.addRange(encodingEci);
				mode = charModeToText;
			}
			byte[] symbolByte = BitUtils.toBits(currentEncodingMode, 6);
			for (byte bit : symbolByte)
			{
				textRemainder.add(bit);
			}
		}
		textData.addRange(modeIndicator);
		textData.addRange(textRemainder);
		textData.addRange(endIndicator);
		return textData;
	}

	/**
	 * Writes a 4-bit indicator, the character count in 13 bits, then 8 bits per char. Example:
	 * "AB" gives 4 + 13 + 16 = 33 bits, with the length field 0000000000010. A char above 255
	 * keeps only its low byte because of the (byte) cast.
	 */
	public static ObjectList<Byte> encodeBinary(String text)
	{
		ObjectList<Byte> binaryData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);

		byte[] binLength = BitUtils.toBits(text.length(), 13);

		ObjectList<Byte> textRemainder = new ObjectList<Byte>();
		for (int i = 0; i < text.length(); i++)
		{
			byte[] symbolByte = BitUtils.toBits((byte) text.charAt(i) & 0xFF, 8);
			for (byte bit : symbolByte)
			{
				textRemainder.add(bit);
			}
		}

		binaryData.addRange(modeIndicator);
		for (byte bit : binLength)
		{
			binaryData.add(bit);
		}

		binaryData.addRange(textRemainder);
		return binaryData;
	}

	/**
	 * Encodes a URI as an 8-bit indicator, then mode-tagged runs, then a 3-bit terminator. Percent
	 * escapes with a valid hex pair are gathered into byte runs. Other text is matched against
	 * EncodingTables.uriTokens, and each match is written as its 7-bit table index.
	 * currentEncodingMode records the open run: -1 before the first run, 2 for tokens, 3 for
	 * bytes.
	 */
	public static ObjectList<Byte> encodeUri(String text)
	{
		ObjectList<Byte> uriData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)0);

		ObjectList<Byte> endIndicator = new ObjectList<Byte>();
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);

		// Of these patterns, C opens a token run and D starts each byte run. G closes a token run,
		// either before a byte run or at the end, and F does the same for modes 0 and 1.
		ObjectList<Byte> modeSwitchingA = new ObjectList<Byte>();
		modeSwitchingA.addItem((byte)0);
		modeSwitchingA.addItem((byte)0);
		modeSwitchingA.addItem((byte)1);
		ObjectList<Byte> modeSwitchingB = new ObjectList<Byte>();
		modeSwitchingB.addItem((byte)0);
		modeSwitchingB.addItem((byte)1);
		modeSwitchingB.addItem((byte)0);
		ObjectList<Byte> modeSwitchingC = new ObjectList<Byte>();
		modeSwitchingC.addItem((byte)0);
		modeSwitchingC.addItem((byte)1);
		modeSwitchingC.addItem((byte)1);
		ObjectList<Byte> modeSwitchingD = new ObjectList<Byte>();
		modeSwitchingD.addItem((byte)1);
		modeSwitchingD.addItem((byte)0);
		modeSwitchingD.addItem((byte)0);
		ObjectList<Byte> modeSwitchingE = new ObjectList<Byte>();
		modeSwitchingE.addItem((byte)1);
		modeSwitchingE.addItem((byte)1);
		modeSwitchingE.addItem((byte)1);
		modeSwitchingE.addItem((byte)1);
		modeSwitchingE.addItem((byte)1);
		modeSwitchingE.addItem((byte)0);
		ObjectList<Byte> modeSwitchingF = new ObjectList<Byte>();
		modeSwitchingF.addItem((byte)1);
		modeSwitchingF.addItem((byte)1);
		modeSwitchingF.addItem((byte)1);
		modeSwitchingF.addItem((byte)1);
		modeSwitchingF.addItem((byte)1);
		modeSwitchingF.addItem((byte)1);
		ObjectList<Byte> modeSwitchingG = new ObjectList<Byte>();
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);
		modeSwitchingG.addItem((byte)1);

		ObjectList<Byte> textRemainder = new ObjectList<Byte>();
		int currentEncodingMode = -1;

		for (int i = 0; i < text.length(); i++)
		{
			boolean textPart = false;
			// A '%' starts a byte run only if at least two chars follow it and they form a hex
			// pair; otherwise it goes to token matching like any other char.
			if (text.charAt(i) == '%')
			{
				if (i < (text.length() - 2))
				{
					textPart = EncodingTables.isHexPair(StringHelper.substring(text, i + 1, 2));
				}
			}
			if (textPart)
			{
				if (currentEncodingMode == 0 || currentEncodingMode == 1)
				{
					textRemainder.addRange(modeSwitchingF);
				}
				if (currentEncodingMode == 2)
				{
					textRemainder.addRange(modeSwitchingG);
				}
				currentEncodingMode = 3;
				int binLength = 0;
				ObjectList<Byte> binaryInformation = new ObjectList<Byte>();
				// Consumes consecutive %XX triples, three chars per step. It stops at the end of
				// the text, at a '%' without a valid pair, or at any other char. Example:
				// "%41%42/" collects 0x41 and 0x42, giving 100, then count 00000010, then 01000001
				// 01000010.
				for (; i < text.length() && text.charAt(i) == '%'; i += 3)
				{
					if (!(i < (text.length() - 2)))
					{
						break;
					}
					if (!EncodingTables.isHexPair(StringHelper.substring(text, i + 1, 2)))
					{
						break;
					}
					binLength++;
					byte[] symbolByte = BitUtils.toBits(Converter.toInt32FromBase(StringHelper.substring(text, i + 1, 2), 16), 8);
					for (byte bit : symbolByte)
					{
						binaryInformation.add(bit);
					}
				}
				// The 8-bit count must come after D and before the data, which is why the bytes
				// are buffered in binaryInformation until the loop ends.
				textRemainder.addRange(modeSwitchingD);
				byte[] binLengthBin = BitUtils.toBits(binLength, 8);
				for (byte bit : binLengthBin)
				{
					textRemainder.add(bit);
				}
				textRemainder.addRange(binaryInformation);
				// The inner loop leaves i on the first unconsumed char; stepping back one lets the
				// outer i++ land on it instead of skipping it.
				i--;
			}
			else
			{
				// Tokens are tried from the last index down, so when several tokens match at i,
				// the one with the highest index wins. The guard keeps the substring inside the
				// text.
				for (int k = EncodingTables.uriTokens.length - 1; k >= 0; k--)
				{
					String[] tokens = EncodingTables.uriTokens;
					if (i < (text.length() - tokens[k].length() + 1))
					{
						if (StringHelper.areEqual(StringHelper.substring(text, i, tokens[k].length()), tokens[k]))
						{
							if (currentEncodingMode != 2)
							{
								currentEncodingMode = 2;
								textRemainder.addRange(modeSwitchingC);
							}
							byte[] symbolByte = BitUtils.toBits(k, 7);
							for (byte bit : symbolByte)
							{
								textRemainder.add(bit);
							}
							// Skips the rest of the matched token; the loop's i++ supplies the
							// final step.
							i += EncodingTables.uriTokens[k].length() - 1;
							break;
						}
					}
				}
			}
		}

		// Closes the last open run; a trailing byte run (mode 3) needs no closing pattern.
		if (currentEncodingMode == 0 || currentEncodingMode == 1)
		{
			textRemainder.addRange(modeSwitchingF);
		}
		if (currentEncodingMode == 2)
		{
			textRemainder.addRange(modeSwitchingG);
		}

		uriData.addRange(modeIndicator);
		uriData.addRange(textRemainder);
		uriData.addRange(endIndicator);
		return uriData;
	}

	/**
	 * Writes 1000, then the ECI in a width chosen by its size: 8 bits below 128, prefix 10 plus 14
	 * bits below 16384, and prefix 110 plus 21 bits below 811800. Example: ECI 26 gives 1000
	 * 00011010 (12 bits); ECI 200 gives 1000 10 00000011001000 (20 bits). Larger values return an
	 * empty list rather than throwing.
	 */
	public static ObjectList<Byte> encodeEciDesignator(int eci)
	{
		ObjectList<Byte> eciData = new ObjectList<Byte>();

		ObjectList<Byte> eciDesignator = new ObjectList<Byte>();
		eciDesignator.addItem((byte)1);
		eciDesignator.addItem((byte)0);
		eciDesignator.addItem((byte)0);
		eciDesignator.addItem((byte)0);

		byte[] eciArray;
		ObjectList<Byte> eciRemainder = new ObjectList<Byte>();
		if (eci < 128)
		{
			eciArray = BitUtils.toBits(eci, 8);
			for (byte bit : eciArray)
			{
				eciRemainder.add(bit);
			}
		}
		else
		{
			if (eci < 16384)
			{
				eciRemainder.addItems(new Byte[] {(byte) 1, (byte) 0});
				eciArray = BitUtils.toBits(eci, 14);
				for (byte bit : eciArray)
				{
					eciRemainder.add(bit);
				}
			}
			else
			{
				if (eci < 811800)
				{
					eciRemainder.addItems(new Byte[] {(byte) 1, (byte) 1, (byte) 0});
					eciArray = BitUtils.toBits(eci, 21);
					for (byte bit : eciArray)
					{
						eciRemainder.add(bit);
					}
				}
				else
				{
					return new ObjectList<Byte>();
				}
			}
		}

		eciData.addRange(eciDesignator);
		eciData.addRange(eciRemainder);
		return eciData;
	}

	/**
	 * Encodes GS1 element text. Every char must be classifiable, and the text must parse with
	 * Gs1Encoder using '$'; otherwise the result is empty. Each char of the parsed data then gets
	 * a class: 0 or 1 for text, 2 for a digit, 3 for a '$' group. Short digit runs are merged into
	 * their neighbours, and each same-class chunk is encoded with the text or numeric routines
	 * between an 8-bit indicator and an 8-bit terminator.
	 */
	public static ObjectList<Byte> encodeMixed(String text)
	{
		ObjectList<Byte> mixedData = new ObjectList<Byte>();
		ObjectList<Byte> compressionData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);

		ObjectList<Byte> endIndicator = new ObjectList<Byte>();
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);
		endIndicator.addItem((byte)1);

		for (int i = 0; i < text.length(); i++)
		{
			if (HanXinEncoder2.classifyChar(text.charAt(i)) == -1)
			{
				return new ObjectList<Byte>();
			}
		}

		// output parameters of the GS1 parser
		String[] parsedData = new String[] {null};
		ObjectList[] codesets = new ObjectList[] {null};
		String[] appIdPrefix = new String[] {""};
		boolean parseFailed = !Gs1Encoder.tryParseElements(text, '$', parsedData, codesets, appIdPrefix);
		String parsedText = parsedData[0];
		if (parseFailed)
		{
			return new ObjectList<Byte>();
		}
		// Drops the first char of the parsed string; what remains drives both the class list and
		// the chunk text.
		String data = StringHelper.remove(parsedText, 0, 1);

		int previousCharType;
			int currentCharType;
		ObjectList<Integer> currentGroup = new ObjectList<Integer>();
		// Class of the last non-digit seen, or -2 before any. It never holds 2, because digits
		// only increase compressionModeCount.
		int compressionMode = -2;
		int compressionModeCount = 0;
		int complexData = 0;
		for (int i = 0; i < data.length(); i++)
		{
			currentCharType = HanXinEncoder2.classifyChar(data.charAt(i));
			if (currentCharType == 2)
			{
				compressionModeCount++;
			}
			else
			{
				// When a non-digit ends a digit run, all pending digits get one class. At the
				// start they become numeric only if there are more than 5; after class 0 the limit
				// is more than 11, after class 1 more than 8, and below the limit they join text
				// class 0. After a '$' they all take class 3 and stay in that group. Example:
				// "1234567A" marks seven digits as 2; "12A" marks 1 and 2 as 0.
				if (compressionMode == -2)
				{
					if (compressionModeCount > 5)
					{
						for (complexData = 0; complexData < compressionModeCount; complexData++)
						{
							currentGroup.addItem(2);
						}
					}
					else
					{
						for (complexData = 0; complexData < compressionModeCount; complexData++)
						{
							currentGroup.addItem(0);
						}
					}
				}
				else
				{
					if (compressionMode == 0)
					{
						if (compressionModeCount > 11)
						{
							for (complexData = 0; complexData < compressionModeCount; complexData++)
							{
								currentGroup.addItem(2);
							}
						}
						else
						{
							for (complexData = 0; complexData < compressionModeCount; complexData++)
							{
								currentGroup.addItem(0);
							}
						}
					}
					else
					{
						if (compressionMode == 1)
						{
							if (compressionModeCount > 8)
							{
								for (complexData = 0; complexData < compressionModeCount; complexData++)
								{
									currentGroup.addItem(2);
								}
							}
							else
							{
								for (complexData = 0; complexData < compressionModeCount; complexData++)
								{
									currentGroup.addItem(0);
								}
							}
						}
						else
						{
							if (compressionMode == 3)
							{
								for (complexData = 0; complexData < compressionModeCount; complexData++)
								{
									currentGroup.addItem(3);
								}
							}
						}
					}
				}
				currentGroup.addItem(currentCharType);
				compressionModeCount = 0;
				compressionMode = currentCharType;
			}
		}

		// Applies the same rule to a digit run at the end of the data, which no later non-digit
		// would flush.
		if (compressionMode == -2)
		{
			if (compressionModeCount > 5)
			{
				for (complexData = 0; complexData < compressionModeCount; complexData++)
				{
					currentGroup.addItem(2);
				}
			}
			else
			{
				for (complexData = 0; complexData < compressionModeCount; complexData++)
				{
					currentGroup.addItem(0);
				}
			}
		}
		else
		{
			if (compressionMode == 0)
			{
				if (compressionModeCount > 11)
				{
					for (complexData = 0; complexData < compressionModeCount; complexData++)
					{
						currentGroup.addItem(2);
					}
				}
				else
				{
					for (complexData = 0; complexData < compressionModeCount; complexData++)
					{
						currentGroup.addItem(0);
					}
				}
			}
			else
			{
				if (compressionMode == 1)
				{
					if (compressionModeCount > 8)
					{
						for (complexData = 0; complexData < compressionModeCount; complexData++)
						{
							currentGroup.addItem(2);
						}
					}
					else
					{
						for (complexData = 0; complexData < compressionModeCount; complexData++)
						{
							currentGroup.addItem(0);
						}
					}
				}
				else
				{
					if (compressionMode == 3)
					{
						for (complexData = 0; complexData < compressionModeCount; complexData++)
						{
							currentGroup.addItem(3);
						}
					}
				}
			}
		}

		// Chunking starts in the class of the first char.
		int currentCompression = currentGroup.getItem(0);
		String complexText = "";
		ObjectList<Byte> complexMix = new ObjectList<Byte>();
		// currentGroup holds one class per char of data, so index i addresses both lists. A chunk
		// is encoded whenever the class changes or a '$' starts the next '$' group.
		for (int i = 0; i < currentGroup.size(); i++)
		{
			if (currentCompression != currentGroup.getItem(i) || (i > 0 && data.charAt(i) == '$'))
			{
				// Classes 0 and 1 both go to encodeText, which handles submode changes itself. A
				// class 3 chunk starts at its '$', which is removed before the digits are written
				// as prefixed numeric data.
				if (currentCompression == 0 || currentCompression == 1)
				{
					complexMix = HanXinEncoder2.encodeText(complexText);
				}
				else
				{
					if (currentCompression == 2)
					{
						complexMix = HanXinEncoder2.encodeNumeric(complexText);
					}
					else
					{
						if (currentCompression == 3)
						{
							complexMix = HanXinEncoder2.buildNumeric(StringHelper.remove(complexText, 0, 1), true);
						}
					}
				}
				compressionData.addRange(complexMix);
				previousCharType = currentGroup.getItem(i);
				currentCompression = previousCharType;
				complexText = "";
			}
			// The current char is appended after any flush, so it opens the new chunk.
			complexText = StringHelper.concat(complexText, NumberUtil.boxChar(data.charAt(i)));
		}
		// Flushes the chunk still held in complexText after the loop.
		if (currentCompression == 0 || currentCompression == 1)
		{
			complexMix = HanXinEncoder2.encodeText(complexText);
		}
		else
		{
			if (currentCompression == 2)
			{
				complexMix = HanXinEncoder2.encodeNumeric(complexText);
			}
			else
			{
				if (currentCompression == 3)
				{
					complexMix = HanXinEncoder2.buildNumeric(StringHelper.remove(complexText, 0, 1), true);
				}
			}
		}
		compressionData.addRange(complexMix);

		mixedData.addRange(modeIndicator);
		mixedData.addRange(compressionData);
		mixedData.addRange(endIndicator);
		return mixedData;
	}

	/**
	 * Classifies a char for encodeMixed: 2 for a digit, 3 for '$', -1 if EncodingTables has no
	 * code for it. Any other char gives 0 when its table submode is 2 and 1 for every other
	 * submode.
	 */
	public static int classifyChar(char sym)
	{
		if (sym >= '0' && sym <= '9')
		{
			return 2;
		}

		if (sym == '$')
		{
			return 3;
		}

		Pair2 code = EncodingTables.toSymbolCode(sym);
		if (((Integer) code.first).intValue() == -1)
		{
			return -1;
		}

		int outputMode = ((Integer) code.second).intValue() == 2 ? 0 : 1;

		return outputMode;
	}

	/**
	 * Converts the text with the codec from CharsetCodec.getUnicode and returns BitPackCodec's
	 * encoding of those bytes unchanged.
	 */
	public static ObjectList<Byte> encodeUnicode(String text)
	{
		CharsetCodec charset = CharsetCodec.getUnicode();
		ObjectList<Byte> encodingData = new ObjectList<Byte>();
		byte[] bytes = charset.getBytes(text);
		for (byte b : bytes)
		{
			encodingData.add(b);
		}
		return BitPackCodec.encode(encodingData);
	}

	/**
	 * Encodes text whose GB18030 bytes come in pairs, starting in region one (0100) or region two
	 * (0101) according to flag. Each pair is tried in the current region; on failure the 12-bit
	 * switch 111111111110 is written and the other region is tried. A pair valid in neither region
	 * empties the result, and twelve 1 bits end the data. Example: a region-one char then a
	 * region-two char give 4 + 12 + 12 + 12 + 12 = 52 bits.
	 */
	public static ObjectList<Byte> encodeGb18030Pairs(String text, int flag)
	{
		ObjectList<Byte> encodingInformation = new ObjectList<Byte>();
		String parsedString = text;

		byte[] bytes = HanXinEncoder2.gb18030Charset.getBytes(parsedString);
		if (bytes.length == 0)
		{
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedData = new ObjectList<Byte>();

		if (flag == EncodingFlags.CHINESE_REGION_ONE)
		{
			ObjectList<Byte> firstIndicatorBit = new ObjectList<Byte>();
			firstIndicatorBit.addItem((byte)0);
			firstIndicatorBit.addItem((byte)1);
			firstIndicatorBit.addItem((byte)0);
			firstIndicatorBit.addItem((byte)0);

			encodedData.addRange(firstIndicatorBit);
		}
		else
		{
			ObjectList<Byte> firstIndicatorBit = new ObjectList<Byte>();
			firstIndicatorBit.addItem((byte)0);
			firstIndicatorBit.addItem((byte)1);
			firstIndicatorBit.addItem((byte)0);
			firstIndicatorBit.addItem((byte)1);

			encodedData.addRange(firstIndicatorBit);
		}

		// The loop reads bytes[i + 1] without a bound check, so every character must encode to
		// exactly two GB18030 bytes.
		for (int i = 0; i < bytes.length; i += 2)
		{
			ObjectList<Byte> bytePair = null;

			if (flag == EncodingFlags.CHINESE_REGION_ONE)
			{
				bytePair = HanXinEncoder2.encodeRegionOnePair((bytes[i]), (bytes[i + 1]));

				if (bytePair.size() == 0)
				{
					ObjectList<Byte> tempList = new ObjectList<Byte>();
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)0));
					encodedData.addRange(tempList);

					// Changing flag makes the switch last for the following pairs, so switch bits
					// are spent only when the region actually changes.
					flag = EncodingFlags.CHINESE_REGION_TWO;
					bytePair = HanXinEncoder2.encodeRegionTwoPair((bytes[i]), (bytes[i + 1]));

					if (bytePair.size() == 0)
					{
						return new ObjectList<Byte>();
					}
				}
			}
			else
			{
				bytePair = HanXinEncoder2.encodeRegionTwoPair((bytes[i]), (bytes[i + 1]));

				if (bytePair.size() == 0)
				{
					ObjectList<Byte> tempList = new ObjectList<Byte>();
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)1));
					tempList.addItem(((byte)0));
					encodedData.addRange(tempList);

					flag = EncodingFlags.CHINESE_REGION_ONE;
					bytePair = HanXinEncoder2.encodeRegionOnePair((bytes[i]), (bytes[i + 1]));

					if (bytePair.size() == 0)
					{
						return new ObjectList<Byte>();
					}
				}
			}

			encodedData.addRange(bytePair);
		}


		ObjectList<Byte> terminatorBits = new ObjectList<Byte>();
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		terminatorBits.addItem(((byte)1));
		encodedData.addRange(terminatorBits);

		encodingInformation = encodedData;

		return encodingInformation;
	}

	/**
	 * Sends a run chosen by selectMode to its encoder by flag value. Both text flags use
	 * encodeText, which picks submodes per character. Both region flags use encodeGb18030Pairs
	 * with the flag as the starting region. NONE, a combination of bits, or any other value
	 * returns an empty list.
	 */
	public static List<Byte> encodeSegmentsByMode(String segment, int mode)
	{
		String parsedString = segment;
		List<Byte> encodedInformation = new ObjectList<Byte>();
		switch (mode)
		{
			case HanXinEncoder2.EncodingFlags.NUMERIC:
			{
				encodedInformation = HanXinEncoder2.encodeNumeric(parsedString);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.TEXT_MODE_ONE:
			{
				encodedInformation = HanXinEncoder2.encodeText(parsedString);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.TEXT_MODE_TWO:
			{
				encodedInformation = HanXinEncoder2.encodeText(parsedString);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.CHINESE_REGION_ONE:
			{
				encodedInformation = HanXinEncoder2.encodeGb18030Pairs(parsedString, mode);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.CHINESE_REGION_TWO:
			{
				encodedInformation = HanXinEncoder2.encodeGb18030Pairs(parsedString, mode);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.GB18030_TWO_BYTE:
			{
				encodedInformation = HanXinEncoder2.encodeGb18030TwoByte(parsedString);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.GB18030_FOUR_BYTE:
			{
				encodedInformation = HanXinEncoder2.encodeGb18030FourByte(parsedString);
				return encodedInformation;
			}
			case HanXinEncoder2.EncodingFlags.BYTE:
			{
				encodedInformation = HanXinEncoder2.encodeBinary(parsedString);
				return encodedInformation;
			}
			default:
			{
				return new ObjectList<Byte>();
			}
		}
	}

	/**
	 * Splits text into one string per code point, keeping a high surrogate with the char after it.
	 * If the loop throws a RuntimeException, the partial list is discarded and the text is split
	 * into single chars instead.
	 */
	public static ObjectList<String> splitSymbols(String text)
	{
		ObjectList<String> symbols = new ObjectList<String>();
		try
		{
			for (int i = 0; i < text.length(); i++)
			{
				if (CharHelper.isHighSurrogate(text.charAt(i)))
				{
					symbols.addItem(StringHelper.substring(text, i, 2));
					i++;
				}
				else
				{
					symbols.addItem(StringHelper.substring(text, i, 1));
				}
			}
		}
		catch (RuntimeException executionEngineException)
		{

			symbols = new ObjectList<String>();
			for (int i = 0; i < text.length(); i++)
			{
				symbols.addItem(CharHelper.toStringChar(text.charAt(i)));
			}
		}
		return symbols;
	}

	/**
	 * Builds a bitmask of the EncodingFlags modes that can carry the symbol. A single char below
	 * 256 gets BYTE. The GB18030 byte length then adds more: 4 bytes gives GB18030_FOUR_BYTE. 2
	 * bytes gives a region flag from classifyChinesePair, or else GB18030_TWO_BYTE when the bytes
	 * fall in the accepted ranges. 1 byte gives NUMERIC for a digit plus the EncodingTables
	 * submode. A result of 0 makes encodeGb18030Symbols throw.
	 */
	public static int symbolFlags(String symbol)
	{
		int flags = 0;
		if (symbol.length() == 1 && symbol.charAt(0) < 256)
		{
			flags = EncodingFlags.BYTE;
		}

		byte[] bytes = CharsetCodec.getEncoding("gb18030").getBytes(symbol);
		if (bytes.length == 4)
		{
			flags |= EncodingFlags.GB18030_FOUR_BYTE;
		}

		else if (bytes.length == 2)
		{
			int region = HanXinEncoder2.classifyChinesePair(bytes[0], bytes[1]);
			if (region == 1)
			{
				flags |= EncodingFlags.CHINESE_REGION_ONE;
			}
			else
			{
				if (region == 2)
				{
					flags |= EncodingFlags.CHINESE_REGION_TWO;
				}
				else
				{
					// These lead and trail ranges are exactly the ones encodeGb18030TwoBytePair
					// converts, so a symbol flagged GB18030_TWO_BYTE can always be encoded by that
					// routine.
					if (((int)bytes[0] & 0xFF) >= 0x81 && ((int)bytes[0] & 0xFF) <= 0xFE
						&& (((int)bytes[1] & 0xFF) >= 0x40 && ((int)bytes[1] & 0xFF) <= 0x7E || ((int)bytes[1] & 0xFF) >= 0x80 && ((int)bytes[1] & 0xFF) <= 0xFE))
					{
						flags |= EncodingFlags.GB18030_TWO_BYTE;
					}
				}
			}
		}

		else if (bytes.length == 1)
		{
			if (symbol.charAt(0) >= '0' && symbol.charAt(0) <= '9')
			{
				flags |= EncodingFlags.NUMERIC;
			}
			// The table's second value is OR-ed in as a raw bit, so text runs are recognised only
			// when it equals TEXT_MODE_ONE or TEXT_MODE_TWO.
			flags |= (EncodingTables.toSymbolCode(symbol.charAt(0)).second).intValue();
		}

		return flags;
	}

	/**
	 * Converts the segment to GB18030 bytes and boxes them for wrapRegionOne; any character
	 * outside region one makes the result empty.
	 */
	public static List<Byte> encodeChineseRegionOne(String segment)
	{
		byte[] bytes = HanXinEncoder2.gb18030Charset.getBytes(segment);

		List<Byte> dataInformation = IntStream.range(0, bytes.length).mapToObj(i -> bytes[i]).collect(Collectors.toList());

		return HanXinEncoder2.wrapRegionOne(dataInformation);
	}

	/**
	 * Encodes a string symbol by symbol. At each position selectMode picks a mode, countModeRun
	 * measures how many symbols that mode takes, and the joined run is encoded by
	 * encodeSegmentsByMode. A NONE mode throws with the symbol and its index. A run length of 0
	 * drops all bits gathered so far and returns an empty list; without that exit, i would never
	 * advance.
	 */
	public static ObjectList<Byte> encodeGb18030Symbols(String segment)
	{
		if (segment.length() == 0)
		{
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodingInformation = new ObjectList<Byte>();

		ObjectList<String> symbols = HanXinEncoder2.splitSymbols(segment);

		int i = 0;
		int symbolFeatures;
		while (i < symbols.size())
		{
			symbolFeatures = HanXinEncoder2.selectMode(symbols, i);

			if (symbolFeatures == 0)
			{
				throw new InvalidCodeException(StringHelper.format("Symbol '{0}' at position {1} cannot be encoded with GB18030 encoding.", symbols.getItem(i), NumberUtil.boxInt(i)));
			}

			int count = HanXinEncoder2.countModeRun(symbols, i, symbolFeatures);

			if (count == 0)
			{
				return new ObjectList<Byte>();
			}

			// Joining count symbols from index i rebuilds the run text from the split symbols, so
			// surrogate pairs stay intact.
			encodingInformation.addRange(HanXinEncoder2.encodeSegmentsByMode(StringHelper.join("", symbols.toArray(new String[0]), i, count), symbolFeatures));
			i += count;
		}

		return encodingInformation;
	}

	/**
	 * Picks the mode for the run that starts at start from that symbol's flags and, for digit and
	 * text runs, from the first symbol after the run. Returns NONE when start equals the symbol
	 * count.
	 */
	public static int selectMode(ObjectList<String> symbols, int start)
	{
		int symbolFeatures;
		int count;
		int symbolFeatures2;
		if (start == symbols.size())
		{
			return EncodingFlags.NONE;
		}

		int flags = HanXinEncoder2.symbolFlags(symbols.getItem(start));
		// Digit run: three or more digits go numeric unless one of the thresholds below keeps them
		// in text or byte mode. The next symbol's flags are compared with ==, so those rules apply
		// only when it carries exactly that one flag. Example: five digits before a symbol flagged
		// exactly TEXT_MODE_ONE return TEXT_MODE_ONE, while six digits return NUMERIC.
		if ((flags & EncodingFlags.NUMERIC) != 0)
		{
			count = 1;
			while (start + count < symbols.size() && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.NUMERIC) != 0)
			{
				count++;
			}

			// A digit run that reaches the end has no neighbour: 3 or more digits give NUMERIC,
			// and 1 or 2 give TEXT_MODE_ONE.
			if (start + count == symbols.size())
			{
				if (count >= 3)
				{
					return EncodingFlags.NUMERIC;
				}
				else
				{
					return EncodingFlags.TEXT_MODE_ONE;
				}
			}
			symbolFeatures2 = HanXinEncoder2.symbolFlags(symbols.getItem(start + count));
			if (count < 6 && symbolFeatures2 == EncodingFlags.TEXT_MODE_ONE)
			{
				return EncodingFlags.TEXT_MODE_ONE;
			}
			if (count < 5 && symbolFeatures2 == EncodingFlags.TEXT_MODE_TWO)
			{
				return EncodingFlags.TEXT_MODE_ONE;
			}
			if (count < 3 && symbolFeatures2 == EncodingFlags.BYTE)
			{
				return EncodingFlags.BYTE;
			}

			if (count >= 3)
			{
				return EncodingFlags.NUMERIC;
			}
			else
			{
				return EncodingFlags.TEXT_MODE_ONE;
			}
		}

		else if ((flags & EncodingFlags.TEXT_MODE_ONE) != 0 || (flags & EncodingFlags.TEXT_MODE_TWO) != 0)
		{
			// Text run: the starting symbol's own bit chooses TEXT_MODE_ONE over TEXT_MODE_TWO,
			// and the run counts symbols carrying either bit. A run shorter than six followed by a
			// symbol flagged exactly BYTE is handed to byte mode instead.
			symbolFeatures = flags & EncodingFlags.TEXT_MODE_ONE;
			if (symbolFeatures != 0)
				symbolFeatures = EncodingFlags.TEXT_MODE_ONE;
			else
				symbolFeatures = EncodingFlags.TEXT_MODE_TWO;

			count = 1;
			while (start + count < symbols.size() && ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_ONE) != 0 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_TWO) != 0))
			{
				count++;
			}
			if (start + count == symbols.size())
			{
				return symbolFeatures;
			}
			symbolFeatures2 = HanXinEncoder2.symbolFlags(symbols.getItem(start + count));
			if (count < 6 && symbolFeatures2 == EncodingFlags.BYTE)
			{
				return EncodingFlags.BYTE;
			}
			else
			{
				return symbolFeatures;
			}
		}

		else
		{
			// Neither a digit nor text: BYTE wins if present. Otherwise the flags come back
			// unchanged, so a Chinese or GB18030 symbol selects its own family, and 0 is NONE.
			if ((flags & EncodingFlags.BYTE) != 0)
			{
				return EncodingFlags.BYTE;
			}
			return flags;
		}
	}

	/**
	 * Maps a mode to the counter that measures its run; both region flags share countChineseRun
	 * and both text flags share countTextRun. A mode without a case, such as NONE, gives 0.
	 */
	public static int countModeRun(ObjectList<String> symbols, int start, int modeType)
	{
		int count = 0;
		switch (modeType)
		{
			case EncodingFlags.BYTE:
			{
				count = HanXinEncoder2.countByteRun(symbols, start);
				break;
			}
			case EncodingFlags.GB18030_TWO_BYTE:
			{
				count = HanXinEncoder2.countGb18030TwoByteRun(symbols, start);
				break;
			}
			case EncodingFlags.GB18030_FOUR_BYTE:
			{
				count = HanXinEncoder2.countGb18030FourByteRun(symbols, start);
				break;
			}
			case EncodingFlags.CHINESE_REGION_ONE:
			{
				count = HanXinEncoder2.countChineseRun(symbols, start);
				break;
			}
			case EncodingFlags.CHINESE_REGION_TWO:
			{
				count = HanXinEncoder2.countChineseRun(symbols, start);
				break;
			}
			case EncodingFlags.TEXT_MODE_ONE:
			{
				count = HanXinEncoder2.countTextRun(symbols, start);
				break;
			}
			case EncodingFlags.TEXT_MODE_TWO:
			{
				count = HanXinEncoder2.countTextRun(symbols, start);
				break;
			}
			case EncodingFlags.NUMERIC:
			{
				count = HanXinEncoder2.countNumericRun(symbols, start);
				break;
			}
		}
		return count;
	}

	/**
	 * Counts byte-capable symbols that are not NUMERIC. Text-capable ones add to a streak, and a
	 * byte-only symbol resets it. When five text-capable symbols in a row are reached, they are
	 * taken back out of the count and the run ends before them. Example: one byte-only symbol then
	 * five text-capable ones give 6 − 5 = 1; five text-capable symbols at the start give 0.
	 */
	public static int countByteRun(ObjectList<String> symbols, int start)
	{
		int count = 0;
		int numericCount = 0;

		while (start + count < symbols.size() && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.BYTE) != 0 && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.NUMERIC) == 0)
		{
			if ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_ONE) == 0 && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_TWO) == 0)
			{
				count++;
				numericCount = 0;
				continue;
			}
			count++;
			numericCount++;
			if (numericCount >= 5)
			{
				count -= numericCount;
				break;
			}
		}
		return count;
	}

	/**
	 * Counts symbols with a region flag and stops at any NUMERIC or text symbol. Region symbols
	 * that also carry BYTE form a streak, and six in a row are removed from the count and end the
	 * run. A region symbol without BYTE resets the streak and is counted, and any other symbol
	 * ends the run.
	 */
	public static int countChineseRun(ObjectList<String> symbols, int start)
	{
		int count = 0;
		int numericCount = 0;

		while (start + count < symbols.size() && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.NUMERIC) == 0 && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_ONE) == 0 && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_TWO) == 0)
		{
			if ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.BYTE) != 0 && ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_ONE) != 0 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_TWO) != 0))
			{
				count++;
				numericCount++;
				if (numericCount >= 6)
				{
					count -= numericCount;
					break;
				}

				continue;
			}
			else
			{
				numericCount = 0;
			}

			if ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_ONE) != 0 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_TWO) != 0)
			{
				count++;
				continue;
			}

			break;
		}
		return count;
	}

	/**
	 * Counts two-byte GB18030 symbols and also region symbols, but a region symbol is accepted
	 * only while count is at most 11. Example: twelve region symbols in a row give 12; a
	 * thirteenth is refused because count is then 12.
	 */
	public static int countGb18030TwoByteRun(ObjectList<String> symbols, int start)
	{
		int count = 0;

		while (start + count < symbols.size() && ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.GB18030_TWO_BYTE) != 0 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_ONE) != 0 && count <= 11 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.CHINESE_REGION_TWO) != 0 && count <= 11))
		{
			count++;
		}

		return count;
	}

	/**
	 * Counts four-byte GB18030 symbols, leaving out any that also carry BYTE.
	 */
	public static int countGb18030FourByteRun(ObjectList<String> symbols, int start)
	{
		int count = 0;

		while (start + count < symbols.size() && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.GB18030_FOUR_BYTE) != 0 && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.BYTE) == 0)
		{
			count++;
		}

		return count;
	}

	/**
	 * Counts a text run that can absorb short digit stretches. The text bits are checked first: a
	 * symbol with a text bit is counted and resets the digit streak. A NUMERIC symbol without one
	 * adds to the streak, and six such in a row are removed from the count and end the run;
	 * anything else ends it. Example: two text symbols then six numeric ones give 8 − 6 = 2.
	 */
	public static int countTextRun(ObjectList<String> symbols, int start)
	{
		int count = 0;
		int numericCount = 0;

		while (start + count < symbols.size())
		{
			if ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_ONE) != 0 || (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.TEXT_MODE_TWO) != 0)
			{
				count++;
				numericCount = 0;
				continue;
			}

			if ((HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.NUMERIC) != 0)
			{
				count++;
				numericCount++;
				if (numericCount >= 6)
				{
					count -= numericCount;
					break;
				}

				continue;
			}
			else
			{
				break;
			}
		}
		return count;
	}

	/**
	 * All the work happens in the loop header: count stops at the first symbol without NUMERIC or
	 * at the end of the list.
	 */
	public static int countNumericRun(ObjectList<String> symbols, int start)
	{
		int count;

		for (count = 0; start + count < symbols.size() && (HanXinEncoder2.symbolFlags(symbols.getItem(start + count)) & EncodingFlags.NUMERIC) != 0; count++)
		{
		}

		return count;
	}

	/**
	 * GB18030 bytes go through wrapRegionTwo; any pair outside region two empties the result.
	 */
	public static ObjectList<Byte> encodeChineseRegionTwo(String segment)
	{
		byte[] bytes = HanXinEncoder2.gb18030Charset.getBytes(segment);

		ObjectList<Byte> encodedInformation = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(bytes)));
		encodedInformation = HanXinEncoder2.wrapRegionTwo(encodedInformation);

		return encodedInformation;
	}

	/**
	 * Same pattern for the general two-byte range, whose values are 15 bits wide.
	 */
	public static ObjectList<Byte> encodeGb18030TwoByte(String segment)
	{
		byte[] bytes = HanXinEncoder2.gb18030Charset.getBytes(segment);

		ObjectList<Byte> encodedInformation = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(bytes)));
		encodedInformation = HanXinEncoder2.wrapGb18030TwoByte(encodedInformation);

		return encodedInformation;
	}

	/**
	 * Four-byte characters are encoded one at a time, each with its own indicator, by
	 * encodeGb18030FourByteData.
	 */
	public static List<Byte> encodeGb18030FourByte(String segment)
	{
		byte[] bytes = HanXinEncoder2.gb18030Charset.getBytes(segment);

		ObjectList<Byte> dataInformation = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(bytes)));
		List<Byte> encodingInformation;
		encodingInformation = HanXinEncoder2.encodeGb18030FourByteData(dataInformation);
		return encodingInformation;
	}

	/**
	 * Frames region-one data as 0100, then 12 bits per pair, then twelve 1 bits. If
	 * encodeRegionOneData returns nothing, the frame is dropped and an empty list is returned.
	 * Example: one character gives 4 + 12 + 12 = 28 bits.
	 */
	public static List<Byte> wrapRegionOne(List<Byte> dataInformation)
	{
		List<Byte> encodingInformation = new ArrayList<Byte>();
		List<Byte> encodedData = new ArrayList<Byte>();

		encodedData.add((byte)0);
		encodedData.add((byte)1);
		encodedData.add((byte)0);
		encodedData.add((byte)0);

		List<Byte> endData = new ArrayList<Byte>();
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);
		endData.add((byte)1);

		ObjectList<Byte> data = HanXinEncoder2.encodeRegionOneData(dataInformation);

		if (data.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		encodingInformation.addAll(encodedData);
		encodingInformation.addAll(data);
		encodingInformation.addAll(endData);

		return encodingInformation;
	}

	/**
	 * Encodes each pair in order and gives up at the first pair outside region one; the size must
	 * be even because index i + 1 is read unchecked.
	 */
	public static ObjectList<Byte> encodeRegionOneData(List<Byte> dataInformation)
	{
		if (dataInformation.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		for (int i = 0; i < dataInformation.size(); i += 2)
		{
			ObjectList<Byte> bytePair = HanXinEncoder2.encodeRegionOnePair(dataInformation.get(i), dataInformation.get(i + 1));

			if (bytePair.size() == 0)
			{
				return new ObjectList<Byte>();
			}

			encodedData.addRange(bytePair);
		}
		return encodedData;
	}

	/**
	 * Maps a region-one pair to a 12-bit value in one of three consecutive blocks. Lead 0xB0–0xD7
	 * with trail 0xA1–0xFE gives (trail − 0xA1) + (lead − 0xB0) * 94, from 0 to 3759. Lead
	 * 0xA1–0xA3 gives 3760 plus the same row arithmetic, up to 4041. Lead 0xA8 with trail
	 * 0xA1–0xC0 gives trail + 3881, from 4042 to 4073. Examples: B0 A1 → 0, B1 A1 → 94, A8 A1 →
	 * 4042.
	 */
	public static ObjectList<Byte> encodeRegionOnePair(byte firstByte, byte secondByte)
	{
		ObjectList<Byte> encodedData = new ObjectList<Byte>();

		if ((secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xFE && (firstByte & 0xFF) >= 0xB0 && (firstByte & 0xFF) <= 0xD7)
		{
			byte[] encodedBytes = BitUtils.toBits(((secondByte & 0xFF) - 0xA1 + ((firstByte & 0xFF) - 0xB0) * 94), 12);

			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
			return encodedData;
		}

		else if ((secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xFE && (firstByte & 0xFF) >= 0xA1 && (firstByte & 0xFF) <= 0xA3)
		{
			// 94 * 40 = 3760 is the size of the first block (40 lead values times 94 trails), so
			// A1 A1 encodes as 3760, right after D7 FE at 3759.
			byte[] encodedBytes = BitUtils.toBits((94 * 40 + ((secondByte & 0xFF) - 0xA1 + ((firstByte & 0xFF) - 0xA1) * 94)), 12);

			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
			return encodedData;
		}

		else if (((int)firstByte & 0xFF) == 0xA8 && (secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xC0)
		{
			byte[] encodedBytes = BitUtils.toBits(((secondByte & 0xFF) + 3881), 12);

			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
			return encodedData;
		}

		else
		{
			return encodedData;
		}

	}

	/**
	 * Returns 1 for exactly the pairs encodeRegionOnePair converts and 2 for exactly those
	 * encodeRegionTwoPair converts, otherwise 0. Because of this, symbolFlags never gives a region
	 * flag to a pair that cannot be encoded.
	 */
	public static int classifyChinesePair(byte firstByte, byte secondByte)
	{
		if ((secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xFE
			&& (((firstByte & 0xFF) >= 0xA1 && (firstByte & 0xFF) <= 0xA3)
				|| ((firstByte & 0xFF) >= 0xB0 && (firstByte & 0xFF) <= 0xD7)))
		{
			return 1;
		}

		if ((firstByte & 0xFF) == 0xA8
			&& (secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xC0)
		{
			return 1;
		}

		if ((secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xFE
			&& (firstByte & 0xFF) >= 0xD8 && (firstByte & 0xFF) <= 0xF7)
		{
			return 2;
		}

		return 0;
	}

	/**
	 * Same pair loop as encodeRegionOneData, using the region-two mapping; an odd size or any pair
	 * outside region two ends it.
	 */
	public static ObjectList<Byte> encodeRegionTwoData(List<Byte> dataInformation)
	{
		if (dataInformation.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		for (int i = 0; i < dataInformation.size(); i += 2)
		{
			ObjectList<Byte> bytePair = HanXinEncoder2.encodeRegionTwoPair(dataInformation.get(i), dataInformation.get(i + 1));

			if (bytePair.size() == 0)
			{
				return new ObjectList<Byte>();
			}

			encodedData.addRange(bytePair);
		}
		return encodedData;
	}

	/**
	 * Frames region-two data like wrapRegionOne but with indicator 0101.
	 */
	public static ObjectList<Byte> wrapRegionTwo(ObjectList<Byte> dataInformation)
	{
		ObjectList<Byte> encodingInformation = new ObjectList<Byte>();
		ObjectList<Byte> encodedData = new ObjectList<Byte>();

		encodedData.addItem((byte)0);
		encodedData.addItem((byte)1);
		encodedData.addItem((byte)0);
		encodedData.addItem((byte)1);

		ObjectList<Byte> endData = new ObjectList<Byte>();
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);

		ObjectList<Byte> data = HanXinEncoder2.encodeRegionTwoData(dataInformation);

		if (data.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		encodingInformation.addRange(encodedData);
		encodingInformation.addRange(data);
		encodingInformation.addRange(endData);

		return encodingInformation;
	}

	/**
	 * Region two is a single block: (trail − 0xA1) + (lead − 0xD8) * 94, so D8 A1 → 0 and F7 FE →
	 * 93 + 31 * 94 = 3007, which fits in 12 bits.
	 */
	public static ObjectList<Byte> encodeRegionTwoPair(byte firstByte, byte secondByte)
	{
		ObjectList<Byte> encodedData = new ObjectList<Byte>();

		if ((secondByte & 0xFF) >= 0xA1 && (secondByte & 0xFF) <= 0xFE && (firstByte & 0xFF) >= 0xD8 && (firstByte & 0xFF) <= 0xF7)
		{
			byte[] encodedBytes = BitUtils.toBits(((secondByte & 0xFF) - 0xA1 + ((firstByte & 0xFF) - 0xD8) * 94), 12);

			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
			return encodedData;
		}
		else
		{
			return encodedData;
		}
	}

	/**
	 * Frames general two-byte data as 0110, then 15 bits per pair, then fifteen 1 bits; an empty
	 * data result drops the frame.
	 */
	public static ObjectList<Byte> wrapGb18030TwoByte(ObjectList<Byte> dataInformation)
	{
		ObjectList<Byte> encodingInformation = new ObjectList<Byte>();
		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		ObjectList<Byte> endData;

		encodedData.addItem((byte)0);
		encodedData.addItem((byte)1);
		encodedData.addItem((byte)1);
		encodedData.addItem((byte)0);

		endData = new ObjectList<Byte>();
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);
		endData.addItem((byte)1);

		ObjectList<Byte> data = HanXinEncoder2.encodeGb18030TwoByteData(dataInformation);

		if (data.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		encodingInformation.addRange(encodedData);
		encodingInformation.addRange(data);
		encodingInformation.addRange(endData);

		return encodingInformation;
	}

	/**
	 * Pairs are read two bytes at a time, so the size must be even, and the first pair that cannot
	 * be converted empties the whole result.
	 */
	public static ObjectList<Byte> encodeGb18030TwoByteData(List<Byte> dataInformation)
	{
		if (dataInformation.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedData = new ObjectList<Byte>();

		for (int i = 0; i < dataInformation.size(); i += 2)
		{
			ObjectList<Byte> bytePair = HanXinEncoder2.encodeGb18030TwoBytePair(dataInformation.get(i), dataInformation.get(i + 1));

			if (bytePair.size() == 0)
			{
				return new ObjectList<Byte>();
			}

			encodedData.addRange(bytePair);
		}

		return encodedData;
	}

	/**
	 * Numbers a pair with 190 trails per lead. Trail 0x40–0x7E maps to 0–62 and 0x80–0xFE to
	 * 63–189; 0x7F is skipped, hence − 0x41. (lead − 0x81) * 190 is then added. Examples: 81 40 →
	 * 0, 81 80 → 63, 82 40 → 190; FE FE → 189 + 125 * 190 = 23939, within 15 bits. A lead outside
	 * 0x81–0xFE or a trail outside both ranges gives an empty list.
	 */
	public static ObjectList<Byte> encodeGb18030TwoBytePair(byte firstByte, byte secondByte)
	{
		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		int temp = 0;
		if ((firstByte & 0xFF) >= 0x81 && (firstByte & 0xFF) <= 0xFE)
		{
			if ((secondByte & 0xFF) >= 0x40 && (secondByte & 0xFF) <= 0x7E)
			{
				temp = ((int)secondByte & 0xFF) - 0x40;
			}
			else if ((secondByte & 0xFF) >= 0x80 && (secondByte & 0xFF) <= 0xFE)
			{
				temp = ((int)secondByte & 0xFF) - 0x41;
			}
			else
			{
				return encodedData;
			}

			byte[] encodedBytes = BitUtils.toBits((temp + ((firstByte & 0xFF) - 0x81) * 190), 15);

			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
		}
		return encodedData;
	}

	/**
	 * Unlike the two-byte wrappers, writes the 0111 indicator before every 21-bit value and adds
	 * no terminator. Bytes are read four at a time, so the count must be a multiple of 4; an
	 * invalid group, or no bytes at all, gives an empty list. Example: two characters give 2 * (4
	 * + 21) = 50 bits.
	 */
	public static List<Byte> encodeGb18030FourByteData(List<Byte> dataInformation)
	{
		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		ObjectList<Byte> modeIndicator = new ObjectList<Byte>();

		modeIndicator.addItem((byte)0);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);
		modeIndicator.addItem((byte)1);

		if (dataInformation.size() == 0)
		{
			return new ObjectList<Byte>();
		}

		for (int i = 0; i < dataInformation.size(); i += 4)
		{
			ObjectList<Byte> bytePair = HanXinEncoder2.encodeGb18030FourBytePair(dataInformation.get(i), dataInformation.get(i + 1), dataInformation.get(i + 2), dataInformation.get(i + 3));

			if (bytePair.size() == 0)
			{
				return new ObjectList<Byte>();
			}

			encodedData.addRange(modeIndicator);
			encodedData.addRange(bytePair);
		}

		return encodedData;
	}

	/**
	 * Accepts bytes in 0x81–0xFE, 0x30–0x39, 0x81–0xFE, 0x30–0x39 and numbers them in mixed radix:
	 * 10 values for the digit bytes and 126 for the others, so 1260 = 126 * 10 and 12600 = 1260 *
	 * 10. Examples: 81 30 81 30 → 0, 81 30 82 30 → 10, 81 31 81 30 → 1260, 82 30 81 30 → 12600. FE
	 * 39 FE 39 gives 1587599, within 21 bits.
	 */
	public static ObjectList<Byte> encodeGb18030FourBytePair(byte firstByte, byte secondByte, byte thirdByte, byte fourthByte)
	{
		ObjectList<Byte> encodedData = new ObjectList<Byte>();
		if ((firstByte & 0xFF) >= 0x81 && (firstByte & 0xFF) <= 0xFE
			&& (secondByte & 0xFF) >= 0x30 && (secondByte & 0xFF) <= 0x39
			&& (thirdByte & 0xFF) >= 0x81 && (thirdByte & 0xFF) <= 0xFE
			&& (fourthByte & 0xFF) >= 0x30 && (fourthByte & 0xFF) <= 0x39)
		{
			int value = ((fourthByte & 0xFF) - 0x30
				+ ((thirdByte & 0xFF) - 0x81) * 10
				+ ((secondByte & 0xFF) - 0x30) * 1260
				+ ((firstByte & 0xFF) - 0x81) * 10 * 1260);
			byte[] encodedBytes = BitUtils.toBits(value, 21);
			encodedData = new ObjectList(ArrayBase.toList(ArrayBase.wrapArray(encodedBytes)));
		}
		return encodedData;
	}

	/**
	 * Bit flags for the modes a symbol can use. The power-of-two values let symbolFlags OR several
	 * together and callers test them with &; NONE (0) is what selectMode returns when no mode
	 * applies.
	 */
	@Marker
	public static final class EncodingFlags extends EnumBase
	{
		/**
		 * Registers a name for each value, with the same numbers as the int constants below.
		 */
		static
		{
			EnumBase.register(new EnumBase.FlagEnumInfo(EncodingFlags.class, Integer.class)
			{
				{
					addValue("Numeric", 1L);
					addValue("TextMode1", 2L);
					addValue("TextMode2", 4L);
					addValue("ChineseRegion1", 8L);
					addValue("ChineseRegion2", 16L);
					addValue("GB18030_2Byte", 32L);
					addValue("GB18030_4Byte", 64L);
					addValue("Byte", 128L);
					addValue("None", 0L);
				}
			});
		}


		/**  Values: 1L */
		public static final int NUMERIC = 1;

		/**  Values: 2L */
		public static final int TEXT_MODE_ONE = 2;

		/**  Values: 4L */
		public static final int TEXT_MODE_TWO = 4;

		/**  Values: 8L */
		public static final int CHINESE_REGION_ONE = 8;

		/**  Values: 16L */
		public static final int CHINESE_REGION_TWO = 16;

		/**  Values: 32L */
		public static final int GB18030_TWO_BYTE = 32;

		/**  Values: 64L */
		public static final int GB18030_FOUR_BYTE = 64;

		/**  Values: 128L */
		public static final int BYTE = 128;

		/**  Values: 0L */
		public static final int NONE = 0;

	}
}
