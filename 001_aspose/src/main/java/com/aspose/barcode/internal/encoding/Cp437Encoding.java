/*
 * Translates between single bytes and chars through one fixed table that gives a char code to each
 * of the 256 byte values. decodeByte reads that table directly, and encodeChar reads its inverse.
 * Both tables are static and are filled once when the class is initialized, so every instance
 * shares them and construction only hands 437 to SingleByteEncoding. Encoding first tries the
 * exact inverse lookup, then a switch that sends chars outside the table to a chosen replacement
 * byte, and last falls back to the byte for '?'. Encoding is therefore lossy: only chars present
 * in decodeTable come back unchanged after an encode followed by a decode.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the protected per-unit conversions encodeChar and decodeByte, each handling exactly one
 * char or one byte. The class has no instance fields, so all instances behave identically and
 * share the static tables.
 */
public class Cp437Encoding extends SingleByteEncoding {
    /**
     * Maps each byte value, held as an unsigned Integer from 0 to 255, to an Integer char code.
     * encodeTable is derived from it once during class initialization, so a later change to this
     * map would not be seen by encodeChar; change the puts below instead so both directions stay
     * in step.
     */
    static HashMap<Integer, Integer> decodeTable;
    /**
     * Maps a char code to an unsigned byte value and is the inverse of decodeTable, built at the
     * end of the static block. Its keys are exactly the values of decodeTable, so encodeChar's
     * direct lookup covers the same chars that decodeByte can produce.
     */
    static HashMap<Integer, Integer> encodeTable;
    static {
        // Every byte value from 0x00 to 0xFF gets exactly one entry, in ascending order.
        // decodeByte depends on this completeness: a missing key would make get return null, and
        // the unboxing cast would then throw NullPointerException.
        decodeTable = new HashMap<Integer, Integer>();
        // The lower half, 0x00 through 0x7F, maps each byte to the char with the same number, so
        // ASCII text passes through both directions unchanged. For example, 'A' (0x41) encodes to
        // byte 0x41 and decodes back to 'A'.
        decodeTable.put((Integer)0x00, (Integer)0x0000);    // NULL
        decodeTable.put((Integer)0x01, (Integer)0x0001);
        decodeTable.put((Integer)0x02, (Integer)0x0002);
        decodeTable.put((Integer)0x03, (Integer)0x0003);
        decodeTable.put((Integer)0x04, (Integer)0x0004);
        decodeTable.put((Integer)0x05, (Integer)0x0005);
        decodeTable.put((Integer)0x06, (Integer)0x0006);
        decodeTable.put((Integer)0x07, (Integer)0x0007);
        decodeTable.put((Integer)0x08, (Integer)0x0008);
        decodeTable.put((Integer)0x09, (Integer)0x0009);
        decodeTable.put((Integer)0x0a, (Integer)0x000A);    // line feed
        decodeTable.put((Integer)0x0b, (Integer)0x000B);
        decodeTable.put((Integer)0x0c, (Integer)0x000C);
        decodeTable.put((Integer)0x0d, (Integer)0x000D);    // carriage return
        decodeTable.put((Integer)0x0e, (Integer)0x000E);
        decodeTable.put((Integer)0x0f, (Integer)0x000F);
        decodeTable.put((Integer)0x10, (Integer)0x0010);
        decodeTable.put((Integer)0x11, (Integer)0x0011);
        decodeTable.put((Integer)0x12, (Integer)0x0012);
        decodeTable.put((Integer)0x13, (Integer)0x0013);
        decodeTable.put((Integer)0x14, (Integer)0x0014);
        decodeTable.put((Integer)0x15, (Integer)0x0015);
        decodeTable.put((Integer)0x16, (Integer)0x0016);
        decodeTable.put((Integer)0x17, (Integer)0x0017);
        decodeTable.put((Integer)0x18, (Integer)0x0018);
        decodeTable.put((Integer)0x19, (Integer)0x0019);
        decodeTable.put((Integer)0x1a, (Integer)0x001A);
        decodeTable.put((Integer)0x1b, (Integer)0x001B);    // escape
        decodeTable.put((Integer)0x1c, (Integer)0x001C);
        decodeTable.put((Integer)0x1d, (Integer)0x001D);
        decodeTable.put((Integer)0x1e, (Integer)0x001E);
        decodeTable.put((Integer)0x1f, (Integer)0x001F);
        decodeTable.put((Integer)0x20, (Integer)0x0020);    // space
        decodeTable.put((Integer)0x21, (Integer)0x0021);    // !
        decodeTable.put((Integer)0x22, (Integer)0x0022);    // "
        decodeTable.put((Integer)0x23, (Integer)0x0023);    // #
        decodeTable.put((Integer)0x24, (Integer)0x0024);    // $
        decodeTable.put((Integer)0x25, (Integer)0x0025);    // %
        decodeTable.put((Integer)0x26, (Integer)0x0026);    // &
        decodeTable.put((Integer)0x27, (Integer)0x0027);    // '
        decodeTable.put((Integer)0x28, (Integer)0x0028);    // (
        decodeTable.put((Integer)0x29, (Integer)0x0029);    // )
        decodeTable.put((Integer)0x2a, (Integer)0x002A);    // *
        decodeTable.put((Integer)0x2b, (Integer)0x002B);    // +
        decodeTable.put((Integer)0x2c, (Integer)0x002C);    // ,
        decodeTable.put((Integer)0x2d, (Integer)0x002D);    // -
        decodeTable.put((Integer)0x2e, (Integer)0x002E);    // .
        decodeTable.put((Integer)0x2f, (Integer)0x002F);    // /
        decodeTable.put((Integer)0x30, (Integer)0x0030);    // 0
        decodeTable.put((Integer)0x31, (Integer)0x0031);    // 1
        decodeTable.put((Integer)0x32, (Integer)0x0032);    // 2
        decodeTable.put((Integer)0x33, (Integer)0x0033);    // 3
        decodeTable.put((Integer)0x34, (Integer)0x0034);    // 4
        decodeTable.put((Integer)0x35, (Integer)0x0035);    // 5
        decodeTable.put((Integer)0x36, (Integer)0x0036);    // 6
        decodeTable.put((Integer)0x37, (Integer)0x0037);    // 7
        decodeTable.put((Integer)0x38, (Integer)0x0038);    // 8
        decodeTable.put((Integer)0x39, (Integer)0x0039);    // 9
        decodeTable.put((Integer)0x3a, (Integer)0x003A);    // :
        decodeTable.put((Integer)0x3b, (Integer)0x003B);    // ;
        decodeTable.put((Integer)0x3c, (Integer)0x003C);    // <
        decodeTable.put((Integer)0x3d, (Integer)0x003D);    // =
        decodeTable.put((Integer)0x3e, (Integer)0x003E);    // >
        decodeTable.put((Integer)0x3f, (Integer)0x003F);    // ?
        decodeTable.put((Integer)0x40, (Integer)0x0040);    // @
        decodeTable.put((Integer)0x41, (Integer)0x0041);    // A
        decodeTable.put((Integer)0x42, (Integer)0x0042);    // B
        decodeTable.put((Integer)0x43, (Integer)0x0043);    // C
        decodeTable.put((Integer)0x44, (Integer)0x0044);    // D
        decodeTable.put((Integer)0x45, (Integer)0x0045);    // E
        decodeTable.put((Integer)0x46, (Integer)0x0046);    // F
        decodeTable.put((Integer)0x47, (Integer)0x0047);    // G
        decodeTable.put((Integer)0x48, (Integer)0x0048);    // H
        decodeTable.put((Integer)0x49, (Integer)0x0049);    // I
        decodeTable.put((Integer)0x4a, (Integer)0x004A);    // J
        decodeTable.put((Integer)0x4b, (Integer)0x004B);    // K
        decodeTable.put((Integer)0x4c, (Integer)0x004C);    // L
        decodeTable.put((Integer)0x4d, (Integer)0x004D);    // M
        decodeTable.put((Integer)0x4e, (Integer)0x004E);    // N
        decodeTable.put((Integer)0x4f, (Integer)0x004F);    // O
        decodeTable.put((Integer)0x50, (Integer)0x0050);    // P
        decodeTable.put((Integer)0x51, (Integer)0x0051);    // Q
        decodeTable.put((Integer)0x52, (Integer)0x0052);    // R
        decodeTable.put((Integer)0x53, (Integer)0x0053);    // S
        decodeTable.put((Integer)0x54, (Integer)0x0054);    // T
        decodeTable.put((Integer)0x55, (Integer)0x0055);    // U
        decodeTable.put((Integer)0x56, (Integer)0x0056);    // V
        decodeTable.put((Integer)0x57, (Integer)0x0057);    // W
        decodeTable.put((Integer)0x58, (Integer)0x0058);    // X
        decodeTable.put((Integer)0x59, (Integer)0x0059);    // Y
        decodeTable.put((Integer)0x5a, (Integer)0x005A);    // Z
        decodeTable.put((Integer)0x5b, (Integer)0x005B);    // [
        decodeTable.put((Integer)0x5c, (Integer)0x005C);    // backslash
        decodeTable.put((Integer)0x5d, (Integer)0x005D);    // ]
        decodeTable.put((Integer)0x5e, (Integer)0x005E);    // ^
        decodeTable.put((Integer)0x5f, (Integer)0x005F);    // _
        decodeTable.put((Integer)0x60, (Integer)0x0060);    // `
        decodeTable.put((Integer)0x61, (Integer)0x0061);    // a
        decodeTable.put((Integer)0x62, (Integer)0x0062);    // b
        decodeTable.put((Integer)0x63, (Integer)0x0063);    // c
        decodeTable.put((Integer)0x64, (Integer)0x0064);    // d
        decodeTable.put((Integer)0x65, (Integer)0x0065);    // e
        decodeTable.put((Integer)0x66, (Integer)0x0066);    // f
        decodeTable.put((Integer)0x67, (Integer)0x0067);    // g
        decodeTable.put((Integer)0x68, (Integer)0x0068);    // h
        decodeTable.put((Integer)0x69, (Integer)0x0069);    // i
        decodeTable.put((Integer)0x6a, (Integer)0x006A);    // j
        decodeTable.put((Integer)0x6b, (Integer)0x006B);    // k
        decodeTable.put((Integer)0x6c, (Integer)0x006C);    // l
        decodeTable.put((Integer)0x6d, (Integer)0x006D);    // m
        decodeTable.put((Integer)0x6e, (Integer)0x006E);    // n
        decodeTable.put((Integer)0x6f, (Integer)0x006F);    // o
        decodeTable.put((Integer)0x70, (Integer)0x0070);    // p
        decodeTable.put((Integer)0x71, (Integer)0x0071);    // q
        decodeTable.put((Integer)0x72, (Integer)0x0072);    // r
        decodeTable.put((Integer)0x73, (Integer)0x0073);    // s
        decodeTable.put((Integer)0x74, (Integer)0x0074);    // t
        decodeTable.put((Integer)0x75, (Integer)0x0075);    // u
        decodeTable.put((Integer)0x76, (Integer)0x0076);    // v
        decodeTable.put((Integer)0x77, (Integer)0x0077);    // w
        decodeTable.put((Integer)0x78, (Integer)0x0078);    // x
        decodeTable.put((Integer)0x79, (Integer)0x0079);    // y
        decodeTable.put((Integer)0x7a, (Integer)0x007A);    // z
        decodeTable.put((Integer)0x7b, (Integer)0x007B);    // {
        decodeTable.put((Integer)0x7c, (Integer)0x007C);    // |
        decodeTable.put((Integer)0x7d, (Integer)0x007D);    // }
        decodeTable.put((Integer)0x7e, (Integer)0x007E);    // ~
        decodeTable.put((Integer)0x7f, (Integer)0x007F);
        // From 0x80 on the mapping stops being the identity: byte 0x80 decodes to 0x00C7, and
        // through encodeTable 0x00C7 encodes back to 0x80. Values in this half exceed 127, so
        // encodeChar's byte cast makes them negative Java bytes, for example 0x80 becomes -128,
        // while the bit pattern is kept.
        decodeTable.put((Integer)0x80, (Integer)0x00C7);    // Ç
        decodeTable.put((Integer)0x81, (Integer)0x00FC);    // ü
        decodeTable.put((Integer)0x82, (Integer)0x00E9);    // é
        decodeTable.put((Integer)0x83, (Integer)0x00E2);    // â
        decodeTable.put((Integer)0x84, (Integer)0x00E4);    // ä
        decodeTable.put((Integer)0x85, (Integer)0x00E0);    // à
        decodeTable.put((Integer)0x86, (Integer)0x00E5);    // å
        decodeTable.put((Integer)0x87, (Integer)0x00E7);    // ç
        decodeTable.put((Integer)0x88, (Integer)0x00EA);    // ê
        decodeTable.put((Integer)0x89, (Integer)0x00EB);    // ë
        decodeTable.put((Integer)0x8a, (Integer)0x00E8);    // è
        decodeTable.put((Integer)0x8b, (Integer)0x00EF);    // ï
        decodeTable.put((Integer)0x8c, (Integer)0x00EE);    // î
        decodeTable.put((Integer)0x8d, (Integer)0x00EC);    // ì
        decodeTable.put((Integer)0x8e, (Integer)0x00C4);    // Ä
        decodeTable.put((Integer)0x8f, (Integer)0x00C5);    // Å
        decodeTable.put((Integer)0x90, (Integer)0x00C9);    // É
        decodeTable.put((Integer)0x91, (Integer)0x00E6);    // æ
        decodeTable.put((Integer)0x92, (Integer)0x00C6);    // Æ
        decodeTable.put((Integer)0x93, (Integer)0x00F4);    // ô
        decodeTable.put((Integer)0x94, (Integer)0x00F6);    // ö
        decodeTable.put((Integer)0x95, (Integer)0x00F2);    // ò
        decodeTable.put((Integer)0x96, (Integer)0x00FB);    // û
        decodeTable.put((Integer)0x97, (Integer)0x00F9);    // ù
        decodeTable.put((Integer)0x98, (Integer)0x00FF);    // ÿ
        decodeTable.put((Integer)0x99, (Integer)0x00D6);    // Ö
        decodeTable.put((Integer)0x9a, (Integer)0x00DC);    // Ü
        decodeTable.put((Integer)0x9b, (Integer)0x00A2);    // ¢
        decodeTable.put((Integer)0x9c, (Integer)0x00A3);    // £
        decodeTable.put((Integer)0x9d, (Integer)0x00A5);    // ¥
        decodeTable.put((Integer)0x9e, (Integer)0x20A7);    // ₧
        decodeTable.put((Integer)0x9f, (Integer)0x0192);    // ƒ
        decodeTable.put((Integer)0xa0, (Integer)0x00E1);    // á
        decodeTable.put((Integer)0xa1, (Integer)0x00ED);    // í
        decodeTable.put((Integer)0xa2, (Integer)0x00F3);    // ó
        decodeTable.put((Integer)0xa3, (Integer)0x00FA);    // ú
        decodeTable.put((Integer)0xa4, (Integer)0x00F1);    // ñ
        decodeTable.put((Integer)0xa5, (Integer)0x00D1);    // Ñ
        decodeTable.put((Integer)0xa6, (Integer)0x00AA);    // ª
        decodeTable.put((Integer)0xa7, (Integer)0x00BA);    // º
        decodeTable.put((Integer)0xa8, (Integer)0x00BF);    // ¿
        decodeTable.put((Integer)0xa9, (Integer)0x2310);    // ⌐
        decodeTable.put((Integer)0xaa, (Integer)0x00AC);    // ¬
        decodeTable.put((Integer)0xab, (Integer)0x00BD);    // ½
        decodeTable.put((Integer)0xac, (Integer)0x00BC);    // ¼
        decodeTable.put((Integer)0xad, (Integer)0x00A1);    // ¡
        decodeTable.put((Integer)0xae, (Integer)0x00AB);    // «
        decodeTable.put((Integer)0xaf, (Integer)0x00BB);    // »
        // Bytes 0xB0 through 0xDF decode to chars in the 0x2500 to 0x25FF range, as the trailing
        // glyph comments show. None of these chars appears elsewhere in the table, so each one
        // gets its own encodeTable entry.
        decodeTable.put((Integer)0xb0, (Integer)0x2591);    // ░
        decodeTable.put((Integer)0xb1, (Integer)0x2592);    // ▒
        decodeTable.put((Integer)0xb2, (Integer)0x2593);    // ▓
        decodeTable.put((Integer)0xb3, (Integer)0x2502);    // │
        decodeTable.put((Integer)0xb4, (Integer)0x2524);    // ┤
        decodeTable.put((Integer)0xb5, (Integer)0x2561);    // ╡
        decodeTable.put((Integer)0xb6, (Integer)0x2562);    // ╢
        decodeTable.put((Integer)0xb7, (Integer)0x2556);    // ╖
        decodeTable.put((Integer)0xb8, (Integer)0x2555);    // ╕
        decodeTable.put((Integer)0xb9, (Integer)0x2563);    // ╣
        decodeTable.put((Integer)0xba, (Integer)0x2551);    // ║
        decodeTable.put((Integer)0xbb, (Integer)0x2557);    // ╗
        decodeTable.put((Integer)0xbc, (Integer)0x255D);    // ╝
        decodeTable.put((Integer)0xbd, (Integer)0x255C);    // ╜
        decodeTable.put((Integer)0xbe, (Integer)0x255B);    // ╛
        decodeTable.put((Integer)0xbf, (Integer)0x2510);    // ┐
        decodeTable.put((Integer)0xc0, (Integer)0x2514);    // └
        decodeTable.put((Integer)0xc1, (Integer)0x2534);    // ┴
        decodeTable.put((Integer)0xc2, (Integer)0x252C);    // ┬
        decodeTable.put((Integer)0xc3, (Integer)0x251C);    // ├
        decodeTable.put((Integer)0xc4, (Integer)0x2500);    // ─
        decodeTable.put((Integer)0xc5, (Integer)0x253C);    // ┼
        decodeTable.put((Integer)0xc6, (Integer)0x255E);    // ╞
        decodeTable.put((Integer)0xc7, (Integer)0x255F);    // ╟
        decodeTable.put((Integer)0xc8, (Integer)0x255A);    // ╚
        decodeTable.put((Integer)0xc9, (Integer)0x2554);    // ╔
        decodeTable.put((Integer)0xca, (Integer)0x2569);    // ╩
        decodeTable.put((Integer)0xcb, (Integer)0x2566);    // ╦
        decodeTable.put((Integer)0xcc, (Integer)0x2560);    // ╠
        decodeTable.put((Integer)0xcd, (Integer)0x2550);    // ═
        decodeTable.put((Integer)0xce, (Integer)0x256C);    // ╬
        decodeTable.put((Integer)0xcf, (Integer)0x2567);    // ╧
        decodeTable.put((Integer)0xd0, (Integer)0x2568);    // ╨
        decodeTable.put((Integer)0xd1, (Integer)0x2564);    // ╤
        decodeTable.put((Integer)0xd2, (Integer)0x2565);    // ╥
        decodeTable.put((Integer)0xd3, (Integer)0x2559);    // ╙
        decodeTable.put((Integer)0xd4, (Integer)0x2558);    // ╘
        decodeTable.put((Integer)0xd5, (Integer)0x2552);    // ╒
        decodeTable.put((Integer)0xd6, (Integer)0x2553);    // ╓
        decodeTable.put((Integer)0xd7, (Integer)0x256B);    // ╫
        decodeTable.put((Integer)0xd8, (Integer)0x256A);    // ╪
        decodeTable.put((Integer)0xd9, (Integer)0x2518);    // ┘
        decodeTable.put((Integer)0xda, (Integer)0x250C);    // ┌
        decodeTable.put((Integer)0xdb, (Integer)0x2588);    // █
        decodeTable.put((Integer)0xdc, (Integer)0x2584);    // ▄
        decodeTable.put((Integer)0xdd, (Integer)0x258C);    // ▌
        decodeTable.put((Integer)0xde, (Integer)0x2590);    // ▐
        decodeTable.put((Integer)0xdf, (Integer)0x2580);    // ▀
        // Bytes 0xE0 through 0xFE mix Greek letters and math symbols. Several switch cases below
        // reuse these bytes: for example, 0x01A9 and 0x2211 both encode to 228 (0xE4), which
        // decodes to Σ (0x03A3).
        decodeTable.put((Integer)0xe0, (Integer)0x03B1);    // α
        decodeTable.put((Integer)0xe1, (Integer)0x00DF);    // ß
        decodeTable.put((Integer)0xe2, (Integer)0x0393);    // Γ
        decodeTable.put((Integer)0xe3, (Integer)0x03C0);    // π
        decodeTable.put((Integer)0xe4, (Integer)0x03A3);    // Σ
        decodeTable.put((Integer)0xe5, (Integer)0x03C3);    // σ
        decodeTable.put((Integer)0xe6, (Integer)0x00B5);    // µ
        decodeTable.put((Integer)0xe7, (Integer)0x03C4);    // τ
        decodeTable.put((Integer)0xe8, (Integer)0x03A6);    // Φ
        decodeTable.put((Integer)0xe9, (Integer)0x0398);    // Θ
        decodeTable.put((Integer)0xea, (Integer)0x03A9);    // Ω
        decodeTable.put((Integer)0xeb, (Integer)0x03B4);    // δ
        decodeTable.put((Integer)0xec, (Integer)0x221E);    // ∞
        decodeTable.put((Integer)0xed, (Integer)0x03C6);    // φ
        decodeTable.put((Integer)0xee, (Integer)0x03B5);    // ε
        decodeTable.put((Integer)0xef, (Integer)0x2229);    // ∩
        decodeTable.put((Integer)0xf0, (Integer)0x2261);    // ≡
        decodeTable.put((Integer)0xf1, (Integer)0x00B1);    // ±
        decodeTable.put((Integer)0xf2, (Integer)0x2265);    // ≥
        decodeTable.put((Integer)0xf3, (Integer)0x2264);    // ≤
        decodeTable.put((Integer)0xf4, (Integer)0x2320);    // ⌠
        decodeTable.put((Integer)0xf5, (Integer)0x2321);    // ⌡
        decodeTable.put((Integer)0xf6, (Integer)0x00F7);    // ÷
        decodeTable.put((Integer)0xf7, (Integer)0x2248);    // ≈
        decodeTable.put((Integer)0xf8, (Integer)0x00B0);    // °
        decodeTable.put((Integer)0xf9, (Integer)0x2219);    // ∙
        decodeTable.put((Integer)0xfa, (Integer)0x00B7);    // ·
        decodeTable.put((Integer)0xfb, (Integer)0x221A);    // √
        decodeTable.put((Integer)0xfc, (Integer)0x207F);    // ⁿ
        decodeTable.put((Integer)0xfd, (Integer)0x00B2);    // ²
        decodeTable.put((Integer)0xfe, (Integer)0x25A0);    // ■
        // The last byte decodes to 0x00A0, which is a different char from the ordinary space at
        // 0x20. encodeTable therefore holds both chars, and each encodes to its own byte, so
        // 0x00A0 in the text does not come out as byte 0x20.
        decodeTable.put((Integer)0xff, (Integer)0x00A0);    // no-break space

        // Built only after all 256 puts above, because it copies whatever decodeTable holds at
        // this moment; moving it earlier would leave entries out. If two bytes ever decoded to the
        // same char, a later put here would overwrite an earlier one, and since HashMap iteration
        // order is unspecified, it would be undefined which byte wins.
        encodeTable = new HashMap<Integer, Integer>();
        // Flips each pair, so the entry 0x82 → 0x00E9 becomes 0x00E9 → 0x82.
        for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet())
            encodeTable.put(entry.getValue(), entry.getKey());
    }
    
    /**
     * Sets no state of its own. The tables are already filled at this point, because class
     * initialization runs the static block before any constructor.
     */
    public Cp437Encoding() {
        // The value 437 goes only to the base constructor; nothing in this class reads it back.
        super(437);
    }

    /**
     * Converts one UTF-16 char to exactly one byte and never throws for an unknown char: it
     * returns an exact match from encodeTable, else a replacement from the switch, else 0x3F.
     * Because it works one char at a time, a code point above 0xFFFF is held as two surrogate
     * chars. If both are passed in, they become two bytes, each from the default, since no
     * surrogate value has a case.
     */
    protected byte encodeChar(char ch) {
        // The char is widened to int and boxed so it matches the Integer keys; a Character key
        // would never equal an Integer. Example: 'é' (0x00E9) is found, get returns 0x82 (130),
        // and the cast gives byte -126.
        if (encodeTable.containsKey((Integer)(int)ch))
            return (byte)(int)encodeTable.get((Integer)(int)ch);
        else {
            // characters outside the code page map to a look-alike, otherwise to '?'
            switch (ch) {
                // The switch is reached only for chars absent from encodeTable, so a case for a
                // char already in the table would never run. Case labels are char codes and
                // results are byte values in decimal; a result reads back as whatever decodeTable
                // holds for that byte. Example: 0x00A4 returns 15, and decodeByte(15) gives
                // 0x000F, not 0x00A4.
                case 0x00A4: return (byte)15;
                // Results above 127 wrap in the cast: 221 becomes -35, with bit pattern 0xDD.
                // decodeByte masks this back to 221 and reads it as 0x258C (▌).
                case 0x00A6: return (byte)221;
                case 0x00A7: return (byte)21;
                case 0x00A8: return (byte)34;
                case 0x00A9: return (byte)99;
                case 0x00AD: return (byte)45;
                case 0x00AE: return (byte)114;
                case 0x00AF: return (byte)95;
                case 0x00B3: return (byte)51;
                case 0x00B4: return (byte)39;
                case 0x00B6: return (byte)20;
                case 0x00B8: return (byte)44;
                case 0x00B9: return (byte)49;
                case 0x00BE: return (byte)95;
                // Accented capitals missing from the table drop to the base letter, so 0x00C0
                // through 0x00C3 all give 65, which decodes to 'A'. By contrast, 0x00C4 and 0x00C5
                // have table entries (bytes 0x8E and 0x8F) and never reach these cases.
                case 0x00C0: return (byte)65;
                case 0x00C1: return (byte)65;
                case 0x00C2: return (byte)65;
                case 0x00C3: return (byte)65;
                case 0x00C8: return (byte)69;
                case 0x00CA: return (byte)69;
                case 0x00CB: return (byte)69;
                case 0x00CC: return (byte)73;
                case 0x00CD: return (byte)73;
                case 0x00CE: return (byte)73;
                case 0x00CF: return (byte)73;
                case 0x00D0: return (byte)68;
                case 0x00D2: return (byte)79;
                case 0x00D3: return (byte)79;
                case 0x00D4: return (byte)79;
                case 0x00D5: return (byte)79;
                // Returns 120, which decodes to lowercase 'x'.
                case 0x00D7: return (byte)120;
                case 0x00D8: return (byte)79;
                case 0x00D9: return (byte)85;
                case 0x00DA: return (byte)85;
                case 0x00DB: return (byte)85;
                case 0x00DD: return (byte)89;
                case 0x00DE: return (byte)95;
                // Lowercase letters likewise fall to ASCII lowercase: 0x00E3 gives 97 ('a'), while
                // 0x00E4 is in the table as byte 0x84.
                case 0x00E3: return (byte)97;
                case 0x00F0: return (byte)100;
                case 0x00F5: return (byte)111;
                case 0x00F8: return (byte)111;
                case 0x00FD: return (byte)121;
                case 0x00FE: return (byte)95;
                // From 0x0100 the cases come mostly in pairs that return an ASCII capital and then
                // its lowercase, for example 0x0100 → 65 ('A') and 0x0101 → 97 ('a'). Codes
                // skipped in this run, such as 0x0132, 0x0133, 0x0138, 0x013F, 0x0140, 0x0149 to
                // 0x014B and 0x017F, have no case and fall through to 0x3F.
                case 0x0100: return (byte)65;
                case 0x0101: return (byte)97;
                case 0x0102: return (byte)65;
                case 0x0103: return (byte)97;
                case 0x0104: return (byte)65;
                case 0x0105: return (byte)97;
                case 0x0106: return (byte)67;
                case 0x0107: return (byte)99;
                case 0x0108: return (byte)67;
                case 0x0109: return (byte)99;
                case 0x010A: return (byte)67;
                case 0x010B: return (byte)99;
                case 0x010C: return (byte)67;
                case 0x010D: return (byte)99;
                case 0x010E: return (byte)68;
                case 0x010F: return (byte)100;
                case 0x0110: return (byte)68;
                case 0x0111: return (byte)100;
                case 0x0112: return (byte)69;
                case 0x0113: return (byte)101;
                case 0x0114: return (byte)69;
                case 0x0115: return (byte)101;
                case 0x0116: return (byte)69;
                case 0x0117: return (byte)101;
                case 0x0118: return (byte)69;
                case 0x0119: return (byte)101;
                case 0x011A: return (byte)69;
                case 0x011B: return (byte)101;
                case 0x011C: return (byte)71;
                case 0x011D: return (byte)103;
                case 0x011E: return (byte)71;
                case 0x011F: return (byte)103;
                case 0x0120: return (byte)71;
                case 0x0121: return (byte)103;
                case 0x0122: return (byte)71;
                case 0x0123: return (byte)103;
                case 0x0124: return (byte)72;
                case 0x0125: return (byte)104;
                case 0x0126: return (byte)72;
                case 0x0127: return (byte)104;
                case 0x0128: return (byte)73;
                case 0x0129: return (byte)105;
                case 0x012A: return (byte)73;
                case 0x012B: return (byte)105;
                case 0x012C: return (byte)73;
                case 0x012D: return (byte)105;
                case 0x012E: return (byte)73;
                case 0x012F: return (byte)105;
                // These two codes become 'I' (73) and 'i' (105) respectively.
                case 0x0130: return (byte)73;
                case 0x0131: return (byte)105;
                case 0x0134: return (byte)74;
                case 0x0135: return (byte)106;
                case 0x0136: return (byte)75;
                case 0x0137: return (byte)107;
                case 0x0139: return (byte)76;
                case 0x013A: return (byte)108;
                case 0x013B: return (byte)76;
                case 0x013C: return (byte)108;
                case 0x013D: return (byte)76;
                case 0x013E: return (byte)108;
                // After the gap at 0x013F and 0x0140 the pairing shifts: 0x0141 returns 76 ('L')
                // and 0x0142 returns 108 ('l'), so the capital now sits on the odd code. Don't
                // infer letter case from whether a code is odd or even.
                case 0x0141: return (byte)76;
                case 0x0142: return (byte)108;
                case 0x0143: return (byte)78;
                case 0x0144: return (byte)110;
                case 0x0145: return (byte)78;
                case 0x0146: return (byte)110;
                case 0x0147: return (byte)78;
                case 0x0148: return (byte)110;
                case 0x014C: return (byte)79;
                case 0x014D: return (byte)111;
                case 0x014E: return (byte)79;
                case 0x014F: return (byte)111;
                case 0x0150: return (byte)79;
                case 0x0151: return (byte)111;
                case 0x0152: return (byte)79;
                case 0x0153: return (byte)111;
                case 0x0154: return (byte)82;
                case 0x0155: return (byte)114;
                case 0x0156: return (byte)82;
                case 0x0157: return (byte)114;
                case 0x0158: return (byte)82;
                case 0x0159: return (byte)114;
                case 0x015A: return (byte)83;
                case 0x015B: return (byte)115;
                case 0x015C: return (byte)83;
                case 0x015D: return (byte)115;
                case 0x015E: return (byte)83;
                case 0x015F: return (byte)115;
                case 0x0160: return (byte)83;
                case 0x0161: return (byte)115;
                case 0x0162: return (byte)84;
                case 0x0163: return (byte)116;
                case 0x0164: return (byte)84;
                case 0x0165: return (byte)116;
                case 0x0166: return (byte)84;
                case 0x0167: return (byte)116;
                case 0x0168: return (byte)85;
                case 0x0169: return (byte)117;
                case 0x016A: return (byte)85;
                case 0x016B: return (byte)117;
                case 0x016C: return (byte)85;
                case 0x016D: return (byte)117;
                case 0x016E: return (byte)85;
                case 0x016F: return (byte)117;
                case 0x0170: return (byte)85;
                case 0x0171: return (byte)117;
                case 0x0172: return (byte)85;
                case 0x0173: return (byte)117;
                case 0x0174: return (byte)87;
                case 0x0175: return (byte)119;
                case 0x0176: return (byte)89;
                case 0x0177: return (byte)121;
                case 0x0178: return (byte)89;
                case 0x0179: return (byte)90;
                case 0x017A: return (byte)122;
                case 0x017B: return (byte)90;
                case 0x017C: return (byte)122;
                case 0x017D: return (byte)90;
                case 0x017E: return (byte)122;
                case 0x0180: return (byte)98;
                case 0x0189: return (byte)68;
                // Some replacements point into the upper half instead of ASCII: 0x0191 returns
                // 159, which decodes to 0x0192 (ƒ), a char that has its own table entry.
                case 0x0191: return (byte)159;
                case 0x0197: return (byte)73;
                case 0x019A: return (byte)108;
                case 0x019F: return (byte)79;
                case 0x01A0: return (byte)79;
                case 0x01A1: return (byte)111;
                // Returns 228, the byte that decodes to 0x03A3 (Σ); 0x2211 further down returns
                // the same byte.
                case 0x01A9: return (byte)228;
                case 0x01AB: return (byte)116;
                case 0x01AE: return (byte)84;
                case 0x01AF: return (byte)85;
                case 0x01B0: return (byte)117;
                case 0x01B6: return (byte)122;
                case 0x01C0: return (byte)124;
                case 0x01C3: return (byte)33;
                // 0x01CD through 0x01DC continue the capital/lowercase alternation, for example
                // 0x01CD → 65 and 0x01CE → 97. All of 0x01D5 to 0x01DC give 'U' or 'u'.
                case 0x01CD: return (byte)65;
                case 0x01CE: return (byte)97;
                case 0x01CF: return (byte)73;
                case 0x01D0: return (byte)105;
                case 0x01D1: return (byte)79;
                case 0x01D2: return (byte)111;
                case 0x01D3: return (byte)85;
                case 0x01D4: return (byte)117;
                case 0x01D5: return (byte)85;
                case 0x01D6: return (byte)117;
                case 0x01D7: return (byte)85;
                case 0x01D8: return (byte)117;
                case 0x01D9: return (byte)85;
                case 0x01DA: return (byte)117;
                case 0x01DB: return (byte)85;
                case 0x01DC: return (byte)117;
                case 0x01DE: return (byte)65;
                case 0x01DF: return (byte)97;
                case 0x01E4: return (byte)71;
                case 0x01E5: return (byte)103;
                case 0x01E6: return (byte)71;
                case 0x01E7: return (byte)103;
                case 0x01E8: return (byte)75;
                case 0x01E9: return (byte)107;
                case 0x01EA: return (byte)79;
                case 0x01EB: return (byte)111;
                case 0x01EC: return (byte)79;
                case 0x01ED: return (byte)111;
                case 0x01F0: return (byte)106;
                // 0x0261 gives 103 ('g'). The cases that follow, up to 0x02DC, map to ASCII
                // punctuation or to upper-half bytes: 0x0278 returns 237, which decodes to φ;
                // 0x02C9 returns 196, which decodes to 0x2500 (─); and 0x02DA returns 248, which
                // decodes to 0x00B0 (°).
                case 0x0261: return (byte)103;
                case 0x0278: return (byte)237;
                case 0x02B9: return (byte)39;
                case 0x02BA: return (byte)34;
                case 0x02BC: return (byte)39;
                case 0x02C4: return (byte)94;
                case 0x02C6: return (byte)94;
                case 0x02C8: return (byte)39;
                case 0x02C9: return (byte)196;
                case 0x02CA: return (byte)39;
                case 0x02CB: return (byte)96;
                case 0x02CD: return (byte)95;
                case 0x02DA: return (byte)248;
                case 0x02DC: return (byte)126;
                // The cases from 0x0300 to 0x0332 return spacing punctuation: 0x0300 → 96 ('`'),
                // 0x0301 → 39 ('), 0x0302 → 94 ('^') and 0x0303 → 126 ('~'). Since each char is
                // encoded on its own, 'e' followed by 0x0301 becomes two bytes, 101 and 39, not
                // the single byte 0x82 that the one char 0x00E9 gives.
                case 0x0300: return (byte)96;
                case 0x0301: return (byte)39;
                case 0x0302: return (byte)94;
                case 0x0303: return (byte)126;
                case 0x0304: return (byte)196;
                case 0x0308: return (byte)34;
                case 0x030A: return (byte)248;
                case 0x030E: return (byte)34;
                case 0x0327: return (byte)44;
                case 0x0331: return (byte)95;
                case 0x0332: return (byte)95;
                case 0x037E: return (byte)59;
                // Greek letters missing from the table borrow bytes of other table chars: 0x0391 →
                // 224 (decodes to α), 0x0394 → 235 (δ), 0x03A0 → 227 (π) and 0x03B2 → 225 (ß).
                case 0x0391: return (byte)224;
                case 0x0394: return (byte)235;
                case 0x0395: return (byte)238;
                case 0x03A0: return (byte)227;
                case 0x03A4: return (byte)231;
                case 0x03B2: return (byte)225;
                case 0x03BC: return (byte)230;
                case 0x04BB: return (byte)104;
                case 0x0589: return (byte)58;
                case 0x066A: return (byte)37;
                // 0x2000 through 0x2006, and later 0x3000, all become 32, the plain space. 0x2007
                // to 0x200F have no case and give 0x3F.
                case 0x2000: return (byte)32;
                case 0x2001: return (byte)32;
                case 0x2002: return (byte)32;
                case 0x2003: return (byte)32;
                case 0x2004: return (byte)32;
                case 0x2005: return (byte)32;
                case 0x2006: return (byte)32;
                // 0x2010, 0x2011, 0x2013 and 0x2014 give 45 ('-'). 0x2012 and 0x2015 have no case
                // and turn into '?'.
                case 0x2010: return (byte)45;
                case 0x2011: return (byte)45;
                case 0x2013: return (byte)45;
                case 0x2014: return (byte)45;
                case 0x2017: return (byte)95;
                // Quote marks go to ASCII: 0x2018 → 96, 0x2019 → 39, and 0x201C and 0x201D → 34,
                // while 0x201A and 0x201E use the comma byte 44. 0x201B and 0x201F have no case.
                case 0x2018: return (byte)96;
                case 0x2019: return (byte)39;
                case 0x201A: return (byte)44;
                case 0x201C: return (byte)34;
                case 0x201D: return (byte)34;
                case 0x201E: return (byte)44;
                case 0x2020: return (byte)43;
                // Returns 216, which decodes to 0x256A (╪). The next case, 0x2022, returns 7,
                // which decodes to the control char 0x0007 rather than back to 0x2022.
                case 0x2021: return (byte)216;
                case 0x2022: return (byte)7;
                case 0x2024: return (byte)250;
                // Yields a single 46 ('.'), so this one char becomes one period, not three.
                case 0x2026: return (byte)46;
                case 0x2030: return (byte)37;
                case 0x2032: return (byte)39;
                case 0x2035: return (byte)96;
                case 0x2039: return (byte)60;
                case 0x203A: return (byte)62;
                case 0x203C: return (byte)19;
                case 0x2044: return (byte)47;
                // 0x2070 returns 248 (decodes to °), and 0x2074 to 0x2078 return 52 to 56, the
                // digits '4' to '8'. 0x2071 to 0x2073 and 0x2079 have no case and give 0x3F.
                case 0x2070: return (byte)248;
                case 0x2074: return (byte)52;
                case 0x2075: return (byte)53;
                case 0x2076: return (byte)54;
                case 0x2077: return (byte)55;
                case 0x2078: return (byte)56;
                // 0x2080 to 0x2089 follow 48 + (code − 0x2080), so 0x2083 → 51, the digit '3'.
                case 0x2080: return (byte)48;
                case 0x2081: return (byte)49;
                case 0x2082: return (byte)50;
                case 0x2083: return (byte)51;
                case 0x2084: return (byte)52;
                case 0x2085: return (byte)53;
                case 0x2086: return (byte)54;
                case 0x2087: return (byte)55;
                case 0x2088: return (byte)56;
                case 0x2089: return (byte)57;
                // Returns 156, which decodes to 0x00A3 (£). 0x00A3 itself has a table entry, so it
                // also encodes to 156 (0x9C).
                case 0x20A4: return (byte)156;
                // This case, like 0x25CB and 0x3007 below, returns 9, which decodes to the tab
                // code 0x0009.
                case 0x20DD: return (byte)9;
                // 0x2102 to 0x2134 mostly return ASCII letters, for example 0x2102 → 67 ('C') and
                // 0x2134 → 111 ('o'). Codes in that span without a case, such as 0x2103, give
                // 0x3F.
                case 0x2102: return (byte)67;
                case 0x2107: return (byte)69;
                case 0x210A: return (byte)103;
                case 0x210B: return (byte)72;
                case 0x210C: return (byte)72;
                case 0x210D: return (byte)72;
                case 0x210E: return (byte)104;
                case 0x2110: return (byte)73;
                case 0x2111: return (byte)73;
                case 0x2112: return (byte)76;
                case 0x2113: return (byte)108;
                case 0x2115: return (byte)78;
                case 0x2118: return (byte)80;
                case 0x2119: return (byte)80;
                case 0x211A: return (byte)81;
                case 0x211B: return (byte)82;
                case 0x211C: return (byte)82;
                case 0x211D: return (byte)82;
                // Returns only 84 ('T'), one byte for the whole char.
                case 0x2122: return (byte)84;
                case 0x2124: return (byte)90;
                // 0x2126 returns 234, which decodes to 0x03A9 (Ω), and 0x212B returns 143, which
                // decodes to 0x00C5 (Å). Both therefore read back as different chars from the ones
                // encoded.
                case 0x2126: return (byte)234;
                case 0x2128: return (byte)90;
                case 0x212A: return (byte)75;
                case 0x212B: return (byte)143;
                case 0x212C: return (byte)66;
                case 0x212D: return (byte)67;
                case 0x212E: return (byte)101;
                case 0x212F: return (byte)101;
                case 0x2130: return (byte)69;
                case 0x2131: return (byte)70;
                case 0x2133: return (byte)77;
                case 0x2134: return (byte)111;
                // The cases 0x2190 to 0x2195 and 0x21A8 return bytes below 32, and decodeTable
                // maps those bytes to control codes. So 0x2190 encodes to 27 and decodes to
                // 0x001B, not back to 0x2190.
                case 0x2190: return (byte)27;
                case 0x2191: return (byte)24;
                case 0x2192: return (byte)26;
                case 0x2193: return (byte)25;
                case 0x2194: return (byte)29;
                case 0x2195: return (byte)18;
                case 0x21A8: return (byte)23;
                // 0x2205 returns 237 (decodes to φ), 0x2211 returns 228 (Σ), 0x2213 returns 241
                // (±) and 0x2218 returns 248 (°). 0x2212 and 0x2215 map to ASCII '-' and '/'.
                case 0x2205: return (byte)237;
                case 0x2211: return (byte)228;
                case 0x2212: return (byte)45;
                case 0x2213: return (byte)241;
                case 0x2215: return (byte)47;
                case 0x2216: return (byte)92;
                case 0x2217: return (byte)42;
                case 0x2218: return (byte)248;
                case 0x221F: return (byte)28;
                case 0x2223: return (byte)124;
                case 0x2236: return (byte)58;
                case 0x223C: return (byte)126;
                // 0x226A and 0x226B return 174 and 175, which decode to « and »; 0x300A and 0x300B
                // further down reuse the same two bytes.
                case 0x226A: return (byte)174;
                case 0x226B: return (byte)175;
                case 0x22C5: return (byte)250;
                // Returns 127, which decodes to 0x007F.
                case 0x2302: return (byte)127;
                case 0x2303: return (byte)94;
                case 0x2329: return (byte)60;
                case 0x232A: return (byte)62;
                // The cases from 0x25AC through 0x266B all return bytes from 1 to 31. Each of
                // these decodes to the control code with the same number, for example 0x263A → 1 →
                // 0x0001.
                case 0x25AC: return (byte)22;
                case 0x25B2: return (byte)30;
                case 0x25BA: return (byte)16;
                case 0x25BC: return (byte)31;
                case 0x25C4: return (byte)17;
                case 0x25CB: return (byte)9;
                case 0x25D8: return (byte)8;
                case 0x25D9: return (byte)10;
                case 0x263A: return (byte)1;
                case 0x263B: return (byte)2;
                case 0x263C: return (byte)15;
                case 0x2640: return (byte)12;
                case 0x2642: return (byte)11;
                case 0x2660: return (byte)6;
                case 0x2663: return (byte)5;
                case 0x2665: return (byte)3;
                case 0x2666: return (byte)4;
                case 0x266A: return (byte)13;
                case 0x266B: return (byte)14;
                // Returns 251, which decodes to 0x221A (√).
                case 0x2713: return (byte)251;
                case 0x2758: return (byte)124;
                // 0x3000 through 0x30FB map to ASCII or to existing bytes: 0x3000 → 32, 0x3008 and
                // 0x3009 → '<' and '>', 0x301A and 0x301B → '[' and ']', and 0x30FB → 250 (decodes
                // to ·).
                case 0x3000: return (byte)32;
                case 0x3007: return (byte)9;
                case 0x3008: return (byte)60;
                case 0x3009: return (byte)62;
                case 0x300A: return (byte)174;
                case 0x300B: return (byte)175;
                case 0x301A: return (byte)91;
                case 0x301B: return (byte)93;
                case 0x30FB: return (byte)250;
                // 0xFF01 to 0xFF5E return code − 0xFEE0, for example 0xFF21 → 0x41 = 65 ('A') and
                // 0xFF5E → 126 ('~'). 0xFF1F is the one code in that run without a case. It
                // reaches default, which returns 0x3F, the same value the formula would give.
                case 0xFF01: return (byte)33;
                case 0xFF02: return (byte)34;
                case 0xFF03: return (byte)35;
                case 0xFF04: return (byte)36;
                case 0xFF05: return (byte)37;
                case 0xFF06: return (byte)38;
                case 0xFF07: return (byte)39;
                case 0xFF08: return (byte)40;
                case 0xFF09: return (byte)41;
                case 0xFF0A: return (byte)42;
                case 0xFF0B: return (byte)43;
                case 0xFF0C: return (byte)44;
                case 0xFF0D: return (byte)45;
                case 0xFF0E: return (byte)46;
                case 0xFF0F: return (byte)47;
                case 0xFF10: return (byte)48;
                case 0xFF11: return (byte)49;
                case 0xFF12: return (byte)50;
                case 0xFF13: return (byte)51;
                case 0xFF14: return (byte)52;
                case 0xFF15: return (byte)53;
                case 0xFF16: return (byte)54;
                case 0xFF17: return (byte)55;
                case 0xFF18: return (byte)56;
                case 0xFF19: return (byte)57;
                case 0xFF1A: return (byte)58;
                case 0xFF1B: return (byte)59;
                case 0xFF1C: return (byte)60;
                case 0xFF1D: return (byte)61;
                case 0xFF1E: return (byte)62;
                case 0xFF20: return (byte)64;
                case 0xFF21: return (byte)65;
                case 0xFF22: return (byte)66;
                case 0xFF23: return (byte)67;
                case 0xFF24: return (byte)68;
                case 0xFF25: return (byte)69;
                case 0xFF26: return (byte)70;
                case 0xFF27: return (byte)71;
                case 0xFF28: return (byte)72;
                case 0xFF29: return (byte)73;
                case 0xFF2A: return (byte)74;
                case 0xFF2B: return (byte)75;
                case 0xFF2C: return (byte)76;
                case 0xFF2D: return (byte)77;
                case 0xFF2E: return (byte)78;
                case 0xFF2F: return (byte)79;
                case 0xFF30: return (byte)80;
                case 0xFF31: return (byte)81;
                case 0xFF32: return (byte)82;
                case 0xFF33: return (byte)83;
                case 0xFF34: return (byte)84;
                case 0xFF35: return (byte)85;
                case 0xFF36: return (byte)86;
                case 0xFF37: return (byte)87;
                case 0xFF38: return (byte)88;
                case 0xFF39: return (byte)89;
                case 0xFF3A: return (byte)90;
                case 0xFF3B: return (byte)91;
                case 0xFF3C: return (byte)92;
                case 0xFF3D: return (byte)93;
                case 0xFF3E: return (byte)94;
                case 0xFF3F: return (byte)95;
                case 0xFF40: return (byte)96;
                case 0xFF41: return (byte)97;
                case 0xFF42: return (byte)98;
                case 0xFF43: return (byte)99;
                case 0xFF44: return (byte)100;
                case 0xFF45: return (byte)101;
                case 0xFF46: return (byte)102;
                case 0xFF47: return (byte)103;
                case 0xFF48: return (byte)104;
                case 0xFF49: return (byte)105;
                case 0xFF4A: return (byte)106;
                case 0xFF4B: return (byte)107;
                case 0xFF4C: return (byte)108;
                case 0xFF4D: return (byte)109;
                case 0xFF4E: return (byte)110;
                case 0xFF4F: return (byte)111;
                case 0xFF50: return (byte)112;
                case 0xFF51: return (byte)113;
                case 0xFF52: return (byte)114;
                case 0xFF53: return (byte)115;
                case 0xFF54: return (byte)116;
                case 0xFF55: return (byte)117;
                case 0xFF56: return (byte)118;
                case 0xFF57: return (byte)119;
                case 0xFF58: return (byte)120;
                case 0xFF59: return (byte)121;
                case 0xFF5A: return (byte)122;
                case 0xFF5B: return (byte)123;
                case 0xFF5C: return (byte)124;
                case 0xFF5D: return (byte)125;
                case 0xFF5E: return (byte)126;
                // Every char matched neither by encodeTable nor by a case lands here, including
                // all surrogate values from 0xD800 to 0xDFFF.
                default:
                    // 0x3F decodes to 0x003F, so after decoding this fallback cannot be told apart
                    // from a real '?' in the input.
                    return 0x3F;      // ?
            }
        }
    }

    /**
     * Converts one byte to its char with a single lookup and no fallback, since each of the 256
     * byte values has an entry.
     */
    protected char decodeByte(byte value) {
        // Java bytes are signed, so the mask turns -128..-1 into 128..255, the keys used in
        // decodeTable. Without it, (byte)0x82, which is -126, would find no entry, and unboxing
        // null would throw. With it, -126 & 0xFF = 130 = 0x82, which decodes to 0x00E9.
        return (char)(int)decodeTable.get((Integer)(value & 0xFF));
    }
}
