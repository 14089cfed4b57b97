/*
 * Number-style bit flags, kept both as int constants and as a FlagEnumInfo registered with
 * EnumBase under the same names and values.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Marker;
import com.aspose.barcode.internal.core.EnumBase;

@Annotation2 @Marker public final class NumberStyles extends EnumBase {

	static { 
		// The registered values must match the int constants below, or the two will disagree.
		// Single flags are powers of two, 1 through 512.
		EnumBase.register(new FlagEnumInfo(NumberStyles.class, Integer.class) { {addValue("None", 0L);
addValue("AllowLeadingWhite", 1L);
addValue("AllowTrailingWhite", 2L);
addValue("AllowLeadingSign", 4L);
addValue("AllowTrailingSign", 8L);
addValue("AllowParentheses", 16L);
addValue("AllowDecimalPoint", 32L);
addValue("AllowThousands", 64L);
addValue("AllowExponent", 128L);
addValue("AllowCurrencySymbol", 256L);
addValue("AllowHexSpecifier", 512L);
// Integer 7 = 1+2+4, the leading white, trailing white and leading sign flags together.
addValue("Integer", 7L);
// HexNumber 515 = 512 + 3, which is the hex specifier plus both white-space flags.
addValue("HexNumber", 515L);
addValue("Number", 111L);
addValue("Float", 167L);
// Currency 383 is Any 511 minus AllowExponent 128.
addValue("Currency", 383L);
// Any 511 sums every flag from 1 to 256, so it leaves out AllowHexSpecifier.
addValue("Any", 511L); } }); } 

	public static final int None = 0;
	public static final int AllowLeadingWhite = 1;
	public static final int AllowTrailingWhite = 2;
	public static final int AllowLeadingSign = 4;
	public static final int AllowTrailingSign = 8;
	public static final int AllowParentheses = 16;
	public static final int AllowDecimalPoint = 32;
	public static final int AllowThousands = 64;
	public static final int AllowExponent = 128;
	public static final int AllowCurrencySymbol = 256;
	public static final int AllowHexSpecifier = 512;
	public static final int Integer = 7;
	public static final int HexNumber = 515;
	public static final int Number = 111;
	public static final int Float = 167;
	public static final int Currency = 383;
	public static final int Any = 511;
}
