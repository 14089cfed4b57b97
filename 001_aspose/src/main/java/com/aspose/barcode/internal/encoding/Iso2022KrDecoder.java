/*
 * Decodes a shift-based Korean stream against the cp50225 table. Byte 14 switches to double-byte
 * mode and byte 15 back to single-byte mode. In single-byte mode, bytes below 128 map to
 * themselves; in double-byte mode, two bytes form one table lookup, except tab, line feed and
 * space, which stay single. Bytes that may start an escape or a pair are held in escBytes, with
 * the chars they would produce so far in escChars, until a later byte settles them; the four-byte
 * sequence 27, 36, 41, 67 is dropped from the output. Held state lives in the fields between
 * calls, and flush writes any held chars before reset.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class Iso2022KrDecoder extends Decoder {
    private CodePageData tables;
    /**
     * True while single-byte mode is active; it starts true and returns to true on reset.
     */
    private boolean asciiMode;
    /**
     * Up to three held bytes; byteCount says how many are in use.
     */
    byte[] escBytes;
    /**
     * Chars the held bytes would decode to if no escape completes. charCount can be smaller than
     * byteCount, since held bytes 14 and 15 add no char.
     */
    char[] escChars;
    int byteCount;
    int charCount;

    Iso2022KrDecoder() {
        tables = CodePageData.cp50225;
        asciiMode = true;
        escBytes = new byte[3];
        escChars = new char[3];
        byteCount = 0;
        charCount = 0;
    }

    public int decode(byte[] bytes, int index, int count) {
        return decode(bytes, index, count, false);
    }

    public int decode(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0 || count > bytes.length - index) {
            throw new ArgumentOutOfRangeException("count");
        }
        // Decodes with a copy of the pending state into a fresh buffer with room for the pending
        // chars and returns only the number written; the chars themselves are discarded.
        Iso2022KrDecoder probe = new Iso2022KrDecoder();
        // The copy clones the arrays, so probing never changes this decoder's held bytes.
        probe.asciiMode = this.asciiMode;
        probe.escBytes = this.escBytes.clone();
        probe.escChars = this.escChars.clone();
        probe.byteCount = this.byteCount;
        probe.charCount = this.charCount;
        // The buffer leaves room for every byte plus all three held chars, which a flush or an
        // early resolve can write.
        return probe.decode(bytes, index, count, new char[count + probe.escChars.length], 0, flush);
    }

    public int decode(byte[] bytes, int byteIndex, int count, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, count, chars, charIndex, false);
    }

    public int decode(byte[] bytes, int byteIndex, int count, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (count < 0 || byteIndex + count > bytes.length) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        int start = charIndex;
        while (count-- > 0) {
            byte b = bytes[byteIndex++];
            // A full buffer is resolved against the new byte b first. Some held chars are written
            // and the rest is shortened or cleared; unless a branch continues, b then goes through
            // the checks for two, one and zero held bytes below.
            if (this.byteCount == 3) {
                if (this.asciiMode) {
                    // Example: in single-byte mode, 27 is held, then 36 and 41 are added, and 67
                    // here completes the header. All four bytes vanish and nothing is written.
                    if (this.escBytes[0] == 27 && this.escBytes[1] == 36 && this.escBytes[2] == 41 && b == 67) {
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                        continue;
                    }
                    // Not the header, so the held ESC char is written first.
                    chars[charIndex++] = this.escChars[0];
                    // An ESC in the middle may start a new candidate sequence. The buffer shifts
                    // left by one, and b is then handled with two bytes held.
                    if (this.escBytes[1] == 27) {
                        byte[] shiftedBytes = new byte[3];
                        System.arraycopy(this.escBytes, 1, shiftedBytes, 0, this.byteCount - 1);
                        char[] shiftedChars = new char[3];
                        System.arraycopy(this.escChars, 1, shiftedChars, 0, this.charCount - 1);
                        this.escBytes = shiftedBytes;
                        this.escChars = shiftedChars;
                        this.byteCount--;
                        this.charCount--;
                    } else if (this.escBytes[2] == 27) {
                        if (this.escBytes[1] == 14 || this.escBytes[1] == 15) {
                            byte[] keptBytes = new byte[3];
                            keptBytes[0] = this.escBytes[2];
                            char[] keptChars = new char[3];
                            keptChars[0] = this.escChars[1];
                            this.escBytes = keptBytes;
                            this.escChars = keptChars;
                            this.byteCount = 1;
                            this.charCount = 1;
                        } else {
                            chars[charIndex++] = this.escChars[1];
                            byte[] keptBytes = new byte[3];
                            keptBytes[0] = this.escBytes[2];
                            char[] keptChars = new char[3];
                            keptChars[0] = this.escChars[2];
                            this.escBytes = keptBytes;
                            this.escChars = keptChars;
                            this.byteCount = 1;
                            this.charCount = 1;
                        }
                    } else {
                        // With no ESC inside, every remaining held char is written and the buffer
                        // empties. Example: 27, 65, 66 then 67 writes ESC, 'A' and 'B' here, and
                        // the 67 then becomes 'C' below.
                        for (int k = 1; k < this.charCount; k++) {
                            chars[charIndex++] = this.escChars[k];
                        }
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                    }
                } else if (this.escBytes[2] == 14) {
                    chars[charIndex++] = this.escChars[0];
                    // ESC then 14 stay held as two bytes with one char, since 14 adds none.
                    if (this.escBytes[1] == 27) {
                        byte[] keptBytes = new byte[3];
                        keptBytes[0] = this.escBytes[1];
                        keptBytes[1] = this.escBytes[2];
                        char[] keptChars = new char[3];
                        keptChars[0] = this.escChars[1];
                        this.escBytes = keptBytes;
                        this.escChars = keptChars;
                        this.byteCount = 2;
                        this.charCount = 1;
                    } else {
                        for (int k = 1; k < this.charCount; k++) {
                            chars[charIndex++] = this.escChars[k];
                        }
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                    }
                } else if (this.escBytes[1] == 14) {
                    chars[charIndex++] = this.escChars[0];
                    // Tab, line feed and space decode alone even in double-byte mode.
                    if (this.escBytes[2] == 9 || this.escBytes[2] == 10 || this.escBytes[2] == 32) {
                        chars[charIndex++] = decodeSingle(this.escBytes[2]);
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                    } else if (b == 27) {
                        if (this.escBytes[2] == 27) {
                            this.charCount = 0;
                            this.escChars = new char[3];
                            this.escChars[this.charCount++] = 27;
                            this.escChars[this.charCount++] = '?';
                            this.escBytes = new byte[3];
                            this.byteCount = 0;
                            this.escBytes[this.byteCount++] = 27;
                            this.escBytes[this.byteCount++] = 27;
                            continue;
                        }
                        chars[charIndex++] = decodeSingle(this.escBytes[2]);
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                    } else if (this.escBytes[2] == 27) {
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                        this.escBytes[this.byteCount++] = 27;
                        this.escChars[this.charCount++] = '?';
                    } else {
                        // Otherwise the held byte is a lead and b is its trail, so they decode as
                        // one pair and b is consumed.
                        chars[charIndex++] = decodePair(this.escBytes[2], b);
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                        continue;
                    }
                } else if (b == 27) {
                    chars[charIndex++] = this.escChars[0];
                    if (this.escBytes[2] == 9 || this.escBytes[2] == 10 || this.escBytes[2] == 32) {
                        chars[charIndex++] = decodeSingle(this.escBytes[2]);
                    } else {
                        chars[charIndex++] = '?';
                    }
                    this.escBytes = new byte[3];
                    this.escChars = new char[3];
                    this.byteCount = 0;
                    this.charCount = 0;
                } else {
                    chars[charIndex++] = this.escChars[0];
                    // Same left shift as in single-byte mode when the middle byte is ESC.
                    if (this.escBytes[1] == 27) {
                        byte[] shiftedBytes = new byte[3];
                        System.arraycopy(this.escBytes, 1, shiftedBytes, 0, this.byteCount - 1);
                        char[] shiftedChars = new char[3];
                        System.arraycopy(this.escChars, 1, shiftedChars, 0, this.charCount - 1);
                        this.escBytes = shiftedBytes;
                        this.escChars = shiftedChars;
                        this.byteCount--;
                        this.charCount--;
                    } else if (this.escBytes[2] == 9 || this.escBytes[2] == 10 || this.escBytes[2] == 32) {
                        chars[charIndex++] = decodeSingle(this.escBytes[2]);
                        this.escBytes = new byte[3];
                        this.escChars = new char[3];
                        this.byteCount = 0;
                        this.charCount = 0;
                    } else {
                        // Otherwise the last held byte becomes a lone lead with its placeholder
                        // char, and b pairs with it in the one-byte step.
                        this.escBytes = new byte[]{this.escBytes[2], 0, 0};
                        this.escChars = new char[]{this.escChars[1], 0, 0};
                        this.byteCount = 1;
                        this.charCount = 1;
                    }
                }
            }
            // With two bytes held, b becomes the third, and its char is added unless it is 14 or
            // 15.
            if (this.byteCount == 2) {
                if (this.asciiMode) {
                    // In single-byte mode, bytes other than 14 and 15 just extend the candidate
                    // escape. 14 and 15 are held too but fall through, so the mode switch below
                    // still takes effect.
                    if (b != 14 && b != 15) {
                        this.escBytes[this.byteCount++] = b;
                        this.escChars[this.charCount++] = decodeSingle(b);
                        continue;
                    }
                    this.escBytes[this.byteCount++] = b;
                } else if (this.escBytes[this.byteCount - 1] == 27) {
                    if (b == 27) {
                        this.escChars[this.charCount - 1] = 27;
                        this.escChars[this.charCount++] = '?';
                    } else {
                        this.escChars[this.charCount - 1] = decodePair(this.escBytes[this.byteCount - 1], b);
                    }
                    this.escBytes[this.byteCount++] = b;
                } else if (b == 27) {
                    this.escChars[this.charCount++] = '?';
                    this.escBytes[this.byteCount++] = b;
                } else {
                    if (b == 9 || b == 10 || b == 32) {
                        this.escChars[this.charCount++] = decodeSingle(b);
                    } else if (b != 14 && b != 15) {
                        this.escChars[this.charCount++] = '?';
                    }
                    this.escBytes[this.byteCount++] = b;
                }
            }
            // With one byte held in double-byte mode, that byte is either an ESC or a lead.
            if (this.byteCount == 1) {
                if (!this.asciiMode) {
                    if (this.escBytes[0] == 27) {
                        if (b == 27) {
                            this.escChars[this.charCount - 1] = 27;
                            this.escChars[this.charCount++] = '?';
                            this.escBytes[this.byteCount++] = b;
                            continue;
                        }
                        // Example: a held ESC then 65 replaces its '?' with the table char at
                        // index (27 << 8) | 65 = 6977. The char stays pending in case the escape
                        // continues.
                        this.escChars[this.charCount - 1] = decodePair(this.escBytes[this.byteCount - 1], b);
                        this.escBytes[this.byteCount++] = b;
                        continue;
                    }
                    // A held lead and b form a complete pair, which is written at once.
                    chars[charIndex++] = decodePair(this.escBytes[0], b);
                    this.escBytes = new byte[3];
                    this.byteCount = 0;
                    this.charCount = 0;
                    this.escChars = new char[3];
                    continue;
                }
                // In single-byte mode only a held ESC grows the buffer, and b gets its own char
                // unless it is 14 or 15.
                if (this.escBytes[0] == 27) {
                    if (b != 14 && b != 15) {
                        this.escChars[this.charCount++] = decodeSingle(b);
                    }
                    this.escBytes[this.byteCount++] = b;
                }
            }
            // The mode switch applies whether or not b was also held above. 14 and 15 never
            // produce a char by themselves.
            if (b == 14) {
                this.asciiMode = false;
            } else if (b == 15) {
                this.asciiMode = true;
            } else if (this.byteCount == 0) {
                if (b == 27) {
                    this.escBytes[this.byteCount++] = b;
                    if (this.asciiMode) {
                        this.escChars[this.charCount++] = decodeSingle(b);
                    } else {
                        this.escChars[this.charCount++] = '?';
                    }
                } else if (this.asciiMode) {
                    chars[charIndex++] = decodeSingle(b);
                } else if (b == 9 || b == 10 || b == 32) {
                    chars[charIndex++] = decodeSingle(b);
                } else {
                    // The '?' is only a placeholder until the trail arrives. Example: after 14,
                    // byte 176 is held here, and 161 then pairs with it at index (176 << 8) | 161
                    // = 45217.
                    this.escBytes[this.byteCount++] = b;
                    this.escChars[this.charCount++] = '?';
                }
            }
        }
        if (flush) {
            // Flush writes every held char, so an unfinished escape or lone lead still shows up
            // before the state is cleared.
            for (int k = 0; k < this.charCount; k++) {
                chars[charIndex++] = this.escChars[k];
            }
            reset();
        }
        return charIndex - start;
    }

    private char decodeSingle(byte b) {
        // Bytes 128 and above become '?'.
        return (b & 255) < 128 ? (char) (b & 255) : (char) 63;
    }

    private char decodePair(byte lead, byte trail) {
        return (char) this.tables.byteToCharTable[((lead & 255) << 8) | (trail & 255)];
    }

    @Override
    public void reset() {
        // Clears held bytes and returns to single-byte mode, the same state the constructor sets.
        this.escBytes = new byte[3];
        this.byteCount = 0;
        this.charCount = 0;
        this.asciiMode = true;
        this.escChars = new char[3];
        super.reset();
    }
}
