package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte ISO-8859-2 (Latin-2) codec with a fallback for characters outside the table. Exact
 * Latin-2 characters encode to their own byte. Many other letters, punctuation and fullwidth forms
 * fold to a plain ASCII byte. Anything else becomes '?'.
 */
public class Latin2AsciiEncoder extends SingleByteEncoding {
	/**
	 * Byte (0x00..0xFF) to Unicode code point. It holds all 256 keys, so decode never misses.
	 * These maps are static and shared by every instance, so a change here affects them all.
	 */
	static HashMap<Integer, Integer> decodeMap = new HashMap<Integer, Integer>();
	/**
	 * Inverse of decodeMap, code point to byte. It is filled only after the whole table is loaded,
	 * so it needs no entries of its own.
	 */
	static HashMap<Integer, Integer> encodeMap = new HashMap<Integer, Integer>();

	static {
        // Bytes 0x00..0xA0 map to the same code point. Only the upper range below differs from
        // Latin-1.
        decodeMap.put(_Integer.valueOf(0x00),_Integer.valueOf(0x0000));
        decodeMap.put(_Integer.valueOf(0x01),_Integer.valueOf(0x0001));
        decodeMap.put(_Integer.valueOf(0x02),_Integer.valueOf(0x0002));
        decodeMap.put(_Integer.valueOf(0x03),_Integer.valueOf(0x0003));
        decodeMap.put(_Integer.valueOf(0x04),_Integer.valueOf(0x0004));
        decodeMap.put(_Integer.valueOf(0x05),_Integer.valueOf(0x0005));
        decodeMap.put(_Integer.valueOf(0x06),_Integer.valueOf(0x0006));
        decodeMap.put(_Integer.valueOf(0x07),_Integer.valueOf(0x0007));
        decodeMap.put(_Integer.valueOf(0x08),_Integer.valueOf(0x0008));
        decodeMap.put(_Integer.valueOf(0x09),_Integer.valueOf(0x0009));
        decodeMap.put(_Integer.valueOf(0x0A),_Integer.valueOf(0x000A));
        decodeMap.put(_Integer.valueOf(0x0B),_Integer.valueOf(0x000B));
        decodeMap.put(_Integer.valueOf(0x0C),_Integer.valueOf(0x000C));
        decodeMap.put(_Integer.valueOf(0x0D),_Integer.valueOf(0x000D));
        decodeMap.put(_Integer.valueOf(0x0E),_Integer.valueOf(0x000E));
        decodeMap.put(_Integer.valueOf(0x0F),_Integer.valueOf(0x000F));
        decodeMap.put(_Integer.valueOf(0x10),_Integer.valueOf(0x0010));
        decodeMap.put(_Integer.valueOf(0x11),_Integer.valueOf(0x0011));
        decodeMap.put(_Integer.valueOf(0x12),_Integer.valueOf(0x0012));
        decodeMap.put(_Integer.valueOf(0x13),_Integer.valueOf(0x0013));
        decodeMap.put(_Integer.valueOf(0x14),_Integer.valueOf(0x0014));
        decodeMap.put(_Integer.valueOf(0x15),_Integer.valueOf(0x0015));
        decodeMap.put(_Integer.valueOf(0x16),_Integer.valueOf(0x0016));
        decodeMap.put(_Integer.valueOf(0x17),_Integer.valueOf(0x0017));
        decodeMap.put(_Integer.valueOf(0x18),_Integer.valueOf(0x0018));
        decodeMap.put(_Integer.valueOf(0x19),_Integer.valueOf(0x0019));
        decodeMap.put(_Integer.valueOf(0x1A),_Integer.valueOf(0x001A));
        decodeMap.put(_Integer.valueOf(0x1B),_Integer.valueOf(0x001B));
        decodeMap.put(_Integer.valueOf(0x1C),_Integer.valueOf(0x001C));
        decodeMap.put(_Integer.valueOf(0x1D),_Integer.valueOf(0x001D));
        decodeMap.put(_Integer.valueOf(0x1E),_Integer.valueOf(0x001E));
        decodeMap.put(_Integer.valueOf(0x1F),_Integer.valueOf(0x001F));
        decodeMap.put(_Integer.valueOf(0x20),_Integer.valueOf(0x0020));
        decodeMap.put(_Integer.valueOf(0x21),_Integer.valueOf(0x0021));
        decodeMap.put(_Integer.valueOf(0x22),_Integer.valueOf(0x0022));
        decodeMap.put(_Integer.valueOf(0x23),_Integer.valueOf(0x0023));
        decodeMap.put(_Integer.valueOf(0x24),_Integer.valueOf(0x0024));
        decodeMap.put(_Integer.valueOf(0x25),_Integer.valueOf(0x0025));
        decodeMap.put(_Integer.valueOf(0x26),_Integer.valueOf(0x0026));
        decodeMap.put(_Integer.valueOf(0x27),_Integer.valueOf(0x0027));
        decodeMap.put(_Integer.valueOf(0x28),_Integer.valueOf(0x0028));
        decodeMap.put(_Integer.valueOf(0x29),_Integer.valueOf(0x0029));
        decodeMap.put(_Integer.valueOf(0x2A),_Integer.valueOf(0x002A));
        decodeMap.put(_Integer.valueOf(0x2B),_Integer.valueOf(0x002B));
        decodeMap.put(_Integer.valueOf(0x2C),_Integer.valueOf(0x002C));
        decodeMap.put(_Integer.valueOf(0x2D),_Integer.valueOf(0x002D));
        decodeMap.put(_Integer.valueOf(0x2E),_Integer.valueOf(0x002E));
        decodeMap.put(_Integer.valueOf(0x2F),_Integer.valueOf(0x002F));
        decodeMap.put(_Integer.valueOf(0x30),_Integer.valueOf(0x0030));
        decodeMap.put(_Integer.valueOf(0x31),_Integer.valueOf(0x0031));
        decodeMap.put(_Integer.valueOf(0x32),_Integer.valueOf(0x0032));
        decodeMap.put(_Integer.valueOf(0x33),_Integer.valueOf(0x0033));
        decodeMap.put(_Integer.valueOf(0x34),_Integer.valueOf(0x0034));
        decodeMap.put(_Integer.valueOf(0x35),_Integer.valueOf(0x0035));
        decodeMap.put(_Integer.valueOf(0x36),_Integer.valueOf(0x0036));
        decodeMap.put(_Integer.valueOf(0x37),_Integer.valueOf(0x0037));
        decodeMap.put(_Integer.valueOf(0x38),_Integer.valueOf(0x0038));
        decodeMap.put(_Integer.valueOf(0x39),_Integer.valueOf(0x0039));
        decodeMap.put(_Integer.valueOf(0x3A),_Integer.valueOf(0x003A));
        decodeMap.put(_Integer.valueOf(0x3B),_Integer.valueOf(0x003B));
        decodeMap.put(_Integer.valueOf(0x3C),_Integer.valueOf(0x003C));
        decodeMap.put(_Integer.valueOf(0x3D),_Integer.valueOf(0x003D));
        decodeMap.put(_Integer.valueOf(0x3E),_Integer.valueOf(0x003E));
        decodeMap.put(_Integer.valueOf(0x3F),_Integer.valueOf(0x003F));
        decodeMap.put(_Integer.valueOf(0x40),_Integer.valueOf(0x0040));
        decodeMap.put(_Integer.valueOf(0x41),_Integer.valueOf(0x0041));
        decodeMap.put(_Integer.valueOf(0x42),_Integer.valueOf(0x0042));
        decodeMap.put(_Integer.valueOf(0x43),_Integer.valueOf(0x0043));
        decodeMap.put(_Integer.valueOf(0x44),_Integer.valueOf(0x0044));
        decodeMap.put(_Integer.valueOf(0x45),_Integer.valueOf(0x0045));
        decodeMap.put(_Integer.valueOf(0x46),_Integer.valueOf(0x0046));
        decodeMap.put(_Integer.valueOf(0x47),_Integer.valueOf(0x0047));
        decodeMap.put(_Integer.valueOf(0x48),_Integer.valueOf(0x0048));
        decodeMap.put(_Integer.valueOf(0x49),_Integer.valueOf(0x0049));
        decodeMap.put(_Integer.valueOf(0x4A),_Integer.valueOf(0x004A));
        decodeMap.put(_Integer.valueOf(0x4B),_Integer.valueOf(0x004B));
        decodeMap.put(_Integer.valueOf(0x4C),_Integer.valueOf(0x004C));
        decodeMap.put(_Integer.valueOf(0x4D),_Integer.valueOf(0x004D));
        decodeMap.put(_Integer.valueOf(0x4E),_Integer.valueOf(0x004E));
        decodeMap.put(_Integer.valueOf(0x4F),_Integer.valueOf(0x004F));
        decodeMap.put(_Integer.valueOf(0x50),_Integer.valueOf(0x0050));
        decodeMap.put(_Integer.valueOf(0x51),_Integer.valueOf(0x0051));
        decodeMap.put(_Integer.valueOf(0x52),_Integer.valueOf(0x0052));
        decodeMap.put(_Integer.valueOf(0x53),_Integer.valueOf(0x0053));
        decodeMap.put(_Integer.valueOf(0x54),_Integer.valueOf(0x0054));
        decodeMap.put(_Integer.valueOf(0x55),_Integer.valueOf(0x0055));
        decodeMap.put(_Integer.valueOf(0x56),_Integer.valueOf(0x0056));
        decodeMap.put(_Integer.valueOf(0x57),_Integer.valueOf(0x0057));
        decodeMap.put(_Integer.valueOf(0x58),_Integer.valueOf(0x0058));
        decodeMap.put(_Integer.valueOf(0x59),_Integer.valueOf(0x0059));
        decodeMap.put(_Integer.valueOf(0x5A),_Integer.valueOf(0x005A));
        decodeMap.put(_Integer.valueOf(0x5B),_Integer.valueOf(0x005B));
        decodeMap.put(_Integer.valueOf(0x5C),_Integer.valueOf(0x005C));
        decodeMap.put(_Integer.valueOf(0x5D),_Integer.valueOf(0x005D));
        decodeMap.put(_Integer.valueOf(0x5E),_Integer.valueOf(0x005E));
        decodeMap.put(_Integer.valueOf(0x5F),_Integer.valueOf(0x005F));
        decodeMap.put(_Integer.valueOf(0x60),_Integer.valueOf(0x0060));
        decodeMap.put(_Integer.valueOf(0x61),_Integer.valueOf(0x0061));
        decodeMap.put(_Integer.valueOf(0x62),_Integer.valueOf(0x0062));
        decodeMap.put(_Integer.valueOf(0x63),_Integer.valueOf(0x0063));
        decodeMap.put(_Integer.valueOf(0x64),_Integer.valueOf(0x0064));
        decodeMap.put(_Integer.valueOf(0x65),_Integer.valueOf(0x0065));
        decodeMap.put(_Integer.valueOf(0x66),_Integer.valueOf(0x0066));
        decodeMap.put(_Integer.valueOf(0x67),_Integer.valueOf(0x0067));
        decodeMap.put(_Integer.valueOf(0x68),_Integer.valueOf(0x0068));
        decodeMap.put(_Integer.valueOf(0x69),_Integer.valueOf(0x0069));
        decodeMap.put(_Integer.valueOf(0x6A),_Integer.valueOf(0x006A));
        decodeMap.put(_Integer.valueOf(0x6B),_Integer.valueOf(0x006B));
        decodeMap.put(_Integer.valueOf(0x6C),_Integer.valueOf(0x006C));
        decodeMap.put(_Integer.valueOf(0x6D),_Integer.valueOf(0x006D));
        decodeMap.put(_Integer.valueOf(0x6E),_Integer.valueOf(0x006E));
        decodeMap.put(_Integer.valueOf(0x6F),_Integer.valueOf(0x006F));
        decodeMap.put(_Integer.valueOf(0x70),_Integer.valueOf(0x0070));
        decodeMap.put(_Integer.valueOf(0x71),_Integer.valueOf(0x0071));
        decodeMap.put(_Integer.valueOf(0x72),_Integer.valueOf(0x0072));
        decodeMap.put(_Integer.valueOf(0x73),_Integer.valueOf(0x0073));
        decodeMap.put(_Integer.valueOf(0x74),_Integer.valueOf(0x0074));
        decodeMap.put(_Integer.valueOf(0x75),_Integer.valueOf(0x0075));
        decodeMap.put(_Integer.valueOf(0x76),_Integer.valueOf(0x0076));
        decodeMap.put(_Integer.valueOf(0x77),_Integer.valueOf(0x0077));
        decodeMap.put(_Integer.valueOf(0x78),_Integer.valueOf(0x0078));
        decodeMap.put(_Integer.valueOf(0x79),_Integer.valueOf(0x0079));
        decodeMap.put(_Integer.valueOf(0x7A),_Integer.valueOf(0x007A));
        decodeMap.put(_Integer.valueOf(0x7B),_Integer.valueOf(0x007B));
        decodeMap.put(_Integer.valueOf(0x7C),_Integer.valueOf(0x007C));
        decodeMap.put(_Integer.valueOf(0x7D),_Integer.valueOf(0x007D));
        decodeMap.put(_Integer.valueOf(0x7E),_Integer.valueOf(0x007E));
        decodeMap.put(_Integer.valueOf(0x7F),_Integer.valueOf(0x007F));
        decodeMap.put(_Integer.valueOf(0x80),_Integer.valueOf(0x0080));
        decodeMap.put(_Integer.valueOf(0x81),_Integer.valueOf(0x0081));
        decodeMap.put(_Integer.valueOf(0x82),_Integer.valueOf(0x0082));
        decodeMap.put(_Integer.valueOf(0x83),_Integer.valueOf(0x0083));
        decodeMap.put(_Integer.valueOf(0x84),_Integer.valueOf(0x0084));
        decodeMap.put(_Integer.valueOf(0x85),_Integer.valueOf(0x0085));
        decodeMap.put(_Integer.valueOf(0x86),_Integer.valueOf(0x0086));
        decodeMap.put(_Integer.valueOf(0x87),_Integer.valueOf(0x0087));
        decodeMap.put(_Integer.valueOf(0x88),_Integer.valueOf(0x0088));
        decodeMap.put(_Integer.valueOf(0x89),_Integer.valueOf(0x0089));
        decodeMap.put(_Integer.valueOf(0x8A),_Integer.valueOf(0x008A));
        decodeMap.put(_Integer.valueOf(0x8B),_Integer.valueOf(0x008B));
        decodeMap.put(_Integer.valueOf(0x8C),_Integer.valueOf(0x008C));
        decodeMap.put(_Integer.valueOf(0x8D),_Integer.valueOf(0x008D));
        decodeMap.put(_Integer.valueOf(0x8E),_Integer.valueOf(0x008E));
        decodeMap.put(_Integer.valueOf(0x8F),_Integer.valueOf(0x008F));
        decodeMap.put(_Integer.valueOf(0x90),_Integer.valueOf(0x0090));
        decodeMap.put(_Integer.valueOf(0x91),_Integer.valueOf(0x0091));
        decodeMap.put(_Integer.valueOf(0x92),_Integer.valueOf(0x0092));
        decodeMap.put(_Integer.valueOf(0x93),_Integer.valueOf(0x0093));
        decodeMap.put(_Integer.valueOf(0x94),_Integer.valueOf(0x0094));
        decodeMap.put(_Integer.valueOf(0x95),_Integer.valueOf(0x0095));
        decodeMap.put(_Integer.valueOf(0x96),_Integer.valueOf(0x0096));
        decodeMap.put(_Integer.valueOf(0x97),_Integer.valueOf(0x0097));
        decodeMap.put(_Integer.valueOf(0x98),_Integer.valueOf(0x0098));
        decodeMap.put(_Integer.valueOf(0x99),_Integer.valueOf(0x0099));
        decodeMap.put(_Integer.valueOf(0x9A),_Integer.valueOf(0x009A));
        decodeMap.put(_Integer.valueOf(0x9B),_Integer.valueOf(0x009B));
        decodeMap.put(_Integer.valueOf(0x9C),_Integer.valueOf(0x009C));
        decodeMap.put(_Integer.valueOf(0x9D),_Integer.valueOf(0x009D));
        decodeMap.put(_Integer.valueOf(0x9E),_Integer.valueOf(0x009E));
        decodeMap.put(_Integer.valueOf(0x9F),_Integer.valueOf(0x009F));
        decodeMap.put(_Integer.valueOf(0xA0),_Integer.valueOf(0x00A0));
        // From 0xA1 on, the table follows ISO-8859-2. For example, byte 0xA1 decodes to U+0104 and
        // U+0104 encodes back to 0xA1.
        decodeMap.put(_Integer.valueOf(0xA1),_Integer.valueOf(0x0104));
        decodeMap.put(_Integer.valueOf(0xA2),_Integer.valueOf(0x02D8));
        decodeMap.put(_Integer.valueOf(0xA3),_Integer.valueOf(0x0141));
        decodeMap.put(_Integer.valueOf(0xA4),_Integer.valueOf(0x00A4));
        decodeMap.put(_Integer.valueOf(0xA5),_Integer.valueOf(0x013D));
        decodeMap.put(_Integer.valueOf(0xA6),_Integer.valueOf(0x015A));
        decodeMap.put(_Integer.valueOf(0xA7),_Integer.valueOf(0x00A7));
        decodeMap.put(_Integer.valueOf(0xA8),_Integer.valueOf(0x00A8));
        decodeMap.put(_Integer.valueOf(0xA9),_Integer.valueOf(0x0160));
        decodeMap.put(_Integer.valueOf(0xAA),_Integer.valueOf(0x015E));
        decodeMap.put(_Integer.valueOf(0xAB),_Integer.valueOf(0x0164));
        decodeMap.put(_Integer.valueOf(0xAC),_Integer.valueOf(0x0179));
        decodeMap.put(_Integer.valueOf(0xAD),_Integer.valueOf(0x00AD));
        decodeMap.put(_Integer.valueOf(0xAE),_Integer.valueOf(0x017D));
        decodeMap.put(_Integer.valueOf(0xAF),_Integer.valueOf(0x017B));
        decodeMap.put(_Integer.valueOf(0xB0),_Integer.valueOf(0x00B0));
        decodeMap.put(_Integer.valueOf(0xB1),_Integer.valueOf(0x0105));
        decodeMap.put(_Integer.valueOf(0xB2),_Integer.valueOf(0x02DB));
        decodeMap.put(_Integer.valueOf(0xB3),_Integer.valueOf(0x0142));
        decodeMap.put(_Integer.valueOf(0xB4),_Integer.valueOf(0x00B4));
        decodeMap.put(_Integer.valueOf(0xB5),_Integer.valueOf(0x013E));
        decodeMap.put(_Integer.valueOf(0xB6),_Integer.valueOf(0x015B));
        decodeMap.put(_Integer.valueOf(0xB7),_Integer.valueOf(0x02C7));
        decodeMap.put(_Integer.valueOf(0xB8),_Integer.valueOf(0x00B8));
        decodeMap.put(_Integer.valueOf(0xB9),_Integer.valueOf(0x0161));
        decodeMap.put(_Integer.valueOf(0xBA),_Integer.valueOf(0x015F));
        decodeMap.put(_Integer.valueOf(0xBB),_Integer.valueOf(0x0165));
        decodeMap.put(_Integer.valueOf(0xBC),_Integer.valueOf(0x017A));
        decodeMap.put(_Integer.valueOf(0xBD),_Integer.valueOf(0x02DD));
        decodeMap.put(_Integer.valueOf(0xBE),_Integer.valueOf(0x017E));
        decodeMap.put(_Integer.valueOf(0xBF),_Integer.valueOf(0x017C));
        decodeMap.put(_Integer.valueOf(0xC0),_Integer.valueOf(0x0154));
        decodeMap.put(_Integer.valueOf(0xC1),_Integer.valueOf(0x00C1));
        decodeMap.put(_Integer.valueOf(0xC2),_Integer.valueOf(0x00C2));
        decodeMap.put(_Integer.valueOf(0xC3),_Integer.valueOf(0x0102));
        decodeMap.put(_Integer.valueOf(0xC4),_Integer.valueOf(0x00C4));
        decodeMap.put(_Integer.valueOf(0xC5),_Integer.valueOf(0x0139));
        decodeMap.put(_Integer.valueOf(0xC6),_Integer.valueOf(0x0106));
        decodeMap.put(_Integer.valueOf(0xC7),_Integer.valueOf(0x00C7));
        decodeMap.put(_Integer.valueOf(0xC8),_Integer.valueOf(0x010C));
        decodeMap.put(_Integer.valueOf(0xC9),_Integer.valueOf(0x00C9));
        decodeMap.put(_Integer.valueOf(0xCA),_Integer.valueOf(0x0118));
        decodeMap.put(_Integer.valueOf(0xCB),_Integer.valueOf(0x00CB));
        decodeMap.put(_Integer.valueOf(0xCC),_Integer.valueOf(0x011A));
        decodeMap.put(_Integer.valueOf(0xCD),_Integer.valueOf(0x00CD));
        decodeMap.put(_Integer.valueOf(0xCE),_Integer.valueOf(0x00CE));
        decodeMap.put(_Integer.valueOf(0xCF),_Integer.valueOf(0x010E));
        decodeMap.put(_Integer.valueOf(0xD0),_Integer.valueOf(0x0110));
        decodeMap.put(_Integer.valueOf(0xD1),_Integer.valueOf(0x0143));
        decodeMap.put(_Integer.valueOf(0xD2),_Integer.valueOf(0x0147));
        decodeMap.put(_Integer.valueOf(0xD3),_Integer.valueOf(0x00D3));
        decodeMap.put(_Integer.valueOf(0xD4),_Integer.valueOf(0x00D4));
        decodeMap.put(_Integer.valueOf(0xD5),_Integer.valueOf(0x0150));
        decodeMap.put(_Integer.valueOf(0xD6),_Integer.valueOf(0x00D6));
        decodeMap.put(_Integer.valueOf(0xD7),_Integer.valueOf(0x00D7));
        decodeMap.put(_Integer.valueOf(0xD8),_Integer.valueOf(0x0158));
        decodeMap.put(_Integer.valueOf(0xD9),_Integer.valueOf(0x016E));
        decodeMap.put(_Integer.valueOf(0xDA),_Integer.valueOf(0x00DA));
        decodeMap.put(_Integer.valueOf(0xDB),_Integer.valueOf(0x0170));
        decodeMap.put(_Integer.valueOf(0xDC),_Integer.valueOf(0x00DC));
        decodeMap.put(_Integer.valueOf(0xDD),_Integer.valueOf(0x00DD));
        decodeMap.put(_Integer.valueOf(0xDE),_Integer.valueOf(0x0162));
        decodeMap.put(_Integer.valueOf(0xDF),_Integer.valueOf(0x00DF));
        decodeMap.put(_Integer.valueOf(0xE0),_Integer.valueOf(0x0155));
        decodeMap.put(_Integer.valueOf(0xE1),_Integer.valueOf(0x00E1));
        decodeMap.put(_Integer.valueOf(0xE2),_Integer.valueOf(0x00E2));
        decodeMap.put(_Integer.valueOf(0xE3),_Integer.valueOf(0x0103));
        decodeMap.put(_Integer.valueOf(0xE4),_Integer.valueOf(0x00E4));
        decodeMap.put(_Integer.valueOf(0xE5),_Integer.valueOf(0x013A));
        decodeMap.put(_Integer.valueOf(0xE6),_Integer.valueOf(0x0107));
        decodeMap.put(_Integer.valueOf(0xE7),_Integer.valueOf(0x00E7));
        decodeMap.put(_Integer.valueOf(0xE8),_Integer.valueOf(0x010D));
        decodeMap.put(_Integer.valueOf(0xE9),_Integer.valueOf(0x00E9));
        decodeMap.put(_Integer.valueOf(0xEA),_Integer.valueOf(0x0119));
        decodeMap.put(_Integer.valueOf(0xEB),_Integer.valueOf(0x00EB));
        decodeMap.put(_Integer.valueOf(0xEC),_Integer.valueOf(0x011B));
        decodeMap.put(_Integer.valueOf(0xED),_Integer.valueOf(0x00ED));
        decodeMap.put(_Integer.valueOf(0xEE),_Integer.valueOf(0x00EE));
        decodeMap.put(_Integer.valueOf(0xEF),_Integer.valueOf(0x010F));
        decodeMap.put(_Integer.valueOf(0xF0),_Integer.valueOf(0x0111));
        decodeMap.put(_Integer.valueOf(0xF1),_Integer.valueOf(0x0144));
        decodeMap.put(_Integer.valueOf(0xF2),_Integer.valueOf(0x0148));
        decodeMap.put(_Integer.valueOf(0xF3),_Integer.valueOf(0x00F3));
        decodeMap.put(_Integer.valueOf(0xF4),_Integer.valueOf(0x00F4));
        decodeMap.put(_Integer.valueOf(0xF5),_Integer.valueOf(0x0151));
        decodeMap.put(_Integer.valueOf(0xF6),_Integer.valueOf(0x00F6));
        decodeMap.put(_Integer.valueOf(0xF7),_Integer.valueOf(0x00F7));
        decodeMap.put(_Integer.valueOf(0xF8),_Integer.valueOf(0x0159));
        decodeMap.put(_Integer.valueOf(0xF9),_Integer.valueOf(0x016F));
        decodeMap.put(_Integer.valueOf(0xFA),_Integer.valueOf(0x00FA));
        decodeMap.put(_Integer.valueOf(0xFB),_Integer.valueOf(0x0171));
        decodeMap.put(_Integer.valueOf(0xFC),_Integer.valueOf(0x00FC));
        decodeMap.put(_Integer.valueOf(0xFD),_Integer.valueOf(0x00FD));
        decodeMap.put(_Integer.valueOf(0xFE),_Integer.valueOf(0x0163));
        decodeMap.put(_Integer.valueOf(0xFF),_Integer.valueOf(0x02D9));
		// This must run after every decodeMap.put above, or the missing pairs would encode as
		// fallbacks or '?'. Every value in the table is distinct, so no key is overwritten and
		// encodeMap ends with 256 entries.
		for (Map.Entry<Integer, Integer> entry : decodeMap.entrySet()) {
			encodeMap.put(entry.getValue(), entry.getKey());
		}
    }

	/**
	* Constructs the Latin2 encoding object
	*/
	public Latin2AsciiEncoder () { super(28592); }
	
	/**
	 * Maps one UTF-16 char to one byte and never fails. The exact table is tried first, then the
	 * approximations below, then 0x3F ('?'). Folding is lossy: U+FF21 and U+0041 both give 0x41,
	 * and decoding 0x41 gives U+0041. A surrogate half matches nothing and becomes '?'.
	 */
	protected byte encodeChar(char ch) {
		int iResult;
		// The char widens to its int code point, which is the key form encodeMap uses.
		if (encodeMap.containsKey(_Integer.valueOf(ch))) {
			// Table bytes 0x80..0xFF come out negative as Java bytes, e.g. 0xA1 becomes -95.
			// decode masks them back.
			return encodeMap.get(_Integer.valueOf(ch)).byteValue();
		}
		// Reached only for chars that have no exact Latin-2 byte. Every result below is 7-bit
		// ASCII, so the cast at the end never turns negative.
		switch(ch)
		{
			// Letters with strokes, bars and hooks fold to their base ASCII letter.
			case '\u0180': /* LATIN SMALL LETTER B WITH STROKE */
				iResult = 0x62;
				break;
			case '\u0189': /* LATIN CAPITAL LETTER AFRICAN D */
				iResult = 0x44;
				break;
			case '\u0197': /* LATIN CAPITAL LETTER I WITH STROKE */
				iResult = 0x49;
				break;
			case '\u019A': /* LATIN SMALL LETTER L WITH BAR */
				iResult = 0x6c;
				break;
			case '\u019F': /* LATIN CAPITAL LETTER O WITH MIDDLE TILDE */
				iResult = 0x4f;
				break;
			case '\u01F0': /* LATIN SMALL LETTER J WITH CARON */
				iResult = 0x6a;
				break;
			// Modifier and combining marks fold to the ASCII sign that looks the same. A combining
			// mark becomes its own byte and is not merged into the letter before it.
			case '\u02B9': /* MODIFIER LETTER PRIME */
				iResult = 0x27;
				break;
			case '\u02BA': /* MODIFIER LETTER DOUBLE PRIME */
				iResult = 0x22;
				break;
			case '\u02C4': /* MODIFIER LETTER UP ARROWHEAD */
			case '\u02C6': /* MODIFIER LETTER CIRCUMFLEX ACCENT */
			case '\u0302': /* COMBINING CIRCUMFLEX ACCENT */
				iResult = 0x5e;
				break;
			case '\u02CD': /* MODIFIER LETTER LOW MACRON */
			case '\u0331': /* COMBINING MACRON BELOW */
			case '\u0332': /* COMBINING LOW LINE */
				iResult = 0x5f;
				break;
			case '\u02DC': /* SMALL TILDE */
			case '\u0303': /* COMBINING TILDE */
				iResult = 0x7e;
				break;
			// The fullwidth forms U+FF01..U+FF5E sit at a fixed offset from ASCII: code point
			// minus 0xFEE0. For example, U+FF21 minus 0xFEE0 gives 0x41. U+FF1F has no case here
			// and falls to the default '?'.
			case '\uFF01': /* FULLWIDTH EXCLAMATION MARK */
				iResult = 0x21;
				break;
			case '\uFF02': /* FULLWIDTH QUOTATION MARK */
				iResult = 0x22;
				break;
			case '\uFF03': /* FULLWIDTH NUMBER SIGN */
				iResult = 0x23;
				break;
			case '\uFF04': /* FULLWIDTH DOLLAR SIGN */
				iResult = 0x24;
				break;
			case '\uFF05': /* FULLWIDTH PERCENT SIGN */
				iResult = 0x25;
				break;
			case '\uFF06': /* FULLWIDTH AMPERSAND */
				iResult = 0x26;
				break;
			case '\uFF07': /* FULLWIDTH APOSTROPHE */
				iResult = 0x27;
				break;
			case '\uFF08': /* FULLWIDTH LEFT PARENTHESIS */
				iResult = 0x28;
				break;
			case '\uFF09': /* FULLWIDTH RIGHT PARENTHESIS */
				iResult = 0x29;
				break;
			case '\uFF0A': /* FULLWIDTH ASTERISK */
				iResult = 0x2a;
				break;
			case '\uFF0B': /* FULLWIDTH PLUS SIGN */
				iResult = 0x2b;
				break;
			case '\uFF0C': /* FULLWIDTH COMMA */
				iResult = 0x2c;
				break;
			case '\uFF0D': /* FULLWIDTH HYPHEN-MINUS */
				iResult = 0x2d;
				break;
			case '\uFF0E': /* FULLWIDTH FULL STOP */
				iResult = 0x2e;
				break;
			case '\uFF0F': /* FULLWIDTH SOLIDUS */
				iResult = 0x2f;
				break;
			case '\uFF10': /* FULLWIDTH DIGIT ZERO */
				iResult = 0x30;
				break;
			case '\uFF11': /* FULLWIDTH DIGIT ONE */
				iResult = 0x31;
				break;
			case '\uFF12': /* FULLWIDTH DIGIT TWO */
				iResult = 0x32;
				break;
			case '\uFF13': /* FULLWIDTH DIGIT THREE */
				iResult = 0x33;
				break;
			case '\uFF14': /* FULLWIDTH DIGIT FOUR */
				iResult = 0x34;
				break;
			case '\uFF15': /* FULLWIDTH DIGIT FIVE */
				iResult = 0x35;
				break;
			case '\uFF16': /* FULLWIDTH DIGIT SIX */
				iResult = 0x36;
				break;
			case '\uFF17': /* FULLWIDTH DIGIT SEVEN */
				iResult = 0x37;
				break;
			case '\uFF18': /* FULLWIDTH DIGIT EIGHT */
				iResult = 0x38;
				break;
			case '\uFF19': /* FULLWIDTH DIGIT NINE */
				iResult = 0x39;
				break;
			case '\uFF1A': /* FULLWIDTH COLON */
				iResult = 0x3a;
				break;
			case '\uFF1B': /* FULLWIDTH SEMICOLON */
				iResult = 0x3b;
				break;
			case '\uFF1C': /* FULLWIDTH LESS-THAN SIGN */
				iResult = 0x3c;
				break;
			case '\uFF1D': /* FULLWIDTH EQUALS SIGN */
				iResult = 0x3d;
				break;
			case '\uFF1E': /* FULLWIDTH GREATER-THAN SIGN */
				iResult = 0x3e;
				break;
			case '\uFF20': /* FULLWIDTH COMMERCIAL AT */
				iResult = 0x40;
				break;
			case '\uFF21': /* FULLWIDTH LATIN CAPITAL LETTER A */
				iResult = 0x41;
				break;
			case '\uFF22': /* FULLWIDTH LATIN CAPITAL LETTER B */
				iResult = 0x42;
				break;
			case '\uFF23': /* FULLWIDTH LATIN CAPITAL LETTER C */
				iResult = 0x43;
				break;
			case '\uFF24': /* FULLWIDTH LATIN CAPITAL LETTER D */
				iResult = 0x44;
				break;
			case '\uFF25': /* FULLWIDTH LATIN CAPITAL LETTER E */
				iResult = 0x45;
				break;
			case '\uFF26': /* FULLWIDTH LATIN CAPITAL LETTER F */
				iResult = 0x46;
				break;
			case '\uFF27': /* FULLWIDTH LATIN CAPITAL LETTER G */
				iResult = 0x47;
				break;
			case '\uFF28': /* FULLWIDTH LATIN CAPITAL LETTER H */
				iResult = 0x48;
				break;
			case '\uFF29': /* FULLWIDTH LATIN CAPITAL LETTER I */
				iResult = 0x49;
				break;
			case '\uFF2A': /* FULLWIDTH LATIN CAPITAL LETTER J */
				iResult = 0x4a;
				break;
			case '\uFF2B': /* FULLWIDTH LATIN CAPITAL LETTER K */
				iResult = 0x4b;
				break;
			case '\uFF2C': /* FULLWIDTH LATIN CAPITAL LETTER L */
				iResult = 0x4c;
				break;
			case '\uFF2D': /* FULLWIDTH LATIN CAPITAL LETTER M */
				iResult = 0x4d;
				break;
			case '\uFF2E': /* FULLWIDTH LATIN CAPITAL LETTER N */
				iResult = 0x4e;
				break;
			case '\uFF2F': /* FULLWIDTH LATIN CAPITAL LETTER O */
				iResult = 0x4f;
				break;
			case '\uFF30': /* FULLWIDTH LATIN CAPITAL LETTER P */
				iResult = 0x50;
				break;
			case '\uFF31': /* FULLWIDTH LATIN CAPITAL LETTER Q */
				iResult = 0x51;
				break;
			case '\uFF32': /* FULLWIDTH LATIN CAPITAL LETTER R */
				iResult = 0x52;
				break;
			case '\uFF33': /* FULLWIDTH LATIN CAPITAL LETTER S */
				iResult = 0x53;
				break;
			case '\uFF34': /* FULLWIDTH LATIN CAPITAL LETTER T */
				iResult = 0x54;
				break;
			case '\uFF35': /* FULLWIDTH LATIN CAPITAL LETTER U */
				iResult = 0x55;
				break;
			case '\uFF36': /* FULLWIDTH LATIN CAPITAL LETTER V */
				iResult = 0x56;
				break;
			case '\uFF37': /* FULLWIDTH LATIN CAPITAL LETTER W */
				iResult = 0x57;
				break;
			case '\uFF38': /* FULLWIDTH LATIN CAPITAL LETTER X */
				iResult = 0x58;
				break;
			case '\uFF39': /* FULLWIDTH LATIN CAPITAL LETTER Y */
				iResult = 0x59;
				break;
			case '\uFF3A': /* FULLWIDTH LATIN CAPITAL LETTER Z */
				iResult = 0x5a;
				break;
			case '\uFF3B': /* FULLWIDTH LEFT SQUARE BRACKET */
				iResult = 0x5b;
				break;
			case '\uFF3C': /* FULLWIDTH REVERSE SOLIDUS */
				iResult = 0x5c;
				break;
			case '\uFF3D': /* FULLWIDTH RIGHT SQUARE BRACKET */
				iResult = 0x5d;
				break;
			case '\uFF3E': /* FULLWIDTH CIRCUMFLEX ACCENT */
				iResult = 0x5e;
				break;
			case '\uFF3F': /* FULLWIDTH LOW LINE */
				iResult = 0x5f;
				break;
			case '\uFF40': /* FULLWIDTH GRAVE ACCENT */
				iResult = 0x60;
				break;
			case '\uFF41': /* FULLWIDTH LATIN SMALL LETTER A */
				iResult = 0x61;
				break;
			case '\uFF42': /* FULLWIDTH LATIN SMALL LETTER B */
				iResult = 0x62;
				break;
			case '\uFF43': /* FULLWIDTH LATIN SMALL LETTER C */
				iResult = 0x63;
				break;
			case '\uFF44': /* FULLWIDTH LATIN SMALL LETTER D */
				iResult = 0x64;
				break;
			case '\uFF45': /* FULLWIDTH LATIN SMALL LETTER E */
				iResult = 0x65;
				break;
			case '\uFF46': /* FULLWIDTH LATIN SMALL LETTER F */
				iResult = 0x66;
				break;
			case '\uFF47': /* FULLWIDTH LATIN SMALL LETTER G */
				iResult = 0x67;
				break;
			case '\uFF48': /* FULLWIDTH LATIN SMALL LETTER H */
				iResult = 0x68;
				break;
			case '\uFF49': /* FULLWIDTH LATIN SMALL LETTER I */
				iResult = 0x69;
				break;
			case '\uFF4A': /* FULLWIDTH LATIN SMALL LETTER J */
				iResult = 0x6a;
				break;
			case '\uFF4B': /* FULLWIDTH LATIN SMALL LETTER K */
				iResult = 0x6b;
				break;
			case '\uFF4C': /* FULLWIDTH LATIN SMALL LETTER L */
				iResult = 0x6c;
				break;
			case '\uFF4D': /* FULLWIDTH LATIN SMALL LETTER M */
				iResult = 0x6d;
				break;
			case '\uFF4E': /* FULLWIDTH LATIN SMALL LETTER N */
				iResult = 0x6e;
				break;
			case '\uFF4F': /* FULLWIDTH LATIN SMALL LETTER O */
				iResult = 0x6f;
				break;
			case '\uFF50': /* FULLWIDTH LATIN SMALL LETTER P */
				iResult = 0x70;
				break;
			case '\uFF51': /* FULLWIDTH LATIN SMALL LETTER Q */
				iResult = 0x71;
				break;
			case '\uFF52': /* FULLWIDTH LATIN SMALL LETTER R */
				iResult = 0x72;
				break;
			case '\uFF53': /* FULLWIDTH LATIN SMALL LETTER S */
				iResult = 0x73;
				break;
			case '\uFF54': /* FULLWIDTH LATIN SMALL LETTER T */
				iResult = 0x74;
				break;
			case '\uFF55': /* FULLWIDTH LATIN SMALL LETTER U */
				iResult = 0x75;
				break;
			case '\uFF56': /* FULLWIDTH LATIN SMALL LETTER V */
				iResult = 0x76;
				break;
			case '\uFF57': /* FULLWIDTH LATIN SMALL LETTER W */
				iResult = 0x77;
				break;
			case '\uFF58': /* FULLWIDTH LATIN SMALL LETTER X */
				iResult = 0x78;
				break;
			case '\uFF59': /* FULLWIDTH LATIN SMALL LETTER Y */
				iResult = 0x79;
				break;
			case '\uFF5A': /* FULLWIDTH LATIN SMALL LETTER Z */
				iResult = 0x7a;
				break;
			case '\uFF5B': /* FULLWIDTH LEFT CURLY BRACKET */
				iResult = 0x7b;
				break;
			case '\uFF5C': /* FULLWIDTH VERTICAL LINE */
				iResult = 0x7c;
				break;
			case '\uFF5D': /* FULLWIDTH RIGHT CURLY BRACKET */
				iResult = 0x7d;
				break;
			case '\uFF5E': /* FULLWIDTH TILDE */
				iResult = 0x7e;
				break;
			case '\u00A1': /* INVERTED EXCLAMATION MARK */
				iResult = 0x21;
				break;
			case '\u00A2': /* CENT SIGN */
				iResult = 0x63;
				break;
			case '\u00A5': /* YEN SIGN */
				iResult = 0x59;
				break;
			case '\u00A6': /* BROKEN BAR */
				iResult = 0x7c;
				break;
			case '\u00A9': /* COPYRIGHT SIGN */
				iResult = 0x43;
				break;
			case '\u00AA': /* FEMININE ORDINAL INDICATOR */
				iResult = 0x61;
				break;
			case '\u00AB': /* LEFT-POINTING DOUBLE ANGLE QUOTATION MARK */
				iResult = 0x3c;
				break;
			case '\u00AE': /* REGISTERED SIGN */
				iResult = 0x52;
				break;
			case '\u00B2': /* SUPERSCRIPT TWO */
				iResult = 0x32;
				break;
			case '\u00B3': /* SUPERSCRIPT THREE */
				iResult = 0x33;
				break;
			case '\u00B7': /* MIDDLE DOT */
				iResult = 0x2e;
				break;
			case '\u00B9': /* SUPERSCRIPT ONE */
				iResult = 0x31;
				break;
			case '\u00BA': /* MASCULINE ORDINAL INDICATOR */
				iResult = 0x6f;
				break;
			case '\u00BB': /* RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK */
				iResult = 0x3e;
				break;
			// Accented letters with no Latin-2 byte lose their accent. Variants that Latin-2 does
			// hold, such as U+00C1, are already handled by the table lookup above.
			case '\u00C0': /* LATIN CAPITAL LETTER A WITH GRAVE */
			case '\u00C3': /* LATIN CAPITAL LETTER A WITH TILDE */
			case '\u00C5': /* LATIN CAPITAL LETTER A WITH RING ABOVE */
			case '\u00C6': /* LATIN CAPITAL LETTER AE */
			case '\u01CD': /* LATIN CAPITAL LETTER A WITH CARON */
			case '\u01DE': /* LATIN CAPITAL LETTER A WITH DIAERESIS AND MACRON */
				iResult = 0x41;
				break;
			case '\u00C8': /* LATIN CAPITAL LETTER E WITH GRAVE */
			case '\u00CA': /* LATIN CAPITAL LETTER E WITH CIRCUMFLEX */
			case '\u0116': /* LATIN CAPITAL LETTER E WITH DOT ABOVE */
			case '\u0114': /* LATIN CAPITAL LETTER E WITH BREVE */
			case '\u0112': /* LATIN CAPITAL LETTER E WITH MACRON */
				iResult = 0x45;
				break;
			case '\u00CC': /* LATIN CAPITAL LETTER I WITH GRAVE */
			case '\u00CF': /* LATIN CAPITAL LETTER I WITH DIAERESIS */
			case '\u0130': /* LATIN CAPITAL LETTER I WITH DOT ABOVE */
			case '\u012E': /* LATIN CAPITAL LETTER I WITH OGONEK */
			case '\u012C': /* LATIN CAPITAL LETTER I WITH BREVE */
			case '\u012A': /* LATIN CAPITAL LETTER I WITH MACRON */
			case '\u01CF': /* LATIN CAPITAL LETTER I WITH CARON */
			case '\u0128': /* LATIN CAPITAL LETTER I WITH TILDE */
				iResult = 0x49;
				break;
			case '\u00D1': /* LATIN CAPITAL LETTER N WITH TILDE */
			case '\u0145': /* LATIN CAPITAL LETTER N WITH CEDILLA */
				iResult = 0x4e;
				break;
			case '\u00D2': /* LATIN CAPITAL LETTER O WITH GRAVE */
			case '\u00D5': /* LATIN CAPITAL LETTER O WITH TILDE */
			case '\u00D8': /* LATIN CAPITAL LETTER O WITH STROKE */
			case '\u0152': /* LATIN CAPITAL LETTER OE */
			case '\u01D1': /* LATIN CAPITAL LETTER O WITH CARON */
			case '\u014C': /* LATIN CAPITAL LETTER O WITH MACRON */
			case '\u014E': /* LATIN CAPITAL LETTER O WITH BREVE */
			case '\u01EA': /* LATIN CAPITAL LETTER O WITH OGONEK */
			case '\u01EC': /* LATIN CAPITAL LETTER O WITH OGONEK AND MACRON */
			case '\u01A0': /* LATIN CAPITAL LETTER O WITH HORN */
				iResult = 0x4f;
				break;
			case '\u00D9': /* LATIN CAPITAL LETTER U WITH GRAVE */
			case '\u00DB': /* LATIN CAPITAL LETTER U WITH CIRCUMFLEX */
			case '\u0168': /* LATIN CAPITAL LETTER U WITH TILDE */
			case '\u016A': /* LATIN CAPITAL LETTER U WITH MACRON */
			case '\u016C': /* LATIN CAPITAL LETTER U WITH BREVE */
			case '\u01D3': /* LATIN CAPITAL LETTER U WITH CARON */
			case '\u0172': /* LATIN CAPITAL LETTER U WITH OGONEK */
			case '\u01AF': /* LATIN CAPITAL LETTER U WITH HORN */
			case '\u01D5': /* LATIN CAPITAL LETTER U WITH DIAERESIS AND MACRON */
			case '\u01D7': /* LATIN CAPITAL LETTER U WITH DIAERESIS AND ACUTE */
			case '\u01D9': /* LATIN CAPITAL LETTER U WITH DIAERESIS AND CARON */
			case '\u01DB': /* LATIN CAPITAL LETTER U WITH DIAERESIS AND GRAVE */
				iResult = 0x55;
				break;
			case '\u00E0': /* LATIN SMALL LETTER A WITH GRAVE */
			case '\u00E3': /* LATIN SMALL LETTER A WITH TILDE */
			case '\u00E5': /* LATIN SMALL LETTER A WITH RING ABOVE */
			case '\u00E6': /* LATIN SMALL LETTER AE */
			case '\u01CE': /* LATIN SMALL LETTER A WITH CARON */
			case '\u01DF': /* LATIN SMALL LETTER A WITH DIAERESIS AND MACRON */
			case '\u0101': /* LATIN SMALL LETTER A WITH MACRON */
				iResult = 0x61;
				break;
			case '\u00E8': /* LATIN SMALL LETTER E WITH GRAVE */
			case '\u00EA': /* LATIN SMALL LETTER E WITH CIRCUMFLEX */
			case '\u0117': /* LATIN SMALL LETTER E WITH DOT ABOVE */
			case '\u0115': /* LATIN SMALL LETTER E WITH BREVE */
			case '\u0113': /* LATIN SMALL LETTER E WITH MACRON */
				iResult = 0x65;
				break;
			case '\u00EC': /* LATIN SMALL LETTER I WITH GRAVE */
			case '\u00EF': /* LATIN SMALL LETTER I WITH DIAERESIS */
			case '\u012D': /* LATIN SMALL LETTER I WITH BREVE */
			case '\u012B': /* LATIN SMALL LETTER I WITH MACRON */
			case '\u012F': /* LATIN SMALL LETTER I WITH OGONEK */
			case '\u0131': /* LATIN SMALL LETTER DOTLESS I */
			case '\u01D0': /* LATIN SMALL LETTER I WITH CARON */
			case '\u0129': /* LATIN SMALL LETTER I WITH TILDE */
				iResult = 0x69;
				break;
			case '\u00F1': /* LATIN SMALL LETTER N WITH TILDE */
			case '\u0146': /* LATIN SMALL LETTER N WITH CEDILLA */
				iResult = 0x6e;
				break;
			case '\u00F2': /* LATIN SMALL LETTER O WITH GRAVE */
			case '\u00F5': /* LATIN SMALL LETTER O WITH TILDE */
			case '\u00F8': /* LATIN SMALL LETTER O WITH STROKE */
			case '\u0153': /* LATIN SMALL LETTER OE */
			case '\u01D2': /* LATIN SMALL LETTER O WITH CARON */
			case '\u014D': /* LATIN SMALL LETTER O WITH MACRON */
			case '\u014F': /* LATIN SMALL LETTER O WITH BREVE */
			case '\u01EB': /* LATIN SMALL LETTER O WITH OGONEK */
			case '\u01ED': /* LATIN SMALL LETTER O WITH OGONEK AND MACRON */
			case '\u01A1': /* LATIN SMALL LETTER O WITH HORN */
				iResult = 0x6f;
				break;
			case '\u00F9': /* LATIN SMALL LETTER U WITH GRAVE */
			case '\u00FB': /* LATIN SMALL LETTER U WITH CIRCUMFLEX */
			case '\u0169': /* LATIN SMALL LETTER U WITH TILDE */
			case '\u016B': /* LATIN SMALL LETTER U WITH MACRON */
			case '\u016D': /* LATIN SMALL LETTER U WITH BREVE */
			case '\u0173': /* LATIN SMALL LETTER U WITH OGONEK */
			case '\u01B0': /* LATIN SMALL LETTER U WITH HORN */
			case '\u01D4': /* LATIN SMALL LETTER U WITH CARON */
			case '\u01D6': /* LATIN SMALL LETTER U WITH DIAERESIS AND MACRON */
			case '\u01D8': /* LATIN SMALL LETTER U WITH DIAERESIS AND ACUTE */
			case '\u01DA': /* LATIN SMALL LETTER U WITH DIAERESIS AND CARON */
			case '\u01DC': /* LATIN SMALL LETTER U WITH DIAERESIS AND GRAVE */
				iResult = 0x75;
				break;
			case '\u00FF': /* LATIN SMALL LETTER Y WITH DIAERESIS */
				iResult = 0x79;
				break;
			case '\u0176': /* LATIN CAPITAL LETTER Y WITH CIRCUMFLEX */
			case '\u0178': /* LATIN CAPITAL LETTER Y WITH DIAERESIS */
				iResult = 0x59;
				break;
			case '\u0177': /* LATIN SMALL LETTER Y WITH CIRCUMFLEX */
				iResult = 0x79;
				break;
			case '\u01B6': /* LATIN SMALL LETTER Z WITH STROKE */
				iResult = 0x7a;
				break;
			case '\u0191': /* LATIN CAPITAL LETTER F WITH HOOK */
				iResult = 0x46;
				break;
			case '\u0192': /* LATIN SMALL LETTER F WITH HOOK */
				iResult = 0x66;
				break;
			case '\u011C': /* LATIN CAPITAL LETTER G WITH CIRCUMFLEX */
			case '\u011E': /* LATIN CAPITAL LETTER G WITH BREVE */
			case '\u0120': /* LATIN CAPITAL LETTER G WITH DOT ABOVE */
			case '\u0122': /* LATIN CAPITAL LETTER G WITH CEDILLA */
			case '\u01E4': /* LATIN CAPITAL LETTER G WITH STROKE */
			case '\u01E6': /* LATIN CAPITAL LETTER G WITH CARON */
				iResult = 0x47;
				break;
			case '\u0261': /* LATIN SMALL LETTER SCRIPT G */
			case '\u01E7': /* LATIN SMALL LETTER G WITH CARON */
			case '\u01E5': /* LATIN SMALL LETTER G WITH STROKE */
			case '\u011F': /* LATIN SMALL LETTER G WITH BREVE */
			case '\u011D': /* LATIN SMALL LETTER G WITH CIRCUMFLEX */
			case '\u0121': /* LATIN SMALL LETTER G WITH DOT ABOVE */
			case '\u0123': /* LATIN SMALL LETTER G WITH CEDILLA */
				iResult = 0x67;
				break;
			case '\u0124': /* LATIN CAPITAL LETTER H WITH CIRCUMFLEX */
			case '\u0126': /* LATIN CAPITAL LETTER H WITH STROKE */
				iResult = 0x48;
				break;
			case '\u0125': /* LATIN SMALL LETTER H WITH CIRCUMFLEX */
			case '\u0127': /* LATIN SMALL LETTER H WITH STROKE */
				iResult = 0x68;
				break;
			case '\u0134': /* LATIN CAPITAL LETTER J WITH CIRCUMFLEX */
				iResult = 0x4a;
				break;
			case '\u0135': /* LATIN SMALL LETTER J WITH CIRCUMFLEX */
				iResult = 0x6a;
				break;
			case '\u0136': /* LATIN CAPITAL LETTER K WITH CEDILLA */
			case '\u01E8': /* LATIN CAPITAL LETTER K WITH CARON */
				iResult = 0x4b;
				break;
			case '\u0137': /* LATIN SMALL LETTER K WITH CEDILLA */
			case '\u01E9': /* LATIN SMALL LETTER K WITH CARON */
				iResult = 0x6b;
				break;
			// Typographic quotes, primes and angle quotes fold to ASCII ' " < > and ','.
			case '\u2018': /* LEFT SINGLE QUOTATION MARK */
			case '\u2019': /* RIGHT SINGLE QUOTATION MARK */
			case '\u02BC': /* MODIFIER LETTER APOSTROPHE */
			case '\u02C8': /* MODIFIER LETTER VERTICAL LINE */
				iResult = 0x27;
				break;
			case '\u0300': /* COMBINING GRAVE ACCENT */
			case '\u2035': /* REVERSED PRIME */
			case '\u02CB': /* MODIFIER LETTER GRAVE ACCENT */
				iResult = 0x60;
				break;
			case '\u2039': /* SINGLE LEFT-POINTING ANGLE QUOTATION MARK */
				iResult = 0x3c;
				break;
			case '\u203A': /* SINGLE RIGHT-POINTING ANGLE QUOTATION MARK */
				iResult = 0x3e;
				break;
			case '\u2032': /* PRIME */
				iResult = 0x27;
				break;
			case '\u201E': /* DOUBLE LOW-9 QUOTATION MARK */
			case '\u201C': /* LEFT DOUBLE QUOTATION MARK */
			case '\u201D': /* RIGHT DOUBLE QUOTATION MARK */
			case '\u030E': /* COMBINING DOUBLE VERTICAL LINE ABOVE */
				iResult = 0x22;
				break;
			case '\u201A': /* SINGLE LOW-9 QUOTATION MARK */
				iResult = 0x2c;
				break;
			// The typographic spaces U+2000..U+2006 become a plain space. Other spaces in that
			// block are not listed and become '?'.
			case '\u2000': /* EN QUAD */
			case '\u2001': /* EM QUAD */
			case '\u2002': /* EN SPACE */
			case '\u2003': /* EM SPACE */
			case '\u2004': /* THREE-PER-EM SPACE */
			case '\u2005': /* FOUR-PER-EM SPACE */
			case '\u2006': /* SIX-PER-EM SPACE */
				iResult = 0x20;
				break;
			// Hyphens and dashes become '-'. Bullet and ellipsis become a single '.', so an
			// ellipsis shrinks from one char to one dot.
			case '\u2010': /* HYPHEN */
			case '\u2011': /* NON-BREAKING HYPHEN */
			case '\u2013': /* EN DASH */
			case '\u2014': /* EM DASH */
				iResult = 0x2d;
				break;
			case '\u2022': /* BULLET */
			case '\u2026': /* HORIZONTAL ELLIPSIS */
				iResult = 0x2e;
				break;
			case '\u2122': /* TRADE MARK SIGN */
				iResult = 0x54;
				break;
			case '\u0100': /* LATIN CAPITAL LETTER A WITH MACRON */
				iResult = 0x41;
				break;
			case '\u0108': /* LATIN CAPITAL LETTER C WITH CIRCUMFLEX */
			case '\u010A': /* LATIN CAPITAL LETTER C WITH DOT ABOVE */
				iResult = 0x43;
				break;
			case '\u0109': /* LATIN SMALL LETTER C WITH CIRCUMFLEX */
			case '\u010B': /* LATIN SMALL LETTER C WITH DOT ABOVE */
				iResult = 0x63;
				break;
			case '\u013B': /* LATIN CAPITAL LETTER L WITH CEDILLA */
				iResult = 0x4c;
				break;
			case '\u013C': /* LATIN SMALL LETTER L WITH CEDILLA */
				iResult = 0x6c;
				break;
			case '\u0156': /* LATIN CAPITAL LETTER R WITH CEDILLA */
				iResult = 0x52;
				break;
			case '\u0157': /* LATIN SMALL LETTER R WITH CEDILLA */
				iResult = 0x72;
				break;
			case '\u015C': /* LATIN CAPITAL LETTER S WITH CIRCUMFLEX */
				iResult = 0x53;
				break;
			case '\u015D': /* LATIN SMALL LETTER S WITH CIRCUMFLEX */
				iResult = 0x73;
				break;
			case '\u0166': /* LATIN CAPITAL LETTER T WITH STROKE */
			case '\u01AE': /* LATIN CAPITAL LETTER T WITH RETROFLEX HOOK */
				iResult = 0x54;
				break;
			case '\u0167': /* LATIN SMALL LETTER T WITH STROKE */
			case '\u01AB': /* LATIN SMALL LETTER T WITH PALATAL HOOK */
				iResult = 0x74;
				break;
			case '\u0174': /* LATIN CAPITAL LETTER W WITH CIRCUMFLEX */
				iResult = 0x57;
				break;
			case '\u0175': /* LATIN SMALL LETTER W WITH CIRCUMFLEX */
				iResult = 0x77;
				break;
			case '\u00D0': /* LATIN CAPITAL LETTER ETH */
				iResult = 0x44;
				break;
			// 0x3F is '?', used for every char that has neither an exact nor an approximate byte.
			default:
				iResult = 0x3f;
				break;
		}
		// iResult is always below 0x80 here, so the byte value equals the ASCII code.
		return (byte) iResult;
	}
	/**
	 * Every byte decodes, because decodeMap has all 256 keys.
	 */
	protected char decodeByte(byte b) {
		// The mask undoes sign extension, e.g. byte -95 & 0xff gives 0xA1, which decodes to
		// U+0104. Without it, bytes 0x80..0xFF would produce negative keys, get() would return
		// null, and the call would throw.
		return (char)decodeMap.get(_Integer.valueOf(b & 0xff)).intValue();
	}

}
