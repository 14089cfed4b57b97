/*
 * Exception whose message does not come from the constructor text. getMessage looks up a template
 * by errorCode in ErrorMessages, rewrites native-style placeholders into java.util.Formatter
 * syntax using the static patterns list, and formats the result with the stored arguments under
 * LocaleProvider's locale. Constructors without an explicit code read Marshal.getLastWin32Error at
 * construction time. Arguments are supplied separately through setArguments and take effect the
 * next time the message is read.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.LocaleProvider;
import com.aspose.barcode.internal.interop.ExternalException;
import com.aspose.barcode.internal.interop.Marshal;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class FormatException extends ExternalException {

    /**
     * Key for the template lookup in getMessage, fixed at construction.
     */
    public final int errorCode;

    /**
     * Values supplied to Formatter for the template's placeholders. The field stays null until
     * setArguments runs and is read through getArguments.
     */
    public Object[] arguments;

    public FormatException() {
        // With no code given, the thread's last native error from Marshal serves as the error code.
        this(Marshal.getLastWin32Error());
    }

    public FormatException(int errorCode) {
        this.errorCode = errorCode;
    }

    public FormatException(String message) {
        this(Marshal.getLastWin32Error(), message);
    }

    /**
     * The message is stored by the superclass, but this class's getMessage builds its text from
     * errorCode instead.
     */
    public FormatException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = Marshal.getLastWin32Error();
    }

    /**
     * Rebuilds the text on every call, so arguments set after construction are reflected.
     */
    @Override
    public String getMessage() {
        return format(com.aspose.barcode.internal.context.ErrorMessages.getMessage(errorCode));
    }

    public int getErrorCode2() {
        return errorCode;
    }

    /**
     * The code the message is looked up by (.NET's NativeErrorCode), as getErrorCode2.
     */
    public int getNativeErrorCode() {
        return getErrorCode2();
    }

    /**
     * The error code as ExternalException reports it (getErrorCode); SocketException gives its
     * native code here instead.
     */
    public int getErrorValue() {
        return getErrorCode();
    }

    public void setArguments(Object... arguments) {
        this.arguments = arguments;
    }

    /**
     * Replaces a null array with an empty one and keeps it, so format never receives null. With no
     * values, a template that refers to an argument makes Formatter throw
     * MissingFormatArgumentException.
     */
    public Object[] getArguments() {
        if (arguments == null) {
            arguments = new Object[0];
        }
        return arguments;
    }

    /**
     * Applies each pair in list order to the whole string, so later patterns see the output of
     * earlier ones. For example, the third pair turns '%1!d!' into '%1$d', and the fifth turns '%1
     * ' into '%1$s '.
     */
    public String applyPatterns(String s) {
        for (ReplacementPattern pattern : patterns) {
            s = s.replaceAll(pattern.getPattern(), pattern.getReplacement());
        }
        return s;
    }

    /**
     * The rewrite has to come first because native forms such as '%1!s!' are not valid Formatter
     * syntax.
     */
    public String format(String s) {
        s = applyPatterns(s);
        StringBuilder result = new StringBuilder();
        Formatter f = new Formatter(result);
        f.format(LocaleProvider.getLocale(), s, getArguments());
        f.close();
        System.out.println("result string = " + result.toString());
        return result.toString();
    }

    /**
     * A regex and a replacement as taken by String.replaceAll, so '$n' in the replacement refers
     * to a captured group and a literal dollar is written as '\$'.
     */
    public static class ReplacementPattern {

        /**
         * Reads its arguments as alternating pattern and replacement, so sixteen strings yield
         * eight pairs. With an odd count, e[i + 1] throws ArrayIndexOutOfBoundsException on the
         * last pattern.
         */
        public static List<ReplacementPattern> createPatterns(String... e) {
            List<ReplacementPattern> list = new ArrayList<ReplacementPattern>();
            for (int i = 0; i < e.length; i += 2) {
                String pattern = e[i];
                String replacement = e[i + 1];
                list.add(new ReplacementPattern(pattern, replacement));
            }
            return list;
        }

        public String pattern;
        public String replacement;

        public ReplacementPattern(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }

    }

    // rewrites native printf-style placeholders into java.util.Formatter syntax
    public static List<ReplacementPattern> patterns = ReplacementPattern.createPatterns(
            "(\\%\\d+)(!s!|!hs!)", "$1\\$s",
            "(\\%\\d+)(!lx!)", "$1\\$x",
            "(\\%\\d+)(!d!|!ld!)", "$1\\$d",
            "(\\%\\d+)(]|\\))", "$1\\$s$2",
            "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
            "(\\%)(wZ)", "$1s",
            "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
            "(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s"
    );
}
