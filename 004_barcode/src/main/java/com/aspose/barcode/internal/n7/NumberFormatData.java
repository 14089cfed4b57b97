/*
 * A plain holder of one culture's number formats, with public mutable fields that stay 0 or null
 * until the CultureInfo parser sets them. The currency, number and percent groups each repeat the
 * same kinds of fields: decimal digits, separators, group sizes and positive and negative
 * patterns.
 */
package com.aspose.barcode.internal.n7;

/**
 * The number format of one culture as read from its CultureInfo document.
 */
public class NumberFormatData {
    public int currencyDecimalDigits;
    public String currencyDecimalSeparator;
    public String currencyGroupSeparator;
    public int[] currencyGroupSizes;
    public int currencyNegativePattern;
    public int currencyPositivePattern;
    public String currencySymbol;
    public int numberDecimalDigits;
    public String numberDecimalSeparator;
    public String numberGroupSeparator;
    public int[] numberGroupSizes;
    public int numberNegativePattern;
    public int numberPositivePattern;
    public int percentDecimalDigits;
    public String percentDecimalSeparator;
    public String percentGroupSeparator;
    public int[] percentGroupSizes;
    public int percentNegativePattern;
    public int percentPositivePattern;
    public String percentSymbol;
    public String perMilleSymbol;
    public String nanSymbol;
    public String negativeInfinitySymbol;
    public String positiveInfinitySymbol;
    public String negativeSign;
    public String positiveSign;
    public String[] nativeDigits;
}
