/*
 * Static helpers for query strings and URL encoding. parse splits a query into name/value pairs,
 * decodes each part with the given encoding and stores them in a QueryParams collection whose
 * toString writes them back in name=value& form. Most other methods forward to UrlCodec, and many
 * return null for a null input instead of throwing.
 */
package com.aspose.barcode.internal.query;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.filesystem.TextWriter;
import com.aspose.barcode.internal.collections.NameValueCollection;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.util.Factory;
import com.aspose.barcode.internal.util.StringUtils;

public final class QueryCodec {

    public static NameValueCollection parse(String query) {
        // UTF-8 is the default text encoding for decoding names and values.
        return parse(query, Encoding.getUTF8());
    }

    public static NameValueCollection parse(String query,
                                Encoding encoding) {
        // Unlike most helpers here, parse rejects null arguments with ArgumentNullException.
        if (query == null) {
            throw new ArgumentNullException("query");
        }

        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }

        QueryParams queryParams = new QueryParams();
        int len = query.length();
        int index = 0;

        // A single leading '?' is skipped; an empty string or just "?" returns an empty
        // collection.
        if (len > 0 && query.charAt(0) == '?') {
            index = 1;
        }

        if (len == index) {
            return queryParams;
        }

        // Using <= lets the segment after the last '&' run once more, so "a=1&" also adds a pair
        // with a null name and an empty value. Example: "a=1&b" yields a -> "1", then null -> "b",
        // because "b" has no '='.
        while (index <= len) {
            String name = null;
            String value;
            int startIndex = index;
            int nameEndIndex = -1;

            // scan to the next '&', remembering where the first '=' ends the name
            while (index < len) {
                // Only the first '=' splits the name from the value, so "k=a=b" gives name "k" and
                // value "a=b".
                if (nameEndIndex == -1 && query.charAt(index) == '=') {
                    nameEndIndex = index + 1;
                } else if (query.charAt(index) == '&') {
                    break;
                }
                index++;
            }

            // Without '=', the name stays null and the whole segment becomes the value.
            if (nameEndIndex == -1) {
                nameEndIndex = startIndex;
            } else {
                // nameEndIndex points just past '=', so the length subtracts one more to leave the
                // '=' out.
                name = decodeText(StringUtils.substring(query, startIndex, nameEndIndex - startIndex - 1), encoding);
            }

            if (index < 0) {
                index = query.length();
            }

            value = decodeText(StringUtils.substring(query, nameEndIndex, index - nameEndIndex), encoding);
            queryParams.add(name, value);
            // Steps over the '&' that ended the segment.
            index++;
        }

        return queryParams;
    }


    /**
     * Gets the string's bytes in the given encoding, URL-encodes them through encodeToBytes and
     * reads the output as ASCII text; null passes through.
     */
    public static String encodeAscii(String value,
                                     Encoding encoding) {
        if (value == null) {
            return null;
        }

        byte[] encodedBytes = encodeToBytes(value, encoding);
        return Encoding.getASCII().getString(encodedBytes);
    }

    @Deprecated
    public static String decodeLegacy(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.decodeLegacy(value);
    }

    public static String decodeText(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.decodeText(value);
    }

    public static String decodeText(String value, Encoding encoding) {
        return com.aspose.barcode.internal.web.UrlCodec.decodeText(value, encoding);
    }

    public static byte[] decodeBytes(byte[] value, int offset, int count) {
        return com.aspose.barcode.internal.web.UrlCodec.encodeBytes(value, offset, count, true);
    }

    public static byte[] encodeBytes(byte[] value, int offset, int count) {
        return com.aspose.barcode.internal.web.UrlCodec.encodeBytes(value, offset, count);
    }

    public static String encodeUrl(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.encodeUrl(value);
    }

    public static void encodeUrlTo(String value, TextWriter output) {
        com.aspose.barcode.internal.web.UrlCodec.encodeUrl(value, output);
    }

    @Deprecated
    public static byte[] toAsciiBytes(String value) {
        return value == null ? null : Encoding.getASCII().getBytes(decodeLegacy(value));
    }

    /**
     * Null returns null; otherwise the encoding's bytes are passed through UrlCodec.encodeBytes
     * over the whole array.
     */
    public static byte[] encodeToBytes(String value, Encoding encoding) {
        if (value == null) {
            return null;
        }

        byte[] array = encoding.getBytes(value);
        return com.aspose.barcode.internal.web.UrlCodec.encodeBytes(array, 0, array.length, false);
    }

    /**
     * Converts the value to text with the invariant culture before URL-encoding, so the formatting
     * does not vary by locale.
     */
    public static String toQueryValue(Object value) {
        return value == null
                ? null
                : encodeUrl(Convert.toText(value, CultureInfo.getInvariantCulture()));
    }

    /**
     * Escapes the value through UrlCodec.escapeText, then wraps the result in double quotes only
     * when quote is true.
     */
    public static String quote(String value, boolean quote) {
        String quoted = com.aspose.barcode.internal.web.UrlCodec.escapeText(value);
        return quote
                ? StringUtils.concat(new String[]{"\"", quoted, "\""})
                : quoted;
    }

    public static String escapeText(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.escapeText(value);
    }

    public static String normalizeUrl(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.normalizeUrl(value);
    }

    public static String decodeUrl(String value) {
        return com.aspose.barcode.internal.web.UrlCodec.decodeUrl(value);
    }

    public static void decodeUrlTo(String value, TextWriter output) {
        com.aspose.barcode.internal.web.UrlCodec.decodeUrl(value, output);
    }

    public static byte[] encodeToBytes(String value) {
        return value == null ? null : encodeToBytes(value, Encoding.getUTF8());
    }

    public static void encodeAsciiTo(String value, TextWriter output) {
        com.aspose.barcode.internal.web.UrlCodec.decodeText(value, output);
    }

    /**
     * QueryParams.toString relies on this to encode values.
     */
    public static String encodeUtf8(String value) {
        return value == null ? null : encodeAscii(value, Encoding.getUTF8());
    }

    public static byte[] toBytes(String value, Encoding encoding) {
        return value == null ? null : encodeBytes(encoding.getBytes(value));
    }

    public static byte[] encodeBytes(byte[] value) {
        return value == null ? null : encodeBytes(value, 0, value.length);
    }

    public static byte[] decodeBytes(byte[] value) {
        return value == null ? null : decodeBytes(value, 0, value.length);
    }

    public static String decodeUtf8(String value) {
        return value == null ? null : decodeText(value, Encoding.getUTF8());
    }

    public static String bytesToString(byte[] bytes, Encoding encoding) {
        return bytes == null ? null : bytesToString(bytes, 0, bytes.length, encoding);
    }

    public static String bytesToString(byte[] value, int offset, int count, Encoding encoding) {
        return com.aspose.barcode.internal.web.UrlCodec.bytesToString(value, offset, count, encoding);
    }

    /**
     * Null returns null; otherwise the byte range goes through decodeBytes and the output is read
     * as ASCII.
     */
    public static String bytesToAscii(byte[] value, int offset, int count) {
        if (value == null) {
            return null;
        }

        byte[] decodedBytes = decodeBytes(value, offset, count);
        return Encoding.getASCII().getString(decodedBytes);
    }

    public static byte[] utf8Encode(String value) {
        return value == null ? null : toBytes(value, Encoding.getUTF8());
    }

    public static String bytesToAscii(byte[] value) {
        return value == null ? null : Encoding.getASCII().getString(decodeBytes(value));
    }

    /**
     * Collection returned by parse, built with Factory.create(); its toString rebuilds the query
     * text.
     */
    private static final class QueryParams extends NameValueCollection {
        public QueryParams() {
            super(Factory.create());
        }

        @Override
        public String toString() {
            // An empty collection prints as "", which also avoids trimming a '&' that is not
            // there.
            int itemCount = size();
            if (itemCount == 0) {
                return "";
            }


            TextBuilder sb = new TextBuilder();
            String[] keys = getAllKeys();

            for (int i = 0; i < itemCount; i++) {
                // Keys are written as stored and only values pass through encodeUtf8; each pair
                // adds name=value& before the final '&' is cut.
                sb.appendFormat("{0}={1}&", new Object[]{keys[i], encodeUtf8(get(keys[i]))});
            }

            // drop the trailing '&'
            return sb.toString(0, sb.getLength() - 1);
        }
    }
}
