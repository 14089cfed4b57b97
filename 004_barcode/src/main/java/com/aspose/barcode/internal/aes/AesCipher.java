/*
 * Encrypts and decrypts data in place with the AES block cipher, in CBC or ECB mode, on 16-byte
 * blocks with 128-, 192- or 256-bit keys. Each of the four mode methods looks up the key's bit
 * length in KEY_SIZE_BITS to pick the round count and key size. It expands the key once with
 * expandKey into a 240-byte schedule, then passes each block through addRoundKey, subBytes,
 * shiftRows and mixColumns. Decryption applies the inverse steps in reverse order, taking round
 * keys from last to first. The CBC methods also chain every block with the previous cipher block,
 * starting from the caller's vector. The only shared state is the static lookup tables, filled
 * once by the static initializer; each step works on a column-major state where byte index is row
 * + column * 4.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import java.util.Arrays;

/**
 * Every member is static and no method writes the tables after the static initializer. Each cipher
 * call allocates its own expanded key and 16-byte work arrays, so separate calls share no scratch
 * space.
 */
public class AesCipher {
    public static final int BYTE_BITS = 8;
    public static final int WORD_BYTES = 4;
    /**
     * Returned by getDefaultKeyBits. The cipher methods never read it: they take the key size only
     * from key.length, so a caller wanting this size must pass a 16-byte key.
     */
    public static final int DEFAULT_KEY_BITS = 128;
    /**
     * Must stay sorted ascending, because every method finds the key mode with Arrays.binarySearch
     * on this array. The index found selects the same position in ROUNDS_BY_KEY_SIZE,
     * KEY_WORDS_BY_SIZE and BLOCK_WORDS_BY_SIZE, so all four arrays must stay parallel and equal
     * in length. Example: a 24-byte key is 192 bits, which is index 1, giving 12 rounds and 6 key
     * words.
     */
    public static final int[] KEY_SIZE_BITS = new int[] { 128, 192, 256 };
    /**
     * Round count per key size. The encryption loops run rounds 1 to n-1 with all four steps, then
     * round n without mixColumns. Together with round 0 that uses n+1 round keys, so 11, 13 or 15
     * of them.
     */
    public static final int[] ROUNDS_BY_KEY_SIZE = new int[] { 10, 12, 14 };
    /**
     * Key length in 4-byte words (bits / 32). expandKey copies this many words straight from the
     * key and uses the value as the period of its special-word rule.
     */
    public static final int[] KEY_WORDS_BY_SIZE = new int[] { 4, 6, 8 };
    /**
     * Always 4 columns, so every block is 16 bytes whatever the key size. The fixed 16-byte work
     * arrays in the cipher methods and the row loops in shiftRows and invShiftRows depend on this
     * value being 4.
     */
    public static final int[] BLOCK_WORDS_BY_SIZE = new int[] { 4, 4, 4 };
    /**
     * Row-major 4x4 coefficients, read by mixColumns as MIX_COLUMNS_MATRIX[row * 4 + inner]; each
     * row is the one above rotated right by one. It holds only 1, 2 and 3, which are exactly the
     * coefficients multiplyForward accepts, so any other entry would make encryption throw.
     */
    public static final byte[] MIX_COLUMNS_MATRIX = new byte[] { 2, 3, 1, 1, 1, 2,
            3, 1, 1, 1, 2, 3, 3, 1, 1, 2 };
    /**
     * Same row-major layout, read by invMixColumns. It holds only 9, 11, 13 and 14, the only
     * values multiplyInverse accepts, so an entry outside that set would make every decryption
     * throw ArgumentOutOfRangeException.
     */
    public static final byte[] INV_MIX_COLUMNS_MATRIX = new byte[] { 14, 11, 13, 9, 9, 14, 11,
            13, 13, 9, 14, 11, 11, 13, 9, 14 };
    // Round constants in the high byte, reversed into the low byte during key expansion
    public static final long[] ROUND_CONSTANTS = new long[] { 0x1000000L,
            0x2000000L, 0x4000000L, 0x8000000L,
            0x10000000L, 0x20000000L, 0x40000000L, 0x80000000L, 0x1b000000L,
            0x36000000L, 0x6c000000L, 0xd8000000L, 0xab000000L, 0xed000000L,
            0x9a000000L };
    /**
     * Substitution table indexed by an unsigned byte (0 to 255). subBytes uses it directly, and
     * expandKey uses it through subWord.
     */
    public static final byte[] SBOX;
    /**
     * Decryption applies this table wherever encryption applied SBOX, so data only round-trips if
     * each entry here maps the matching SBOX output back to its input.
     */
    public static final byte[] INV_SBOX;
    /**
     * Read by multiplyForward when the matrix coefficient is 2, indexed by the input byte masked
     * to 0-255.
     */
    public static final byte[] MUL2_TABLE;
    /**
     * Read by multiplyForward when the matrix coefficient is 3, with the same unsigned-byte
     * indexing.
     */
    public static final byte[] MUL3_TABLE;
    /**
     * Read by multiplyInverse for coefficient 9 of INV_MIX_COLUMNS_MATRIX.
     */
    public static final byte[] MUL9_TABLE;
    /**
     * Read by multiplyInverse for coefficient 11.
     */
    public static final byte[] MUL11_TABLE;
    /**
     * Read by multiplyInverse for coefficient 13.
     */
    public static final byte[] MUL13_TABLE;
    /**
     * Read by multiplyInverse for coefficient 14.
     */
    public static final byte[] MUL14_TABLE;
    static {
        // Each table is filled entry by entry in a fresh 256-entry array, then assigned to its
        // final field, before the same local variable is pointed at the next new array. Entries
        // are signed Java bytes, so values above 127 are written as negatives and callers index
        // with value & 0xff.
        byte[] table = new byte[ 256 ];
        table[ 0 ] = 99;
        table[ 1 ] = 124;
        table[ 2 ] = 119;
        table[ 3 ] = 123;
        table[ 4 ] = -14;
        table[ 5 ] = 107;
        table[ 6 ] = 111;
        table[ 7 ] = -59;
        table[ 8 ] = 48;
        table[ 9 ] = 1;
        table[ 10 ] = 103;
        table[ 11 ] = 43;
        table[ 12 ] = -2;
        table[ 13 ] = -41;
        table[ 14 ] = -85;
        table[ 15 ] = 118;
        table[ 16 ] = -54;
        table[ 17 ] = -126;
        table[ 18 ] = -55;
        table[ 19 ] = 125;
        table[ 20 ] = -6;
        table[ 21 ] = 89;
        table[ 22 ] = 71;
        table[ 23 ] = -16;
        table[ 24 ] = -83;
        table[ 25 ] = -44;
        table[ 26 ] = -94;
        table[ 27 ] = -81;
        table[ 28 ] = -100;
        table[ 29 ] = -92;
        table[ 30 ] = 114;
        table[ 31 ] = -64;
        table[ 32 ] = -73;
        table[ 33 ] = -3;
        table[ 34 ] = -109;
        table[ 35 ] = 38;
        table[ 36 ] = 54;
        table[ 37 ] = 63;
        table[ 38 ] = -9;
        table[ 39 ] = -52;
        table[ 40 ] = 52;
        table[ 41 ] = -91;
        table[ 42 ] = -27;
        table[ 43 ] = -15;
        table[ 44 ] = 113;
        table[ 45 ] = -40;
        table[ 46 ] = 49;
        table[ 47 ] = 21;
        table[ 48 ] = 4;
        table[ 49 ] = -57;
        table[ 50 ] = 35;
        table[ 51 ] = -61;
        table[ 52 ] = 24;
        table[ 53 ] = -106;
        table[ 54 ] = 5;
        table[ 55 ] = -102;
        table[ 56 ] = 7;
        table[ 57 ] = 18;
        table[ 58 ] = -128;
        table[ 59 ] = -30;
        table[ 60 ] = -21;
        table[ 61 ] = 39;
        table[ 62 ] = -78;
        table[ 63 ] = 117;
        table[ 64 ] = 9;
        table[ 65 ] = -125;
        table[ 66 ] = 44;
        table[ 67 ] = 26;
        table[ 68 ] = 27;
        table[ 69 ] = 110;
        table[ 70 ] = 90;
        table[ 71 ] = -96;
        table[ 72 ] = 82;
        table[ 73 ] = 59;
        table[ 74 ] = -42;
        table[ 75 ] = -77;
        table[ 76 ] = 41;
        table[ 77 ] = -29;
        table[ 78 ] = 47;
        table[ 79 ] = -124;
        table[ 80 ] = 83;
        table[ 81 ] = -47;
        table[ 82 ] = 0;
        table[ 83 ] = -19;
        table[ 84 ] = 32;
        table[ 85 ] = -4;
        table[ 86 ] = -79;
        table[ 87 ] = 91;
        table[ 88 ] = 106;
        table[ 89 ] = -53;
        table[ 90 ] = -66;
        table[ 91 ] = 57;
        table[ 92 ] = 74;
        table[ 93 ] = 76;
        table[ 94 ] = 88;
        table[ 95 ] = -49;
        table[ 96 ] = -48;
        table[ 97 ] = -17;
        table[ 98 ] = -86;
        table[ 99 ] = -5;
        table[ 100 ] = 67;
        table[ 101 ] = 77;
        table[ 102 ] = 51;
        table[ 103 ] = -123;
        table[ 104 ] = 69;
        table[ 105 ] = -7;
        table[ 106 ] = 2;
        table[ 107 ] = 127;
        table[ 108 ] = 80;
        table[ 109 ] = 60;
        table[ 110 ] = -97;
        table[ 111 ] = -88;
        table[ 112 ] = 81;
        table[ 113 ] = -93;
        table[ 114 ] = 64;
        table[ 115 ] = -113;
        table[ 116 ] = -110;
        table[ 117 ] = -99;
        table[ 118 ] = 56;
        table[ 119 ] = -11;
        table[ 120 ] = -68;
        table[ 121 ] = -74;
        table[ 122 ] = -38;
        table[ 123 ] = 33;
        table[ 124 ] = 16;
        table[ 125 ] = -1;
        table[ 126 ] = -13;
        table[ 127 ] = -46;
        table[ 128 ] = -51;
        table[ 129 ] = 12;
        table[ 130 ] = 19;
        table[ 131 ] = -20;
        table[ 132 ] = 95;
        table[ 133 ] = -105;
        table[ 134 ] = 68;
        table[ 135 ] = 23;
        table[ 136 ] = -60;
        table[ 137 ] = -89;
        table[ 138 ] = 126;
        table[ 139 ] = 61;
        table[ 140 ] = 100;
        table[ 141 ] = 93;
        table[ 142 ] = 25;
        table[ 143 ] = 115;
        table[ 144 ] = 96;
        table[ 145 ] = -127;
        table[ 146 ] = 79;
        table[ 147 ] = -36;
        table[ 148 ] = 34;
        table[ 149 ] = 42;
        table[ 150 ] = -112;
        table[ 151 ] = -120;
        table[ 152 ] = 70;
        table[ 153 ] = -18;
        table[ 154 ] = -72;
        table[ 155 ] = 20;
        table[ 156 ] = -34;
        table[ 157 ] = 94;
        table[ 158 ] = 11;
        table[ 159 ] = -37;
        table[ 160 ] = -32;
        table[ 161 ] = 50;
        table[ 162 ] = 58;
        table[ 163 ] = 10;
        table[ 164 ] = 73;
        table[ 165 ] = 6;
        table[ 166 ] = 36;
        table[ 167 ] = 92;
        table[ 168 ] = -62;
        table[ 169 ] = -45;
        table[ 170 ] = -84;
        table[ 171 ] = 98;
        table[ 172 ] = -111;
        table[ 173 ] = -107;
        table[ 174 ] = -28;
        table[ 175 ] = 121;
        table[ 176 ] = -25;
        table[ 177 ] = -56;
        table[ 178 ] = 55;
        table[ 179 ] = 109;
        table[ 180 ] = -115;
        table[ 181 ] = -43;
        table[ 182 ] = 78;
        table[ 183 ] = -87;
        table[ 184 ] = 108;
        table[ 185 ] = 86;
        table[ 186 ] = -12;
        table[ 187 ] = -22;
        table[ 188 ] = 101;
        table[ 189 ] = 122;
        table[ 190 ] = -82;
        table[ 191 ] = 8;
        table[ 192 ] = -70;
        table[ 193 ] = 120;
        table[ 194 ] = 37;
        table[ 195 ] = 46;
        table[ 196 ] = 28;
        table[ 197 ] = -90;
        table[ 198 ] = -76;
        table[ 199 ] = -58;
        table[ 200 ] = -24;
        table[ 201 ] = -35;
        table[ 202 ] = 116;
        table[ 203 ] = 31;
        table[ 204 ] = 75;
        table[ 205 ] = -67;
        table[ 206 ] = -117;
        table[ 207 ] = -118;
        table[ 208 ] = 112;
        table[ 209 ] = 62;
        table[ 210 ] = -75;
        table[ 211 ] = 102;
        table[ 212 ] = 72;
        table[ 213 ] = 3;
        table[ 214 ] = -10;
        table[ 215 ] = 14;
        table[ 216 ] = 97;
        table[ 217 ] = 53;
        table[ 218 ] = 87;
        table[ 219 ] = -71;
        table[ 220 ] = -122;
        table[ 221 ] = -63;
        table[ 222 ] = 29;
        table[ 223 ] = -98;
        table[ 224 ] = -31;
        table[ 225 ] = -8;
        table[ 226 ] = -104;
        table[ 227 ] = 17;
        table[ 228 ] = 105;
        table[ 229 ] = -39;
        table[ 230 ] = -114;
        table[ 231 ] = -108;
        table[ 232 ] = -101;
        table[ 233 ] = 30;
        table[ 234 ] = -121;
        table[ 235 ] = -23;
        table[ 236 ] = -50;
        table[ 237 ] = 85;
        table[ 238 ] = 40;
        table[ 239 ] = -33;
        table[ 240 ] = -116;
        table[ 241 ] = -95;
        table[ 242 ] = -119;
        table[ 243 ] = 13;
        table[ 244 ] = -65;
        table[ 245 ] = -26;
        table[ 246 ] = 66;
        table[ 247 ] = 104;
        table[ 248 ] = 65;
        table[ 249 ] = -103;
        table[ 250 ] = 45;
        table[ 251 ] = 15;
        table[ 252 ] = -80;
        table[ 253 ] = 84;
        table[ 254 ] = -69;
        table[ 255 ] = 22;
        // The final field now holds this very array object, so from here on the local must only be
        // reassigned, never written through.
        SBOX = table;
        // A new array is required here: refilling the old one would overwrite SBOX, because the
        // field and the local refer to the same object.
        table = new byte[ 256 ];
        table[ 0 ] = 82;
        table[ 1 ] = 9;
        table[ 2 ] = 106;
        table[ 3 ] = -43;
        table[ 4 ] = 48;
        table[ 5 ] = 54;
        table[ 6 ] = -91;
        table[ 7 ] = 56;
        table[ 8 ] = -65;
        table[ 9 ] = 64;
        table[ 10 ] = -93;
        table[ 11 ] = -98;
        table[ 12 ] = -127;
        table[ 13 ] = -13;
        table[ 14 ] = -41;
        table[ 15 ] = -5;
        table[ 16 ] = 124;
        table[ 17 ] = -29;
        table[ 18 ] = 57;
        table[ 19 ] = -126;
        table[ 20 ] = -101;
        table[ 21 ] = 47;
        table[ 22 ] = -1;
        table[ 23 ] = -121;
        table[ 24 ] = 52;
        table[ 25 ] = -114;
        table[ 26 ] = 67;
        table[ 27 ] = 68;
        table[ 28 ] = -60;
        table[ 29 ] = -34;
        table[ 30 ] = -23;
        table[ 31 ] = -53;
        table[ 32 ] = 84;
        table[ 33 ] = 123;
        table[ 34 ] = -108;
        table[ 35 ] = 50;
        table[ 36 ] = -90;
        table[ 37 ] = -62;
        table[ 38 ] = 35;
        table[ 39 ] = 61;
        table[ 40 ] = -18;
        table[ 41 ] = 76;
        table[ 42 ] = -107;
        table[ 43 ] = 11;
        table[ 44 ] = 66;
        table[ 45 ] = -6;
        table[ 46 ] = -61;
        table[ 47 ] = 78;
        table[ 48 ] = 8;
        table[ 49 ] = 46;
        table[ 50 ] = -95;
        table[ 51 ] = 102;
        table[ 52 ] = 40;
        table[ 53 ] = -39;
        table[ 54 ] = 36;
        table[ 55 ] = -78;
        table[ 56 ] = 118;
        table[ 57 ] = 91;
        table[ 58 ] = -94;
        table[ 59 ] = 73;
        table[ 60 ] = 109;
        table[ 61 ] = -117;
        table[ 62 ] = -47;
        table[ 63 ] = 37;
        table[ 64 ] = 114;
        table[ 65 ] = -8;
        table[ 66 ] = -10;
        table[ 67 ] = 100;
        table[ 68 ] = -122;
        table[ 69 ] = 104;
        table[ 70 ] = -104;
        table[ 71 ] = 22;
        table[ 72 ] = -44;
        table[ 73 ] = -92;
        table[ 74 ] = 92;
        table[ 75 ] = -52;
        table[ 76 ] = 93;
        table[ 77 ] = 101;
        table[ 78 ] = -74;
        table[ 79 ] = -110;
        table[ 80 ] = 108;
        table[ 81 ] = 112;
        table[ 82 ] = 72;
        table[ 83 ] = 80;
        table[ 84 ] = -3;
        table[ 85 ] = -19;
        table[ 86 ] = -71;
        table[ 87 ] = -38;
        table[ 88 ] = 94;
        table[ 89 ] = 21;
        table[ 90 ] = 70;
        table[ 91 ] = 87;
        table[ 92 ] = -89;
        table[ 93 ] = -115;
        table[ 94 ] = -99;
        table[ 95 ] = -124;
        table[ 96 ] = -112;
        table[ 97 ] = -40;
        table[ 98 ] = -85;
        table[ 99 ] = 0;
        table[ 100 ] = -116;
        table[ 101 ] = -68;
        table[ 102 ] = -45;
        table[ 103 ] = 10;
        table[ 104 ] = -9;
        table[ 105 ] = -28;
        table[ 106 ] = 88;
        table[ 107 ] = 5;
        table[ 108 ] = -72;
        table[ 109 ] = -77;
        table[ 110 ] = 69;
        table[ 111 ] = 6;
        table[ 112 ] = -48;
        table[ 113 ] = 44;
        table[ 114 ] = 30;
        table[ 115 ] = -113;
        table[ 116 ] = -54;
        table[ 117 ] = 63;
        table[ 118 ] = 15;
        table[ 119 ] = 2;
        table[ 120 ] = -63;
        table[ 121 ] = -81;
        table[ 122 ] = -67;
        table[ 123 ] = 3;
        table[ 124 ] = 1;
        table[ 125 ] = 19;
        table[ 126 ] = -118;
        table[ 127 ] = 107;
        table[ 128 ] = 58;
        table[ 129 ] = -111;
        table[ 130 ] = 17;
        table[ 131 ] = 65;
        table[ 132 ] = 79;
        table[ 133 ] = 103;
        table[ 134 ] = -36;
        table[ 135 ] = -22;
        table[ 136 ] = -105;
        table[ 137 ] = -14;
        table[ 138 ] = -49;
        table[ 139 ] = -50;
        table[ 140 ] = -16;
        table[ 141 ] = -76;
        table[ 142 ] = -26;
        table[ 143 ] = 115;
        table[ 144 ] = -106;
        table[ 145 ] = -84;
        table[ 146 ] = 116;
        table[ 147 ] = 34;
        table[ 148 ] = -25;
        table[ 149 ] = -83;
        table[ 150 ] = 53;
        table[ 151 ] = -123;
        table[ 152 ] = -30;
        table[ 153 ] = -7;
        table[ 154 ] = 55;
        table[ 155 ] = -24;
        table[ 156 ] = 28;
        table[ 157 ] = 117;
        table[ 158 ] = -33;
        table[ 159 ] = 110;
        table[ 160 ] = 71;
        table[ 161 ] = -15;
        table[ 162 ] = 26;
        table[ 163 ] = 113;
        table[ 164 ] = 29;
        table[ 165 ] = 41;
        table[ 166 ] = -59;
        table[ 167 ] = -119;
        table[ 168 ] = 111;
        table[ 169 ] = -73;
        table[ 170 ] = 98;
        table[ 171 ] = 14;
        table[ 172 ] = -86;
        table[ 173 ] = 24;
        table[ 174 ] = -66;
        table[ 175 ] = 27;
        table[ 176 ] = -4;
        table[ 177 ] = 86;
        table[ 178 ] = 62;
        table[ 179 ] = 75;
        table[ 180 ] = -58;
        table[ 181 ] = -46;
        table[ 182 ] = 121;
        table[ 183 ] = 32;
        table[ 184 ] = -102;
        table[ 185 ] = -37;
        table[ 186 ] = -64;
        table[ 187 ] = -2;
        table[ 188 ] = 120;
        table[ 189 ] = -51;
        table[ 190 ] = 90;
        table[ 191 ] = -12;
        table[ 192 ] = 31;
        table[ 193 ] = -35;
        table[ 194 ] = -88;
        table[ 195 ] = 51;
        table[ 196 ] = -120;
        table[ 197 ] = 7;
        table[ 198 ] = -57;
        table[ 199 ] = 49;
        table[ 200 ] = -79;
        table[ 201 ] = 18;
        table[ 202 ] = 16;
        table[ 203 ] = 89;
        table[ 204 ] = 39;
        table[ 205 ] = -128;
        table[ 206 ] = -20;
        table[ 207 ] = 95;
        table[ 208 ] = 96;
        table[ 209 ] = 81;
        table[ 210 ] = 127;
        table[ 211 ] = -87;
        table[ 212 ] = 25;
        table[ 213 ] = -75;
        table[ 214 ] = 74;
        table[ 215 ] = 13;
        table[ 216 ] = 45;
        table[ 217 ] = -27;
        table[ 218 ] = 122;
        table[ 219 ] = -97;
        table[ 220 ] = -109;
        table[ 221 ] = -55;
        table[ 222 ] = -100;
        table[ 223 ] = -17;
        table[ 224 ] = -96;
        table[ 225 ] = -32;
        table[ 226 ] = 59;
        table[ 227 ] = 77;
        table[ 228 ] = -82;
        table[ 229 ] = 42;
        table[ 230 ] = -11;
        table[ 231 ] = -80;
        table[ 232 ] = -56;
        table[ 233 ] = -21;
        table[ 234 ] = -69;
        table[ 235 ] = 60;
        table[ 236 ] = -125;
        table[ 237 ] = 83;
        table[ 238 ] = -103;
        table[ 239 ] = 97;
        table[ 240 ] = 23;
        table[ 241 ] = 43;
        table[ 242 ] = 4;
        table[ 243 ] = 126;
        table[ 244 ] = -70;
        table[ 245 ] = 119;
        table[ 246 ] = -42;
        table[ 247 ] = 38;
        table[ 248 ] = -31;
        table[ 249 ] = 105;
        table[ 250 ] = 20;
        table[ 251 ] = 99;
        table[ 252 ] = 85;
        table[ 253 ] = 33;
        table[ 254 ] = 12;
        table[ 255 ] = 125;
        // Publishes the table used by invSubBytes.
        INV_SBOX = table;
        // Fresh array for the table multiplyForward uses with coefficient 2.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 2;
        table[ 2 ] = 4;
        table[ 3 ] = 6;
        table[ 4 ] = 8;
        table[ 5 ] = 10;
        table[ 6 ] = 12;
        table[ 7 ] = 14;
        table[ 8 ] = 16;
        table[ 9 ] = 18;
        table[ 10 ] = 20;
        table[ 11 ] = 22;
        table[ 12 ] = 24;
        table[ 13 ] = 26;
        table[ 14 ] = 28;
        table[ 15 ] = 30;
        table[ 16 ] = 32;
        table[ 17 ] = 34;
        table[ 18 ] = 36;
        table[ 19 ] = 38;
        table[ 20 ] = 40;
        table[ 21 ] = 42;
        table[ 22 ] = 44;
        table[ 23 ] = 46;
        table[ 24 ] = 48;
        table[ 25 ] = 50;
        table[ 26 ] = 52;
        table[ 27 ] = 54;
        table[ 28 ] = 56;
        table[ 29 ] = 58;
        table[ 30 ] = 60;
        table[ 31 ] = 62;
        table[ 32 ] = 64;
        table[ 33 ] = 66;
        table[ 34 ] = 68;
        table[ 35 ] = 70;
        table[ 36 ] = 72;
        table[ 37 ] = 74;
        table[ 38 ] = 76;
        table[ 39 ] = 78;
        table[ 40 ] = 80;
        table[ 41 ] = 82;
        table[ 42 ] = 84;
        table[ 43 ] = 86;
        table[ 44 ] = 88;
        table[ 45 ] = 90;
        table[ 46 ] = 92;
        table[ 47 ] = 94;
        table[ 48 ] = 96;
        table[ 49 ] = 98;
        table[ 50 ] = 100;
        table[ 51 ] = 102;
        table[ 52 ] = 104;
        table[ 53 ] = 106;
        table[ 54 ] = 108;
        table[ 55 ] = 110;
        table[ 56 ] = 112;
        table[ 57 ] = 114;
        table[ 58 ] = 116;
        table[ 59 ] = 118;
        table[ 60 ] = 120;
        table[ 61 ] = 122;
        table[ 62 ] = 124;
        table[ 63 ] = 126;
        table[ 64 ] = -128;
        table[ 65 ] = -126;
        table[ 66 ] = -124;
        table[ 67 ] = -122;
        table[ 68 ] = -120;
        table[ 69 ] = -118;
        table[ 70 ] = -116;
        table[ 71 ] = -114;
        table[ 72 ] = -112;
        table[ 73 ] = -110;
        table[ 74 ] = -108;
        table[ 75 ] = -106;
        table[ 76 ] = -104;
        table[ 77 ] = -102;
        table[ 78 ] = -100;
        table[ 79 ] = -98;
        table[ 80 ] = -96;
        table[ 81 ] = -94;
        table[ 82 ] = -92;
        table[ 83 ] = -90;
        table[ 84 ] = -88;
        table[ 85 ] = -86;
        table[ 86 ] = -84;
        table[ 87 ] = -82;
        table[ 88 ] = -80;
        table[ 89 ] = -78;
        table[ 90 ] = -76;
        table[ 91 ] = -74;
        table[ 92 ] = -72;
        table[ 93 ] = -70;
        table[ 94 ] = -68;
        table[ 95 ] = -66;
        table[ 96 ] = -64;
        table[ 97 ] = -62;
        table[ 98 ] = -60;
        table[ 99 ] = -58;
        table[ 100 ] = -56;
        table[ 101 ] = -54;
        table[ 102 ] = -52;
        table[ 103 ] = -50;
        table[ 104 ] = -48;
        table[ 105 ] = -46;
        table[ 106 ] = -44;
        table[ 107 ] = -42;
        table[ 108 ] = -40;
        table[ 109 ] = -38;
        table[ 110 ] = -36;
        table[ 111 ] = -34;
        table[ 112 ] = -32;
        table[ 113 ] = -30;
        table[ 114 ] = -28;
        table[ 115 ] = -26;
        table[ 116 ] = -24;
        table[ 117 ] = -22;
        table[ 118 ] = -20;
        table[ 119 ] = -18;
        table[ 120 ] = -16;
        table[ 121 ] = -14;
        table[ 122 ] = -12;
        table[ 123 ] = -10;
        table[ 124 ] = -8;
        table[ 125 ] = -6;
        table[ 126 ] = -4;
        table[ 127 ] = -2;
        table[ 128 ] = 27;
        table[ 129 ] = 25;
        table[ 130 ] = 31;
        table[ 131 ] = 29;
        table[ 132 ] = 19;
        table[ 133 ] = 17;
        table[ 134 ] = 23;
        table[ 135 ] = 21;
        table[ 136 ] = 11;
        table[ 137 ] = 9;
        table[ 138 ] = 15;
        table[ 139 ] = 13;
        table[ 140 ] = 3;
        table[ 141 ] = 1;
        table[ 142 ] = 7;
        table[ 143 ] = 5;
        table[ 144 ] = 59;
        table[ 145 ] = 57;
        table[ 146 ] = 63;
        table[ 147 ] = 61;
        table[ 148 ] = 51;
        table[ 149 ] = 49;
        table[ 150 ] = 55;
        table[ 151 ] = 53;
        table[ 152 ] = 43;
        table[ 153 ] = 41;
        table[ 154 ] = 47;
        table[ 155 ] = 45;
        table[ 156 ] = 35;
        table[ 157 ] = 33;
        table[ 158 ] = 39;
        table[ 159 ] = 37;
        table[ 160 ] = 91;
        table[ 161 ] = 89;
        table[ 162 ] = 95;
        table[ 163 ] = 93;
        table[ 164 ] = 83;
        table[ 165 ] = 81;
        table[ 166 ] = 87;
        table[ 167 ] = 85;
        table[ 168 ] = 75;
        table[ 169 ] = 73;
        table[ 170 ] = 79;
        table[ 171 ] = 77;
        table[ 172 ] = 67;
        table[ 173 ] = 65;
        table[ 174 ] = 71;
        table[ 175 ] = 69;
        table[ 176 ] = 123;
        table[ 177 ] = 121;
        table[ 178 ] = 127;
        table[ 179 ] = 125;
        table[ 180 ] = 115;
        table[ 181 ] = 113;
        table[ 182 ] = 119;
        table[ 183 ] = 117;
        table[ 184 ] = 107;
        table[ 185 ] = 105;
        table[ 186 ] = 111;
        table[ 187 ] = 109;
        table[ 188 ] = 99;
        table[ 189 ] = 97;
        table[ 190 ] = 103;
        table[ 191 ] = 101;
        table[ 192 ] = -101;
        table[ 193 ] = -103;
        table[ 194 ] = -97;
        table[ 195 ] = -99;
        table[ 196 ] = -109;
        table[ 197 ] = -111;
        table[ 198 ] = -105;
        table[ 199 ] = -107;
        table[ 200 ] = -117;
        table[ 201 ] = -119;
        table[ 202 ] = -113;
        table[ 203 ] = -115;
        table[ 204 ] = -125;
        table[ 205 ] = -127;
        table[ 206 ] = -121;
        table[ 207 ] = -123;
        table[ 208 ] = -69;
        table[ 209 ] = -71;
        table[ 210 ] = -65;
        table[ 211 ] = -67;
        table[ 212 ] = -77;
        table[ 213 ] = -79;
        table[ 214 ] = -73;
        table[ 215 ] = -75;
        table[ 216 ] = -85;
        table[ 217 ] = -87;
        table[ 218 ] = -81;
        table[ 219 ] = -83;
        table[ 220 ] = -93;
        table[ 221 ] = -95;
        table[ 222 ] = -89;
        table[ 223 ] = -91;
        table[ 224 ] = -37;
        table[ 225 ] = -39;
        table[ 226 ] = -33;
        table[ 227 ] = -35;
        table[ 228 ] = -45;
        table[ 229 ] = -47;
        table[ 230 ] = -41;
        table[ 231 ] = -43;
        table[ 232 ] = -53;
        table[ 233 ] = -55;
        table[ 234 ] = -49;
        table[ 235 ] = -51;
        table[ 236 ] = -61;
        table[ 237 ] = -63;
        table[ 238 ] = -57;
        table[ 239 ] = -59;
        table[ 240 ] = -5;
        table[ 241 ] = -7;
        table[ 242 ] = -1;
        table[ 243 ] = -3;
        table[ 244 ] = -13;
        table[ 245 ] = -15;
        table[ 246 ] = -9;
        table[ 247 ] = -11;
        table[ 248 ] = -21;
        table[ 249 ] = -23;
        table[ 250 ] = -17;
        table[ 251 ] = -19;
        table[ 252 ] = -29;
        table[ 253 ] = -31;
        table[ 254 ] = -25;
        table[ 255 ] = -27;
        // Publishes the coefficient-2 table.
        MUL2_TABLE = table;
        // Fresh array again, so MUL2_TABLE keeps its own contents.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 3;
        table[ 2 ] = 6;
        table[ 3 ] = 5;
        table[ 4 ] = 12;
        table[ 5 ] = 15;
        table[ 6 ] = 10;
        table[ 7 ] = 9;
        table[ 8 ] = 24;
        table[ 9 ] = 27;
        table[ 10 ] = 30;
        table[ 11 ] = 29;
        table[ 12 ] = 20;
        table[ 13 ] = 23;
        table[ 14 ] = 18;
        table[ 15 ] = 17;
        table[ 16 ] = 48;
        table[ 17 ] = 51;
        table[ 18 ] = 54;
        table[ 19 ] = 53;
        table[ 20 ] = 60;
        table[ 21 ] = 63;
        table[ 22 ] = 58;
        table[ 23 ] = 57;
        table[ 24 ] = 40;
        table[ 25 ] = 43;
        table[ 26 ] = 46;
        table[ 27 ] = 45;
        table[ 28 ] = 36;
        table[ 29 ] = 39;
        table[ 30 ] = 34;
        table[ 31 ] = 33;
        table[ 32 ] = 96;
        table[ 33 ] = 99;
        table[ 34 ] = 102;
        table[ 35 ] = 101;
        table[ 36 ] = 108;
        table[ 37 ] = 111;
        table[ 38 ] = 106;
        table[ 39 ] = 105;
        table[ 40 ] = 120;
        table[ 41 ] = 123;
        table[ 42 ] = 126;
        table[ 43 ] = 125;
        table[ 44 ] = 116;
        table[ 45 ] = 119;
        table[ 46 ] = 114;
        table[ 47 ] = 113;
        table[ 48 ] = 80;
        table[ 49 ] = 83;
        table[ 50 ] = 86;
        table[ 51 ] = 85;
        table[ 52 ] = 92;
        table[ 53 ] = 95;
        table[ 54 ] = 90;
        table[ 55 ] = 89;
        table[ 56 ] = 72;
        table[ 57 ] = 75;
        table[ 58 ] = 78;
        table[ 59 ] = 77;
        table[ 60 ] = 68;
        table[ 61 ] = 71;
        table[ 62 ] = 66;
        table[ 63 ] = 65;
        table[ 64 ] = -64;
        table[ 65 ] = -61;
        table[ 66 ] = -58;
        table[ 67 ] = -59;
        table[ 68 ] = -52;
        table[ 69 ] = -49;
        table[ 70 ] = -54;
        table[ 71 ] = -55;
        table[ 72 ] = -40;
        table[ 73 ] = -37;
        table[ 74 ] = -34;
        table[ 75 ] = -35;
        table[ 76 ] = -44;
        table[ 77 ] = -41;
        table[ 78 ] = -46;
        table[ 79 ] = -47;
        table[ 80 ] = -16;
        table[ 81 ] = -13;
        table[ 82 ] = -10;
        table[ 83 ] = -11;
        table[ 84 ] = -4;
        table[ 85 ] = -1;
        table[ 86 ] = -6;
        table[ 87 ] = -7;
        table[ 88 ] = -24;
        table[ 89 ] = -21;
        table[ 90 ] = -18;
        table[ 91 ] = -19;
        table[ 92 ] = -28;
        table[ 93 ] = -25;
        table[ 94 ] = -30;
        table[ 95 ] = -31;
        table[ 96 ] = -96;
        table[ 97 ] = -93;
        table[ 98 ] = -90;
        table[ 99 ] = -91;
        table[ 100 ] = -84;
        table[ 101 ] = -81;
        table[ 102 ] = -86;
        table[ 103 ] = -87;
        table[ 104 ] = -72;
        table[ 105 ] = -69;
        table[ 106 ] = -66;
        table[ 107 ] = -67;
        table[ 108 ] = -76;
        table[ 109 ] = -73;
        table[ 110 ] = -78;
        table[ 111 ] = -79;
        table[ 112 ] = -112;
        table[ 113 ] = -109;
        table[ 114 ] = -106;
        table[ 115 ] = -107;
        table[ 116 ] = -100;
        table[ 117 ] = -97;
        table[ 118 ] = -102;
        table[ 119 ] = -103;
        table[ 120 ] = -120;
        table[ 121 ] = -117;
        table[ 122 ] = -114;
        table[ 123 ] = -115;
        table[ 124 ] = -124;
        table[ 125 ] = -121;
        table[ 126 ] = -126;
        table[ 127 ] = -127;
        table[ 128 ] = -101;
        table[ 129 ] = -104;
        table[ 130 ] = -99;
        table[ 131 ] = -98;
        table[ 132 ] = -105;
        table[ 133 ] = -108;
        table[ 134 ] = -111;
        table[ 135 ] = -110;
        table[ 136 ] = -125;
        table[ 137 ] = -128;
        table[ 138 ] = -123;
        table[ 139 ] = -122;
        table[ 140 ] = -113;
        table[ 141 ] = -116;
        table[ 142 ] = -119;
        table[ 143 ] = -118;
        table[ 144 ] = -85;
        table[ 145 ] = -88;
        table[ 146 ] = -83;
        table[ 147 ] = -82;
        table[ 148 ] = -89;
        table[ 149 ] = -92;
        table[ 150 ] = -95;
        table[ 151 ] = -94;
        table[ 152 ] = -77;
        table[ 153 ] = -80;
        table[ 154 ] = -75;
        table[ 155 ] = -74;
        table[ 156 ] = -65;
        table[ 157 ] = -68;
        table[ 158 ] = -71;
        table[ 159 ] = -70;
        table[ 160 ] = -5;
        table[ 161 ] = -8;
        table[ 162 ] = -3;
        table[ 163 ] = -2;
        table[ 164 ] = -9;
        table[ 165 ] = -12;
        table[ 166 ] = -15;
        table[ 167 ] = -14;
        table[ 168 ] = -29;
        table[ 169 ] = -32;
        table[ 170 ] = -27;
        table[ 171 ] = -26;
        table[ 172 ] = -17;
        table[ 173 ] = -20;
        table[ 174 ] = -23;
        table[ 175 ] = -22;
        table[ 176 ] = -53;
        table[ 177 ] = -56;
        table[ 178 ] = -51;
        table[ 179 ] = -50;
        table[ 180 ] = -57;
        table[ 181 ] = -60;
        table[ 182 ] = -63;
        table[ 183 ] = -62;
        table[ 184 ] = -45;
        table[ 185 ] = -48;
        table[ 186 ] = -43;
        table[ 187 ] = -42;
        table[ 188 ] = -33;
        table[ 189 ] = -36;
        table[ 190 ] = -39;
        table[ 191 ] = -38;
        table[ 192 ] = 91;
        table[ 193 ] = 88;
        table[ 194 ] = 93;
        table[ 195 ] = 94;
        table[ 196 ] = 87;
        table[ 197 ] = 84;
        table[ 198 ] = 81;
        table[ 199 ] = 82;
        table[ 200 ] = 67;
        table[ 201 ] = 64;
        table[ 202 ] = 69;
        table[ 203 ] = 70;
        table[ 204 ] = 79;
        table[ 205 ] = 76;
        table[ 206 ] = 73;
        table[ 207 ] = 74;
        table[ 208 ] = 107;
        table[ 209 ] = 104;
        table[ 210 ] = 109;
        table[ 211 ] = 110;
        table[ 212 ] = 103;
        table[ 213 ] = 100;
        table[ 214 ] = 97;
        table[ 215 ] = 98;
        table[ 216 ] = 115;
        table[ 217 ] = 112;
        table[ 218 ] = 117;
        table[ 219 ] = 118;
        table[ 220 ] = 127;
        table[ 221 ] = 124;
        table[ 222 ] = 121;
        table[ 223 ] = 122;
        table[ 224 ] = 59;
        table[ 225 ] = 56;
        table[ 226 ] = 61;
        table[ 227 ] = 62;
        table[ 228 ] = 55;
        table[ 229 ] = 52;
        table[ 230 ] = 49;
        table[ 231 ] = 50;
        table[ 232 ] = 35;
        table[ 233 ] = 32;
        table[ 234 ] = 37;
        table[ 235 ] = 38;
        table[ 236 ] = 47;
        table[ 237 ] = 44;
        table[ 238 ] = 41;
        table[ 239 ] = 42;
        table[ 240 ] = 11;
        table[ 241 ] = 8;
        table[ 242 ] = 13;
        table[ 243 ] = 14;
        table[ 244 ] = 7;
        table[ 245 ] = 4;
        table[ 246 ] = 1;
        table[ 247 ] = 2;
        table[ 248 ] = 19;
        table[ 249 ] = 16;
        table[ 250 ] = 21;
        table[ 251 ] = 22;
        table[ 252 ] = 31;
        table[ 253 ] = 28;
        table[ 254 ] = 25;
        table[ 255 ] = 26;
        // Publishes the coefficient-3 table, the last one mixColumns needs.
        MUL3_TABLE = table;
        // The remaining four tables serve multiplyInverse only, one per coefficient of
        // INV_MIX_COLUMNS_MATRIX.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 9;
        table[ 2 ] = 18;
        table[ 3 ] = 27;
        table[ 4 ] = 36;
        table[ 5 ] = 45;
        table[ 6 ] = 54;
        table[ 7 ] = 63;
        table[ 8 ] = 72;
        table[ 9 ] = 65;
        table[ 10 ] = 90;
        table[ 11 ] = 83;
        table[ 12 ] = 108;
        table[ 13 ] = 101;
        table[ 14 ] = 126;
        table[ 15 ] = 119;
        table[ 16 ] = -112;
        table[ 17 ] = -103;
        table[ 18 ] = -126;
        table[ 19 ] = -117;
        table[ 20 ] = -76;
        table[ 21 ] = -67;
        table[ 22 ] = -90;
        table[ 23 ] = -81;
        table[ 24 ] = -40;
        table[ 25 ] = -47;
        table[ 26 ] = -54;
        table[ 27 ] = -61;
        table[ 28 ] = -4;
        table[ 29 ] = -11;
        table[ 30 ] = -18;
        table[ 31 ] = -25;
        table[ 32 ] = 59;
        table[ 33 ] = 50;
        table[ 34 ] = 41;
        table[ 35 ] = 32;
        table[ 36 ] = 31;
        table[ 37 ] = 22;
        table[ 38 ] = 13;
        table[ 39 ] = 4;
        table[ 40 ] = 115;
        table[ 41 ] = 122;
        table[ 42 ] = 97;
        table[ 43 ] = 104;
        table[ 44 ] = 87;
        table[ 45 ] = 94;
        table[ 46 ] = 69;
        table[ 47 ] = 76;
        table[ 48 ] = -85;
        table[ 49 ] = -94;
        table[ 50 ] = -71;
        table[ 51 ] = -80;
        table[ 52 ] = -113;
        table[ 53 ] = -122;
        table[ 54 ] = -99;
        table[ 55 ] = -108;
        table[ 56 ] = -29;
        table[ 57 ] = -22;
        table[ 58 ] = -15;
        table[ 59 ] = -8;
        table[ 60 ] = -57;
        table[ 61 ] = -50;
        table[ 62 ] = -43;
        table[ 63 ] = -36;
        table[ 64 ] = 118;
        table[ 65 ] = 127;
        table[ 66 ] = 100;
        table[ 67 ] = 109;
        table[ 68 ] = 82;
        table[ 69 ] = 91;
        table[ 70 ] = 64;
        table[ 71 ] = 73;
        table[ 72 ] = 62;
        table[ 73 ] = 55;
        table[ 74 ] = 44;
        table[ 75 ] = 37;
        table[ 76 ] = 26;
        table[ 77 ] = 19;
        table[ 78 ] = 8;
        table[ 79 ] = 1;
        table[ 80 ] = -26;
        table[ 81 ] = -17;
        table[ 82 ] = -12;
        table[ 83 ] = -3;
        table[ 84 ] = -62;
        table[ 85 ] = -53;
        table[ 86 ] = -48;
        table[ 87 ] = -39;
        table[ 88 ] = -82;
        table[ 89 ] = -89;
        table[ 90 ] = -68;
        table[ 91 ] = -75;
        table[ 92 ] = -118;
        table[ 93 ] = -125;
        table[ 94 ] = -104;
        table[ 95 ] = -111;
        table[ 96 ] = 77;
        table[ 97 ] = 68;
        table[ 98 ] = 95;
        table[ 99 ] = 86;
        table[ 100 ] = 105;
        table[ 101 ] = 96;
        table[ 102 ] = 123;
        table[ 103 ] = 114;
        table[ 104 ] = 5;
        table[ 105 ] = 12;
        table[ 106 ] = 23;
        table[ 107 ] = 30;
        table[ 108 ] = 33;
        table[ 109 ] = 40;
        table[ 110 ] = 51;
        table[ 111 ] = 58;
        table[ 112 ] = -35;
        table[ 113 ] = -44;
        table[ 114 ] = -49;
        table[ 115 ] = -58;
        table[ 116 ] = -7;
        table[ 117 ] = -16;
        table[ 118 ] = -21;
        table[ 119 ] = -30;
        table[ 120 ] = -107;
        table[ 121 ] = -100;
        table[ 122 ] = -121;
        table[ 123 ] = -114;
        table[ 124 ] = -79;
        table[ 125 ] = -72;
        table[ 126 ] = -93;
        table[ 127 ] = -86;
        table[ 128 ] = -20;
        table[ 129 ] = -27;
        table[ 130 ] = -2;
        table[ 131 ] = -9;
        table[ 132 ] = -56;
        table[ 133 ] = -63;
        table[ 134 ] = -38;
        table[ 135 ] = -45;
        table[ 136 ] = -92;
        table[ 137 ] = -83;
        table[ 138 ] = -74;
        table[ 139 ] = -65;
        table[ 140 ] = -128;
        table[ 141 ] = -119;
        table[ 142 ] = -110;
        table[ 143 ] = -101;
        table[ 144 ] = 124;
        table[ 145 ] = 117;
        table[ 146 ] = 110;
        table[ 147 ] = 103;
        table[ 148 ] = 88;
        table[ 149 ] = 81;
        table[ 150 ] = 74;
        table[ 151 ] = 67;
        table[ 152 ] = 52;
        table[ 153 ] = 61;
        table[ 154 ] = 38;
        table[ 155 ] = 47;
        table[ 156 ] = 16;
        table[ 157 ] = 25;
        table[ 158 ] = 2;
        table[ 159 ] = 11;
        table[ 160 ] = -41;
        table[ 161 ] = -34;
        table[ 162 ] = -59;
        table[ 163 ] = -52;
        table[ 164 ] = -13;
        table[ 165 ] = -6;
        table[ 166 ] = -31;
        table[ 167 ] = -24;
        table[ 168 ] = -97;
        table[ 169 ] = -106;
        table[ 170 ] = -115;
        table[ 171 ] = -124;
        table[ 172 ] = -69;
        table[ 173 ] = -78;
        table[ 174 ] = -87;
        table[ 175 ] = -96;
        table[ 176 ] = 71;
        table[ 177 ] = 78;
        table[ 178 ] = 85;
        table[ 179 ] = 92;
        table[ 180 ] = 99;
        table[ 181 ] = 106;
        table[ 182 ] = 113;
        table[ 183 ] = 120;
        table[ 184 ] = 15;
        table[ 185 ] = 6;
        table[ 186 ] = 29;
        table[ 187 ] = 20;
        table[ 188 ] = 43;
        table[ 189 ] = 34;
        table[ 190 ] = 57;
        table[ 191 ] = 48;
        table[ 192 ] = -102;
        table[ 193 ] = -109;
        table[ 194 ] = -120;
        table[ 195 ] = -127;
        table[ 196 ] = -66;
        table[ 197 ] = -73;
        table[ 198 ] = -84;
        table[ 199 ] = -91;
        table[ 200 ] = -46;
        table[ 201 ] = -37;
        table[ 202 ] = -64;
        table[ 203 ] = -55;
        table[ 204 ] = -10;
        table[ 205 ] = -1;
        table[ 206 ] = -28;
        table[ 207 ] = -19;
        table[ 208 ] = 10;
        table[ 209 ] = 3;
        table[ 210 ] = 24;
        table[ 211 ] = 17;
        table[ 212 ] = 46;
        table[ 213 ] = 39;
        table[ 214 ] = 60;
        table[ 215 ] = 53;
        table[ 216 ] = 66;
        table[ 217 ] = 75;
        table[ 218 ] = 80;
        table[ 219 ] = 89;
        table[ 220 ] = 102;
        table[ 221 ] = 111;
        table[ 222 ] = 116;
        table[ 223 ] = 125;
        table[ 224 ] = -95;
        table[ 225 ] = -88;
        table[ 226 ] = -77;
        table[ 227 ] = -70;
        table[ 228 ] = -123;
        table[ 229 ] = -116;
        table[ 230 ] = -105;
        table[ 231 ] = -98;
        table[ 232 ] = -23;
        table[ 233 ] = -32;
        table[ 234 ] = -5;
        table[ 235 ] = -14;
        table[ 236 ] = -51;
        table[ 237 ] = -60;
        table[ 238 ] = -33;
        table[ 239 ] = -42;
        table[ 240 ] = 49;
        table[ 241 ] = 56;
        table[ 242 ] = 35;
        table[ 243 ] = 42;
        table[ 244 ] = 21;
        table[ 245 ] = 28;
        table[ 246 ] = 7;
        table[ 247 ] = 14;
        table[ 248 ] = 121;
        table[ 249 ] = 112;
        table[ 250 ] = 107;
        table[ 251 ] = 98;
        table[ 252 ] = 93;
        table[ 253 ] = 84;
        table[ 254 ] = 79;
        table[ 255 ] = 70;
        // Publishes the coefficient-9 table.
        MUL9_TABLE = table;
        // Fresh array for the coefficient-11 table.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 11;
        table[ 2 ] = 22;
        table[ 3 ] = 29;
        table[ 4 ] = 44;
        table[ 5 ] = 39;
        table[ 6 ] = 58;
        table[ 7 ] = 49;
        table[ 8 ] = 88;
        table[ 9 ] = 83;
        table[ 10 ] = 78;
        table[ 11 ] = 69;
        table[ 12 ] = 116;
        table[ 13 ] = 127;
        table[ 14 ] = 98;
        table[ 15 ] = 105;
        table[ 16 ] = -80;
        table[ 17 ] = -69;
        table[ 18 ] = -90;
        table[ 19 ] = -83;
        table[ 20 ] = -100;
        table[ 21 ] = -105;
        table[ 22 ] = -118;
        table[ 23 ] = -127;
        table[ 24 ] = -24;
        table[ 25 ] = -29;
        table[ 26 ] = -2;
        table[ 27 ] = -11;
        table[ 28 ] = -60;
        table[ 29 ] = -49;
        table[ 30 ] = -46;
        table[ 31 ] = -39;
        table[ 32 ] = 123;
        table[ 33 ] = 112;
        table[ 34 ] = 109;
        table[ 35 ] = 102;
        table[ 36 ] = 87;
        table[ 37 ] = 92;
        table[ 38 ] = 65;
        table[ 39 ] = 74;
        table[ 40 ] = 35;
        table[ 41 ] = 40;
        table[ 42 ] = 53;
        table[ 43 ] = 62;
        table[ 44 ] = 15;
        table[ 45 ] = 4;
        table[ 46 ] = 25;
        table[ 47 ] = 18;
        table[ 48 ] = -53;
        table[ 49 ] = -64;
        table[ 50 ] = -35;
        table[ 51 ] = -42;
        table[ 52 ] = -25;
        table[ 53 ] = -20;
        table[ 54 ] = -15;
        table[ 55 ] = -6;
        table[ 56 ] = -109;
        table[ 57 ] = -104;
        table[ 58 ] = -123;
        table[ 59 ] = -114;
        table[ 60 ] = -65;
        table[ 61 ] = -76;
        table[ 62 ] = -87;
        table[ 63 ] = -94;
        table[ 64 ] = -10;
        table[ 65 ] = -3;
        table[ 66 ] = -32;
        table[ 67 ] = -21;
        table[ 68 ] = -38;
        table[ 69 ] = -47;
        table[ 70 ] = -52;
        table[ 71 ] = -57;
        table[ 72 ] = -82;
        table[ 73 ] = -91;
        table[ 74 ] = -72;
        table[ 75 ] = -77;
        table[ 76 ] = -126;
        table[ 77 ] = -119;
        table[ 78 ] = -108;
        table[ 79 ] = -97;
        table[ 80 ] = 70;
        table[ 81 ] = 77;
        table[ 82 ] = 80;
        table[ 83 ] = 91;
        table[ 84 ] = 106;
        table[ 85 ] = 97;
        table[ 86 ] = 124;
        table[ 87 ] = 119;
        table[ 88 ] = 30;
        table[ 89 ] = 21;
        table[ 90 ] = 8;
        table[ 91 ] = 3;
        table[ 92 ] = 50;
        table[ 93 ] = 57;
        table[ 94 ] = 36;
        table[ 95 ] = 47;
        table[ 96 ] = -115;
        table[ 97 ] = -122;
        table[ 98 ] = -101;
        table[ 99 ] = -112;
        table[ 100 ] = -95;
        table[ 101 ] = -86;
        table[ 102 ] = -73;
        table[ 103 ] = -68;
        table[ 104 ] = -43;
        table[ 105 ] = -34;
        table[ 106 ] = -61;
        table[ 107 ] = -56;
        table[ 108 ] = -7;
        table[ 109 ] = -14;
        table[ 110 ] = -17;
        table[ 111 ] = -28;
        table[ 112 ] = 61;
        table[ 113 ] = 54;
        table[ 114 ] = 43;
        table[ 115 ] = 32;
        table[ 116 ] = 17;
        table[ 117 ] = 26;
        table[ 118 ] = 7;
        table[ 119 ] = 12;
        table[ 120 ] = 101;
        table[ 121 ] = 110;
        table[ 122 ] = 115;
        table[ 123 ] = 120;
        table[ 124 ] = 73;
        table[ 125 ] = 66;
        table[ 126 ] = 95;
        table[ 127 ] = 84;
        table[ 128 ] = -9;
        table[ 129 ] = -4;
        table[ 130 ] = -31;
        table[ 131 ] = -22;
        table[ 132 ] = -37;
        table[ 133 ] = -48;
        table[ 134 ] = -51;
        table[ 135 ] = -58;
        table[ 136 ] = -81;
        table[ 137 ] = -92;
        table[ 138 ] = -71;
        table[ 139 ] = -78;
        table[ 140 ] = -125;
        table[ 141 ] = -120;
        table[ 142 ] = -107;
        table[ 143 ] = -98;
        table[ 144 ] = 71;
        table[ 145 ] = 76;
        table[ 146 ] = 81;
        table[ 147 ] = 90;
        table[ 148 ] = 107;
        table[ 149 ] = 96;
        table[ 150 ] = 125;
        table[ 151 ] = 118;
        table[ 152 ] = 31;
        table[ 153 ] = 20;
        table[ 154 ] = 9;
        table[ 155 ] = 2;
        table[ 156 ] = 51;
        table[ 157 ] = 56;
        table[ 158 ] = 37;
        table[ 159 ] = 46;
        table[ 160 ] = -116;
        table[ 161 ] = -121;
        table[ 162 ] = -102;
        table[ 163 ] = -111;
        table[ 164 ] = -96;
        table[ 165 ] = -85;
        table[ 166 ] = -74;
        table[ 167 ] = -67;
        table[ 168 ] = -44;
        table[ 169 ] = -33;
        table[ 170 ] = -62;
        table[ 171 ] = -55;
        table[ 172 ] = -8;
        table[ 173 ] = -13;
        table[ 174 ] = -18;
        table[ 175 ] = -27;
        table[ 176 ] = 60;
        table[ 177 ] = 55;
        table[ 178 ] = 42;
        table[ 179 ] = 33;
        table[ 180 ] = 16;
        table[ 181 ] = 27;
        table[ 182 ] = 6;
        table[ 183 ] = 13;
        table[ 184 ] = 100;
        table[ 185 ] = 111;
        table[ 186 ] = 114;
        table[ 187 ] = 121;
        table[ 188 ] = 72;
        table[ 189 ] = 67;
        table[ 190 ] = 94;
        table[ 191 ] = 85;
        table[ 192 ] = 1;
        table[ 193 ] = 10;
        table[ 194 ] = 23;
        table[ 195 ] = 28;
        table[ 196 ] = 45;
        table[ 197 ] = 38;
        table[ 198 ] = 59;
        table[ 199 ] = 48;
        table[ 200 ] = 89;
        table[ 201 ] = 82;
        table[ 202 ] = 79;
        table[ 203 ] = 68;
        table[ 204 ] = 117;
        table[ 205 ] = 126;
        table[ 206 ] = 99;
        table[ 207 ] = 104;
        table[ 208 ] = -79;
        table[ 209 ] = -70;
        table[ 210 ] = -89;
        table[ 211 ] = -84;
        table[ 212 ] = -99;
        table[ 213 ] = -106;
        table[ 214 ] = -117;
        table[ 215 ] = -128;
        table[ 216 ] = -23;
        table[ 217 ] = -30;
        table[ 218 ] = -1;
        table[ 219 ] = -12;
        table[ 220 ] = -59;
        table[ 221 ] = -50;
        table[ 222 ] = -45;
        table[ 223 ] = -40;
        table[ 224 ] = 122;
        table[ 225 ] = 113;
        table[ 226 ] = 108;
        table[ 227 ] = 103;
        table[ 228 ] = 86;
        table[ 229 ] = 93;
        table[ 230 ] = 64;
        table[ 231 ] = 75;
        table[ 232 ] = 34;
        table[ 233 ] = 41;
        table[ 234 ] = 52;
        table[ 235 ] = 63;
        table[ 236 ] = 14;
        table[ 237 ] = 5;
        table[ 238 ] = 24;
        table[ 239 ] = 19;
        table[ 240 ] = -54;
        table[ 241 ] = -63;
        table[ 242 ] = -36;
        table[ 243 ] = -41;
        table[ 244 ] = -26;
        table[ 245 ] = -19;
        table[ 246 ] = -16;
        table[ 247 ] = -5;
        table[ 248 ] = -110;
        table[ 249 ] = -103;
        table[ 250 ] = -124;
        table[ 251 ] = -113;
        table[ 252 ] = -66;
        table[ 253 ] = -75;
        table[ 254 ] = -88;
        table[ 255 ] = -93;
        // Publishes the coefficient-11 table.
        MUL11_TABLE = table;
        // Fresh array for the coefficient-13 table.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 13;
        table[ 2 ] = 26;
        table[ 3 ] = 23;
        table[ 4 ] = 52;
        table[ 5 ] = 57;
        table[ 6 ] = 46;
        table[ 7 ] = 35;
        table[ 8 ] = 104;
        table[ 9 ] = 101;
        table[ 10 ] = 114;
        table[ 11 ] = 127;
        table[ 12 ] = 92;
        table[ 13 ] = 81;
        table[ 14 ] = 70;
        table[ 15 ] = 75;
        table[ 16 ] = -48;
        table[ 17 ] = -35;
        table[ 18 ] = -54;
        table[ 19 ] = -57;
        table[ 20 ] = -28;
        table[ 21 ] = -23;
        table[ 22 ] = -2;
        table[ 23 ] = -13;
        table[ 24 ] = -72;
        table[ 25 ] = -75;
        table[ 26 ] = -94;
        table[ 27 ] = -81;
        table[ 28 ] = -116;
        table[ 29 ] = -127;
        table[ 30 ] = -106;
        table[ 31 ] = -101;
        table[ 32 ] = -69;
        table[ 33 ] = -74;
        table[ 34 ] = -95;
        table[ 35 ] = -84;
        table[ 36 ] = -113;
        table[ 37 ] = -126;
        table[ 38 ] = -107;
        table[ 39 ] = -104;
        table[ 40 ] = -45;
        table[ 41 ] = -34;
        table[ 42 ] = -55;
        table[ 43 ] = -60;
        table[ 44 ] = -25;
        table[ 45 ] = -22;
        table[ 46 ] = -3;
        table[ 47 ] = -16;
        table[ 48 ] = 107;
        table[ 49 ] = 102;
        table[ 50 ] = 113;
        table[ 51 ] = 124;
        table[ 52 ] = 95;
        table[ 53 ] = 82;
        table[ 54 ] = 69;
        table[ 55 ] = 72;
        table[ 56 ] = 3;
        table[ 57 ] = 14;
        table[ 58 ] = 25;
        table[ 59 ] = 20;
        table[ 60 ] = 55;
        table[ 61 ] = 58;
        table[ 62 ] = 45;
        table[ 63 ] = 32;
        table[ 64 ] = 109;
        table[ 65 ] = 96;
        table[ 66 ] = 119;
        table[ 67 ] = 122;
        table[ 68 ] = 89;
        table[ 69 ] = 84;
        table[ 70 ] = 67;
        table[ 71 ] = 78;
        table[ 72 ] = 5;
        table[ 73 ] = 8;
        table[ 74 ] = 31;
        table[ 75 ] = 18;
        table[ 76 ] = 49;
        table[ 77 ] = 60;
        table[ 78 ] = 43;
        table[ 79 ] = 38;
        table[ 80 ] = -67;
        table[ 81 ] = -80;
        table[ 82 ] = -89;
        table[ 83 ] = -86;
        table[ 84 ] = -119;
        table[ 85 ] = -124;
        table[ 86 ] = -109;
        table[ 87 ] = -98;
        table[ 88 ] = -43;
        table[ 89 ] = -40;
        table[ 90 ] = -49;
        table[ 91 ] = -62;
        table[ 92 ] = -31;
        table[ 93 ] = -20;
        table[ 94 ] = -5;
        table[ 95 ] = -10;
        table[ 96 ] = -42;
        table[ 97 ] = -37;
        table[ 98 ] = -52;
        table[ 99 ] = -63;
        table[ 100 ] = -30;
        table[ 101 ] = -17;
        table[ 102 ] = -8;
        table[ 103 ] = -11;
        table[ 104 ] = -66;
        table[ 105 ] = -77;
        table[ 106 ] = -92;
        table[ 107 ] = -87;
        table[ 108 ] = -118;
        table[ 109 ] = -121;
        table[ 110 ] = -112;
        table[ 111 ] = -99;
        table[ 112 ] = 6;
        table[ 113 ] = 11;
        table[ 114 ] = 28;
        table[ 115 ] = 17;
        table[ 116 ] = 50;
        table[ 117 ] = 63;
        table[ 118 ] = 40;
        table[ 119 ] = 37;
        table[ 120 ] = 110;
        table[ 121 ] = 99;
        table[ 122 ] = 116;
        table[ 123 ] = 121;
        table[ 124 ] = 90;
        table[ 125 ] = 87;
        table[ 126 ] = 64;
        table[ 127 ] = 77;
        table[ 128 ] = -38;
        table[ 129 ] = -41;
        table[ 130 ] = -64;
        table[ 131 ] = -51;
        table[ 132 ] = -18;
        table[ 133 ] = -29;
        table[ 134 ] = -12;
        table[ 135 ] = -7;
        table[ 136 ] = -78;
        table[ 137 ] = -65;
        table[ 138 ] = -88;
        table[ 139 ] = -91;
        table[ 140 ] = -122;
        table[ 141 ] = -117;
        table[ 142 ] = -100;
        table[ 143 ] = -111;
        table[ 144 ] = 10;
        table[ 145 ] = 7;
        table[ 146 ] = 16;
        table[ 147 ] = 29;
        table[ 148 ] = 62;
        table[ 149 ] = 51;
        table[ 150 ] = 36;
        table[ 151 ] = 41;
        table[ 152 ] = 98;
        table[ 153 ] = 111;
        table[ 154 ] = 120;
        table[ 155 ] = 117;
        table[ 156 ] = 86;
        table[ 157 ] = 91;
        table[ 158 ] = 76;
        table[ 159 ] = 65;
        table[ 160 ] = 97;
        table[ 161 ] = 108;
        table[ 162 ] = 123;
        table[ 163 ] = 118;
        table[ 164 ] = 85;
        table[ 165 ] = 88;
        table[ 166 ] = 79;
        table[ 167 ] = 66;
        table[ 168 ] = 9;
        table[ 169 ] = 4;
        table[ 170 ] = 19;
        table[ 171 ] = 30;
        table[ 172 ] = 61;
        table[ 173 ] = 48;
        table[ 174 ] = 39;
        table[ 175 ] = 42;
        table[ 176 ] = -79;
        table[ 177 ] = -68;
        table[ 178 ] = -85;
        table[ 179 ] = -90;
        table[ 180 ] = -123;
        table[ 181 ] = -120;
        table[ 182 ] = -97;
        table[ 183 ] = -110;
        table[ 184 ] = -39;
        table[ 185 ] = -44;
        table[ 186 ] = -61;
        table[ 187 ] = -50;
        table[ 188 ] = -19;
        table[ 189 ] = -32;
        table[ 190 ] = -9;
        table[ 191 ] = -6;
        table[ 192 ] = -73;
        table[ 193 ] = -70;
        table[ 194 ] = -83;
        table[ 195 ] = -96;
        table[ 196 ] = -125;
        table[ 197 ] = -114;
        table[ 198 ] = -103;
        table[ 199 ] = -108;
        table[ 200 ] = -33;
        table[ 201 ] = -46;
        table[ 202 ] = -59;
        table[ 203 ] = -56;
        table[ 204 ] = -21;
        table[ 205 ] = -26;
        table[ 206 ] = -15;
        table[ 207 ] = -4;
        table[ 208 ] = 103;
        table[ 209 ] = 106;
        table[ 210 ] = 125;
        table[ 211 ] = 112;
        table[ 212 ] = 83;
        table[ 213 ] = 94;
        table[ 214 ] = 73;
        table[ 215 ] = 68;
        table[ 216 ] = 15;
        table[ 217 ] = 2;
        table[ 218 ] = 21;
        table[ 219 ] = 24;
        table[ 220 ] = 59;
        table[ 221 ] = 54;
        table[ 222 ] = 33;
        table[ 223 ] = 44;
        table[ 224 ] = 12;
        table[ 225 ] = 1;
        table[ 226 ] = 22;
        table[ 227 ] = 27;
        table[ 228 ] = 56;
        table[ 229 ] = 53;
        table[ 230 ] = 34;
        table[ 231 ] = 47;
        table[ 232 ] = 100;
        table[ 233 ] = 105;
        table[ 234 ] = 126;
        table[ 235 ] = 115;
        table[ 236 ] = 80;
        table[ 237 ] = 93;
        table[ 238 ] = 74;
        table[ 239 ] = 71;
        table[ 240 ] = -36;
        table[ 241 ] = -47;
        table[ 242 ] = -58;
        table[ 243 ] = -53;
        table[ 244 ] = -24;
        table[ 245 ] = -27;
        table[ 246 ] = -14;
        table[ 247 ] = -1;
        table[ 248 ] = -76;
        table[ 249 ] = -71;
        table[ 250 ] = -82;
        table[ 251 ] = -93;
        table[ 252 ] = -128;
        table[ 253 ] = -115;
        table[ 254 ] = -102;
        table[ 255 ] = -105;
        // Publishes the coefficient-13 table.
        MUL13_TABLE = table;
        // Fresh array for the coefficient-14 table, the last one built.
        table = new byte[ 256 ];
        table[ 0 ] = 0;
        table[ 1 ] = 14;
        table[ 2 ] = 28;
        table[ 3 ] = 18;
        table[ 4 ] = 56;
        table[ 5 ] = 54;
        table[ 6 ] = 36;
        table[ 7 ] = 42;
        table[ 8 ] = 112;
        table[ 9 ] = 126;
        table[ 10 ] = 108;
        table[ 11 ] = 98;
        table[ 12 ] = 72;
        table[ 13 ] = 70;
        table[ 14 ] = 84;
        table[ 15 ] = 90;
        table[ 16 ] = -32;
        table[ 17 ] = -18;
        table[ 18 ] = -4;
        table[ 19 ] = -14;
        table[ 20 ] = -40;
        table[ 21 ] = -42;
        table[ 22 ] = -60;
        table[ 23 ] = -54;
        table[ 24 ] = -112;
        table[ 25 ] = -98;
        table[ 26 ] = -116;
        table[ 27 ] = -126;
        table[ 28 ] = -88;
        table[ 29 ] = -90;
        table[ 30 ] = -76;
        table[ 31 ] = -70;
        table[ 32 ] = -37;
        table[ 33 ] = -43;
        table[ 34 ] = -57;
        table[ 35 ] = -55;
        table[ 36 ] = -29;
        table[ 37 ] = -19;
        table[ 38 ] = -1;
        table[ 39 ] = -15;
        table[ 40 ] = -85;
        table[ 41 ] = -91;
        table[ 42 ] = -73;
        table[ 43 ] = -71;
        table[ 44 ] = -109;
        table[ 45 ] = -99;
        table[ 46 ] = -113;
        table[ 47 ] = -127;
        table[ 48 ] = 59;
        table[ 49 ] = 53;
        table[ 50 ] = 39;
        table[ 51 ] = 41;
        table[ 52 ] = 3;
        table[ 53 ] = 13;
        table[ 54 ] = 31;
        table[ 55 ] = 17;
        table[ 56 ] = 75;
        table[ 57 ] = 69;
        table[ 58 ] = 87;
        table[ 59 ] = 89;
        table[ 60 ] = 115;
        table[ 61 ] = 125;
        table[ 62 ] = 111;
        table[ 63 ] = 97;
        table[ 64 ] = -83;
        table[ 65 ] = -93;
        table[ 66 ] = -79;
        table[ 67 ] = -65;
        table[ 68 ] = -107;
        table[ 69 ] = -101;
        table[ 70 ] = -119;
        table[ 71 ] = -121;
        table[ 72 ] = -35;
        table[ 73 ] = -45;
        table[ 74 ] = -63;
        table[ 75 ] = -49;
        table[ 76 ] = -27;
        table[ 77 ] = -21;
        table[ 78 ] = -7;
        table[ 79 ] = -9;
        table[ 80 ] = 77;
        table[ 81 ] = 67;
        table[ 82 ] = 81;
        table[ 83 ] = 95;
        table[ 84 ] = 117;
        table[ 85 ] = 123;
        table[ 86 ] = 105;
        table[ 87 ] = 103;
        table[ 88 ] = 61;
        table[ 89 ] = 51;
        table[ 90 ] = 33;
        table[ 91 ] = 47;
        table[ 92 ] = 5;
        table[ 93 ] = 11;
        table[ 94 ] = 25;
        table[ 95 ] = 23;
        table[ 96 ] = 118;
        table[ 97 ] = 120;
        table[ 98 ] = 106;
        table[ 99 ] = 100;
        table[ 100 ] = 78;
        table[ 101 ] = 64;
        table[ 102 ] = 82;
        table[ 103 ] = 92;
        table[ 104 ] = 6;
        table[ 105 ] = 8;
        table[ 106 ] = 26;
        table[ 107 ] = 20;
        table[ 108 ] = 62;
        table[ 109 ] = 48;
        table[ 110 ] = 34;
        table[ 111 ] = 44;
        table[ 112 ] = -106;
        table[ 113 ] = -104;
        table[ 114 ] = -118;
        table[ 115 ] = -124;
        table[ 116 ] = -82;
        table[ 117 ] = -96;
        table[ 118 ] = -78;
        table[ 119 ] = -68;
        table[ 120 ] = -26;
        table[ 121 ] = -24;
        table[ 122 ] = -6;
        table[ 123 ] = -12;
        table[ 124 ] = -34;
        table[ 125 ] = -48;
        table[ 126 ] = -62;
        table[ 127 ] = -52;
        table[ 128 ] = 65;
        table[ 129 ] = 79;
        table[ 130 ] = 93;
        table[ 131 ] = 83;
        table[ 132 ] = 121;
        table[ 133 ] = 119;
        table[ 134 ] = 101;
        table[ 135 ] = 107;
        table[ 136 ] = 49;
        table[ 137 ] = 63;
        table[ 138 ] = 45;
        table[ 139 ] = 35;
        table[ 140 ] = 9;
        table[ 141 ] = 7;
        table[ 142 ] = 21;
        table[ 143 ] = 27;
        table[ 144 ] = -95;
        table[ 145 ] = -81;
        table[ 146 ] = -67;
        table[ 147 ] = -77;
        table[ 148 ] = -103;
        table[ 149 ] = -105;
        table[ 150 ] = -123;
        table[ 151 ] = -117;
        table[ 152 ] = -47;
        table[ 153 ] = -33;
        table[ 154 ] = -51;
        table[ 155 ] = -61;
        table[ 156 ] = -23;
        table[ 157 ] = -25;
        table[ 158 ] = -11;
        table[ 159 ] = -5;
        table[ 160 ] = -102;
        table[ 161 ] = -108;
        table[ 162 ] = -122;
        table[ 163 ] = -120;
        table[ 164 ] = -94;
        table[ 165 ] = -84;
        table[ 166 ] = -66;
        table[ 167 ] = -80;
        table[ 168 ] = -22;
        table[ 169 ] = -28;
        table[ 170 ] = -10;
        table[ 171 ] = -8;
        table[ 172 ] = -46;
        table[ 173 ] = -36;
        table[ 174 ] = -50;
        table[ 175 ] = -64;
        table[ 176 ] = 122;
        table[ 177 ] = 116;
        table[ 178 ] = 102;
        table[ 179 ] = 104;
        table[ 180 ] = 66;
        table[ 181 ] = 76;
        table[ 182 ] = 94;
        table[ 183 ] = 80;
        table[ 184 ] = 10;
        table[ 185 ] = 4;
        table[ 186 ] = 22;
        table[ 187 ] = 24;
        table[ 188 ] = 50;
        table[ 189 ] = 60;
        table[ 190 ] = 46;
        table[ 191 ] = 32;
        table[ 192 ] = -20;
        table[ 193 ] = -30;
        table[ 194 ] = -16;
        table[ 195 ] = -2;
        table[ 196 ] = -44;
        table[ 197 ] = -38;
        table[ 198 ] = -56;
        table[ 199 ] = -58;
        table[ 200 ] = -100;
        table[ 201 ] = -110;
        table[ 202 ] = -128;
        table[ 203 ] = -114;
        table[ 204 ] = -92;
        table[ 205 ] = -86;
        table[ 206 ] = -72;
        table[ 207 ] = -74;
        table[ 208 ] = 12;
        table[ 209 ] = 2;
        table[ 210 ] = 16;
        table[ 211 ] = 30;
        table[ 212 ] = 52;
        table[ 213 ] = 58;
        table[ 214 ] = 40;
        table[ 215 ] = 38;
        table[ 216 ] = 124;
        table[ 217 ] = 114;
        table[ 218 ] = 96;
        table[ 219 ] = 110;
        table[ 220 ] = 68;
        table[ 221 ] = 74;
        table[ 222 ] = 88;
        table[ 223 ] = 86;
        table[ 224 ] = 55;
        table[ 225 ] = 57;
        table[ 226 ] = 43;
        table[ 227 ] = 37;
        table[ 228 ] = 15;
        table[ 229 ] = 1;
        table[ 230 ] = 19;
        table[ 231 ] = 29;
        table[ 232 ] = 71;
        table[ 233 ] = 73;
        table[ 234 ] = 91;
        table[ 235 ] = 85;
        table[ 236 ] = 127;
        table[ 237 ] = 113;
        table[ 238 ] = 99;
        table[ 239 ] = 109;
        table[ 240 ] = -41;
        table[ 241 ] = -39;
        table[ 242 ] = -53;
        table[ 243 ] = -59;
        table[ 244 ] = -17;
        table[ 245 ] = -31;
        table[ 246 ] = -13;
        table[ 247 ] = -3;
        table[ 248 ] = -89;
        table[ 249 ] = -87;
        table[ 250 ] = -69;
        table[ 251 ] = -75;
        table[ 252 ] = -97;
        table[ 253 ] = -111;
        table[ 254 ] = -125;
        table[ 255 ] = -115;
        // After this assignment all eight final fields are set, and the class's static
        // initialization is complete.
        MUL14_TABLE = table;
    }

    /**
     * Returns 128 bits. It only reports a size: a key of this size is still a 16-byte array passed
     * by the caller.
     */
    public static int getDefaultKeyBits() {
        return DEFAULT_KEY_BITS;
    }

    /**
     * Returns a copy, so a caller that changes the result cannot unsort the shared KEY_SIZE_BITS
     * that every binarySearch here depends on.
     */
    public static int[] getKeySizes() {
        return KEY_SIZE_BITS.clone();
    }

    // Encrypts whole blocks in place in CBC mode; returns the last cipher block
    public static byte[] encryptCbc(byte[] buffer, int offset, int length, byte[] key, byte[] vector) {
        // 240 bytes is 15 round keys of 16 bytes, the most any key size needs (14 rounds plus
        // round 0). A 128-bit key fills only the first 176 bytes, and a 192-bit key the first 208.
        byte[] expandedKey = new byte[240];
        // Work state for the block being encrypted. It is column-major: byte index is row + column
        // * 4.
        byte[] block = new byte[16];
        // Holds the previous cipher block for chaining. It starts as the vector and is overwritten
        // after each block, so it ends as the last cipher block written.
        byte[] encryptedBlock = new byte[16];
        // The schedule must exist before any addRoundKey call. An unsupported key length makes
        // this call fail before any byte of buffer is touched.
        expandKey(key, expandedKey);
        // Copies vector.length bytes. A vector shorter than 16 leaves the remaining chaining bytes
        // zero; a longer one makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(vector, 0, encryptedBlock, 0, vector.length);
        // Key lengths other than 16, 24 or 32 bytes make binarySearch return a negative value. The
        // table lookup on the next line then throws ArrayIndexOutOfBoundsException.
        int keyModeIndex = Arrays.binarySearch(KEY_SIZE_BITS, key.length * 8);
        // Always 4, so each block spans 16 bytes.
        int blockSize = BLOCK_WORDS_BY_SIZE[keyModeIndex];
        int iterations = ROUNDS_BY_KEY_SIZE[keyModeIndex];
        // The loop runs while offset is below length, so length acts as an end position in buffer,
        // not as a count added to offset. With offset 0 and length 32, blocks start at 0 and 16,
        // and the loop stops when offset reaches 32. If length is not a multiple of 16, the last
        // block still reads 16 bytes and buffer must hold them.
        while (offset < length) {
            int partIterations = blockSize * 4;
            for (int i = 0; i < partIterations; i++) {
                // CBC chaining: the plaintext byte is XORed with the previous cipher byte (the
                // vector for the first block). Masking with 0xff turns each signed byte into 0-255
                // before the XOR, and the cast keeps the low 8 bits.
                block[i] = (byte)((buffer[offset + i] & 0xff) ^ (encryptedBlock[i] & 0xff));
            }

            // Round 0 only mixes in the first 16 schedule bytes, before any substitution.
            addRoundKey(block, blockSize, expandedKey, 0);
            // Full rounds 1 to n-1 apply the four steps in this fixed order; round i uses schedule
            // bytes i*16 to i*16+15.
            for (int i = 1; i < iterations; i++) {
                subBytes(block, blockSize);
                shiftRows(block, blockSize);
                mixColumns(block, blockSize);
                addRoundKey(block, blockSize, expandedKey, i);
            }

            // The last round leaves out mixColumns. decryptCbc mirrors this by starting with
            // addRoundKey, invShiftRows and invSubBytes, with no invMixColumns.
            subBytes(block, blockSize);
            shiftRows(block, blockSize);
            addRoundKey(block, blockSize, expandedKey, iterations);
            // The cipher block goes both to the caller's buffer and into encryptedBlock, so it
            // becomes the chaining value that the next block's plaintext is XORed with.
            for (int i = 0; i < partIterations; i++) {
                encryptedBlock[i] = block[i];
                buffer[offset + i] = block[i];
            }

            // Moves to the next 16-byte block.
            offset += partIterations;
        }

        // Returns the last cipher block produced. If the loop never ran, it returns the vector
        // copy padded to 16 bytes.
        return encryptedBlock;
    }

    // Decrypts whole blocks in place in CBC mode; returns the last cipher block read
    public static byte[] decryptCbc(byte[] buffer, int offset, int length, byte[] key, byte[] vector) {
        // Same 240-byte schedule as in encryption, built by the same forward expandKey and read
        // from the end backwards.
        byte[] expandedKey = new byte[240];
        // Receives each cipher block and is turned back into the XORed plaintext by the inverse
        // rounds.
        byte[] movingBlock = new byte[16];
        // Holds the previous cipher block, starting as the vector. It must be updated only after
        // its old value has been XORed in, as the copy loop below does.
        byte[] block = new byte[16];
        expandKey(key, expandedKey);
        // Vector handling matches encryptCbc: a short vector is zero-padded, and one longer than
        // 16 bytes throws.
        System.arraycopy(vector, 0, block, 0, vector.length);
        // Unsupported key lengths throw ArrayIndexOutOfBoundsException here, just as in
        // encryption.
        int keyModeIndex = Arrays.binarySearch(KEY_SIZE_BITS, key.length * 8);
        int blockSize = BLOCK_WORDS_BY_SIZE[keyModeIndex];
        int rounds = ROUNDS_BY_KEY_SIZE[keyModeIndex];
        // Walks from offset up to offset + length in 16-byte steps, so here length is a byte
        // count. A final block shorter than 16 bytes is still read in full, so buffer must extend
        // to the next multiple of 16.
        for (int start = offset; start < offset + length; start += blockSize * 4) {
            for (int i = 0; i < blockSize * 4; i++) {
                movingBlock[i] = buffer[start + i];
            }

            // The inverse cipher starts with the last round key. It then undoes shiftRows and
            // subBytes, exactly reversing the final encryption round, which had no mixColumns.
            addRoundKey(movingBlock, blockSize, expandedKey, rounds);
            invShiftRows(movingBlock, blockSize);
            invSubBytes(movingBlock, blockSize);
            // Rounds n-1 down to 1 each undo a full round. invMixColumns runs after addRoundKey
            // because encryption added the key after mixColumns. Example with 10 rounds: keys 9
            // down to 1.
            for (int i = rounds - 1; i > 0; i--) {
                addRoundKey(movingBlock, blockSize, expandedKey, i);
                invMixColumns(movingBlock, blockSize);
                invShiftRows(movingBlock, blockSize);
                invSubBytes(movingBlock, blockSize);
            }

            // Removing round key 0 yields the plaintext still XORed with the previous cipher
            // block.
            addRoundKey(movingBlock, blockSize, expandedKey, 0);
            // In each step, the plaintext byte is computed first from the old chaining byte. Next
            // the incoming cipher byte is saved as the new chaining byte, and only then is buffer
            // overwritten. Writing buffer first would make the next block chain on plaintext
            // instead of ciphertext.
            for (int i = 0; i < blockSize * 4; i++) {
                byte value = (byte)((movingBlock[i] & 0xff) ^ (block[i] & 0xff));
                block[i] = buffer[start + i];
                buffer[start + i] = value;
            }
        }

        // Returns the last cipher block read, which is the chaining value a following block would
        // be XORed with. It is the padded vector if length was zero or less.
        return block;
    }

    /**
     * Encrypts each 16-byte block independently with the same round steps as encryptCbc, with no
     * vector and no chaining, and writes the results back in place. The loop condition compares
     * offset with length, so length again works as an end position in buffer.
     */
    public static void encryptEcb(byte[] buffer, int offset, int length, byte[] key) {
        // Full-size schedule buffer; the key length decides how much of it expandKey fills.
        byte[] expandedKey = new byte[240];
        byte[] block = new byte[16];
        expandKey(key, expandedKey);
        // Unsupported key lengths give a negative index and the following array reads throw
        // ArrayIndexOutOfBoundsException.
        int keyModeIndex = Arrays.binarySearch(KEY_SIZE_BITS, key.length * 8);
        int blockSize = BLOCK_WORDS_BY_SIZE[keyModeIndex];
        int iterations = ROUNDS_BY_KEY_SIZE[keyModeIndex];
        // Blocks start at offset, offset+16 and so on, for as long as the start is below length.
        // Each one reads 16 bytes even if that passes length.
        while (offset < length) {
            int partIterations = blockSize * 4;
            for (int i = 0; i < partIterations; i++) {
                block[i] = buffer[offset + i];
            }

            // Round 0 key only; the full rounds and the final round follow exactly as in
            // encryptCbc.
            addRoundKey(block, blockSize, expandedKey, 0);
            for (int i = 1; i < iterations; i++) {
                subBytes(block, blockSize);
                shiftRows(block, blockSize);
                mixColumns(block, blockSize);
                addRoundKey(block, blockSize, expandedKey, i);
            }

            subBytes(block, blockSize);
            shiftRows(block, blockSize);
            addRoundKey(block, blockSize, expandedKey, iterations);
            // Each block is written back where it was read, so equal plaintext blocks give equal
            // cipher blocks.
            for (int i = 0; i < partIterations; i++) {
                buffer[offset + i] = block[i];
            }

            offset += partIterations;
        }
    }

    /**
     * Decrypts each 16-byte block independently, in place, using the same inverse round sequence
     * as decryptCbc but without the chaining XOR. Here length is a byte count, added to offset to
     * give the end.
     */
    public static void decryptEcb(byte[] buffer, int offset, int length, byte[] key) {
        byte[] expandedKey = new byte[240];
        // Scratch state reused for every block; decryptEcb keeps no chaining value.
        byte[] movingBlock = new byte[16];
        expandKey(key, expandedKey);
        int keyModeIndex = Arrays.binarySearch(KEY_SIZE_BITS, key.length * 8);
        int blockSize = BLOCK_WORDS_BY_SIZE[keyModeIndex];
        int rounds = ROUNDS_BY_KEY_SIZE[keyModeIndex];
        // A trailing part shorter than 16 bytes is still read as a full block, so buffer must
        // reach the next multiple of 16 after offset + length.
        for (int start = offset; start < offset + length; start += blockSize * 4) {
            for (int i = 0; i < blockSize * 4; i++) {
                movingBlock[i] = buffer[start + i];
            }

            // Starts with the last round key and undoes the final round. The loop then undoes
            // rounds n-1 to 1, and round key 0 is removed last.
            addRoundKey(movingBlock, blockSize, expandedKey, rounds);
            invShiftRows(movingBlock, blockSize);
            invSubBytes(movingBlock, blockSize);
            for (int i = rounds - 1; i > 0; i--) {
                addRoundKey(movingBlock, blockSize, expandedKey, i);
                invMixColumns(movingBlock, blockSize);
                invShiftRows(movingBlock, blockSize);
                invSubBytes(movingBlock, blockSize);
            }

            addRoundKey(movingBlock, blockSize, expandedKey, 0);
            // The decrypted block replaces its cipher block directly. No earlier block is needed,
            // so the blocks could be processed in any order.
            for (int i = 0; i < blockSize * 4; i++) {
                buffer[start + i] = movingBlock[i];
            }
        }
    }

    /**
     * Fills expandedKey with blockSize * (rounds + 1) 4-byte words: 44 words (176 bytes) for
     * 128-bit keys, 52 (208) for 192-bit and 60 (240) for 256-bit. Each new word is the word one
     * key length back XORed with the previous word, after that previous word is transformed at
     * special positions. expandedKey must hold at least that many bytes, and the key length must
     * be one of the three supported sizes.
     */
    public static void expandKey(byte[] key, byte[] expandedKey) {
        // A key of unsupported length gives a negative index, and the lookup below throws
        // ArrayIndexOutOfBoundsException.
        int keyModeIndex = Arrays.binarySearch(KEY_SIZE_BITS, key.length * 8);
        int blockSize = BLOCK_WORDS_BY_SIZE[keyModeIndex];
        int iterations = ROUNDS_BY_KEY_SIZE[keyModeIndex];
        int keyWords = KEY_WORDS_BY_SIZE[keyModeIndex];
        // The first keyWords words of the schedule are the key itself, so round key 0 for a
        // 128-bit key equals the key bytes.
        System.arraycopy(key, 0, expandedKey, 0, keyWords * 4);
        // Generation starts right after the copied key words and stops at one 4-word round key per
        // round plus round 0. Example: 128-bit key, words 4 to 43.
        for (int i = keyWords; i < blockSize * (iterations + 1); i++) {
            // Words are read little-endian: the byte stored first is the lowest byte of the long.
            // Every transform below relies on that layout.
            long word = readWord(expandedKey, i - 1);
            // At each multiple of the key length, the previous word is rotated, substituted and
            // combined with a round constant. Example with a 128-bit key: i = 4 uses
            // ROUND_CONSTANTS[4/4 - 1] = ROUND_CONSTANTS[0].
            if (i % keyWords == 0) {
                // reverseWordBytes turns ROUND_CONSTANTS[0] (0x1000000) into 0x1, which lands in
                // the lowest byte, that is the first byte of the word in memory. The highest index
                // reached is 9, for a 128-bit key at i = 40, so only the first ten constants are
                // ever used.
                word = subWord(rotateWord(word)) ^ reverseWordBytes(ROUND_CONSTANTS[i / keyWords - 1]);
            } else if (keyWords > 6 && i % keyWords == 4) {
                // Only 256-bit keys (8 words) take this extra substitution, at words 12, 20, 28
                // and so on. 192-bit keys are excluded by the keyWords > 6 test.
                word = subWord(word);
            }

            // The new word is the word keyWords positions back XORed with the transformed previous
            // word. The mask keeps it to 32 bits before writeWord splits it into bytes.
            writeWord(expandedKey, i, (readWord(expandedKey, i - keyWords) ^ word) & 0xFFFFFFFFL);
        }
    }

    /**
     * Replaces every byte of the 16-byte state through SBOX. The byte is masked to 0-255 because a
     * raw Java byte such as -2 would be a negative index; masked it becomes 254.
     */
    public static void subBytes(byte[] block, int blockSize) {
        for (int i = 0; i < blockSize * 4; i++) {
            block[i] = SBOX[block[i] & 0xff];
        }
    }

    /**
     * Replaces every state byte through INV_SBOX, using the same unsigned indexing as subBytes.
     */
    public static void invSubBytes(byte[] block, int blockSize) {
        for (int i = 0; i < blockSize * 4; i++) {
            block[i] = INV_SBOX[block[i] & 0xff];
        }
    }

    /**
     * Rotates each row r left by r columns, one column at a time. The row loop uses blockSize as
     * the number of rows, which matches the four state rows only because blockSize is always 4.
     */
    public static void shiftRows(byte[] block, int blockSize) {
        // Row 0 is never moved; rows 1, 2 and 3 get 1, 2 and 3 single-column rotations.
        for (int row = 1; row < blockSize; row++) {
            // Each pass rotates the row left by one column. Example for row 1 at indices 1, 5, 9,
            // 13 holding a, b, c, d: after one pass they hold b, c, d, a.
            for (int i = 0; i < row; i++) {
                // The column-0 byte of this row is saved first, because the shift loop overwrites
                // it before it is needed at the end.
                byte temp = block[row];
                for (int col = 0; col < blockSize - 1; col++) {
                    block[row + col * WORD_BYTES] = block[row + (col + 1) * WORD_BYTES];
                }

                // The saved first byte goes to the last column, completing the one-column left
                // rotation.
                block[row + (blockSize - 1) * WORD_BYTES] = temp;
            }
        }
    }

    /**
     * Undoes shiftRows by rotating row r left by blockSize - r columns, which for four columns is
     * the same as rotating it right by r. Example: row 1 is rotated left 3 times, so a, b, c, d
     * becomes d, a, b, c.
     */
    public static void invShiftRows(byte[] block, int blockSize) {
        for (int row = 1; row < blockSize; row++) {
            // Row 1 gets 3 passes, row 2 gets 2 and row 3 gets 1. Each pass is the same one-column
            // left rotation as in shiftRows.
            for (int i = 0; i < blockSize - row; i++) {
                byte temp = block[row];
                for (int col = 0; col < blockSize - 1; col++) {
                    block[row + col * WORD_BYTES] = block[row + (col + 1) * WORD_BYTES];
                }

                block[row + (blockSize - 1) * WORD_BYTES] = temp;
            }
        }
    }

    /**
     * Replaces each 4-byte column with its product by MIX_COLUMNS_MATRIX. Each output byte is the
     * XOR of four products. Example for row 0 (coefficients 2, 3, 1, 1): MUL2_TABLE[b0] ^
     * MUL3_TABLE[b1] ^ b2 ^ b3.
     */
    public static void mixColumns(byte[] block, int blockSize) {
        // The results go to a separate buffer because all four inputs of a column are needed for
        // every output row. Writing the state in place would feed changed bytes into the later
        // rows.
        byte[] column = new byte[4];
        for (int col = 0; col < blockSize; col++) {
            for (int row = 0; row < 4; row++) {
                // Each output byte starts at zero, the neutral value for XOR.
                column[row] = 0;
                for (int inner = 0; inner < 4; inner++) {
                    // Accumulates the product for this input row and coefficient. The masks keep
                    // both operands at 0-255 before the XOR, and the cast stores the low 8 bits.
                    column[row] = (byte)((column[row] & 0xff)
                            ^ (multiplyForward(block[col * WORD_BYTES + inner], MIX_COLUMNS_MATRIX[row * 4 + inner]) & 0xff));
                }
            }

            // Only once all four outputs are computed is the column written back over its inputs.
            for (int row = 0; row < 4; row++) {
                block[col * WORD_BYTES + row] = column[row];
            }
        }
    }

    /**
     * Same structure as mixColumns, but with INV_MIX_COLUMNS_MATRIX and multiplyInverse.
     * Decryption applies it after removing a round key, so it undoes the mixColumns of that
     * encryption round.
     */
    public static void invMixColumns(byte[] block, int blockSize) {
        // Separate output buffer for the same reason as in mixColumns: each output row needs the
        // unmodified input column.
        byte[] column = new byte[4];
        for (int col = 0; col < blockSize; col++) {
            for (int row = 0; row < 4; row++) {
                column[row] = 0;
                for (int inner = 0; inner < 4; inner++) {
                    // Products come from the coefficient tables for 9, 11, 13 and 14. Any other
                    // coefficient throws inside multiplyInverse.
                    column[row] = (byte)((column[row] & 0xff)
                            ^ (multiplyInverse(block[col * WORD_BYTES + inner], INV_MIX_COLUMNS_MATRIX[row * 4 + inner]) & 0xff));
                }
            }

            // The column is overwritten only after all four rows are finished.
            for (int row = 0; row < 4; row++) {
                block[col * WORD_BYTES + row] = column[row];
            }
        }
    }

    /**
     * XORs the 16 state bytes with round key number round, which starts at byte round * blockSize
     * * 4 of the schedule. Example: round 3 uses bytes 48 to 63. Since XOR undoes itself, the same
     * method removes a round key during decryption. The round must not exceed the schedule filled
     * for this key size.
     */
    public static void addRoundKey(byte[] block, int blockSize, byte[] expandedKey, int round) {
        for (int col = 0; col < blockSize; col++) {
            // Column col of the state is combined with schedule word round * blockSize + col. Each
            // of its four bytes is XORed with the matching byte in the same order, so the
            // little-endian word layout of expandKey lines up with the state's rows.
            block[col * WORD_BYTES] = (byte)((block[col * WORD_BYTES] & 0xff)
                    ^ (expandedKey[(round * blockSize + col) * WORD_BYTES] & 0xff));
            block[col * WORD_BYTES + 1] = (byte)((block[col * WORD_BYTES + 1] & 0xff)
                    ^ (expandedKey[(round * blockSize + col) * WORD_BYTES + 1] & 0xff));
            block[col * WORD_BYTES + 2] = (byte)((block[col * WORD_BYTES + 2] & 0xff)
                    ^ (expandedKey[(round * blockSize + col) * WORD_BYTES + 2] & 0xff));
            block[col * WORD_BYTES + 3] = (byte)((block[col * WORD_BYTES + 3] & 0xff)
                    ^ (expandedKey[(round * blockSize + col) * WORD_BYTES + 3] & 0xff));
        }
    }

    /**
     * Multiplies a state byte by a mix coefficient by table lookup. Coefficient 1 returns x
     * unchanged, and 2 and 3 read MUL2_TABLE and MUL3_TABLE. Any other coefficient throws
     * ArgumentOutOfRangeException.
     */
    public static byte multiplyForward(byte x, byte y) {
        // The coefficient is compared as an unsigned value so that the byte from the matrix
        // matches the integer literals below.
        int coefficient = y & 0xff;
        // Coefficient 1 skips every lookup and returns the input byte itself.
        if (coefficient != 1) {
            if (coefficient == 2) {
                x = MUL2_TABLE[x & 0xff];
            } else {
                if (coefficient != 3) {
                    // Reached only with a coefficient outside 1 to 3, which MIX_COLUMNS_MATRIX
                    // does not contain.
                    throw new ArgumentOutOfRangeException("y", "Multiplication matrix coefficient is unknown.");
                }

                x = MUL3_TABLE[x & 0xff];
            }
        }

        return x;
    }

    /**
     * Lookup multiply for the inverse mix matrix, supporting exactly the coefficients 9, 11, 13
     * and 14. Unlike multiplyForward it has no identity case, so a coefficient of 1 throws here.
     */
    public static byte multiplyInverse(byte x, byte y) {
        int coefficient = y & 0xff;
        if (coefficient == 9) {
            return MUL9_TABLE[x & 0xff];
        }

        if (coefficient == 11) {
            return MUL11_TABLE[x & 0xff];
        }

        if (coefficient == 13) {
            return MUL13_TABLE[x & 0xff];
        }

        if (coefficient == 14) {
            return MUL14_TABLE[x & 0xff];
        }

        // Any coefficient not matched above ends here, so every value in INV_MIX_COLUMNS_MATRIX
        // must be one of the four handled cases.
        throw new ArgumentOutOfRangeException("y", "Multiplication matrix coefficient is unknown.");
    }

    /**
     * Passes each of the four bytes of a 32-bit word through SBOX and puts it back in the same
     * position. Used by expandKey on schedule words.
     */
    public static long subWord(long word) {
        long value = word & 0xFFFFFFFFL;
        // The lowest byte comes straight from word, and the others from value shifted right. After
        // the masks both give the same bits, and the final mask keeps the result within 32 bits.
        return ((SBOX[(int)(word & 0xffL)] &  0xffL)
                | (SBOX[(int)((value >> 8) & 0xffL)] & 0xffL) << 8
                | (SBOX[(int)((value >> 16) & 0xffL)] & 0xffL) << 16
                | (SBOX[(int)((value >> 24) & 0xffL)] & 0xffL) << 24) & 0xFFFFFFFFL;
    }

    /**
     * Rotates the 32-bit word right by 8 bits, which with the little-endian layout moves the first
     * stored byte to the last position. Example: 0x04030201, stored as 01 02 03 04, becomes
     * 0x01040302, stored as 02 03 04 01.
     */
    public static long rotateWord(long word) {
        return (((word & 0xFFFFFFFFL) >> 8 | (word & 0xffL) << 24) & 0xffffffffL);
    }

    /**
     * Reverses the four bytes of a 32-bit value. Example: 0x12345678 becomes 0x78563412, and
     * 0x1b000000 becomes 0x1b. expandKey uses it to move the round constant into the first-stored
     * byte.
     */
    public static long reverseWordBytes(long word) {
        return (((word & 0xffL) << 24 | (word & 0xff00L) << 8
                | (word & 0xff0000L) >> 8 | (word & 0xff000000L) >> 24)
        & 0xffffffffL);
    }

    /**
     * Reads 4 bytes starting at wordIndex * 4 as a little-endian unsigned 32-bit value held in a
     * long. Example: bytes 01 02 03 04 give 0x04030201. The & 0xffL on each byte stops sign
     * extension of negative Java bytes.
     */
    public static long readWord(byte[] buffer, int wordIndex) {
        int offset = wordIndex * WORD_BYTES;
        return ((buffer[offset] & 0xffL)
                | (buffer[offset + 1] & 0xffL) << 8
                | (buffer[offset + 2] & 0xffL) << 16
                | (buffer[offset + 3] & 0xffL) << 24) & 0xffffffffL;
    }

    /**
     * Inverse of readWord: stores the low 32 bits of word as 4 bytes at wordIndex * 4, lowest byte
     * first. Higher bits are dropped.
     */
    public static void writeWord(byte[] buffer, int wordIndex, long word) {
        int offset = wordIndex * WORD_BYTES;
        // Masks to 32 bits, so a word with bits above 31 set is stored the same as its low 32
        // bits.
        long value = word & 0xffffffffL;
        buffer[offset] = (byte)(value & 0xffL);
        buffer[offset + 1] = (byte)((value >> 8) & 0xffL);
        buffer[offset + 2] = (byte)((value >> 16) & 0xffL);
        buffer[offset + 3] = (byte)((value >> 24) & 0xffL);
    }
}
