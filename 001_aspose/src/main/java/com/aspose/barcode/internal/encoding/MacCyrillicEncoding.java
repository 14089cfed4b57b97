/*
 * Translates between Java chars and single bytes through one fixed table of 256 entries, built
 * once in the static initializer and shared by every instance. The forward map, keyed by unsigned
 * byte value, is filled entry by entry. The reverse map is then derived from it by swapping keys
 * and values, so the two stay consistent as long as only the forward entries are edited.
 * encodeChar looks a char up in the reverse map and falls back to the byte for '?' when the char
 * is absent. decodeByte masks the signed byte to 0–255 and reads the forward map.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; every lookup goes through the two static maps, so all instances behave
 * identically, and this class writes the maps only inside its static block.
 */
public class MacCyrillicEncoding extends SingleByteEncoding {
    /**
     * Forward table: the key is the unsigned byte value 0x00–0xFF and the value is the char code
     * it decodes to. It ends with exactly 256 entries, one per possible byte, which is what lets
     * decodeByte unbox the result without a null check.
     */
    static HashMap<Integer, Integer> trlcFL=new HashMap<Integer, Integer>();
    /**
     * Reverse table: the key is a char code and the value is a byte value 0x00–0xFF. It stays
     * empty until the loop at the end of the static block fills it, so any new forward entry must
     * be put before that loop runs.
     */
    static HashMap<Integer, Integer> trlcLF = new HashMap<Integer, Integer>();

    /**
     * Runs once, when the class is initialized, before any constructor or method here can touch
     * the maps; the order inside matters because the reverse table is copied from the finished
     * forward table at the end.
     */
    static
    {
        // Bytes 0x00 through 0x7F map to the identical char code: byte 0x41 decodes to char 0x41,
        // and that char encodes back to 0x41.
        trlcFL.put(_Integer.valueOf(0x0), _Integer.valueOf(0x0000));
        trlcFL.put(_Integer.valueOf(0x1), _Integer.valueOf(0x0001));
        trlcFL.put(_Integer.valueOf(0x2), _Integer.valueOf(0x0002));
        trlcFL.put(_Integer.valueOf(0x3), _Integer.valueOf(0x0003));
        trlcFL.put(_Integer.valueOf(0x4), _Integer.valueOf(0x0004));
        trlcFL.put(_Integer.valueOf(0x5), _Integer.valueOf(0x0005));
        trlcFL.put(_Integer.valueOf(0x6), _Integer.valueOf(0x0006));
        trlcFL.put(_Integer.valueOf(0x7), _Integer.valueOf(0x0007));
        trlcFL.put(_Integer.valueOf(0x8), _Integer.valueOf(0x0008));
        trlcFL.put(_Integer.valueOf(0x9), _Integer.valueOf(0x0009));
        trlcFL.put(_Integer.valueOf(0xA), _Integer.valueOf(0x000A));
        trlcFL.put(_Integer.valueOf(0xB), _Integer.valueOf(0x000B));
        trlcFL.put(_Integer.valueOf(0xC), _Integer.valueOf(0x000C));
        trlcFL.put(_Integer.valueOf(0xD), _Integer.valueOf(0x000D));
        trlcFL.put(_Integer.valueOf(0xE), _Integer.valueOf(0x000E));
        trlcFL.put(_Integer.valueOf(0xF), _Integer.valueOf(0x000F));
        trlcFL.put(_Integer.valueOf(0x10), _Integer.valueOf(0x0010));
        trlcFL.put(_Integer.valueOf(0x11), _Integer.valueOf(0x0011));
        trlcFL.put(_Integer.valueOf(0x12), _Integer.valueOf(0x0012));
        trlcFL.put(_Integer.valueOf(0x13), _Integer.valueOf(0x0013));
        trlcFL.put(_Integer.valueOf(0x14), _Integer.valueOf(0x0014));
        trlcFL.put(_Integer.valueOf(0x15), _Integer.valueOf(0x0015));
        trlcFL.put(_Integer.valueOf(0x16), _Integer.valueOf(0x0016));
        trlcFL.put(_Integer.valueOf(0x17), _Integer.valueOf(0x0017));
        trlcFL.put(_Integer.valueOf(0x18), _Integer.valueOf(0x0018));
        trlcFL.put(_Integer.valueOf(0x19), _Integer.valueOf(0x0019));
        trlcFL.put(_Integer.valueOf(0x1A), _Integer.valueOf(0x001A));
        trlcFL.put(_Integer.valueOf(0x1B), _Integer.valueOf(0x001B));
        trlcFL.put(_Integer.valueOf(0x1C), _Integer.valueOf(0x001C));
        trlcFL.put(_Integer.valueOf(0x1D), _Integer.valueOf(0x001D));
        trlcFL.put(_Integer.valueOf(0x1E), _Integer.valueOf(0x001E));
        trlcFL.put(_Integer.valueOf(0x1F), _Integer.valueOf(0x001F));
        trlcFL.put(_Integer.valueOf(0x20), _Integer.valueOf(0x0020));
        trlcFL.put(_Integer.valueOf(0x21), _Integer.valueOf(0x0021));
        trlcFL.put(_Integer.valueOf(0x22), _Integer.valueOf(0x0022));
        trlcFL.put(_Integer.valueOf(0x23), _Integer.valueOf(0x0023));
        trlcFL.put(_Integer.valueOf(0x24), _Integer.valueOf(0x0024));
        trlcFL.put(_Integer.valueOf(0x25), _Integer.valueOf(0x0025));
        trlcFL.put(_Integer.valueOf(0x26), _Integer.valueOf(0x0026));
        trlcFL.put(_Integer.valueOf(0x27), _Integer.valueOf(0x0027));
        trlcFL.put(_Integer.valueOf(0x28), _Integer.valueOf(0x0028));
        trlcFL.put(_Integer.valueOf(0x29), _Integer.valueOf(0x0029));
        trlcFL.put(_Integer.valueOf(0x2A), _Integer.valueOf(0x002A));
        trlcFL.put(_Integer.valueOf(0x2B), _Integer.valueOf(0x002B));
        trlcFL.put(_Integer.valueOf(0x2C), _Integer.valueOf(0x002C));
        trlcFL.put(_Integer.valueOf(0x2D), _Integer.valueOf(0x002D));
        trlcFL.put(_Integer.valueOf(0x2E), _Integer.valueOf(0x002E));
        trlcFL.put(_Integer.valueOf(0x2F), _Integer.valueOf(0x002F));
        trlcFL.put(_Integer.valueOf(0x30), _Integer.valueOf(0x0030));
        trlcFL.put(_Integer.valueOf(0x31), _Integer.valueOf(0x0031));
        trlcFL.put(_Integer.valueOf(0x32), _Integer.valueOf(0x0032));
        trlcFL.put(_Integer.valueOf(0x33), _Integer.valueOf(0x0033));
        trlcFL.put(_Integer.valueOf(0x34), _Integer.valueOf(0x0034));
        trlcFL.put(_Integer.valueOf(0x35), _Integer.valueOf(0x0035));
        trlcFL.put(_Integer.valueOf(0x36), _Integer.valueOf(0x0036));
        trlcFL.put(_Integer.valueOf(0x37), _Integer.valueOf(0x0037));
        trlcFL.put(_Integer.valueOf(0x38), _Integer.valueOf(0x0038));
        trlcFL.put(_Integer.valueOf(0x39), _Integer.valueOf(0x0039));
        trlcFL.put(_Integer.valueOf(0x3A), _Integer.valueOf(0x003A));
        trlcFL.put(_Integer.valueOf(0x3B), _Integer.valueOf(0x003B));
        trlcFL.put(_Integer.valueOf(0x3C), _Integer.valueOf(0x003C));
        trlcFL.put(_Integer.valueOf(0x3D), _Integer.valueOf(0x003D));
        trlcFL.put(_Integer.valueOf(0x3E), _Integer.valueOf(0x003E));
        trlcFL.put(_Integer.valueOf(0x3F), _Integer.valueOf(0x003F));
        trlcFL.put(_Integer.valueOf(0x40), _Integer.valueOf(0x0040));
        trlcFL.put(_Integer.valueOf(0x41), _Integer.valueOf(0x0041));
        trlcFL.put(_Integer.valueOf(0x42), _Integer.valueOf(0x0042));
        trlcFL.put(_Integer.valueOf(0x43), _Integer.valueOf(0x0043));
        trlcFL.put(_Integer.valueOf(0x44), _Integer.valueOf(0x0044));
        trlcFL.put(_Integer.valueOf(0x45), _Integer.valueOf(0x0045));
        trlcFL.put(_Integer.valueOf(0x46), _Integer.valueOf(0x0046));
        trlcFL.put(_Integer.valueOf(0x47), _Integer.valueOf(0x0047));
        trlcFL.put(_Integer.valueOf(0x48), _Integer.valueOf(0x0048));
        trlcFL.put(_Integer.valueOf(0x49), _Integer.valueOf(0x0049));
        trlcFL.put(_Integer.valueOf(0x4A), _Integer.valueOf(0x004A));
        trlcFL.put(_Integer.valueOf(0x4B), _Integer.valueOf(0x004B));
        trlcFL.put(_Integer.valueOf(0x4C), _Integer.valueOf(0x004C));
        trlcFL.put(_Integer.valueOf(0x4D), _Integer.valueOf(0x004D));
        trlcFL.put(_Integer.valueOf(0x4E), _Integer.valueOf(0x004E));
        trlcFL.put(_Integer.valueOf(0x4F), _Integer.valueOf(0x004F));
        trlcFL.put(_Integer.valueOf(0x50), _Integer.valueOf(0x0050));
        trlcFL.put(_Integer.valueOf(0x51), _Integer.valueOf(0x0051));
        trlcFL.put(_Integer.valueOf(0x52), _Integer.valueOf(0x0052));
        trlcFL.put(_Integer.valueOf(0x53), _Integer.valueOf(0x0053));
        trlcFL.put(_Integer.valueOf(0x54), _Integer.valueOf(0x0054));
        trlcFL.put(_Integer.valueOf(0x55), _Integer.valueOf(0x0055));
        trlcFL.put(_Integer.valueOf(0x56), _Integer.valueOf(0x0056));
        trlcFL.put(_Integer.valueOf(0x57), _Integer.valueOf(0x0057));
        trlcFL.put(_Integer.valueOf(0x58), _Integer.valueOf(0x0058));
        trlcFL.put(_Integer.valueOf(0x59), _Integer.valueOf(0x0059));
        trlcFL.put(_Integer.valueOf(0x5A), _Integer.valueOf(0x005A));
        trlcFL.put(_Integer.valueOf(0x5B), _Integer.valueOf(0x005B));
        trlcFL.put(_Integer.valueOf(0x5C), _Integer.valueOf(0x005C));
        trlcFL.put(_Integer.valueOf(0x5D), _Integer.valueOf(0x005D));
        trlcFL.put(_Integer.valueOf(0x5E), _Integer.valueOf(0x005E));
        trlcFL.put(_Integer.valueOf(0x5F), _Integer.valueOf(0x005F));
        trlcFL.put(_Integer.valueOf(0x60), _Integer.valueOf(0x0060));
        trlcFL.put(_Integer.valueOf(0x61), _Integer.valueOf(0x0061));
        trlcFL.put(_Integer.valueOf(0x62), _Integer.valueOf(0x0062));
        trlcFL.put(_Integer.valueOf(0x63), _Integer.valueOf(0x0063));
        trlcFL.put(_Integer.valueOf(0x64), _Integer.valueOf(0x0064));
        trlcFL.put(_Integer.valueOf(0x65), _Integer.valueOf(0x0065));
        trlcFL.put(_Integer.valueOf(0x66), _Integer.valueOf(0x0066));
        trlcFL.put(_Integer.valueOf(0x67), _Integer.valueOf(0x0067));
        trlcFL.put(_Integer.valueOf(0x68), _Integer.valueOf(0x0068));
        trlcFL.put(_Integer.valueOf(0x69), _Integer.valueOf(0x0069));
        trlcFL.put(_Integer.valueOf(0x6A), _Integer.valueOf(0x006A));
        trlcFL.put(_Integer.valueOf(0x6B), _Integer.valueOf(0x006B));
        trlcFL.put(_Integer.valueOf(0x6C), _Integer.valueOf(0x006C));
        trlcFL.put(_Integer.valueOf(0x6D), _Integer.valueOf(0x006D));
        trlcFL.put(_Integer.valueOf(0x6E), _Integer.valueOf(0x006E));
        trlcFL.put(_Integer.valueOf(0x6F), _Integer.valueOf(0x006F));
        trlcFL.put(_Integer.valueOf(0x70), _Integer.valueOf(0x0070));
        trlcFL.put(_Integer.valueOf(0x71), _Integer.valueOf(0x0071));
        trlcFL.put(_Integer.valueOf(0x72), _Integer.valueOf(0x0072));
        trlcFL.put(_Integer.valueOf(0x73), _Integer.valueOf(0x0073));
        trlcFL.put(_Integer.valueOf(0x74), _Integer.valueOf(0x0074));
        trlcFL.put(_Integer.valueOf(0x75), _Integer.valueOf(0x0075));
        trlcFL.put(_Integer.valueOf(0x76), _Integer.valueOf(0x0076));
        trlcFL.put(_Integer.valueOf(0x77), _Integer.valueOf(0x0077));
        trlcFL.put(_Integer.valueOf(0x78), _Integer.valueOf(0x0078));
        trlcFL.put(_Integer.valueOf(0x79), _Integer.valueOf(0x0079));
        trlcFL.put(_Integer.valueOf(0x7A), _Integer.valueOf(0x007A));
        trlcFL.put(_Integer.valueOf(0x7B), _Integer.valueOf(0x007B));
        trlcFL.put(_Integer.valueOf(0x7C), _Integer.valueOf(0x007C));
        trlcFL.put(_Integer.valueOf(0x7D), _Integer.valueOf(0x007D));
        trlcFL.put(_Integer.valueOf(0x7E), _Integer.valueOf(0x007E));
        trlcFL.put(_Integer.valueOf(0x7F), _Integer.valueOf(0x007F));
        // From 0x80 to 0x9F the char code is the byte plus 0x0390, a contiguous run of 32: 0x80
        // gives 0x0410 and 0x9F gives 0x042F.
        trlcFL.put(_Integer.valueOf(0x80), _Integer.valueOf(0x0410));
        trlcFL.put(_Integer.valueOf(0x81), _Integer.valueOf(0x0411));
        trlcFL.put(_Integer.valueOf(0x82), _Integer.valueOf(0x0412));
        trlcFL.put(_Integer.valueOf(0x83), _Integer.valueOf(0x0413));
        trlcFL.put(_Integer.valueOf(0x84), _Integer.valueOf(0x0414));
        trlcFL.put(_Integer.valueOf(0x85), _Integer.valueOf(0x0415));
        trlcFL.put(_Integer.valueOf(0x86), _Integer.valueOf(0x0416));
        trlcFL.put(_Integer.valueOf(0x87), _Integer.valueOf(0x0417));
        trlcFL.put(_Integer.valueOf(0x88), _Integer.valueOf(0x0418));
        trlcFL.put(_Integer.valueOf(0x89), _Integer.valueOf(0x0419));
        trlcFL.put(_Integer.valueOf(0x8A), _Integer.valueOf(0x041A));
        trlcFL.put(_Integer.valueOf(0x8B), _Integer.valueOf(0x041B));
        trlcFL.put(_Integer.valueOf(0x8C), _Integer.valueOf(0x041C));
        trlcFL.put(_Integer.valueOf(0x8D), _Integer.valueOf(0x041D));
        trlcFL.put(_Integer.valueOf(0x8E), _Integer.valueOf(0x041E));
        trlcFL.put(_Integer.valueOf(0x8F), _Integer.valueOf(0x041F));
        trlcFL.put(_Integer.valueOf(0x90), _Integer.valueOf(0x0420));
        trlcFL.put(_Integer.valueOf(0x91), _Integer.valueOf(0x0421));
        trlcFL.put(_Integer.valueOf(0x92), _Integer.valueOf(0x0422));
        trlcFL.put(_Integer.valueOf(0x93), _Integer.valueOf(0x0423));
        trlcFL.put(_Integer.valueOf(0x94), _Integer.valueOf(0x0424));
        trlcFL.put(_Integer.valueOf(0x95), _Integer.valueOf(0x0425));
        trlcFL.put(_Integer.valueOf(0x96), _Integer.valueOf(0x0426));
        trlcFL.put(_Integer.valueOf(0x97), _Integer.valueOf(0x0427));
        trlcFL.put(_Integer.valueOf(0x98), _Integer.valueOf(0x0428));
        trlcFL.put(_Integer.valueOf(0x99), _Integer.valueOf(0x0429));
        trlcFL.put(_Integer.valueOf(0x9A), _Integer.valueOf(0x042A));
        trlcFL.put(_Integer.valueOf(0x9B), _Integer.valueOf(0x042B));
        trlcFL.put(_Integer.valueOf(0x9C), _Integer.valueOf(0x042C));
        trlcFL.put(_Integer.valueOf(0x9D), _Integer.valueOf(0x042D));
        trlcFL.put(_Integer.valueOf(0x9E), _Integer.valueOf(0x042E));
        trlcFL.put(_Integer.valueOf(0x9F), _Integer.valueOf(0x042F));
        // From 0xA0 to 0xDE the values follow no arithmetic pattern, so each entry has to be read
        // on its own; they fall in the 0x00xx, 0x01xx, 0x04xx and 0x20xx–0x22xx ranges.
        trlcFL.put(_Integer.valueOf(0xA0), _Integer.valueOf(0x2020));
        trlcFL.put(_Integer.valueOf(0xA1), _Integer.valueOf(0x00B0));
        trlcFL.put(_Integer.valueOf(0xA2), _Integer.valueOf(0x00A2));
        trlcFL.put(_Integer.valueOf(0xA3), _Integer.valueOf(0x00A3));
        trlcFL.put(_Integer.valueOf(0xA4), _Integer.valueOf(0x00A7));
        trlcFL.put(_Integer.valueOf(0xA5), _Integer.valueOf(0x2022));
        trlcFL.put(_Integer.valueOf(0xA6), _Integer.valueOf(0x00B6));
        trlcFL.put(_Integer.valueOf(0xA7), _Integer.valueOf(0x0406));
        trlcFL.put(_Integer.valueOf(0xA8), _Integer.valueOf(0x00AE));
        trlcFL.put(_Integer.valueOf(0xA9), _Integer.valueOf(0x00A9));
        trlcFL.put(_Integer.valueOf(0xAA), _Integer.valueOf(0x2122));
        trlcFL.put(_Integer.valueOf(0xAB), _Integer.valueOf(0x0402));
        trlcFL.put(_Integer.valueOf(0xAC), _Integer.valueOf(0x0452));
        trlcFL.put(_Integer.valueOf(0xAD), _Integer.valueOf(0x2260));
        trlcFL.put(_Integer.valueOf(0xAE), _Integer.valueOf(0x0403));
        trlcFL.put(_Integer.valueOf(0xAF), _Integer.valueOf(0x0453));
        trlcFL.put(_Integer.valueOf(0xB0), _Integer.valueOf(0x221E));
        trlcFL.put(_Integer.valueOf(0xB1), _Integer.valueOf(0x00B1));
        trlcFL.put(_Integer.valueOf(0xB2), _Integer.valueOf(0x2264));
        trlcFL.put(_Integer.valueOf(0xB3), _Integer.valueOf(0x2265));
        trlcFL.put(_Integer.valueOf(0xB4), _Integer.valueOf(0x0456));
        trlcFL.put(_Integer.valueOf(0xB5), _Integer.valueOf(0x00B5));
        trlcFL.put(_Integer.valueOf(0xB6), _Integer.valueOf(0x2202));
        trlcFL.put(_Integer.valueOf(0xB7), _Integer.valueOf(0x0408));
        trlcFL.put(_Integer.valueOf(0xB8), _Integer.valueOf(0x0404));
        trlcFL.put(_Integer.valueOf(0xB9), _Integer.valueOf(0x0454));
        trlcFL.put(_Integer.valueOf(0xBA), _Integer.valueOf(0x0407));
        trlcFL.put(_Integer.valueOf(0xBB), _Integer.valueOf(0x0457));
        trlcFL.put(_Integer.valueOf(0xBC), _Integer.valueOf(0x0409));
        trlcFL.put(_Integer.valueOf(0xBD), _Integer.valueOf(0x0459));
        trlcFL.put(_Integer.valueOf(0xBE), _Integer.valueOf(0x040A));
        trlcFL.put(_Integer.valueOf(0xBF), _Integer.valueOf(0x045A));
        trlcFL.put(_Integer.valueOf(0xC0), _Integer.valueOf(0x0458));
        trlcFL.put(_Integer.valueOf(0xC1), _Integer.valueOf(0x0405));
        trlcFL.put(_Integer.valueOf(0xC2), _Integer.valueOf(0x00AC));
        trlcFL.put(_Integer.valueOf(0xC3), _Integer.valueOf(0x221A));
        trlcFL.put(_Integer.valueOf(0xC4), _Integer.valueOf(0x0192));
        trlcFL.put(_Integer.valueOf(0xC5), _Integer.valueOf(0x2248));
        trlcFL.put(_Integer.valueOf(0xC6), _Integer.valueOf(0x2206));
        trlcFL.put(_Integer.valueOf(0xC7), _Integer.valueOf(0x00AB));
        trlcFL.put(_Integer.valueOf(0xC8), _Integer.valueOf(0x00BB));
        trlcFL.put(_Integer.valueOf(0xC9), _Integer.valueOf(0x2026));
        trlcFL.put(_Integer.valueOf(0xCA), _Integer.valueOf(0x00A0));
        trlcFL.put(_Integer.valueOf(0xCB), _Integer.valueOf(0x040B));
        trlcFL.put(_Integer.valueOf(0xCC), _Integer.valueOf(0x045B));
        trlcFL.put(_Integer.valueOf(0xCD), _Integer.valueOf(0x040C));
        trlcFL.put(_Integer.valueOf(0xCE), _Integer.valueOf(0x045C));
        trlcFL.put(_Integer.valueOf(0xCF), _Integer.valueOf(0x0455));
        trlcFL.put(_Integer.valueOf(0xD0), _Integer.valueOf(0x2013));
        trlcFL.put(_Integer.valueOf(0xD1), _Integer.valueOf(0x2014));
        trlcFL.put(_Integer.valueOf(0xD2), _Integer.valueOf(0x201C));
        trlcFL.put(_Integer.valueOf(0xD3), _Integer.valueOf(0x201D));
        trlcFL.put(_Integer.valueOf(0xD4), _Integer.valueOf(0x2018));
        trlcFL.put(_Integer.valueOf(0xD5), _Integer.valueOf(0x2019));
        trlcFL.put(_Integer.valueOf(0xD6), _Integer.valueOf(0x00F7));
        trlcFL.put(_Integer.valueOf(0xD7), _Integer.valueOf(0x201E));
        trlcFL.put(_Integer.valueOf(0xD8), _Integer.valueOf(0x040E));
        trlcFL.put(_Integer.valueOf(0xD9), _Integer.valueOf(0x045E));
        trlcFL.put(_Integer.valueOf(0xDA), _Integer.valueOf(0x040F));
        trlcFL.put(_Integer.valueOf(0xDB), _Integer.valueOf(0x045F));
        trlcFL.put(_Integer.valueOf(0xDC), _Integer.valueOf(0x2116));
        trlcFL.put(_Integer.valueOf(0xDD), _Integer.valueOf(0x0401));
        trlcFL.put(_Integer.valueOf(0xDE), _Integer.valueOf(0x0451));
        // 0xDF maps to 0x044F, one past the last code of the 0xE0–0xFE run below, so this entry
        // and that run together cover 0x0430 to 0x044F with no gap.
        trlcFL.put(_Integer.valueOf(0xDF), _Integer.valueOf(0x044F));
        // From 0xE0 to 0xFE the char code is the byte plus 0x0350: 0xE0 gives 0x0430 and 0xFE
        // gives 0x044E.
        trlcFL.put(_Integer.valueOf(0xE0), _Integer.valueOf(0x0430));
        trlcFL.put(_Integer.valueOf(0xE1), _Integer.valueOf(0x0431));
        trlcFL.put(_Integer.valueOf(0xE2), _Integer.valueOf(0x0432));
        trlcFL.put(_Integer.valueOf(0xE3), _Integer.valueOf(0x0433));
        trlcFL.put(_Integer.valueOf(0xE4), _Integer.valueOf(0x0434));
        trlcFL.put(_Integer.valueOf(0xE5), _Integer.valueOf(0x0435));
        trlcFL.put(_Integer.valueOf(0xE6), _Integer.valueOf(0x0436));
        trlcFL.put(_Integer.valueOf(0xE7), _Integer.valueOf(0x0437));
        trlcFL.put(_Integer.valueOf(0xE8), _Integer.valueOf(0x0438));
        trlcFL.put(_Integer.valueOf(0xE9), _Integer.valueOf(0x0439));
        trlcFL.put(_Integer.valueOf(0xEA), _Integer.valueOf(0x043A));
        trlcFL.put(_Integer.valueOf(0xEB), _Integer.valueOf(0x043B));
        trlcFL.put(_Integer.valueOf(0xEC), _Integer.valueOf(0x043C));
        trlcFL.put(_Integer.valueOf(0xED), _Integer.valueOf(0x043D));
        trlcFL.put(_Integer.valueOf(0xEE), _Integer.valueOf(0x043E));
        trlcFL.put(_Integer.valueOf(0xEF), _Integer.valueOf(0x043F));
        trlcFL.put(_Integer.valueOf(0xF0), _Integer.valueOf(0x0440));
        trlcFL.put(_Integer.valueOf(0xF1), _Integer.valueOf(0x0441));
        trlcFL.put(_Integer.valueOf(0xF2), _Integer.valueOf(0x0442));
        trlcFL.put(_Integer.valueOf(0xF3), _Integer.valueOf(0x0443));
        trlcFL.put(_Integer.valueOf(0xF4), _Integer.valueOf(0x0444));
        trlcFL.put(_Integer.valueOf(0xF5), _Integer.valueOf(0x0445));
        trlcFL.put(_Integer.valueOf(0xF6), _Integer.valueOf(0x0446));
        trlcFL.put(_Integer.valueOf(0xF7), _Integer.valueOf(0x0447));
        trlcFL.put(_Integer.valueOf(0xF8), _Integer.valueOf(0x0448));
        trlcFL.put(_Integer.valueOf(0xF9), _Integer.valueOf(0x0449));
        trlcFL.put(_Integer.valueOf(0xFA), _Integer.valueOf(0x044A));
        trlcFL.put(_Integer.valueOf(0xFB), _Integer.valueOf(0x044B));
        trlcFL.put(_Integer.valueOf(0xFC), _Integer.valueOf(0x044C));
        trlcFL.put(_Integer.valueOf(0xFD), _Integer.valueOf(0x044D));
        trlcFL.put(_Integer.valueOf(0xFE), _Integer.valueOf(0x044E));
        // The last byte, 0xFF, breaks the run above and maps to 0x00A4; after this line every byte
        // value 0x00–0xFF has an entry.
        trlcFL.put(_Integer.valueOf(0xFF), _Integer.valueOf(0x00A4));
        
        
        
        // Builds the reverse map by swapping each entry. All 256 char codes in the forward table
        // are distinct, so no put overwrites another and the reverse map also ends with 256
        // entries. If a duplicate value were added, HashMap iteration order would decide which
        // byte that char encodes to.
        for(Map.Entry<Integer, Integer> entry: trlcFL.entrySet()) {
            // Keys stored here are Integer char codes, so encodeChar must also look them up with
            // an Integer; a Character key would never equal an Integer key and every lookup would
            // miss.
            trlcLF.put(entry.getValue(), entry.getKey());
        }
    }
    
	/**
	 * Creates no per-instance state; by the time this runs the static tables are already complete.
	 */
	public MacCyrillicEncoding() {
		// Forwards a fixed number to the SingleByteEncoding constructor; neither table in this
		// class depends on it.
		super(10007);
	}
	
    
    /**
     * Encodes one char through the reverse map. For char 0x0410 the map yields Integer 0x80, and
     * byteValue() narrows it to the Java byte -128, whose bit pattern is 0x80. Values 0x00–0x7F
     * come out unchanged.
     */
    protected byte encodeChar(char ch)
    {
        // The char widens to an int in 0–0xFFFF before boxing; any code that is not one of the 256
        // table values, such as 0x0100, fails this test.
        if (trlcLF.containsKey(_Integer.valueOf(ch)))
        {           
            // The containsKey check above ensures get returns a non-null Integer here, so
            // byteValue cannot throw.
            return  (trlcLF.get(_Integer.valueOf(ch)).byteValue()  );
        }
        else
        {
            // An unmapped char becomes 0x3F, the byte for '?'. The table also encodes char 0x3F
            // itself to 0x3F, so after decoding, a substituted char and a real '?' are
            // indistinguishable.
            return '?';
        }
    }
    
   
    /**
     * Decodes one byte to a char through the forward map. The map has a key for every value 0–255,
     * so every byte decodes to some char and none is treated as unmappable.
     */
    protected char decodeByte(byte b)
    {
        // Java bytes are signed, so the mask is required: byte 0x80 arrives as -128, and -128 &
        // 0xFF gives 128, the key 0x80, which yields 0x0410. Without it, bytes 0x80–0xFF would
        // look up keys -128 to -1, get null and throw NullPointerException on intValue. The cast
        // to char loses nothing because the largest table value is 0x2265.
        return  (char)(trlcFL.get(_Integer.valueOf(b&0xFF))).intValue()  ;
    }
}
