/*
 * Converts between chars and bytes for a numbered code page, as .NET's Encoding does.
 * getEncoding(int) resolves a code page through the CODE_PAGES table, then through JDK charset
 * name probes, and keeps one shared instance per code page in CACHE. All other factories and the
 * web-name lookup end in that method or in forCharset. Every count, encode and decode call goes
 * through encodeRange or decodeRange. These run a JDK coder set to report errors, hand each
 * failing span to the fallback's buffer, and splice the fallback's chars or bytes into the output.
 * Counts are found by doing the full conversion and measuring the result.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NotSupportedException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * .NET's Encoding: a code page that turns chars into bytes and back. The conversion itself is the
 * JDK charset's of the same code page; chars or bytes the charset cannot map go through the
 * encoder or decoder fallback, which either substitutes chars or throws. Each call converts its
 * whole range, so a decoder passed in keeps no bytes over from one call to the next.
 * Subclasses that convert by themselves override the conversion methods and need no charset.
 */
public class CharsetCodec implements Cloneable {
    /**
     * Code page, JDK charset name and .NET web name of the code pages the callers ask for.
     */
    private static final Object[][] CODE_PAGES = {
            {37, "IBM037", "IBM037"}, {437, "IBM437", "IBM437"}, {500, "IBM500", "IBM500"},
            {737, "x-IBM737", "ibm737"}, {775, "IBM775", "ibm775"}, {850, "IBM850", "ibm850"},
            {852, "IBM852", "ibm852"}, {855, "IBM855", "IBM855"}, {857, "IBM857", "ibm857"},
            {858, "IBM00858", "IBM00858"}, {860, "IBM860", "IBM860"}, {861, "IBM861", "ibm861"},
            {862, "IBM862", "DOS-862"}, {863, "IBM863", "IBM863"}, {864, "IBM864", "IBM864"},
            {865, "IBM865", "IBM865"}, {866, "IBM866", "cp866"}, {869, "IBM869", "ibm869"},
            {874, "x-windows-874", "windows-874"}, {932, "windows-31j", "shift_jis"},
            {936, "GBK", "gb2312"}, {949, "x-windows-949", "ks_c_5601-1987"}, {950, "x-windows-950", "big5"},
            {1200, "UTF-16LE", "utf-16"}, {1201, "UTF-16BE", "utf-16BE"},
            {1250, "windows-1250", "windows-1250"}, {1251, "windows-1251", "windows-1251"},
            {1252, "windows-1252", "Windows-1252"}, {1253, "windows-1253", "windows-1253"},
            {1254, "windows-1254", "windows-1254"}, {1255, "windows-1255", "windows-1255"},
            {1256, "windows-1256", "windows-1256"}, {1257, "windows-1257", "windows-1257"},
            {1258, "windows-1258", "windows-1258"}, {10000, "x-MacRoman", "macintosh"},
            {12000, "UTF-32LE", "utf-32"}, {12001, "UTF-32BE", "utf-32BE"}, {20127, "US-ASCII", "us-ascii"},
            {20866, "KOI8-R", "koi8-r"}, {20932, "EUC-JP", "EUC-JP"}, {20936, "GB2312", "x-cp20936"},
            {21866, "KOI8-U", "koi8-u"}, {28591, "ISO-8859-1", "iso-8859-1"}, {28592, "ISO-8859-2", "iso-8859-2"},
            {28593, "ISO-8859-3", "iso-8859-3"}, {28594, "ISO-8859-4", "iso-8859-4"},
            {28595, "ISO-8859-5", "iso-8859-5"}, {28596, "ISO-8859-6", "iso-8859-6"},
            {28597, "ISO-8859-7", "iso-8859-7"}, {28598, "ISO-8859-8", "iso-8859-8"},
            {28599, "ISO-8859-9", "iso-8859-9"}, {28603, "ISO-8859-13", "iso-8859-13"},
            {28605, "ISO-8859-15", "iso-8859-15"}, {50220, "ISO-2022-JP", "iso-2022-jp"},
            {50225, "ISO-2022-KR", "iso-2022-kr"}, {51932, "EUC-JP", "euc-jp"}, {51949, "EUC-KR", "euc-kr"},
            {54936, "GB18030", "GB18030"}, {65001, "UTF-8", "utf-8"},
    };

    /**
     * Holds one codec per code page, shared across threads. Codecs carrying caller fallbacks are
     * clones and are not stored here. Neither is a code-page-0 codec made by forCharset.
     */
    private static final ConcurrentHashMap<Integer, CharsetCodec> CACHE = new ConcurrentHashMap<Integer, CharsetCodec>();

    /**
     * These fields are public and mutable. A write to one on an instance returned by
     * getEncoding(int) is seen by every caller that receives the same cached instance.
     */
    public int codePage;
    public Charset charset;
    public String webName;
    public CharsetSettings encoderFallback;
    public DecoderOptions decoderFallback;

    /**
     * For subclasses that do the conversion themselves.
     */
    protected CharsetCodec() {
        // charset stays null here. encodeRange, decodeRange, getMaxByteCount and getMaxCharCount
        // all dereference it, so a subclass built this way must override each of them that it
        // reaches.
        this.encoderFallback = CharsetSettings.getReplacementFallback();
        this.decoderFallback = DecoderOptions.getReplacementFallback();
    }

    protected CharsetCodec(int codePage, Charset charset, String webName) {
        this.codePage = codePage;
        this.charset = charset;
        this.webName = webName;
        // As in .NET, the Unicode code pages replace with U+FFFD and the others with "?".
        if (codePage == 1200 || codePage == 1201 || codePage == 12000 || codePage == 12001 || codePage == 65001) {
            this.encoderFallback = new ReplacementFallback("\uFFFD");
            this.decoderFallback = new DecoderReplacementFallback("\uFFFD");
        } else {
            this.encoderFallback = CharsetSettings.getReplacementFallback();
            this.decoderFallback = DecoderOptions.getReplacementFallback();
        }
    }

    /**
     * Resolution order: range check, then code page 0 to the platform default, then cache, then
     * table row, then JDK name probes, else NotSupportedException. For example, 1252 finds its
     * table row and yields charset windows-1252 with web name "Windows-1252".
     */
    public static CharsetCodec getEncoding(int codePage) {
        if (codePage < 0 || codePage > 65535) {
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }
        if (codePage == 0) {
            // getDefault goes through forCharset. It returns the cached table codec when the
            // default charset matches a table row, otherwise a fresh code-page-0 codec.
            return getDefault();
        }
        CharsetCodec codec = CACHE.get(codePage);
        if (codec != null) {
            return codec;
        }
        for (Object[] row : CODE_PAGES) {
            if ((Integer) row[0] == codePage) {
                // The table's charset name is not probed first. If the JDK lacks it,
                // Charset.forName throws UnsupportedCharsetException here instead of falling
                // through to the name probes.
                codec = new CharsetCodec(codePage, Charset.forName((String) row[1]), (String) row[2]);
                break;
            }
        }
        if (codec == null) {
            // Other IBM and Windows code pages under the JDK's own names.
            for (String name : new String[]{"x-IBM" + codePage, "IBM" + codePage, "windows-" + codePage, "cp" + codePage}) {
                if (Charset.isSupported(name)) {
                    codec = new CharsetCodec(codePage, Charset.forName(name), name.toLowerCase(Locale.ROOT));
                    break;
                }
            }
        }
        if (codec == null) {
            throw new NotSupportedException("No data is available for encoding " + codePage + ".");
        }
        // If two threads build the same code page at once, putIfAbsent keeps the first instance
        // stored, and both callers get that one.
        CharsetCodec prev = CACHE.putIfAbsent(codePage, codec);
        return prev != null ? prev : codec;
    }

    public static CharsetCodec getEncoding(int codePage, CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        if (encoderFallback == null) {
            throw new ArgumentNullException("encoderFallback");
        }
        if (decoderFallback == null) {
            throw new ArgumentNullException("decoderFallback");
        }
        // The clone is shallow: it shares the charset with the cached instance. Only the copy's
        // fallback fields are replaced, so the cached instance keeps its own.
        CharsetCodec codec = getEncoding(codePage).clone();
        codec.encoderFallback = encoderFallback;
        codec.decoderFallback = decoderFallback;
        return codec;
    }

    public static CharsetCodec create(int codePage, CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        return getEncoding(codePage, encoderFallback, decoderFallback);
    }

    public static CharsetCodec fromCode(int codePage) {
        return getEncoding(codePage);
    }

    public static CharsetCodec fromCodePage(int codePage) {
        return getEncoding(codePage);
    }

    /**
     * By .NET web name (any case), else by any name or alias the JDK knows.
     */
    public static CharsetCodec getEncoding(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // Web names are compared case-insensitively: "UTF-8" matches row 65001's "utf-8". A JDK
        // alias such as "cp1252" matches no web name, resolves through Charset.forName to
        // windows-1252, and forCharset then maps that back to code page 1252.
        for (Object[] row : CODE_PAGES) {
            if (((String) row[2]).equalsIgnoreCase(name)) {
                return getEncoding((Integer) row[0]);
            }
        }
        Charset charset;
        try {
            charset = Charset.forName(name);
        } catch (RuntimeException e) {
            throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
        }
        return forCharset(charset);
    }

    public static CharsetCodec forName(String name) {
        return getEncoding(name);
    }

    public static CharsetCodec forCharset(Charset charset) {
        if (charset == null) {
            throw new ArgumentNullException("charset");
        }
        for (Object[] row : CODE_PAGES) {
            // isSupported guards against table names this JDK lacks. Rows are scanned in order, so
            // a charset listed twice maps to its first row: EUC-JP gives 20932, never 51932.
            if (Charset.isSupported((String) row[1]) && Charset.forName((String) row[1]).equals(charset)) {
                return getEncoding((Integer) row[0]);
            }
        }
        // A charset outside the table gets code page 0 and a new, uncached instance on every call.
        return new CharsetCodec(0, charset, charset.name().toLowerCase(Locale.ROOT));
    }

    public static CharsetCodec fromCharset(Charset charset) {
        return forCharset(charset);
    }

    /**
     * The platform's default charset.
     */
    public static CharsetCodec getDefault() {
        return forCharset(Charset.defaultCharset());
    }

    public static CharsetCodec getDefaultEncoding() {
        return getDefault();
    }

    /**
     * ASCII (code page 20127).
     */
    public static CharsetCodec getInstance() {
        return getEncoding(20127);
    }

    public static CharsetCodec getAscii() {
        return getEncoding(20127);
    }

    public static CharsetCodec getLatin1() {
        return getEncoding(28591);
    }

    public static CharsetCodec getUtf8() {
        return getEncoding(65001);
    }

    public static CharsetCodec utf8() {
        return getEncoding(65001);
    }

    public static CharsetCodec getUTF8() {
        return getEncoding(65001);
    }

    /**
     * UTF-16 little-endian (code page 1200).
     */
    public static CharsetCodec getUnicode() {
        return getEncoding(1200);
    }

    public static CharsetCodec utf16Le() {
        return getEncoding(1200);
    }

    public static CharsetCodec utf16Be() {
        return getEncoding(1201);
    }

    public static CharsetCodec getBigEndianUnicode() {
        return getEncoding(1201);
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getCharsetName() {
        return getWebName();
    }

    public String getCodecName() {
        return getWebName();
    }

    public CharsetSettings getEncoderFallback() {
        return encoderFallback;
    }

    public DecoderOptions getDecoderFallback() {
        return decoderFallback;
    }

    /**
     * This decoder is the object the decoder overloads below receive, and its fallback takes
     * precedence over this codec's.
     */
    public Decoder getDecoder() {
        return new CodePageEncoder(this);
    }

    public Encoder getEncoder() {
        final CharsetCodec codec = this;
        // The flush flag is ignored. Each call converts its whole range through this codec, so
        // nothing is held over between calls.
        Encoder encoder = new Encoder() {
            @Override
            public int getByteCount(char[] chars, int index, int count, boolean flush) {
                return codec.getByteCount(chars, index, count);
            }

            @Override
            public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
                return codec.getBytes(chars, charIndex, charCount, bytes, byteIndex);
            }
        };
        encoder.fallback = encoderFallback;
        return encoder;
    }

    public byte[] getPreamble() {
        // Only the five Unicode code pages have a byte-order mark. Every call returns a new array.
        switch (codePage) {
            case 65001:
                return new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            case 1200:
                return new byte[]{(byte) 0xFF, (byte) 0xFE};
            case 1201:
                return new byte[]{(byte) 0xFE, (byte) 0xFF};
            case 12000:
                return new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 0};
            case 12001:
                return new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF};
            default:
                return new byte[0];
        }
    }

    public byte[] getPreambleBytes() {
        return getPreamble();
    }

    public int getPreambleLength() {
        return getPreamble().length;
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }
        // The count is computed in long so that a large charCount cannot overflow before the range
        // check. For example, 10 chars of UTF-8, with a fallback whose getMaxCharCount is 1 and
        // the JDK UTF-8 encoder's maxBytesPerChar of 3.0, gives (10 + 1) * 3 = 33.
        long count = (long) charCount + 1;
        if (encoderFallback.getMaxCharCount() > 1) {
            count *= encoderFallback.getMaxCharCount();
        }
        count = (long) Math.ceil(count * (double) charset.newEncoder().maxBytesPerChar());
        if (count > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("charCount", "Too many characters. The resulting number of bytes is larger than what can be returned as an int.");
        }
        return (int) count;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // Unlike getMaxByteCount, the rounding comes before the fallback multiply. For example, 10
        // bytes of UTF-8, whose JDK decoder's maxCharsPerByte is 1.0, with a fallback maximum of
        // 1, gives 11.
        long count = (long) Math.ceil(((long) byteCount + 1) * (double) charset.newDecoder().maxCharsPerByte());
        if (decoderFallback.getMaxCharCount() > 1) {
            count *= decoderFallback.getMaxCharCount();
        }
        if (count > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("byteCount", "Too many bytes. The resulting number of chars is larger than what can be returned as an int.");
        }
        return (int) count;
    }

    // ---- encoding

    public int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        char[] chars = s.toCharArray();
        return getByteCount(chars, 0, chars.length);
    }

    public int getByteCount(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        return getByteCount(chars, 0, chars.length);
    }

    public int getByteCount(char[] chars, int index, int count) {
        // The count costs a full encode. A fallback that throws makes the count throw as well.
        return encodeRange(chars, index, count).length;
    }

    public byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        char[] chars = s.toCharArray();
        return encodeRange(chars, 0, chars.length);
    }

    public byte[] getBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        return getBytes(chars, 0, chars.length);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return encodeRange(chars, index, count);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // byteIndex equal to bytes.length is allowed, which leaves room only for an empty result.
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // The whole range is encoded before the room check. If bytes is too small, nothing is
        // written to it.
        byte[] encoded = encodeRange(chars, charIndex, charCount);
        if (encoded.length > bytes.length - byteIndex) {
            throw new ArgumentException("The output byte buffer is too small to contain the encoded data, encoding '" + getWebName() + "' fallback '" + encoderFallback.getClass().getName() + "'.", "bytes");
        }
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    public byte[] encode(String s) {
        return getBytes(s);
    }

    public byte[] encode(char[] chars) {
        return getBytes(chars);
    }

    // ---- decoding

    public int getCharCount(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getCharCount(bytes, 0, bytes.length);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        return decodeRange(bytes, index, count, decoderFallback).length;
    }

    /**
     * Count for a decoder's call; the decoder's own fallback wins over this codec's.
     */
    public int getCharCount(byte[] bytes, int index, int count, CodePageEncoder decoder) {
        return decodeRange(bytes, index, count, fallbackOf(decoder)).length;
    }

    public char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getChars(bytes, 0, bytes.length);
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        return decodeRange(bytes, index, count, decoderFallback);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // The room checked is everything from charIndex to the end of chars.
        return copyChars(decodeRange(bytes, byteIndex, byteCount, decoderFallback), chars, charIndex, chars.length - charIndex);
    }

    /**
     * A decoder's call: at most charCount chars go to chars from charIndex on.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, CodePageEncoder decoder) {
        return copyChars(decodeRange(bytes, byteIndex, byteCount, fallbackOf(decoder)), chars, charIndex, charCount);
    }

    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, CodePageEncoder decoder) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, decoder);
    }

    public String decodeBytes(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    public char[] toChars(byte[] bytes) {
        return getChars(bytes);
    }

    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int index, int count) {
        return new String(getChars(bytes, index, count));
    }

    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    // ---- the conversion

    private DecoderOptions fallbackOf(CodePageEncoder decoder) {
        // A null decoder, or a decoder without a fallback, falls back to this codec's
        // decoderFallback.
        return decoder != null && decoder.getFallback() != null ? decoder.getFallback() : decoderFallback;
    }

    private static int copyChars(char[] decoded, char[] chars, int charIndex, int charCount) {
        // Only decoded.length is compared with charCount here. charIndex + charCount is not
        // compared with chars.length, so a range past the end of chars surfaces as
        // System.arraycopy's IndexOutOfBoundsException.
        if (decoded.length > charCount) {
            throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
        }
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }

    protected static void checkRange(int length, int index, int count, String arrayName) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        // Comparing length - index with count avoids the int overflow that index + count could
        // cause. For example, length 10, index 8 and count 3 gives 2 < 3, so the call throws,
        // naming the array.
        if (length - index < count) {
            throw new ArgumentOutOfRangeException(arrayName, "Index and count must refer to a location within the buffer.");
        }
    }

    /**
     * Encodes chars[index, index + count); an unmappable char or surrogate pair is replaced by
     * what the encoder fallback hands out, encoded in turn, or the fallback throws.
     */
    protected byte[] encodeRange(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        checkRange(chars.length, index, count, "chars");
        // REPORT makes the coder stop at each bad input and return an error result, so the
        // project's fallback decides what replaces it instead of the JDK's built-in replacement.
        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer in = CharBuffer.wrap(chars, index, count);
        // For 10 chars of UTF-8, with averageBytesPerChar 1.1, the estimate is about 11 + 4 = 15,
        // raised to the floor of 16. The floor also keeps grow's doubling above zero when count is
        // 0.
        ByteBuffer out = ByteBuffer.allocate(Math.max(16, (int) (count * encoder.averageBytesPerChar()) + 4));
        while (true) {
            // endOfInput is true because the whole range is given in one call, so the coder holds
            // nothing back for a later call.
            CoderResult result = encoder.encode(in, out, true);
            if (result.isOverflow()) {
                out = grow(out);
            } else if (result.isError()) {
                // CharBuffer.wrap keeps absolute positions, so pos indexes chars directly, and pos
                // - index is the offset within the range that the fallback is given.
                int pos = in.position();
                int length = result.length();
                EncoderFallbackBuffer buffer = encoderFallback.createBuffer();
                // A reported surrogate pair goes to the fallback as one unit. Any other error is
                // treated as a single char, and the chars after it are handed back to the encoder.
                if (length == 2 && Character.isHighSurrogate(chars[pos]) && Character.isLowSurrogate(chars[pos + 1])) {
                    buffer.fallback(chars[pos], chars[pos + 1], pos - index);
                } else {
                    length = 1;
                    buffer.fallback(chars[pos], pos - index);
                }
                java.lang.StringBuilder replacement = new java.lang.StringBuilder();
                // The buffer is drained until getNextChar returns char 0. A replacement that
                // contains U+0000 therefore ends at that char.
                for (char c; (c = buffer.getNextChar()) != 0; ) {
                    replacement.append(c);
                }
                // String.getBytes(Charset) replaces any char the charset cannot map with the
                // charset's default replacement bytes, so the fallback's output never reaches the
                // fallback again.
                byte[] replaced = replacement.toString().getBytes(charset);
                while (out.remaining() < replaced.length) {
                    out = grow(out);
                }
                out.put(replaced);
                // Moving past the failing chars lets the next encode call resume right after them.
                in.position(pos + length);
            } else {
                // flush is called only after encode has finished the input, and the loop grows the
                // buffer until any final bytes fit.
                while (encoder.flush(out).isOverflow()) {
                    out = grow(out);
                }
                break;
            }
        }
        // Only the written prefix of the buffer, up to its position, is copied out.
        byte[] result = new byte[out.position()];
        out.flip();
        out.get(result);
        return result;
    }

    /**
     * Decodes bytes[index, index + count); a byte sequence the code page cannot map is replaced by
     * what the fallback hands out, or the fallback throws.
     */
    protected char[] decodeRange(byte[] bytes, int index, int count, DecoderOptions fallback) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        checkRange(bytes.length, index, count, "bytes");
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        ByteBuffer in = ByteBuffer.wrap(bytes, index, count);
        CharBuffer out = CharBuffer.allocate(Math.max(16, (int) (count * decoder.averageCharsPerByte()) + 4));
        while (true) {
            CoderResult result = decoder.decode(in, out, true);
            if (result.isOverflow()) {
                out = grow(out);
            } else if (result.isError()) {
                // ByteBuffer.wrap keeps absolute positions, so pos indexes bytes directly, and the
                // unknown bytes are copied straight from the caller's array.
                int pos = in.position();
                byte[] unknown = new byte[result.length()];
                System.arraycopy(bytes, pos, unknown, 0, unknown.length);
                DecoderFallbackBuffer buffer = fallback.createFallbackBuffer();
                buffer.fallback(unknown, pos - index);
                // Each replacement char goes into the buffer one at a time, and the buffer grows
                // whenever it is full.
                for (char c; (c = buffer.getNextChar()) != 0; ) {
                    if (!out.hasRemaining()) {
                        out = grow(out);
                    }
                    out.put(c);
                }
                in.position(pos + unknown.length);
            } else {
                while (decoder.flush(out).isOverflow()) {
                    out = grow(out);
                }
                break;
            }
        }
        char[] result = new char[out.position()];
        out.flip();
        out.get(result);
        return result;
    }

    private static ByteBuffer grow(ByteBuffer buffer) {
        // Doubling followed by flip and put copies the written data into the new buffer,
        // positioned just after that data, so encoding or decoding continues where it stopped.
        ByteBuffer larger = ByteBuffer.allocate(buffer.capacity() * 2);
        buffer.flip();
        larger.put(buffer);
        return larger;
    }

    private static CharBuffer grow(CharBuffer buffer) {
        CharBuffer larger = CharBuffer.allocate(buffer.capacity() * 2);
        buffer.flip();
        larger.put(buffer);
        return larger;
    }

    @Override
    public CharsetCodec clone() {
        try {
            // This is Object's shallow copy: the charset and both fallback objects are shared with
            // the original.
            return (CharsetCodec) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Equal when the code page and both fallbacks are.
     */
    @Override
    public boolean equals(Object value) {
        if (!(value instanceof CharsetCodec)) {
            return false;
        }
        CharsetCodec other = (CharsetCodec) value;
        // The charset is compared as well. Two code-page-0 codecs from forCharset differ only in
        // their charset.
        return codePage == other.codePage
                && (charset == null ? other.charset == null : charset.equals(other.charset))
                && encoderFallback.equals(other.encoderFallback)
                && decoderFallback.equals(other.decoderFallback);
    }

    @Override
    public int hashCode() {
        // This uses only fields that equals compares, so equal codecs hash equally. It leaves out
        // charset, which equals does compare.
        return codePage + encoderFallback.hashCode() + decoderFallback.hashCode();
    }
}
