package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.globalization.CollationComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.text.TextBuilder;

@com.aspose.barcode.internal.math.TypeAnnotation
public class StringHelper
{
    public static final RuntimeType logger = com.aspose.barcode.internal.math.NumberUtil.toRuntimeType(CustomFormatter.class);
    public static String empty = "";
    public static final String LINE_SEPARATOR = System.lineSeparator();
    public static final String EMPTY = "";
    public static final String Empty = "";

    public static String fail(String method) {
        throw new NotImplementedException();
    }

    public static String toText(final Object value) {
        return (value == null) ? StringHelper.empty : ((value.getClass() == byte.class) ? toText((Byte)value) : new String(value.toString()));
    }

    public static String ofByte(final byte value) {
        final byte[] arr = { 0 };
        arr[0] = value;
        return new String(arr);
    }

    public static String fromCharRange(final char[] values, final int startIndex, final int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (values == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex + (long)length > values.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return new String(values, startIndex, length);
    }

    public static String fromChars(final char[] value) {
        return (value == null) ? StringHelper.empty : new String(value);
    }

    public static String fromByteRange(final byte value, final int startIndex, final int length) {
        final byte[] arr = { 0 };
        arr[0] = value;
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (startIndex + length < arr.length) {
            return new String(arr, startIndex, length);
        }
        throw new ArgumentOutOfRangeException("startIndex");
    }

    public static boolean isNullOrEmpty(final String value) {
        return value == null || value.length() == 0;
    }

    public static String fromBoxedByte(final Byte value, final int startIndex, final int length, final CharsetCodec encoding) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (value == null) {
            if (length > 0 || startIndex > 0) {
                throw new ArgumentNullException("value");
            }
            if (encoding == null) {
                throw new ArgumentNullException("value");
            }
            return StringHelper.empty;
        }
        else {
            final byte[] arr = { 0 };
            arr[0] = value;
            if (startIndex + length < arr.length) {
                return new String(arr, startIndex, length);
            }
            throw new ArgumentOutOfRangeException("startIndex");
        }
    }

    public static String repeat(final char c, final int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        if (count == 0) {
            return "";
        }
        final char[] buffer = new char[count];
        for (int i = 0; i < count; ++i) {
            buffer[i] = c;
        }
        return new String(buffer);
    }

    public static String remove(final String this0, final int startIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }
        if (startIndex > this0.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }
        return new StringBuilder(this0).delete(startIndex, startIndex + count).toString();
    }

    public static String removeFirst(final String this0, final int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        }
        if (startIndex >= this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
        }
        return remove(this0, startIndex, this0.length() - startIndex);
    }

    public static String replaceChar(final String this0, final char oldValue, final char newValue) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return this0.replace(oldValue, newValue);
    }

    public static String replace(final String this0, final String oldValue, String newValue) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (oldValue == null) {
            throw new ArgumentNullException("oldValue");
        }
        if (oldValue.length() == 0) {
            throw new ArgumentException("oldValue is the empty string.");
        }
        if (this0.length() == 0) {
            return this0;
        }
        if (newValue == null) {
            newValue = StringHelper.empty;
        }
        return this0.replace(oldValue, newValue);
    }

    public static String format(final String format, final Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        return formatWith(null, format, args);
    }

    public static String format(final NumberStyle provider, final String format, final Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        return formatWith(provider, format, args);
    }

    public static String formatWith(final NumberStyle provider, final String format, final Object... args) {
        return formatInto(null, provider, format, args).toString();
    }

    public static com.aspose.barcode.internal.config2.StringBuilder formatInto(com.aspose.barcode.internal.config2.StringBuilder sb, final NumberStyle provider, final String format, final Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        int startLiteral = 0;
        int pos = 0;
        if (sb == null) {
            int littleLen = 0;
            int i;
            for (i = 0; i < args.length; ++i) {
                final Object arg = args[i];
                String s = null;
                if (arg instanceof String) {
                    s = (String)arg;
                }
                if (s == null) {
                    break;
                }
                littleLen += s.length();
            }
            if (i == args.length) {
                sb = new TextBuilder(littleLen + format.length());
            }
            else {
                sb = new TextBuilder();
            }
        }
        while (pos < format.length()) {
            final char current = format.charAt(pos++);
            if (current == '{') {
                sb.appendRange(format, startLiteral, pos - startLiteral - 1);
                if (format.charAt(pos) == '{') {
                    startLiteral = pos++;
                }
                else {
                    final int[] position = { 0 };
                    position[0] = pos;
                    final int[] index = { 0 };
                    index[0] = 0;
                    final int[] width = { 0 };
                    width[0] = 0;
                    final boolean[] leftJustify = { false };
                    leftJustify[0] = false;
                    final String[] formatString = { null };
                    formatString[0] = null;
                    parseFormatItem(format, position, index, width, leftJustify, formatString);
                    pos = position[0];
                    startLiteral = position[0];
                    final int index2 = index[0];
                    final int width2 = width[0];
                    final boolean leftJustify2 = leftJustify[0];
                    final String formatString2 = formatString[0];
                    if (index2 >= args.length) {
                        throw new InvalidFormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                    }
                    final Object arg2 = args[index2];
                    String str = null;
                    CustomFormatter formatter = null;
                    if (provider != null) {
                        formatter = (CustomFormatter)provider.getService(StringHelper.logger);
                    }
                    if (arg2 == null) {
                        str = StringHelper.empty;
                    }
                    else if (formatter != null) {
                        str = formatter.format(formatString2, arg2, provider);
                    }
                    else if (isBoxedNumber(arg2)) {
                        str = com.aspose.barcode.internal.arrays.FloatFormatter.formatValue(arg2, formatString2, provider);
                    }
                    else if (arg2 instanceof IConvertible) {
                        str = ((IConvertible)arg2).toString(formatString2, provider);
                    }
                    else {
                        str = arg2.toString();
                    }
                    if (str == null) {
                        str = StringHelper.empty;
                    }
                    if (width2 > str.length()) {
                        final int paddingLength = width2 - str.length();
                        if (leftJustify2) {
                            sb.append(str);
                            sb.appendRepeat(' ', paddingLength);
                        }
                        else {
                            sb.appendRepeat(' ', paddingLength);
                            sb.append(str);
                        }
                    }
                    else {
                        sb.append(str);
                    }
                }
            }
            else {
                if (current != '}' || pos >= format.length() || format.charAt(pos) != '}') {
                    if (current == '}') {
                        throw new InvalidFormatException("Input string was not in a correct format.");
                    }
                    continue;
                }
                else {
                    sb.appendRange(format, startLiteral, pos - startLiteral - 1);
                    startLiteral = pos++;
                }
            }
        }
        if (startLiteral < format.length()) {
            sb.appendRange(format, startLiteral, format.length() - startLiteral);
        }
        return sb;
    }

    // Parses the rest of a format item "index[,alignment][:format]}" starting after the opening brace.
    public static void parseFormatItem(final String text, final int[] position, final int[] index, final int[] width, final boolean[] leftJustify, final String[] formatString) {
        final int strLen = text.length();
        final int parseIndex = parseIndex(text, position);
        index[0] = parseIndex;
        if (parseIndex < 0) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }
        if (position[0] < strLen && text.charAt(position[0]) == ',') {
            ++position[0];
            while (position[0] < strLen && CharHelper.isWhiteSpace(text.charAt(position[0]))) {
                ++position[0];
            }
            final int leftJustifyStartPosition = position[0];
            formatString[0] = substring(text, leftJustifyStartPosition, leftJustifyStartPosition - leftJustifyStartPosition);
            leftJustify[0] = (position[0] < strLen && text.charAt(position[0]) == '-');
            if (leftJustify[0]) {
                ++position[0];
            }
            width[0] = parseIndex(text, position);
            if (width[0] < 0) {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
        }
        else {
            width[0] = 0;
            leftJustify[0] = false;
            formatString[0] = StringHelper.empty;
        }
        if (position[0] < strLen && text.charAt(position[0]) == ':') {
            final int formatStart = position[0] + 1;
            position[0] = formatStart;
            while (position[0] < strLen && text.charAt(position[0]) != '}') {
                ++position[0];
            }
            formatString[0] = concat2(formatString[0], substring(text, formatStart, position[0] - formatStart));
        }
        else {
            formatString[0] = null;
        }
        if (position[0] < strLen) {
            final int closingPosition = position[0]++;
            if (text.charAt(closingPosition) == '}') {
                return;
            }
        }
        throw new InvalidFormatException("Input string was not in a correct format.");
    }

    public static int parseIndex(final String text, final int[] position) {
        int index = position[0];
        int val = 0;
        final int strLen = text.length();
        while (index < strLen) {
            final char current = text.charAt(index);
            if (current < '0') {
                break;
            }
            if (current > '9') {
                break;
            }
            val = val * 10 + current - 48;
            ++index;
        }
        if (index == position[0] || index == strLen) {
            return -1;
        }
        position[0] = index;
        return val;
    }

    public static void getChars(final String this0, final int sourceIndex, final char[] destination, final int destinationIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }
        if (sourceIndex > this0.length() - count) {
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
        }
        if (destinationIndex > destination.length - count) {
            throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
        }
        this0.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    public static String insert2(final String this0, final int startIndex, final String value) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");
        }
        if (value.length() == 0) {
            return this0;
        }
        if (this0.length() == 0) {
            return value;
        }
        return new StringBuilder(this0).insert(startIndex, value).toString();
    }

    public static int indexOfAny(final String this0, final char[] anyOf) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf != null) {
            if (this0.length() == 0) {
                return -1;
            }
            return indexOfAny(this0, anyOf, 0);
        }
        else {
            throw new ArgumentNullException();
        }
    }

    public static int indexOfAny(final String this0, final char[] anyOf, final int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException();
        }
        if (isNullOrEmpty(this0) || anyOf.length == 0 || startIndex > this0.length()) {
            return -1;
        }
        return indexOfAny(this0, anyOf, startIndex, this0.length() - startIndex);
    }

    public static int indexOfAny(final String this0, final char[] anyOf, final int startIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException();
        }
        if (count < 0 || startIndex > this0.length() - count) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
        }
        final int max = startIndex + count - 1;
        for (int anyCount = anyOf.length, anyMax = anyCount - 1, i = startIndex; i < max + 1; ++i) {
            final char c = this0.charAt(i);
            for (int j = 0; j < anyCount; ++j) {
                if (anyOf[j] == c) {
                    if (i >= max || j >= anyMax || !Character.isHighSurrogate(c)) {
                        return i;
                    }
                    if (anyOf[j + 1] == this0.charAt(i + 1)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAny(final String this0, final char[] anyOf) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (this0.length() == 0) {
            return -1;
        }
        for (int i = this0.length() - 1; i >= 0; --i) {
            for (int j = 0; j < anyOf.length; ++j) {
                if (this0.charAt(i) == anyOf[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAny(final String this0, final char[] anyOf, int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (this0.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should be less than length of string.");
        }
        if (this0.length() == 0) {
            return -1;
        }
        if (startIndex > this0.length() - 1) {
            startIndex = this0.length() - 1;
        }
        for (int i = startIndex; i >= 0; --i) {
            for (int j = 0; j < anyOf.length; ++j) {
                if (this0.charAt(i) == anyOf[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAny(final String this0, final char[] anyOf, int startIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (this0.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }
        if (count < 0 || count > this0.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }
        if (this0.length() == 0) {
            return -1;
        }
        if (startIndex > this0.length() - 1) {
            startIndex = this0.length() - 1;
        }
        for (int i = startIndex; i >= 0 && i > startIndex - count; --i) {
            for (int j = 0; j < anyOf.length; ++j) {
                if (this0.charAt(i) == anyOf[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String trim(final String this0) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return trim(this0, StringHelper.whitespaceChars);
    }

    public static String trim(final String this0, final char... trimChars) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (trimChars == null || trimChars.length == 0) {
            return trim(this0);
        }
        if (this0.length() == 0) {
            return StringHelper.empty;
        }
        int start = 0;
        int end = this0.length();
        while (start < end && contains(trimChars, this0.charAt(start))) {
            ++start;
        }
        while (start < end && contains(trimChars, this0.charAt(end - 1))) {
            --end;
        }
        if (start <= 0 && end >= this0.length()) {
            return this0;
        }
        return this0.substring(start, end);
    }

    public static final char[] whitespaceChars;

    public static String trimStart(final String this0) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return trimStart(this0, StringHelper.whitespaceChars);
    }

    public static String trimStart(final String this0, final char... trimChars) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (this0.length() == 0) {
            return StringHelper.empty;
        }
        int offset = 0;
        final int end = this0.length();
        if (trimChars == null || trimChars.length == 0) {
            offset = skipWhitespace(this0, 0, this0.length(), 1);
        }
        else {
            int i = offset;
            while (i < end && contains(trimChars, this0.charAt(i))) {
                ++i;
                offset = i;
            }
        }
        if (offset <= 0) {
            return this0;
        }
        return this0.substring(offset);
    }

    public static String trimEnd(final String this0, final char... trimChars) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (this0.length() == 0) {
            return StringHelper.empty;
        }
        int offset = 0;
        int end = this0.length();
        if (trimChars == null || trimChars.length == 0) {
            end = skipWhitespace(this0, this0.length() - 1, -1, -1) + 1;
        }
        else {
            for (int i = end; i > 0 && contains(trimChars, this0.charAt(i - 1)); --i, end = i) {}
        }
        if (end >= this0.length()) {
            return this0;
        }
        return this0.substring(offset, end);
    }

    // Walks from offset towards end by step and returns the first non-whitespace index, or end.
    public static int skipWhitespace(final String s, final int offset, final int end, final int step) {
        int len = offset;
        while (len != end) {
            final char c = s.charAt(len);
            if (c < '\u0085') {
                if (c != ' ' && (c < '\t' || c > '\r')) {
                    return len;
                }
            }
            else if (c != '\u00a0' && c != '\ufeff' && c != '\u3000' && c != '\u0085' && c != '\u1680' && c != '\u2028' && c != '\u2029'
                    && (c < '\u2000' || c > '\u200b')) {
                return len;
            }
            len += step;
        }
        return len;
    }

    public static boolean contains(final char[] arr, final char x) {
        for (int i = 0; i < arr.length; ++i) {
            if (arr[i] == x) {
                return true;
            }
        }
        return false;
    }

    public static String join(String separator, final int... valueParts) {
        if (separator == null) {
            separator = "";
        }
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final int value : valueParts) {
            if (first) {
                first = false;
            }
            else {
                sb.append(separator);
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static String join(String separator, final String[] valueParts) {
        if (valueParts == null) {
            throw new ArgumentNullException("value");
        }
        if (separator == null) {
            separator = "";
        }
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final String value : valueParts) {
            if (first) {
                first = false;
            }
            else {
                sb.append(separator);
            }
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static String join(String separator, final String[] valueParts, final int startIndex, final int count) {
        return joinRange(separator, valueParts, startIndex, count);
    }

    public static String joinRange(String separator, final String[] valueParts, final int startIndex, final int count) {
        if (valueParts == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }
        if (startIndex > valueParts.length - count) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        }
        if (startIndex == valueParts.length) {
            return StringHelper.empty;
        }
        if (separator == null) {
            separator = StringHelper.empty;
        }
        boolean first = true;
        String result = StringHelper.empty;
        for (int i = startIndex; i < startIndex + count; ++i) {
            String valuePart = valueParts[i];
            if (valuePart == null) {
                valuePart = StringHelper.empty;
            }
            if (first) {
                first = false;
                result = copy(valuePart);
            }
            else {
                result = concat6(new String[] { result, separator, valuePart });
            }
        }
        return result;
    }

    public static String[] split(final String this0, final char separator) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        final int finalState = this0.length();
        final int[] splitPositions = new int[finalState];
        int resultIndex = 0;
        for (int i = 0; i < finalState; ++i) {
            final char n = this0.charAt(i);
            if (n == separator) {
                splitPositions[resultIndex++] = i;
            }
        }
        final String[] result = new String[resultIndex + 1];
        if (resultIndex == 0) {
            result[0] = this0;
        }
        else {
            int index = 0;
            int j = 0;
            for (int k = 0; k < resultIndex; ++k) {
                final int pos = splitPositions[k];
                result[index++] = this0.substring(j, pos);
                j = pos + 1;
            }
            result[index] = this0.substring(j, finalState);
        }
        return result;
    }

    public static String[] split(final String value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return split(value, (char[])null);
    }

    public static String[] split(final String str, final String[] separator, final int options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitWithSeparators(str, separator, Integer.MAX_VALUE, options);
    }

    public static String[] splitWithSeparators(final String str, final String[] separator, final int maxCount, final int options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (maxCount < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }
        if (options != 0 && options != 1) {
            throw new ArgumentException(concat8(new Object[] { "Illegal enum value: ", options, "." }));
        }
        if (maxCount <= 1) {
            String[] result;
            if (maxCount == 0) {
                result = new String[0];
            }
            else {
                final String[] arr$ = { null };
                arr$[0] = str;
                result = arr$;
            }
            return result;
        }
        final boolean removeEmpty = (options & 0x1) != 0x0;
        if (separator == null || separator.length == 0) {
            return splitInternal(str, null, maxCount, removeEmpty);
        }
        if (str.length() == 0 && removeEmpty) {
            return new String[0];
        }
        int num = 0;
        int startIndex = 0;
        final ObjectList<String> arrayList = new ObjectList<String>();
        while (startIndex < str.length()) {
            int nextSeparator = -1;
            int nextIndex = Integer.MAX_VALUE;
            for (int i = 0; i < separator.length; ++i) {
                if (separator[i] != null) {
                    if (separator[i].length() != 0) {
                        final int currIndex = indexOf(str, separator[i], startIndex, str.length() - startIndex, (short)4);
                        if (currIndex >= 0 && currIndex < nextIndex) {
                            nextSeparator = i;
                            nextIndex = currIndex;
                        }
                    }
                }
            }
            if (nextSeparator == -1) {
                break;
            }
            if (nextIndex != startIndex || !removeEmpty) {
                if (arrayList.size() == maxCount - 1) {
                    break;
                }
                arrayList.add(substring(str, startIndex, nextIndex - startIndex));
            }
            startIndex = nextIndex + separator[nextSeparator].length();
            ++num;
        }
        if (num == 0) {
            return new String[] { str };
        }
        if (removeEmpty && num != 0 && startIndex == str.length() && arrayList.size() == 0) {
            return new String[0];
        }
        if (!removeEmpty || startIndex != str.length()) {
            arrayList.add(substringFrom(str, startIndex));
        }
        return arrayList.toArray(new String[0]);
    }

    public static String[] split(final String this0, final char... separators) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return split(this0, separators, Integer.MAX_VALUE, 0);
    }

    public static String[] split(final String this0, final char[] separators, final int count, final int options) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }
        if (options != 0 && options != 1) {
            throw new ArgumentException(concat8(new Object[] { "Illegal enum value: ", options, "." }));
        }
        if (this0.length() == 0 && (options & 0x1) != 0x0) {
            return new String[0];
        }
        if (count <= 1) {
            String[] result;
            if (count == 0) {
                result = new String[0];
            }
            else {
                final String[] arr$ = { null };
                arr$[0] = this0;
                result = arr$;
            }
            return result;
        }
        final boolean removeEmpty = options != 0;
        return splitInternal(this0, separators, count, removeEmpty);
    }

    public static String[] splitInternal(final String this0, char[] separators, final int count, final boolean removeEmpty) {
        if (separators == null || separators.length == 0) {
            separators = StringHelper.whitespaceChars;
        }
        final int len = this0.length();
        final int[] splitPositions = new int[len];
        int resultIndex = 0;
        for (int i = 0; i < len; ++i) {
            for (int k = 0; k < separators.length; ++k) {
                if (this0.charAt(i) == separators[k]) {
                    splitPositions[resultIndex++] = i;
                    break;
                }
            }
        }
        if (resultIndex == len && removeEmpty) {
            return new String[0];
        }
        int arrSize = resultIndex;
        if (count != Integer.MAX_VALUE && count < arrSize) {
            arrSize = count;
        }
        final String[] result = new String[arrSize + 1];
        if (resultIndex == 0) {
            result[0] = this0;
            return result;
        }
        else {
            int index = 0;
            int j = 0;
            for (int k = 0; k < arrSize && (count == Integer.MAX_VALUE || k < count - 1); ++k) {
                final int pos = splitPositions[k];
                final String tmp = this0.substring(j, pos);
                j = pos + 1;
                if (!tmp.equals(StringHelper.empty) || !removeEmpty) {
                    result[index++] = tmp;
                }
            }
            String tmp2 = this0.substring(j, len);
            if (!removeEmpty || !tmp2.equals(StringHelper.empty)) {
                if (tmp2.length() > 0) {
                    tmp2 = trimLeading(tmp2, separators);
                }
                result[index] = tmp2;
            }
        }
        if (result.length > count && !removeEmpty) {
            final String[] arr = new String[count];
            ArrayBase.copyRange(result, 0, arr, 0, count);
            return arr;
        }
        if (removeEmpty) {
            int nullCount = 0;
            final int realLength = result.length;
            final int[] indexArr = new int[realLength];
            for (int k = 0; k < realLength; ++k) {
                final String str = result[k];
                if (str != null) {
                    if (!str.equals(StringHelper.empty)) {
                        indexArr[nullCount++] = k;
                    }
                }
            }
            if (nullCount > 0) {
                final String[] strings = new String[nullCount];
                for (int l = 0; l < nullCount; ++l) {
                    strings[l] = result[indexArr[l]];
                }
                if (nullCount < count && indexOfAny(strings[nullCount - 1], separators) != -1) {
                    if (nullCount == 1) {
                        return splitInternal(strings[nullCount - 1], separators, count, removeEmpty);
                    }
                    final int curCount = count - nullCount;
                    final String[] toConcat = splitInternal(strings[nullCount - 1], separators, curCount, removeEmpty);
                    for (int i = 0; i < toConcat.length; ++i) {
                        strings[nullCount - 1 + i] = toConcat[0];
                    }
                }
                return strings;
            }
            return new String[0];
        }
        else {
            return result;
        }
    }

    public static String trimLeading(String s, final char[] separators) {
        while (indexOfAny(s, separators) == 0) {
            s = substringFrom(s, 1);
        }
        return s;
    }

    public static String[] split(final String this0, final char[] separator, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return split(this0, separator, count, 0);
    }

    public static String[] split(final String this0, final char[] separator, final short options) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return split(this0, separator, Integer.MAX_VALUE, options);
    }

    public static String concat2(final String str1, final String str2) {
        return ((str1 == null) ? "" : str1) + ((str2 == null) ? "" : str2);
    }

    public static String concat4(final String str1, final char str2) {
        return ((str1 == null) ? "" : str1) + str2;
    }

    public static String concat3(final String str1, final int str2) {
        return ((str1 == null) ? "" : str1) + str2;
    }

    public static String concat7(final String str1, final StringBuilder str2) {
        return ((str1 == null) ? "" : str1) + str2;
    }

    public static String concat5(final String str1, final Object str2) {
        return ((str1 == null) ? "" : str1) + str2;
    }

    public static String toLower(final String this0) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return (CultureInfo.invariant() != null) ? toLowerCase(this0, CultureInfo.invariant()) : toLowerCase(this0);
    }

    public static boolean startsWith(final String this0, final String value) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return CultureInfo.current().getCollationComparer().startsWith(this0, value, 0L);
    }

    public static boolean startsWith(final String this0, final String value, final short comparisonType) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (comparisonType) {
            case 0: {
                return CultureInfo.current().getCollationComparer().startsWith(this0, value, 0L);
            }
            case 1: {
                return CultureInfo.current().getCollationComparer().startsWith(this0, value, 1L);
            }
            case 2: {
                return CultureInfo.invariant().getCollationComparer().startsWith(this0, value, 0L);
            }
            case 3: {
                return CultureInfo.invariant().getCollationComparer().startsWith(this0, value, 1L);
            }
            case 4: {
                return CultureInfo.current().getCollationComparer().startsWith(this0, value, 1073741824L);
            }
            case 5: {
                return CultureInfo.current().getCollationComparer().startsWith(this0, value, 268435456L);
            }
            default: {
                final String message = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException(message, "comparisonType");
            }
        }
    }

    public static boolean startsWith(final String this0, final String value, final boolean ignoreCase, CultureInfo culture) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            culture = CultureInfo.current();
        }
        final CollationComparer comparer = culture.getCollationComparer();
        long options;
        if (ignoreCase) {
            options = 1L;
        }
        else {
            options = 0L;
        }
        return comparer.startsWith(this0, value, options);
    }

    public static boolean endsWith(final String this0, final String value, final boolean ignoreCase, CultureInfo culture) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (culture == null) {
            culture = CultureInfo.current();
        }
        final CollationComparer comparer = culture.getCollationComparer();
        long options;
        if (ignoreCase) {
            options = 1L;
        }
        else {
            options = 0L;
        }
        return comparer.endsWith(this0, value, options);
    }

    public static boolean endsWith(final String this0, final String value, final short comparisonType) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (comparisonType) {
            case 0: {
                return CultureInfo.current().getCollationComparer().endsWith(this0, value, 0L);
            }
            case 1: {
                return CultureInfo.current().getCollationComparer().endsWith(this0, value, 1L);
            }
            case 2: {
                return CultureInfo.invariant().getCollationComparer().endsWith(this0, value, 0L);
            }
            case 3: {
                return CultureInfo.invariant().getCollationComparer().endsWith(this0, value, 1L);
            }
            case 4: {
                return CultureInfo.current().getCollationComparer().endsWith(this0, value, 1073741824L);
            }
            case 5: {
                return CultureInfo.current().getCollationComparer().endsWith(this0, value, 268435456L);
            }
            default: {
                throw new ArgumentException(format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType }), "comparisonType");
            }
        }
    }

    public static boolean endsWith(final String this0, final String value) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return CultureInfo.current().getCollationComparer().endsWith(this0, value, 0L);
    }

    public static String toLowerInvariant(final String value) {
        return toLower(value);
    }

    public static String toLowerCase(final String value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return toLowerCase(value, CultureInfo.current());
    }

    public static String toLowerCase(final String value, final CultureInfo culture) {
        if (value == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return value.toLowerCase(CultureInfo.toLocale(culture));
    }

    public static String repeat(final int count, final char c) throws IndexOutOfBoundsException {
        if (count >= 0) {
            final char[] buffer = new char[count];
            for (int i = 0; i < count; ++i) {
                buffer[i] = c;
            }
            return new String(buffer);
        }
        throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + count);
    }

    public static String padRight(final String value, final int totalWidth, final char paddingChar) {
        if (value == null) {
            throw new NullReferenceException();
        }
        if (totalWidth < 0) {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        final int numpad = totalWidth - value.length();
        if (numpad <= 0) {
            return value;
        }
        return value.concat(repeat(numpad, paddingChar));
    }

    public static String padRight(final String value, final int totalWidth) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return padRight(value, totalWidth, ' ');
    }

    public static String padLeft(final String value, final int totalWidth, final char paddingChar) {
        if (value == null) {
            throw new NullReferenceException();
        }
        if (totalWidth < 0) {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        final int numpad = totalWidth - value.length();
        if (numpad <= 0) {
            return value;
        }
        return repeat(numpad, paddingChar).concat(value);
    }

    public static String padLeft(final String value, final int totalWidth) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return padLeft(value, totalWidth, ' ');
    }

    public static String copy(final String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        final int size = str.length();
        return new String(str.toCharArray(), 0, size);
    }

    public static int lastIndexOf2(final String str, final String value) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return lastIndexOf9(str, value, str.length() - 1, str.length());
    }

    public static int lastIndexOf3(final String str, final String value, final short comparisonType) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }
        return lastIndexOf8(str, value, str.length() - 1, str.length(), comparisonType);
    }

    public static int lastIndexOf7(final String str, final String value, final int startIndex, final short comparisonType) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return lastIndexOf8(str, value, startIndex, startIndex + 1, comparisonType);
    }

    public static int lastIndexOf10(final String str, final String value, final int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        final int count = (startIndex < str.length()) ? (startIndex + 1) : startIndex;
        return lastIndexOf9(str, value, startIndex, count);
    }

    public static int lastIndexOf9(final String str, final String value, int startIndex, final int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (str.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }
        if (startIndex < -1) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }
        if (startIndex > str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (count > str.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }
        if (value.length() == 0) {
            return Math.min(str.length() - 1, startIndex);
        }
        if (startIndex == 0 && str.length() == 0) {
            return -1;
        }
        if (str.length() == 0 && value.length() > 0) {
            return -1;
        }
        if (count == 0) {
            return -1;
        }
        if (startIndex == str.length()) {
            --startIndex;
        }
        return CultureInfo.current().getCollationComparer().lastIndexOf(str, value, startIndex, count);
    }

    public static int lastIndexOf4(final String str, final char value, final int startIndex, final int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
        }
        if (count < 0 || count > str.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }
        final String subStr = str.substring(startIndex - count + 1, startIndex + 1);
        final int ret = subStr.lastIndexOf(value, count - 1);
        if (ret >= 0) {
            return ret + startIndex - count + 1;
        }
        return ret;
    }

    public static int lastIndexOf8(final String str, final String value, int startIndex, final int count, final short comparisonType) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (str.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }
        if (comparisonType < 0 || comparisonType > 5) {
            throw new ArgumentException("comparisonType");
        }
        if (value.length() == 0) {
            return Math.min(str.length() - 1, startIndex);
        }
        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex < count - 1) {
            throw new ArgumentOutOfRangeException("count");
        }
        switch (comparisonType) {
            case 0: {
                return CultureInfo.current().getCollationComparer().lastIndexOf(str, value, startIndex, count, 0L);
            }
            case 1: {
                return CultureInfo.current().getCollationComparer().lastIndexOf(str, value, startIndex, count, 1L);
            }
            case 2: {
                return CultureInfo.invariant().getCollationComparer().lastIndexOf(str, value, startIndex, count, 0L);
            }
            case 3: {
                return CultureInfo.invariant().getCollationComparer().lastIndexOf(str, value, startIndex, count, 1L);
            }
            case 4: {
                return CultureInfo.invariant().getCollationComparer().lastIndexOf(str, value, startIndex, count, 1073741824L);
            }
            case 5: {
                return CultureInfo.invariant().getCollationComparer().lastIndexOf(str, value, startIndex, count, 268435456L);
            }
            default: {
                final String message = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException(message, "comparisonType");
            }
        }
    }

    public static int lastIndexOf6(final String str, final char value) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return -1;
        }
        return lastIndexOf4(str, value, str.length() - 1, str.length());
    }

    public static int lastIndexOf5(final String str, final char value, final int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return lastIndexOf4(str, value, startIndex, startIndex + 1);
    }

    public static boolean isEqual(final String str1, final String str2) {
        return str1 == str2 || (str1 != null && str1.equals(str2));
    }

    public static boolean isEqualTo(final String str1, final Object str2) {
        return str1 == str2 || (str1 != null && str1.equals(str2));
    }

    public static boolean isEqualWith(final String str1, final String str2, final short comparisonType) {
        return str1 == str2 || (str1 != null && str2 != null && compare(str1, str2, comparisonType) == 0);
    }

    public static int compare(final String str1, final String str2) {
        return CultureInfo.current().getCollationComparer().compare(str1, str2, 0L);
    }

    public static int compare(final String str1, final String str2, final boolean ignoreCase) {
        final CollationComparer comparer = CultureInfo.current().getCollationComparer();
        long options;
        if (ignoreCase) {
            options = 1L;
        }
        else {
            options = 0L;
        }
        return comparer.compare(str1, str2, options);
    }

    public static int compare(final String str1, final String str2, final boolean ignoreCase, final CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        final CollationComparer comparer = culture.getCollationComparer();
        long options;
        if (ignoreCase) {
            options = 1L;
        }
        else {
            options = 0L;
        }
        return comparer.compare(str1, str2, options);
    }

    public static int compare(final String str1, final int offset1, final String str2, final int offset2, final int length) {
        return compare(str1, offset1, str2, offset2, length, false, CultureInfo.current());
    }

    public static int compare(final String str1, final int offset1, final String str2, final int offset2, final int length, final boolean ignoreCase) {
        return compare(str1, offset1, str2, offset2, length, ignoreCase, CultureInfo.current());
    }

    public static int compare(final String str1, final int offset1, final String str2, final int offset2, final int length, final boolean ignoreCase, final CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        if (length == 0) {
            return 0;
        }
        if (str1 == null) {
            if (str2 == null) {
                return 0;
            }
            return -1;
        }
        else {
            if (str2 == null) {
                return 1;
            }
            if (offset1 > str1.length() || offset2 > str2.length() || offset1 < 0 || offset2 < 0 || length < 0) {
                throw new ArgumentOutOfRangeException();
            }
            long options;
            if (ignoreCase) {
                options = 1L;
            }
            else {
                options = 0L;
            }
            return culture.getCollationComparer().compareSubstring(str1, offset1, (length > str1.length() - offset1) ? (str1.length() - offset1) : length, str2, offset2, (length > str2.length() - offset2) ? (str2.length() - offset2) : length, options);
        }
    }

    public static int compare(final String str1, final String str2, final short comparisonType) {
        switch (comparisonType) {
            case 0: {
                return compare(str1, str2, false, CultureInfo.current());
            }
            case 1: {
                return compare(str1, str2, true, CultureInfo.current());
            }
            case 2: {
                return compare(str1, str2, false, CultureInfo.invariant());
            }
            case 3: {
                return compare(str1, str2, true, CultureInfo.invariant());
            }
            case 4: {
                return compareOrdinal(str1, str2);
            }
            case 5: {
                return compareIgnoreCase(str1, str2);
            }
            default: {
                final String message = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException(message + "\r\nParameter name: comparisonType");
            }
        }
    }

    public static int compare(final String str1, final int offset1, final String str2, final int offset2, final int length, final short comparisonType) {
        switch (comparisonType) {
            case 0: {
                return compare(str1, offset1, str2, offset2, length, false, CultureInfo.current());
            }
            case 1: {
                return compare(str1, offset1, str2, offset2, length, true, CultureInfo.current());
            }
            case 2: {
                return compare(str1, offset1, str2, offset2, length, false, CultureInfo.invariant());
            }
            case 3: {
                return compare(str1, offset1, str2, offset2, length, true, CultureInfo.invariant());
            }
            case 4: {
                return compareOrdinal(str1, offset1, str2, offset2, length);
            }
            case 5: {
                return compareIgnoreCase(str1, offset1, str2, offset2, length);
            }
            default: {
                final String message = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException(message + "\r\nParameter name: comparisonType");
            }
        }
    }

    public static int compare(final String this0, final String value, final CultureInfo culture, final long options) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getCollationComparer().compare(this0, value, options);
    }

    public static int compare(final String this0, final int indexA, final String value, final int indexB, final int length, final CultureInfo culture, final long options) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        if (this0 == null) {
            return (value == null) ? 0 : -1;
        }
        if (value == null) {
            return 1;
        }
        return culture.getCollationComparer().compareSubstring(this0, indexA, (length > this0.length() - indexA) ? (this0.length() - indexA) : length, value, indexB, (length > value.length() - indexB) ? (value.length() - indexB) : length, options);
    }

    public static int compareOrdinal(final String strA, final String strB) {
        return (strA == null) ? ((strB == null) ? 0 : -1) : ((strB == null) ? 1 : strA.compareTo(strB));
    }

    public static int compareOrdinal(final String strA, final int indexA, final String strB, final int indexB, final int length) {
        if (strA == null) {
            return (strB == null) ? 0 : -1;
        }
        if (strB == null) {
            return 1;
        }
        if (indexA > strA.length() || indexB > strB.length() || indexA < 0 || indexB < 0 || length < 0) {
            throw new ArgumentException();
        }
        return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareTo(strB.substring(indexB, Math.min(indexB + length, strB.length())));
    }

    public static int compareIgnoreCase(final String strA, final String strB) {
        return (strA == null) ? ((strB == null) ? 0 : -1) : ((strB == null) ? 1 : strA.compareToIgnoreCase(strB));
    }

    public static int compareIgnoreCase(final String strA, final int indexA, final String strB, final int indexB, final int length) {
        if (strA == null) {
            return (strB == null) ? 0 : -1;
        }
        if (strB == null) {
            return 1;
        }
        if (indexA > strA.length() || indexB > strB.length() || indexA < 0 || indexB < 0 || length < 0) {
            throw new ArgumentException();
        }
        return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareToIgnoreCase(strB.substring(indexB, Math.min(indexB + length, strB.length())));
    }

    public static int indexOf(final String this0, final String value) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() == 0) {
            return 0;
        }
        if (this0.length() == 0) {
            return -1;
        }
        return CultureInfo.current().getCollationComparer().indexOf(this0, value, 0, this0.length(), 1073741824L);
    }

    public static int indexOf(final String this0, final String value, final int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return indexOf(this0, value, startIndex, this0.length() - startIndex);
    }

    public static int indexOf(final String this0, final char value) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return indexOf(this0, value, 0);
    }

    public static int indexOf(final String this0, final char value, final int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
        }
        if ((startIndex == 0 && this0.length() == 0) || startIndex == this0.length()) {
            return -1;
        }
        return this0.indexOf(value, startIndex);
    }

    public static int indexOf(final String this0, final char value, final int startIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }
        if (startIndex > this0.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }
        if ((startIndex == 0 && this0.length() == 0) || startIndex == this0.length() || count == 0) {
            return -1;
        }
        int index = this0.indexOf(value, startIndex);
        if (index >= startIndex + count) {
            index = -1;
        }
        return index;
    }

    public static int indexOf(final String this0, final String value, final short comparisonType) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return indexOf(this0, value, 0, this0.length(), comparisonType);
    }

    public static int indexOf(final String this0, final String value, final int startIndex, final short comparisonType) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return indexOf(this0, value, startIndex, this0.length() - startIndex, comparisonType);
    }

    public static int indexOf(final String this0, final String value, final int startIndex, final int count, final short comparisonType) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        switch (comparisonType) {
            case 0: {
                return CultureInfo.current().getCollationComparer().indexOf(this0, value, startIndex, count, 0L);
            }
            case 1: {
                return CultureInfo.current().getCollationComparer().indexOf(this0, value, startIndex, count, 1L);
            }
            case 2: {
                return CultureInfo.invariant().getCollationComparer().indexOf(this0, value, startIndex, count, 0L);
            }
            case 3: {
                return CultureInfo.invariant().getCollationComparer().indexOf(this0, value, startIndex, count, 1L);
            }
            case 4: {
                return CultureInfo.invariant().getCollationComparer().indexOf(this0, value, startIndex, count, 1073741824L);
            }
            case 5: {
                return CultureInfo.invariant().getCollationComparer().indexOf(this0, value, startIndex, count, 268435456L);
            }
            default: {
                final String message = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException(message, "comparisonType");
            }
        }
    }

    public static int indexOf(final String this0, final String value, final int startIndex, final int count) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
        }
        if (count < 0 || startIndex > this0.length() - count) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
        }
        if (value.length() == 0) {
            return startIndex;
        }
        if (startIndex == 0 && this0.length() == 0) {
            return -1;
        }
        if (count == 0) {
            return -1;
        }
        return CultureInfo.current().getCollationComparer().indexOf(this0, value, startIndex, count);
    }

    public static String[] toStrings(final Object[] data) {
        final String[] result = new String[data.length];
        for (int count = data.length, i = 0; i < count; ++i) {
            final Object value = data[i];
            final String str = (value == null) ? StringHelper.empty : value.toString();
            result[i] = str;
        }
        return result;
    }

    public static StringBuilder concatToBuilder(final String[] values) {
        int length = 0;
        for (final String s : values) {
            if (s != null) {
                length += s.length();
            }
        }
        final StringBuilder sb = new StringBuilder(length);
        for (final String s2 : values) {
            if (s2 != null) {
                sb.append(s2);
            }
        }
        return sb;
    }

    public static String concat6(final String... values) {
        if (values == null) {
            return null;
        }
        if (values.length == 0) {
            return "";
        }
        return concatToBuilder(values).toString();
    }

    public static String concat8(final Object... values) {
        if (values == null) {
            return null;
        }
        if (values.length == 0) {
            return "";
        }
        return concatToBuilder(toStrings(values)).toString();
    }

    public static String internOrNull(final String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        return (str == new String(str).intern()) ? str : null;
    }

    public static String intern2(final String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        return str.intern();
    }

    public static String substringFrom(final String this0, final int startIndex) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex == 0) {
            return this0;
        }
        if (startIndex < 0 || startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return this0.substring(startIndex);
    }

    public static String substring(final String this0, final int startIndex, final int length) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }
        if (startIndex > this0.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");
        }
        if (startIndex > this0.length() - length) {
            throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");
        }
        if (startIndex == 0 && length == this0.length()) {
            return this0;
        }
        return this0.substring(startIndex, startIndex + length);
    }

    public static char[] toCharArray(final String this0) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        return toCharArray(this0, 0, this0.length());
    }

    public static char[] toCharArray(final String this0, final int startIndex, final int length) {
        if (this0 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "< 0");
        }
        if (startIndex > this0.length() - length) {
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
        }
        final char[] result = new char[length];
        ArrayBase.copyRange(this0.toCharArray(), startIndex, result, 0, length);
        return result;
    }

    public static String requireNonNull(final String value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return value;
    }

    public static String toUpper(final String value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return toUpper(value, CultureInfo.current());
    }

    public static String toUpper(final String value, final CultureInfo culture) {
        if (value == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return value.toUpperCase(CultureInfo.toLocale(culture));
    }

    public static String toUpper2(final String value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return toUpper(value, CultureInfo.invariant());
    }

    @Deprecated
    public static char charAt(final String str, final int index) {
        return charAtChecked(str, index);
    }

    public static char charAtChecked(final String str, final int index) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        if (index < 0 || index >= str.length()) {
            throw new IndexOutOfRangeException();
        }
        return str.charAt(index);
    }

    public static boolean isBoxedNumber(final Object source) {
        boolean result = false;
        if (source instanceof Byte) {
            result = true;
        }
        else if (source instanceof Short) {
            result = true;
        }
        else if (source instanceof Integer) {
            result = true;
        }
        else if (source instanceof Long) {
            result = true;
        }
        else if (source instanceof Double) {
            result = true;
        }
        else if (source instanceof Float) {
            result = true;
        }
        else if (source instanceof Decimal) {
            result = true;
        }
        return result;
    }

    static {
        whitespaceChars = new char[] { '\t', '\n', '\u000b', '\f', '\r', ' ', '\u0085', '\u00a0', '\u1680', '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', '\u2005', '\u2006', '\u2007', '\u2008', '\u2009', '\u200a', '\u200b', '\u2028', '\u2029', '\u3000', '\ufeff' };
    }

    // String.Concat, Equals and the other members under the names the callers use.

    public static String concat(final String... values) {
        return concat6(values);
    }

    public static String concat(final Object... values) {
        return concat8(values);
    }

    public static String concatAll(final String... values) {
        return concat6(values);
    }

    public static String concatAll(final Object... values) {
        return concat8(values);
    }

    public static String concatArray(final String... values) {
        return concat6(values);
    }

    public static String concatStrings(final String... values) {
        return concat6(values);
    }

    public static String concatValues(final Object... values) {
        return concat8(values);
    }

    public static String concatObjects(final Object... values) {
        return concat8(values);
    }

    public static String concatPair(final String str1, final String str2) {
        return concat2(str1, str2);
    }

    public static String concatTwo(final String str1, final String str2) {
        return concat2(str1, str2);
    }

    public static String append(final String str1, final String str2) {
        return concat2(str1, str2);
    }

    public static String concatObject(final String str1, final Object str2) {
        return concat5(str1, str2);
    }

    public static String substring(final String this0, final int startIndex) {
        return substringFrom(this0, startIndex);
    }

    public static int lastIndexOf(final String str, final char value, final int startIndex) {
        return lastIndexOf5(str, value, startIndex);
    }

    public static String pad(final String value, final int totalWidth, final char paddingChar) {
        return padRight(value, totalWidth, paddingChar);
    }

    public static String cleanText(final String value) {
        return trim(value);
    }

    public static String combine(final String str1, final String str2) {
        return concat2(str1, str2);
    }

    public static String append(final String str1, final char c) {
        return concat4(str1, c);
    }

    public static String appendChar(final String str1, final char c) {
        return concat4(str1, c);
    }

    public static String concatChar(final String str1, final char c) {
        return concat4(str1, c);
    }

    public static boolean equals(final String str1, final String str2) {
        return isEqual(str1, str2);
    }

    public static boolean areEqual(final String str1, final String str2) {
        return isEqual(str1, str2);
    }

    public static boolean equalsOrdinal(final String str1, final String str2) {
        return isEqual(str1, str2);
    }

    public static boolean equalStrings(final String str1, final String str2) {
        return isEqual(str1, str2);
    }

    public static boolean isEmpty(final String value) {
        return isNullOrEmpty(value);
    }

    public static boolean isInvalid(final String value) {
        return isNullOrEmpty(value);
    }

    public static String clean(final String value) {
        return trim(value);
    }

    public static String insert(final String this0, final int startIndex, final String value) {
        return insert2(this0, startIndex, value);
    }

    public static String intern(final String str) {
        return intern2(str);
    }

    public static int lastIndexOf(final String str, final char value) {
        return lastIndexOf6(str, value);
    }

    public static int indexOfChar(final String this0, final char value) {
        return indexOf(this0, value);
    }

    public static int indexOfWithComparison(final String this0, final String value, final short comparisonType) {
        return indexOf(this0, value, comparisonType);
    }

    public static String[] Split(final String this0, final char separator) {
        return split(this0, separator);
    }

    public static String slice(final String this0, final int startIndex, final int length) {
        return substring(this0, startIndex, length);
    }

    public static String newString(final char[] value) {
        return fromChars(value);
    }

    public static String newString(final char[] value, final int startIndex, final int length) {
        return fromCharRange(value, startIndex, length);
    }

    public static String valueOf(final char[] value) {
        return fromChars(value);
    }

    public static String fromCharArray(final char[] value) {
        return fromChars(value);
    }

    public static String charsToString(final char[] value, final int startIndex, final int length) {
        return fromCharRange(value, startIndex, length);
    }

    public static char[] toChars(final String this0) {
        return toCharArray(this0);
    }

    /** Encoding.Unicode.GetBytes: two bytes per char, low byte first. */
    public static byte[] toBytes(final String value) {
        return value.getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
    }

    /** The text without leading and trailing white space (Trim), as the callers use it. */
    public static String normalize(final String value) {
        return trim(value);
    }

    /** String.Contains. */
    public static boolean contains(final String this0, final String value) {
        return indexOf(this0, value) >= 0;
    }

    public static boolean contains(final String this0, final char value) {
        return indexOf(this0, value) >= 0;
    }

    public static String replace(final String this0, final char oldValue, final char newValue) {
        return replaceChar(this0, oldValue, newValue);
    }

    /** The static Object.Equals for values typed as Object. */
    public static boolean isEqual(final Object a, final Object b) {
        return a == b || a != null && b != null && a.equals(b);
    }
}
