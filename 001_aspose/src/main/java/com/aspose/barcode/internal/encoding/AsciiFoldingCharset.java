/*
 * Converts between single bytes and chars for a 256-entry character set whose lower half is mostly
 * plain ASCII. Decoding reads byteToChar, a static table the static block fills once when the
 * class loads. Encoding first runs a large switch that folds many code points onto nearby bytes,
 * and only characters with no case fall back to charToByte, the reverse of byteToChar built in the
 * same static block. The block must fill byteToChar completely before it derives charToByte, and
 * every instance shares both maps. Bytes 128 to 255 decode to '?', and encoding never yields a
 * byte above 127.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends SingleByteEncoding by supplying the two per-character conversions. This class adds no
 * instance fields; all mapping data sits in the two static maps below.
 */
public class AsciiFoldingCharset extends SingleByteEncoding {
    /**
     * Decode table from an unsigned byte value (0 to 255) to a code point. After the static block
     * it holds exactly 256 keys, so any masked byte finds an entry. Most of 0 to 127 map to
     * themselves, eight bytes map to other code points, and every key from 128 up maps to 63. It
     * is package-private and mutable, but nothing in this class writes to it after the static
     * block.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<>();
    /**
     * Encode fallback from code point to byte value, derived from byteToChar by skipping entries
     * whose value is 63. Its keys are 0 to 62, 65 to 90, 94 to 122, 127 and the eight remapped
     * targets 167, 196, 214, 220, 223, 228, 246 and 252. So its largest key is 252, and every byte
     * value it stores is at most 127.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<>();

    /**
     * Looks the byte up in byteToChar and narrows the stored code point to a char. The table
     * covers every value from 0 to 255, so after masking the lookup cannot miss for any input
     * byte.
     */
    protected char decodeByte(byte headerByte) {
        // Java bytes are signed, so the & 255 turns (byte) 0xC8, which is -56, into 200 before the
        // lookup. byteToChar has no negative keys; without the mask get would return null, and
        // unboxing it would throw NullPointerException. Key 200 holds 63, so that byte decodes to
        // '?'.
        return (char) ((int) byteToChar.get(_Integer.valueOf(headerByte & 255)));
    }

    // Characters the charset cannot hold are folded to a similar ASCII character, or '?' if there is none.
    protected byte encodeChar(char unicodeChar) {
        // Switches on the char's numeric value. Explicit cases fold known characters, and only
        // characters with no case reach default, where charToByte is consulted. Case order does
        // not change the result, because each label is distinct. Every return inside the switch is
        // a byte value from 32 to 126, so none of the casts wrap to a negative byte.
        switch (unicodeChar) {
            // Printable characters from space through '?' return their own code values. byteToChar
            // maps these same values to themselves, so decodeByte gives each character back
            // unchanged.
            case ' ':
                return (byte) 32;
            case '!':
                return (byte) 33;
            case '\"':
                return (byte) 34;
            case '#':
                return (byte) 35;
            case '$':
                return (byte) 36;
            case '%':
                return (byte) 37;
            case '&':
                return (byte) 38;
            case '\'':
                return (byte) 39;
            case '(':
                return (byte) 40;
            case ')':
                return (byte) 41;
            case '*':
                return (byte) 42;
            case '+':
                return (byte) 43;
            case ',':
                return (byte) 44;
            case '-':
                return (byte) 45;
            case '.':
                return (byte) 46;
            case '/':
                return (byte) 47;
            case '0':
                return (byte) 48;
            case '1':
                return (byte) 49;
            case '2':
                return (byte) 50;
            case '3':
                return (byte) 51;
            case '4':
                return (byte) 52;
            case '5':
                return (byte) 53;
            case '6':
                return (byte) 54;
            case '7':
                return (byte) 55;
            case '8':
                return (byte) 56;
            case '9':
                return (byte) 57;
            case ':':
                return (byte) 58;
            case ';':
                return (byte) 59;
            case '<':
                return (byte) 60;
            case '=':
                return (byte) 61;
            case '>':
                return (byte) 62;
            case '?':
                return (byte) 63;
            // These eight characters return 63 instead of their own values, because byteToChar
            // sends bytes 64, 91 to 93 and 123 to 126 to other code points. Writing '@' as byte
            // 64, for example, would decode back as code point 167, not '@'.
            case '@':
            case '[':
            case '\\':
            case ']':
            case '{':
            case '|':
            case '}':
            case '~':
                return (byte) 63;
            // Capital letters keep their values 65 to 90, an identity run in byteToChar, so they
            // round-trip through encodeChar and decodeByte unchanged.
            case 'A':
                return (byte) 65;
            case 'B':
                return (byte) 66;
            case 'C':
                return (byte) 67;
            case 'D':
                return (byte) 68;
            case 'E':
                return (byte) 69;
            case 'F':
                return (byte) 70;
            case 'G':
                return (byte) 71;
            case 'H':
                return (byte) 72;
            case 'I':
                return (byte) 73;
            case 'J':
                return (byte) 74;
            case 'K':
                return (byte) 75;
            case 'L':
                return (byte) 76;
            case 'M':
                return (byte) 77;
            case 'N':
                return (byte) 78;
            case 'O':
                return (byte) 79;
            case 'P':
                return (byte) 80;
            case 'Q':
                return (byte) 81;
            case 'R':
                return (byte) 82;
            case 'S':
                return (byte) 83;
            case 'T':
                return (byte) 84;
            case 'U':
                return (byte) 85;
            case 'V':
                return (byte) 86;
            case 'W':
                return (byte) 87;
            case 'X':
                return (byte) 88;
            case 'Y':
                return (byte) 89;
            case 'Z':
                return (byte) 90;
            // '^', '_' and '`' keep their own values 94 to 96. These sit between the remapped
            // bytes 91 to 93 and the lowercase run, and byteToChar maps them to themselves.
            case '^':
                return (byte) 94;
            case '_':
                return (byte) 95;
            case '`':
                return (byte) 96;
            // Lowercase letters keep their values 97 to 122, the last identity run before the
            // remapped bytes 123 to 126.
            case 'a':
                return (byte) 97;
            case 'b':
                return (byte) 98;
            case 'c':
                return (byte) 99;
            case 'd':
                return (byte) 100;
            case 'e':
                return (byte) 101;
            case 'f':
                return (byte) 102;
            case 'g':
                return (byte) 103;
            case 'h':
                return (byte) 104;
            case 'i':
                return (byte) 105;
            case 'j':
                return (byte) 106;
            case 'k':
                return (byte) 107;
            case 'l':
                return (byte) 108;
            case 'm':
                return (byte) 109;
            case 'n':
                return (byte) 110;
            case 'o':
                return (byte) 111;
            case 'p':
                return (byte) 112;
            case 'q':
                return (byte) 113;
            case 'r':
                return (byte) 114;
            case 's':
                return (byte) 115;
            case 't':
                return (byte) 116;
            case 'u':
                return (byte) 117;
            case 'v':
                return (byte) 118;
            case 'w':
                return (byte) 119;
            case 'x':
                return (byte) 120;
            case 'y':
                return (byte) 121;
            case 'z':
                return (byte) 122;
            // Code point 732 folds onto byte 126.
            case 732:
                return (byte) 126;
            // The numeric cases below fold other code points onto bytes from 32 to 126. 160
            // returns 32, the same byte as ' ', and 161 returns 33, the same byte as '!'.
            case 160:
                return (byte) 32;
            case 161:
                return (byte) 33;
            case 162:
                return (byte) 99;
            case 164:
                return (byte) 36;
            case 165:
                return (byte) 89;
            // 163 and 166 to 168 have no case. Of these only 167 is a key in charToByte, so
            // default turns it into byte 64, which decodes back to 167. The other three are absent
            // from charToByte and become 63.
            case 169:
                return (byte) 67;
            // 170 and 186 fold to the lowercase bytes 97 and 111. 171 and 187 fold to 60 and 62,
            // the bytes that '<' and '>' return.
            case 170:
                return (byte) 97;
            case 171:
                return (byte) 60;
            case 173:
                return (byte) 45;
            case 174:
                return (byte) 82;
            // 178, 179 and 185 fold to the digit bytes 50, 51 and 49, the same bytes that '2', '3'
            // and '1' return.
            case 178:
                return (byte) 50;
            case 179:
                return (byte) 51;
            case 183:
                return (byte) 46;
            case 184:
                return (byte) 44;
            case 185:
                return (byte) 49;
            case 186:
                return (byte) 111;
            case 187:
                return (byte) 62;
            // From 192 to 221 each case returns the byte of a capital letter. 192 to 195, 197 and
            // 198 all return 65. 196 has no case and reaches default, where charToByte maps 196 to
            // 91, so it is written as byte 91 and decodes back to 196.
            case 192:
                return (byte) 65;
            case 193:
                return (byte) 65;
            case 194:
                return (byte) 65;
            case 195:
                return (byte) 65;
            case 197:
                return (byte) 65;
            case 198:
                return (byte) 65;
            case 199:
                return (byte) 67;
            case 200:
                return (byte) 69;
            case 201:
                return (byte) 69;
            case 202:
                return (byte) 69;
            case 203:
                return (byte) 69;
            case 204:
                return (byte) 73;
            case 205:
                return (byte) 73;
            case 206:
                return (byte) 73;
            case 207:
                return (byte) 73;
            case 208:
                return (byte) 68;
            case 209:
                return (byte) 78;
            case 210:
                return (byte) 79;
            case 211:
                return (byte) 79;
            case 212:
                return (byte) 79;
            case 213:
                return (byte) 79;
            // 214 and 215 are skipped by the switch. 214 is found in charToByte and becomes 92;
            // 215 is not a key there and becomes 63.
            case 216:
                return (byte) 79;
            case 217:
                return (byte) 85;
            case 218:
                return (byte) 85;
            case 219:
                return (byte) 85;
            // 220, 222 and 223 are skipped by the switch. Through charToByte, default sends 220 to
            // 93 and 223 to 126, while 222 has no entry and returns 63.
            case 221:
                return (byte) 89;
            // From 224 to 255 the same pattern runs for lowercase forms, each returning the byte
            // of a lowercase letter. For example, 224 to 227 all return 97.
            case 224:
                return (byte) 97;
            case 225:
                return (byte) 97;
            case 226:
                return (byte) 97;
            case 227:
                return (byte) 97;
            // 228 has no case, so default maps it through charToByte to 123, the byte that
            // decodeByte turns back into 228.
            case 229:
                return (byte) 97;
            case 230:
                return (byte) 97;
            case 231:
                return (byte) 99;
            case 232:
                return (byte) 101;
            case 233:
                return (byte) 101;
            case 234:
                return (byte) 101;
            case 235:
                return (byte) 101;
            case 236:
                return (byte) 105;
            case 237:
                return (byte) 105;
            case 238:
                return (byte) 105;
            case 239:
                return (byte) 105;
            case 241:
                return (byte) 110;
            case 242:
                return (byte) 111;
            case 243:
                return (byte) 111;
            case 244:
                return (byte) 111;
            case 245:
                return (byte) 111;
            // 246 is left to default and comes out as byte 124. 247 is in neither the switch nor
            // charToByte, so it returns 63.
            case 248:
                return (byte) 111;
            case 249:
                return (byte) 117;
            case 250:
                return (byte) 117;
            case 251:
                return (byte) 117;
            // 252 goes through default to byte 125. 254 has no case and is not a charToByte key,
            // so it returns 63.
            case 253:
                return (byte) 121;
            case 255:
                return (byte) 121;
            // From 256 on, no code point is a charToByte key, because its largest key is 252; any
            // value here without a case returns 63. In this run, pairs mostly go capital byte then
            // lowercase byte, starting with 256 -> 65 and 257 -> 97.
            case 256:
                return (byte) 65;
            case 257:
                return (byte) 97;
            case 258:
                return (byte) 65;
            case 259:
                return (byte) 97;
            case 260:
                return (byte) 65;
            case 261:
                return (byte) 97;
            case 262:
                return (byte) 67;
            case 263:
                return (byte) 99;
            case 264:
                return (byte) 67;
            case 265:
                return (byte) 99;
            case 266:
                return (byte) 67;
            case 267:
                return (byte) 99;
            case 268:
                return (byte) 67;
            case 269:
                return (byte) 99;
            case 270:
                return (byte) 68;
            case 271:
                return (byte) 100;
            case 272:
                return (byte) 68;
            case 273:
                return (byte) 100;
            case 274:
                return (byte) 69;
            case 275:
                return (byte) 101;
            case 276:
                return (byte) 69;
            case 277:
                return (byte) 101;
            case 278:
                return (byte) 69;
            case 279:
                return (byte) 101;
            case 280:
                return (byte) 69;
            case 281:
                return (byte) 101;
            case 282:
                return (byte) 69;
            case 283:
                return (byte) 101;
            case 284:
                return (byte) 71;
            case 285:
                return (byte) 103;
            case 286:
                return (byte) 71;
            case 287:
                return (byte) 103;
            case 288:
                return (byte) 71;
            case 289:
                return (byte) 103;
            case 290:
                return (byte) 71;
            case 291:
                return (byte) 103;
            case 292:
                return (byte) 72;
            case 293:
                return (byte) 104;
            case 294:
                return (byte) 72;
            case 295:
                return (byte) 104;
            case 296:
                return (byte) 73;
            case 297:
                return (byte) 105;
            case 298:
                return (byte) 73;
            case 299:
                return (byte) 105;
            case 300:
                return (byte) 73;
            case 301:
                return (byte) 105;
            case 302:
                return (byte) 73;
            case 303:
                return (byte) 105;
            case 304:
                return (byte) 73;
            case 305:
                return (byte) 105;
            // 306 and 307 have no case and return 63. 308 and 309 continue the
            // capital-then-lowercase pairs with 74 and 106.
            case 308:
                return (byte) 74;
            case 309:
                return (byte) 106;
            case 310:
                return (byte) 75;
            case 311:
                return (byte) 107;
            case 313:
                return (byte) 76;
            case 314:
                return (byte) 108;
            case 315:
                return (byte) 76;
            case 316:
                return (byte) 108;
            case 317:
                return (byte) 76;
            case 318:
                return (byte) 108;
            // 319 and 320 are skipped and return 63. After the gap, 321 and 322 return 76 and 108,
            // the same bytes as 313 and 314.
            case 321:
                return (byte) 76;
            case 322:
                return (byte) 108;
            case 323:
                return (byte) 78;
            case 324:
                return (byte) 110;
            case 325:
                return (byte) 78;
            case 326:
                return (byte) 110;
            case 327:
                return (byte) 78;
            case 328:
                return (byte) 110;
            // 329 to 331 have no case and return 63. The pairs resume at 332 -> 79 and 333 -> 111.
            case 332:
                return (byte) 79;
            case 333:
                return (byte) 111;
            case 334:
                return (byte) 79;
            case 335:
                return (byte) 111;
            case 336:
                return (byte) 79;
            case 337:
                return (byte) 111;
            case 338:
                return (byte) 79;
            case 339:
                return (byte) 111;
            case 340:
                return (byte) 82;
            case 341:
                return (byte) 114;
            case 342:
                return (byte) 82;
            case 343:
                return (byte) 114;
            case 344:
                return (byte) 82;
            case 345:
                return (byte) 114;
            case 346:
                return (byte) 83;
            case 347:
                return (byte) 115;
            case 348:
                return (byte) 83;
            case 349:
                return (byte) 115;
            case 350:
                return (byte) 83;
            case 351:
                return (byte) 115;
            case 352:
                return (byte) 83;
            case 353:
                return (byte) 115;
            case 354:
                return (byte) 84;
            case 355:
                return (byte) 116;
            case 356:
                return (byte) 84;
            case 357:
                return (byte) 116;
            case 358:
                return (byte) 84;
            case 359:
                return (byte) 116;
            case 360:
                return (byte) 85;
            case 361:
                return (byte) 117;
            case 362:
                return (byte) 85;
            case 363:
                return (byte) 117;
            case 364:
                return (byte) 85;
            case 365:
                return (byte) 117;
            case 366:
                return (byte) 85;
            case 367:
                return (byte) 117;
            case 368:
                return (byte) 85;
            case 369:
                return (byte) 117;
            case 370:
                return (byte) 85;
            case 371:
                return (byte) 117;
            case 372:
                return (byte) 87;
            case 373:
                return (byte) 119;
            case 374:
                return (byte) 89;
            case 375:
                return (byte) 121;
            // 376 folds to 89, the same byte as 165, 221 and 374. Several characters therefore
            // share byte 89, and decoding 89 yields only code point 89.
            case 376:
                return (byte) 89;
            case 377:
                return (byte) 90;
            case 378:
                return (byte) 122;
            case 379:
                return (byte) 90;
            case 380:
                return (byte) 122;
            case 381:
                return (byte) 90;
            case 382:
                return (byte) 122;
            // From 384 to 496 only scattered code points have cases, each returning a letter byte.
            // The values in between have no case and return 63.
            case 384:
                return (byte) 98;
            case 393:
                return (byte) 68;
            case 401:
                return (byte) 70;
            case 402:
                return (byte) 102;
            case 407:
                return (byte) 73;
            case 410:
                return (byte) 108;
            case 415:
                return (byte) 79;
            case 416:
                return (byte) 79;
            case 417:
                return (byte) 111;
            case 427:
                return (byte) 116;
            case 430:
                return (byte) 84;
            case 431:
                return (byte) 85;
            case 432:
                return (byte) 117;
            case 438:
                return (byte) 122;
            // 461 to 476 alternate capital and lowercase bytes again, starting with 461 -> 65 and
            // 462 -> 97. 467 through 476 all fold to either 85 or 117.
            case 461:
                return (byte) 65;
            case 462:
                return (byte) 97;
            case 463:
                return (byte) 73;
            case 464:
                return (byte) 105;
            case 465:
                return (byte) 79;
            case 466:
                return (byte) 111;
            case 467:
                return (byte) 85;
            case 468:
                return (byte) 117;
            case 469:
                return (byte) 85;
            case 470:
                return (byte) 117;
            case 471:
                return (byte) 85;
            case 472:
                return (byte) 117;
            case 473:
                return (byte) 85;
            case 474:
                return (byte) 117;
            case 475:
                return (byte) 85;
            case 476:
                return (byte) 117;
            case 478:
                return (byte) 65;
            case 479:
                return (byte) 97;
            case 484:
                return (byte) 71;
            case 485:
                return (byte) 103;
            case 486:
                return (byte) 71;
            case 487:
                return (byte) 103;
            case 488:
                return (byte) 75;
            case 489:
                return (byte) 107;
            case 490:
                return (byte) 79;
            case 491:
                return (byte) 111;
            case 492:
                return (byte) 79;
            case 493:
                return (byte) 111;
            case 496:
                return (byte) 106;
            // 609 returns 103, the same byte that 'g' returns.
            case 609:
                return (byte) 103;
            // 697, 700 and 712 share one return of 39, the byte the apostrophe case returns. 698
            // returns 34, the byte of the double-quote case.
            case 697:
            case 700:
            case 712:
                return (byte) 39;
            case 698:
                return (byte) 34;
            // 708 and 710 both return 94, as '^' does. 715 returns 96, as '`' does, and 717
            // returns 95, as '_' does.
            case 708:
                return (byte) 94;
            case 710:
                return (byte) 94;
            case 715:
                return (byte) 96;
            case 717:
                return (byte) 95;
            // 782 is listed before 768, but a switch matches by value, so the order has no effect.
            // 782 returns 34 and 768 returns 96.
            case 782:
                return (byte) 34;
            case 768:
                return (byte) 96;
            // 770 returns 94, as 708 and 710 do. 771 returns 126, the same byte that 732 returns.
            case 770:
                return (byte) 94;
            case 771:
                return (byte) 126;
            // 817 and 818 both return 95, the same byte as '_'.
            case 817:
                return (byte) 95;
            case 818:
                return (byte) 95;
            // 8192 to 8198 all return 32, the same as ' ' and 160. 8199 to 8207 have no case and
            // return 63.
            case 8192:
                return (byte) 32;
            case 8193:
                return (byte) 32;
            case 8194:
                return (byte) 32;
            case 8195:
                return (byte) 32;
            case 8196:
                return (byte) 32;
            case 8197:
                return (byte) 32;
            case 8198:
                return (byte) 32;
            // 8208, 8209, 8211 and 8212 return 45, as '-' does. 8210 is skipped and returns 63.
            case 8208:
                return (byte) 45;
            case 8209:
                return (byte) 45;
            case 8211:
                return (byte) 45;
            case 8212:
                return (byte) 45;
            // 8216, 8217 and 8242 return 39, and 8220 to 8222 return 34, while 8218 returns 44, as
            // ',' does. 8219 has no case and returns 63.
            case 8216:
                return (byte) 39;
            case 8217:
                return (byte) 39;
            case 8218:
                return (byte) 44;
            case 8220:
                return (byte) 34;
            case 8221:
                return (byte) 34;
            case 8222:
                return (byte) 34;
            // 8226 and 8230 both return 46. encodeChar yields exactly one byte per char, so 8230
            // becomes a single byte 46, never a run of several bytes.
            case 8226:
                return (byte) 46;
            case 8230:
                return (byte) 46;
            case 8242:
                return (byte) 39;
            // 8245 returns 96. 8249 and 8250 return 60 and 62, the bytes that '<' and '>' return.
            case 8245:
                return (byte) 96;
            case 8249:
                return (byte) 60;
            case 8250:
                return (byte) 62;
            // 8482 returns the single byte 84, the same byte as 'T'.
            case 8482:
                return (byte) 84;
            // Where a case exists, each code point from 65281 to 65374 returns itself minus 65248:
            // 65281 - 65248 = 33 and 65370 - 65248 = 122. The gaps 65311 to 65312, 65339 to 65341
            // and 65371 to 65373 have no case and return 63.
            case 65281:
                return (byte) 33;
            case 65282:
                return (byte) 34;
            case 65283:
                return (byte) 35;
            case 65284:
                return (byte) 36;
            case 65285:
                return (byte) 37;
            case 65286:
                return (byte) 38;
            case 65287:
                return (byte) 39;
            case 65288:
                return (byte) 40;
            case 65289:
                return (byte) 41;
            case 65290:
                return (byte) 42;
            case 65291:
                return (byte) 43;
            case 65292:
                return (byte) 44;
            case 65293:
                return (byte) 45;
            case 65294:
                return (byte) 46;
            case 65295:
                return (byte) 47;
            case 65296:
                return (byte) 48;
            case 65297:
                return (byte) 49;
            case 65298:
                return (byte) 50;
            case 65299:
                return (byte) 51;
            case 65300:
                return (byte) 52;
            case 65301:
                return (byte) 53;
            case 65302:
                return (byte) 54;
            case 65303:
                return (byte) 55;
            case 65304:
                return (byte) 56;
            case 65305:
                return (byte) 57;
            case 65306:
                return (byte) 58;
            case 65307:
                return (byte) 59;
            case 65308:
                return (byte) 60;
            case 65309:
                return (byte) 61;
            case 65310:
                return (byte) 62;
            // Worked example: 65313 - 65248 = 65, the same byte that 'A' returns, and each
            // following capital case adds one.
            case 65313:
                return (byte) 65;
            case 65314:
                return (byte) 66;
            case 65315:
                return (byte) 67;
            case 65316:
                return (byte) 68;
            case 65317:
                return (byte) 69;
            case 65318:
                return (byte) 70;
            case 65319:
                return (byte) 71;
            case 65320:
                return (byte) 72;
            case 65321:
                return (byte) 73;
            case 65322:
                return (byte) 74;
            case 65323:
                return (byte) 75;
            case 65324:
                return (byte) 76;
            case 65325:
                return (byte) 77;
            case 65326:
                return (byte) 78;
            case 65327:
                return (byte) 79;
            case 65328:
                return (byte) 80;
            case 65329:
                return (byte) 81;
            case 65330:
                return (byte) 82;
            case 65331:
                return (byte) 83;
            case 65332:
                return (byte) 84;
            case 65333:
                return (byte) 85;
            case 65334:
                return (byte) 86;
            case 65335:
                return (byte) 87;
            case 65336:
                return (byte) 88;
            case 65337:
                return (byte) 89;
            case 65338:
                return (byte) 90;
            // 65342, 65343 and 65344 return 94, 95 and 96, again the code point minus 65248.
            case 65342:
                return (byte) 94;
            case 65343:
                return (byte) 95;
            case 65344:
                return (byte) 96;
            case 65345:
                return (byte) 97;
            case 65346:
                return (byte) 98;
            case 65347:
                return (byte) 99;
            case 65348:
                return (byte) 100;
            case 65349:
                return (byte) 101;
            case 65350:
                return (byte) 102;
            case 65351:
                return (byte) 103;
            case 65352:
                return (byte) 104;
            case 65353:
                return (byte) 105;
            case 65354:
                return (byte) 106;
            case 65355:
                return (byte) 107;
            case 65356:
                return (byte) 108;
            case 65357:
                return (byte) 109;
            case 65358:
                return (byte) 110;
            case 65359:
                return (byte) 111;
            case 65360:
                return (byte) 112;
            case 65361:
                return (byte) 113;
            case 65362:
                return (byte) 114;
            case 65363:
                return (byte) 115;
            case 65364:
                return (byte) 116;
            case 65365:
                return (byte) 117;
            case 65366:
                return (byte) 118;
            case 65367:
                return (byte) 119;
            case 65368:
                return (byte) 120;
            case 65369:
                return (byte) 121;
            case 65370:
                return (byte) 122;
            // 65374 - 65248 = 126, the same byte that 732 and 771 return.
            case 65374:
                return (byte) 126;
            // Reached by any char without a case. That covers the control codes 0 to 31 and 127,
            // the eight remapped code points 167, 196, 214, 220, 223, 228, 246 and 252, and
            // everything else. For example, a newline (10) finds 10 in charToByte and returns 10,
            // and 196 finds 91.
            default:
                // Checking containsKey before get means get never returns null here; unboxing a
                // null would throw NullPointerException.
                if (charToByte.containsKey(_Integer.valueOf((int) unicodeChar))) {
                    // The stored byte value is at most 127, so the narrowing cast keeps it
                    // non-negative.
                    return (byte) ((int) charToByte.get(_Integer.valueOf((int) unicodeChar)));
                }
                // A code point missing from charToByte, such as 163 or anything above 252 without
                // a case, becomes 63, the same byte that '?' encodes to.
                return (byte) 63;
        }
    }

    static {
        // Runs once when the class is initialized, after the field initializers have created the
        // two empty maps. Both maps are therefore filled before any constructor or method can use
        // them. The puts from here through byte 63 map each value to itself.
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(4));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(7));
        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(26));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(27));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(32));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(34));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(38));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(55));
        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(62));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(63));
        // Byte 64 decodes to 167 instead of 64. For that reason encodeChar cannot write '@' as 64
        // and sends it to 63.
        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(167));
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(71));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(80));
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(88));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(90));
        // Bytes 91 to 93 decode to 196, 214 and 220. encodeChar reaches these three code points
        // only through default and charToByte.
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(196));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(214));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(220));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(103));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(112));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(120));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(122));
        // Bytes 123 to 126 decode to 228, 246, 252 and 223, the other four remapped entries. As a
        // result, '{', '|', '}' and '~' encode as 63.
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(228));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(246));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(252));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(223));
        // 127 maps to itself, so it passes into charToByte, and default encodes it back to 127.
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(127));
        // Every byte from 128 to 255 decodes to 63. The reverse loop drops all 128 of these
        // entries, which is why no char ever encodes to a byte above 127.
        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(63));
        // Reverse lookup; bytes that only decode to '?' are left out.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // Must run after all 256 puts, because it reads the finished byteToChar. Skipping the
            // value 63 also drops byte 63 itself, leaving '?' to its own switch case. The values
            // that remain are all distinct, so any HashMap iteration order produces the same
            // charToByte.
            if (entry.getValue().intValue() != 63) {
                // Swaps key and value: the entry at key 91 with value 196, for example, becomes
                // charToByte 196 -> 91.
                charToByte.put(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * Needs no setup of its own, because the maps are static and were already filled when the
     * class was initialized.
     */
    public AsciiFoldingCharset() {
        // Passes the fixed value 20106 to the SingleByteEncoding constructor, so every instance
        // receives the same value.
        super(20106);
    }
}
