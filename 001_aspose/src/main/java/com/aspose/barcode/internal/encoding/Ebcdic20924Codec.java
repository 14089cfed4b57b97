/*
 * Converts single bytes to chars and chars to single bytes for the single-byte encoding numbered
 * 20924, using two lookup tables that are filled once, when the class is initialized. The static
 * block first stores one Unicode value for every byte from 0x00 to 0xFF in decodeMap. It then
 * inverts that map into encodeMap, leaving out U+0178. decodeByte reads decodeMap directly, while
 * encodeChar tries encodeMap first and then falls back to a switch of extra characters that ends
 * in a default byte. Both maps are static and shared by every instance, and the methods here only
 * read them, so Java class initialization makes sure the tables are complete before either method
 * runs.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the per-character mapping as two protected overrides of SingleByteEncoding: decodeByte
 * goes from byte to char and encodeChar goes from char to byte. All lookup data is static, so
 * every instance behaves identically and creating more instances builds no new tables.
 */
public class Ebcdic20924Codec extends SingleByteEncoding
{
	/**
	 * Maps a byte value, held as an unsigned int from 0 to 255, to a Unicode code point. The keys
	 * are boxed Integers, so a lookup has to pass an int in that range, never a raw signed byte,
	 * or it finds nothing.
	 */
	static HashMap<Integer, Integer> decodeMap = new HashMap<Integer, Integer>();
	/**
	 * Reverse of decodeMap, mapping a code point to its byte value. It is built only by the loop
	 * at the end of the static block, stores each byte as an int from 0 to 255, and encodeChar
	 * narrows that int to a byte.
	 */
	static HashMap<Integer, Integer> encodeMap = new HashMap<Integer, Integer>(); 
	
	/**
	 * Runs exactly once, when the class is initialized. Every decodeMap entry has to be written
	 * before the inversion loop at the end, because encodeMap is taken only from the entries
	 * present at that moment, and a later put would never reach it.
	 */
	static
	{
		// The keys run from 0x000 to 0x0FF with none skipped, so each of the 256 unsigned byte
		// values has exactly one entry. decodeByte relies on this, so its lookup never returns
		// null.
		decodeMap.put(_Integer.valueOf(0x000), _Integer.valueOf(0x0000));
		decodeMap.put(_Integer.valueOf(0x001), _Integer.valueOf(0x0001));
		decodeMap.put(_Integer.valueOf(0x002), _Integer.valueOf(0x0002));
		decodeMap.put(_Integer.valueOf(0x003), _Integer.valueOf(0x0003));
		decodeMap.put(_Integer.valueOf(0x004), _Integer.valueOf(0x009C));
		decodeMap.put(_Integer.valueOf(0x005), _Integer.valueOf(0x0009));
		decodeMap.put(_Integer.valueOf(0x006), _Integer.valueOf(0x0086));
		decodeMap.put(_Integer.valueOf(0x007), _Integer.valueOf(0x007F));
		decodeMap.put(_Integer.valueOf(0x008), _Integer.valueOf(0x0097));
		decodeMap.put(_Integer.valueOf(0x009), _Integer.valueOf(0x008D));
		decodeMap.put(_Integer.valueOf(0x00A), _Integer.valueOf(0x008E));
		decodeMap.put(_Integer.valueOf(0x00B), _Integer.valueOf(0x000B));
		decodeMap.put(_Integer.valueOf(0x00C), _Integer.valueOf(0x000C));
		decodeMap.put(_Integer.valueOf(0x00D), _Integer.valueOf(0x000D));
		decodeMap.put(_Integer.valueOf(0x00E), _Integer.valueOf(0x000E));
		decodeMap.put(_Integer.valueOf(0x00F), _Integer.valueOf(0x000F));
		decodeMap.put(_Integer.valueOf(0x010), _Integer.valueOf(0x0010));
		decodeMap.put(_Integer.valueOf(0x011), _Integer.valueOf(0x0011));
		decodeMap.put(_Integer.valueOf(0x012), _Integer.valueOf(0x0012));
		decodeMap.put(_Integer.valueOf(0x013), _Integer.valueOf(0x0013));
		decodeMap.put(_Integer.valueOf(0x014), _Integer.valueOf(0x009D));
		decodeMap.put(_Integer.valueOf(0x015), _Integer.valueOf(0x000A));
		decodeMap.put(_Integer.valueOf(0x016), _Integer.valueOf(0x0008));
		decodeMap.put(_Integer.valueOf(0x017), _Integer.valueOf(0x0087));
		decodeMap.put(_Integer.valueOf(0x018), _Integer.valueOf(0x0018));
		decodeMap.put(_Integer.valueOf(0x019), _Integer.valueOf(0x0019));
		decodeMap.put(_Integer.valueOf(0x01A), _Integer.valueOf(0x0092));
		decodeMap.put(_Integer.valueOf(0x01B), _Integer.valueOf(0x008F));
		decodeMap.put(_Integer.valueOf(0x01C), _Integer.valueOf(0x001C));
		decodeMap.put(_Integer.valueOf(0x01D), _Integer.valueOf(0x001D));
		decodeMap.put(_Integer.valueOf(0x01E), _Integer.valueOf(0x001E));
		decodeMap.put(_Integer.valueOf(0x01F), _Integer.valueOf(0x001F));
		decodeMap.put(_Integer.valueOf(0x020), _Integer.valueOf(0x0080));
		decodeMap.put(_Integer.valueOf(0x021), _Integer.valueOf(0x0081));
		decodeMap.put(_Integer.valueOf(0x022), _Integer.valueOf(0x0082));
		decodeMap.put(_Integer.valueOf(0x023), _Integer.valueOf(0x0083));
		decodeMap.put(_Integer.valueOf(0x024), _Integer.valueOf(0x0084));
		decodeMap.put(_Integer.valueOf(0x025), _Integer.valueOf(0x0085));
		decodeMap.put(_Integer.valueOf(0x026), _Integer.valueOf(0x0017));
		decodeMap.put(_Integer.valueOf(0x027), _Integer.valueOf(0x001B));
		decodeMap.put(_Integer.valueOf(0x028), _Integer.valueOf(0x0088));
		decodeMap.put(_Integer.valueOf(0x029), _Integer.valueOf(0x0089));
		decodeMap.put(_Integer.valueOf(0x02A), _Integer.valueOf(0x008A));
		decodeMap.put(_Integer.valueOf(0x02B), _Integer.valueOf(0x008B));
		decodeMap.put(_Integer.valueOf(0x02C), _Integer.valueOf(0x008C));
		decodeMap.put(_Integer.valueOf(0x02D), _Integer.valueOf(0x0005));
		decodeMap.put(_Integer.valueOf(0x02E), _Integer.valueOf(0x0006));
		decodeMap.put(_Integer.valueOf(0x02F), _Integer.valueOf(0x0007));
		decodeMap.put(_Integer.valueOf(0x030), _Integer.valueOf(0x0090));
		decodeMap.put(_Integer.valueOf(0x031), _Integer.valueOf(0x0091));
		decodeMap.put(_Integer.valueOf(0x032), _Integer.valueOf(0x0016));
		decodeMap.put(_Integer.valueOf(0x033), _Integer.valueOf(0x0093));
		decodeMap.put(_Integer.valueOf(0x034), _Integer.valueOf(0x0094));
		decodeMap.put(_Integer.valueOf(0x035), _Integer.valueOf(0x0095));
		decodeMap.put(_Integer.valueOf(0x036), _Integer.valueOf(0x0096));
		decodeMap.put(_Integer.valueOf(0x037), _Integer.valueOf(0x0004));
		decodeMap.put(_Integer.valueOf(0x038), _Integer.valueOf(0x0098));
		decodeMap.put(_Integer.valueOf(0x039), _Integer.valueOf(0x0099));
		decodeMap.put(_Integer.valueOf(0x03A), _Integer.valueOf(0x009A));
		decodeMap.put(_Integer.valueOf(0x03B), _Integer.valueOf(0x009B));
		decodeMap.put(_Integer.valueOf(0x03C), _Integer.valueOf(0x0014));
		decodeMap.put(_Integer.valueOf(0x03D), _Integer.valueOf(0x0015));
		decodeMap.put(_Integer.valueOf(0x03E), _Integer.valueOf(0x009E));
		decodeMap.put(_Integer.valueOf(0x03F), _Integer.valueOf(0x001A));
		decodeMap.put(_Integer.valueOf(0x040), _Integer.valueOf(0x0020));
		decodeMap.put(_Integer.valueOf(0x041), _Integer.valueOf(0x00A0));
		decodeMap.put(_Integer.valueOf(0x042), _Integer.valueOf(0x00E2));
		decodeMap.put(_Integer.valueOf(0x043), _Integer.valueOf(0x00E4));
		decodeMap.put(_Integer.valueOf(0x044), _Integer.valueOf(0x00E0));
		decodeMap.put(_Integer.valueOf(0x045), _Integer.valueOf(0x00E1));
		decodeMap.put(_Integer.valueOf(0x046), _Integer.valueOf(0x00E3));
		decodeMap.put(_Integer.valueOf(0x047), _Integer.valueOf(0x00E5));
		decodeMap.put(_Integer.valueOf(0x048), _Integer.valueOf(0x00E7));
		decodeMap.put(_Integer.valueOf(0x049), _Integer.valueOf(0x00F1));
		decodeMap.put(_Integer.valueOf(0x04A), _Integer.valueOf(0x00DD));
		decodeMap.put(_Integer.valueOf(0x04B), _Integer.valueOf(0x002E));
		decodeMap.put(_Integer.valueOf(0x04C), _Integer.valueOf(0x003C));
		decodeMap.put(_Integer.valueOf(0x04D), _Integer.valueOf(0x0028));
		decodeMap.put(_Integer.valueOf(0x04E), _Integer.valueOf(0x002B));
		decodeMap.put(_Integer.valueOf(0x04F), _Integer.valueOf(0x007C));
		decodeMap.put(_Integer.valueOf(0x050), _Integer.valueOf(0x0026));
		decodeMap.put(_Integer.valueOf(0x051), _Integer.valueOf(0x00E9));
		decodeMap.put(_Integer.valueOf(0x052), _Integer.valueOf(0x00EA));
		decodeMap.put(_Integer.valueOf(0x053), _Integer.valueOf(0x00EB));
		decodeMap.put(_Integer.valueOf(0x054), _Integer.valueOf(0x00E8));
		decodeMap.put(_Integer.valueOf(0x055), _Integer.valueOf(0x00ED));
		decodeMap.put(_Integer.valueOf(0x056), _Integer.valueOf(0x00EE));
		decodeMap.put(_Integer.valueOf(0x057), _Integer.valueOf(0x00EF));
		decodeMap.put(_Integer.valueOf(0x058), _Integer.valueOf(0x00EC));
		decodeMap.put(_Integer.valueOf(0x059), _Integer.valueOf(0x00DF));
		decodeMap.put(_Integer.valueOf(0x05A), _Integer.valueOf(0x0021));
		decodeMap.put(_Integer.valueOf(0x05B), _Integer.valueOf(0x0024));
		decodeMap.put(_Integer.valueOf(0x05C), _Integer.valueOf(0x002A));
		decodeMap.put(_Integer.valueOf(0x05D), _Integer.valueOf(0x0029));
		decodeMap.put(_Integer.valueOf(0x05E), _Integer.valueOf(0x003B));
		decodeMap.put(_Integer.valueOf(0x05F), _Integer.valueOf(0x005E));
		decodeMap.put(_Integer.valueOf(0x060), _Integer.valueOf(0x002D));
		decodeMap.put(_Integer.valueOf(0x061), _Integer.valueOf(0x002F));
		decodeMap.put(_Integer.valueOf(0x062), _Integer.valueOf(0x00C2));
		decodeMap.put(_Integer.valueOf(0x063), _Integer.valueOf(0x00C4));
		decodeMap.put(_Integer.valueOf(0x064), _Integer.valueOf(0x00C0));
		decodeMap.put(_Integer.valueOf(0x065), _Integer.valueOf(0x00C1));
		decodeMap.put(_Integer.valueOf(0x066), _Integer.valueOf(0x00C3));
		decodeMap.put(_Integer.valueOf(0x067), _Integer.valueOf(0x00C5));
		decodeMap.put(_Integer.valueOf(0x068), _Integer.valueOf(0x00C7));
		decodeMap.put(_Integer.valueOf(0x069), _Integer.valueOf(0x00D1));
		// Values are not limited to 0xFF; this one is 0x0160. A decoded char can therefore lie
		// above 0xFF, so encodeMap has to be keyed by the full char value and not by its low byte.
		decodeMap.put(_Integer.valueOf(0x06A), _Integer.valueOf(0x0160));
		decodeMap.put(_Integer.valueOf(0x06B), _Integer.valueOf(0x002C));
		decodeMap.put(_Integer.valueOf(0x06C), _Integer.valueOf(0x0025));
		decodeMap.put(_Integer.valueOf(0x06D), _Integer.valueOf(0x005F));
		decodeMap.put(_Integer.valueOf(0x06E), _Integer.valueOf(0x003E));
		decodeMap.put(_Integer.valueOf(0x06F), _Integer.valueOf(0x003F));
		decodeMap.put(_Integer.valueOf(0x070), _Integer.valueOf(0x00F8));
		decodeMap.put(_Integer.valueOf(0x071), _Integer.valueOf(0x00C9));
		decodeMap.put(_Integer.valueOf(0x072), _Integer.valueOf(0x00CA));
		decodeMap.put(_Integer.valueOf(0x073), _Integer.valueOf(0x00CB));
		decodeMap.put(_Integer.valueOf(0x074), _Integer.valueOf(0x00C8));
		decodeMap.put(_Integer.valueOf(0x075), _Integer.valueOf(0x00CD));
		decodeMap.put(_Integer.valueOf(0x076), _Integer.valueOf(0x00CE));
		decodeMap.put(_Integer.valueOf(0x077), _Integer.valueOf(0x00CF));
		decodeMap.put(_Integer.valueOf(0x078), _Integer.valueOf(0x00CC));
		decodeMap.put(_Integer.valueOf(0x079), _Integer.valueOf(0x0060));
		decodeMap.put(_Integer.valueOf(0x07A), _Integer.valueOf(0x003A));
		decodeMap.put(_Integer.valueOf(0x07B), _Integer.valueOf(0x0023));
		decodeMap.put(_Integer.valueOf(0x07C), _Integer.valueOf(0x0040));
		decodeMap.put(_Integer.valueOf(0x07D), _Integer.valueOf(0x0027));
		decodeMap.put(_Integer.valueOf(0x07E), _Integer.valueOf(0x003D));
		decodeMap.put(_Integer.valueOf(0x07F), _Integer.valueOf(0x0022));
		decodeMap.put(_Integer.valueOf(0x080), _Integer.valueOf(0x00D8));
		decodeMap.put(_Integer.valueOf(0x081), _Integer.valueOf(0x0061));
		decodeMap.put(_Integer.valueOf(0x082), _Integer.valueOf(0x0062));
		decodeMap.put(_Integer.valueOf(0x083), _Integer.valueOf(0x0063));
		decodeMap.put(_Integer.valueOf(0x084), _Integer.valueOf(0x0064));
		decodeMap.put(_Integer.valueOf(0x085), _Integer.valueOf(0x0065));
		decodeMap.put(_Integer.valueOf(0x086), _Integer.valueOf(0x0066));
		decodeMap.put(_Integer.valueOf(0x087), _Integer.valueOf(0x0067));
		decodeMap.put(_Integer.valueOf(0x088), _Integer.valueOf(0x0068));
		decodeMap.put(_Integer.valueOf(0x089), _Integer.valueOf(0x0069));
		decodeMap.put(_Integer.valueOf(0x08A), _Integer.valueOf(0x00AB));
		decodeMap.put(_Integer.valueOf(0x08B), _Integer.valueOf(0x00BB));
		decodeMap.put(_Integer.valueOf(0x08C), _Integer.valueOf(0x00F0));
		decodeMap.put(_Integer.valueOf(0x08D), _Integer.valueOf(0x00FD));
		decodeMap.put(_Integer.valueOf(0x08E), _Integer.valueOf(0x00FE));
		decodeMap.put(_Integer.valueOf(0x08F), _Integer.valueOf(0x00B1));
		decodeMap.put(_Integer.valueOf(0x090), _Integer.valueOf(0x00B0));
		decodeMap.put(_Integer.valueOf(0x091), _Integer.valueOf(0x006A));
		decodeMap.put(_Integer.valueOf(0x092), _Integer.valueOf(0x006B));
		decodeMap.put(_Integer.valueOf(0x093), _Integer.valueOf(0x006C));
		decodeMap.put(_Integer.valueOf(0x094), _Integer.valueOf(0x006D));
		decodeMap.put(_Integer.valueOf(0x095), _Integer.valueOf(0x006E));
		decodeMap.put(_Integer.valueOf(0x096), _Integer.valueOf(0x006F));
		decodeMap.put(_Integer.valueOf(0x097), _Integer.valueOf(0x0070));
		decodeMap.put(_Integer.valueOf(0x098), _Integer.valueOf(0x0071));
		decodeMap.put(_Integer.valueOf(0x099), _Integer.valueOf(0x0072));
		decodeMap.put(_Integer.valueOf(0x09A), _Integer.valueOf(0x00AA));
		decodeMap.put(_Integer.valueOf(0x09B), _Integer.valueOf(0x00BA));
		decodeMap.put(_Integer.valueOf(0x09C), _Integer.valueOf(0x00E6));
		decodeMap.put(_Integer.valueOf(0x09D), _Integer.valueOf(0x017E));
		decodeMap.put(_Integer.valueOf(0x09E), _Integer.valueOf(0x00C6));
		// 0x20AC is the largest value in the table. It still fits in a 16-bit char, so the (char)
		// cast in decodeByte loses no bits for any byte.
		decodeMap.put(_Integer.valueOf(0x09F), _Integer.valueOf(0x20AC));
		decodeMap.put(_Integer.valueOf(0x0A0), _Integer.valueOf(0x00B5));
		decodeMap.put(_Integer.valueOf(0x0A1), _Integer.valueOf(0x007E));
		decodeMap.put(_Integer.valueOf(0x0A2), _Integer.valueOf(0x0073));
		decodeMap.put(_Integer.valueOf(0x0A3), _Integer.valueOf(0x0074));
		decodeMap.put(_Integer.valueOf(0x0A4), _Integer.valueOf(0x0075));
		decodeMap.put(_Integer.valueOf(0x0A5), _Integer.valueOf(0x0076));
		decodeMap.put(_Integer.valueOf(0x0A6), _Integer.valueOf(0x0077));
		decodeMap.put(_Integer.valueOf(0x0A7), _Integer.valueOf(0x0078));
		decodeMap.put(_Integer.valueOf(0x0A8), _Integer.valueOf(0x0079));
		decodeMap.put(_Integer.valueOf(0x0A9), _Integer.valueOf(0x007A));
		decodeMap.put(_Integer.valueOf(0x0AA), _Integer.valueOf(0x00A1));
		decodeMap.put(_Integer.valueOf(0x0AB), _Integer.valueOf(0x00BF));
		decodeMap.put(_Integer.valueOf(0x0AC), _Integer.valueOf(0x00D0));
		decodeMap.put(_Integer.valueOf(0x0AD), _Integer.valueOf(0x005B));
		decodeMap.put(_Integer.valueOf(0x0AE), _Integer.valueOf(0x00DE));
		decodeMap.put(_Integer.valueOf(0x0AF), _Integer.valueOf(0x00AE));
		decodeMap.put(_Integer.valueOf(0x0B0), _Integer.valueOf(0x00A2));
		decodeMap.put(_Integer.valueOf(0x0B1), _Integer.valueOf(0x00A3));
		decodeMap.put(_Integer.valueOf(0x0B2), _Integer.valueOf(0x00A5));
		decodeMap.put(_Integer.valueOf(0x0B3), _Integer.valueOf(0x00B7));
		decodeMap.put(_Integer.valueOf(0x0B4), _Integer.valueOf(0x00A9));
		decodeMap.put(_Integer.valueOf(0x0B5), _Integer.valueOf(0x00A7));
		decodeMap.put(_Integer.valueOf(0x0B6), _Integer.valueOf(0x00B6));
		decodeMap.put(_Integer.valueOf(0x0B7), _Integer.valueOf(0x0152));
		decodeMap.put(_Integer.valueOf(0x0B8), _Integer.valueOf(0x0153));
		// U+0178 is the one value kept out of encodeMap by the loop below. Byte 0xB9 still decodes
		// to it, and encode() sends U+0178 back to 0xB9 through its switch, so it round-trips.
		decodeMap.put(_Integer.valueOf(0x0B9), _Integer.valueOf(0x0178));
		decodeMap.put(_Integer.valueOf(0x0BA), _Integer.valueOf(0x00AC));
		decodeMap.put(_Integer.valueOf(0x0BB), _Integer.valueOf(0x0161));
		decodeMap.put(_Integer.valueOf(0x0BC), _Integer.valueOf(0x00AF));
		decodeMap.put(_Integer.valueOf(0x0BD), _Integer.valueOf(0x005D));
		decodeMap.put(_Integer.valueOf(0x0BE), _Integer.valueOf(0x017D));
		decodeMap.put(_Integer.valueOf(0x0BF), _Integer.valueOf(0x00D7));
		decodeMap.put(_Integer.valueOf(0x0C0), _Integer.valueOf(0x007B));
		decodeMap.put(_Integer.valueOf(0x0C1), _Integer.valueOf(0x0041));
		decodeMap.put(_Integer.valueOf(0x0C2), _Integer.valueOf(0x0042));
		decodeMap.put(_Integer.valueOf(0x0C3), _Integer.valueOf(0x0043));
		decodeMap.put(_Integer.valueOf(0x0C4), _Integer.valueOf(0x0044));
		decodeMap.put(_Integer.valueOf(0x0C5), _Integer.valueOf(0x0045));
		decodeMap.put(_Integer.valueOf(0x0C6), _Integer.valueOf(0x0046));
		decodeMap.put(_Integer.valueOf(0x0C7), _Integer.valueOf(0x0047));
		decodeMap.put(_Integer.valueOf(0x0C8), _Integer.valueOf(0x0048));
		decodeMap.put(_Integer.valueOf(0x0C9), _Integer.valueOf(0x0049));
		decodeMap.put(_Integer.valueOf(0x0CA), _Integer.valueOf(0x00AD));
		decodeMap.put(_Integer.valueOf(0x0CB), _Integer.valueOf(0x00F4));
		decodeMap.put(_Integer.valueOf(0x0CC), _Integer.valueOf(0x00F6));
		decodeMap.put(_Integer.valueOf(0x0CD), _Integer.valueOf(0x00F2));
		decodeMap.put(_Integer.valueOf(0x0CE), _Integer.valueOf(0x00F3));
		decodeMap.put(_Integer.valueOf(0x0CF), _Integer.valueOf(0x00F5));
		decodeMap.put(_Integer.valueOf(0x0D0), _Integer.valueOf(0x007D));
		decodeMap.put(_Integer.valueOf(0x0D1), _Integer.valueOf(0x004A));
		decodeMap.put(_Integer.valueOf(0x0D2), _Integer.valueOf(0x004B));
		decodeMap.put(_Integer.valueOf(0x0D3), _Integer.valueOf(0x004C));
		decodeMap.put(_Integer.valueOf(0x0D4), _Integer.valueOf(0x004D));
		decodeMap.put(_Integer.valueOf(0x0D5), _Integer.valueOf(0x004E));
		decodeMap.put(_Integer.valueOf(0x0D6), _Integer.valueOf(0x004F));
		decodeMap.put(_Integer.valueOf(0x0D7), _Integer.valueOf(0x0050));
		decodeMap.put(_Integer.valueOf(0x0D8), _Integer.valueOf(0x0051));
		decodeMap.put(_Integer.valueOf(0x0D9), _Integer.valueOf(0x0052));
		decodeMap.put(_Integer.valueOf(0x0DA), _Integer.valueOf(0x00B9));
		decodeMap.put(_Integer.valueOf(0x0DB), _Integer.valueOf(0x00FB));
		decodeMap.put(_Integer.valueOf(0x0DC), _Integer.valueOf(0x00FC));
		decodeMap.put(_Integer.valueOf(0x0DD), _Integer.valueOf(0x00F9));
		decodeMap.put(_Integer.valueOf(0x0DE), _Integer.valueOf(0x00FA));
		decodeMap.put(_Integer.valueOf(0x0DF), _Integer.valueOf(0x00FF));
		decodeMap.put(_Integer.valueOf(0x0E0), _Integer.valueOf(0x005C));
		decodeMap.put(_Integer.valueOf(0x0E1), _Integer.valueOf(0x00F7));
		decodeMap.put(_Integer.valueOf(0x0E2), _Integer.valueOf(0x0053));
		decodeMap.put(_Integer.valueOf(0x0E3), _Integer.valueOf(0x0054));
		decodeMap.put(_Integer.valueOf(0x0E4), _Integer.valueOf(0x0055));
		decodeMap.put(_Integer.valueOf(0x0E5), _Integer.valueOf(0x0056));
		decodeMap.put(_Integer.valueOf(0x0E6), _Integer.valueOf(0x0057));
		decodeMap.put(_Integer.valueOf(0x0E7), _Integer.valueOf(0x0058));
		decodeMap.put(_Integer.valueOf(0x0E8), _Integer.valueOf(0x0059));
		decodeMap.put(_Integer.valueOf(0x0E9), _Integer.valueOf(0x005A));
		decodeMap.put(_Integer.valueOf(0x0EA), _Integer.valueOf(0x00B2));
		decodeMap.put(_Integer.valueOf(0x0EB), _Integer.valueOf(0x00D4));
		decodeMap.put(_Integer.valueOf(0x0EC), _Integer.valueOf(0x00D6));
		decodeMap.put(_Integer.valueOf(0x0ED), _Integer.valueOf(0x00D2));
		decodeMap.put(_Integer.valueOf(0x0EE), _Integer.valueOf(0x00D3));
		decodeMap.put(_Integer.valueOf(0x0EF), _Integer.valueOf(0x00D5));
		decodeMap.put(_Integer.valueOf(0x0F0), _Integer.valueOf(0x0030));
		decodeMap.put(_Integer.valueOf(0x0F1), _Integer.valueOf(0x0031));
		decodeMap.put(_Integer.valueOf(0x0F2), _Integer.valueOf(0x0032));
		decodeMap.put(_Integer.valueOf(0x0F3), _Integer.valueOf(0x0033));
		decodeMap.put(_Integer.valueOf(0x0F4), _Integer.valueOf(0x0034));
		decodeMap.put(_Integer.valueOf(0x0F5), _Integer.valueOf(0x0035));
		decodeMap.put(_Integer.valueOf(0x0F6), _Integer.valueOf(0x0036));
		decodeMap.put(_Integer.valueOf(0x0F7), _Integer.valueOf(0x0037));
		decodeMap.put(_Integer.valueOf(0x0F8), _Integer.valueOf(0x0038));
		decodeMap.put(_Integer.valueOf(0x0F9), _Integer.valueOf(0x0039));
		decodeMap.put(_Integer.valueOf(0x0FA), _Integer.valueOf(0x00B3));
		decodeMap.put(_Integer.valueOf(0x0FB), _Integer.valueOf(0x00DB));
		decodeMap.put(_Integer.valueOf(0x0FC), _Integer.valueOf(0x00DC));
		decodeMap.put(_Integer.valueOf(0x0FD), _Integer.valueOf(0x00D9));
		decodeMap.put(_Integer.valueOf(0x0FE), _Integer.valueOf(0x00DA));
		// Last entry, which brings the table to 256 keys, one for each byte value, before the
		// inversion below.
		decodeMap.put(_Integer.valueOf(0x0FF), _Integer.valueOf(0x009F));
		
		// U+0178 is left out of the reverse map and handled in encode()
		for(Map.Entry<Integer, Integer> e : decodeMap.entrySet())
		{
			// getValue() is unboxed here, so the test compares numbers, not Integer references.
			// The put then swaps key and value, so the code point becomes the key and the byte
			// becomes the value. If two bytes ever decoded to the same value, the one the HashMap
			// iterated last would win, and HashMap gives no fixed iteration order.
			if (e.getValue() != 0x0178)
				encodeMap.put(e.getValue(), e.getKey());
		}
		
	}
	
	/**
	 * Takes no arguments. All mapping data is static, so construction only forwards the number
	 * 20924 to SingleByteEncoding and sets up no per-instance state.
	 */
	public Ebcdic20924Codec()
	{
		super(20924);
	}
	
	/**
	 * Finds the byte for one char in three stages: an encodeMap lookup, then the switch cases,
	 * then the default byte. It never throws for a char it cannot map; for example, 0x4E00 appears
	 * in neither the map nor the switch and comes out as 0x6F.
	 */
	@Override
	protected byte encodeChar(char ch) 
	{
		// _Integer.valueOf(ch) widens the char to an int before boxing, so the key matches the
		// Integer keys written by the static block. A boxed Character would never equal an Integer
		// key, and every lookup would miss.
		if (encodeMap.containsKey(_Integer.valueOf(ch)))
		{
			// The stored int from 0 to 255 is narrowed to a signed byte, so 0xC1 becomes -63, and
			// decodeByte undoes this with & 0xFF. For example, ch 0x0041 finds 0xC1 in encodeMap
			// and returns (byte)0xC1, which decodes back to 0x0041.
			return encodeMap.get(_Integer.valueOf(ch)).byteValue();
		}
		
		// U+0178 maps to its own byte 0xB9, characters outside the code page to a close byte,
		// anything else to '?'
		switch (ch)
		{
		case 0x0178: return (byte)0xB9; 
		// 0x203E is not among decodeMap's values, so it is sent to 0xBC, which decodes to 0x00AF.
		// Encoding and then decoding therefore turns 0x203E into 0x00AF rather than restoring it.
		case 0x203E: return (byte)0xBC;
		// Every case from 0xFF01 to 0xFF5E returns the byte that decodeMap maps to ch - 0xFEE0.
		// Here 0xFF01 - 0xFEE0 = 0x21, and byte 0x5A decodes to 0x0021. A round trip therefore
		// returns these chars as the lower code point, not as themselves.
		case 0xFF01: return 0x5A;
case 0xFF02: return 0x7F;
case 0xFF03: return 0x7B;
case 0xFF04: return 0x5B;
case 0xFF05: return 0x6C;
case 0xFF06: return 0x50;
case 0xFF07: return 0x7D;
case 0xFF08: return 0x4D;
case 0xFF09: return 0x5D;
case 0xFF0A: return 0x5C;
case 0xFF0B: return 0x4E;
case 0xFF0C: return 0x6B;
case 0xFF0D: return 0x60;
case 0xFF0E: return 0x4B;
case 0xFF0F: return 0x61;
// Bytes above 0x7F need an explicit (byte) cast because the int literal lies outside byte's range
// of -128 to 127, so 0xF0 is stored as -16. Literals up to 0x7F, such as those in the cases above,
// fit without a cast.
case 0xFF10: return (byte)0xF0;
case 0xFF11: return (byte)0xF1;
case 0xFF12: return (byte)0xF2;
case 0xFF13: return (byte)0xF3;
case 0xFF14: return (byte)0xF4;
case 0xFF15: return (byte)0xF5;
case 0xFF16: return (byte)0xF6;
case 0xFF17: return (byte)0xF7;
case 0xFF18: return (byte)0xF8;
case 0xFF19: return (byte)0xF9;
case 0xFF1A: return 0x7A;
case 0xFF1B: return 0x5E;
case 0xFF1C: return 0x4C;
case 0xFF1D: return 0x7E;
case 0xFF1E: return 0x6E;
// There is no case for 0xFF1F, so it falls to the default. The default byte 0x6F decodes to
// 0x003F, which is the same byte the 0xFEE0 offset would have given.
case 0xFF20: return 0x7C;
case 0xFF21: return (byte)0xC1;
case 0xFF22: return (byte)0xC2;
case 0xFF23: return (byte)0xC3;
case 0xFF24: return (byte)0xC4;
case 0xFF25: return (byte)0xC5;
case 0xFF26: return (byte)0xC6;
case 0xFF27: return (byte)0xC7;
case 0xFF28: return (byte)0xC8;
case 0xFF29: return (byte)0xC9;
case 0xFF2A: return (byte)0xD1;
case 0xFF2B: return (byte)0xD2;
case 0xFF2C: return (byte)0xD3;
case 0xFF2D: return (byte)0xD4;
case 0xFF2E: return (byte)0xD5;
case 0xFF2F: return (byte)0xD6;
case 0xFF30: return (byte)0xD7;
case 0xFF31: return (byte)0xD8;
case 0xFF32: return (byte)0xD9;
case 0xFF33: return (byte)0xE2;
case 0xFF34: return (byte)0xE3;
case 0xFF35: return (byte)0xE4;
case 0xFF36: return (byte)0xE5;
case 0xFF37: return (byte)0xE6;
case 0xFF38: return (byte)0xE7;
case 0xFF39: return (byte)0xE8;
case 0xFF3A: return (byte)0xE9;
case 0xFF3B: return (byte)0xAD;
case 0xFF3C: return (byte)0xE0;
case 0xFF3D: return (byte)0xBD;
case 0xFF3E: return 0x5F;
case 0xFF3F: return 0x6D;
case 0xFF40: return 0x79;
case 0xFF41: return (byte)0x81;
case 0xFF42: return (byte)0x82;
case 0xFF43: return (byte)0x83;
case 0xFF44: return (byte)0x84;
case 0xFF45: return (byte)0x85;
case 0xFF46: return (byte)0x86;
case 0xFF47: return (byte)0x87;
case 0xFF48: return (byte)0x88;
case 0xFF49: return (byte)0x89;
case 0xFF4A: return (byte)0x91;
case 0xFF4B: return (byte)0x92;
case 0xFF4C: return (byte)0x93;
case 0xFF4D: return (byte)0x94;
case 0xFF4E: return (byte)0x95;
case 0xFF4F: return (byte)0x96;
case 0xFF50: return (byte)0x97;
case 0xFF51: return (byte)0x98;
case 0xFF52: return (byte)0x99;
case 0xFF53: return (byte)0xA2;
case 0xFF54: return (byte)0xA3;
case 0xFF55: return (byte)0xA4;
case 0xFF56: return (byte)0xA5;
case 0xFF57: return (byte)0xA6;
case 0xFF58: return (byte)0xA7;
case 0xFF59: return (byte)0xA8;
case 0xFF5A: return (byte)0xA9;
case 0xFF5B: return (byte)0xC0;
case 0xFF5C: return 0x4F;
case 0xFF5D: return (byte)0xD0;
// 0xFF5E is the highest case. Chars from 0xFF5F upward, and 0xFF00 just below the first case, all
// fall to the default.
case 0xFF5E: return (byte)0xA1;
// This is the fallback for any char that neither encodeMap nor a case covers, including a lone
// surrogate char such as 0xD83D, because each char is encoded on its own. The byte 0x6F is itself
// in decodeMap, so decoding it never fails.
default: return 0x6F; 
		}
	}

	/**
	 * Turns one byte into its char by a single table lookup. It cannot miss, because value & 0xFF
	 * always lies between 0 and 255 and the static block stored every key in that range.
	 */
	@Override
	protected char decodeByte(byte value) {
		
		// The mask is needed because bytes from 0x80 upward arrive negative; (byte)0x9F, for
		// example, is -97. The map has no negative keys, so without the mask get would return null
		// and intValue would throw NullPointerException. With it, -97 & 0xFF = 159 = 0x9F, which
		// gives char 0x20AC.
		return (char)decodeMap.get(_Integer.valueOf(value&0xFF)).intValue();
	}
}
