package com.aspose.barcode.internal.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringDecoderTest {
    private static final byte[] TEXT = {'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, 'b'};

    // UTF-8 decodes, and a byte it cannot map becomes U+FFFD under the default fallback.
    @Test
    public void replacementFallbackSubstitutesBadBytes() {
        assertEquals("a\u00e9\uFFFDb", StringDecoder.decodeToString(TEXT, 0, TEXT.length, CharsetCodec.getUtf8()));
        assertEquals("\u00e9", StringDecoder.decodeToString(TEXT, 1, 2, CharsetCodec.getUtf8()));
    }

    // With the exception fallback the same bad byte is an error.
    @Test(expected = DecoderFallbackException.class)
    public void exceptionFallbackRejectsBadBytes() {
        CharsetCodec strict = CharsetCodec.getEncoding(65001, CharsetSettings.throwingSettings(), DecoderOptions.throwingOptions());
        StringDecoder.decodeToString(TEXT, 0, TEXT.length, strict);
    }

    // Encoding with the replacement fallback writes '?' for a char the code page lacks.
    @Test
    public void unmappableCharEncodesAsQuestionMark() {
        assertEquals("a?b", new String(CharsetCodec.getAscii().getBytes("a\u00e9b"), java.nio.charset.StandardCharsets.US_ASCII));
    }

    // Code page 20107: '$' and '~' sit on bytes that decode to national letters, so they encode as '?'.
    @Test
    public void asciiCharsDisplacedByNationalLettersEncodeAsQuestionMark() {
        org.junit.Assert.assertArrayEquals(new byte[]{'a', '?', '?'},
                com.aspose.barcode.internal.encoding2.Encoding.getEncoding(20107).getBytes("a$~"));
    }

    // A final flush with no chars left converts nothing and completes.
    @Test
    public void finalFlushWithNoCharsCompletes() {
        int[] charsUsed = new int[1];
        int[] bytesUsed = new int[1];
        boolean[] completed = new boolean[1];
        CharsetCodec.getUtf8().getEncoder().convertChars(new char[0], 0, 0, new byte[4], 0, 4, true, charsUsed, bytesUsed, completed);
        assertEquals(0, bytesUsed[0]);
        assertTrue(completed[0]);
    }
}
