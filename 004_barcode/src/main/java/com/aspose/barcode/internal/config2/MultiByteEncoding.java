/*
 * Implements a table-driven code page encoding that maps each byte to one char and back. Header
 * fields come from rawData, and a 512-byte byte-to-char table is read from the shared dataStream
 * under sharedLock. loadCodePageTables must run before any encode or decode, because every path
 * indexes decodeTable or encodeTable. Extended tables, used by the DBCS decoder fallback, are
 * built lazily from the data that follows the table, under a lock shared by all instances. Encode
 * and decode each have a fast path for a single-char replacement fallback (one output unit per
 * input unit) and a slow path that drives a fallback buffer. The slow path reports partial
 * progress through the encoder or decoder object.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.concurrent.atomic.AtomicReference;

public class MultiByteEncoding extends EncodingBase
{
    /**
     * Marks bytes with no char in decodeTable. A byte whose table entry is really U+FFFD is
     * treated the same way.
     */
    public static final char REPLACEMENT_CHAR = '\uFFFD';

    /**
     * Static, so one lock object guards extended-table loading across all instances.
     */
    public static AtomicReference<Object> lock = new AtomicReference<>();

    /**
     * 256 entries indexed by byte value.
     */
    public char[] decodeTable;
    /**
     * 65536 entries indexed by char. A zero entry means "unmapped" for every char except '\0',
     * which maps to byte 0.
     */
    public byte[] encodeTable;
    /**
     * Read from the header at offsets 46 and 44 respectively.
     */
    public byte defaultByte;
    public char defaultChar;

    public MultiByteEncoding(int codePage)
    {
        this(codePage, codePage);
    }

    public MultiByteEncoding(int codePage, int codePageVariant)
    {
        super(codePage, codePageVariant);
    }

    /**
     * Creates the lock lazily. compareAndSet keeps only the first object stored, so concurrent
     * callers all get the same lock.
     */
    private static Object getLock()
    {
        if (lock.get() == null)
        {
            Object newValue = new Object();
            lock.compareAndSet(null, newValue);
        }

        return lock.get();
    }


    @Override
    public void loadCodePageTables()
    {
        // Only table format version 1, stored at header offset 42, is understood. Any other
        // version is rejected before any table is read.
        int version = ByteConverter.readInt16(rawData, 42);

        if (version != 1)
        {
            throw new NotSupportedException(MessageFormatter.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", getCodePage()));
        }

        defaultByte = (byte) ByteConverter.readUInt16(rawData, 46);
        defaultChar = ByteConverter.readChar(rawData, 44);

        char[] chars = new char[256];
        byte[] bytes = new byte[65536];
        int count = 512;
        byte[] buffer = new byte[count];

        // The seek and the read must happen as one step, because dataStream is shared and another
        // thread could move its position between them.
        Object oLock = sharedLock;

        synchronized (oLock)
        {
            dataStream.seek(dataOffset, 0);
            dataStream.read(buffer, 0, count);
        }

        for (int i = 0; i < 256; i++)
        {
            char ch = ByteConverter.readChar(buffer, i * 2);
            // A zero char at any byte other than 0 means the byte is unmapped. Byte 0 may
            // legitimately decode to '\0'.
            if ((ch == '\0') && i != 0)
            {
                chars[i] = REPLACEMENT_CHAR;
            }
            else
            {
                chars[i] = ch;

                if (ch != REPLACEMENT_CHAR)
                {
                    // Byte values are visited in rising order, so if two bytes decode to the same
                    // char, the higher byte ends up in encodeTable.
                    bytes[ch] = (byte) i;
                }
            }
        }

        this.decodeTable = chars;
        this.encodeTable = bytes;
    }

    @Override
    public void loadExtendedTables()
    {
        int num4;
        synchronized (MultiByteEncoding.getLock())
        {
            // Checked inside the lock so that only the first caller builds the tables; later
            // callers see extendedChars already set.
            if (extendedChars == null)
            {
                // Everything after the 512-byte base table holds the extended records.
                int length = super.dataLength - 512;
                byte[] buffer2 = new byte[length];
                Object oLock = sharedLock;

                synchronized (oLock)
                {
                    dataStream.seek(dataOffset + 512, 0);
                    dataStream.read(buffer2, 0, length);
                }

                char[] chArray = new char[256];
                for (int index = 0; index < 256; index++)
                {
                    chArray[index] = this.decodeTable[index];
                }
                int startIndex = 0;
                // Reads 4-byte override records (byte index, char) on top of a copy of
                // decodeTable. A record whose index is 0 ends the list.
                while ((num4 = ByteConverter.readUInt16(buffer2, startIndex) & 0xffff) != 0)
                {
                    chArray[num4] = ByteConverter.readChar(buffer2, startIndex + 2);
                    startIndex += 4;
                }
                this.extendedDecodeTable = chArray;

                // First pass over the range records: count the entries that map to a character
                int num2 = 0;
                // The terminating record's second field gives the first char position of the range
                // records that follow it.
                int rangeStart = startIndex + 2;
                int num3 = ByteConverter.readUInt16(buffer2, rangeStart) & 0xffff;
                startIndex += 4;
                int num6 = startIndex;
                // Range codes: 1 jumps to the char given by the next two bytes, 2 to 31 (except
                // 30) skip that many chars, and any other value is a byte for the current char,
                // with 0 meaning none. For example, at char 0x41, code 5 moves to 0x46, and then
                // byte 0x80 yields one entry for 0x46. The loop ends once the position reaches
                // 65536.
                while (num3 < 65536)
                {
                    int value = buffer2[num6] & 0xff;
                    int next = num6 + 1;
                    if (value == 1)
                    {
                        num3 = ByteConverter.readUInt16(buffer2, next) & 0xffff;
                        next = num6 + 3;
                    }
                    else if (value < 32 && value > 0 && value != 30)
                    {
                        num3 += value;
                    }
                    else
                    {
                        if (value > 0)
                        {
                            num2++;
                        }
                        num3++;
                    }
                    num6 = next;
                }

                // Second pass: store (char, decoded char) pairs
                char[] chArray2 = new char[num2 * 2];
                // Restarts at the same first position so the second pass walks the same records
                // and fills the array sized by the first pass.
                num3 = ByteConverter.readUInt16(buffer2, rangeStart) & 0xffff;
                int num7 = 0;
                while (num3 < 65536)
                {
                    byte num5 = buffer2[startIndex];
                    int next = startIndex + 1;
                    int value = num5 & 255;

                    if (value == 1)
                    {
                        num3 = ByteConverter.readUInt16(buffer2, next) & 0xffff;
                        startIndex += 3;
                        continue;
                    }

                    if (value < 32 && value > 0 && value != 30)
                    {
                        num3 += value;
                        startIndex = next;
                        continue;
                    }

                    // Code 30 is an escape: the real byte follows it, so the record takes two
                    // bytes instead of one.
                    if (value == 30)
                    {
                        num5 = buffer2[next];
                        next = startIndex + 2;
                    }

                    if ((num5 & 255) > 0)
                    {
                        // Stores pairs flat: even slots hold the char position, odd slots hold
                        // what the byte decodes to through decodeTable.
                        chArray2[num7] = (char) num3;
                        chArray2[num7 + 1] = this.decodeTable[num5 & 255];
                        num7 += 2;
                    }

                    num3++;
                    startIndex = next;
                }
                this.extendedChars = chArray2;
            }

        }
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, ChunkEncoder encoder)
    {
        char pendingChar = ((char) 0);
        ReplacementFallback tryCast = null;

        if (encoder != null)
        {
            pendingChar = encoder.pendingChar;
            tryCast = NumberUtil.tryCast(encoder.getFallback(), ReplacementFallback.class);
        }
        else
        {
            tryCast = NumberUtil.tryCast(this.getEncoderFallback(), ReplacementFallback.class);
        }
        // A one-char replacement turns every char, encodable or not, into exactly one byte. A
        // pending char from the previous call adds one more.
        if ((tryCast != null) &&
                (tryCast.getMaxCharCount() == 1))
        {
            return (pendingChar > 0) ? (count + 1) : count;
        }
        int num = 0;

        EncoderFallbackBuffer buffer = null;
        int num2 = (index + count);
        // A char left pending in the encoder from an earlier call is handed to the fallback before
        // any new input is read.
        if (pendingChar > 0)
        {
            buffer = (encoder.getFallbackBuffer());
            buffer.setRange(index, num2, encoder, false);
            int[] numArray1 = new int[1];
            numArray1[0] = index;
            int[] numArray = numArray1;
            buffer.fallback(pendingChar, chars, numArray);
            index = numArray[0];
        }
        // Output chars from the fallback are fed back through the same loop. Input is read only
        // when takeNextChar returns '\0', meaning the buffer is empty.
        while (true)
        {
            char testValue = '\0';
            if (buffer == null)
            {
                testValue = '\0';
            }
            else
            {
                testValue = buffer.takeNextChar();
            }

            if ((testValue == '\0'))
            {
                if (index >= num2)
                {
                    break;
                }
                testValue = chars[index++];
            }
            if (((encodeTable[testValue] & 0xff) == 0) && (testValue != '\0'))
            {

                if (buffer == null)
                {
                    buffer = ((encoder == null) ? this.getEncoderFallback().createBuffer() : encoder.getFallbackBuffer());
                    // num2 - count recovers the original start index, because index has already
                    // moved past the chars counted so far.
                    buffer.setRange(num2 - count, num2, encoder, false);
                }
                int[] numArray = new int[1];
                numArray[0] = index;
                int[] numArray3 = numArray;
                buffer.fallback(testValue, chars, numArray3);
                index = numArray3[0];
                continue;
            }
            num++;
        }
        return num;
    }

    @Override
    public int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, ChunkEncoder encoder)
    {
        char pendingChar = ((char) 0);
        int index1;
        ReplacementFallback tryCast = null;

        if (encoder != null)
        {
            pendingChar = encoder.pendingChar;
            tryCast = NumberUtil.tryCast(encoder.getFallback(), ReplacementFallback.class);
        }
        else
        {
            tryCast = NumberUtil.tryCast(this.getEncoderFallback(), ReplacementFallback.class);
        }
        int num5 = (charIndex + charCount);
        int byteIndex2 = byteIndex;
        if ((tryCast != null) && (tryCast.getMaxCharCount() == 1))
        {
            // The fast path applies only when the replacement char itself exists in this code
            // page; otherwise encoding falls through to the general loop.
            byte num = encodeTable[(tryCast.getReplacement()).charAt(0)];

            if (((num & 0xff) != 0))
            {
                if (pendingChar > 0)
                {
                    if ((byteCount == 0))
                    {
                        this.flushFallback(encoder, true);
                    }
                    bytes[byteIndex++] = num;
                    byteCount--;
                }
                // Each char becomes one byte, so with fewer bytes than chars only byteCount chars
                // are encoded. For example, 10 chars into 4 bytes encodes the first 4 and sets
                // completedChars to 4. flushFallback is told whether no room was left at all.
                if ((byteCount < charCount))
                {

                    this.flushFallback(encoder, (byteCount < 1));
                    num5 = (charIndex + byteCount);
                }

                int index2 = charIndex;

                while ((index2 < num5))
                {
                    char chA = chars[index2++];

                    byte mapped = encodeTable[chA];
                    // Chars with no table entry get the replacement byte, except '\0', which is
                    // real data mapped to byte 0.
                    if (((mapped & 0xff) == 0) && (chA != '\0'))
                    {
                        bytes[byteIndex++] = num;
                    }
                    else
                    {
                        bytes[byteIndex++] = mapped;
                    }
                }

                if (encoder != null)
                {
                    encoder.pendingChar = '\0';
                    encoder.completedChars = (index2 - charIndex);
                }
                return (byteIndex - byteIndex2);
            }
        }

        EncoderFallbackBuffer buffer = null;
        int num4 = (byteIndex + byteCount);
        // A pending char is run through the fallback first. If its output does not fit the byte
        // budget, flushFallback is called, passing true.
        if (pendingChar > 0)
        {
            buffer = (encoder.getFallbackBuffer());
            buffer.setRange(charIndex, num5, encoder, true);
            int index1A = charIndex;
            int[] numArray1 = new int[1];
            numArray1[0] = index1A;
            int[] numArray = numArray1;
            buffer.fallback(pendingChar, chars, numArray);
            index1 = numArray[0];
            if ((buffer.getRemaining() > (num4 - byteIndex)))
            {
                this.flushFallback(encoder, true);
            }
        }
        else
        {
            index1 = charIndex;
        }
        while (true)
        {
            char testValue = '\0';
            if (buffer == null)
            {
                testValue = '\0';
            }
            else
            {
                testValue = buffer.takeNextChar();
            }

            if ((testValue == '\0'))
            {
                if (index1 >= num5)
                {
                    break;
                }
                testValue = chars[index1++];
            }
            byte num = encodeTable[testValue];

            if (((num & 0xff) == 0) && (testValue != '\0'))
            {


                if (buffer == null)
                {
                    buffer = ((encoder == null) ? this.getEncoderFallback().createBuffer() : encoder.getFallbackBuffer());
                    buffer.setRange(num5 - charCount, num5, encoder, true);
                }
                int num3A = index1;
                int[] numArray1A = new int[1];
                numArray1A[0] = num3A;
                int[] numArray = numArray1A;
                buffer.fallback(testValue, chars, numArray);
                index1 = numArray[0];
                // If the fallback output fits, the loop continues and drains it. If not, the char
                // is taken back, the buffer is stepped back, and encoding stops. The flag passed
                // to flushFallback tells whether no input was consumed.
                if ((buffer.getRemaining() <= (num4 - byteIndex)))
                {

                    continue;
                }
                num3A = --index1;
                buffer.movePrevious();
                this.flushFallback(encoder, (num3A == charIndex));
                break;
            }
            if ((byteIndex < num4))
            {
                bytes[byteIndex++] = num;
                continue;
            }

            // With the output full, a char just read from input is un-consumed so completedChars
            // excludes it. A char drawn from the fallback buffer did not advance the index, so it
            // is left alone.
            if ((buffer == null) || !buffer.fallingBack)
            {
                index1--;
            }

            this.flushFallback(encoder, (index1 == charIndex));
            break;
        }


        if (encoder != null)
        {
            if ((buffer != null) && !buffer.keepsPendingChar)
            {
                encoder.pendingChar = '\0';
            }
            // Reports how many input chars were consumed, so a caller can resume from that point.
            encoder.completedChars = (index1 - charIndex);
        }

        return (byteIndex - byteIndex2);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, CodePageEncoder decoder)
    {
        int maxCharCount = 0;
        boolean flag = false;
        DecoderReplacementFallback tryCast;
        if (decoder == null)
        {
            tryCast = NumberUtil.tryCast(this.getDecoderFallback(), DecoderReplacementFallback.class);
            flag = NumberUtil.isInstanceOf(this.getDecoderFallback(), DbcsDecoderFallback.class);
        }
        else
        {
            tryCast = NumberUtil.tryCast(decoder.getFallback(), DecoderReplacementFallback.class);
            flag = NumberUtil.isInstanceOf(decoder.getFallback(), DbcsDecoderFallback.class);
        }

        // With the DBCS fallback or a one-char replacement, each byte decodes to exactly one char,
        // so the count equals the byte count.
        if (flag || ((tryCast != null) && (tryCast.getMaxCharCount() == 1)))
        {
            return count;
        }
        maxCharCount = count;
        DecoderFallbackBuffer buffer = null;
        byte[] dst = new byte[1];
        int num3 = (index + count);
        for (int i = index; i < num3; i++)
        {
            char ch = this.decodeTable[bytes[i] & 0xff];
            if (ch == REPLACEMENT_CHAR)
            {
                if (buffer == null)
                {
                    buffer = (decoder == null) ? this.getDecoderFallback().createFallbackBuffer() : decoder.getFallbackBuffer();
                    buffer.setRange(num3 - count, 0);
                }
                // Each unmapped byte is counted as 1 when the loop starts, so its 1 is swapped for
                // the fallback's char count. For example, 3 bytes with one unmapped byte whose
                // fallback yields 2 chars gives 3 - 1 + 2 = 4.
                dst[0] = bytes[i];
                maxCharCount--;
                maxCharCount += buffer.countChars(dst, i + 1);
            }
        }

        return maxCharCount;
    }

    @Override
    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, CodePageEncoder decoder)
    {
        int num2 = (byteIndex + byteCount);
        DecoderReplacementFallback tryCast;
        boolean flag = false;
        if (decoder == null)
        {
            tryCast = NumberUtil.tryCast(this.getDecoderFallback(), DecoderReplacementFallback.class);
            flag = NumberUtil.isInstanceOf(this.getDecoderFallback(), DbcsDecoderFallback.class);
        }
        else
        {
            tryCast = NumberUtil.tryCast(decoder.getFallback(), DecoderReplacementFallback.class);
            flag = NumberUtil.isInstanceOf(decoder.getFallback(), DbcsDecoderFallback.class);
        }
        int charIndex2 = (charIndex);
        if (flag || ((tryCast != null) && (tryCast.getMaxCharCount() == 1)))
        {
            // The DBCS fallback has no replacement string, so '?' is used for bytes whose entry is
            // still U+FFFD.
            char replacement = ((tryCast == null) ? '?' : ((tryCast.getReplacement()).charAt(0)));
            // Each byte yields one char, so only charCount bytes are decoded when the output is
            // shorter than the input. flushFallback is passed whether the output has no room at
            // all.
            if ((charCount < byteCount))
            {
                this.flushFallback(decoder, (charCount < 1));
                num2 = (byteIndex + charCount);
            }
            int index2 = (byteIndex);
            for (int i = byteIndex; i < num2; i++)
            {
                char ch = 0;
                if (flag)
                {
                    // The extended table is built on first DBCS use, so decoders that never use
                    // the DBCS fallback never read the extended data.
                    if (this.extendedDecodeTable == null)
                    {
                        this.loadExtendedTables();
                    }
                    ch = this.extendedDecodeTable[bytes[index2++] & 0xff];
                }
                else
                {
                    ch = this.decodeTable[bytes[index2++] & 0xff];
                }
                if ((ch == REPLACEMENT_CHAR))
                {
                    ch = replacement;
                }
                chars[charIndex++] = ch;
            }

            if (decoder != null)
            {
                // Records how many bytes were consumed so the decoder can resume after them.
                decoder.charCount = (index2 - byteIndex);
            }
            return (charIndex - charIndex2);
        }
        DecoderFallbackBuffer buffer = null;
        byte[] dst = new byte[1];
        int num6 = (charIndex + charCount);
        int num3;
        int next;
        for (num3 = byteIndex; num3 < num2; num3 = next)
        {
            char ch = this.decodeTable[bytes[num3] & 0xff];
            next = num3 + 1;

            if ((ch == REPLACEMENT_CHAR))
            {
                if (buffer == null)
                {
                    buffer = ((decoder == null) ? this.getDecoderFallback().createFallbackBuffer() : decoder.getFallbackBuffer());
                }
                dst[0] = bytes[num3];
                int totalByteIndex = next;
                int[] numArray1 = new int[1];
                numArray1[0] = charIndex;

                int[] numArray = numArray1;
                // fallbackInto writes the fallback chars at charIndex and advances it. A false
                // result means they did not fit, so the buffer is cleared and decoding stops at
                // this byte.
                boolean fallbackDone = buffer.fallbackInto(dst, totalByteIndex, chars, numArray);
                charIndex = numArray[0];
                if (fallbackDone)
                {
                    continue;
                }

                buffer.clear();
            }
            else
            {
                if ((charIndex < num6))
                {
                    chars[charIndex++] = ch;
                    continue;
                }
            }
            // Reached when the output is full or a fallback did not fit. flushFallback is passed
            // whether not even the first byte was decoded.
            this.flushFallback(decoder, num3 == byteIndex);
            break;
        }
        if (decoder != null)
        {
            decoder.charCount = (num3 - byteIndex);
        }
        return (charIndex - charIndex2);
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }
        // One extra char allows for a char left pending from an earlier call. The total is
        // multiplied by the fallback's maximum output per char, and the math is done in long to
        // detect an int overflow. For example, 10 chars with a fallback maximum of 3 gives 33.
        long num = (charCount + 1L);
        if (this.getEncoderFallback().getMaxCharCount() > 1)
        {
            num *= this.getEncoderFallback().getMaxCharCount();
        }
        if ((num > 0x7fffffffL))
        {
            throw new ArgumentOutOfRangeException("charCount", "Too many characters. The resulting number of bytes is larger than what can be returned as an int.");
        }
        return (int) num;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // Each byte yields one char, or up to the fallback's maximum when that maximum is above 1.
        // The product is computed in long so an int overflow can be caught.
        long num = byteCount;
        if (this.getDecoderFallback().getMaxCharCount() > 1)
        {
            num *= this.getDecoderFallback().getMaxCharCount();
        }
        if ((num > 0x7fffffffL))
        {
            throw new ArgumentOutOfRangeException("byteCount", "Too many bytes. The resulting number of chars is larger than what can be returned as an int.");
        }
        return (int) num;
    }


    @Override
    public boolean isSingleByte()
    {
        // Every byte maps to one char through a 256-entry table, so no byte sequence spans more
        // than one byte.
        return true;
    }
}
