/*
 * Converts between single bytes and chars with a fixed 256-entry table. A static initializer fills
 * bytetochar for every byte value from 0x00 to 0xff and then inverts it into chartobyte, so both
 * maps are ready before any instance is built. decodeByte reads bytetochar after widening the
 * signed byte to 0..255. encodeChar reads chartobyte, falls back to a switch for chars the table
 * lacks, and uses byte 0x6f for anything else. Both maps are shared static state that nothing in
 * this class changes after initialization.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class Cp1141Encoding extends SingleByteEncoding {
	/**
	 * Keyed by unsigned byte value 0 to 255 and valued by the char code that byte decodes to. The
	 * static block puts exactly one entry per key, so every byte has a value.
	 */
	static HashMap<Integer, Integer> bytetochar = new HashMap();
    /**
     * Reverse of bytetochar, mapping char code to unsigned byte value. It is filled only by the
     * loop at the end of the static block, so it is empty until that loop runs.
     */
    static HashMap<Integer, Integer> chartobyte = new HashMap();

    static {
		// Entries must cover every byte from 0x00 to 0xff. decodeByte unboxes the lookup result,
		// so a missing key would throw NullPointerException instead of returning a char.
		bytetochar.put(0x0, 0x0);
		bytetochar.put(0x1, 0x1);
		bytetochar.put(0x2, 0x2);
		bytetochar.put(0x3, 0x3);
		bytetochar.put(0x4, 0x9c);
		bytetochar.put(0x5, 0x9);
		bytetochar.put(0x6, 0x86);
		bytetochar.put(0x7, 0x7f);
		bytetochar.put(0x8, 0x97);
		bytetochar.put(0x9, 0x8d);
		bytetochar.put(0xa, 0x8e);
		bytetochar.put(0xb, 0xb);
		bytetochar.put(0xc, 0xc);
		bytetochar.put(0xd, 0xd);
		bytetochar.put(0xe, 0xe);
		bytetochar.put(0xf, 0xf);
		bytetochar.put(0x10, 0x10);
		bytetochar.put(0x11, 0x11);
		bytetochar.put(0x12, 0x12);
		bytetochar.put(0x13, 0x13);
		bytetochar.put(0x14, 0x9d);
		bytetochar.put(0x15, 0x85);
		bytetochar.put(0x16, 0x8);
		bytetochar.put(0x17, 0x87);
		bytetochar.put(0x18, 0x18);
		bytetochar.put(0x19, 0x19);
		bytetochar.put(0x1a, 0x92);
		bytetochar.put(0x1b, 0x8f);
		bytetochar.put(0x1c, 0x1c);
		bytetochar.put(0x1d, 0x1d);
		bytetochar.put(0x1e, 0x1e);
		bytetochar.put(0x1f, 0x1f);
		bytetochar.put(0x20, 0x80);
		bytetochar.put(0x21, 0x81);
		bytetochar.put(0x22, 0x82);
		bytetochar.put(0x23, 0x83);
		bytetochar.put(0x24, 0x84);
		bytetochar.put(0x25, 0xa);
		bytetochar.put(0x26, 0x17);
		bytetochar.put(0x27, 0x1b);
		bytetochar.put(0x28, 0x88);
		bytetochar.put(0x29, 0x89);
		bytetochar.put(0x2a, 0x8a);
		bytetochar.put(0x2b, 0x8b);
		bytetochar.put(0x2c, 0x8c);
		bytetochar.put(0x2d, 0x5);
		bytetochar.put(0x2e, 0x6);
		bytetochar.put(0x2f, 0x7);
		bytetochar.put(0x30, 0x90);
		bytetochar.put(0x31, 0x91);
		bytetochar.put(0x32, 0x16);
		bytetochar.put(0x33, 0x93);
		bytetochar.put(0x34, 0x94);
		bytetochar.put(0x35, 0x95);
		bytetochar.put(0x36, 0x96);
		bytetochar.put(0x37, 0x4);
		bytetochar.put(0x38, 0x98);
		bytetochar.put(0x39, 0x99);
		bytetochar.put(0x3a, 0x9a);
		bytetochar.put(0x3b, 0x9b);
		bytetochar.put(0x3c, 0x14);
		bytetochar.put(0x3d, 0x15);
		bytetochar.put(0x3e, 0x9e);
		bytetochar.put(0x3f, 0x1a);
		bytetochar.put(0x40, 0x20);
		bytetochar.put(0x41, 0xa0);
		bytetochar.put(0x42, 0xe2);
		bytetochar.put(0x43, 0x7b);
		bytetochar.put(0x44, 0xe0);
		bytetochar.put(0x45, 0xe1);
		bytetochar.put(0x46, 0xe3);
		bytetochar.put(0x47, 0xe5);
		bytetochar.put(0x48, 0xe7);
		bytetochar.put(0x49, 0xf1);
		bytetochar.put(0x4a, 0xc4);
		bytetochar.put(0x4b, 0x2e);
		bytetochar.put(0x4c, 0x3c);
		bytetochar.put(0x4d, 0x28);
		bytetochar.put(0x4e, 0x2b);
		bytetochar.put(0x4f, 0x21);
		bytetochar.put(0x50, 0x26);
		bytetochar.put(0x51, 0xe9);
		bytetochar.put(0x52, 0xea);
		bytetochar.put(0x53, 0xeb);
		bytetochar.put(0x54, 0xe8);
		bytetochar.put(0x55, 0xed);
		bytetochar.put(0x56, 0xee);
		bytetochar.put(0x57, 0xef);
		bytetochar.put(0x58, 0xec);
		bytetochar.put(0x59, 0x7e);
		bytetochar.put(0x5a, 0xdc);
		bytetochar.put(0x5b, 0x24);
		bytetochar.put(0x5c, 0x2a);
		bytetochar.put(0x5d, 0x29);
		bytetochar.put(0x5e, 0x3b);
		bytetochar.put(0x5f, 0x5e);
		bytetochar.put(0x60, 0x2d);
		bytetochar.put(0x61, 0x2f);
		bytetochar.put(0x62, 0xc2);
		bytetochar.put(0x63, 0x5b);
		bytetochar.put(0x64, 0xc0);
		bytetochar.put(0x65, 0xc1);
		bytetochar.put(0x66, 0xc3);
		bytetochar.put(0x67, 0xc5);
		bytetochar.put(0x68, 0xc7);
		bytetochar.put(0x69, 0xd1);
		bytetochar.put(0x6a, 0xf6);
		bytetochar.put(0x6b, 0x2c);
		bytetochar.put(0x6c, 0x25);
		bytetochar.put(0x6d, 0x5f);
		bytetochar.put(0x6e, 0x3e);
		bytetochar.put(0x6f, 0x3f);
		bytetochar.put(0x70, 0xf8);
		bytetochar.put(0x71, 0xc9);
		bytetochar.put(0x72, 0xca);
		bytetochar.put(0x73, 0xcb);
		bytetochar.put(0x74, 0xc8);
		bytetochar.put(0x75, 0xcd);
		bytetochar.put(0x76, 0xce);
		bytetochar.put(0x77, 0xcf);
		bytetochar.put(0x78, 0xcc);
		bytetochar.put(0x79, 0x60);
		bytetochar.put(0x7a, 0x3a);
		bytetochar.put(0x7b, 0x23);
		bytetochar.put(0x7c, 0xa7);
		bytetochar.put(0x7d, 0x27);
		bytetochar.put(0x7e, 0x3d);
		bytetochar.put(0x7f, 0x22);
		bytetochar.put(0x80, 0xd8);
		bytetochar.put(0x81, 0x61);
		bytetochar.put(0x82, 0x62);
		bytetochar.put(0x83, 0x63);
		bytetochar.put(0x84, 0x64);
		bytetochar.put(0x85, 0x65);
		bytetochar.put(0x86, 0x66);
		bytetochar.put(0x87, 0x67);
		bytetochar.put(0x88, 0x68);
		bytetochar.put(0x89, 0x69);
		bytetochar.put(0x8a, 0xab);
		bytetochar.put(0x8b, 0xbb);
		bytetochar.put(0x8c, 0xf0);
		bytetochar.put(0x8d, 0xfd);
		bytetochar.put(0x8e, 0xfe);
		bytetochar.put(0x8f, 0xb1);
		bytetochar.put(0x90, 0xb0);
		bytetochar.put(0x91, 0x6a);
		bytetochar.put(0x92, 0x6b);
		bytetochar.put(0x93, 0x6c);
		bytetochar.put(0x94, 0x6d);
		bytetochar.put(0x95, 0x6e);
		bytetochar.put(0x96, 0x6f);
		bytetochar.put(0x97, 0x70);
		bytetochar.put(0x98, 0x71);
		bytetochar.put(0x99, 0x72);
		bytetochar.put(0x9a, 0xaa);
		bytetochar.put(0x9b, 0xba);
		bytetochar.put(0x9c, 0xe6);
		bytetochar.put(0x9d, 0xb8);
		bytetochar.put(0x9e, 0xc6);
		bytetochar.put(0x9f, 0x20ac);
		bytetochar.put(0xa0, 0xb5);
		bytetochar.put(0xa1, 0xdf);
		bytetochar.put(0xa2, 0x73);
		bytetochar.put(0xa3, 0x74);
		bytetochar.put(0xa4, 0x75);
		bytetochar.put(0xa5, 0x76);
		bytetochar.put(0xa6, 0x77);
		bytetochar.put(0xa7, 0x78);
		bytetochar.put(0xa8, 0x79);
		bytetochar.put(0xa9, 0x7a);
		bytetochar.put(0xaa, 0xa1);
		bytetochar.put(0xab, 0xbf);
		bytetochar.put(0xac, 0xd0);
		bytetochar.put(0xad, 0xdd);
		bytetochar.put(0xae, 0xde);
		bytetochar.put(0xaf, 0xae);
		bytetochar.put(0xb0, 0xa2);
		bytetochar.put(0xb1, 0xa3);
		bytetochar.put(0xb2, 0xa5);
		bytetochar.put(0xb3, 0xb7);
		bytetochar.put(0xb4, 0xa9);
		bytetochar.put(0xb5, 0x40);
		bytetochar.put(0xb6, 0xb6);
		bytetochar.put(0xb7, 0xbc);
		bytetochar.put(0xb8, 0xbd);
		bytetochar.put(0xb9, 0xbe);
		bytetochar.put(0xba, 0xac);
		bytetochar.put(0xbb, 0x7c);
		bytetochar.put(0xbc, 0xaf);
		bytetochar.put(0xbd, 0xa8);
		bytetochar.put(0xbe, 0xb4);
		bytetochar.put(0xbf, 0xd7);
		bytetochar.put(0xc0, 0xe4);
		bytetochar.put(0xc1, 0x41);
		bytetochar.put(0xc2, 0x42);
		bytetochar.put(0xc3, 0x43);
		bytetochar.put(0xc4, 0x44);
		bytetochar.put(0xc5, 0x45);
		bytetochar.put(0xc6, 0x46);
		bytetochar.put(0xc7, 0x47);
		bytetochar.put(0xc8, 0x48);
		bytetochar.put(0xc9, 0x49);
		bytetochar.put(0xca, 0xad);
		bytetochar.put(0xcb, 0xf4);
		bytetochar.put(0xcc, 0xa6);
		bytetochar.put(0xcd, 0xf2);
		bytetochar.put(0xce, 0xf3);
		bytetochar.put(0xcf, 0xf5);
		bytetochar.put(0xd0, 0xfc);
		bytetochar.put(0xd1, 0x4a);
		bytetochar.put(0xd2, 0x4b);
		bytetochar.put(0xd3, 0x4c);
		bytetochar.put(0xd4, 0x4d);
		bytetochar.put(0xd5, 0x4e);
		bytetochar.put(0xd6, 0x4f);
		bytetochar.put(0xd7, 0x50);
		bytetochar.put(0xd8, 0x51);
		bytetochar.put(0xd9, 0x52);
		bytetochar.put(0xda, 0xb9);
		bytetochar.put(0xdb, 0xfb);
		bytetochar.put(0xdc, 0x7d);
		bytetochar.put(0xdd, 0xf9);
		bytetochar.put(0xde, 0xfa);
		bytetochar.put(0xdf, 0xff);
		bytetochar.put(0xe0, 0xd6);
		bytetochar.put(0xe1, 0xf7);
		bytetochar.put(0xe2, 0x53);
		bytetochar.put(0xe3, 0x54);
		bytetochar.put(0xe4, 0x55);
		bytetochar.put(0xe5, 0x56);
		bytetochar.put(0xe6, 0x57);
		bytetochar.put(0xe7, 0x58);
		bytetochar.put(0xe8, 0x59);
		bytetochar.put(0xe9, 0x5a);
		bytetochar.put(0xea, 0xb2);
		bytetochar.put(0xeb, 0xd4);
		bytetochar.put(0xec, 0x5c);
		bytetochar.put(0xed, 0xd2);
		bytetochar.put(0xee, 0xd3);
		bytetochar.put(0xef, 0xd5);
		bytetochar.put(0xf0, 0x30);
		bytetochar.put(0xf1, 0x31);
		bytetochar.put(0xf2, 0x32);
		bytetochar.put(0xf3, 0x33);
		bytetochar.put(0xf4, 0x34);
		bytetochar.put(0xf5, 0x35);
		bytetochar.put(0xf6, 0x36);
		bytetochar.put(0xf7, 0x37);
		bytetochar.put(0xf8, 0x38);
		bytetochar.put(0xf9, 0x39);
		bytetochar.put(0xfa, 0xb3);
		bytetochar.put(0xfb, 0xdb);
		bytetochar.put(0xfc, 0x5d);
		bytetochar.put(0xfd, 0xd9);
		bytetochar.put(0xfe, 0xda);
		bytetochar.put(0xff, 0x9f);
        // Inverting only after the table is complete makes chartobyte mirror bytetochar. If a char
        // appeared under two bytes, the entry visited last in HashMap iteration order would win,
        // and that order is not defined.
        for (Map.Entry<Integer, Integer> entry : bytetochar.entrySet()) {
            chartobyte.put(entry.getValue(), entry.getKey());
        }
    }
	/**
	 * Passes 1141 to SingleByteEncoding. The tables are static and already filled by the class
	 * initializer before this runs.
	 */
	public Cp1141Encoding(){
		super(1141);
	}
	
	/**
	 * Uses a two-stage lookup: the inverse table first, then the switch. The result is a signed
	 * byte, so table values 0x80 to 0xff come back negative; for example, 0xf0 becomes -16 through
	 * the (byte) cast.
	 */
	protected byte encodeChar(char ch){
		// containsKey is checked first because get would return null for an unmapped char, and the
		// intValue call would then throw.
		if(chartobyte.containsKey((int)ch))
			return (byte)chartobyte.get((int)ch).intValue();
		byte result;
		// Fullwidth forms and a few extra characters not present in the table
		switch(ch){
			// Any char with neither a table entry nor a case gets 0x6f, the byte that bytetochar
			// decodes to 0x3f. 65311 has no case and so lands here too. Listing default first
			// changes nothing, since every case ends in break, and it guarantees result is
			// assigned.
			default:
				result = 0x6f;
				break;
		    // For each case from 65281 to 65374, the result equals the table byte for ch minus
		    // 65248. For example, 65296 minus 65248 is 48 (0x30), whose table byte is 0xf0,
		    // written below as -16.
		    case 0xff01: // '！'
				result = 0x4f;
				break;

			case 65282:		 
				result = 0x7f;
				break;

			case 65283:		 
				result = 0x7b;
				break;

			case 65284:		 
				result = 0x5b;
				break;

			case 65285:		 
				result = 0x6c;
				break;

			case 65286:		 
				result = 0x50;
				break;

			case 65287:		 
				result = 0x7d;
				break;

			case 65288:		 
				result = 0x4d;
				break;

			case 65289:		 
				result = 0x5d;
				break;

			case 65290:		 
				result = 0x5c;
				break;

			case 65291:		 
				result = 0x4e;
				break;

			case 65292:		 
				result = 0x6b;
				break;

			case 65293:		 
				result = 0x60;
				break;

			case 65294:		 
				result = 0x4b;
				break;

			case 65295:		 
				result = 0x61;
				break;

			// -16 through -7 are the bytes 0xf0 to 0xf9 (256 - 16 = 240), which are the table
			// bytes for 0x30 to 0x39. A byte literal above 127 has to be written as its negative
			// two's-complement value.
			case 65296:		 
				result = -16;
				break;

			case 65297:		 
				result = -15;
				break;

			case 65298:		 
				result = -14;
				break;

			case 65299:		 
				result = -13;
				break;

			case 65300:		 
				result = -12;
				break;

			case 65301:		 
				result = -11;
				break;

			case 65302:		 
				result = -10;
				break;

			case 65303:		 
				result = -9;
				break;

			case 65304:		 
				result = -8;
				break;

			case 65305:		 
				result = -7;
				break;

			case 65306:		 
				result = 0x7a;
				break;

			case 65307:		 
				result = 0x5e;
				break;

			case 65308:		 
				result = 0x4c;
				break;

			case 65309:		 
				result = 0x7e;
				break;

			case 65310:		 
				result = 0x6e;
				break;

			// -75 is 0xb5 (256 - 75 = 181), the table byte for 0x40, which is 65312 minus 65248.
			case 65312:		 
				result = -75;
				break;

			// The runs jump where the table does: 65313 to 65321 give 0xc1 to 0xc9, 65322 to 65330
			// give 0xd1 to 0xd9, and 65331 to 65338 give 0xe2 to 0xe9.
			case 65313:		 
				result = -63;
				break;

			case 65314:		 
				result = -62;
				break;

			case 65315:		 
				result = -61;
				break;

			case 65316:		 
				result = -60;
				break;

			case 65317:		 
				result = -59;
				break;

			case 65318:		 
				result = -58;
				break;

			case 65319:		 
				result = -57;
				break;

			case 65320:		 
				result = -56;
				break;

			case 65321:		 
				result = -55;
				break;

			case 65322:		 
				result = -47;
				break;

			case 65323:		 
				result = -46;
				break;

			case 65324:		 
				result = -45;
				break;

			case 65325:		 
				result = -44;
				break;

			case 65326:		 
				result = -43;
				break;

			case 65327:		 
				result = -42;
				break;

			case 65328:		 
				result = -41;
				break;

			case 65329:		 
				result = -40;
				break;

			case 65330:		 
				result = -39;
				break;

			case 65331:		 
				result = -30;
				break;

			case 65332:		 
				result = -29;
				break;

			case 65333:		 
				result = -28;
				break;

			case 65334:		 
				result = -27;
				break;

			case 65335:		 
				result = -26;
				break;

			case 65336:		 
				result = -25;
				break;

			case 65337:		 
				result = -24;
				break;

			case 65338:		 
				result = -23;
				break;

			// 99 is 0x63, the table byte for 0x5b. The literals in this switch mix decimal and
			// hex, but all are plain byte values.
			case 65339:		 
				result = 99;
				break;

			case 65340:		 
				result = -20;
				break;

			case 65341:		 
				result = -4;
				break;

			case 65342:		 
				result = 0x5f;
				break;

			case 65343:		 
				result = 109;
				break;

			case 65344:		 
				result = 121;
				break;

			// 65345 to 65353 give 0x81 to 0x89 (-127 to -119), 65354 to 65362 give 0x91 to 0x99,
			// and 65363 to 65370 give 0xa2 to 0xa9, matching the table bytes for 0x61 to 0x7a.
			case 65345:		 
				result = -127;
				break;

			case 65346:		 
				result = -126;
				break;

			case 65347:		 
				result = -125;
				break;

			case 65348:		 
				result = -124;
				break;

			case 65349:		 
				result = -123;
				break;

			case 65350:		 
				result = -122;
				break;

			case 65351:		 
				result = -121;
				break;

			case 65352:		 
				result = -120;
				break;

			case 65353:		 
				result = -119;
				break;

			case 65354:		 
				result = -111;
				break;

			case 65355:		 
				result = -110;
				break;

			case 65356:		 
				result = -109;
				break;

			case 65357:		 
				result = -108;
				break;

			case 65358:		 
				result = -107;
				break;

			case 65359:		 
				result = -106;
				break;

			case 65360:		 
				result = -105;
				break;

			case 65361:		 
				result = -104;
				break;

			case 65362:		 
				result = -103;
				break;

			case 65363:		 
				result = -94;
				break;

			case 65364:		 
				result = -93;
				break;

			case 65365:		 
				result = -92;
				break;

			case 65366:		 
				result = -91;
				break;

			case 65367:		 
				result = -90;
				break;

			case 65368:		 
				result = -89;
				break;

			case 65369:		 
				result = -88;
				break;

			case 65370:		 
				result = -87;
				break;

			// 67 is 0x43, the table byte for 0x7b. The next three follow the same offset: -69 is
			// 0xbb, -36 is 0xdc, and 0x59 is the table byte for 0x7e.
			case 65371:		 
				result = 67;
				break;

			case 65372:		 
				result = -69;
				break;

			case 65373:		 
				result = -36;
				break;

			case 65374:		 
				result = 0x59;
				break;
				
			// 376 and 8254 lie outside the 65281 to 65374 range and follow no offset. 376 reuses
			// byte 0xe8 (-24), which decodes to 0x59. 8254 gets 0xbc (-68), which decodes to 0xaf.
			// Decoding these bytes therefore does not give back the original char.
			case 376:		 
				result = -24;
				break;
				
			case 8254:		 
				result = -68;
				break;

				
			}
		// Reached only for chars absent from chartobyte, so a table hit never passes through the
		// switch.
		return result;
	}
	/**
	 * Masking with 0xff turns the signed byte into 0 to 255 so it matches the table keys: byte -16
	 * becomes 240 (0xf0) and decodes to 0x30. The (int) cast unboxes the Integer before narrowing
	 * to char, and values such as 0x20ac still fit in a char.
	 */
	protected char decodeByte(byte cc){
		return (char)(int)bytetochar.get(0xff&cc);
	}
}
