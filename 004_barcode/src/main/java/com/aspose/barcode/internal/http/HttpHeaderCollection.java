/*
 * Stores HTTP header name/value pairs on top of the NameValueCollection base, checking names
 * against the tokenChars table and values against control-character rules before storing them. A
 * static headerFlags dictionary gives each known header a bit set: 1 means request-restricted, 2
 * means response-restricted and 1024 (0x400) means multi-value. checkModifiable compares those
 * bits with the instance's flagMask so that the public add, remove and set refuse restricted
 * headers, while addRaw and the setInternal, replaceInternal and removeInternal methods write to
 * the base without that check. Index-based helpers turn a number into a header name, and the first
 * such lookup binds the instance to either the request or the response name list through
 * selectTable. Multi-value headers are split on commas when read through getAllValues and written
 * one line per value by toWireFormat. copyTo and the copy constructor share a layout keyed by
 * Count.
 */
package com.aspose.barcode.internal.http;
import com.aspose.barcode.internal.core.EnumBase;

@com.aspose.barcode.internal.core.SerializableType
public class HttpHeaderCollection extends com.aspose.barcode.internal.specialized.NameValueCollection implements com.aspose.barcode.internal.core.Copyable
{
    /**
     * Lookup table for isValidToken: entry i tells whether the character with code i may appear in
     * a header name. It has 126 entries (0..125), so codes 126 and above must be rejected before
     * indexing, as isValidToken does.
     */
    public static final boolean[] tokenChars;
    /**
     * Per-header flag bits, filled once in the static block. Names absent from the map carry no
     * bits, so they are never restricted by checkModifiable and never treated as multi-value.
     */
    public static final com.aspose.barcode.internal.collections.Dictionary<String, Integer> headerFlags;
    /**
     * Bits that checkModifiable tests against a header's flags; 0 turns the check off. For
     * example, with 1 a public add of Host (flag 1) throws, while Cookie (1024) passes because
     * 1024 & 1 = 0.
     */
    public int flagMask;
    /**
     * Name table this instance is bound to: 0 until the first getRequestHeaderName or
     * getResponseHeaderName call, then 1 or 2; see selectTable.
     */
    public int tableId;
    
    /**
     * Unrestricted and unbound: with flagMask 0, any known header can be changed through add,
     * remove and set.
     */
    public HttpHeaderCollection() {
        this.flagMask = 0;
        this.tableId = 0;
    }
    
    /**
     * Rebuilds a collection saved by copyTo: the entry count sits under Count, key i under the
     * text of i, and its value under the text of Count + i. For example, Count 2 puts keys at 0
     * and 1 and values at 2 and 3. Entries go through add, so names and values are checked again;
     * flagMask is still 0 here, so no header is refused as restricted.
     */
    public HttpHeaderCollection(final com.aspose.barcode.internal.serialization.CopyContext copyContext, final com.aspose.barcode.internal.serialization.CopyOptions copyOptions) {
        this.flagMask = 0;
        this.tableId = 0;
        try {
            final int count = copyContext.getInt("Count");
            for (int i = 0; i < count; ++i) {
                this.add(copyContext.getString(com.aspose.barcode.internal.core.Int32Helper.toText(i)), copyContext.getString(com.aspose.barcode.internal.core.Int32Helper.toText(count + i)));
            }
        }
        catch (final com.aspose.barcode.internal.serialization.SerializationException e) {
            // Fallback layout: a lowercase count with entries stored as k<i> and v<i>.
            final int count2 = copyContext.getInt("count");
            for (int j = 0; j < count2; ++j) {
                this.add(copyContext.getString(com.aspose.barcode.internal.core.StringHelper.concat(new String[]{"k", com.aspose.barcode.internal.core.Int32Helper.toText(j)})), copyContext.getString(com.aspose.barcode.internal.core.StringHelper.concat(new String[]{"v", com.aspose.barcode.internal.core.Int32Helper.toText(j)})));
            }
        }
    }
    
    /**
     * Restricted instance: add, remove and set refuse any header whose flags share a bit with
     * flagMask. For instance, 2 blocks Keep-Alive (2), Content-Length (3), Transfer-Encoding and
     * WWW-Authenticate, but not Accept (1025).
     */
    public HttpHeaderCollection(final int flagMask) {
        this.tableId = 0;
        this.flagMask = flagMask;
    }
    
    /**
     * Answers from the request bit (1) of headerFlags. A well-formed name that is not in the map
     * returns false, while a null, empty or non-token name throws instead of returning.
     */
    public static boolean isRequestHeader(final String headerName) {
        return hasHeaderFlag(headerName, false);
    }
    
    /**
     * Tests bit 2 of the name's flags when response is true, and bit 1 otherwise. For example,
     * Content-Length has 3, so both modes return true; Host has 1, so only the request mode does.
     */
    public static boolean hasHeaderFlag(final String headerName, final boolean response) {
        if (headerName == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("headerName");
        }
        if (headerName.length() == 0) {
            throw new com.aspose.barcode.internal.core.ArgumentException("empty string", "headerName");
        }
        if (!isValidToken(headerName)) {
            throw new com.aspose.barcode.internal.core.ArgumentException("Invalid character in header");
        }
        // One-slot array that tryGetValue fills with the flags it finds.
        final Integer[] array = { null };
        if (!HttpHeaderCollection.headerFlags.tryGetValue(headerName, array)) {
            return false;
        }
        final int intValue = array[0];
        int mask;
        if (response) {
            mask = 2;
        }
        else {
            mask = 1;
        }
        return (intValue & mask) != 0x0;
    }
    
    /**
     * Maps an index from 0 to 40 to a request header name. selectTable(1) runs before the index is
     * examined, so this call binds an unbound instance to the request table. It throws
     * InvalidStateException if the instance is already bound to the response table, and it also
     * throws that exception for an index outside 0..40.
     */
    public final String getRequestHeaderName(final int index) {
        this.selectTable(1);
        switch (index) {
            case 0: {
                return "Cache-Control";
            }
            case 1: {
                return "Connection";
            }
            case 2: {
                return "Date";
            }
            case 3: {
                return "Keep-Alive";
            }
            case 4: {
                return "Pragma";
            }
            case 5: {
                return "Trailer";
            }
            case 6: {
                return "Transfer-Encoding";
            }
            case 7: {
                return "Upgrade";
            }
            case 8: {
                return "Via";
            }
            case 9: {
                return "Warning";
            }
            case 10: {
                return "Allow";
            }
            case 11: {
                return "Content-Length";
            }
            case 12: {
                return "Content-Type";
            }
            case 13: {
                return "Content-Encoding";
            }
            case 14: {
                return "Content-Language";
            }
            case 15: {
                return "Content-Location";
            }
            case 16: {
                return "Content-MD5";
            }
            case 17: {
                return "Content-Range";
            }
            case 18: {
                return "Expires";
            }
            case 19: {
                return "Last-Modified";
            }
            case 20: {
                return "Accept";
            }
            case 21: {
                return "Accept-Charset";
            }
            case 22: {
                return "Accept-Encoding";
            }
            case 23: {
                return "accept-language";
            }
            case 24: {
                return "Authorization";
            }
            case 25: {
                return "Cookie";
            }
            case 26: {
                return "Expect";
            }
            case 27: {
                return "From";
            }
            case 28: {
                return "Host";
            }
            case 29: {
                return "If-Match";
            }
            case 30: {
                return "If-Modified-Since";
            }
            case 31: {
                return "If-None-Match";
            }
            case 32: {
                return "If-Range";
            }
            case 33: {
                return "If-Unmodified-Since";
            }
            case 34: {
                return "Max-Forwards";
            }
            case 35: {
                return "Proxy-Authorization";
            }
            case 36: {
                return "Referer";
            }
            case 37: {
                return "Range";
            }
            case 38: {
                return "TE";
            }
            case 39: {
                return "Translate";
            }
            case 40: {
                return "User-Agent";
            }
            default: {
                throw new com.aspose.barcode.internal.core.InvalidStateException();
            }
        }
    }
    
    /**
     * Response counterpart, covering indexes 0..29 and binding the instance to table 2. Indexes
     * 0..19 give the same names as the request table. From 20 on the two lists differ: for
     * example, 20 is Accept-Ranges here but Accept in the request list.
     */
    public final String getResponseHeaderName(final int index) {
        this.selectTable(2);
        switch (index) {
            case 0: {
                return "Cache-Control";
            }
            case 1: {
                return "Connection";
            }
            case 2: {
                return "Date";
            }
            case 3: {
                return "Keep-Alive";
            }
            case 4: {
                return "Pragma";
            }
            case 5: {
                return "Trailer";
            }
            case 6: {
                return "Transfer-Encoding";
            }
            case 7: {
                return "Upgrade";
            }
            case 8: {
                return "Via";
            }
            case 9: {
                return "Warning";
            }
            case 10: {
                return "Allow";
            }
            case 11: {
                return "Content-Length";
            }
            case 12: {
                return "Content-Type";
            }
            case 13: {
                return "Content-Encoding";
            }
            case 14: {
                return "Content-Language";
            }
            case 15: {
                return "Content-Location";
            }
            case 16: {
                return "Content-MD5";
            }
            case 17: {
                return "Content-Range";
            }
            case 18: {
                return "Expires";
            }
            case 19: {
                return "Last-Modified";
            }
            case 20: {
                return "Accept-Ranges";
            }
            case 21: {
                return "Age";
            }
            case 22: {
                return "ETag";
            }
            case 23: {
                return "Location";
            }
            case 24: {
                return "Proxy-Authenticate";
            }
            case 25: {
                return "Retry-After";
            }
            case 26: {
                return "Server";
            }
            case 27: {
                return "Set-Cookie";
            }
            case 28: {
                return "Vary";
            }
            case 29: {
                return "WWW-Authenticate";
            }
            default: {
                throw new com.aspose.barcode.internal.core.InvalidStateException();
            }
        }
    }
    
    /**
     * Returns silently when flagMask is 0, when the name is not in headerFlags, or when the name's
     * flags share no bit with flagMask; otherwise it throws ArgumentException. Example: with
     * flagMask 1 and Accept (1025), 1025 & 1 = 1, so the call throws.
     */
    public final void checkModifiable(final String name) {
        if (this.flagMask == 0) {
            return;
        }
        final Integer[] array = { null };
        if (!HttpHeaderCollection.headerFlags.tryGetValue(name, array)) {
            return;
        }
        final int intValue = array[0];
        if ((intValue & this.flagMask) == 0x0) {
            return;
        }
        throw new com.aspose.barcode.internal.core.ArgumentException("This header must be modified with the appropiate property.");
    }
    
    // The first use binds the collection to the request or the response name table.
    public final void selectTable(final int tableId) {
        if (this.tableId == 0) {
            this.tableId = tableId;
            return;
        }
        // A bound instance accepts a request only when its stored id shares a bit with the
        // requested one. Once bound to 1, a later request for 2 fails because 1 & 2 = 0, and the
        // binding is never reset.
        if ((this.tableId & tableId) != 0x0) {
            return;
        }
        throw new com.aspose.barcode.internal.core.InvalidStateException();
    }
    
    /**
     * True only for names in headerFlags whose flags include 0x400; null and unknown names count
     * as single-valued. This result controls comma splitting in getValues, one line per value in
     * toWireFormat, and appending versus replacing in setInternal.
     */
    public static boolean isMultiValue(final String name) {
        if (name == null) {
            return false;
        }
        final Integer[] array = { null };
        return HttpHeaderCollection.headerFlags.tryGetValue(name, array) && (array[0] & 0x400) != 0x0;
    }
    
    /**
     * Rejects a value that contains DEL (127), or a control character below space other than CR,
     * LF and tab. It also rejects an LF followed by any character other than space or tab; a
     * trailing LF is accepted. For example, a\r\n b passes as a folded line, while a\nb fails. The
     * value must not be null, and the callers shown replace null with the empty string first.
     */
    public static boolean isValidValue(final String value) {
        for (int length = value.length(), i = 0; i < length; ++i) {
            final char c = value.charAt(i);
            if (c == '\u007f') {
                return false;
            }
            if (c < ' ' && c != '\r' && c != '\n' && c != '\t') {
                return false;
            }
            // The pre-increment steps past the continuation character, so that character is
            // checked here and skipped by the next iteration.
            if (c == '\n' && ++i < length) {
                final char next = value.charAt(i);
                if (next != ' ' && next != '\t') {
                    return false;
                }
            }
        }
        return true;
    }
    
    public static boolean isValidToken(final String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int length = name.length(), i = 0; i < length; ++i) {
            final char c = name.charAt(i);
            // Codes 126 and above would fall outside the 126-entry table, so they are rejected
            // before indexing.
            if (c >= '~') {
                return false;
            }
            if (!HttpHeaderCollection.tokenChars[com.aspose.barcode.internal.math.NumberUtil.toInt32(Character.valueOf(c), 4)]) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Splits at the first colon only, so Host: example:80 gives the name Host and the value
     * example:80 with a leading space; addChecked trims that space later. An empty name or a name
     * with a trailing space fails the token check in addChecked.
     */
    public void addHeaderLine(final String header) {
        if (header == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("header");
        }
        final int index = com.aspose.barcode.internal.core.StringHelper.indexOf(header, ':');
        if (index == -1) {
            throw new com.aspose.barcode.internal.core.ArgumentException("no colon found", "header");
        }
        this.add(com.aspose.barcode.internal.core.StringHelper.substring(header, 0, index), com.aspose.barcode.internal.core.StringHelper.substringFrom(header, index + 1));
    }
    
    /**
     * Runs the restriction check before any validation, so a restricted name is refused even when
     * its value is also invalid.
     */
    @Override
    public void add(final String name, final String value) {
        if (name == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("name");
        }
        this.checkModifiable(name);
        this.addChecked(name, value);
    }
    
    /**
     * Checks without the restriction test: the name must be a token, a null value becomes the
     * empty string, and the trimmed value must pass isValidValue before the pair is stored.
     */
    public void addChecked(final String name, final String value) {
        if (!isValidToken(name)) {
            throw new com.aspose.barcode.internal.core.ArgumentException(com.aspose.barcode.internal.core.StringHelper.concat(new String[]{"invalid header name: ", name}), "headerName");
        }
        String trimmed;
        if (value == null) {
            trimmed = com.aspose.barcode.internal.core.StringHelper.empty;
        }
        else {
            trimmed = com.aspose.barcode.internal.core.StringHelper.trim(value);
        }
        if (!isValidValue(trimmed)) {
            throw new com.aspose.barcode.internal.core.ArgumentException(com.aspose.barcode.internal.core.StringHelper.concat(new String[]{"invalid header value: ", trimmed}), "headerValue");
        }
        this.addRaw(name, trimmed);
    }
    
    /**
     * Stores the pair through the base add with no checks at all, so callers are responsible for
     * having checked the name and value.
     */
    public void addRaw(final String name, final String value) {
        super.add(name, value);
    }
    
    /**
     * Returns null when the header has no values. When split is true and the header is
     * multi-value, each value that contains a comma is broken into trimmed parts, and values
     * without a comma are kept whole. If no value has a comma, the original array is returned.
     * Example: Accept with the values x and a, b gives x, a, b.
     */
    public String[] getValues(final String header, final boolean split) {
        if (header == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("header");
        }
        final String[] values = super.getAllValues(header);
        if (values == null || com.aspose.barcode.internal.core.ArrayBase.wrapArray(values).getLength() == 0) {
            return null;
        }
        if (split && isMultiValue(header)) {
            // Created lazily, only once a value containing a comma is met.
            com.aspose.barcode.internal.collections.ObjectList<String> list = null;
            for (final String value : values) {
                if (com.aspose.barcode.internal.core.StringHelper.indexOf(value, ',') < 0) {
                    if (list != null) {
                        list.add(value);
                    }
                    continue;
                }
                if (list == null) {
                    // Copy the values that precede the first comma-separated one.
                    list = new com.aspose.barcode.internal.collections.ObjectList<String>(com.aspose.barcode.internal.core.ArrayBase.wrapArray(values).getLength() + 1);
                    // The values before this point have no comma, so the first value equal to the
                    // current one is the current value itself, and the copy stops just before it.
                    for (int length = values.length, k = 0; k < length; ++k) {
                        final String previous = values[k];
                        if (com.aspose.barcode.internal.core.StringHelper.isEqual(previous, value)) {
                            break;
                        }
                        list.add(previous);
                    }
                }
                final String[] parts = com.aspose.barcode.internal.core.StringHelper.split(value, ',');
                int partCount = com.aspose.barcode.internal.core.ArrayBase.wrapArray(parts).getLength();
                // A trailing comma drops the last part, so a, b, yields only a and b.
                if (value.charAt(value.length() - 1) == ',') {
                    --partCount;
                }
                for (int l = 0; l < partCount; ++l) {
                    list.add(com.aspose.barcode.internal.core.StringHelper.trim(parts[l]));
                }
            }
            if (list != null) {
                return list.toArray(new String[0]);
            }
        }
        return values;
    }
    
    /**
     * Splits by default, so callers see the comma lists of multi-value headers as separate items.
     */
    @Override
    public String[] getAllValues(final String header) {
        return this.getValues(header, true);
    }
    
    /**
     * Same as the base lookup, except that an empty array becomes null, matching getValues. Values
     * are not split on commas here.
     */
    @Override
    public String[] getAllValuesAt(final int index) {
        final String[] values = super.getAllValuesAt(index);
        if (values == null || com.aspose.barcode.internal.core.ArrayBase.wrapArray(values).getLength() == 0) {
            return null;
        }
        return values;
    }
    
    public void ignore(final Object o) {
    }
    
    /**
     * Checks for null first, then runs the restriction check, and only then removes the name from
     * the base collection.
     */
    @Override
    public void remove(final String name) {
        if (name == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("name");
        }
        this.checkModifiable(name);
        super.remove(name);
    }
    
    /**
     * Unlike add, this checks the name and value before the restriction test, so a bad name or
     * value throws the validation error even for a restricted header.
     */
    @Override
    public void set(final String name, final String value) {
        if (name == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("name");
        }
        if (!isValidToken(name)) {
            throw new com.aspose.barcode.internal.core.ArgumentException("invalid header name");
        }
        String trim;
        if (value == null) {
            trim = com.aspose.barcode.internal.core.StringHelper.empty;
        }
        else {
            trim = com.aspose.barcode.internal.core.StringHelper.trim(value);
        }
        if (!isValidValue(trim)) {
            throw new com.aspose.barcode.internal.core.ArgumentException("invalid header value");
        }
        this.checkModifiable(name);
        super.set(name, trim);
    }
    
    /**
     * Encodes the text produced by toString, one line per key plus a closing blank line, through
     * the shared CharsetCodec instance.
     */
    public byte[] toBytes() {
        return com.aspose.barcode.internal.config2.CharsetCodec.getInstance().getBytes(this.toString());
    }
    
    /**
     * Writes each multi-value header as one line per stored value, while every other header gets a
     * single line from getAt; a blank line ends the block. Example: Accept stored as a and b gives
     * Accept: a, then Accept: b, then the closing CRLF. Stored values are not split on commas,
     * because getAllValuesAt does not split them.
     */
    public String toWireFormat() {
        final com.aspose.barcode.internal.config2.StringBuilder sb = new com.aspose.barcode.internal.config2.StringBuilder();
        for (int size = super.size(), i = 0; i < size; ++i) {
            final String key = this.getKeyAt(i);
            if (isMultiValue(key)) {
                final String[] values = this.getAllValuesAt(i);
                for (int length = values.length, j = 0; j < length; ++j) {
                    sb.append(key).append(": ").append(values[j]).append("\r\n");
                }
            }
            else {
                sb.append(key).append(": ").append(this.getAt(i)).append("\r\n");
            }
        }
        return sb.append("\r\n").toString();
    }
    
    /**
     * Writes one line per key through getAt, without expanding per value, and ends with a blank
     * line.
     */
    @Override
    public String toString() {
        final com.aspose.barcode.internal.config2.StringBuilder sb = new com.aspose.barcode.internal.config2.StringBuilder();
        for (int size = super.size(), i = 0; i < size; ++i) {
            sb.append(this.getKeyAt(i)).append(": ").append(this.getAt(i)).append("\r\n");
        }
        return sb.append("\r\n").toString();
    }
    
    /**
     * Writes the layout that the copy constructor reads first: Count, then the keys under
     * 0..Count-1 and the values under Count..2*Count-1.
     */
    @Override
    public void copyTo(final com.aspose.barcode.internal.serialization.CopyContext copyContext, final com.aspose.barcode.internal.serialization.CopyOptions copyOptions) {
        final int size = super.size();
        copyContext.putInt("Count", size);
        for (int i = 0; i < size; ++i) {
            copyContext.putString(com.aspose.barcode.internal.core.Int32Helper.toText(i), this.getKeyAt(i));
            copyContext.putString(com.aspose.barcode.internal.core.Int32Helper.toText(size + i), this.getAt(i));
        }
    }
    
    /**
     * This override and the ones that follow only forward to the base collection.
     */
    @Override
    public String[] getAllKeys() {
        return super.getAllKeys();
    }
    
    @Override
    public int size() {
        return super.size();
    }
    
    @Override
    public com.aspose.barcode.internal.specialized.NameObjectCollection.KeysCollection getKeys() {
        return super.getKeys();
    }
    
    @Override
    public String getAt(final int index) {
        return super.getAt(index);
    }
    
    @Override
    public String get(final String name) {
        return super.get(name);
    }
    
    @Override
    public String getKeyAt(final int index) {
        return super.getKeyAt(index);
    }
    
    /**
     * The index helpers resolve a name through the table lookups, which bind tableId, and then
     * call the public add, remove, set or get, so validation and the restriction check still
     * apply. Example: addRequestHeader(28, v) resolves to Host and throws when flagMask has bit 1.
     */
    public void addRequestHeader(final int header, final String value) {
        this.add(this.getRequestHeaderName(header), value);
    }
    
    public void removeRequestHeader(final int header) {
        this.remove(this.getRequestHeaderName(header));
    }
    
    public void setRequestHeader(final int header, final String value) {
        this.set(this.getRequestHeaderName(header), value);
    }
    
    /**
     * Response helpers bind the instance to table 2, so mixing them with request helpers on one
     * instance throws InvalidStateException.
     */
    public void addResponseHeader(final int header, final String value) {
        this.add(this.getResponseHeaderName(header), value);
    }
    
    public void removeResponseHeader(final int header) {
        this.remove(this.getResponseHeaderName(header));
    }
    
    public void setResponseHeader(final int header, final String value) {
        this.set(this.getResponseHeaderName(header), value);
    }
    
    public String getRequestHeader(final int header) {
        return this.get(this.getRequestHeaderName(header));
    }
    
    public void setRequestHeaderValue(final int header, final String value) {
        this.setRequestHeader(header, value);
    }
    
    public String getResponseHeader(final int header) {
        return this.get(this.getResponseHeaderName(header));
    }
    
    public void setResponseHeaderValue(final int header, final String value) {
        this.setResponseHeader(header, value);
    }
    
    @Override
    public void clear() {
        super.clear();
    }
    
    @Override
    public com.aspose.barcode.internal.collections.IEnumerator iterator() {
        return super.iterator();
    }
    
    /**
     * Uses the same colon split as addHeaderLine, but passes the pair to setInternal, which skips
     * both the name check and the restriction check.
     */
    public void setInternalFromLine(final String header) {
        final int index = com.aspose.barcode.internal.core.StringHelper.indexOf(header, ':');
        if (index == -1) {
            throw new com.aspose.barcode.internal.core.ArgumentException("no colon found", "header");
        }
        this.setInternal(com.aspose.barcode.internal.core.StringHelper.substring(header, 0, index), com.aspose.barcode.internal.core.StringHelper.substringFrom(header, index + 1));
    }
    
    /**
     * Checks only the value: the name is neither token-checked nor compared with flagMask. A
     * multi-value header gains another value, while any other header is removed and then set, so a
     * second Host line replaces the first instead of adding to it.
     */
    public void setInternal(final String name, final String value) {
        String trimmed;
        if (value == null) {
            trimmed = com.aspose.barcode.internal.core.StringHelper.empty;
        }
        else {
            trimmed = com.aspose.barcode.internal.core.StringHelper.trim(value);
        }
        if (!isValidValue(trimmed)) {
            throw new com.aspose.barcode.internal.core.ArgumentException("invalid header value");
        }
        if (isMultiValue(name)) {
            super.add(name, trimmed);
        }
        else {
            super.remove(name);
            super.set(name, trimmed);
        }
    }
    
    /**
     * Always replaces the header, and checks neither the name nor the trimmed value.
     */
    public void replaceInternal(final String name, final String value) {
        String trimmed;
        if (value == null) {
            trimmed = com.aspose.barcode.internal.core.StringHelper.empty;
        }
        else {
            trimmed = com.aspose.barcode.internal.core.StringHelper.trim(value);
        }
        super.remove(name);
        super.set(name, trimmed);
    }
    
    /**
     * Removes without the restriction check, so restricted headers can still be cleared here.
     */
    public void removeInternal(final String name) {
        if (name == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("name");
        }
        super.remove(name);
    }
    
    static {
        // Characters allowed in a header name, indexed by character code.
        final boolean[] tokenChars2 = new boolean[126];
        // Codes 0 through 32, which are the control characters and space, are all false.
        tokenChars2[0] = false;
        tokenChars2[1] = false;
        tokenChars2[2] = false;
        tokenChars2[3] = false;
        tokenChars2[4] = false;
        tokenChars2[5] = false;
        tokenChars2[6] = false;
        tokenChars2[7] = false;
        tokenChars2[8] = false;
        tokenChars2[9] = false;
        tokenChars2[10] = false;
        tokenChars2[11] = false;
        tokenChars2[12] = false;
        tokenChars2[13] = false;
        tokenChars2[14] = false;
        tokenChars2[15] = false;
        tokenChars2[16] = false;
        tokenChars2[17] = false;
        tokenChars2[18] = false;
        tokenChars2[19] = false;
        tokenChars2[20] = false;
        tokenChars2[21] = false;
        tokenChars2[22] = false;
        tokenChars2[23] = false;
        tokenChars2[24] = false;
        tokenChars2[25] = false;
        tokenChars2[26] = false;
        tokenChars2[27] = false;
        tokenChars2[28] = false;
        tokenChars2[29] = false;
        tokenChars2[30] = false;
        tokenChars2[31] = false;
        tokenChars2[32] = false;
        tokenChars2[33] = true;
        tokenChars2[34] = false;
        tokenChars2[35] = true;
        tokenChars2[36] = true;
        tokenChars2[37] = true;
        tokenChars2[38] = true;
        tokenChars2[39] = false;
        tokenChars2[40] = false;
        tokenChars2[41] = false;
        tokenChars2[42] = true;
        tokenChars2[43] = true;
        tokenChars2[44] = false;
        tokenChars2[45] = true;
        tokenChars2[46] = true;
        tokenChars2[47] = false;
        tokenChars2[48] = true;
        tokenChars2[49] = true;
        tokenChars2[50] = true;
        tokenChars2[51] = true;
        tokenChars2[52] = true;
        tokenChars2[53] = true;
        tokenChars2[54] = true;
        tokenChars2[55] = true;
        tokenChars2[56] = true;
        tokenChars2[57] = true;
        tokenChars2[58] = false;
        tokenChars2[59] = false;
        tokenChars2[60] = false;
        tokenChars2[61] = false;
        tokenChars2[62] = false;
        tokenChars2[63] = false;
        tokenChars2[64] = false;
        tokenChars2[65] = true;
        tokenChars2[66] = true;
        tokenChars2[67] = true;
        tokenChars2[68] = true;
        tokenChars2[69] = true;
        tokenChars2[70] = true;
        tokenChars2[71] = true;
        tokenChars2[72] = true;
        tokenChars2[73] = true;
        tokenChars2[74] = true;
        tokenChars2[75] = true;
        tokenChars2[76] = true;
        tokenChars2[77] = true;
        tokenChars2[78] = true;
        tokenChars2[79] = true;
        tokenChars2[80] = true;
        tokenChars2[81] = true;
        tokenChars2[82] = true;
        tokenChars2[83] = true;
        tokenChars2[84] = true;
        tokenChars2[85] = true;
        tokenChars2[86] = true;
        tokenChars2[87] = true;
        tokenChars2[88] = true;
        tokenChars2[89] = true;
        tokenChars2[90] = true;
        tokenChars2[91] = false;
        tokenChars2[92] = false;
        tokenChars2[93] = false;
        tokenChars2[94] = true;
        tokenChars2[95] = true;
        tokenChars2[96] = true;
        tokenChars2[97] = true;
        tokenChars2[98] = true;
        tokenChars2[99] = true;
        tokenChars2[100] = true;
        tokenChars2[101] = true;
        tokenChars2[102] = true;
        tokenChars2[103] = true;
        tokenChars2[104] = true;
        tokenChars2[105] = true;
        tokenChars2[106] = true;
        tokenChars2[107] = true;
        tokenChars2[108] = true;
        tokenChars2[109] = true;
        tokenChars2[110] = true;
        tokenChars2[111] = true;
        tokenChars2[112] = true;
        tokenChars2[113] = true;
        tokenChars2[114] = true;
        tokenChars2[115] = true;
        tokenChars2[116] = true;
        tokenChars2[117] = true;
        tokenChars2[118] = true;
        tokenChars2[119] = true;
        tokenChars2[120] = true;
        tokenChars2[121] = true;
        tokenChars2[122] = true;
        tokenChars2[123] = false;
        tokenChars2[124] = true;
        tokenChars2[125] = false;
        tokenChars = tokenChars2;
        (headerFlags = new com.aspose.barcode.internal.collections.Dictionary<String, Integer>(com.aspose.barcode.internal.core.StringComparer.getOrdinalIgnoreCase())).add("Allow", (1024));
        // 1024 alone marks a multi-value header, and 1025 adds the request bit to it, as for
        // Accept, Connection, Expect, Proxy-Connection and Range.
        HttpHeaderCollection.headerFlags.add("Accept", (1025));
        HttpHeaderCollection.headerFlags.add("Accept-Charset", (1024));
        HttpHeaderCollection.headerFlags.add("Accept-Encoding", (1024));
        HttpHeaderCollection.headerFlags.add("Accept-Language", (1024));
        HttpHeaderCollection.headerFlags.add("Accept-Ranges", (1024));
        HttpHeaderCollection.headerFlags.add("Authorization", (1024));
        HttpHeaderCollection.headerFlags.add("Cache-Control", (1024));
        HttpHeaderCollection.headerFlags.add("Cookie", (1024));
        HttpHeaderCollection.headerFlags.add("Connection", (1025));
        HttpHeaderCollection.headerFlags.add("Content-Encoding", (1024));
        // Content-Length carries both restriction bits (3), so it is refused when flagMask is
        // either 1 or 2.
        HttpHeaderCollection.headerFlags.add("Content-Length", (HeaderFlags.REQUEST | HeaderFlags.RESPONSE));
        HttpHeaderCollection.headerFlags.add("Content-Type", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("Content-Language", (1024));
        HttpHeaderCollection.headerFlags.add("Date", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("Expect", (1025));
        HttpHeaderCollection.headerFlags.add("Host", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("If-Match", (1024));
        HttpHeaderCollection.headerFlags.add("If-Modified-Since", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("If-None-Match", (1024));
        HttpHeaderCollection.headerFlags.add("Keep-Alive", (HeaderFlags.RESPONSE));
        HttpHeaderCollection.headerFlags.add("Pragma", (1024));
        HttpHeaderCollection.headerFlags.add("Proxy-Authenticate", (1024));
        HttpHeaderCollection.headerFlags.add("Proxy-Authorization", (1024));
        HttpHeaderCollection.headerFlags.add("Proxy-Connection", (1025));
        HttpHeaderCollection.headerFlags.add("Range", (1025));
        HttpHeaderCollection.headerFlags.add("Referer", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("Set-Cookie", (1024));
        HttpHeaderCollection.headerFlags.add("Set-Cookie2", (1024));
        HttpHeaderCollection.headerFlags.add("TE", (1024));
        HttpHeaderCollection.headerFlags.add("Trailer", (1024));
        // Transfer-Encoding combines all three bits into 1027, so it is restricted in both modes
        // and also split as a multi-value header.
        HttpHeaderCollection.headerFlags.add("Transfer-Encoding", (0x400 | HeaderFlags.RESPONSE | HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("Upgrade", (1024));
        HttpHeaderCollection.headerFlags.add("User-Agent", (HeaderFlags.REQUEST));
        HttpHeaderCollection.headerFlags.add("Vary", (1024));
        HttpHeaderCollection.headerFlags.add("Via", (1024));
        HttpHeaderCollection.headerFlags.add("Warning", (1024));
        HttpHeaderCollection.headerFlags.add("WWW-Authenticate", (HeaderFlags.RESPONSE | 1024));
    }
    
    /**
     * Named constants for the headerFlags bits. The static block registers a value table with
     * EnumBase that pairs Request, Response and MultiValue with 1, 2 and 1024.
     */
    @com.aspose.barcode.internal.core.Marker
    public static final class HeaderFlags extends com.aspose.barcode.internal.core.EnumBase
    {
        public static final int REQUEST = 1;
        public static final int RESPONSE = 2;
        public static final int MULTI_VALUE = 1024;
        
        static {
            com.aspose.barcode.internal.core.EnumBase.register(new com.aspose.barcode.internal.core.EnumBase.ValueTable(HttpHeaderCollection.HeaderFlags.class, Integer.class) {
                {
                    this.addValue("Request", 1L);
                    this.addValue("Response", 2L);
                    this.addValue("MultiValue", 1024L);
                }
            });
        }
    }
}
