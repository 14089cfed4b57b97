/*
 * Converts Java chars to single bytes and back using two static lookup tables. The static block at
 * the bottom fills decodeTable by hand with 256 byte-to-char entries. It then builds encodeTable
 * by inverting every entry whose char is not 63. decodeByte is one masked lookup in decodeTable.
 * encodeChar tries encodeTable first, and only when that misses does it fall through to a long
 * switch that picks a substitute byte. All instances share both tables, and the constructor stores
 * nothing in this class.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Each byte decodes to exactly one char, but several chars can encode to the same byte, so
 * encoding is lossy outside the 127 chars held in encodeTable. For those 127,
 * decodeByte(encodeChar(c)) gives c back. Any other char comes back as whatever its substitute
 * byte decodes to: for example, 160 encodes to 0x20, which decodes as 32.
 */
public class SingleByteCodePage extends SingleByteEncoding
{
    /**
     * Maps each unsigned byte value 0..255 to the char code it decodes to. The static block puts
     * all 256 keys, so any lookup in 0..255 finds an entry as long as the map is left as that
     * block fills it. Both fields must stay declared above the static block: static initializers
     * run in textual order, so the block would otherwise meet null maps.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * The inverse of decodeTable, mapping a char code to a byte value, with 127 entries: one for
     * each byte 0x00..0x7f except 0x3f. It is derived rather than written by hand, so editing a
     * decodeTable entry changes encoding as well. Bytes 0x80..0xff contribute nothing because they
     * all decode to 63, which the filter skips.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();
    
    /**
     * The tables are ready before any instance exists, because the static initializer runs when
     * the class is initialized, ahead of the first constructor call.
     */
    public SingleByteCodePage()
    {
        // Passes a fixed number to the SingleByteEncoding constructor; nothing in this class reads
        // it back.
        super(20108);
    }
    
    /**
     * Finds the byte in two steps: a lookup in encodeTable, then, on a miss, a switch that
     * supplies a substitute. Every value either step returns lies in 0x00..0x7f, so the cast to
     * byte never gives a negative byte. Example: 65 is in encodeTable and returns 0x41. Char 35 is
     * not, because byte 0x23 decodes to 0xa7, so 35 reaches the switch and returns 0x3f.
     */
    protected byte encodeChar(char c)
    {
        // The char is widened to int so the key matches the Integer keys; passing the char itself
        // would box it to Character, which never equals an Integer key. The table must be tried
        // first, since the chars it holds have no case below and would otherwise fall to the
        // default. For example, 197 is held (byte 0x5d decodes to 0xc5) and returns 0x5d rather
        // than 0x3f.
        if (encodeTable.containsKey((int)c))
        {
            // get runs only after containsKey succeeded, so it does not return null here.
            // byteValue keeps the low 8 bits, and since every stored value is at most 0x7f nothing
            // is lost.
            return encodeTable.get((int)c).byteValue();
        }
        
        // Characters outside the code page fall back to a similar ASCII character or '?'
        int result = 0;    
        // Only chars that encodeTable lacks reach this switch. Each case yields an ASCII-range
        // byte that decodes through decodeTable to some char, not necessarily c; for example, 192
        // gives 0x41, which decodes as 65. Cases that set 0x3f give the same result as the
        // default, but they list those inputs explicitly.
        switch ((int)c)
        {
            // Chars 35, 91, 92, 93, 123, 125 and 126 are, apart from 63, exactly the values in
            // 0x00..0x7f that encodeTable lacks. That is because bytes 0x23, 0x5b, 0x5c, 0x5d,
            // 0x7b, 0x7d and 0x7e decode to other chars. Writing their own value as the byte would
            // decode to something else, so each is sent to 0x3f instead.
            case 35:
                result = 0x3f;
                break;
            case 91:
                result = 0x3f;
                break;
            case 92:
                result = 0x3f;
                break;
            case 93:
                result = 0x3f;
                break;
            case 123:
                result = 0x3f;
                break;
            case 125:
                result = 0x3f;
                break;
            case 126:
                result = 0x3f;
                break;
            // From 160 up, chars become a nearby ASCII byte: 160 becomes the space 0x20, 162
            // becomes 0x63, 169 becomes 0x43, and 178 and 179 become 0x32 and 0x33. Gaps such as
            // 163, 167 and 168 have no case. Char 167 never gets here, since encodeTable maps it
            // to 0x23, while 163 and 168 fall to the default 0x3f.
            case 160:
                result = 0x20;
                break;
            case 161:
                result = 0x21;
                break;
            case 162:
                result = 0x63;
                break;
            case 164:
                result = 0x24;
                break;
            case 165:
                result = 0x59;
                break;
            // 166 gives 0x7e, the same byte encodeTable gives to 124, so both chars encode alike
            // and 0x7e always decodes back as 124.
            case 166:
                result = 0x7e;
                break;
            case 169:
                result = 0x43;
                break;
            case 170:
                result = 0x61;
                break;
            case 171:
                result = 0x3c;
                break;
            case 173:
                result = 0x2d;
                break;
            case 174:
                result = 0x52;
                break;
            case 178:
                result = 0x32;
                break;
            case 179:
                result = 0x33;
                break;
            case 183:
                result = 0x2e;
                break;
            case 184:
                result = 0x2c;
                break;
            case 185:
                result = 0x31;
                break;
            case 186:
                result = 0x6f;
                break;
            case 187:
                result = 0x3e;
                break;
            // 192..221 give plain uppercase ASCII bytes such as 0x41, 0x43 and 0x45; for example,
            // 193 gives 0x41. Chars 197, 198 and 216 have no case because encodeTable holds them,
            // since bytes 0x5d, 0x5b and 0x5c decode to them. Chars 215, 222 and 223 have no case
            // and get 0x3f from the default.
            case 192:
                result = 0x41;
                break;
            case 193:
                result = 0x41;
                break;
            case 194:
                result = 0x41;
                break;
            case 195:
                result = 0x41;
                break;
            case 196:
                result = 0x41;
                break;
            case 199:
                result = 0x43;
                break;
            case 200:
                result = 0x45;
                break;
            case 201:
                result = 0x45;
                break;
            case 202:
                result = 0x45;
                break;
            case 203:
                result = 0x45;
                break;
            case 204:
                result = 0x49;
                break;
            case 205:
                result = 0x49;
                break;
            case 206:
                result = 0x49;
                break;
            case 207:
                result = 0x49;
                break;
            case 208:
                result = 0x44;
                break;
            case 209:
                result = 0x4e;
                break;
            case 210:
                result = 0x4f;
                break;
            case 211:
                result = 0x4f;
                break;
            case 212:
                result = 0x4f;
                break;
            case 213:
                result = 0x4f;
                break;
            case 214:
                result = 0x4f;
                break;
            case 217:
                result = 0x55;
                break;
            case 218:
                result = 0x55;
                break;
            case 219:
                result = 0x55;
                break;
            case 220:
                result = 0x55;
                break;
            case 221:
                result = 0x59;
                break;
            // 224..255 mirror the block above with lowercase bytes; for example, 233 gives 0x65.
            // Chars 229, 230 and 248 are held by encodeTable (bytes 0x7d, 0x7b and 0x7c). Chars
            // 240, 247 and 254 have no case and get 0x3f.
            case 224:
                result = 0x61;
                break;
            case 225:
                result = 0x61;
                break;
            case 226:
                result = 0x61;
                break;
            case 227:
                result = 0x61;
                break;
            case 228:
                result = 0x61;
                break;
            case 231:
                result = 0x63;
                break;
            case 232:
                result = 0x65;
                break;
            case 233:
                result = 0x65;
                break;
            case 234:
                result = 0x65;
                break;
            case 235:
                result = 0x65;
                break;
            case 236:
                result = 0x69;
                break;
            case 237:
                result = 0x69;
                break;
            case 238:
                result = 0x69;
                break;
            case 239:
                result = 0x69;
                break;
            case 241:
                result = 0x6e;
                break;
            case 242:
                result = 0x6f;
                break;
            case 243:
                result = 0x6f;
                break;
            case 244:
                result = 0x6f;
                break;
            case 245:
                result = 0x6f;
                break;
            case 246:
                result = 0x6f;
                break;
            case 249:
                result = 0x75;
                break;
            case 250:
                result = 0x75;
                break;
            case 251:
                result = 0x75;
                break;
            case 252:
                result = 0x75;
                break;
            case 253:
                result = 0x79;
                break;
            case 255:
                result = 0x79;
                break;
            // From 256 the cases alternate between an uppercase and the matching lowercase ASCII
            // byte: 256 gives 0x41 and 257 gives 0x61. The uppercase member can be even or odd,
            // since 313 gives 0x4c and 314 gives 0x6c. Values skipped in this run, such as 306,
            // 307, 312, 319, 320 and 329 to 331, go to the default 0x3f.
            case 256:
                result = 0x41;
                break;
            case 257:
                result = 0x61;
                break;
            case 258:
                result = 0x41;
                break;
            case 259:
                result = 0x61;
                break;
            case 260:
                result = 0x41;
                break;
            case 261:
                result = 0x61;
                break;
            case 262:
                result = 0x43;
                break;
            case 263:
                result = 0x63;
                break;
            case 264:
                result = 0x43;
                break;
            case 265:
                result = 0x63;
                break;
            case 266:
                result = 0x43;
                break;
            case 267:
                result = 0x63;
                break;
            case 268:
                result = 0x43;
                break;
            case 269:
                result = 0x63;
                break;
            case 270:
                result = 0x44;
                break;
            case 271:
                result = 0x64;
                break;
            case 272:
                result = 0x44;
                break;
            case 273:
                result = 0x64;
                break;
            case 274:
                result = 0x45;
                break;
            case 275:
                result = 0x65;
                break;
            case 276:
                result = 0x45;
                break;
            case 277:
                result = 0x65;
                break;
            case 278:
                result = 0x45;
                break;
            case 279:
                result = 0x65;
                break;
            case 280:
                result = 0x45;
                break;
            case 281:
                result = 0x65;
                break;
            case 282:
                result = 0x45;
                break;
            case 283:
                result = 0x65;
                break;
            case 284:
                result = 0x47;
                break;
            case 285:
                result = 0x67;
                break;
            case 286:
                result = 0x47;
                break;
            case 287:
                result = 0x67;
                break;
            case 288:
                result = 0x47;
                break;
            case 289:
                result = 0x67;
                break;
            case 290:
                result = 0x47;
                break;
            case 291:
                result = 0x67;
                break;
            case 292:
                result = 0x48;
                break;
            case 293:
                result = 0x68;
                break;
            case 294:
                result = 0x48;
                break;
            case 295:
                result = 0x68;
                break;
            case 296:
                result = 0x49;
                break;
            case 297:
                result = 0x69;
                break;
            case 298:
                result = 0x49;
                break;
            case 299:
                result = 0x69;
                break;
            case 300:
                result = 0x49;
                break;
            case 301:
                result = 0x69;
                break;
            case 302:
                result = 0x49;
                break;
            case 303:
                result = 0x69;
                break;
            // 304 and 305 give 0x49 and 0x69, the same bytes as 300 and 301, so decoding cannot
            // tell these inputs apart.
            case 304:
                result = 0x49;
                break;
            case 305:
                result = 0x69;
                break;
            case 308:
                result = 0x4a;
                break;
            case 309:
                result = 0x6a;
                break;
            case 310:
                result = 0x4b;
                break;
            case 311:
                result = 0x6b;
                break;
            case 313:
                result = 0x4c;
                break;
            case 314:
                result = 0x6c;
                break;
            case 315:
                result = 0x4c;
                break;
            case 316:
                result = 0x6c;
                break;
            case 317:
                result = 0x4c;
                break;
            case 318:
                result = 0x6c;
                break;
            case 321:
                result = 0x4c;
                break;
            case 322:
                result = 0x6c;
                break;
            case 323:
                result = 0x4e;
                break;
            case 324:
                result = 0x6e;
                break;
            case 325:
                result = 0x4e;
                break;
            case 326:
                result = 0x6e;
                break;
            case 327:
                result = 0x4e;
                break;
            case 328:
                result = 0x6e;
                break;
            case 332:
                result = 0x4f;
                break;
            case 333:
                result = 0x6f;
                break;
            case 334:
                result = 0x4f;
                break;
            case 335:
                result = 0x6f;
                break;
            case 336:
                result = 0x4f;
                break;
            case 337:
                result = 0x6f;
                break;
            case 338:
                result = 0x4f;
                break;
            case 339:
                result = 0x6f;
                break;
            case 340:
                result = 0x52;
                break;
            case 341:
                result = 0x72;
                break;
            case 342:
                result = 0x52;
                break;
            case 343:
                result = 0x72;
                break;
            case 344:
                result = 0x52;
                break;
            case 345:
                result = 0x72;
                break;
            case 346:
                result = 0x53;
                break;
            case 347:
                result = 0x73;
                break;
            case 348:
                result = 0x53;
                break;
            case 349:
                result = 0x73;
                break;
            case 350:
                result = 0x53;
                break;
            case 351:
                result = 0x73;
                break;
            case 352:
                result = 0x53;
                break;
            case 353:
                result = 0x73;
                break;
            case 354:
                result = 0x54;
                break;
            case 355:
                result = 0x74;
                break;
            case 356:
                result = 0x54;
                break;
            case 357:
                result = 0x74;
                break;
            case 358:
                result = 0x54;
                break;
            case 359:
                result = 0x74;
                break;
            case 360:
                result = 0x55;
                break;
            case 361:
                result = 0x75;
                break;
            case 362:
                result = 0x55;
                break;
            case 363:
                result = 0x75;
                break;
            case 364:
                result = 0x55;
                break;
            case 365:
                result = 0x75;
                break;
            case 366:
                result = 0x55;
                break;
            case 367:
                result = 0x75;
                break;
            case 368:
                result = 0x55;
                break;
            case 369:
                result = 0x75;
                break;
            case 370:
                result = 0x55;
                break;
            case 371:
                result = 0x75;
                break;
            case 372:
                result = 0x57;
                break;
            case 373:
                result = 0x77;
                break;
            case 374:
                result = 0x59;
                break;
            case 375:
                result = 0x79;
                break;
            // 376 stands alone and gives 0x59, a byte shared with 165, 221, 374 and 65337, all of
            // which decode back as 89.
            case 376:
                result = 0x59;
                break;
            case 377:
                result = 0x5a;
                break;
            case 378:
                result = 0x7a;
                break;
            case 379:
                result = 0x5a;
                break;
            case 380:
                result = 0x7a;
                break;
            case 381:
                result = 0x5a;
                break;
            case 382:
                result = 0x7a;
                break;
            // Beyond 382 only scattered values have cases: 384 gives 0x62 and 402 gives 0x66.
            // Every value between them without a case, such as 385 to 392, is given 0x3f.
            case 384:
                result = 0x62;
                break;
            case 393:
                result = 0x44;
                break;
            case 401:
                result = 0x46;
                break;
            case 402:
                result = 0x66;
                break;
            case 407:
                result = 0x49;
                break;
            case 410:
                result = 0x6c;
                break;
            case 415:
                result = 0x4f;
                break;
            case 416:
                result = 0x4f;
                break;
            case 417:
                result = 0x6f;
                break;
            // 427, 430, 431 and 432 give 0x74, 0x54, 0x55 and 0x75; 428 and 429 have no case and
            // get 0x3f.
            case 427:
                result = 0x74;
                break;
            case 430:
                result = 0x54;
                break;
            case 431:
                result = 0x55;
                break;
            case 432:
                result = 0x75;
                break;
            case 438:
                result = 0x7a;
                break;
            // 461..476 form strict pairs with the odd value giving the uppercase byte, as 461
            // gives 0x41 and 462 gives 0x61; 477 has no case.
            case 461:
                result = 0x41;
                break;
            case 462:
                result = 0x61;
                break;
            case 463:
                result = 0x49;
                break;
            case 464:
                result = 0x69;
                break;
            case 465:
                result = 0x4f;
                break;
            case 466:
                result = 0x6f;
                break;
            case 467:
                result = 0x55;
                break;
            case 468:
                result = 0x75;
                break;
            case 469:
                result = 0x55;
                break;
            case 470:
                result = 0x75;
                break;
            case 471:
                result = 0x55;
                break;
            case 472:
                result = 0x75;
                break;
            case 473:
                result = 0x55;
                break;
            case 474:
                result = 0x75;
                break;
            case 475:
                result = 0x55;
                break;
            case 476:
                result = 0x75;
                break;
            case 478:
                result = 0x41;
                break;
            case 479:
                result = 0x61;
                break;
            case 484:
                result = 0x47;
                break;
            case 485:
                result = 0x67;
                break;
            case 486:
                result = 0x47;
                break;
            case 487:
                result = 0x67;
                break;
            case 488:
                result = 0x4b;
                break;
            case 489:
                result = 0x6b;
                break;
            case 490:
                result = 0x4f;
                break;
            case 491:
                result = 0x6f;
                break;
            case 492:
                result = 0x4f;
                break;
            case 493:
                result = 0x6f;
                break;
            case 496:
                result = 0x6a;
                break;
            // 609 gives 0x67 on its own. The cases that follow, up to 818, map to ASCII
            // punctuation bytes: 697 and 700 give 0x27, 698 and 782 give 0x22, and 708, 710 and
            // 770 give 0x5e.
            case 609:
                result = 0x67;
                break;
            case 697:
                result = 0x27;
                break;
            case 698:
                result = 0x22;
                break;
            case 700:
                result = 0x27;
                break;
            case 708:
                result = 0x5e;
                break;
            case 710:
                result = 0x5e;
                break;
            case 712:
                result = 0x27;
                break;
            case 715:
                result = 0x60;
                break;
            case 717:
                result = 0x5f;
                break;
            case 768:
                result = 0x60;
                break;
            case 770:
                result = 0x5e;
                break;
            case 782:
                result = 0x22;
                break;
            case 817:
                result = 0x5f;
                break;
            case 818:
                result = 0x5f;
                break;
            // 8192..8198 all give the space 0x20, like 160; 8199 to 8207 have no case and get
            // 0x3f.
            case 8192:
                result = 0x20;
                break;
            case 8193:
                result = 0x20;
                break;
            case 8194:
                result = 0x20;
                break;
            case 8195:
                result = 0x20;
                break;
            case 8196:
                result = 0x20;
                break;
            case 8197:
                result = 0x20;
                break;
            case 8198:
                result = 0x20;
                break;
            // 8208, 8209, 8211 and 8212 give 0x2d, the byte that 173 also gets; 8210 has no case
            // and gets 0x3f.
            case 8208:
                result = 0x2d;
                break;
            case 8209:
                result = 0x2d;
                break;
            case 8211:
                result = 0x2d;
                break;
            case 8212:
                result = 0x2d;
                break;
            // These fold to a few bytes: 8216, 8217 and 8242 give 0x27, 8220 to 8222 give 0x22,
            // and 8218 gives 0x2c. 8219 has no case.
            case 8216:
                result = 0x27;
                break;
            case 8217:
                result = 0x27;
                break;
            case 8218:
                result = 0x2c;
                break;
            case 8220:
                result = 0x22;
                break;
            case 8221:
                result = 0x22;
                break;
            case 8222:
                result = 0x22;
                break;
            // 8226 and 8230 both give 0x2e, as do 183 and 65294.
            case 8226:
                result = 0x2e;
                break;
            case 8230:
                result = 0x2e;
                break;
            case 8242:
                result = 0x27;
                break;
            case 8245:
                result = 0x60;
                break;
            case 8249:
                result = 0x3c;
                break;
            case 8250:
                result = 0x3e;
                break;
            // 8482 gives 0x54 and is the last case below 65281, so every char from 8483 to 65280
            // falls to the default.
            case 8482:
                result = 0x54;
                break;

            // 65281..65370 map by subtracting 65248: 65281 - 65248 = 33 = 0x21, and 65313 - 65248
            // = 65 = 0x41. Each result equals the byte the difference itself would encode to
            // through encodeTable.
            case 65281:
                result = 0x21;
                break;
            case 65282:
                result = 0x22;
                break;
            case 65284:
                result = 0x24;
                break;
            case 65285:
                result = 0x25;
                break;
            case 65286:
                result = 0x26;
                break;
            case 65287:
                result = 0x27;
                break;
            case 65288:
                result = 0x28;
                break;
            case 65289:
                result = 0x29;
                break;
            case 65290:
                result = 0x2a;
                break;
            case 65291:
                result = 0x2b;
                break;
            case 65292:
                result = 0x2c;
                break;
            case 65293:
                result = 0x2d;
                break;
            case 65294:
                result = 0x2e;
                break;
            case 65295:
                result = 0x2f;
                break;
            case 65296:
                result = 0x30;
                break;
            case 65297:
                result = 0x31;
                break;
            case 65298:
                result = 0x32;
                break;
            case 65299:
                result = 0x33;
                break;
            case 65300:
                result = 0x34;
                break;
            case 65301:
                result = 0x35;
                break;
            case 65302:
                result = 0x36;
                break;
            case 65303:
                result = 0x37;
                break;
            case 65304:
                result = 0x38;
                break;
            case 65305:
                result = 0x39;
                break;
            case 65306:
                result = 0x3a;
                break;
            case 65307:
                result = 0x3b;
                break;
            case 65308:
                result = 0x3c;
                break;
            case 65309:
                result = 0x3d;
                break;
            case 65310:
                result = 0x3e;
                break;
            // 65311 is skipped between 65310 and 65312, and 65339 to 65341 between 65338 and
            // 65342. All four get 0x3f, which matches what their differences (63, 91, 92 and 93)
            // get.
            case 65312:
                result = 0x40;
                break;
            case 65313:
                result = 0x41;
                break;
            case 65314:
                result = 0x42;
                break;
            case 65315:
                result = 0x43;
                break;
            case 65316:
                result = 0x44;
                break;
            case 65317:
                result = 0x45;
                break;
            case 65318:
                result = 0x46;
                break;
            case 65319:
                result = 0x47;
                break;
            case 65320:
                result = 0x48;
                break;
            case 65321:
                result = 0x49;
                break;
            case 65322:
                result = 0x4a;
                break;
            case 65323:
                result = 0x4b;
                break;
            case 65324:
                result = 0x4c;
                break;
            case 65325:
                result = 0x4d;
                break;
            case 65326:
                result = 0x4e;
                break;
            case 65327:
                result = 0x4f;
                break;
            case 65328:
                result = 0x50;
                break;
            case 65329:
                result = 0x51;
                break;
            case 65330:
                result = 0x52;
                break;
            case 65331:
                result = 0x53;
                break;
            case 65332:
                result = 0x54;
                break;
            case 65333:
                result = 0x55;
                break;
            case 65334:
                result = 0x56;
                break;
            case 65335:
                result = 0x57;
                break;
            case 65336:
                result = 0x58;
                break;
            case 65337:
                result = 0x59;
                break;
            case 65338:
                result = 0x5a;
                break;
            // The last run resumes at 65342 (difference 94, byte 0x5e) and stops at 65370 (byte
            // 0x7a). Chars 65371 and later are not listed and become 0x3f.
            case 65342:
                result = 0x5e;
                break;
            case 65343:
                result = 0x5f;
                break;
            case 65344:
                result = 0x60;
                break;
            case 65345:
                result = 0x61;
                break;
            case 65346:
                result = 0x62;
                break;
            case 65347:
                result = 0x63;
                break;
            case 65348:
                result = 0x64;
                break;
            case 65349:
                result = 0x65;
                break;
            case 65350:
                result = 0x66;
                break;
            case 65351:
                result = 0x67;
                break;
            case 65352:
                result = 0x68;
                break;
            case 65353:
                result = 0x69;
                break;
            case 65354:
                result = 0x6a;
                break;
            case 65355:
                result = 0x6b;
                break;
            case 65356:
                result = 0x6c;
                break;
            case 65357:
                result = 0x6d;
                break;
            case 65358:
                result = 0x6e;
                break;
            case 65359:
                result = 0x6f;
                break;
            case 65360:
                result = 0x70;
                break;
            case 65361:
                result = 0x71;
                break;
            case 65362:
                result = 0x72;
                break;
            case 65363:
                result = 0x73;
                break;
            case 65364:
                result = 0x74;
                break;
            case 65365:
                result = 0x75;
                break;
            case 65366:
                result = 0x76;
                break;
            case 65367:
                result = 0x77;
                break;
            case 65368:
                result = 0x78;
                break;
            case 65369:
                result = 0x79;
                break;
            case 65370:
                result = 0x7a;
                break;

            // Any char that encodeTable lacks and no case lists becomes 0x3f. This includes 63
            // itself, which the static block leaves out of encodeTable, and it still gets byte
            // 0x3f, which decodes back as 63.
            default:
                result = 0x3f;
                break;
        }
        // result lies in 0x20..0x7e for every case and for the default, so the narrowing cast
        // leaves the value unchanged.
        return (byte)result;
    }
    
    /**
     * Maps one byte to its char through decodeTable alone. It does not consult encodeTable or the
     * switch, so substitutes chosen by encodeChar are not reversed.
     */
    protected char decodeByte(byte b)
    {
        // b & 0xff turns the signed byte into 0..255: (byte)0xa7 is -89 and becomes 167, which
        // decodes to 0x3f. Without the mask a negative key would miss, get would return null, and
        // intValue would throw NullPointerException.
        return (char)decodeTable.get(b & 0xff).intValue();
    }
    
    /**
     * Runs once when the class is initialized, before any constructor or method can use the
     * tables. Its internal order matters: encodeTable is built from decodeTable, so it would stay
     * empty if the loop ran before the puts.
     */
    static
    {
        // Bytes 0x00..0x22 decode to themselves, so the matching chars encode straight back to
        // them.
        decodeTable.put(0x00, 0x00);
        decodeTable.put(0x01, 0x01);
        decodeTable.put(0x02, 0x02);
        decodeTable.put(0x03, 0x03);
        decodeTable.put(0x04, 0x04);
        decodeTable.put(0x05, 0x05);
        decodeTable.put(0x06, 0x06);
        decodeTable.put(0x07, 0x07);
        decodeTable.put(0x08, 0x08);
        decodeTable.put(0x09, 0x09);
        decodeTable.put(0x0a, 0x0a);
        decodeTable.put(0x0b, 0x0b);
        decodeTable.put(0x0c, 0x0c);
        decodeTable.put(0x0d, 0x0d);
        decodeTable.put(0x0e, 0x0e);
        decodeTable.put(0x0f, 0x0f);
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
        // 0x23 decodes to 0xa7 rather than to 35. That is why 35 is absent from encodeTable and
        // why 167 encodes to 0x23.
        decodeTable.put(0x23, 0xa7);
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
        // 0x3f decodes to 63 like its neighbours, yet the filter below drops it from encodeTable
        // together with the high bytes. Encoding 63 is therefore left to the switch default, which
        // gives the same byte.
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
        // 0x5b, 0x5c and 0x5d decode to 0xc6, 0xd8 and 0xc5. encodeChar thus sends 198, 216 and
        // 197 to these bytes and gives 91, 92 and 93 the substitute 0x3f.
        decodeTable.put(0x5b, 0xc6);
        decodeTable.put(0x5c, 0xd8);
        decodeTable.put(0x5d, 0xc5);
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
        // 0x7b, 0x7c and 0x7d decode to 0xe6, 0xf8 and 0xe5, each 0x20 above the value that 0x5b,
        // 0x5c and 0x5d decode to.
        decodeTable.put(0x7b, 0xe6);
        decodeTable.put(0x7c, 0xf8);
        decodeTable.put(0x7d, 0xe5);
        // 0x7e decodes to 0x7c, so char 124 encodes to 0x7e while 126 has no byte of its own.
        decodeTable.put(0x7e, 0x7c);
        // 0x7f is the last byte that decodes to itself.
        decodeTable.put(0x7f, 0x7f);
        // All 128 bytes from 0x80 to 0xff decode to 0x3f, and none of them enters encodeTable, so
        // decoding maps every high byte to the same char.
        decodeTable.put(0x80, 0x3f);
        decodeTable.put(0x81, 0x3f);
        decodeTable.put(0x82, 0x3f);
        decodeTable.put(0x83, 0x3f);
        decodeTable.put(0x84, 0x3f);
        decodeTable.put(0x85, 0x3f);
        decodeTable.put(0x86, 0x3f);
        decodeTable.put(0x87, 0x3f);
        decodeTable.put(0x88, 0x3f);
        decodeTable.put(0x89, 0x3f);
        decodeTable.put(0x8a, 0x3f);
        decodeTable.put(0x8b, 0x3f);
        decodeTable.put(0x8c, 0x3f);
        decodeTable.put(0x8d, 0x3f);
        decodeTable.put(0x8e, 0x3f);
        decodeTable.put(0x8f, 0x3f);
        decodeTable.put(0x90, 0x3f);
        decodeTable.put(0x91, 0x3f);
        decodeTable.put(0x92, 0x3f);
        decodeTable.put(0x93, 0x3f);
        decodeTable.put(0x94, 0x3f);
        decodeTable.put(0x95, 0x3f);
        decodeTable.put(0x96, 0x3f);
        decodeTable.put(0x97, 0x3f);
        decodeTable.put(0x98, 0x3f);
        decodeTable.put(0x99, 0x3f);
        decodeTable.put(0x9a, 0x3f);
        decodeTable.put(0x9b, 0x3f);
        decodeTable.put(0x9c, 0x3f);
        decodeTable.put(0x9d, 0x3f);
        decodeTable.put(0x9e, 0x3f);
        decodeTable.put(0x9f, 0x3f);
        // Bytes 0xa0..0xff also decode to 0x3f, even though chars 160..255 partly encode into
        // 0x00..0x7f. encodeChar never produces any byte in this upper half.
        decodeTable.put(0xa0, 0x3f);
        decodeTable.put(0xa1, 0x3f);
        decodeTable.put(0xa2, 0x3f);
        decodeTable.put(0xa3, 0x3f);
        decodeTable.put(0xa4, 0x3f);
        decodeTable.put(0xa5, 0x3f);
        decodeTable.put(0xa6, 0x3f);
        decodeTable.put(0xa7, 0x3f);
        decodeTable.put(0xa8, 0x3f);
        decodeTable.put(0xa9, 0x3f);
        decodeTable.put(0xaa, 0x3f);
        decodeTable.put(0xab, 0x3f);
        decodeTable.put(0xac, 0x3f);
        decodeTable.put(0xad, 0x3f);
        decodeTable.put(0xae, 0x3f);
        decodeTable.put(0xaf, 0x3f);
        decodeTable.put(0xb0, 0x3f);
        decodeTable.put(0xb1, 0x3f);
        decodeTable.put(0xb2, 0x3f);
        decodeTable.put(0xb3, 0x3f);
        decodeTable.put(0xb4, 0x3f);
        decodeTable.put(0xb5, 0x3f);
        decodeTable.put(0xb6, 0x3f);
        decodeTable.put(0xb7, 0x3f);
        decodeTable.put(0xb8, 0x3f);
        decodeTable.put(0xb9, 0x3f);
        decodeTable.put(0xba, 0x3f);
        decodeTable.put(0xbb, 0x3f);
        decodeTable.put(0xbc, 0x3f);
        decodeTable.put(0xbd, 0x3f);
        decodeTable.put(0xbe, 0x3f);
        decodeTable.put(0xbf, 0x3f);
        decodeTable.put(0xc0, 0x3f);
        decodeTable.put(0xc1, 0x3f);
        decodeTable.put(0xc2, 0x3f);
        decodeTable.put(0xc3, 0x3f);
        decodeTable.put(0xc4, 0x3f);
        decodeTable.put(0xc5, 0x3f);
        decodeTable.put(0xc6, 0x3f);
        decodeTable.put(0xc7, 0x3f);
        decodeTable.put(0xc8, 0x3f);
        decodeTable.put(0xc9, 0x3f);
        decodeTable.put(0xca, 0x3f);
        decodeTable.put(0xcb, 0x3f);
        decodeTable.put(0xcc, 0x3f);
        decodeTable.put(0xcd, 0x3f);
        decodeTable.put(0xce, 0x3f);
        decodeTable.put(0xcf, 0x3f);
        decodeTable.put(0xd0, 0x3f);
        decodeTable.put(0xd1, 0x3f);
        decodeTable.put(0xd2, 0x3f);
        decodeTable.put(0xd3, 0x3f);
        decodeTable.put(0xd4, 0x3f);
        decodeTable.put(0xd5, 0x3f);
        decodeTable.put(0xd6, 0x3f);
        decodeTable.put(0xd7, 0x3f);
        decodeTable.put(0xd8, 0x3f);
        decodeTable.put(0xd9, 0x3f);
        decodeTable.put(0xda, 0x3f);
        decodeTable.put(0xdb, 0x3f);
        decodeTable.put(0xdc, 0x3f);
        decodeTable.put(0xdd, 0x3f);
        decodeTable.put(0xde, 0x3f);
        decodeTable.put(0xdf, 0x3f);
        decodeTable.put(0xe0, 0x3f);
        decodeTable.put(0xe1, 0x3f);
        decodeTable.put(0xe2, 0x3f);
        decodeTable.put(0xe3, 0x3f);
        decodeTable.put(0xe4, 0x3f);
        decodeTable.put(0xe5, 0x3f);
        decodeTable.put(0xe6, 0x3f);
        decodeTable.put(0xe7, 0x3f);
        decodeTable.put(0xe8, 0x3f);
        decodeTable.put(0xe9, 0x3f);
        decodeTable.put(0xea, 0x3f);
        decodeTable.put(0xeb, 0x3f);
        decodeTable.put(0xec, 0x3f);
        decodeTable.put(0xed, 0x3f);
        decodeTable.put(0xee, 0x3f);
        decodeTable.put(0xef, 0x3f);
        decodeTable.put(0xf0, 0x3f);
        decodeTable.put(0xf1, 0x3f);
        decodeTable.put(0xf2, 0x3f);
        decodeTable.put(0xf3, 0x3f);
        decodeTable.put(0xf4, 0x3f);
        decodeTable.put(0xf5, 0x3f);
        decodeTable.put(0xf6, 0x3f);
        decodeTable.put(0xf7, 0x3f);
        decodeTable.put(0xf8, 0x3f);
        decodeTable.put(0xf9, 0x3f);
        decodeTable.put(0xfa, 0x3f);
        decodeTable.put(0xfb, 0x3f);
        decodeTable.put(0xfc, 0x3f);
        decodeTable.put(0xfd, 0x3f);
        decodeTable.put(0xfe, 0x3f);
        decodeTable.put(0xff, 0x3f);

        // Inverts decodeTable. HashMap iteration order is unspecified, so the result is well
        // defined only because the values left after the filter are distinct. If two bytes were
        // made to decode to the same char, which byte that char encodes to would depend on
        // iteration order.
        for (Map.Entry<Integer, Integer> p : decodeTable.entrySet())
        {
            // getValue returns an Integer, and comparing it with the int literal unboxes it, so
            // this is a comparison by value. It skips the 129 entries whose value is 63 (byte 0x3f
            // and 0x80..0xff). Without it, key 63 would be written 129 times and would keep
            // whichever byte the iteration visited last, possibly a high byte rather than 0x3f.
            if (p.getValue() != 63)
            {
                // Swaps the pair so the decoded char becomes the key and the byte the value; for
                // example, entry (0x23, 0xa7) becomes (0xa7, 0x23).
                encodeTable.put(p.getValue(), p.getKey());
            }
        }
    }
}
