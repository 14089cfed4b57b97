/*
 * Holds the symbols, separators, group sizes and patterns used to format and parse numbers,
 * percentages and currency for one culture id. The constructor either fills fixed values for id
 * 0x7f or copies them from the CultureData that CultureDataLoader returns, and it rejects neutral
 * cultures. Public getters return copies of the array fields, while package-private *Ref methods
 * return the stored arrays. getInstance turns any IFormatProvider into an instance. clone and
 * memberwiseClone produce writable copies, and equals compares every formatting value one by one.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.culture.CultureData;
import com.aspose.barcode.internal.culture.CultureDataLoader;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IFormatProvider;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

public final class NumberFormatInfo implements ICloneable, IFormatProvider, Cloneable {
    private boolean readOnly;
    private int numberDecimalDigits;
    private String numberDecimalSeparator;
    private String numberGroupSeparator;
    private int[] numberGroupSizes;
    private int currencyPositivePattern;
    private int currencyNegativePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int numberNegativePattern;
    private String percentDecimalSeparator;
    private String percentGroupSeparator;
    private int[] percentGroupSizes;
    private int percentPositivePattern;
    private int percentNegativePattern;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    private int[] currencyGroupSizes;
    private int currencyDecimalDigits;
    private int calendarCurrencyFormat;
    private String percentSymbol;
    private String perMilleSymbol;
    private String positiveInfinitySymbol;
    private String positiveSign;
    private String[] nativeDigits = null;
    private int digitSubstitution = 1;
    private int calendarId;

    /**
     * calendarId is the id passed to CultureDataLoader; 0x7f selects the built-in values below and
     * loads nothing.
     */
    NumberFormatInfo(int calendarId, boolean readOnly) {
        this.calendarId = calendarId;
        this.readOnly = readOnly;

        if (calendarId == 0x7f) {
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[]{3};
            this.currencyPositivePattern = 0;
            this.currencyNegativePattern = 0;
            this.currencySymbol = "¤";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.numberNegativePattern = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[]{3};
            this.percentPositivePattern = 1;
            this.percentNegativePattern = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[]{3};
            this.currencyDecimalDigits = 2;
            this.calendarCurrencyFormat = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "‰";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        } else {
            CultureData c = CultureDataLoader.getCulture(calendarId);

            // When no culture is found for the id, every formatting field stays null or 0 and
            // digitSubstitution stays 1.
            if (c != null) {
                // A neutral culture throws InvalidOperationException here, so an instance never
                // holds a neutral culture's values.
                if (c.isNeutral == true) {
                    throw new InvalidOperationException(Strings.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", new Object[]{c.name}));
                }

                this.numberDecimalDigits = c.numberFormat.numberDecimalDigits;
                this.numberDecimalSeparator = c.numberFormat.numberDecimalSeparator;
                this.numberGroupSeparator = c.numberFormat.numberGroupSeparator;
                // Array fields keep the references taken from the culture data; the public getters
                // copy them on the way out.
                this.numberGroupSizes = c.numberFormat.numberGroupSizes;
                this.currencyPositivePattern = c.numberFormat.currencyPositivePattern;
                this.currencyNegativePattern = c.numberFormat.currencyNegativePattern;
                this.currencySymbol = c.numberFormat.currencySymbol;
                this.nanSymbol = c.numberFormat.nanSymbol;
                this.negativeInfinitySymbol = c.numberFormat.negativeInfinitySymbol;
                this.negativeSign = c.numberFormat.negativeSign;
                this.numberNegativePattern = c.numberFormat.numberNegativePattern;
                this.percentDecimalSeparator = c.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator = c.numberFormat.percentGroupSeparator;
                this.percentGroupSizes = c.numberFormat.percentGroupSizes;
                this.percentPositivePattern = c.numberFormat.percentPositivePattern;
                this.percentNegativePattern = c.numberFormat.percentNegativePattern;
                this.currencyDecimalSeparator = c.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator = c.numberFormat.currencyGroupSeparator;
                this.currencyGroupSizes = c.numberFormat.currencyGroupSizes;
                this.currencyDecimalDigits = c.numberFormat.currencyDecimalDigits;
                this.calendarCurrencyFormat = c.numberFormat.calendarCurrencyFormat;
                this.percentSymbol = c.numberFormat.percentSymbol;
                this.perMilleSymbol = c.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol = c.numberFormat.positiveInfinitySymbol;
                this.positiveSign = c.numberFormat.positiveSign;
                this.nativeDigits = c.numberFormat.nativeDigits;
            }
        }
    }

    NumberFormatInfo(boolean readOnly) {
        // Package-private route to the 0x7f values with a chosen read-only flag.
        this(0x7f, readOnly);
    }

    public NumberFormatInfo() {
        // The public no-argument form gives a writable instance with the 0x7f values.
        this(false);
    }

    public int getCalendarId() {
        return this.calendarId;
    }

    public int getNumberDecimalDigits() {
        return this.numberDecimalDigits;
    }

    public String getNumberDecimalSeparator() {
        return this.numberDecimalSeparator;
    }

    public String getNumberGroupSeparator() {
        return this.numberGroupSeparator;
    }

    public int[] getNumberGroupSizes() {
        // Returns a copy, so callers cannot alter this instance's group sizes; numberGroupSizesRef
        // hands out the stored array without copying.
        return (int[]) numberGroupSizesRef().clone();
    }

    int[] numberGroupSizesRef() {
        return this.numberGroupSizes;
    }

    public int getCurrencyPositivePattern() {
        return this.currencyPositivePattern;
    }

    public int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public static NumberFormatInfo getReadOnlyInstance() {
        // The flag is set on the object that getNumberFormat returns, not on a copy, so that
        // object itself becomes read-only.
        NumberFormatInfo nfi = CultureInfo.getCurrentCulture().getNumberFormat();
        nfi.readOnly = true;
        return nfi;
    }

    public static NumberFormatInfo getInvariantInstance() {
        // Each call builds a new writable instance with the 0x7f values.
        return new NumberFormatInfo(false);
    }

    public String getNaNSymbol() {
        return this.nanSymbol;
    }

    public String[] getNativeDigits() {
        // Copies the array so changes by the caller do not reach this instance.
        return (String[]) this.nativeDigits.clone();
    }

    public int getDigitSubstitution() {
        return this.digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    public String getNegativeSign() {
        return this.negativeSign;
    }

    public int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    public String getPercentDecimalSeparator() {
        return this.percentDecimalSeparator;
    }

    public String getPercentGroupSeparator() {
        return this.percentGroupSeparator;
    }

    public int[] getPercentGroupSizes() {
        // Returns a copy; percentGroupSizesRef gives the stored array itself.
        return (int[]) percentGroupSizesRef().clone();
    }

    int[] percentGroupSizesRef() {
        return this.percentGroupSizes;
    }

    public int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    public int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    public String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    public int[] getCurrencyGroupSizes() {
        // Returns a copy; currencyGroupSizesRef gives the stored array itself.
        return (int[]) currencyGroupSizesRef().clone();
    }

    int[] currencyGroupSizesRef() {
        return this.currencyGroupSizes;
    }

    public int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    public int getCalendarCurrencyFormat() {
        return this.calendarCurrencyFormat;
    }

    public String getPercentSymbol() {
        return this.percentSymbol;
    }

    public String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    public String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    public String getPositiveSign() {
        return this.positiveSign;
    }

    @Override
    public Object getFormat(Type formatType) {
        // Returns this only when asked for the NumberFormatInfo type; any other type yields null.
        return (formatType.isSameType(TypeHelper.getTypeInfo(NumberFormatInfo.class)) ? this : null);
    }

    @Override
    public Object clone() {
        // The read-only flag is cleared, so the copy can be changed even when the source is
        // read-only.
        NumberFormatInfo copy = (NumberFormatInfo) this.memberwiseClone();
        copy.readOnly = false;
        return copy;
    }

    public static NumberFormatInfo getInstance(IFormatProvider formatProvider) {
        // Resolution order: a CultureInfo supplies its number format, and a NumberFormatInfo is
        // returned as it is. Null or any other provider falls back to the current culture's
        // read-only instance.
        if (formatProvider != null) {
            if (formatProvider instanceof CultureInfo) {
                return ((CultureInfo) formatProvider).getNumberFormat();
            }
            if (formatProvider instanceof NumberFormatInfo) {
                return (NumberFormatInfo) formatProvider;
            }
        }
        return com.aspose.barcode.internal.globalization.NumberFormatInfo.getReadOnlyInstance();
    }

    protected Object memberwiseClone() {
        // Building with the same id first loads the 0x7f values or culture data. The assignments
        // below then overwrite them, so the copy matches this instance rather than the stored
        // culture values.
        NumberFormatInfo copy = new NumberFormatInfo(getCalendarId(), false);
        copy.numberDecimalDigits = this.numberDecimalDigits;
        copy.numberDecimalSeparator = this.numberDecimalSeparator;
        copy.numberGroupSeparator = this.numberGroupSeparator;
        // Arrays are cloned so the copy and the source never share an array; strings are shared
        // because they are immutable.
        copy.numberGroupSizes = (int[]) this.numberGroupSizes.clone();
        copy.currencyPositivePattern = this.currencyPositivePattern;
        copy.currencyNegativePattern = this.currencyNegativePattern;
        copy.currencySymbol = this.currencySymbol;
        copy.nanSymbol = this.nanSymbol;
        copy.negativeInfinitySymbol = this.negativeInfinitySymbol;
        copy.negativeSign = this.negativeSign;
        copy.numberNegativePattern = this.numberNegativePattern;
        copy.percentDecimalSeparator = this.percentDecimalSeparator;
        copy.percentGroupSeparator = this.percentGroupSeparator;
        copy.percentGroupSizes = (int[]) this.percentGroupSizes.clone();
        copy.percentPositivePattern = this.percentPositivePattern;
        copy.percentNegativePattern = this.percentNegativePattern;
        copy.currencyDecimalSeparator = this.currencyDecimalSeparator;
        copy.currencyGroupSeparator = this.currencyGroupSeparator;
        copy.currencyGroupSizes = (int[]) this.currencyGroupSizes.clone();
        copy.currencyDecimalDigits = this.currencyDecimalDigits;
        copy.calendarCurrencyFormat = this.calendarCurrencyFormat;
        copy.percentSymbol = this.percentSymbol;
        copy.perMilleSymbol = this.perMilleSymbol;
        copy.positiveInfinitySymbol = this.positiveInfinitySymbol;
        copy.positiveSign = this.positiveSign;
        copy.nativeDigits = (String[]) this.nativeDigits.clone();
        copy.digitSubstitution = this.digitSubstitution;
        return copy;
    }

    @Override
    public boolean equals(Object value) {
        boolean result = false;
        // Fields are compared through the getters, so arrays are compared on fresh copies, by
        // content. readOnly takes no part, so a read-only instance can equal its writable clone.
        if ((value != null) && value instanceof NumberFormatInfo) {
            NumberFormatInfo other = (NumberFormatInfo) value;
            result = (other.getCalendarId() == this.getCalendarId() && other.getNumberDecimalDigits() == this.getNumberDecimalDigits()
                    && Strings.equals(other.getNumberDecimalSeparator(), this.getNumberDecimalSeparator())
                    && Strings.equals(other.getNumberGroupSeparator(), this.getNumberGroupSeparator())
                    && java.util.Arrays.equals(other.getNumberGroupSizes(), this.getNumberGroupSizes())
                    && other.getCurrencyPositivePattern() == this.getCurrencyPositivePattern()
                    && other.getCurrencyNegativePattern() == this.getCurrencyNegativePattern()
                    && Strings.equals(other.getCurrencySymbol(), this.getCurrencySymbol())
                    && Strings.equals(other.getNaNSymbol(), this.getNaNSymbol())
                    && Strings.equals(other.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol())
                    && Strings.equals(other.getNegativeSign(), this.getNegativeSign())
                    && other.getNumberNegativePattern() == this.getNumberNegativePattern()
                    && Strings.equals(other.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                    && Strings.equals(other.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                    && java.util.Arrays.equals(other.getPercentGroupSizes(), this.getPercentGroupSizes())
                    && other.getPercentPositivePattern() == this.getPercentPositivePattern()
                    && other.getPercentNegativePattern() == this.getPercentNegativePattern()
                    && Strings.equals(other.getCurrencyDecimalSeparator(), this.getCurrencyDecimalSeparator())
                    && Strings.equals(other.getCurrencyGroupSeparator(), this.getCurrencyGroupSeparator())
                    && java.util.Arrays.equals(other.getCurrencyGroupSizes(), this.getCurrencyGroupSizes())
                    && other.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()
                    && other.getCalendarCurrencyFormat() == this.getCalendarCurrencyFormat()
                    && Strings.equals(other.getPercentSymbol(), this.getPercentSymbol())
                    && Strings.equals(other.getPerMilleSymbol(), this.getPerMilleSymbol())
                    && Strings.equals(other.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())
                    && Strings.equals(other.getPositiveSign(), this.getPositiveSign())
                    && java.util.Arrays.deepEquals(other.getNativeDigits(), this.getNativeDigits())
                    && other.getDigitSubstitution() == this.getDigitSubstitution());
        }
        return result;
    }
}
