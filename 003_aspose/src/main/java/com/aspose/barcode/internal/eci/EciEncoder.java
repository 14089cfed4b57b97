/*
 * Splits text into runs tagged with ECI numbers and maps ECI numbers to character encodings.
 * assignSegments walks the text symbol by symbol, keeping surrogate pairs whole, asks pickEci
 * whether the primary or the optional secondary ECI fits, and closes a Segment each time that
 * choice changes. parseEciEscapes instead cuts the text at explicit backslash-plus-six-digit
 * escapes. Both paths rely on getEncoding, whose exception fallbacks let encodeToBytes report an
 * unencodable string as null and canEncode test a single symbol. EciEncoder keeps no fields, so
 * calls share no state.
 */
package com.aspose.barcode.internal.eci;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.encodings.Iso885910Encoding;
import com.aspose.barcode.internal.encodings.Iso885914Encoding;
import com.aspose.barcode.internal.encodings.Iso885916Encoding;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.barcode.internal.config2.EncoderFallbackException;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.regex.Match;
import com.aspose.barcode.internal.regex.MatchCollection;
import com.aspose.barcode.internal.regex.Regex;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.utils.ByteArrays;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.system.Closeable;
import com.aspose.barcode.internal.utils.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Iterator;

public class EciEncoder
{
	/**
	 * One run of text paired with the ECI its characters are to be encoded with; both public
	 * splitters return these in text order.
	 */
	public static class Segment
	{
		public int eci = 0;
		public String text = "";
		public Segment(int eci, String text)
		{
			this.eci = eci;
			this.text = text;
		}
	}

	/**
	 * Chooses, for each symbol, between primaryEci and secondaryEci (0 means none) via pickEci,
	 * and starts a new Segment whenever the choice changes. pickEci may look ahead over the rest
	 * of the text, so the work can grow with the square of the symbol count. An
	 * InvalidCodeException propagates when a symbol fits neither ECI.
	 */
	public static ElementList<Segment> assignSegments(String text, int primaryEci, int secondaryEci)
	{
		ElementList<Segment> result = new ElementList<Segment>();

		// Working on symbols rather than chars keeps a surrogate pair together, so a character
		// outside the BMP is tested and placed as one unit.
		ElementList<String> chars = splitSymbols(text);

		int currentEci = primaryEci;
		TextBuilder buff = new TextBuilder();
		for (int i = 0; i < chars.size(); i++)
		{
			int suggestedEci = pickEci(chars, i, primaryEci, currentEci, secondaryEci);

			// Example with primary 3 and secondary 26 on "aé€": "a" and "é" stay in ISO-8859-1,
			// then "€" cannot be encoded there, so the run switches to 26, giving (3, "aé") and
			// (26, "€").
			if (currentEci != suggestedEci)
			{
				// start new substring
				if (buff.length() != 0)
				{
					// Only a non-empty buffer is stored, so when the first symbol already switches
					// away from primaryEci, no empty leading segment appears.
					result.add(new Segment(currentEci, buff.toString()));
				}
				currentEci = suggestedEci;
				buff = new TextBuilder();
			}
			buff.append(chars.get(i));
		}
		// The final run is always added, so an empty text yields one Segment with primaryEci and
		// "".
		result.add(new Segment(currentEci, buff.toString()));

		return result;
	}

	/**
	 * Cuts text at ECI escapes, each a backslash followed by six decimal digits; the text before
	 * the first escape uses defaultEci. The escapes are removed and segments with empty text are
	 * dropped. For example, ab\000026cd gives (defaultEci, "ab") and (26, "cd").
	 */
	public static ElementList<Segment> parseEciEscapes(String text, int defaultEci)
	{
		ElementList<Segment> segments = new ElementList<Segment>();

		final int ECI_LENGTH = 6;

		int startIdx = 0;
		int eci = defaultEci;

		// The pattern takes the whole run of backslashes before the digits so their count can be
		// checked; an even count is skipped and stays in the text as is.
		MatchCollection matches = Regex.matches(text, "\\\\+\\d{6}");

		Iterator<Match> iterator = matches.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Match match = iterator.next();

				String matchText = match.getValue();

				// find last backslash in sequence 
				int lastIdx = 0;
				// lastIdx ends on the final backslash of the match, so lastIdx + 1 is the
				// backslash count.
				for (int i = 0; i < matchText.length(); i++)
				{
					if (matchText.charAt(i) != '\\')
					{
						break;
					}

					lastIdx = i;
				}
				// only an odd number of backslashes starts an ECI escape
				if ((lastIdx + 1) % 2 != 1)
				{
					continue;
				}

				// escIdx is the position of the last backslash, so earlier backslashes in the run
				// stay in the preceding segment; with three backslashes, two remain as text.
				int escIdx = match.getIndex() + lastIdx;

				String str = StringUtils.substring(text, startIdx, escIdx - startIdx);
				Segment segment = new Segment(eci, str);
				segments.add(segment);

				startIdx = match.getIndex() + matchText.length();

				// Reads the six digits after the last backslash, so "000026" parses to 26.
				int newEci = IntegerUtils.parse(StringUtils.substring(matchText, lastIdx + 1, ECI_LENGTH));
				try
				{
					// Called only to validate the number: getEncoding throws for any ECI without a
					// case, and that ends the parse with an InvalidCodeException.
					getEncoding(newEci, EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
					eci = newEci;
				}
				catch (RuntimeException e)
				{
					throw new InvalidCodeException(StringUtils.format("Unknown ECI encoding at position {0}.", new Object[]{Iterators.box(lastIdx + 1)}));
				}
			}

		}
		finally
		{
			// Closes the iterator even when an InvalidCodeException leaves the loop.
			if (Iterators.isInstance(iterator, Closeable.class)) ((Closeable)iterator).close();
		}

		// The text after the last escape, or the whole text if there is no escape, forms the final
		// segment under the last ECI.
		Segment lastSegment = new Segment(eci, StringUtils.substring(text, startIdx, text.length() - startIdx));
		segments.add(lastSegment);

		// Decrementing i after removeAt keeps the index on the element that moved into the freed
		// slot. Back-to-back escapes, or an escape at either end, produce these empty segments.
		for (int i = 0; i < segments.size(); i++)
		{
			if ("".equals(segments.get(i).text))
			{
				segments.removeAt(i);
				i--;
			}
		}

		return segments;
	}

	/**
	 * Uses exception fallbacks, so any unencodable character makes the whole call return null
	 * instead of producing a replacement byte.
	 */
	public static ElementList<Byte> encodeToBytes(int eci, String text)
	{
		try
		{
			Encoding enc = getEncoding(eci, EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
			return new ElementList<Byte>(ByteArrays.asList(ByteArrays.toObjectArray(enc.getBytes(text))));
		}
		catch (EncoderFallbackException ex)
		{
			return null;
		}
	}

	public static boolean canEncode(int eci, String symbol)
	{
		ElementList<Byte> bytes = encodeToBytes(eci, symbol);
		return bytes != null;
	}

	/**
	 * Maps each encoded byte to one char from 0 to 255, so "é" under ECI 26 (UTF-8) becomes two
	 * chars. Returns null when the text cannot be encoded.
	 */
	public static String roundTripText(int eci, String text)
	{
		ElementList<Byte> bytes = encodeToBytes(eci, text);
		if (bytes == null)
		{
			return null;
		}

		return bytesToString(bytes);
	}

	/**
	 * ISO-8859-10, -14 and -16 use dedicated classes, and the other cases use code-page numbers.
	 * Any number without a case, including 0, throws ArgumentException, and parseEciEscapes relies
	 * on that to reject unknown escapes.
	 */
	private static Encoding getEncoding(int eci, EncoderFallback encoderFallback, DecoderFallback decoderFallback)
	{
		switch (eci)
		{
			case 3:
				return Encoding.getEncoding(28591, encoderFallback, decoderFallback); // ISO-8859-1
			case 4:
				return Encoding.getEncoding(28592, encoderFallback, decoderFallback); // ISO-8859-2
			case 5:
				return Encoding.getEncoding(28593, encoderFallback, decoderFallback); // ISO-8859-3
			case 6:
				return Encoding.getEncoding(28594, encoderFallback, decoderFallback); // ISO-8859-4
			case 7:
				return Encoding.getEncoding(28595, encoderFallback, decoderFallback); // ISO-8859-5
			case 8:
				return Encoding.getEncoding(28596, encoderFallback, decoderFallback); // ISO-8859-6
			case 9:
				return Encoding.getEncoding(28597, encoderFallback, decoderFallback); // ISO-8859-7
			case 10:
				return Encoding.getEncoding(28598, encoderFallback, decoderFallback); // ISO-8859-8
			case 11:
				return Encoding.getEncoding(28599, encoderFallback, decoderFallback); // ISO-8859-9
			case 12:
				return new Iso885910Encoding(encoderFallback, decoderFallback); // ISO-8859-10
			case 13:
				return Encoding.getEncoding(874, encoderFallback, decoderFallback); // Windows-874
			case 15:
				return Encoding.getEncoding(28603, encoderFallback, decoderFallback); // ISO-8859-13
			case 16:
				return new Iso885914Encoding(encoderFallback, decoderFallback); // ISO-8859-14
			case 17:
				return Encoding.getEncoding(28605, encoderFallback, decoderFallback); // ISO-8859-15
			case 18:
				return new Iso885916Encoding(encoderFallback, decoderFallback); // ISO-8859-16
			case 20:
				return Encoding.getEncoding(932, encoderFallback, decoderFallback); // Shift_JIS
			case 21:
				return Encoding.getEncoding(1250, encoderFallback, decoderFallback); // Windows-1250
			case 22:
				return Encoding.getEncoding(1251, encoderFallback, decoderFallback); // Windows-1251
			case 23:
				return Encoding.getEncoding(1252, encoderFallback, decoderFallback); // Windows-1252
			case 24:
				return Encoding.getEncoding(1256, encoderFallback, decoderFallback); // Windows-1256
			case 25:
				return Encoding.getEncoding(1201, encoderFallback, decoderFallback); // UTF-16BE
			case 26:
				return Encoding.getEncoding(65001, encoderFallback, decoderFallback); // UTF-8
			case 27:
				return Encoding.getEncoding(20127, encoderFallback, decoderFallback); // US-ASCII
			case 28:
				return Encoding.getEncoding(950, encoderFallback, decoderFallback); // Big5
			case 29:
				return Encoding.getEncoding(20936, encoderFallback, decoderFallback); // GB2312
			case 30:
				return Encoding.getEncoding(949, encoderFallback, decoderFallback); // EUC-KR
			case 31:
				return Encoding.getEncoding(936, encoderFallback, decoderFallback); // GBK
			case 32:
				return Encoding.getEncoding(54936, encoderFallback, decoderFallback); // GB18030
			case 33:
				return Encoding.getEncoding(1200, encoderFallback, decoderFallback); // UTF-16LE
			case 34:
				return Encoding.getEncoding(12001, encoderFallback, decoderFallback); // UTF-32BE
			case 35:
				return Encoding.getEncoding(12000, encoderFallback, decoderFallback); // UTF-32LE
			// ECI 170 and 899 share the US-ASCII code page with ECI 27, so they accept the same
			// characters.
			case 170:
				return Encoding.getEncoding(20127, encoderFallback, decoderFallback); // ASCII-only
			case 899:
				return Encoding.getEncoding(20127, encoderFallback, decoderFallback); // Binary
			default:
				throw new ArgumentException("Unknown ECI encoding: " + eci);
		}
	}

	private static String bytesToString(ElementList<Byte> bytes)
	{
		TextBuilder res = new TextBuilder();
		for (int i = 0; i < bytes.size(); i++)
		{
			// Masking with 0xFF keeps bytes 128 to 255 positive: byte -23 becomes char 233, not a
			// sign-extended value.
			res.append((char)(bytes.get(i) & 0xFF));
		}
		return res.toString();
	}

	private static ElementList<Byte> stringToBytes(String str)
	{
		ElementList<Byte> bytes = new ElementList<Byte>();
		for (int i = 0; i < str.length(); i++)
		{
			char s = str.charAt(i);
			if (s <= 'ÿ')
			{
				bytes.add((byte)s);
			}
			else
			{
				bytes.add((byte)s);
				bytes.add((byte)(s >> 8));
			}
		}
		return bytes;
	}

	private static ElementList<String> splitSymbols(String text)
	{
		ElementList<String> chars = new ElementList<String>();

		try
		{
			for (int i = 0; i < text.length(); i++)
			{
				// If this surrogate-aware pass throws any RuntimeException, its partial list is
				// discarded and the split restarts below with one entry per char.
				if (CharUtils.isHighSurrogate(text.charAt(i)))
				{
					chars.add(StringUtils.substring(text, i, 2));
					i++;
				}
				else
				{
					chars.add(StringUtils.substring(text, i, 1));
				}
			}
		}
		catch (RuntimeException ex)
		{
			// must be a broken Unicode string, fall back to one entry per char
			chars = new ElementList<String>();
			for (int i = 0; i < text.length(); i++)
			{
				chars.add(CharUtils.charToString(text.charAt(i)));
			}
		}

		return chars;
	}

	/**
	 * If only one ECI can encode the symbol, that one wins, and if neither can, it throws. When
	 * both can, it stays in primaryEci if already there; otherwise it returns to primaryEci only
	 * when fitsInEci finds the switch worthwhile.
	 */
	private static int pickEci(ElementList<String> symbols, int currentSymbolIdx, int primaryEci, int currentEci, int secondaryEci)
	{
		String symbol = symbols.get(currentSymbolIdx);

		// primary encoding is the most friendly
		boolean friendlyEnc = canEncode(primaryEci, symbol);
		// A secondaryEci of 0 means there is no secondary encoding, so the symbol counts as not
		// encodable in it.
		boolean altEnc = secondaryEci == 0 ? false : canEncode(secondaryEci, symbol);

		if (!friendlyEnc && !altEnc)
		{
			throw new InvalidCodeException(StringUtils.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.", new Object[]{symbol, Integer.valueOf(secondaryEci)}));
		}

		if (!friendlyEnc && altEnc)
		{
			return secondaryEci;
		}

		if (friendlyEnc && !altEnc)
		{
			return primaryEci;
		}

		if (currentEci == primaryEci)
		{
			// current eci is friendly and the symbol can fit in it
			return primaryEci;
		}

		// Reached only while the current run is in secondaryEci and both ECIs fit this symbol.
		boolean extraEci = !fitsInEci(symbols, currentSymbolIdx, primaryEci, secondaryEci);
		if (!extraEci)
		{
			// current symbol can fit into friendly eci
			return primaryEci;
		}
		else
		{
			// switching back to the friendly eci would not pay off, stay with the current one
			return currentEci;
		}
	}

	/**
	 * Returns false as soon as a symbol cannot be encoded in eci. Returns true once a symbol
	 * cannot go into secondaryEci, or once the symbols so far would cost at least 4 extra bytes
	 * there; it returns false if the text ends first. With eci 3 and secondary 26, "éééé" adds 1
	 * per "é" and returns true on the fourth, while "éé" reaches 2 and returns false, so the
	 * caller stays in 26.
	 */
	private static boolean fitsInEci(ElementList<String> symbols, int startSymbolIdx, int eci, int secondaryEci)
	{
		// determine whether the given eci will fit the given sub-string
		int addedBytes = 0;
		for (int i = startSymbolIdx; i < symbols.size(); i++)
		{
			String s = symbols.get(i);
			if (!canEncode(eci, s))
			{
				return false;
			}

			ElementList<Byte> bytes = secondaryEci == 0 ? null : encodeToBytes(secondaryEci, s);

			if (bytes == null)
			{
				return true;
			}

			// Counts the bytes beyond the first for each symbol, so single-byte symbols add
			// nothing to the total.
			addedBytes += bytes.size() - 1;

			if (addedBytes >= 4)
			{
				// the secondary eci would already cost enough extra bytes
				return true;
			}
		}

		return false;
	}
}
