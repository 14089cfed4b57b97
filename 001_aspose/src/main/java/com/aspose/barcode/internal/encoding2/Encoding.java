package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.encoding.Cp437Encoding;
import com.aspose.barcode.internal.encoding.Asmo708Encoding;
import com.aspose.barcode.internal.encoding.Cp720Codec;
import com.aspose.barcode.internal.encoding.CodePage737;
import com.aspose.barcode.internal.encoding.Cp850Charset;
import com.aspose.barcode.internal.encoding.CodePage852Encoder;
import com.aspose.barcode.internal.encoding.Cp855Encoding;
import com.aspose.barcode.internal.encoding.Cp857Encoding;
import com.aspose.barcode.internal.encoding.Cp858Encoder;
import com.aspose.barcode.internal.encoding.Cp860Encoding;
import com.aspose.barcode.internal.encoding.CodePage861;
import com.aspose.barcode.internal.encoding.Cp862Charset;
import com.aspose.barcode.internal.encoding.Cp863Encoder;
import com.aspose.barcode.internal.encoding.Cp864Encoding;
import com.aspose.barcode.internal.encoding.Cp865;
import com.aspose.barcode.internal.encoding.Cp866Encoding;
import com.aspose.barcode.internal.encoding.Cp869Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic870Encoding;
import com.aspose.barcode.internal.encoding.Windows874Encoding;
import com.aspose.barcode.internal.encoding.Cp875Encoding;
import com.aspose.barcode.internal.encoding.Cp1026Encoder;
import com.aspose.barcode.internal.encoding.Ebcdic1047Encoding;
import com.aspose.barcode.internal.encoding.Cp1140Encoding;
import com.aspose.barcode.internal.encoding.Cp1141Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic1142Encoding;
import com.aspose.barcode.internal.encoding.Cp1143Encoding;
import com.aspose.barcode.internal.encoding.CodePage1144;
import com.aspose.barcode.internal.encoding.Cp1145Encoder;
import com.aspose.barcode.internal.encoding.CodePage1146Encoding;
import com.aspose.barcode.internal.encoding.Cp1147Encoding;
import com.aspose.barcode.internal.encoding.Ibm1148Encoding;
import com.aspose.barcode.internal.encoding.Cp1149Encoder;
import com.aspose.barcode.internal.encoding.Windows1250Charset;
import com.aspose.barcode.internal.encoding.Windows1251Charset;
import com.aspose.barcode.internal.encoding.Windows1252Encoding;
import com.aspose.barcode.internal.encoding.Windows1253Charset;
import com.aspose.barcode.internal.encoding.Windows1254Encoding;
import com.aspose.barcode.internal.encoding.Windows1255Charset;
import com.aspose.barcode.internal.encoding.Cp1256Charset;
import com.aspose.barcode.internal.encoding.Windows1257Codec;
import com.aspose.barcode.internal.encoding.Windows1258Charset;
import com.aspose.barcode.internal.encoding.Cp10000Encoding;
import com.aspose.barcode.internal.encoding.MacArabicEncoding;
import com.aspose.barcode.internal.encoding.MacHebrewEncoding;
import com.aspose.barcode.internal.encoding.MacGreekCodec;
import com.aspose.barcode.internal.encoding.MacCyrillicEncoding;
import com.aspose.barcode.internal.encoding.MacRomanianEncoding;
import com.aspose.barcode.internal.encoding.MacCyrillicCodec;
import com.aspose.barcode.internal.encoding.MacThaiEncoding;
import com.aspose.barcode.internal.encoding.MacCentralEuropeEncoding;
import com.aspose.barcode.internal.encoding.MacRomanCharset;
import com.aspose.barcode.internal.encoding.MacRomanEncoding;
import com.aspose.barcode.internal.encoding.MacCodePage;
import com.aspose.barcode.internal.af.Ascii7FoldingEncoding;
import com.aspose.barcode.internal.encoding.AsciiFoldingCharset;
import com.aspose.barcode.internal.encoding.AsciiFallbackCharset;
import com.aspose.barcode.internal.encoding.SingleByteCodePage;
import com.aspose.barcode.internal.encoding.Iso6937Encoding;
import com.aspose.barcode.internal.encoding.Cp20273Codec;
import com.aspose.barcode.internal.encoding.Cp20277Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic20278Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic20280Charset;
import com.aspose.barcode.internal.encoding.Cp20284Charset;
import com.aspose.barcode.internal.encoding.EbcdicUkEncoding;
import com.aspose.barcode.internal.encoding.Ebcdic20290Codec;
import com.aspose.barcode.internal.encoding.Ibm273Encoding;
import com.aspose.barcode.internal.encoding.Ibm420Encoding;
import com.aspose.barcode.internal.encoding.GreekEbcdicCharset;
import com.aspose.barcode.internal.encoding.EbcdicHebrewCharset;
import com.aspose.barcode.internal.encoding.Cp20833Encoding;
import com.aspose.barcode.internal.encoding.Cp20838Encoding;
import com.aspose.barcode.internal.encoding.Koi8rCodePage;
import com.aspose.barcode.internal.encoding.Cp20871Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic20880Encoding;
import com.aspose.barcode.internal.encoding.CodePage20905Encoding;
import com.aspose.barcode.internal.encoding.Ebcdic20924Codec;
import com.aspose.barcode.internal.encoding.Ebcdic1025Encoding;
import com.aspose.barcode.internal.encoding.Cp866Charset;
import com.aspose.barcode.internal.encoding.Latin2AsciiEncoder;
import com.aspose.barcode.internal.encoding.Latin3Encoding;
import com.aspose.barcode.internal.encoding.Iso8859_4Encoding;
import com.aspose.barcode.internal.encoding.Iso8859_5Encoding;
import com.aspose.barcode.internal.af.Iso88596Encoding;
import com.aspose.barcode.internal.encoding.Iso8859_7Encoding;
import com.aspose.barcode.internal.encoding.Iso88598Charset;
import com.aspose.barcode.internal.encoding.Latin9Encoding;
import com.aspose.barcode.internal.encoding.Iso885915Codec;
import com.aspose.barcode.internal.encoding.Iso885915Encoding;
import com.aspose.barcode.internal.encoding.SingleByteEncoding2;
import com.aspose.barcode.internal.encoding.SingleByteEncoding3;
import com.aspose.barcode.internal.encoding.Iso2022JpEncoding;
import com.aspose.barcode.internal.encoding.Cs2022JpEncoding;
import com.aspose.barcode.internal.encoding.Iso2022JpJisEncoding;
import com.aspose.barcode.internal.encoding.Iso2022KrEncoding;
import com.aspose.barcode.internal.encoding.Iso2022JpEncoding2;
import com.aspose.barcode.internal.encoding.EucJpEncoding;
import com.aspose.barcode.internal.encoding.EucCnEncoding;
import com.aspose.barcode.internal.encoding.HzEncoding;
import com.aspose.barcode.internal.encoding.Cp54936Encoding;
import com.aspose.barcode.internal.encoding.Cp57002Encoding;
import com.aspose.barcode.internal.encoding.Cp57003Encoding;
import com.aspose.barcode.internal.encoding.Cp57004Encoding;
import com.aspose.barcode.internal.encoding.Cp57005Encoding;
import com.aspose.barcode.internal.encoding.Cp57006Encoding;
import com.aspose.barcode.internal.encoding.Cp57007Encoding;
import com.aspose.barcode.internal.encoding.Cp57008Encoding;
import com.aspose.barcode.internal.encoding.Cp57009Encoding;
import com.aspose.barcode.internal.encoding.Cp57010Encoding;
import com.aspose.barcode.internal.encoding.Cp57011Encoding;
import com.aspose.barcode.internal.encoding.CharsetEncoding;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.nio.charset._Charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Subclasses must keep getByteCount consistent with getBytes, and getCharCount with getChars,
 * because the array-returning overloads size their result from the count method alone and ignore
 * how many items the converting call reports.
 */
public abstract class Encoding implements ICloneable, Cloneable {
    /**
     * Code page number taken from CodePage data; equals compares it, and getDefault and getUtf16Be
     * use it as the key when they store an instance in the cache.
     */
    protected int codePage;
    protected int windowsCodePage;
    /**
     * Starts true; the CodePage constructor overwrites it with the data's own flag, getUtf8 forces
     * it true, and deepClone sets it false on the copy. setDecoderFallback refuses to run while it
     * is true.
     */
    protected boolean readOnly = true;
    /**
     * Filled on the first toCharset call and reused afterwards; clone copies the reference, so a
     * copy does not repeat the Charset.forName lookup.
     */
    protected Charset charset = null;
    /**
     * Source of all metadata copied in the CodePage constructor; hashCode and toCharset read it
     * directly, so it must be set before either is called.
     */
    protected CodePage info;
    /**
     * The display and save flags below, like the name fields, are copied from CodePage data by the
     * CodePage constructor and keep their Java defaults when the no-argument constructor is used.
     */
    protected boolean isMailNewsDisplay;
    protected boolean isMailNewsSave;
    protected boolean isBrowserDisplay = false;
    protected boolean isSingleByte = false;
    protected String headerName;
    protected String description;
    protected String bodyName;
    protected String webName;
    /**
     * Maps a code page number to a shared Encoding. It is a plain HashMap, so every read and write
     * in this class happens inside synchronized (cacheLock).
     */
    private static HashMap encodingCache = new HashMap();
    /**
     * Single monitor for encodingCache and for creating each singleton below; it is taken a second
     * time by the same thread when getEncoding(0) calls getDefault, which Java monitors allow
     * because they are re-entrant.
     */
    private static Object cacheLock = new Object();
    /**
     * Set by the code-page constructor, setDecoderFallback or setFallbacks, and handed to each
     * DecoderAdapter when that adapter is created.
     */
    private DecoderOptions decoderFallback;
    private CharsetSettings encoderFallback;
    /**
     * Lazily created singletons for the common Unicode, ASCII, Latin-1 and default encodings. They
     * are volatile so the unlocked null check in each getter sees a fully constructed object that
     * another thread published under cacheLock.
     */
    volatile static Encoding ascii;
    volatile static Encoding utf16Be;
    volatile static Encoding defaultEncoding;
    volatile static Encoding utf7;
    volatile static Encoding utf8;
    volatile static Encoding utf16Le;
    volatile static Encoding latin1;
    volatile static Encoding utf32Le;
    volatile static Encoding utf32Be;

    /**
     * Returns its argument unchanged: no case folding, trimming or alias lookup happens here.
     */
    protected static String normalizeName(String name){
        return name;
    }
    public boolean isReadOnly(){
        return readOnly;
    }
    public DecoderOptions getDecoderFallback() {
        return decoderFallback;
    }
    /**
     * The read-only check runs before the null check, so passing null to a read-only instance
     * raises InvalidOperationException rather than ArgumentNullException. The shared instance from
     * getUtf8 is read-only; a deepClone copy accepts a new fallback.
     */
    public void setDecoderFallback(DecoderOptions decoderFallback) {
        if (isReadOnly()) {
            throw new InvalidOperationException ("This Encoding is readonly.");
        }
        if (decoderFallback == null) {
            throw new ArgumentNullException();
        }
        this.decoderFallback = decoderFallback;
    }
    public CharsetSettings getEncoderFallback() {
        return encoderFallback;
    }
    /**
     * Unlike setDecoderFallback, it skips the read-only check, and a null argument leaves the
     * matching fallback as it was instead of clearing it.
     */
    protected void setFallbacks(CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        if (encoderFallback != null) {
            this.encoderFallback = encoderFallback;
        }
        if (decoderFallback != null) {
            this.decoderFallback = decoderFallback;
        }
    }
    /**
     * Two separate objects built for the same code page, such as two results of getEncoding(437),
     * compare equal as long as ObjectExtensions.areEqual accepts both pairs of fallbacks; changing
     * the decoder fallback on a clone can therefore make it unequal to its source.
     */
    public boolean equals(Object value) {
        Encoding other = (value instanceof Encoding ? (Encoding) value : null);
        return (other != null)
                && (codePage == other.codePage)
                && (ObjectExtensions.areEqual(this.getDecoderFallback(), other.getDecoderFallback()))
                && (ObjectExtensions.areEqual(this.getEncoderFallback(), other.getEncoderFallback()));
    }
    /**
     * Must return exactly the number of bytes getBytes writes for the same range, because
     * getBytes(char[], int, int) allocates its result from this count.
     */
    public abstract int getByteCount(char[] chars, int index, int count);
    /**
     * The empty-string shortcut returns 0 without reaching the subclass; null is rejected with a
     * parameter name of "s".
     */
    public int getByteCount(String text) {
        if (text == null) {
            throw new ArgumentNullException("s");
        }
        if (text.length() == 0) {
            return 0;
        }
        char[] textChars = StringExtensions.toCharArray(text);
        return getByteCount(textChars, 0, textChars.length);
    }
    /**
     * Writes into bytes starting at byteIndex and returns the number written; the caller is
     * responsible for a large enough buffer.
     */
    public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);
    /**
     * Unlike getByteCount(String) there is no empty-string shortcut: an empty string still goes
     * through the subclass with a count of 0 and yields a zero-length array.
     */
    public byte[] getBytes(String text) {
        if (text == null){
            throw new ArgumentNullException("s");
        }
        char[] textChars = StringExtensions.toCharArray(text);
        return getBytes(textChars, 0 ,textChars.length);
    }
    /**
     * Two passes over the same range: count, allocate exactly that many bytes, then convert. For
     * "abc" in a code page that uses one byte per character the count is 3, so a three-byte array
     * is filled from index 0.
     */
    public byte[] getBytes(char[] chars, int index, int count){
        byte[] bytes = new byte[getByteCount(chars, index, count)];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }
    /**
     * Must agree with getChars for the same range, for the same reason as getByteCount with
     * getBytes.
     */
    public abstract int getCharCount(byte[] bytes, int index, int count);
    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);
    /**
     * Same count-then-fill pattern as getBytes(char[], int, int), returning an array sized from
     * getCharCount.
     */
    public char[] getChars(byte[] bytes, int index, int count){
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return chars;
    }

    /**
     * Each call creates a new adapter bound to this instance; the adapter forwards conversion
     * calls here and receives the decoder fallback current at creation time.
     */
    public Decoder createDecoder(){
        return new DecoderAdapter(this);
    }

    /**
     * Same as createDecoder but for the encoding direction and the encoder fallback.
     */
    public Encoder createEncoder(){
        return new EncoderAdapter(this);
    }
    /**
     * Leaves info, the names and both fallbacks null and readOnly true; a subclass using it must
     * set info itself before hashCode or toCharset is used.
     */
    protected Encoding() {
    }
    /**
     * Copies names, numbers and flags out of the CodePage data, including readOnly. Fallbacks are
     * not touched here; the int constructor sets them afterwards.
     */
    protected Encoding(CodePage info) {
        if (info == null) {
            throw new ArgumentNullException("data");
        }
        this.info = info;
        this.webName = info.getWebName();
        this.codePage = info.getCodePage();
        this.windowsCodePage = info.getWindowsCodePage();
        this.headerName = info.getHeaderName();
        this.bodyName = info.getBodyName();
        this.isSingleByte = this.info.isSingleByte();
        this.isBrowserDisplay = this.info.isBrowserDisplay();
        this.isMailNewsDisplay = this.info.isMailNewsDisplay();
        this.isMailNewsSave = this.info.isMailNewsSave();
        this.readOnly = this.info.isReadOnly();
    }
    protected Encoding(int codePage) {
        // CodePage.fromCodePage(codePage) must yield non-null data, or the other constructor
        // throws ArgumentNullException before any fallback is set.
        this(CodePage.fromCodePage(codePage));
        // Code pages 1200, 1201, 12000, 12001, 65000 and 65001 get replacement fallbacks; every
        // other number, including 20127 and 54936, gets the default pair. For example, code page
        // 437 ends up with DecoderOptions.defaults() and CharsetSettings.defaults().
        switch (codePage){
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                this.decoderFallback = DecoderOptions.getReplacementFallback();
                this.encoderFallback = CharsetSettings.getReplacementFallback();
                break;
            case 20127:
            case 54936:
                this.decoderFallback = DecoderOptions.defaults();
                this.encoderFallback = CharsetSettings.defaults();
                break;
            default:
                this.decoderFallback = DecoderOptions.defaults();
                this.encoderFallback = CharsetSettings.defaults();
                break;
        }
    }

    /**
     * Returns the Encoding for a code page number. A cached entry is returned from the first
     * locked lookup; on a miss the switch returns a singleton that caches itself, builds an
     * uncached object for a named case, or builds and caches a CharsetEncoding from CodePage data
     * in the default branch.
     */
    public static Encoding getEncoding(int codePage) {
        // Rejects negatives and numbers above 65535, for example -1 or 65536, before any lookup.
        if (codePage < 0 || codePage > 65535){
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }
        Encoding encoding;
        // The cache read is locked because HashMap is not safe for a reader running alongside a
        // writer.
        synchronized (cacheLock) {
            encoding = (Encoding) encodingCache.get(_Integer.valueOf(codePage));
        }
        if (encoding != null) {
            return encoding;
        }
        // A second locked lookup repeats the check, because another thread may have filled the
        // entry between the two synchronized blocks.
        synchronized (cacheLock) {
            encoding = (Encoding) encodingCache.get(_Integer.valueOf(codePage));
            if (encoding == null) {
                switch (codePage) {
                    // getDefault takes cacheLock again while this thread already holds it; that
                    // nesting works because Java monitors are re-entrant.
                    case 0:
                        return getDefault();
                    case 1:
                    // These numbers are within range but are always rejected, even if CodePage
                    // data exists for them.
                    case 2:
                    case 3:
                    case 42:
                        throw new ArgumentException(codePage + " is not a supported code page.");
                    // These delegate to the singleton getters, which store their object in
                    // encodingCache, so the next call for the same number returns from the first
                    // lookup.
                    case 20127:
                        return getAscii();
                    case 28591:
                        return getLatin1();
                    case 65000:
                        return getUtf7();
                    case 65001:
                        return getUtf8();
                    case 1200:
                        return getUtf16Le();
                    case 1201:
                        return getUtf16Be();
                    case 12000:
                        return getUtf32Le();
                    case 12001:
                        return getUtf32Be();
                    // Each call for a named case like this one builds a fresh object, so two calls
                    // to getEncoding(37) return distinct instances, unless getDefault has already
                    // cached an encoding under that same number.
                    case 37:
                        return new CharsetEncoding(37);
                    case 437:
                        return new Cp437Encoding();
                    case 500:
                        return new CharsetEncoding(500);
                    case 708:
                        return new Asmo708Encoding();
                    case 720:
                        return new Cp720Codec();
                    case 737:
                        return new CodePage737();
                    case 775:
                        return new CharsetEncoding(775);
                    case 850:
                        return new Cp850Charset();
                    case 852:
                        return new CodePage852Encoder();
                    case 855:
                        return new Cp855Encoding();
                    case 857:
                        return new Cp857Encoding();
                    case 858:
                        return new Cp858Encoder();
                    case 860:
                        return new Cp860Encoding();
                    case 861:
                        return new CodePage861();
                    case 862:
                        return new Cp862Charset();
                    case 863:
                        return new Cp863Encoder();
                    case 864:
                        return new Cp864Encoding();
                    case 865:
                        return new Cp865();
                    case 866:
                        return new Cp866Encoding();
                    case 869:
                        return new Cp869Encoding();
                    case 870:
                        return new Ebcdic870Encoding();
                    case 874:
                        return new Windows874Encoding();
                    case 875:
                        return new Cp875Encoding();
                    case 932:
                        return new CharsetEncoding(932);
                    case 936:
                        return new CharsetEncoding(936);
                    case 949:
                        return new CharsetEncoding(949);
                    case 950:
                        return new CharsetEncoding(950);
                    case 1026:
                        return new Cp1026Encoder();
                    case 1047:
                        return new Ebcdic1047Encoding();
                    case 1140:
                        return new Cp1140Encoding();
                    case 1141:
                        return new Cp1141Encoding();
                    case 1142:
                        return new Ebcdic1142Encoding();
                    case 1143:
                        return new Cp1143Encoding();
                    case 1144:
                        return new CodePage1144();
                    case 1145:
                        return new Cp1145Encoder();
                    case 1146:
                        return new CodePage1146Encoding();
                    case 1147:
                        return new Cp1147Encoding();
                    case 1148:
                        return new Ibm1148Encoding();
                    case 1149:
                        return new Cp1149Encoder();
                    case 1250:
                        return new Windows1250Charset();
                    case 1251:
                        return new Windows1251Charset();
                    case 1252:
                        return new Windows1252Encoding();
                    case 1253:
                        return new Windows1253Charset();
                    case 1254:
                        return new Windows1254Encoding();
                    case 1255:
                        return new Windows1255Charset();
                    case 1256:
                        return new Cp1256Charset();
                    case 1257:
                        return new Windows1257Codec();
                    case 1258:
                        return new Windows1258Charset();
                    case 1361:
                        return new CharsetEncoding(1361);
                    case 10000:
                        return new Cp10000Encoding();
                    case 10001:
                        return new CharsetEncoding(10001);
                    case 10002:
                        return new CharsetEncoding(10002);
                    case 10003:
                        return new CharsetEncoding(10003);
                    case 10004:
                        return new MacArabicEncoding();
                    case 10005:
                        return new MacHebrewEncoding();
                    case 10006:
                        return new MacGreekCodec();
                    case 10007:
                        return new MacCyrillicEncoding();
                    case 10008:
                        return new CharsetEncoding(10008);
                    case 10010:
                        return new MacRomanianEncoding();
                    case 10017:
                        return new MacCyrillicCodec();
                    case 10021:
                        return new MacThaiEncoding();
                    case 10029:
                        return new MacCentralEuropeEncoding();
                    case 10079:
                        return new MacRomanCharset();
                    case 10081:
                        return new MacRomanEncoding();
                    case 10082:
                        return new MacCodePage();
                    case 20000:
                        return new CharsetEncoding(20000);
                    case 20001:
                        return new CharsetEncoding(20001);
                    case 20002:
                        return new CharsetEncoding(20002);
                    case 20003:
                        return new CharsetEncoding(20003);
                    case 20004:
                        return new CharsetEncoding(20004);
                    case 20005:
                        return new CharsetEncoding(20005);
                    case 20105:
                        return new Ascii7FoldingEncoding();
                    case 20106:
                        return new AsciiFoldingCharset();
                    case 20107:
                        return new AsciiFallbackCharset();
                    case 20108:
                        return new SingleByteCodePage();
                    case 20261:
                        return new CharsetEncoding(20261);
                    case 20269:
                        return new Iso6937Encoding();
                    case 20273:
                        return new Cp20273Codec();
                    case 20277:
                        return new Cp20277Encoding();
                    case 20278:
                        return new Ebcdic20278Encoding();
                    case 20280:
                        return new Ebcdic20280Charset();
                    case 20284:
                        return new Cp20284Charset();
                    case 20285:
                        return new EbcdicUkEncoding();
                    case 20290:
                        return new Ebcdic20290Codec();
                    case 20297:
                        return new Ibm273Encoding();
                    case 20420:
                        return new Ibm420Encoding();
                    case 20423:
                        return new GreekEbcdicCharset();
                    case 20424:
                        return new EbcdicHebrewCharset();
                    case 20833:
                        return new Cp20833Encoding();
                    case 20838:
                        return new Cp20838Encoding();
                    case 20866:
                        return new Koi8rCodePage();
                    case 20871:
                        return new Cp20871Encoding();
                    case 20880:
                        return new Ebcdic20880Encoding();
                    case 20905:
                        return new CodePage20905Encoding();
                    case 20924:
                        return new Ebcdic20924Codec();
                    case 20932:
                        return new CharsetEncoding(20932);
                    case 20936:
                        return new CharsetEncoding(20936);
                    case 20949:
                        return new CharsetEncoding(20949);
                    case 21025:
                        return new Ebcdic1025Encoding();
                    case 21866:
                        return new Cp866Charset();
                    case 28592:
                        return new Latin2AsciiEncoder();
                    case 28593:
                        return new Latin3Encoding();
                    case 28594:
                        return new Iso8859_4Encoding();
                    case 28595:
                        return new Iso8859_5Encoding();
                    case 28596:
                        return new Iso88596Encoding();
                    case 28597:
                        return new Iso8859_7Encoding();
                    case 28598:
                        return new Iso88598Charset();
                    case 28599:
                        return new Latin9Encoding();
                    case 28603:
                        return new Iso885915Codec();
                    case 28605:
                        return new Iso885915Encoding();
                    case 29001:
                        return new SingleByteEncoding2();
                    case 38598:
                        return new SingleByteEncoding3();
                    case 50220:
                        return new Iso2022JpEncoding();
                    case 50221:
                        return new Cs2022JpEncoding();
                    case 50222:
                        return new Iso2022JpJisEncoding();
                    case 50225:
                        return new Iso2022KrEncoding();
                    case 50227:
                        return new Iso2022JpEncoding2();
                    case 51932:
                        return new EucJpEncoding();
                    case 51936:
                        return new EucCnEncoding();
                    case 51949:
                        return new CharsetEncoding(51949);
                    case 52936:
                        return new HzEncoding();
                    case 54936:
                        return new Cp54936Encoding();
                    case 57002:
                        return new Cp57002Encoding();
                    case 57003:
                        return new Cp57003Encoding();
                    case 57004:
                        return new Cp57004Encoding();
                    case 57005:
                        return new Cp57005Encoding();
                    case 57006:
                        return new Cp57006Encoding();
                    case 57007:
                        return new Cp57007Encoding();
                    case 57008:
                        return new Cp57008Encoding();
                    case 57009:
                        return new Cp57009Encoding();
                    case 57010:
                        return new Cp57010Encoding();
                    case 57011:
                        return new Cp57011Encoding();
                    default:
                        // Any code page without its own class above is served from CodePage
                        // data. Only this branch stores its result in encodingCache here; the
                        // named cases return their object straight away.
                        CodePage info = (CodePage) infoByCodePage.get(_Integer.valueOf(codePage));
                        if (info != null) {
                            // Built from the CodePage entry itself rather than from the number;
                            // the result is cached so later calls reuse it.
                            encoding = new CharsetEncoding(info);
                            encodingCache.put(_Integer.valueOf(codePage), encoding);
                        } else {
                            // The number passed the 0..65535 range check but has no CodePage
                            // entry. That is reported as NotSupportedException, not
                            // ArgumentException.
                            throw new NotSupportedException(StringExtensions.format("No data is available for encoding {0}.", new Object[]{_Integer.valueOf(codePage)}));
                        }
                }
            }
            // Reached only when the second lookup found an entry or the default branch cached a
            // new one.
            return encoding;
        }
    }

    /**
     * The copy is writable, so setDecoderFallback works on it even when the source is read-only.
     * The fallback objects and charset are shared with the source because clone copies references
     * only.
     */
    public Object deepClone() {
        Encoding encoding = (Encoding) cloneEncoding();
        encoding.readOnly = false;
        return encoding;
    }

    /**
     * Resolves a name to a code page number and then delegates to getEncoding(int), so the same
     * caching and construction rules apply. Three sources are tried in order: aliasTable, CodePage
     * names, then the parsed alias lists in codePageByName.
     */
    public static Encoding getEncoding(String charsetName) {
        // Null and empty names both fall through to the ArgumentException at the end.
        if (charsetName != null && charsetName.length() > 0) {
            int codePage = 0;
            // The loop remembers the most recent number entry and compares every following name
            // with the input, so a name match returns the number that precedes it in the table.
            for (Object item : aliasTable){
                if (item instanceof Integer){
                    codePage = ((Integer) item);
                } else {
                    // The input is lower-cased and its hyphens turned into underscores before
                    // comparing: "UTF-8" becomes "utf_8", which follows 65001 in the table and so
                    // resolves through getUtf8.
                    if (((String) item).equals(charsetName.toLowerCase().replace('-', '_')))
                    {
                        return getEncoding(codePage);
                    }
                }
            }
            // Second step: an exact CodePage name match. The map compares without regard to
            // case.
            CodePage info = (CodePage) infoByName.get(charsetName);
            // A match is turned back into its number and resolved through getEncoding(int), so the
            // CodePage object found here is not used to build the result directly.
            if (info != null)
                return getEncoding(info.getCodePage());
            // The map is case-insensitive but the input is not trimmed here, so "Cp1252" matches
            // the stored key "cp1252" while " cp1252" with a leading space does not.
            if (codePageByName.containsKey(charsetName)){
                return getEncoding(((Integer)codePageByName.get(charsetName)).intValue());
            }
            // Reached when none of the three sources knows the name, for example a misspelt one;
            // the message carries the name as given.
            throw new ArgumentException(StringExtensions.format("'{0}' is not a supported encoding", new Object[] {
                    charsetName
            }));
        }
        throw new ArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
    }

    /**
     * Hashes the CodePage data object held in info.
     */
    public int hashCode(){
        return info.hashCode();
    }

    /**
     * Builds a new nio encoder on every call and multiplies by its maxBytesPerChar; with a value
     * of 3.0, 10 chars give 30. The float product is narrowed to int, so a very large result
     * saturates at Integer.MAX_VALUE, and a negative charCount is not rejected.
     */
    public int getMaxByteCount(int charCount){
        return (int) (charCount * newCharsetEncoder().maxBytesPerChar());
    }

    /**
     * Same pattern with a new decoder's maxCharsPerByte; with 1.0, 8 bytes give 8.
     */
    public int getMaxCharCount(int byteCount) {
        return (int) (byteCount * newCharsetDecoder().maxCharsPerByte());
    }

    /**
     * Decodes through getChars into a char array sized by getCharCount and then wraps that array
     * in a string.
     */
    public String getString(byte[] bytes, int index, int count){
        return StringExtensions.newString(getChars(bytes, index, count));
    }

    /**
     * An empty array decodes with a count of 0 and produces an empty string.
     */
    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getString(bytes, 0, bytes.length);
    }

    public int getCodePage() {
        return codePage;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the singleton exists,
     * and the second test inside the lock stops two threads from both creating it. The object is
     * also put into encodingCache so getEncoding(20127) finds it on the first lookup.
     */
    public static Encoding getAscii() {
        if (ascii == null){
            synchronized (cacheLock) {
                if (ascii == null) {
                    ascii = new CharsetEncoding(20127);
                    encodingCache.put(_Integer.valueOf(20127), ascii);
                }
            }
        }
        return ascii;
    }

    public static Encoding getUtf16Be() {
        if (utf16Be == null){
            synchronized (cacheLock) {
                if (utf16Be == null) {
                    utf16Be = new CharsetEncoding(1201);
                    // The cache key is taken from the new object's code page as reported by its
                    // CodePage data, not from the literal 1201.
                    encodingCache.put(_Integer.valueOf(utf16Be.getCodePage()), utf16Be);
                }
            }
        }
        return utf16Be;
    }

    /**
     * Resolves the JVM default charset by name through getEncoding(String). For a default of
     * "UTF-8" the alias table gives 65001, getUtf8 returns its singleton, and that same object is
     * put again under 65001. If the name is unknown, ArgumentException propagates and
     * defaultEncoding stays null, so the next call tries again.
     */
    public static Encoding getDefault() {
        if (defaultEncoding == null){
            synchronized (cacheLock) {
                if (defaultEncoding == null) {
                    defaultEncoding = Encoding.getEncoding(_Charset.defaultCharset().name());
                    // Caching under the resolved number means a later getEncoding for that number
                    // returns this object even where the switch would otherwise build a new one.
                    encodingCache.put(_Integer.valueOf(defaultEncoding.getCodePage()), defaultEncoding);
                }
            }
        }
        return defaultEncoding;
    }

    /**
     * Private, so outside code reaches Latin-1 only through getEncoding(28591) or a name that
     * resolves to 28591.
     */
    private static Encoding getLatin1() {
        if (latin1 == null){
            synchronized (cacheLock) {
                if (latin1 == null) {
                    latin1 = new CharsetEncoding(28591);
                    encodingCache.put(_Integer.valueOf(28591), latin1);
                }
            }
        }
        return latin1;
    }

    public static Encoding getUtf7() {
        if (utf7 == null){
            synchronized (cacheLock) {
                if (utf7 == null) {
                    utf7 = new CharsetEncoding(65000);
                    encodingCache.put(_Integer.valueOf(65000), utf7);
                }
            }
        }
        return utf7;
    }

    public static Encoding getUtf8() {
        if (utf8 == null){
            synchronized (cacheLock) {
                if (utf8 == null) {
                    utf8 = new CharsetEncoding(65001);
                    // Forced to true here whatever the CodePage data says, so setDecoderFallback
                    // on the shared UTF-8 instance throws; use deepClone for a writable copy.
                    utf8.readOnly = true;
                    encodingCache.put(_Integer.valueOf(65001), utf8);
                }
            }
        }
        return utf8;
    }

    public static Encoding getUtf16Le() {
        if (utf16Le == null){
            synchronized (cacheLock) {
                if (utf16Le == null) {
                    utf16Le = new CharsetEncoding(1200);
                    encodingCache.put(_Integer.valueOf(1200), utf16Le);
                }
            }
        }
        return utf16Le;
    }

    public static Encoding getUtf32Le() {
        if (utf32Le == null){
            synchronized (cacheLock) {
                if (utf32Le == null) {
                    utf32Le = new CharsetEncoding(12000);
                    encodingCache.put(_Integer.valueOf(12000), utf32Le);
                }
            }
        }
        return utf32Le;
    }

    public static Encoding getUtf32Be() {
        if (utf32Be == null){
            synchronized (cacheLock) {
                if (utf32Be == null) {
                    utf32Be = new CharsetEncoding(12001);
                    encodingCache.put(_Integer.valueOf(12001), utf32Be);
                }
            }
        }
        return utf32Be;
    }

    /**
     * Wraps clone so callers need not handle the checked exception; a CloneNotSupportedException
     * is turned into an IllegalStateException built from the caught exception by the
     * _IllegalStateException builder. Because the class implements Cloneable, Object.clone itself
     * does not throw here, so the catch matters only if a subclass override throws.
     */
    protected Object cloneEncoding() {
        try {
            return clone();
        } catch (CloneNotSupportedException e1) {
            _IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException.createInstanceBuilder(e1);
            IllegalStateException e2 = new IllegalStateException(builder.argument1());
            builder.initialize(e2);
            throw e2;
        }
    }

    /**
     * Builds a separate copy of this instance, then carries over the charset fields below.
     */
    protected Object clone() throws CloneNotSupportedException {
        // super.clone already makes a field-by-field shallow copy, so references such as the
        // fallbacks, charset and info are shared with the source rather than duplicated.
        Encoding encoding = (Encoding) super.clone();
        encoding.windowsCodePage = windowsCodePage;
        encoding.readOnly = readOnly;
        encoding.charset = charset;
        encoding.info = info;
        return encoding;
    }

    /**
     * A fresh decoder per call, so no decoding state carries over between callers. Malformed and
     * unmappable input is replaced with "?" instead of raising an exception, and toCharset may
     * throw IllegalStateException when Java does not know the charset name.
     */
    protected CharsetDecoder newCharsetDecoder() {
        CharsetDecoder decoder = toCharset(this).newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Same error handling as the decoder, but replaceWith is not called, so unmappable input is
     * replaced with the encoder's own default replacement bytes.
     */
    protected CharsetEncoder newCharsetEncoder() {
        CharsetEncoder encoder = toCharset(this).newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    /**
     * Exposes an Encoding through the Encoder API; the adapter itself holds only the wrapped
     * Encoding, so each call is converted on its own.
     */
    private static final class EncoderAdapter extends Encoder {
        private Encoding encoding;

        public EncoderAdapter(Encoding encoding) {
            this.encoding = encoding;
            // The fallback is read once here; a null fallback leaves the Encoder's own setting in
            // place.
            CharsetSettings encoderFallback = this.encoding.getEncoderFallback();
            if (encoderFallback != null){
                setFallback(encoderFallback);
            }
        }

        /**
         * flush is ignored because the wrapped Encoding converts each range in a single call that
         * keeps nothing between calls.
         */
        @Override
        public int getByteCount(char[] chars, int index, int count, boolean flush) {
            return encoding.getByteCount(chars, index, count);
        }

        @Override
        public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
            return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        }
    }

    /**
     * Decoder counterpart of EncoderAdapter; forwards counting and decoding to the wrapped
     * Encoding.
     */
    private static final class DecoderAdapter extends Decoder {
        private Encoding encoding;

        public DecoderAdapter(Encoding encoding) {
            this.encoding = encoding;
            // As in EncoderAdapter, the decoder fallback is copied at construction and skipped
            // when null.
            DecoderOptions decoderFallback = this.encoding.getDecoderFallback();
            if (decoderFallback != null){
                setFallback(decoderFallback);
            }
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count) {
            return encoding.getCharCount(bytes, index, count);
        }

        @Override
        public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }
    }

    /**
     * Null yields null rather than an exception. Otherwise the charset's displayName goes through
     * the name lookup, so a charset absent from all three name sources raises ArgumentException.
     */
    public static Encoding getEncoding(Charset charset) {
        if (charset == null){
            return null;
        }
        return getEncoding(charset.displayName());
    }

    /**
     * Returns the cached Charset when present; otherwise looks up the CodePage's charset name once
     * and stores the result on the instance. Charset.forName reports an unknown, illegal or null
     * name as IllegalArgumentException or a subclass of it, which is rethrown as
     * IllegalStateException naming the code page.
     */
    public static Charset toCharset(Encoding encoding) {
        if (encoding == null){
            return null;
        }
        if (encoding.charset != null){
            return encoding.charset;
        }
        try {
            encoding.charset = Charset.forName(encoding.info.getCharsetName());
        } catch (IllegalArgumentException e1) {
            _IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException.createInstanceBuilder(
                    "Encoding missed in java CodePage:" + encoding.getCodePage(), e1);
            IllegalStateException e2 = new IllegalStateException(builder.argument1());
            builder.initialize(e2);
            throw e2;
        }

        return encoding.charset;
    }

    /**
     * Code page number to CodePage data; read by the default branch of getEncoding(int).
     */
    private static final HashMap infoByCodePage = new HashMap();
    /**
     * Lower-cased, trimmed alias to code page number, filled from namesByCodePage; the
     * case-insensitive comparator lets lookups ignore case.
     */
    private static final TreeMap codePageByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Code page number to a comma-separated alias list; parsed once at the end of the static
     * block.
     */
    private static final HashMap namesByCodePage = new HashMap();
    /**
     * Keyed by CodePage.getName(), compared without regard to case.
     */
    private static final TreeMap infoByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Keyed by each CodePage's charset name, compared without regard to case, and filled in the
     * same loop as the other two CodePage maps.
     */
    private static final TreeMap infoByCharsetName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final char[] emptyChars = new char[0];
    // Each code page number is followed by the lower-case, underscore-separated names that map to it
    private static final Object[] aliasTable;

    static {
        // When two CodePage entries share a code page, name or charset name, the later one in
        // getAll() replaces the earlier one in that map.
        for (CodePage info : CodePage.values()) {
            infoByCodePage.put(_Integer.valueOf(info.getCodePage()), info);
            infoByName.put(info.getName(), info);
            infoByCharsetName.put(info.getCharsetName(), info);
        }

        // The lists are written with mixed case and uneven spacing; the loop below lower-cases and
        // trims each name, so "ibm-437" and " IBM-437" end up as the same key.
        namesByCodePage.put(_Integer.valueOf(37), "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, cp037,cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, cpibm37");
        namesByCodePage.put(_Integer.valueOf(437), "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, windows-437");
        namesByCodePage.put(_Integer.valueOf(500), "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, 500");
        namesByCodePage.put(_Integer.valueOf(708), "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114, ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        namesByCodePage.put(_Integer.valueOf(720), "dos-720");
        namesByCodePage.put(_Integer.valueOf(737), "ibm737, CP737, ibm-737, 737");
        namesByCodePage.put(_Integer.valueOf(775), "ibm775, cp775, cspc775baltic, ibm-775, 775");
        namesByCodePage.put(_Integer.valueOf(850), "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        namesByCodePage.put(_Integer.valueOf(852), "ibm852, cp852, 852, cspcp852, ibm-852");
        namesByCodePage.put(_Integer.valueOf(855), "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");
        namesByCodePage.put(_Integer.valueOf(857), "ibm857, cp857, 857, csibm857, ibm-857");
        namesByCodePage.put(_Integer.valueOf(858), "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        namesByCodePage.put(_Integer.valueOf(860), "ibm860, cp860, 860, csibm860, ibm-860");
        namesByCodePage.put(_Integer.valueOf(861), "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        namesByCodePage.put(_Integer.valueOf(862), "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        namesByCodePage.put(_Integer.valueOf(863), "ibm863, cp863, 863, csibm863, ibm-863");
        namesByCodePage.put(_Integer.valueOf(864), "ibm864, cp864, csibm864, 864, ibm-864");
        namesByCodePage.put(_Integer.valueOf(865), "ibm865, cp865, 865, csibm865, ibm-865");
        namesByCodePage.put(_Integer.valueOf(866), "cp866, ibm866, 866, csibm866, ibm-866");
        namesByCodePage.put(_Integer.valueOf(869), "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        namesByCodePage.put(_Integer.valueOf(870), "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        namesByCodePage.put(_Integer.valueOf(874), "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        namesByCodePage.put(_Integer.valueOf(875), "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        namesByCodePage.put(_Integer.valueOf(932), "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, x-sjis, sjis, cp932, ms932, shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, windows-31j");
        namesByCodePage.put(_Integer.valueOf(936), "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, gb231280, gb2312-80, gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        namesByCodePage.put(_Integer.valueOf(949), "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, ks_c_5601-1989, ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, euckr, euc_kr, csEUCKR");
        namesByCodePage.put(_Integer.valueOf(950), "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        namesByCodePage.put(_Integer.valueOf(1026), "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        namesByCodePage.put(_Integer.valueOf(1047), "ibm01047, cp1047, 1047, ibm-1047");
        namesByCodePage.put(_Integer.valueOf(1140), "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, cp1140");
        namesByCodePage.put(_Integer.valueOf(1141), "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, ebcdic-de-273+euro, cp1141, 1141");
        namesByCodePage.put(_Integer.valueOf(1142), "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, ebcdic-dk-277+euro, ebcdic-no-277+euro, cp1142, 1142");
        namesByCodePage.put(_Integer.valueOf(1143), "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, ebcdic-fi-278+euro, ebcdic-se-278+euro, 1143, cp1143");
        namesByCodePage.put(_Integer.valueOf(1144), "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, ebcdic-it-280+euro, cp1144, 1144");
        namesByCodePage.put(_Integer.valueOf(1145), "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, ebcdic-es-284+euro, cp1145, 1145");
        namesByCodePage.put(_Integer.valueOf(1146), "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, 1146");
        namesByCodePage.put(_Integer.valueOf(1147), "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, ebcdic-fr-297+euro, cp1147, 1147");
        namesByCodePage.put(_Integer.valueOf(1148), "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, ebcdic-international-500+euro, cp1148, 1148");
        namesByCodePage.put(_Integer.valueOf(1149), "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, ebcdic-is-871+euro, cp1149, 1149");
        namesByCodePage.put(_Integer.valueOf(1200), "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, utf-16le, iso-10646-ucs-2, UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        namesByCodePage.put(_Integer.valueOf(1201), "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, ISO-10646-UCS-2, UnicodeBigUnmarked");
        namesByCodePage.put(_Integer.valueOf(1250), "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        namesByCodePage.put(_Integer.valueOf(1251), "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        namesByCodePage.put(_Integer.valueOf(1252), "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        namesByCodePage.put(_Integer.valueOf(1253), "windows-1253, cp1253, ms-greek, cp5349");
        namesByCodePage.put(_Integer.valueOf(1254), "windows-1254, cp1254, ms-turk, cp5350");
        namesByCodePage.put(_Integer.valueOf(1255), "windows-1255, cp1255, ms-hebr");
        namesByCodePage.put(_Integer.valueOf(1256), "windows-1256, cp1256, cp1256, ms-arab");
        namesByCodePage.put(_Integer.valueOf(1257), "windows-1257, cp1257, winbaltrim, cp5353");
        namesByCodePage.put(_Integer.valueOf(1258), "windows-1258, cp1258");
        namesByCodePage.put(_Integer.valueOf(1361), "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        namesByCodePage.put(_Integer.valueOf(10000), "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        namesByCodePage.put(_Integer.valueOf(10001), "x-mac-japanese");
        namesByCodePage.put(_Integer.valueOf(10002), "x-mac-chinesetrad");
        namesByCodePage.put(_Integer.valueOf(10003), "x-mac-korean");
        namesByCodePage.put(_Integer.valueOf(10004), "x-mac-arabic, x-macarabic, MacArabic");
        namesByCodePage.put(_Integer.valueOf(10005), "x-mac-hebrew, x-machebrew, MacHebrew");
        namesByCodePage.put(_Integer.valueOf(10006), "x-mac-greek, x-macgreek, MacGreek");
        namesByCodePage.put(_Integer.valueOf(10007), "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        namesByCodePage.put(_Integer.valueOf(10008), "x-mac-chinesesimp");
        namesByCodePage.put(_Integer.valueOf(10010), "x-mac-romanian, x-macromania, MacRomania");
        namesByCodePage.put(_Integer.valueOf(10017), "x-mac-ukrainian, x-macukraine, MacUkraine");
        namesByCodePage.put(_Integer.valueOf(10021), "x-mac-thai, x-macthai, MacThai");
        namesByCodePage.put(_Integer.valueOf(10029), "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        namesByCodePage.put(_Integer.valueOf(10079), "x-mac-icelandic, x-maciceland, MacIceland");
        namesByCodePage.put(_Integer.valueOf(10081), "x-mac-turkish, x-macturkish, MacTurkish");
        namesByCodePage.put(_Integer.valueOf(10082), "x-mac-croatian");
        namesByCodePage.put(_Integer.valueOf(12000), "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        namesByCodePage.put(_Integer.valueOf(12001), "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        namesByCodePage.put(_Integer.valueOf(20000), "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        namesByCodePage.put(_Integer.valueOf(20001), "x-cp20001");
        namesByCodePage.put(_Integer.valueOf(20002), "x-Chinese-Eten, x_Chinese-Eten");
        namesByCodePage.put(_Integer.valueOf(20003), "x-cp20003");
        namesByCodePage.put(_Integer.valueOf(20004), "x-cp20004");
        namesByCodePage.put(_Integer.valueOf(20005), "x-cp20005");
        namesByCodePage.put(_Integer.valueOf(20105), "x-IA5, irv");
        namesByCodePage.put(_Integer.valueOf(20106), "x-IA5-German, din_66003, german");
        namesByCodePage.put(_Integer.valueOf(20107), "x-IA5-Swedish, sen_850200_b, swedish");
        namesByCodePage.put(_Integer.valueOf(20108), "x-IA5-Norwegian, norwegian, ns_4551-1");
        // Here "us,ascii7" lacks a space after the comma; the split and trim still yield the two
        // keys "us" and "ascii7".
        namesByCodePage.put(_Integer.valueOf(20127), "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII, IBM367, ISO_646.irv:1991, ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        namesByCodePage.put(_Integer.valueOf(20261), "x-cp20261");
        namesByCodePage.put(_Integer.valueOf(20269), "x-cp20269");
        namesByCodePage.put(_Integer.valueOf(20273), "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        namesByCodePage.put(_Integer.valueOf(20277), "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, 277, ibm-277");
        namesByCodePage.put(_Integer.valueOf(20278), "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        namesByCodePage.put(_Integer.valueOf(20280), "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        namesByCodePage.put(_Integer.valueOf(20284), "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        namesByCodePage.put(_Integer.valueOf(20285), "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, ebcdic-gb, 285, ibm-285");
        namesByCodePage.put(_Integer.valueOf(20290), "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        namesByCodePage.put(_Integer.valueOf(20297), "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        namesByCodePage.put(_Integer.valueOf(20420), "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        namesByCodePage.put(_Integer.valueOf(20423), "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        namesByCodePage.put(_Integer.valueOf(20424), "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        namesByCodePage.put(_Integer.valueOf(20833), "x-EBCDIC-KoreanExtended");
        namesByCodePage.put(_Integer.valueOf(20838), "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        namesByCodePage.put(_Integer.valueOf(20866), "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        namesByCodePage.put(_Integer.valueOf(20871), "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        namesByCodePage.put(_Integer.valueOf(20880), "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        namesByCodePage.put(_Integer.valueOf(20905), "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        namesByCodePage.put(_Integer.valueOf(20924), "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        namesByCodePage.put(_Integer.valueOf(20932), "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        namesByCodePage.put(_Integer.valueOf(20936), "x-cp20936");
        namesByCodePage.put(_Integer.valueOf(20949), "x-cp20949");
        namesByCodePage.put(_Integer.valueOf(21025), "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        namesByCodePage.put(_Integer.valueOf(21866), "koi8-u, koi8-ru, koi8_u");
        namesByCodePage.put(_Integer.valueOf(28591), "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, iso-ir-100, l1, csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        namesByCodePage.put(_Integer.valueOf(28592), "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, l2, latin2, ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        namesByCodePage.put(_Integer.valueOf(28593), "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, l3, csISOLatin3, iso8859-3, ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        namesByCodePage.put(_Integer.valueOf(28594), "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, l4, latin4, iso8859-4, ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        namesByCodePage.put(_Integer.valueOf(28595), "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, ISO_8859-5:1988, iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        namesByCodePage.put(_Integer.valueOf(28596), "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, iso-ir-127, iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        namesByCodePage.put(_Integer.valueOf(28597), "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, ISO_8859-7, ISO_8859-7:1987, iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, iso8859_7, 8859_7, cp813, ibm813");
        namesByCodePage.put(_Integer.valueOf(28598), "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, iso-ir-138, visual, iso8859-8, iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, 916, 8859_8");
        namesByCodePage.put(_Integer.valueOf(28599), "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9, csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        namesByCodePage.put(_Integer.valueOf(28603), "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        namesByCodePage.put(_Integer.valueOf(28605), "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, 8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        namesByCodePage.put(_Integer.valueOf(29001), "x-Europa");
        namesByCodePage.put(_Integer.valueOf(38598), "iso-8859-8-i, logical, iso8859-8-i");
        namesByCodePage.put(_Integer.valueOf(50220), "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        namesByCodePage.put(_Integer.valueOf(50221), "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221, WINDOWS-50221, x-windows-50221");
        // Shares "iso-2022-jp" with 50220 and "csISO2022JP" with 50221; the loop below decides
        // which number such a shared key keeps.
        namesByCodePage.put(_Integer.valueOf(50222), "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, iso2022jp, csISO2022JP");
        namesByCodePage.put(_Integer.valueOf(50225), "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        namesByCodePage.put(_Integer.valueOf(50227), "x-cp50227, cp50227");
        namesByCodePage.put(_Integer.valueOf(51932), "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, eucjis, Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        namesByCodePage.put(_Integer.valueOf(51936), "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        namesByCodePage.put(_Integer.valueOf(51949), "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, ksc5601-1987, ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        namesByCodePage.put(_Integer.valueOf(52936), "hz-gb-2312");
        namesByCodePage.put(_Integer.valueOf(54936), "GB18030, ISO-4873:1986, gb18030-2000");
        namesByCodePage.put(_Integer.valueOf(57002), "x-iscii-de");
        namesByCodePage.put(_Integer.valueOf(57003), "x-iscii-be");
        namesByCodePage.put(_Integer.valueOf(57004), "x-iscii-ta");
        namesByCodePage.put(_Integer.valueOf(57005), "x-iscii-te");
        namesByCodePage.put(_Integer.valueOf(57006), "x-iscii-as");
        namesByCodePage.put(_Integer.valueOf(57007), "x-iscii-or");
        namesByCodePage.put(_Integer.valueOf(57008), "x-iscii-ka");
        namesByCodePage.put(_Integer.valueOf(57009), "x-iscii-ma");
        namesByCodePage.put(_Integer.valueOf(57010), "x-iscii-gu");
        namesByCodePage.put(_Integer.valueOf(57011), "x-iscii-pa");
        namesByCodePage.put(_Integer.valueOf(65000), "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        namesByCodePage.put(_Integer.valueOf(65001), "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, x-unicode-1-1-utf-8, CP65001, UTF8");

        // Iterates in HashMap key order, so when a name appears under two numbers, such as
        // "arabic" under 708 and 28596, the entry left in codePageByName is whichever number that
        // order visits last, not the one written last above.
        for (Integer numObj : (Set<Integer>) namesByCodePage.keySet()) {
            // Splits on commas only, leaving spaces attached to names until the trim below.
            String[] names = ((String) namesByCodePage.get(numObj)).split(",");
            for (String name : names) {
                String key = name.toLowerCase().trim();
                // Blank pieces are skipped, so a stray comma does not create an entry.
                if (!key.equals(""))
                    codePageByName.put(key, numObj);
            }
        }
        // Checked first by getEncoding(String). Because the input is lower-cased with '-' changed
        // to '_' before comparison, a name such as "Latin1" resolves to 28591 and "unicode" to
        // 1200 here, before the other maps are consulted.
        aliasTable = new Object[] {
                _Integer.valueOf(20127), "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367", "csascii", "ibm367", "iso_ir_6", "iso646_us", "iso_646.irv:1991",
                _Integer.valueOf(65000), "utf_7", "csunicode11utf7", "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7", "x_unicode_2_0_utf_7",
                _Integer.valueOf(65001), "utf_8", "unicode_1_1_utf_8", "unicode_2_0_utf_8", "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8",
                _Integer.valueOf(1200), "utf_16", "UTF_16LE", "ucs_2", "unicode", "iso_10646_ucs2",
                _Integer.valueOf(1201), "unicodefffe", "utf_16be",
                _Integer.valueOf(12000), "utf_32", "UTF_32LE", "ucs_4",
                _Integer.valueOf(12001), "UTF_32BE",
                _Integer.valueOf(28591), "iso_8859_1", "latin1"
        };
    }
}
