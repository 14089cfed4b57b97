/*
 * Loads per-code-page conversion tables from bundled resources so that several encodings can share
 * them. Each instance is built from a code page number. The constructor reads a char2byte resource
 * as raw bytes and a byte2char resource as unsigned 16-bit values, both from the "System.Text"
 * resource group. The static instances are created when the class is initialized, so all the
 * listed tables are loaded at that moment, once, and then shared by reference.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.io.BinaryReader;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.pak.ResourceLoader;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class CodePageData {
	/**
	 * Raw bytes of the char2byte resource, as long as the resource itself. It stays null when that
	 * resource is not found.
	 */
	public byte charToByteTable[];
	/**
	 * Holds one entry per two bytes of the byte2char resource. Each entry is an unsigned 16-bit
	 * value widened to int, so entries range from 0 to 65535. It stays null when the resource is
	 * missing.
	 */
	public int byteToCharTable[];

	static final CodePageData cp932 = new CodePageData(932);
	static final CodePageData cp936 = new CodePageData(936);
	static final CodePageData cp949 = new CodePageData(949);
	static final CodePageData cp950 = new CodePageData(950);
	static final CodePageData cp1361 = new CodePageData(1361);
	static final CodePageData cp10001 = new CodePageData(10001);
	static final CodePageData cp10002 = new CodePageData(10002);
	static final CodePageData cp10003 = new CodePageData(10003);
	static final CodePageData cp10008 = new CodePageData(10008);
	static final CodePageData cp20000 = new CodePageData(20000);
	static final CodePageData cp20001 = new CodePageData(20001);
	static final CodePageData cp20002 = new CodePageData(20002);
	static final CodePageData cp20003 = new CodePageData(20003);
	static final CodePageData cp20004 = new CodePageData(20004);
	static final CodePageData cp20005 = new CodePageData(20005);
	static final CodePageData cp20261 = new CodePageData(20261);
	static final CodePageData cp20932 = new CodePageData(20932);
	static final CodePageData cp20936 = new CodePageData(20936);
	static final CodePageData cp20949 = new CodePageData(20949);
	static final CodePageData cp51949 = new CodePageData(51949);
	static final CodePageData cp50220 = new CodePageData(50220);
	static final CodePageData cp50225 = new CodePageData(50225);
	static final CodePageData cp50227 = new CodePageData(50227);
	static final CodePageData cp51932 = new CodePageData(51932);
	static final CodePageData cp51936 = new CodePageData(51936);
	static final CodePageData cp52936 = new CodePageData(52936);
	/**
	 * EucJpEncoding's encoder (EucCnLegacyEncoder) reads its table under this name; it is the 51932
	 * table that EucJpDecoder reads.
	 */
	static final CodePageData eucCnLegacy = cp51932;

	/**
	 * For codepage 932 the names become char2byte_932.dat and byte2char_932.dat. A missing
	 * resource is not an error: the matching table is left null, so callers must check it before
	 * use.
	 */
	CodePageData(int codepage) {
		String char2byte_name = StringFormatter.format("char2byte_{0}.dat",new Object[] {_Integer.valueOf(codepage)});
		String byte2char_name = StringFormatter.format("byte2char_{0}.dat",new Object[] {_Integer.valueOf(codepage)});
		StreamBase char2byte = ResourceLoader.loadResource("System.Text", char2byte_name);
		if (char2byte != null) {
			int len = (int)char2byte.getLength();
			charToByteTable = new byte[len];
			BinaryReader reader = new BinaryReader(char2byte);
			reader.read(charToByteTable, 0, len);
			reader.close();
		}
		StreamBase byte2char = ResourceLoader.loadResource("System.Text", byte2char_name);
		if (byte2char != null) {
			int len = (int)byte2char.getLength();
			// A 9-byte resource yields 4 entries, and the odd final byte is never read.
			byteToCharTable = new int[len/2];
			BinaryReader reader = new BinaryReader(byte2char);
			for (int i = 0; i < len/2; i ++) {
				byteToCharTable[i] = reader.readUInt16();
			}
			reader.close();
		}
	}

}
