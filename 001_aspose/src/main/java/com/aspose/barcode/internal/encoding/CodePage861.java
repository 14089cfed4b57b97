package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page 861. Every byte value 0 to 255 decodes to exactly one char, and bytes 0 to
 * 127 decode to the same number. Encoding goes through the inverse table first and falls back to
 * the approximations in encodeChar, so every char yields some byte and nothing throws.
 */
public class CodePage861 extends SingleByteEncoding
{    
    /**
     * Keys are unsigned byte values 0 to 255 and values are char codes, both boxed as Integer. The
     * static block fills all 256 keys, so a masked byte always finds an entry. These maps are
     * written only in this class's static block; elsewhere here they are only read.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, built only at the end of the static block. Values are 0 to 255 as
     * ints and are narrowed to a signed byte in encodeChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
 
    public CodePage861() 
    {
        // The number passed to the base class matches the code page that the tables below
        // describe.
        super(861);
    }
 
    /**
     * Maps one char to one byte in three tiers, in this order: an exact entry from charToByte,
     * then the approximation switch, then '?'. Only the first tier round-trips through decodeByte.
     * Several chars can share one output byte, so encoding loses information.
     */
    protected byte encodeChar(char c)
    {
        // The cast to int matters. Without it the char boxes to a Character, which never equals an
        // Integer key, so every lookup would miss. containsKey is checked before get because get
        // returns null for a missing key, and unboxing that null would throw a
        // NullPointerException. Table values above 127 wrap when narrowed, for example 199 maps to
        // key 128 and returns (byte)128 = -128.
        if (charToByte.containsKey((int)c))
            return (byte) (int)charToByte.get((int)c);
        // Characters outside the code page map to a similar-looking byte, or '?' if there is none
        switch (c)
        {
            // Fallback results do not decode back to the input char. For example, 162 encodes to
            // 99 and decodeByte(99) gives 99. Results above 127 wrap as well: 166 returns
            // (byte)179 = -77, and decodeByte(-77) masks to 179 and gives 9474.
            case (char)162:
                return (byte)99;
            case (char)164:
                return (byte)15;
            case (char)165:
                return (byte)89;
            case (char)166:
                return (byte)179;
            case (char)167:
                return (byte)21;
            case (char)168:
                return (byte)34;
            case (char)169:
                return (byte)99;
            case (char)170:
                return (byte)97;
            case (char)173:
                return (byte)95;
            case (char)174:
                return (byte)114;
            case (char)175:
                return (byte)22;
            case (char)179:
                return (byte)51;
            case (char)180:
                return (byte)47;
            case (char)182:
                return (byte)20;
            case (char)184:
                return (byte)44;
            case (char)185:
                return (byte)49;
            case (char)186:
                return (byte)111;
            case (char)190:
                return (byte)51;
            case (char)192:
                return (byte)65;
            case (char)194:
                return (byte)65;
            case (char)195:
                return (byte)65;
            case (char)200:
                return (byte)69;
            case (char)202:
                return (byte)69;
            case (char)203:
                return (byte)69;
            case (char)204:
                return (byte)73;
            case (char)206:
                return (byte)73;
            case (char)207:
                return (byte)73;
            case (char)209:
                return (byte)78;
            case (char)210:
                return (byte)79;
            case (char)212:
                return (byte)79;
            case (char)213:
                return (byte)79;
            case (char)215:
                return (byte)88;
            case (char)217:
                return (byte)85;
            case (char)219:
                return (byte)85;
            case (char)227:
                return (byte)97;
            case (char)236:
                return (byte)105;
            case (char)238:
                return (byte)105;
            case (char)239:
                return (byte)105;
            case (char)241:
                return (byte)110;
            case (char)242:
                return (byte)111;
            case (char)245:
                return (byte)111;
            case (char)249:
                return (byte)117;
            case (char)255:
                return (byte)121;
            case (char)256:
                return (byte)65;
            case (char)257:
                return (byte)97;
            case (char)258:
                return (byte)65;
            case (char)259:
                return (byte)97;
            case (char)260:
                return (byte)65;
            case (char)261:
                return (byte)97;
            case (char)262:
                return (byte)67;
            case (char)263:
                return (byte)99;
            case (char)264:
                return (byte)67;
            case (char)265:
                return (byte)99;
            case (char)266:
                return (byte)67;
            case (char)267:
                return (byte)99;
            case (char)268:
                return (byte)67;
            case (char)269:
                return (byte)99;
            case (char)270:
                return (byte)68;
            case (char)271:
                return (byte)100;
            // Both 272 and 393 land on byte 139, whose table entry is 208, so decoding cannot tell
            // these inputs apart or recover either of them.
            case (char)272:
                return (byte)139;
            case (char)273:
                return (byte)100;
            case (char)274:
                return (byte)69;
            case (char)275:
                return (byte)101;
            case (char)276:
                return (byte)69;
            case (char)277:
                return (byte)101;
            case (char)278:
                return (byte)69;
            case (char)279:
                return (byte)101;
            case (char)280:
                return (byte)69;
            case (char)281:
                return (byte)101;
            case (char)282:
                return (byte)69;
            case (char)283:
                return (byte)101;
            case (char)284:
                return (byte)71;
            case (char)285:
                return (byte)103;
            case (char)286:
                return (byte)71;
            case (char)287:
                return (byte)103;
            case (char)288:
                return (byte)71;
            case (char)289:
                return (byte)103;
            case (char)290:
                return (byte)71;
            case (char)291:
                return (byte)103;
            case (char)292:
                return (byte)72;
            case (char)293:
                return (byte)104;
            case (char)294:
                return (byte)72;
            case (char)295:
                return (byte)104;
            case (char)296:
                return (byte)73;
            case (char)297:
                return (byte)105;
            case (char)298:
                return (byte)73;
            case (char)299:
                return (byte)105;
            case (char)300:
                return (byte)73;
            case (char)301:
                return (byte)105;
            case (char)302:
                return (byte)73;
            case (char)303:
                return (byte)105;
            case (char)304:
                return (byte)73;
            case (char)305:
                return (byte)105;
            case (char)308:
                return (byte)74;
            case (char)309:
                return (byte)106;
            case (char)310:
                return (byte)75;
            case (char)311:
                return (byte)107;
            case (char)313:
                return (byte)76;
            case (char)314:
                return (byte)108;
            case (char)315:
                return (byte)76;
            case (char)316:
                return (byte)108;
            case (char)317:
                return (byte)76;
            case (char)318:
                return (byte)108;
            case (char)321:
                return (byte)76;
            case (char)322:
                return (byte)108;
            case (char)323:
                return (byte)78;
            case (char)324:
                return (byte)110;
            case (char)325:
                return (byte)78;
            case (char)326:
                return (byte)110;
            case (char)327:
                return (byte)78;
            case (char)328:
                return (byte)110;
            case (char)332:
                return (byte)79;
            case (char)333:
                return (byte)111;
            case (char)334:
                return (byte)79;
            case (char)335:
                return (byte)111;
            case (char)336:
                return (byte)79;
            case (char)337:
                return (byte)111;
            case (char)338:
                return (byte)79;
            case (char)339:
                return (byte)111;
            case (char)340:
                return (byte)82;
            case (char)341:
                return (byte)114;
            case (char)342:
                return (byte)82;
            case (char)343:
                return (byte)114;
            case (char)344:
                return (byte)82;
            case (char)345:
                return (byte)114;
            case (char)346:
                return (byte)83;
            case (char)347:
                return (byte)115;
            case (char)348:
                return (byte)83;
            case (char)349:
                return (byte)115;
            case (char)350:
                return (byte)83;
            case (char)351:
                return (byte)115;
            case (char)352:
                return (byte)83;
            case (char)353:
                return (byte)115;
            case (char)354:
                return (byte)84;
            case (char)355:
                return (byte)116;
            case (char)356:
                return (byte)84;
            case (char)357:
                return (byte)116;
            case (char)358:
                return (byte)84;
            case (char)359:
                return (byte)116;
            case (char)360:
                return (byte)85;
            case (char)361:
                return (byte)117;
            case (char)362:
                return (byte)85;
            case (char)363:
                return (byte)117;
            case (char)364:
                return (byte)85;
            case (char)365:
                return (byte)117;
            case (char)366:
                return (byte)85;
            case (char)367:
                return (byte)117;
            case (char)368:
                return (byte)85;
            case (char)369:
                return (byte)117;
            case (char)370:
                return (byte)85;
            case (char)371:
                return (byte)117;
            case (char)372:
                return (byte)87;
            case (char)373:
                return (byte)119;
            case (char)374:
                return (byte)89;
            case (char)375:
                return (byte)121;
            case (char)376:
                return (byte)89;
            case (char)377:
                return (byte)90;
            case (char)378:
                return (byte)122;
            case (char)379:
                return (byte)90;
            case (char)380:
                return (byte)122;
            case (char)381:
                return (byte)90;
            case (char)382:
                return (byte)122;
            case (char)384:
                return (byte)98;
            case (char)393:
                return (byte)139;
            case (char)401:
                return (byte)159;
            case (char)407:
                return (byte)73;
            case (char)410:
                return (byte)108;
            case (char)415:
                return (byte)79;
            case (char)416:
                return (byte)79;
            case (char)417:
                return (byte)111;
            case (char)425:
                return (byte)239;
            case (char)427:
                return (byte)116;
            case (char)430:
                return (byte)84;
            case (char)431:
                return (byte)85;
            case (char)432:
                return (byte)117;
            case (char)438:
                return (byte)122;
            case (char)448:
                return (byte)179;
            case (char)451:
                return (byte)33;
            case (char)461:
                return (byte)65;
            case (char)462:
                return (byte)97;
            case (char)463:
                return (byte)73;
            case (char)464:
                return (byte)105;
            case (char)465:
                return (byte)79;
            case (char)466:
                return (byte)111;
            case (char)467:
                return (byte)85;
            case (char)468:
                return (byte)117;
            case (char)469:
                return (byte)85;
            case (char)470:
                return (byte)117;
            case (char)471:
                return (byte)85;
            case (char)472:
                return (byte)117;
            case (char)473:
                return (byte)85;
            case (char)474:
                return (byte)117;
            case (char)475:
                return (byte)85;
            case (char)476:
                return (byte)117;
            case (char)478:
                return (byte)65;
            case (char)479:
                return (byte)97;
            case (char)484:
                return (byte)71;
            case (char)485:
                return (byte)103;
            case (char)486:
                return (byte)71;
            case (char)487:
                return (byte)103;
            case (char)488:
                return (byte)75;
            case (char)489:
                return (byte)107;
            case (char)490:
                return (byte)79;
            case (char)491:
                return (byte)111;
            case (char)492:
                return (byte)79;
            case (char)493:
                return (byte)111;
            case (char)496:
                return (byte)106;
            case (char)609:
                return (byte)103;
            case (char)632:
                return (byte)102;
            case (char)697:
                return (byte)39;
            case (char)698:
                return (byte)34;
            case (char)700:
                return (byte)39;
            case (char)708:
                return (byte)94;
            case (char)710:
                return (byte)94;
            case (char)712:
                return (byte)39;
            case (char)713:
                return (byte)22;
            case (char)714:
                return (byte)47;
            case (char)715:
                return (byte)96;
            case (char)717:
                return (byte)95;
            case (char)730:
                return (byte)248;
            case (char)732:
                return (byte)126;
            case (char)768:
                return (byte)96;
            case (char)769:
                return (byte)47;
            case (char)770:
                return (byte)94;
            case (char)771:
                return (byte)126;
            case (char)772:
                return (byte)22;
            case (char)773:
                return (byte)22;
            case (char)776:
                return (byte)34;
            case (char)778:
                return (byte)248;
            case (char)782:
                return (byte)34;
            case (char)807:
                return (byte)44;
            case (char)817:
                return (byte)95;
            case (char)818:
                return (byte)95;
            case (char)894:
                return (byte)59;
            case (char)913:
                return (byte)224;
            case (char)916:
                return (byte)235;
            case (char)917:
                return (byte)238;
            case (char)928:
                return (byte)227;
            case (char)932:
                return (byte)231;
            case (char)946:
                return (byte)225;
            case (char)956:
                return (byte)230;
            case (char)1211:
                return (byte)104;
            case (char)1417:
                return (byte)58;
            case (char)1642:
                return (byte)37;
            // The whole run 8192 to 8198, and 12288 further down, collapses onto byte 32.
            case (char)8192:
                return (byte)32;
            case (char)8193:
                return (byte)32;
            case (char)8194:
                return (byte)32;
            case (char)8195:
                return (byte)32;
            case (char)8196:
                return (byte)32;
            case (char)8197:
                return (byte)32;
            case (char)8198:
                return (byte)32;
            case (char)8208:
                return (byte)45;
            case (char)8209:
                return (byte)45;
            case (char)8211:
                return (byte)45;
            case (char)8212:
                return (byte)45;
            case (char)8215:
                return (byte)95;
            case (char)8216:
                return (byte)39;
            case (char)8217:
                return (byte)39;
            case (char)8218:
                return (byte)39;
            case (char)8220:
                return (byte)34;
            case (char)8221:
                return (byte)34;
            case (char)8222:
                return (byte)34;
            case (char)8224:
                return (byte)197;
            case (char)8225:
                return (byte)216;
            // 8226, 8228, 8230, 8901 and 12539 all collapse onto byte 7. Byte 7 decodes to 7,
            // which is below 32, so the result is a control code rather than any of these inputs.
            case (char)8226:
                return (byte)7;
            case (char)8228:
                return (byte)7;
            case (char)8230:
                return (byte)7;
            case (char)8240:
                return (byte)37;
            case (char)8242:
                return (byte)39;
            case (char)8245:
                return (byte)39;
            case (char)8249:
                return (byte)60;
            case (char)8250:
                return (byte)62;
            case (char)8252:
                return (byte)19;
            case (char)8260:
                return (byte)47;
            case (char)8304:
                return (byte)48;
            case (char)8308:
                return (byte)52;
            case (char)8309:
                return (byte)53;
            case (char)8310:
                return (byte)54;
            case (char)8311:
                return (byte)55;
            case (char)8312:
                return (byte)56;
            case (char)8320:
                return (byte)48;
            case (char)8321:
                return (byte)49;
            // Unlike its neighbours 8320 to 8329, which land on 48 to 57, 8322 goes to byte 253,
            // whose table entry is 178.
            case (char)8322:
                return (byte)253;
            case (char)8323:
                return (byte)51;
            case (char)8324:
                return (byte)52;
            case (char)8325:
                return (byte)53;
            case (char)8326:
                return (byte)54;
            case (char)8327:
                return (byte)55;
            case (char)8328:
                return (byte)56;
            case (char)8329:
                return (byte)57;
            case (char)8356:
                return (byte)156;
            case (char)8413:
                return (byte)79;
            case (char)8450:
                return (byte)67;
            case (char)8455:
                return (byte)69;
            case (char)8458:
                return (byte)103;
            case (char)8459:
                return (byte)72;
            case (char)8460:
                return (byte)72;
            case (char)8461:
                return (byte)72;
            case (char)8462:
                return (byte)104;
            case (char)8464:
                return (byte)73;
            case (char)8465:
                return (byte)73;
            case (char)8466:
                return (byte)76;
            case (char)8467:
                return (byte)108;
            case (char)8469:
                return (byte)78;
            case (char)8472:
                return (byte)112;
            case (char)8473:
                return (byte)80;
            case (char)8474:
                return (byte)81;
            case (char)8475:
                return (byte)82;
            case (char)8476:
                return (byte)82;
            case (char)8477:
                return (byte)82;
            case (char)8482:
                return (byte)116;
            case (char)8484:
                return (byte)90;
            case (char)8486:
                return (byte)234;
            case (char)8488:
                return (byte)90;
            case (char)8490:
                return (byte)75;
            case (char)8491:
                return (byte)143;
            case (char)8492:
                return (byte)66;
            case (char)8493:
                return (byte)67;
            case (char)8494:
                return (byte)101;
            case (char)8495:
                return (byte)101;
            case (char)8496:
                return (byte)69;
            case (char)8497:
                return (byte)70;
            case (char)8499:
                return (byte)77;
            case (char)8500:
                return (byte)111;
            case (char)8592:
                return (byte)27;
            case (char)8593:
                return (byte)24;
            case (char)8594:
                return (byte)26;
            case (char)8595:
                return (byte)25;
            case (char)8596:
                return (byte)29;
            case (char)8597:
                return (byte)18;
            case (char)8616:
                return (byte)23;
            case (char)8709:
                return (byte)79;
            case (char)8721:
                return (byte)228;
            case (char)8722:
                return (byte)95;
            case (char)8723:
                return (byte)241;
            case (char)8725:
                return (byte)47;
            case (char)8726:
                return (byte)92;
            case (char)8727:
                return (byte)42;
            case (char)8728:
                return (byte)248;
            case (char)8735:
                return (byte)28;
            case (char)8739:
                return (byte)124;
            case (char)8758:
                return (byte)58;
            case (char)8764:
                return (byte)126;
            case (char)8810:
                return (byte)174;
            case (char)8811:
                return (byte)175;
            case (char)8901:
                return (byte)7;
            case (char)8962:
                return (byte)127;
            case (char)8963:
                return (byte)94;
            case (char)9001:
                return (byte)60;
            case (char)9002:
                return (byte)62;
            case (char)9644:
                return (byte)22;
            case (char)9650:
                return (byte)30;
            case (char)9658:
                return (byte)16;
            case (char)9660:
                return (byte)31;
            case (char)9668:
                return (byte)17;
            case (char)9675:
                return (byte)9;
            case (char)9688:
                return (byte)8;
            case (char)9689:
                return (byte)10;
            // Chars in this block map to bytes 1 to 15. Because bytes 0 to 127 decode to
            // themselves, 9786 encodes to byte 1 and decodes back as char 1, not 9786.
            case (char)9786:
                return (byte)1;
            case (char)9787:
                return (byte)2;
            case (char)9788:
                return (byte)15;
            case (char)9792:
                return (byte)12;
            case (char)9794:
                return (byte)11;
            case (char)9824:
                return (byte)6;
            case (char)9827:
                return (byte)5;
            case (char)9829:
                return (byte)3;
            case (char)9830:
                return (byte)4;
            case (char)9834:
                return (byte)13;
            case (char)9835:
                return (byte)14;
            case (char)10003:
                return (byte)251;
            case (char)10072:
                return (byte)179;
            case (char)12288:
                return (byte)32;
            case (char)12295:
                return (byte)79;
            case (char)12296:
                return (byte)60;
            case (char)12297:
                return (byte)62;
            case (char)12298:
                return (byte)174;
            case (char)12299:
                return (byte)175;
            case (char)12314:
                return (byte)91;
            case (char)12315:
                return (byte)93;
            case (char)12539:
                return (byte)7;
        }
        // This is reached for every char that is in neither the table nor the switch. The output
        // is indistinguishable from an input '?' (63), so a caller cannot detect an unmappable
        // char from the bytes alone. A supplementary code point arrives here as two surrogate
        // chars; neither half is mapped, so it produces two '?' bytes.
        return (byte)'?';
    }
 
    /**
     * Inverse of the first tier of encodeChar only. Every one of the 256 possible bytes has an
     * entry, so this never fails for any byte value.
     */
    protected char decodeByte(byte b)
    {   
        // Java bytes are signed, so bytes 128 to 255 arrive as -128 to -1. Masking with 0xFF
        // restores the unsigned key, for example -128 & 0xFF = 128, which decodes to 199. Without
        // the mask, a negative key would find no entry, and unboxing the null from get would throw
        // a NullPointerException.
        return (char)(int)byteToChar.get((int)(b & 0xFF));        
    }

    static {
        // This block runs once during class initialization. It must stay after the two field
        // declarations: their initializers create the maps, and a static block that names them
        // before their declarations does not compile. Bytes 0 to 127 map to the same number, so
        // plain 7-bit text passes through both directions unchanged.
        byteToChar.put((int) 0, (int) 0);
        byteToChar.put((int) 1, (int) 1);
        byteToChar.put((int) 2, (int) 2);
        byteToChar.put((int) 3, (int) 3);
        byteToChar.put((int) 4, (int) 4);
        byteToChar.put((int) 5, (int) 5);
        byteToChar.put((int) 6, (int) 6);
        byteToChar.put((int) 7, (int) 7);
        byteToChar.put((int) 8, (int) 8);
        byteToChar.put((int) 9, (int) 9);
        byteToChar.put((int) 10, (int) 10);
        byteToChar.put((int) 11, (int) 11);
        byteToChar.put((int) 12, (int) 12);
        byteToChar.put((int) 13, (int) 13);
        byteToChar.put((int) 14, (int) 14);
        byteToChar.put((int) 15, (int) 15);
        byteToChar.put((int) 16, (int) 16);
        byteToChar.put((int) 17, (int) 17);
        byteToChar.put((int) 18, (int) 18);
        byteToChar.put((int) 19, (int) 19);
        byteToChar.put((int) 20, (int) 20);
        byteToChar.put((int) 21, (int) 21);
        byteToChar.put((int) 22, (int) 22);
        byteToChar.put((int) 23, (int) 23);
        byteToChar.put((int) 24, (int) 24);
        byteToChar.put((int) 25, (int) 25);
        byteToChar.put((int) 26, (int) 26);
        byteToChar.put((int) 27, (int) 27);
        byteToChar.put((int) 28, (int) 28);
        byteToChar.put((int) 29, (int) 29);
        byteToChar.put((int) 30, (int) 30);
        byteToChar.put((int) 31, (int) 31);
        byteToChar.put((int) 32, (int) 32);
        byteToChar.put((int) 33, (int) 33);
        byteToChar.put((int) 34, (int) 34);
        byteToChar.put((int) 35, (int) 35);
        byteToChar.put((int) 36, (int) 36);
        byteToChar.put((int) 37, (int) 37);
        byteToChar.put((int) 38, (int) 38);
        byteToChar.put((int) 39, (int) 39);
        byteToChar.put((int) 40, (int) 40);
        byteToChar.put((int) 41, (int) 41);
        byteToChar.put((int) 42, (int) 42);
        byteToChar.put((int) 43, (int) 43);
        byteToChar.put((int) 44, (int) 44);
        byteToChar.put((int) 45, (int) 45);
        byteToChar.put((int) 46, (int) 46);
        byteToChar.put((int) 47, (int) 47);
        byteToChar.put((int) 48, (int) 48);
        byteToChar.put((int) 49, (int) 49);
        byteToChar.put((int) 50, (int) 50);
        byteToChar.put((int) 51, (int) 51);
        byteToChar.put((int) 52, (int) 52);
        byteToChar.put((int) 53, (int) 53);
        byteToChar.put((int) 54, (int) 54);
        byteToChar.put((int) 55, (int) 55);
        byteToChar.put((int) 56, (int) 56);
        byteToChar.put((int) 57, (int) 57);
        byteToChar.put((int) 58, (int) 58);
        byteToChar.put((int) 59, (int) 59);
        byteToChar.put((int) 60, (int) 60);
        byteToChar.put((int) 61, (int) 61);
        byteToChar.put((int) 62, (int) 62);
        byteToChar.put((int) 63, (int) 63);
        byteToChar.put((int) 64, (int) 64);
        byteToChar.put((int) 65, (int) 65);
        byteToChar.put((int) 66, (int) 66);
        byteToChar.put((int) 67, (int) 67);
        byteToChar.put((int) 68, (int) 68);
        byteToChar.put((int) 69, (int) 69);
        byteToChar.put((int) 70, (int) 70);
        byteToChar.put((int) 71, (int) 71);
        byteToChar.put((int) 72, (int) 72);
        byteToChar.put((int) 73, (int) 73);
        byteToChar.put((int) 74, (int) 74);
        byteToChar.put((int) 75, (int) 75);
        byteToChar.put((int) 76, (int) 76);
        byteToChar.put((int) 77, (int) 77);
        byteToChar.put((int) 78, (int) 78);
        byteToChar.put((int) 79, (int) 79);
        byteToChar.put((int) 80, (int) 80);
        byteToChar.put((int) 81, (int) 81);
        byteToChar.put((int) 82, (int) 82);
        byteToChar.put((int) 83, (int) 83);
        byteToChar.put((int) 84, (int) 84);
        byteToChar.put((int) 85, (int) 85);
        byteToChar.put((int) 86, (int) 86);
        byteToChar.put((int) 87, (int) 87);
        byteToChar.put((int) 88, (int) 88);
        byteToChar.put((int) 89, (int) 89);
        byteToChar.put((int) 90, (int) 90);
        byteToChar.put((int) 91, (int) 91);
        byteToChar.put((int) 92, (int) 92);
        byteToChar.put((int) 93, (int) 93);
        byteToChar.put((int) 94, (int) 94);
        byteToChar.put((int) 95, (int) 95);
        byteToChar.put((int) 96, (int) 96);
        byteToChar.put((int) 97, (int) 97);
        byteToChar.put((int) 98, (int) 98);
        byteToChar.put((int) 99, (int) 99);
        byteToChar.put((int) 100, (int) 100);
        byteToChar.put((int) 101, (int) 101);
        byteToChar.put((int) 102, (int) 102);
        byteToChar.put((int) 103, (int) 103);
        byteToChar.put((int) 104, (int) 104);
        byteToChar.put((int) 105, (int) 105);
        byteToChar.put((int) 106, (int) 106);
        byteToChar.put((int) 107, (int) 107);
        byteToChar.put((int) 108, (int) 108);
        byteToChar.put((int) 109, (int) 109);
        byteToChar.put((int) 110, (int) 110);
        byteToChar.put((int) 111, (int) 111);
        byteToChar.put((int) 112, (int) 112);
        byteToChar.put((int) 113, (int) 113);
        byteToChar.put((int) 114, (int) 114);
        byteToChar.put((int) 115, (int) 115);
        byteToChar.put((int) 116, (int) 116);
        byteToChar.put((int) 117, (int) 117);
        byteToChar.put((int) 118, (int) 118);
        byteToChar.put((int) 119, (int) 119);
        byteToChar.put((int) 120, (int) 120);
        byteToChar.put((int) 121, (int) 121);
        byteToChar.put((int) 122, (int) 122);
        byteToChar.put((int) 123, (int) 123);
        byteToChar.put((int) 124, (int) 124);
        byteToChar.put((int) 125, (int) 125);
        byteToChar.put((int) 126, (int) 126);
        byteToChar.put((int) 127, (int) 127);
        // From here on, keys and values differ. For example, byte 128 decodes to 199, and
        // charToByte sends 199 back to 128. No value in this upper half is below 160, so none of
        // these entries overrides the identity mapping of bytes 0 to 127 in charToByte.
        byteToChar.put((int) 128, (int) 199);
        byteToChar.put((int) 129, (int) 252);
        byteToChar.put((int) 130, (int) 233);
        byteToChar.put((int) 131, (int) 226);
        byteToChar.put((int) 132, (int) 228);
        byteToChar.put((int) 133, (int) 224);
        byteToChar.put((int) 134, (int) 229);
        byteToChar.put((int) 135, (int) 231);
        byteToChar.put((int) 136, (int) 234);
        byteToChar.put((int) 137, (int) 235);
        byteToChar.put((int) 138, (int) 232);
        byteToChar.put((int) 139, (int) 208);
        byteToChar.put((int) 140, (int) 240);
        byteToChar.put((int) 141, (int) 222);
        byteToChar.put((int) 142, (int) 196);
        byteToChar.put((int) 143, (int) 197);
        byteToChar.put((int) 144, (int) 201);
        byteToChar.put((int) 145, (int) 230);
        byteToChar.put((int) 146, (int) 198);
        byteToChar.put((int) 147, (int) 244);
        byteToChar.put((int) 148, (int) 246);
        byteToChar.put((int) 149, (int) 254);
        byteToChar.put((int) 150, (int) 251);
        byteToChar.put((int) 151, (int) 221);
        byteToChar.put((int) 152, (int) 253);
        byteToChar.put((int) 153, (int) 214);
        byteToChar.put((int) 154, (int) 220);
        byteToChar.put((int) 155, (int) 248);
        byteToChar.put((int) 156, (int) 163);
        byteToChar.put((int) 157, (int) 216);
        // Values can exceed 255, such as 8359 here and 402 just below. The map stores them as int,
        // and the narrowing to char in decodeByte keeps them intact because every value is below
        // 65536.
        byteToChar.put((int) 158, (int) 8359);
        byteToChar.put((int) 159, (int) 402);
        byteToChar.put((int) 160, (int) 225);
        byteToChar.put((int) 161, (int) 237);
        byteToChar.put((int) 162, (int) 243);
        byteToChar.put((int) 163, (int) 250);
        byteToChar.put((int) 164, (int) 193);
        byteToChar.put((int) 165, (int) 205);
        byteToChar.put((int) 166, (int) 211);
        byteToChar.put((int) 167, (int) 218);
        byteToChar.put((int) 168, (int) 191);
        byteToChar.put((int) 169, (int) 8976);
        byteToChar.put((int) 170, (int) 172);
        byteToChar.put((int) 171, (int) 189);
        byteToChar.put((int) 172, (int) 188);
        byteToChar.put((int) 173, (int) 161);
        byteToChar.put((int) 174, (int) 171);
        byteToChar.put((int) 175, (int) 187);
        byteToChar.put((int) 176, (int) 9617);
        byteToChar.put((int) 177, (int) 9618);
        byteToChar.put((int) 178, (int) 9619);
        byteToChar.put((int) 179, (int) 9474);
        byteToChar.put((int) 180, (int) 9508);
        byteToChar.put((int) 181, (int) 9569);
        byteToChar.put((int) 182, (int) 9570);
        byteToChar.put((int) 183, (int) 9558);
        byteToChar.put((int) 184, (int) 9557);
        byteToChar.put((int) 185, (int) 9571);
        byteToChar.put((int) 186, (int) 9553);
        byteToChar.put((int) 187, (int) 9559);
        byteToChar.put((int) 188, (int) 9565);
        byteToChar.put((int) 189, (int) 9564);
        byteToChar.put((int) 190, (int) 9563);
        byteToChar.put((int) 191, (int) 9488);
        byteToChar.put((int) 192, (int) 9492);
        byteToChar.put((int) 193, (int) 9524);
        byteToChar.put((int) 194, (int) 9516);
        byteToChar.put((int) 195, (int) 9500);
        byteToChar.put((int) 196, (int) 9472);
        byteToChar.put((int) 197, (int) 9532);
        byteToChar.put((int) 198, (int) 9566);
        byteToChar.put((int) 199, (int) 9567);
        byteToChar.put((int) 200, (int) 9562);
        byteToChar.put((int) 201, (int) 9556);
        byteToChar.put((int) 202, (int) 9577);
        byteToChar.put((int) 203, (int) 9574);
        byteToChar.put((int) 204, (int) 9568);
        byteToChar.put((int) 205, (int) 9552);
        byteToChar.put((int) 206, (int) 9580);
        byteToChar.put((int) 207, (int) 9575);
        byteToChar.put((int) 208, (int) 9576);
        byteToChar.put((int) 209, (int) 9572);
        byteToChar.put((int) 210, (int) 9573);
        byteToChar.put((int) 211, (int) 9561);
        byteToChar.put((int) 212, (int) 9560);
        byteToChar.put((int) 213, (int) 9554);
        byteToChar.put((int) 214, (int) 9555);
        byteToChar.put((int) 215, (int) 9579);
        byteToChar.put((int) 216, (int) 9578);
        byteToChar.put((int) 217, (int) 9496);
        byteToChar.put((int) 218, (int) 9484);
        byteToChar.put((int) 219, (int) 9608);
        byteToChar.put((int) 220, (int) 9604);
        byteToChar.put((int) 221, (int) 9612);
        byteToChar.put((int) 222, (int) 9616);
        byteToChar.put((int) 223, (int) 9600);
        byteToChar.put((int) 224, (int) 945);
        byteToChar.put((int) 225, (int) 223);
        byteToChar.put((int) 226, (int) 915);
        byteToChar.put((int) 227, (int) 960);
        byteToChar.put((int) 228, (int) 931);
        byteToChar.put((int) 229, (int) 963);
        byteToChar.put((int) 230, (int) 181);
        byteToChar.put((int) 231, (int) 964);
        byteToChar.put((int) 232, (int) 934);
        byteToChar.put((int) 233, (int) 920);
        byteToChar.put((int) 234, (int) 937);
        byteToChar.put((int) 235, (int) 948);
        byteToChar.put((int) 236, (int) 8734);
        byteToChar.put((int) 237, (int) 966);
        byteToChar.put((int) 238, (int) 949);
        byteToChar.put((int) 239, (int) 8745);
        byteToChar.put((int) 240, (int) 8801);
        byteToChar.put((int) 241, (int) 177);
        byteToChar.put((int) 242, (int) 8805);
        byteToChar.put((int) 243, (int) 8804);
        byteToChar.put((int) 244, (int) 8992);
        byteToChar.put((int) 245, (int) 8993);
        byteToChar.put((int) 246, (int) 247);
        byteToChar.put((int) 247, (int) 8776);
        byteToChar.put((int) 248, (int) 176);
        byteToChar.put((int) 249, (int) 8729);
        byteToChar.put((int) 250, (int) 183);
        byteToChar.put((int) 251, (int) 8730);
        byteToChar.put((int) 252, (int) 8319);
        byteToChar.put((int) 253, (int) 178);
        byteToChar.put((int) 254, (int) 9632);
        byteToChar.put((int) 255, (int) 160);
        // This inversion must run after all 256 puts, or charToByte would miss entries and
        // encodeChar would fall through to its approximations for chars that have an exact byte.
        // The 256 values above are pairwise distinct, so the inverse also has 256 entries and each
        // char maps back to exactly one byte. If two bytes ever shared a char, the byte kept for
        // that char would depend on HashMap iteration order.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
            charToByte.put(entry.getValue(), entry.getKey());

    }
}
