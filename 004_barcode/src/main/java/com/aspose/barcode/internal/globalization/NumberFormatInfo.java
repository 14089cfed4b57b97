package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.core.IFormatProvider;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.ValueSource;
import com.aspose.barcode.internal.n7.DetectionResult;
import com.aspose.barcode.internal.n7.NumberFormatData;
import com.aspose.barcode.internal.n7.SymbolDetector;

import java.util.Arrays;

/**
 * A culture info for formatting numbers.
 */
@Annotation2
public final class NumberFormatInfo implements ValueSource, IFormatProvider, FormatProvider, Cloneable {
    public final String cultureName;
    public final int lcid;
    
    /**
     * An integer representing decimal digits used in numeric values. 
     */
    public int numberDecimalDigits;
    
    /**
     * A string representing decimal separator of numeric values.
     */
    public String numberDecimalSeparator;
    
    /**
     * A string representing group separator of numeric values.
     */
    public String numberGroupSeparator;
    
    /**
     * An array representing number of digits in groups of digits that fit between separators of numeric values.
     */
    public int[] numberGroupSizes;
    
    /**
     * An integer representing format pattern for negative numbers.
     */
    public int numberNegativePattern;
    
    /**
     * An integer representing format pattern for positive numbers.
     */
    public int numberPositivePattern;

    /**
     * A string representing a currency symbol. 
     */
    public String currencySymbol;
    
    /**
     * A string representing a NaN (Not a Number) symbol.
     */
    public String nanSymbol;
    
    /**
     * A string representing negative Infinity symbol.
     */
    public String negativeInfinitySymbol;
    
    /**
     * A string representing negative sign of numbers.
     */
    public String negativeSign;
    
    /**
     * An integer representing a number of decimal digits used in currency values.
     */
    public int currencyDecimalDigits;

    /**
     * A string representing a decimal separator of currency values.
     */
    public String currencyDecimalSeparator;

    /**
     * A string representing a group separator of currency values.
     */
    public String currencyGroupSeparator;
    
    /**
     * An array representing number of digits in groups of digits that fit between separators of currency values.
     */
    public int[] currencyGroupSizes;
    
    /**
     * An integer representing format pattern for negative currency values.
     */
    public int currencyNegativePattern;
    
    /**
     * An integer representing a number of digits to display after the decimal separator of percent values.
     */
    public int percentDecimalDigits;
    
    /**
     * A string representing a decimal separator of percent values.
     */
    public String numberDecimalSeparatorText;
    
    /**
     * A string representing a group separator of percent values.
     */
    public String numberGroupSeparatorText;
    
    /**
     * An array representing number of digits in groups of digits that fit between separators of percent values.
     */
    public int[] percentGroupSizes;
    
    /**
     * An integer representing format pattern for positive percent values.
     */
    public int percentPositivePattern;
    
    /**
     * An integer representing format pattern for negative percent values.
     */
    public int percentNegativePattern;
    
    /**
     * A string representing percentage symbol.
     */
    public String percentSymbol;
    
    /**
     * A string representing per mille symbol.
     */
    public String perMilleSymbol;
    
    /**
     * A positive infinity symbol.
     */
    public String positiveInfinitySymbol;
    
    /**
     * A string representing a plus sign. 
     */
    public String positiveSign;
    
    /**
     * An array of Unicode strings representing the native digits of the culture. 
     */
    public String[] digits = null;

    /**
     * The digit substitution last applied; 1 until applyDigitSubstitution is called.
     */
    public int digitSubstitution = 1;

    /**
     * A revision number of a numberFormatInfo.
     */
    public int revision = 1;
    
    /**
     * A boolean data member identifying if object is read only.
     */
    public boolean readOnly;

    /**
     * A constructor initializing number format info for specified culture.
     * 
     * @param cultureName A name of culture to retrieve number format info.
     * @param lcid The LCID of the culture to retrieve number format info for.
     * @param readOnly A boolean flag identifying if returned format info must be read only.
     */
    public NumberFormatInfo(String cultureName, int lcid, boolean readOnly) {
        this.cultureName = cultureName;
        this.lcid = lcid;
        this.readOnly = readOnly;

        if (lcid == CultureInfo.INVARIANT_LCID) {
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[] {
                    3
            };
            this.numberNegativePattern = 0;
            this.numberPositivePattern = 0;
            // This is the generic currency sign, not a national symbol, so invariant formatting
            // names no country.
            this.currencySymbol = "\u00a4";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[] {
                    3
            };
            this.currencyNegativePattern = 1;
            this.percentDecimalDigits = 2;
            this.numberDecimalSeparatorText = ".";
            this.numberGroupSeparatorText = ",";
            this.percentGroupSizes = new int[] {
                    3
            };
            this.percentPositivePattern = 0;
            this.percentNegativePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";

            String[] digits = new String[] {
                    "0",
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9"
            };

            this.digits = digits;
        } else {
            DetectionResult culture;

            // When the lookup returns null, the fields are left unset rather than filled with
            // defaults. With null arrays, copy(), getGroupSizes() and getDigits() then throw
            // NullPointerException.
            if ((culture = SymbolDetector.getCultureData(cultureName)) != null) {
                NumberFormatData numberForminfo = culture.numberFormat;

                this.numberDecimalDigits = numberForminfo.numberDecimalDigits;
                this.numberDecimalSeparator = numberForminfo.numberDecimalSeparator;
                this.numberGroupSeparator = numberForminfo.numberGroupSeparator;
                // The arrays are taken by reference from the shared culture data and are not
                // cloned. Writing to numberGroupSizes or digits directly through the public field
                // therefore changes the culture table for every instance built from it. The public
                // getters return clones, so they do not expose this.
                this.numberGroupSizes = numberForminfo.numberGroupSizes;
                this.numberNegativePattern = numberForminfo.numberNegativePattern;
                this.numberPositivePattern = numberForminfo.numberPositivePattern;
                this.currencySymbol = numberForminfo.currencySymbol;
                this.nanSymbol = numberForminfo.nanSymbol;
                this.negativeInfinitySymbol = numberForminfo.negativeInfinitySymbol;
                this.negativeSign = numberForminfo.negativeSign;
                this.currencyDecimalDigits = numberForminfo.currencyDecimalDigits;
                this.currencyDecimalSeparator = numberForminfo.currencyDecimalSeparator;
                this.currencyGroupSeparator = numberForminfo.currencyGroupSeparator;
                this.currencyGroupSizes = numberForminfo.currencyGroupSizes;
                this.currencyNegativePattern = numberForminfo.currencyNegativePattern;
                this.percentDecimalDigits = numberForminfo.percentDecimalDigits;
                this.numberDecimalSeparatorText = numberForminfo.percentDecimalSeparator;
                this.numberGroupSeparatorText = numberForminfo.percentGroupSeparator;
                this.percentGroupSizes = numberForminfo.percentGroupSizes;
                this.percentPositivePattern = numberForminfo.percentPositivePattern;
                this.percentNegativePattern = numberForminfo.percentNegativePattern;
                this.percentSymbol = numberForminfo.percentSymbol;
                this.perMilleSymbol = numberForminfo.perMilleSymbol;
                this.positiveInfinitySymbol = numberForminfo.positiveInfinitySymbol;
                this.positiveSign = numberForminfo.positiveSign;
                this.digits = numberForminfo.nativeDigits;
            }
        }
    }

    /**
     * A constructor for the invariant format.
     * 
     * @param readOnly A boolean flag identifying if created object is read only.
     */
    public NumberFormatInfo(boolean readOnly) {
        // Passing 127 is what selects the fixed invariant branch of the main constructor. The
        // empty culture name plays no part in that choice.
        this("", CultureInfo.INVARIANT_LCID, readOnly);
    }

    /**
     * Constructor for non read only object.
     */
    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Constructor from a culture.
     * 
     * @param culture Culture object to identify formatting options.
     */
    public NumberFormatInfo(CultureInfo culture) {
        this(culture.getName(), culture.getLcid(), false);
    }

    /**
     * Return a read-only copy of the number format info of the current culture.
     * 
     * @return An object of FormatInfo.
     */
    public static NumberFormatInfo getCurrent() {
        // getCurrent() copies the current culture's format, so marking the result read-only never
        // locks the shared instance. Each call builds a new object, and callers cannot compare the
        // results by identity.
        NumberFormatInfo result = (NumberFormatInfo)CultureInfo.getCurrentCulture().getNumberFormat().copy();
        result.readOnly = true;
        return result;
    }

    public static NumberFormatInfo getCurrentInfo() {
        return getCurrent();
    }

    /**
     * Return a writable invariant format info.
     * 
     * @return An object of FormatInfo.
     */
    public static NumberFormatInfo getInvariant() {
        return new NumberFormatInfo(false);
    }

    /**
     * Return a read-only copy of the passed object.
     * 
     * @param info An object of FormatInfo.
     * @return An immutable representation of the object.
     */
    public static NumberFormatInfo asReadOnly(NumberFormatInfo info) {
        // get() always returns a writable copy, so the flag is raised afterwards on the copy only.
        // The argument itself stays as it was, and a null argument throws NullPointerException.
        NumberFormatInfo result = (NumberFormatInfo)info.get();
        result.readOnly = true;

        return result;
    }

    /**
     * Return a object from passed value or default if the passed value is null. The result is based on runtime type of
     * passed value. If value is not instance of given type default instance is returned.
     * 
     * @param provider An object for checking.
     * @return An object of FormatInfo.
     */
    public static NumberFormatInfo getInstance(final NumberStyle provider) {
        // A null provider, or one of any other type, falls back to a read-only copy of the current
        // culture's format. A NumberFormatInfo passed in is returned as the same object, not
        // copied, so it keeps its own read-only state.
        if (provider != null) {
            if (provider instanceof CultureInfo) {
                return ((CultureInfo)provider).getNumberFormat();
            }

            if (provider instanceof NumberFormatInfo) {
                return (NumberFormatInfo)provider;
            }
        }

        return getCurrent();
    }

    /**
     * Clone an object of number format info.
     * 
     * @return A new object with the copy of values.
     */
    private Object copy() {
        // The new instance is built through the normal constructor first, which loads the culture
        // values, and every field is then overwritten from this object. Building it this way
        // carries setter changes over to the copy. The copy's readOnly flag is false, and revision
        // is not carried over, so it restarts at 1.
        final NumberFormatInfo result = new NumberFormatInfo(this.cultureName, this.getLcid(), false);

        result.numberDecimalDigits = this.numberDecimalDigits;
        result.numberDecimalSeparator = this.numberDecimalSeparator;
        result.numberGroupSeparator = this.numberGroupSeparator;
        // Each array is cloned so that setters on the copy cannot reach this object's arrays. If
        // this object's array is null, as after a failed culture lookup, the clone call throws
        // NullPointerException.
        result.numberGroupSizes = this.numberGroupSizes.clone();
        result.numberNegativePattern = this.numberNegativePattern;
        result.numberPositivePattern = this.numberPositivePattern;
        result.currencySymbol = this.currencySymbol;
        result.nanSymbol = this.nanSymbol;
        result.negativeInfinitySymbol = this.negativeInfinitySymbol;
        result.negativeSign = this.negativeSign;
        result.currencyDecimalDigits = this.currencyDecimalDigits;
        result.currencyDecimalSeparator = this.currencyDecimalSeparator;
        result.currencyGroupSeparator = this.currencyGroupSeparator;
        result.currencyGroupSizes = this.currencyGroupSizes.clone();
        result.currencyNegativePattern = this.currencyNegativePattern;
        result.percentDecimalDigits = this.percentDecimalDigits;
        result.numberDecimalSeparatorText = this.numberDecimalSeparatorText;
        result.numberGroupSeparatorText = this.numberGroupSeparatorText;
        result.percentGroupSizes = this.percentGroupSizes.clone();
        result.percentPositivePattern = this.percentPositivePattern;
        result.percentNegativePattern = this.percentNegativePattern;
        result.percentSymbol = this.percentSymbol;
        result.perMilleSymbol = this.perMilleSymbol;
        result.positiveInfinitySymbol = this.positiveInfinitySymbol;
        result.positiveSign = this.positiveSign;
        result.digits = this.digits.clone();

        return result;
    }

    /**
     * Return the LCID of the culture this format info was made for.
     * 
     * @return The LCID of the culture.
     */
    public int getLcid() {
        return this.lcid;
    }

    /**
     * Return decimal digits used in numeric values.
     * 
     * @return An integer representing decimal digits used in numeric values.
     */
    public int getDecimalDigits() {
        return this.numberDecimalDigits;
    }

    /**
     * Set decimal digits used in numeric values. Available only in read-write mode.
     * 
     * @param value An integer representing decimal digits used in numeric values.
     */
    public void setDecimalDigits(final int value) {
        // Values from 0 to 99 are accepted. The range check comes before the read-only check, so
        // an out-of-range value on a read-only instance reports the range error first.
        if (value >= 0 && value <= 99) {
            if (!this.readOnly) {
                this.numberDecimalDigits = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");
        }
    }

    /**
     * Return number decimal separator.
     * 
     * @return A string representing decimal separator of numeric values.
     */
    public String getDecimalSeparator() {
        return this.numberDecimalSeparator;
    }

    /**
     * Set number decimal separator. Available only in read-write mode.
     * 
     * @param value A string representing decimal separator of numeric values.
     */
    public void setDecimalSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.numberDecimalSeparator = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a group separator of numeric values.
     * 
     * @return A string representing group separator of numeric values.
     */
    public String getGroupSeparator() {
        return this.numberGroupSeparator;
    }

    /**
     * Set a group separator of numeric values.
     * 
     * @param value A string representing group separator of numeric values.
     */
    public void setGroupSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.numberGroupSeparator = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return an array representing number of digits in groups of digits that fit between separators of numeric values.
     * 
     * @return An array of integers representing number of digits in groups of digits that fit between separators of
     *         numeric values.
     */
    public int[] getGroupSizes() {
        // A clone is returned so that callers cannot change the stored sizes without the checks in
        // setGroupSizesInternal. The Internal getter hands out the live array.
        return this.getGroupSizesInternal().clone();
    }

    /**
     * Set an array representing number of digits in groups of digits that fit between separators of numeric values.
     * 
     * @param value An array of integers representing number of digits in groups of digits that fit between separators
     *            of numeric values.
     */
    public void setGroupSizes(final int[] value) {
        this.setGroupSizesInternal(value);
    }

    public int[] getGroupSizesInternal() {
        return this.numberGroupSizes;
    }

    /**
     * Every element but the last must be between 1 and 9. The last element may be 0, which lets it
     * mark an end to repeating groups. For example, {3, 2} passes and {3, 0} passes, while {0, 3}
     * throws. An empty array is accepted and stored as a new empty array. The input is cloned, so
     * the caller keeps no handle on the stored array.
     */
    public void setGroupSizesInternal(final int[] sizes) {
        if (sizes != null) {
            if (!this.readOnly) {
                if (sizes.length != 0) {
                    // For a one-element array this bound is 0, so the loop never runs and only the
                    // last-element rule applies.
                    final int length = sizes.length - 1;
                    int i = 0;
                    int temp;

                    while (i < length) {
                        if ((temp = sizes[i]) < 1 || temp > 9) {
                            throw new ArgumentOutOfRangeException(
                                    "One of the elements in the array specified is not between 1 and 9");
                        }

                        i++;
                    }

                    if ((temp = sizes[length]) < 0 || temp > 9) {
                        throw new ArgumentOutOfRangeException(
                                "Last element in the array specified is not between 0 and 9");
                    }

                    this.numberGroupSizes = sizes.clone();
                } else {
                    this.numberGroupSizes = new int[0];
                }
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a format pattern for negative numbers.
     * 
     * @return An integer representing format pattern for negative numbers.
     */
    public int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    /**
     * Set a format pattern for negative numbers.
     * 
     * @param value An integer representing format pattern for negative numbers.
     */
    public void setNumberNegativePattern(final int value) {
        // Negative number patterns are accepted from 0 to 15.
        if (value >= 0 && value <= 15) {
            if (!this.readOnly) {
                this.numberNegativePattern = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
    }

    /**
     * Return a format pattern for positive numbers.
     * 
     * @return An integer representing format pattern for positive numbers.
     */
    public int getNumberPositivePattern() {
        return this.numberPositivePattern;
    }

    /**
     * Set a format pattern for positive numbers.
     * 
     * @param value An integer representing format pattern for positive numbers.
     */
    public void setNumberPositivePattern(final int value) {
        // Positive number patterns are accepted from 0 to 3.
        if (value >= 0 && value <= 3) {
            if (!this.readOnly) {
                this.numberPositivePattern = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 3");
        }
    }

    /**
     * Return a symbol of a currency.
     * 
     * @return A string representing a currency symbol.
     */
    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    /**
     * Set a symbol of a currency.
     * 
     * @param value A string representing a currency symbol.
     */
    public void setCurrencySymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.currencySymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return true if an object is read only, otherwise false.
     * 
     * @return True if an object is read only, otherwise false.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Return a NaN (Not a Number) symbol.
     * 
     * @return A string representing a NaN (Not a Number) symbol.
     */
    public String getNaNSymbol() {
        return this.nanSymbol;
    }

    /**
     * Set a NaN (Not a Number) symbol.
     * 
     * @param value A string representing a NaN (Not a Number) symbol.
     */
    public void setNaNSymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.nanSymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return an array of Unicode strings representing the native digits of the culture.
     * 
     * @return An array of Unicode strings representing the native digits of the culture.
     */
    public String[] getDigits() {
        // A clone is returned so that the stored digits cannot be changed around setDigits'
        // checks. If digits is null, this throws NullPointerException.
        return this.digits.clone();
    }

    public String[] getNativeDigits() {
        return getDigits();
    }

    public void applyDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    /**
     * Set an array of Unicode strings representing the native digits of the culture.
     * 
     * @param digits An array of Unicode strings representing the native digits of the culture.
     */
    public void setDigits(final String[] digits) {
        if (digits != null) {
            // Exactly ten entries are required, one for each digit 0 through 9. Null or empty
            // entries are both rejected, and the array is cloned before it is stored.
            if (digits.length == 10) {
                for (String item : digits) {
                    if (StringHelper.isNullOrEmpty(item)) {
                        throw new ArgumentException("Argument array contains one or more null strings");
                    }
                }

                this.digits = digits.clone();
            } else {
                throw new ArgumentException("Argument array length must be 10");
            }
        } else {
            throw new ArgumentNullException("value");
        }
    }

    /**
     * Return a revision number of current object.
     * 
     * @return An integer representing a revision number object.
     */
    public int getRevision() {
        return this.revision;
    }

    /**
     * Set a revision number of current object.
     * 
     * @param value An integer representing a revision number object.
     */
    public void setRevision(final int value) {
        // The revision has no range or read-only check, so it can be changed even on a read-only
        // instance. It takes part in both equals and hashCode.
        this.revision = value;
    }

    /**
     * Return a negative infinity symbol.
     * 
     * @return A string representing a negative infinity symbol.
     */
    public String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    /**
     * Set a negative infinity symbol.
     * 
     * @param value A string representing a negative infinity symbol.
     */
    public void setNegativeInfinitySymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.negativeInfinitySymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a string representing negative sign of numbers.
     * 
     * @return A string representing negative sign of numbers.
     */
    public String getNegativeSign() {
        return this.negativeSign;
    }

    /**
     * Set a string representing negative sign of numbers.
     * 
     * @param value A string representing negative sign of numbers.
     */
    public void setNegativeSign(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.negativeSign = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a number of decimal digits used in currency values.
     * 
     * @return An integer representing the number of decimal digits used in currency values.
     */
    public int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    /**
     * Set a number of decimal digits used in currency values.
     * 
     * @param value An integer representing the number of decimal digits used in currency values.
     */
    public void setCurrencyDecimalDigits(final int value) {
        if (value >= 0 && value <= 99) {
            if (!this.readOnly) {
                this.currencyDecimalDigits = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");
        }
    }

    /**
     * Return a decimal separator of currency values.
     * 
     * @return A string representing decimal separator of currency values.
     */
    public String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    /**
     * Set a decimal separator of currency values.
     * 
     * @param value A string representing decimal separator of currency values.
     */
    public void setCurrencyDecimalSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.currencyDecimalSeparator = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a group separator of currency values.
     * 
     * @return A string representing group separator of currency values.
     */
    public String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    /**
     * Set a group separator of currency values.
     * 
     * @param value A string representing group separator of currency values.
     */
    public void setCurrencyGroupSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.currencyGroupSeparator = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return an array representing number of digits in groups of digits that fit between
     * separators of currency values.
     * 
     * @return An array of integers representing number of digits in groups of digits that fit between separators
     *         of currency values.
     */
    public int[] getCurrencyGroupSizes() {
        return this.getCurrencyGroupSizesInternal().clone();
    }

    /**
     * Set an array representing number of digits in groups of digits that fit between separators of currency values.
     * 
     * @param value An array of integers representing number of digits in groups of digits that fit between separators
     *            of currency values.
     */
    public void setCurrencyGroupSizes(final int[] value) {
        this.setCurrencyGroupSizesInternal(value);
    }

    public int[] getCurrencyGroupSizesInternal() {
        return this.currencyGroupSizes;
    }

    public void setCurrencyGroupSizesInternal(final int[] sizes) {
        if (sizes != null) {
            if (!this.readOnly) {
                if (sizes.length != 0) {
                    final int length = sizes.length - 1;
                    int i = 0;
                    int temp;

                    while (i < length) {
                        if ((temp = sizes[i]) < 1 || temp > 9) {
                            throw new ArgumentOutOfRangeException(
                                    "One of the elements in the array specified is not between 1 and 9");
                        }

                        i++;
                    }

                    if ((temp = sizes[length]) < 0 || temp > 9) {
                        throw new ArgumentOutOfRangeException(
                                "Last element in the array specified is not between 0 and 9");
                    }

                    this.currencyGroupSizes = sizes.clone();
                } else {
                    this.currencyGroupSizes = new int[0];
                }
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a format pattern for negative currency values.
     * 
     * @return An integer representing format pattern for negative currency values.
     */
    public int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    /**
     * Set a format pattern for negative currency values.
     * 
     * @param value An integer representing format pattern for negative currency values.
     */
    public void setCurrencyNegativePattern(final int value) {
        // Only 0 to 4 is accepted here, although the message names 15 as the upper bound.
        if (value >= 0 && value <= 4) {
            if (!this.readOnly) {
                this.currencyNegativePattern = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
    }

    /**
     * Return a number of decimal digits used in percent values.
     * 
     * @return An integer representing the number of decimal digits used in percent values.
     */
    public int getPercentDecimalDigits() {
        return this.percentDecimalDigits;
    }

    /**
     * Set a number of decimal digits used in percent values.
     * 
     * @param value An integer representing the number of decimal digits used in percent values.
     */
    public void setPercentDecimalDigits(final int value) {
        if (value >= 0 && value <= 99) {
            if (!this.readOnly) {
                this.percentDecimalDigits = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");
        }
    }

    /**
     * Return a decimal separator of percent values.
     * 
     * @return A string representing decimal separator of percent values.
     */
    public String getNumberDecimalSeparator() {
        return this.numberDecimalSeparatorText;
    }

    /**
     * Set a decimal separator of percent values.
     * 
     * @param value A string representing decimal separator of percent values.
     */
    public void setNumberDecimalSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.numberDecimalSeparatorText = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a group separator of percent values.
     * 
     * @return A string representing group separator of percent values.
     */
    public String getNumberGroupSeparator() {
        return this.numberGroupSeparatorText;
    }

    /**
     * Set a group separator of percent values.
     * 
     * @param value A string representing group separator of percent values.
     */
    public void setNumberGroupSeparator(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.numberGroupSeparatorText = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return an array representing number of digits in groups of digits that fit between
     * separators of percent values.
     * 
     * @return An array of integers representing number of digits in groups of digits that fit between separators
     *         of percent values.
     */
    public int[] getPercentGroupSizes() {
        return this.getPercentGroupSizesInternal().clone();
    }

    /**
     * Set an array representing number of digits in groups of digits that fit between separators of percent values.
     * 
     * @param value An array of integers representing number of digits in groups of digits that fit between separators
     *            of percent values.
     */
    public void setPercentGroupSizes(final int[] value) {
        this.setPercentGroupSizesInternal(value);
    }

    public int[] getPercentGroupSizesInternal() {
        return this.percentGroupSizes;
    }

    /**
     * This setter has the same validation as the other group-size setters. It also refuses to
     * write to the object that the current culture returns from getNumberFormat(), even when that
     * object is writable.
     */
    public void setPercentGroupSizesInternal(final int[] sizes) {
        if (sizes != null) {
            if (!this.readOnly) {
                // the shared format of the current culture must not be changed
                if (this != CultureInfo.getCurrentCulture().getNumberFormat()) {
                    if (sizes.length != 0) {
                        final int length = sizes.length - 1;
                        int i = 0;
                        int temp;

                        while (i < length) {
                            if ((temp = sizes[i]) < 1 || temp > 9) {
                                throw new ArgumentOutOfRangeException(
                                        "One of the elements in the array specified is not between 1 and 9");
                            }

                            i++;
                        }

                        if ((temp = sizes[length]) < 0 || temp > 9) {
                            throw new ArgumentOutOfRangeException(
                                    "Last element in the array specified is not between 0 and 9");
                        }

                        this.percentGroupSizes = sizes.clone();
                    } else {
                        this.percentGroupSizes = new int[0];
                    }
                } else {
                    throw new RuntimeException("HERE the value was modified");
                }
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a format pattern for positive percent values.
     * 
     * @return An integer representing format pattern for positive percent values.
     */
    public int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    /**
     * Set a format pattern for positive percent values.
     * 
     * @param value An integer representing format pattern for positive percent values.
     */
    public void setPercentPositivePattern(final int value) {
        // Only 0 to 2 is accepted here, although the message names 15 as the upper bound.
        if (value >= 0 && value <= 2) {
            if (!this.readOnly) {
                this.percentPositivePattern = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
    }

    /**
     * Return a format pattern for negative percent values.
     * 
     * @return An integer representing format pattern for negative percent values.
     */
    public int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    /**
     * Set a format pattern for negative percent values.
     * 
     * @param value An integer representing format pattern for negative percent values.
     */
    public void setPercentNegativePattern(final int value) {
        // Only 0 to 2 is accepted here, although the message names 3 as the upper bound.
        if (value >= 0 && value <= 2) {
            if (!this.readOnly) {
                this.percentNegativePattern = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 3");
        }
    }

    /**
     * Return a percent symbol.
     * 
     * @return A string representing percent symbol.
     */
    public String getPercentSymbol() {
        return this.percentSymbol;
    }

    /**
     * Set a percent symbol.
     * 
     * @param value A string representing percent symbol.
     */
    public void setPercentSymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.percentSymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a per mille symbol.
     * 
     * @return A string representing per mille symbol.
     */
    public String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    /**
     * Set a per mille symbol.
     * 
     * @param value A string representing per mille symbol.
     */
    public void setPerMilleSymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.perMilleSymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a positive Infinity symbol.
     * 
     * @return A string representing a positive Infinity symbol.
     */
    public String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    /**
     * Set a positive Infinity symbol.
     * 
     * @param value A string representing a positive Infinity symbol.
     */
    public void setPositiveInfinitySymbol(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.positiveInfinitySymbol = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return a string representing a plus sign symbol.
     * 
     * @return A string representing a plus sign symbol.
     */
    public String getPositiveSign() {
        return this.positiveSign;
    }

    /**
     * Set a string representing a plus sign symbol.
     * 
     * @param value A string representing a plus sign symbol.
     */
    public void setPositiveSign(final String value) {
        if (value != null) {
            if (!this.readOnly) {
                this.positiveSign = value;
            } else {
                throw new InvalidStateException("The current instance is read-only and a set operation was attempted");
            }
        } else {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
    }

    /**
     * Return an object of an appropriate type to perform a formatting operation.
     * 
     * @param formatType An object of a Type that specifies the type of format object to return. If object of Type is
     *      not FormatInfo, then null is returned. 
     */
    @Override
    public Object getService(final RuntimeType formatType) {
        NumberFormatInfo result = this;

        // Only an exact class match returns this object. A null formatType throws
        // NullPointerException.
        if (!formatType.getRuntimeClass().equals(NumberFormatInfo.class)) {
            result = null;
        }

        return result;
    }

    /**
     * Get a read-write copy of this FormatInfo.
     */
    @Override
    public Object get() {
        // The copy is always writable, whatever this object's state.
        final NumberFormatInfo result = (NumberFormatInfo)this.copy();
        result.readOnly = false;

        return result;
    }

    /**
     * Clone an object of number format info.
     * 
     * @return A new object with the copy of values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Compares two objects by comparing values.
     * 
     * @param o An object for comparing.
     * @return True if all values are equivalent, otherwise false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o != null && o instanceof NumberFormatInfo) {
            final NumberFormatInfo other = (NumberFormatInfo)o;
            
            // The readOnly flag is left out of equality, so a read-only copy equals its writable
            // source. The cultureName is left out as well.
            return other.lcid == this.lcid && other.numberDecimalDigits == this.numberDecimalDigits
                    && StringHelper.isEqual(other.numberDecimalSeparator, this.numberDecimalSeparator)
                    && StringHelper.isEqual(other.numberGroupSeparator, this.numberGroupSeparator)
                    && Arrays.equals(other.numberGroupSizes, this.numberGroupSizes)
                    && other.numberNegativePattern == this.numberNegativePattern && other.numberPositivePattern == this.numberPositivePattern
                    && StringHelper.isEqual(other.currencySymbol, this.currencySymbol)
                    && StringHelper.isEqual(other.nanSymbol, this.nanSymbol)
                    && StringHelper.isEqual(other.negativeInfinitySymbol, this.negativeInfinitySymbol)
                    && StringHelper.isEqual(other.negativeSign, this.negativeSign)
                    && other.currencyDecimalDigits == this.currencyDecimalDigits
                    && StringHelper.isEqual(other.currencyDecimalSeparator, this.currencyDecimalSeparator)
                    && StringHelper.isEqual(other.currencyGroupSeparator, this.currencyGroupSeparator)
                    && Arrays.equals(other.currencyGroupSizes, this.currencyGroupSizes) 
                    && other.currencyNegativePattern == this.currencyNegativePattern
                    && other.percentDecimalDigits == this.percentDecimalDigits
                    && StringHelper.isEqual(other.numberDecimalSeparatorText, this.numberDecimalSeparatorText)
                    && StringHelper.isEqual(other.numberGroupSeparatorText, this.numberGroupSeparatorText)
                    && Arrays.equals(other.percentGroupSizes, this.percentGroupSizes)
                    && other.percentPositivePattern == this.percentPositivePattern 
                    && other.percentNegativePattern == this.percentNegativePattern
                    && StringHelper.isEqual(other.percentSymbol, this.percentSymbol)
                    && StringHelper.isEqual(other.perMilleSymbol, this.perMilleSymbol)
                    && StringHelper.isEqual(other.positiveInfinitySymbol, this.positiveInfinitySymbol)
                    && StringHelper.isEqual(other.positiveSign, this.positiveSign) 
                    && Arrays.deepEquals(other.digits, this.digits) 
                    && other.revision == this.revision;
        }

        return false;
    }

    /**
     * Generates a hash code for the numberFormatInfo object calculating with prime number.
     */
    @Override
    public int hashCode() {
        // The hash is seeded with a constant and leaves out readOnly, as equals does. Two objects
        // that compare equal but differ only in read-only state get the same hash code.
        int hashCode = 0;
        hashCode = hashCode * 31 + this.numberDecimalDigits;
        hashCode = hashCode * 31 + (this.numberDecimalSeparator != null ? this.numberDecimalSeparator.hashCode() : 0);
        hashCode = hashCode * 31 + (this.numberGroupSeparator != null ? this.numberGroupSeparator.hashCode() : 0);
        hashCode = hashCode * 31 + (this.numberGroupSizes != null ? Arrays.hashCode(this.numberGroupSizes) : 0);
        hashCode = hashCode * 31 + this.numberNegativePattern;
        hashCode = hashCode * 31 + this.numberPositivePattern;
        hashCode = hashCode * 31 + (this.currencySymbol != null ? this.currencySymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.nanSymbol != null ? this.nanSymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.negativeInfinitySymbol != null ? this.negativeInfinitySymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.negativeSign != null ? this.negativeSign.hashCode() : 0);
        hashCode = hashCode * 31 + this.currencyDecimalDigits;
        hashCode = hashCode * 31 + (this.currencyDecimalSeparator != null ? this.currencyDecimalSeparator.hashCode() : 0);
        hashCode = hashCode * 31 + (this.currencyGroupSeparator != null ? this.currencyGroupSeparator.hashCode() : 0);
        hashCode = hashCode * 31 + (this.currencyGroupSizes != null ? Arrays.hashCode(this.currencyGroupSizes) : 0);
        hashCode = hashCode * 31 + this.currencyNegativePattern;
        hashCode = hashCode * 31 + this.percentDecimalDigits;
        hashCode = hashCode * 31 + (this.numberDecimalSeparatorText != null ? this.numberDecimalSeparatorText.hashCode() : 0);
        hashCode = hashCode * 31 + (this.numberGroupSeparatorText != null ? this.numberGroupSeparatorText.hashCode() : 0);
        hashCode = hashCode * 31 + (this.percentGroupSizes != null ? Arrays.hashCode(this.percentGroupSizes) : 0);
        hashCode = hashCode * 31 + this.percentPositivePattern;
        hashCode = hashCode * 31 + this.percentNegativePattern;
        hashCode = hashCode * 31 + (this.percentSymbol != null ? this.percentSymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.perMilleSymbol != null ? this.perMilleSymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.positiveInfinitySymbol != null ? this.positiveInfinitySymbol.hashCode() : 0);
        hashCode = hashCode * 31 + (this.positiveSign != null ? this.positiveSign.hashCode() : 0);
        hashCode = hashCode * 31 + (this.digits != null ? Arrays.hashCode(this.digits) : 0);
        hashCode = hashCode * 31 + this.revision;
        hashCode = hashCode * 31 + this.lcid;

        return hashCode;
    }
}
