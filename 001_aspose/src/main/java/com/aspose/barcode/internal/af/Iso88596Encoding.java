/*
 * Converts between single bytes and chars through two static lookup maps: decodeTable, written out
 * entry by entry for every byte value 0x00 to 0xFF, and encodeTable, built once at class load by
 * inverting it. decodeByte masks the signed byte into 0 to 255 and reads its char from
 * decodeTable. encodeChar first looks the char up in encodeTable; if it is absent, a fixed switch
 * of substitutions picks a byte below 0x80, and anything still unmatched becomes 0x3F. Both maps
 * are filled only in the static initializer and are then shared by every instance. The constructor
 * just hands a code page number to SingleByteEncoding.
 */
package com.aspose.barcode.internal.af;

import com.aspose.barcode.internal.encoding.SingleByteEncoding;
import java.util.HashMap;
import java.util.Map;

/**
 * Round-tripping holds for any byte: decodeByte(b) yields a char that encodeChar maps back to b.
 * That works because every value in decodeTable is distinct, so the inversion loses no entry.
 */
public class Iso88596Encoding extends SingleByteEncoding {

  /**
   * Keyed by the unsigned byte value 0 to 255, holding the char code it decodes to. It is static
   * and package-private, so all instances and other classes in this package see the same map; it
   * is filled completely before any instance can exist.
   */
  static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
  /**
   * Keyed by a char code, holding the byte value 0 to 255 that produces it. It is derived only
   * from decodeTable in the static block below, so an edit belongs in decodeTable, not here. Its
   * field initializer runs before the static block because it appears earlier in the source.
   */
  static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();
  
  static {
    // Keys 0x00 through 0xA0 map to themselves, 161 identity entries, so any byte in that range
    // decodes to the char with the same number. The matching encodeTable entries make chars 0x00
    // to 0xA0 encode back to the same byte.
    decodeTable.put(0x0, 0x0);
    decodeTable.put(0x1, 0x1);
    decodeTable.put(0x2, 0x2);
    decodeTable.put(0x3, 0x3);
    decodeTable.put(0x4, 0x4);
    decodeTable.put(0x5, 0x5);
    decodeTable.put(0x6, 0x6);
    decodeTable.put(0x7, 0x7);
    decodeTable.put(0x8, 0x8);
    decodeTable.put(0x9, 0x9);
    decodeTable.put(0xa, 0xa);
    decodeTable.put(0xb, 0xb);
    decodeTable.put(0xc, 0xc);
    decodeTable.put(0xd, 0xd);
    decodeTable.put(0xe, 0xe);
    decodeTable.put(0xf, 0xf);
    decodeTable.put(0x10, 0x10);
    decodeTable.put(0x11, 0x11);
    decodeTable.put(0x12, 0x12);
    decodeTable.put(0x13, 0x13);
    decodeTable.put(0x14, 0x14);
    decodeTable.put(0x15, 0x15);
    decodeTable.put(0x16, 0x16);
    decodeTable.put(0x17, 0x17);
    decodeTable.put(0x18, 0x18);
    decodeTable.put(0x19, 0x19);
    decodeTable.put(0x1a, 0x1a);
    decodeTable.put(0x1b, 0x1b);
    decodeTable.put(0x1c, 0x1c);
    decodeTable.put(0x1d, 0x1d);
    decodeTable.put(0x1e, 0x1e);
    decodeTable.put(0x1f, 0x1f);
    decodeTable.put(0x20, 0x20);
    decodeTable.put(0x21, 0x21);
    decodeTable.put(0x22, 0x22);
    decodeTable.put(0x23, 0x23);
    decodeTable.put(0x24, 0x24);
    decodeTable.put(0x25, 0x25);
    decodeTable.put(0x26, 0x26);
    decodeTable.put(0x27, 0x27);
    decodeTable.put(0x28, 0x28);
    decodeTable.put(0x29, 0x29);
    decodeTable.put(0x2a, 0x2a);
    decodeTable.put(0x2b, 0x2b);
    decodeTable.put(0x2c, 0x2c);
    decodeTable.put(0x2d, 0x2d);
    decodeTable.put(0x2e, 0x2e);
    decodeTable.put(0x2f, 0x2f);
    decodeTable.put(0x30, 0x30);
    decodeTable.put(0x31, 0x31);
    decodeTable.put(0x32, 0x32);
    decodeTable.put(0x33, 0x33);
    decodeTable.put(0x34, 0x34);
    decodeTable.put(0x35, 0x35);
    decodeTable.put(0x36, 0x36);
    decodeTable.put(0x37, 0x37);
    decodeTable.put(0x38, 0x38);
    decodeTable.put(0x39, 0x39);
    decodeTable.put(0x3a, 0x3a);
    decodeTable.put(0x3b, 0x3b);
    decodeTable.put(0x3c, 0x3c);
    decodeTable.put(0x3d, 0x3d);
    decodeTable.put(0x3e, 0x3e);
    decodeTable.put(0x3f, 0x3f);
    decodeTable.put(0x40, 0x40);
    decodeTable.put(0x41, 0x41);
    decodeTable.put(0x42, 0x42);
    decodeTable.put(0x43, 0x43);
    decodeTable.put(0x44, 0x44);
    decodeTable.put(0x45, 0x45);
    decodeTable.put(0x46, 0x46);
    decodeTable.put(0x47, 0x47);
    decodeTable.put(0x48, 0x48);
    decodeTable.put(0x49, 0x49);
    decodeTable.put(0x4a, 0x4a);
    decodeTable.put(0x4b, 0x4b);
    decodeTable.put(0x4c, 0x4c);
    decodeTable.put(0x4d, 0x4d);
    decodeTable.put(0x4e, 0x4e);
    decodeTable.put(0x4f, 0x4f);
    decodeTable.put(0x50, 0x50);
    decodeTable.put(0x51, 0x51);
    decodeTable.put(0x52, 0x52);
    decodeTable.put(0x53, 0x53);
    decodeTable.put(0x54, 0x54);
    decodeTable.put(0x55, 0x55);
    decodeTable.put(0x56, 0x56);
    decodeTable.put(0x57, 0x57);
    decodeTable.put(0x58, 0x58);
    decodeTable.put(0x59, 0x59);
    decodeTable.put(0x5a, 0x5a);
    decodeTable.put(0x5b, 0x5b);
    decodeTable.put(0x5c, 0x5c);
    decodeTable.put(0x5d, 0x5d);
    decodeTable.put(0x5e, 0x5e);
    decodeTable.put(0x5f, 0x5f);
    decodeTable.put(0x60, 0x60);
    decodeTable.put(0x61, 0x61);
    decodeTable.put(0x62, 0x62);
    decodeTable.put(0x63, 0x63);
    decodeTable.put(0x64, 0x64);
    decodeTable.put(0x65, 0x65);
    decodeTable.put(0x66, 0x66);
    decodeTable.put(0x67, 0x67);
    decodeTable.put(0x68, 0x68);
    decodeTable.put(0x69, 0x69);
    decodeTable.put(0x6a, 0x6a);
    decodeTable.put(0x6b, 0x6b);
    decodeTable.put(0x6c, 0x6c);
    decodeTable.put(0x6d, 0x6d);
    decodeTable.put(0x6e, 0x6e);
    decodeTable.put(0x6f, 0x6f);
    decodeTable.put(0x70, 0x70);
    decodeTable.put(0x71, 0x71);
    decodeTable.put(0x72, 0x72);
    decodeTable.put(0x73, 0x73);
    decodeTable.put(0x74, 0x74);
    decodeTable.put(0x75, 0x75);
    decodeTable.put(0x76, 0x76);
    decodeTable.put(0x77, 0x77);
    decodeTable.put(0x78, 0x78);
    decodeTable.put(0x79, 0x79);
    decodeTable.put(0x7a, 0x7a);
    decodeTable.put(0x7b, 0x7b);
    decodeTable.put(0x7c, 0x7c);
    decodeTable.put(0x7d, 0x7d);
    decodeTable.put(0x7e, 0x7e);
    decodeTable.put(0x7f, 0x7f);
    decodeTable.put(0x80, 0x80);
    decodeTable.put(0x81, 0x81);
    decodeTable.put(0x82, 0x82);
    decodeTable.put(0x83, 0x83);
    decodeTable.put(0x84, 0x84);
    decodeTable.put(0x85, 0x85);
    decodeTable.put(0x86, 0x86);
    decodeTable.put(0x87, 0x87);
    decodeTable.put(0x88, 0x88);
    decodeTable.put(0x89, 0x89);
    decodeTable.put(0x8a, 0x8a);
    decodeTable.put(0x8b, 0x8b);
    decodeTable.put(0x8c, 0x8c);
    decodeTable.put(0x8d, 0x8d);
    decodeTable.put(0x8e, 0x8e);
    decodeTable.put(0x8f, 0x8f);
    decodeTable.put(0x90, 0x90);
    decodeTable.put(0x91, 0x91);
    decodeTable.put(0x92, 0x92);
    decodeTable.put(0x93, 0x93);
    decodeTable.put(0x94, 0x94);
    decodeTable.put(0x95, 0x95);
    decodeTable.put(0x96, 0x96);
    decodeTable.put(0x97, 0x97);
    decodeTable.put(0x98, 0x98);
    decodeTable.put(0x99, 0x99);
    decodeTable.put(0x9a, 0x9a);
    decodeTable.put(0x9b, 0x9b);
    decodeTable.put(0x9c, 0x9c);
    decodeTable.put(0x9d, 0x9d);
    decodeTable.put(0x9e, 0x9e);
    decodeTable.put(0x9f, 0x9f);
    decodeTable.put(0xa0, 0xa0);
    // From 0xA1 onward most keys map to values that differ from the key. For example, byte 0xA1
    // decodes to 0xF7C8, and encodeChar((char)0xF7C8) finds 0xF7C8 in encodeTable and returns
    // 0xA1, which is byte -95.
    decodeTable.put(0xa1, 0xf7c8);
    decodeTable.put(0xa2, 0xf7c9);
    decodeTable.put(0xa3, 0xf7ca);
    // 0xA4 is one of only two keys above 0xA0 that still map to themselves; the other is 0xAD. So
    // chars 0xA4 and 0xAD encode directly, and the switch in encodeChar never has to handle them.
    decodeTable.put(0xa4, 0xa4);
    decodeTable.put(0xa5, 0xf7cb);
    decodeTable.put(0xa6, 0xf7cc);
    decodeTable.put(0xa7, 0xf7cd);
    decodeTable.put(0xa8, 0xf7ce);
    decodeTable.put(0xa9, 0xf7cf);
    decodeTable.put(0xaa, 0xf7d0);
    decodeTable.put(0xab, 0xf7d1);
    // Keys 0xAC, 0xBB and 0xBF are isolated entries that map into the 0x6xx range, while their
    // neighbours map into the 0xF7xx range. Removing one would leave that byte with no decodeTable
    // entry, and decodeByte would then fail when it unboxes a null.
    decodeTable.put(0xac, 0x60c);
    decodeTable.put(0xad, 0xad);
    decodeTable.put(0xae, 0xf7d2);
    decodeTable.put(0xaf, 0xf7d3);
    decodeTable.put(0xb0, 0xf7d4);
    decodeTable.put(0xb1, 0xf7d5);
    decodeTable.put(0xb2, 0xf7d6);
    decodeTable.put(0xb3, 0xf7d7);
    decodeTable.put(0xb4, 0xf7d8);
    decodeTable.put(0xb5, 0xf7d9);
    decodeTable.put(0xb6, 0xf7da);
    decodeTable.put(0xb7, 0xf7db);
    decodeTable.put(0xb8, 0xf7dc);
    decodeTable.put(0xb9, 0xf7dd);
    decodeTable.put(0xba, 0xf7de);
    decodeTable.put(0xbb, 0x61b);
    decodeTable.put(0xbc, 0xf7df);
    decodeTable.put(0xbd, 0xf7e0);
    decodeTable.put(0xbe, 0xf7e1);
    decodeTable.put(0xbf, 0x61f);
    decodeTable.put(0xc0, 0xf7e2);
    // Keys 0xC1 through 0xDA map to a run of consecutive values, 0x621 through 0x63A. Any new
    // entry must not reuse one of those values, or the inversion below would keep only one of the
    // two keys.
    decodeTable.put(0xc1, 0x621);
    decodeTable.put(0xc2, 0x622);
    decodeTable.put(0xc3, 0x623);
    decodeTable.put(0xc4, 0x624);
    decodeTable.put(0xc5, 0x625);
    decodeTable.put(0xc6, 0x626);
    decodeTable.put(0xc7, 0x627);
    decodeTable.put(0xc8, 0x628);
    decodeTable.put(0xc9, 0x629);
    decodeTable.put(0xca, 0x62a);
    decodeTable.put(0xcb, 0x62b);
    decodeTable.put(0xcc, 0x62c);
    decodeTable.put(0xcd, 0x62d);
    decodeTable.put(0xce, 0x62e);
    decodeTable.put(0xcf, 0x62f);
    decodeTable.put(0xd0, 0x630);
    decodeTable.put(0xd1, 0x631);
    decodeTable.put(0xd2, 0x632);
    decodeTable.put(0xd3, 0x633);
    decodeTable.put(0xd4, 0x634);
    decodeTable.put(0xd5, 0x635);
    decodeTable.put(0xd6, 0x636);
    decodeTable.put(0xd7, 0x637);
    decodeTable.put(0xd8, 0x638);
    decodeTable.put(0xd9, 0x639);
    decodeTable.put(0xda, 0x63a);
    // The 0xF7xx values pick up again here. Across the whole table they run in increasing order,
    // 0xF7C8 to 0xF7F4, over the keys that are not mapped elsewhere, and that ordering keeps every
    // value distinct.
    decodeTable.put(0xdb, 0xf7e3);
    decodeTable.put(0xdc, 0xf7e4);
    decodeTable.put(0xdd, 0xf7e5);
    decodeTable.put(0xde, 0xf7e6);
    decodeTable.put(0xdf, 0xf7e7);
    // Keys 0xE0 through 0xF2 map to the consecutive run 0x640 through 0x652. For example, byte
    // 0xE4 decodes to 0x644.
    decodeTable.put(0xe0, 0x640);
    decodeTable.put(0xe1, 0x641);
    decodeTable.put(0xe2, 0x642);
    decodeTable.put(0xe3, 0x643);
    decodeTable.put(0xe4, 0x644);
    decodeTable.put(0xe5, 0x645);
    decodeTable.put(0xe6, 0x646);
    decodeTable.put(0xe7, 0x647);
    decodeTable.put(0xe8, 0x648);
    decodeTable.put(0xe9, 0x649);
    decodeTable.put(0xea, 0x64a);
    decodeTable.put(0xeb, 0x64b);
    decodeTable.put(0xec, 0x64c);
    decodeTable.put(0xed, 0x64d);
    decodeTable.put(0xee, 0x64e);
    decodeTable.put(0xef, 0x64f);
    decodeTable.put(0xf0, 0x650);
    decodeTable.put(0xf1, 0x651);
    decodeTable.put(0xf2, 0x652);
    decodeTable.put(0xf3, 0xf7e8);
    decodeTable.put(0xf4, 0xf7e9);
    decodeTable.put(0xf5, 0xf7ea);
    decodeTable.put(0xf6, 0xf7eb);
    decodeTable.put(0xf7, 0xf7ec);
    decodeTable.put(0xf8, 0xf7ed);
    decodeTable.put(0xf9, 0xf7ee);
    decodeTable.put(0xfa, 0xf7ef);
    decodeTable.put(0xfb, 0xf7f0);
    decodeTable.put(0xfc, 0xf7f1);
    decodeTable.put(0xfd, 0xf7f2);
    decodeTable.put(0xfe, 0xf7f3);
    // This is the 256th key. With 0x00 through 0xFF all present, every result of data & 0xFF in
    // decodeByte has an entry, so the lookup there never returns null.
    decodeTable.put(0xff, 0xf7f4);
    
    // The encode table is the inverse of the decode table.
    for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
      // Value and key swap roles. Because decodeTable's values are all distinct, encodeTable ends
      // up with 256 entries. If two keys ever shared a value, HashMap iteration order, which is
      // not specified, would decide which byte that char encodes to.
      encodeTable.put(entry.getValue(), entry.getKey());
    }
  }

  /**
   * A new instance adds no state of its own. Both maps already exist and are full by the time this
   * constructor can run, because the static initializer completes first.
   */
  public Iso88596Encoding() {
    // The number is passed to SingleByteEncoding unchanged; this class makes no other use of it.
    super(28596);
  }

  protected byte encodeChar(char c) {
    // The (int) cast matters. Without it, c would box to Character, and containsKey on an
    // Integer-keyed map would never match, so every char would fall through to the switch.
    if (encodeTable.containsKey((int)c)) {
      // The stored Integer is at most 0xFF, so byteValue keeps all eight bits and turns values
      // above 0x7F negative. For example, char 0x621 gives Integer 0xC1, which becomes byte -63.
      return encodeTable.get((int)c).byteValue();
    }
    // Characters outside the code page fall back to an ASCII look-alike, otherwise '?'.
    switch (c) {
      // Every substitution returns a value below 0x80. Those values are identity keys in
      // decodeTable, so decoding a substituted byte yields a char of the same number, not the char
      // that was originally encoded.
      case '\u00A1': return 0x21;
      case '\u00A2': return 0x63;
      case '\u00A5': return 0x59;
      case '\u00A6': return 0x7C;
      case '\u00A9': return 0x43;
      case '\u00AA': return 0x61;
      case '\u00AB': return 0x3C;
      case '\u00AE': return 0x52;
      case '\u00B2': return 0x32;
      case '\u00B3': return 0x33;
      case '\u00B7': return 0x2E;
      case '\u00B8': return 0x2C;
      case '\u00B9': return 0x31;
      case '\u00BA': return 0x6F;
      case '\u00BB': return 0x3E;
      // Many chars share one result here. For example, 0xC0 through 0xC6 all return 0x41, so this
      // fallback cannot be reversed. Only the encodeTable path round-trips.
      case '\u00C0': return 0x41;
      case '\u00C1': return 0x41;
      case '\u00C2': return 0x41;
      case '\u00C3': return 0x41;
      case '\u00C4': return 0x41;
      case '\u00C5': return 0x41;
      case '\u00C6': return 0x41;
      case '\u00C7': return 0x43;
      case '\u00C8': return 0x45;
      case '\u00C9': return 0x45;
      case '\u00CA': return 0x45;
      case '\u00CB': return 0x45;
      case '\u00CC': return 0x49;
      case '\u00CD': return 0x49;
      case '\u00CE': return 0x49;
      case '\u00CF': return 0x49;
      case '\u00D0': return 0x44;
      case '\u00D1': return 0x4E;
      case '\u00D2': return 0x4F;
      case '\u00D3': return 0x4F;
      case '\u00D4': return 0x4F;
      case '\u00D5': return 0x4F;
      case '\u00D6': return 0x4F;
      case '\u00D8': return 0x4F;
      case '\u00D9': return 0x55;
      case '\u00DA': return 0x55;
      case '\u00DB': return 0x55;
      case '\u00DC': return 0x55;
      case '\u00DD': return 0x59;
      case '\u00E0': return 0x61;
      case '\u00E1': return 0x61;
      case '\u00E2': return 0x61;
      case '\u00E3': return 0x61;
      case '\u00E4': return 0x61;
      case '\u00E5': return 0x61;
      case '\u00E6': return 0x61;
      case '\u00E7': return 0x63;
      case '\u00E8': return 0x65;
      case '\u00E9': return 0x65;
      case '\u00EA': return 0x65;
      case '\u00EB': return 0x65;
      case '\u00EC': return 0x69;
      case '\u00ED': return 0x69;
      case '\u00EE': return 0x69;
      case '\u00EF': return 0x69;
      case '\u00F1': return 0x6E;
      case '\u00F2': return 0x6F;
      case '\u00F3': return 0x6F;
      case '\u00F4': return 0x6F;
      case '\u00F5': return 0x6F;
      case '\u00F6': return 0x6F;
      case '\u00F8': return 0x6F;
      case '\u00F9': return 0x75;
      case '\u00FA': return 0x75;
      case '\u00FB': return 0x75;
      case '\u00FC': return 0x75;
      case '\u00FD': return 0x79;
      case '\u00FF': return 0x79;
      // Cases are plain char constants, so each applies to a single UTF-16 code unit. Surrogate
      // halves match no case and no table key, so each half of a supplementary character encodes
      // to 0x3F.
      case '\u0100': return 0x41;
      case '\u0101': return 0x61;
      case '\u0102': return 0x41;
      case '\u0103': return 0x61;
      case '\u0104': return 0x41;
      case '\u0105': return 0x61;
      case '\u0106': return 0x43;
      case '\u0107': return 0x63;
      case '\u0108': return 0x43;
      case '\u0109': return 0x63;
      case '\u010A': return 0x43;
      case '\u010B': return 0x63;
      case '\u010C': return 0x43;
      case '\u010D': return 0x63;
      case '\u010E': return 0x44;
      case '\u010F': return 0x64;
      case '\u0110': return 0x44;
      case '\u0111': return 0x64;
      case '\u0112': return 0x45;
      case '\u0113': return 0x65;
      case '\u0114': return 0x45;
      case '\u0115': return 0x65;
      case '\u0116': return 0x45;
      case '\u0117': return 0x65;
      case '\u0118': return 0x45;
      case '\u0119': return 0x65;
      case '\u011A': return 0x45;
      case '\u011B': return 0x65;
      case '\u011C': return 0x47;
      case '\u011D': return 0x67;
      case '\u011E': return 0x47;
      case '\u011F': return 0x67;
      case '\u0120': return 0x47;
      case '\u0121': return 0x67;
      case '\u0122': return 0x47;
      case '\u0123': return 0x67;
      case '\u0124': return 0x48;
      case '\u0125': return 0x68;
      case '\u0126': return 0x48;
      case '\u0127': return 0x68;
      case '\u0128': return 0x49;
      case '\u0129': return 0x69;
      case '\u012A': return 0x49;
      case '\u012B': return 0x69;
      case '\u012C': return 0x49;
      case '\u012D': return 0x69;
      case '\u012E': return 0x49;
      case '\u012F': return 0x69;
      case '\u0130': return 0x49;
      case '\u0131': return 0x69;
      case '\u0134': return 0x4A;
      case '\u0135': return 0x6A;
      case '\u0136': return 0x4B;
      case '\u0137': return 0x6B;
      case '\u0139': return 0x4C;
      case '\u013A': return 0x6C;
      case '\u013B': return 0x4C;
      case '\u013C': return 0x6C;
      case '\u013D': return 0x4C;
      case '\u013E': return 0x6C;
      case '\u0141': return 0x4C;
      case '\u0142': return 0x6C;
      case '\u0143': return 0x4E;
      case '\u0144': return 0x6E;
      case '\u0145': return 0x4E;
      case '\u0146': return 0x6E;
      case '\u0147': return 0x4E;
      case '\u0148': return 0x6E;
      case '\u014C': return 0x4F;
      case '\u014D': return 0x6F;
      case '\u014E': return 0x4F;
      case '\u014F': return 0x6F;
      case '\u0150': return 0x4F;
      case '\u0151': return 0x6F;
      case '\u0152': return 0x4F;
      case '\u0153': return 0x6F;
      case '\u0154': return 0x52;
      case '\u0155': return 0x72;
      case '\u0156': return 0x52;
      case '\u0157': return 0x72;
      case '\u0158': return 0x52;
      case '\u0159': return 0x72;
      case '\u015A': return 0x53;
      case '\u015B': return 0x73;
      case '\u015C': return 0x53;
      case '\u015D': return 0x73;
      case '\u015E': return 0x53;
      case '\u015F': return 0x73;
      case '\u0160': return 0x53;
      case '\u0161': return 0x73;
      case '\u0162': return 0x54;
      case '\u0163': return 0x74;
      case '\u0164': return 0x54;
      case '\u0165': return 0x74;
      case '\u0166': return 0x54;
      case '\u0167': return 0x74;
      case '\u0168': return 0x55;
      case '\u0169': return 0x75;
      case '\u016A': return 0x55;
      case '\u016B': return 0x75;
      case '\u016C': return 0x55;
      case '\u016D': return 0x75;
      case '\u016E': return 0x55;
      case '\u016F': return 0x75;
      case '\u0170': return 0x55;
      case '\u0171': return 0x75;
      case '\u0172': return 0x55;
      case '\u0173': return 0x75;
      case '\u0174': return 0x57;
      case '\u0175': return 0x77;
      case '\u0176': return 0x59;
      case '\u0177': return 0x79;
      case '\u0178': return 0x59;
      case '\u0179': return 0x5A;
      case '\u017A': return 0x7A;
      case '\u017B': return 0x5A;
      case '\u017C': return 0x7A;
      case '\u017D': return 0x5A;
      case '\u017E': return 0x7A;
      case '\u0180': return 0x62;
      case '\u0189': return 0x44;
      case '\u0191': return 0x46;
      case '\u0192': return 0x66;
      case '\u0197': return 0x49;
      case '\u019A': return 0x6C;
      case '\u019F': return 0x4F;
      case '\u01A0': return 0x4F;
      case '\u01A1': return 0x6F;
      case '\u01AB': return 0x74;
      case '\u01AE': return 0x54;
      case '\u01AF': return 0x55;
      case '\u01B0': return 0x75;
      case '\u01B6': return 0x7A;
      case '\u01CD': return 0x41;
      case '\u01CE': return 0x61;
      case '\u01CF': return 0x49;
      case '\u01D0': return 0x69;
      case '\u01D1': return 0x4F;
      case '\u01D2': return 0x6F;
      case '\u01D3': return 0x55;
      case '\u01D4': return 0x75;
      case '\u01D5': return 0x55;
      case '\u01D6': return 0x75;
      case '\u01D7': return 0x55;
      case '\u01D8': return 0x75;
      case '\u01D9': return 0x55;
      case '\u01DA': return 0x75;
      case '\u01DB': return 0x55;
      case '\u01DC': return 0x75;
      case '\u01DE': return 0x41;
      case '\u01DF': return 0x61;
      case '\u01E4': return 0x47;
      case '\u01E5': return 0x67;
      case '\u01E6': return 0x47;
      case '\u01E7': return 0x67;
      case '\u01E8': return 0x4B;
      case '\u01E9': return 0x6B;
      case '\u01EA': return 0x4F;
      case '\u01EB': return 0x6F;
      case '\u01EC': return 0x4F;
      case '\u01ED': return 0x6F;
      case '\u01F0': return 0x6A;
      case '\u0261': return 0x67;
      // The cases in this range, 0x2B9 through 0x332, each give one of the punctuation bytes 0x22,
      // 0x27, 0x5E, 0x5F, 0x60 or 0x7E, again with several chars collapsing onto the same byte.
      case '\u02B9': return 0x27;
      case '\u02BA': return 0x22;
      case '\u02BC': return 0x27;
      case '\u02C4': return 0x5E;
      case '\u02C6': return 0x5E;
      case '\u02C8': return 0x27;
      case '\u02CB': return 0x60;
      case '\u02CD': return 0x5F;
      case '\u02DC': return 0x7E;
      case '\u0300': return 0x60;
      case '\u0302': return 0x5E;
      case '\u0303': return 0x7E;
      case '\u030E': return 0x22;
      case '\u0331': return 0x5F;
      case '\u0332': return 0x5F;
      // 0x2000 through 0x2006 all return 0x20. Chars 0x2007 through 0x200F match no case and end
      // at the 0x3F default.
      case '\u2000': return 0x20;
      case '\u2001': return 0x20;
      case '\u2002': return 0x20;
      case '\u2003': return 0x20;
      case '\u2004': return 0x20;
      case '\u2005': return 0x20;
      case '\u2006': return 0x20;
      case '\u2010': return 0x2D;
      case '\u2011': return 0x2D;
      case '\u2013': return 0x2D;
      case '\u2014': return 0x2D;
      case '\u2018': return 0x27;
      case '\u2019': return 0x27;
      case '\u201A': return 0x2C;
      case '\u201C': return 0x22;
      case '\u201D': return 0x22;
      case '\u201E': return 0x22;
      case '\u2022': return 0x2E;
      case '\u2026': return 0x2E;
      case '\u2032': return 0x27;
      case '\u2035': return 0x60;
      case '\u2039': return 0x3C;
      case '\u203A': return 0x3E;
      case '\u2122': return 0x54;
      // 0xFF01 through 0xFF5E map by subtracting 0xFEE0. For example, 0xFF21 gives 0x41. The run
      // skips 0xFF1F, which therefore falls through to the 0x3F default.
      case '\uFF01': return 0x21;
      case '\uFF02': return 0x22;
      case '\uFF03': return 0x23;
      case '\uFF04': return 0x24;
      case '\uFF05': return 0x25;
      case '\uFF06': return 0x26;
      case '\uFF07': return 0x27;
      case '\uFF08': return 0x28;
      case '\uFF09': return 0x29;
      case '\uFF0A': return 0x2A;
      case '\uFF0B': return 0x2B;
      case '\uFF0C': return 0x2C;
      case '\uFF0D': return 0x2D;
      case '\uFF0E': return 0x2E;
      case '\uFF0F': return 0x2F;
      case '\uFF10': return 0x30;
      case '\uFF11': return 0x31;
      case '\uFF12': return 0x32;
      case '\uFF13': return 0x33;
      case '\uFF14': return 0x34;
      case '\uFF15': return 0x35;
      case '\uFF16': return 0x36;
      case '\uFF17': return 0x37;
      case '\uFF18': return 0x38;
      case '\uFF19': return 0x39;
      case '\uFF1A': return 0x3A;
      case '\uFF1B': return 0x3B;
      case '\uFF1C': return 0x3C;
      case '\uFF1D': return 0x3D;
      case '\uFF1E': return 0x3E;
      case '\uFF20': return 0x40;
      case '\uFF21': return 0x41;
      case '\uFF22': return 0x42;
      case '\uFF23': return 0x43;
      case '\uFF24': return 0x44;
      case '\uFF25': return 0x45;
      case '\uFF26': return 0x46;
      case '\uFF27': return 0x47;
      case '\uFF28': return 0x48;
      case '\uFF29': return 0x49;
      case '\uFF2A': return 0x4A;
      case '\uFF2B': return 0x4B;
      case '\uFF2C': return 0x4C;
      case '\uFF2D': return 0x4D;
      case '\uFF2E': return 0x4E;
      case '\uFF2F': return 0x4F;
      case '\uFF30': return 0x50;
      case '\uFF31': return 0x51;
      case '\uFF32': return 0x52;
      case '\uFF33': return 0x53;
      case '\uFF34': return 0x54;
      case '\uFF35': return 0x55;
      case '\uFF36': return 0x56;
      case '\uFF37': return 0x57;
      case '\uFF38': return 0x58;
      case '\uFF39': return 0x59;
      case '\uFF3A': return 0x5A;
      case '\uFF3B': return 0x5B;
      case '\uFF3C': return 0x5C;
      case '\uFF3D': return 0x5D;
      case '\uFF3E': return 0x5E;
      case '\uFF3F': return 0x5F;
      case '\uFF40': return 0x60;
      case '\uFF41': return 0x61;
      case '\uFF42': return 0x62;
      case '\uFF43': return 0x63;
      case '\uFF44': return 0x64;
      case '\uFF45': return 0x65;
      case '\uFF46': return 0x66;
      case '\uFF47': return 0x67;
      case '\uFF48': return 0x68;
      case '\uFF49': return 0x69;
      case '\uFF4A': return 0x6A;
      case '\uFF4B': return 0x6B;
      case '\uFF4C': return 0x6C;
      case '\uFF4D': return 0x6D;
      case '\uFF4E': return 0x6E;
      case '\uFF4F': return 0x6F;
      case '\uFF50': return 0x70;
      case '\uFF51': return 0x71;
      case '\uFF52': return 0x72;
      case '\uFF53': return 0x73;
      case '\uFF54': return 0x74;
      case '\uFF55': return 0x75;
      case '\uFF56': return 0x76;
      case '\uFF57': return 0x77;
      case '\uFF58': return 0x78;
      case '\uFF59': return 0x79;
      case '\uFF5A': return 0x7A;
      case '\uFF5B': return 0x7B;
      case '\uFF5C': return 0x7C;
      case '\uFF5D': return 0x7D;
      case '\uFF5E': return 0x7E;
    }
    // Reached only when c is neither a key of encodeTable nor one of the switch cases. Encoding
    // '?' (0x3F) itself also yields 0x3F, through the identity entry, so a decoded 0x3F cannot
    // show whether a char was unmappable.
    return 0x3F;
  }

  /**
   * Every possible byte maps to exactly one char, so no substitute or error path is needed here,
   * unlike encodeChar.
   */
  protected char decodeByte(byte data) {
    // data & 0xFF turns the signed byte into 0 to 255, so byte -1 becomes key 0xFF and decodes to
    // 0xF7F4. The (int) cast unboxes the Integer before the narrowing to char. Every stored value
    // is at most 0xF7F4, so it fits in a char unchanged.
    return (char)(int)decodeTable.get(data & 0xFF);
  }
}
