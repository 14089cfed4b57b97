/*
 * Turns bytes recorded under an ECI number into a string. decodeString narrows each char to a byte
 * and passes the result to decodeBytes, which asks createDecoder for a CharsetCodec built with
 * default settings and options. createDecoder maps the ECI number either to a code page number or
 * to a dedicated decoder class. When no decoder can be made, decodeUnknown wraps the raw bytes in
 * an UNKNOWNECI marker, so the bytes still reach the output.
 */
package com.aspose.barcode.internal.eci;

import com.aspose.barcode.internal.codec.Eci12Decoder;
import com.aspose.barcode.internal.codec.Eci16Decoder;
import com.aspose.barcode.internal.codec.Eci18Decoder;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class EciDecoder
{
    public static String decodeString(int echEnc, String text)
    {
        return decodeBytes(echEnc, toBytes(text));
    }

    public static String decodeBytes(int echEnc, byte[] bytes)
    {
        CharsetCodec dec;
        try
        {
            dec = createDecoder(echEnc, CharsetSettings.defaults(), DecoderOptions.defaults());
        }
        catch (RuntimeException ex)
        {
            // A RuntimeException from createDecoder sends the bytes to decodeUnknown instead of
            // leaving this method.
            return decodeUnknown(echEnc, bytes);
        }

        return dec.decode(bytes);
    }

    /**
     * ECI numbers 12, 16 and 18 get their own decoder classes, and 170 and 899 share the code page
     * used for 27. Numbers without a case, such as 0 to 2, 14 and 19, throw ArgumentException.
     */
    public static CharsetCodec createDecoder(int echEnc, CharsetSettings charsets, DecoderOptions opts)
    {
        switch (echEnc)
        {
        	case 3:
        		return CharsetCodec.create(28591, charsets, opts);
        	case 4:
        		return CharsetCodec.create(28592, charsets, opts);
        	case 5:
        		return CharsetCodec.create(28593, charsets, opts);
        	case 6:
        		return CharsetCodec.create(28594, charsets, opts);
        	case 7:
        		return CharsetCodec.create(28595, charsets, opts);
        	case 8:
        		return CharsetCodec.create(28596, charsets, opts);
        	case 9:
        		return CharsetCodec.create(28597, charsets, opts);
        	case 10:
        		return CharsetCodec.create(28598, charsets, opts);
        	case 11:
        		return CharsetCodec.create(28599, charsets, opts);
        	case 12:
        		return new Eci12Decoder(charsets, opts);
        	case 13:
        		return CharsetCodec.create(874, charsets, opts);
        	case 15:
        		return CharsetCodec.create(28603, charsets, opts);
        	case 16:
        		return new Eci16Decoder(charsets, opts);
        	case 17:
        		return CharsetCodec.create(28605, charsets, opts);
        	case 18:
        		return new Eci18Decoder(charsets, opts);
        	case 20:
        		return CharsetCodec.create(932, charsets, opts);
        	case 21:
        		return CharsetCodec.create(1250, charsets, opts);
        	case 22:
        		return CharsetCodec.create(1251, charsets, opts);
        	case 23:
        		return CharsetCodec.create(1252, charsets, opts);
        	case 24:
        		return CharsetCodec.create(1256, charsets, opts);
        	case 25:
        		return CharsetCodec.create(1201, charsets, opts);
        	case 26:
        		return CharsetCodec.create(65001, charsets, opts);
        	case 27:
        		return CharsetCodec.create(20127, charsets, opts);
        	case 28:
        		return CharsetCodec.create(950, charsets, opts);
        	case 29:
        		return CharsetCodec.create(20936, charsets, opts);
        	case 30:
        		return CharsetCodec.create(949, charsets, opts);
        	case 31:
        		return CharsetCodec.create(936, charsets, opts);
        	case 32:
        		return CharsetCodec.create(54936, charsets, opts);
        	case 33:
        		return CharsetCodec.create(1200, charsets, opts);
        	case 34:
        		return CharsetCodec.create(12001, charsets, opts);
        	case 35:
        		return CharsetCodec.create(12000, charsets, opts);
        	case 170:
        	case 899:
        		return CharsetCodec.create(20127, charsets, opts);
        	default:
        		throw new ArgumentException("Unknown ECI encoding: " + echEnc);
        }
    }

    /**
     * Keeps only the low 8 bits of each char. Text whose chars are byte values 0 to 255 comes back
     * as those bytes, while a char such as U+0141 becomes 0x41.
     */
    public static byte[] toBytes(String text)
    {
        byte[] result = new byte[text.length()];
        for (int n = 0; n < text.length(); n++)
        {
            result[n] = (byte) text.charAt(n);
        }

        return result;
    }

    /**
     * The output is an opening UNKNOWNECI marker that carries the ECI number formatted with D6,
     * then each byte as a char from 0 to 255, then a closing marker.
     */
    public static String decodeUnknown(int echEnc, byte[] bytes)
    {
        StringBuilder sb;
        (sb = new StringBuilder()).append(StringHelper.concatAll(new String[]{"<UNKNOWNECI:", Int32Helper.format(echEnc, "D6"), ">"}));
        for (int n = 0; n < bytes.length; n++)
        {
            // The mask turns negative bytes into chars 128 to 255 instead of sign-extended values.
            sb.append((char) (bytes[n] & 255));
        }

        sb.append("</UNKNOWNECI>");
        return sb.toString();
    }
}
