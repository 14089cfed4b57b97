/*
 * Maps option names to java.util.regex flag bits for the Regex options argument; IGNORE_CASE also
 * sets Unicode case folding, and options with no mapping are 0, which adds no flag.
 */
package com.aspose.barcode.internal.regex;

import java.util.regex.Pattern;

public final class RegexOptions {
	public final static int IGNORE_CASE = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
	public final static int MULTILINE = Pattern.MULTILINE;
	public final static int IGNORE_PATTERN_WHITESPACE = Pattern.COMMENTS;
	// Options without a matching java.util.regex flag
	public final static int NONE = 0;
	public final static int NOT_SUPPORTED = 0;
	public final static int NOT_MAPPED = 0;

}
