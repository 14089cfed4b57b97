/*
 * Converts between enumeration values and their text forms for a property, using parallel arrays
 * of value strings, XML names and numeric codes built from EnumEntry items. formatValue turns a
 * number or an enum into its value string, and parseValue turns value strings into XML names. When
 * allowZero is set, the mapping acts as a set of flags: zero formats as an empty string, unmatched
 * numbers go to FlagsFormatter, and parsing accepts several tokens and returns their XML names
 * joined by commas.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.CastFailureException;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.math.NumberUtil;

public class EnumMapping extends MappingBase {
    /**
     * One enumeration member: its value string, its XML name, its numeric code and an optional
     * label that neither constructor sets.
     */
    public static class EnumEntry {
        public String value;
        public String xmlName;
        public long code;
        public String label;

        public EnumEntry(String value, String xmlName) {
            // An entry built without a code gets 0, and formatValue matches that code before it
            // applies its own zero handling.
            this(value, xmlName, 0L);
        }

        public EnumEntry(String value, String xmlName, long code) {
            this.value = value;
            this.xmlName = xmlName;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public String getXmlName() {
            return xmlName;
        }

        public long getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String value) {
            label = value;
        }
    }

    /**
     * The constructor fills the three arrays once from entries, index for index, so assigning
     * entries later does not update them.
     */
    public EnumEntry[] entries;
    public boolean allowZero;
    public String[] xmlNames = null;
    public String[] values = null;
    public long[] codes = null;

    /**
     * Copies each entry's XML name, value and code into slot i of the matching array; a null
     * entries array throws when its length is read.
     */
    public EnumMapping(EnumEntry[] entries, boolean allowZero) {
        this.entries = entries;
        this.allowZero = allowZero;
        xmlNames = new String[entries.length];
        values = new String[entries.length];
        codes = new long[entries.length];

        for (int i = 0; i < this.entries.length; i++) {
            EnumEntry entry = this.entries[i];
            xmlNames[i] = entry.getXmlName();
            values[i] = entry.getValue();
            codes[i] = entry.getCode();
        }
    }

    public boolean isAllowZero() {
        return allowZero;
    }

    public EnumEntry[] getEntries() {
        return entries;
    }

    public String[] getXmlNames() {
        return xmlNames;
    }

    public String[] getValues() {
        return values;
    }

    public long[] getCodes() {
        return codes;
    }

    /**
     * Resolves value to a long code and returns the value string of the first entry with that
     * code.
     */
    public String formatValue(String propertyName, Object value) {
        long result = 0;

        // Strings are rejected even when their text is a number.
        if (value instanceof String) {
            throw new CastFailureException();
        }

        try {
            // Enum objects supply their stored value and anything else goes through
            // Converter.toInt64. A format failure becomes CastFailureException and a
            // not-implemented failure becomes InvalidStateException.
            result = NumberUtil.typeOf(value.getClass()).isEnum()
                ? ((EnumBase) value).get_Value()
                : Converter.toInt64(value);
        } catch (InvalidFormatException ex) {
            throw new CastFailureException();
        } catch (NotImplementedException ex) {
            throw new InvalidStateException();
        }

        // With codes {1, 2, 4} and values {"A", "B", "C"}, a value of 2 returns "B"; if codes
        // repeat, the first match wins.
        for (int i = 0; i < getCodes().length; i++) {
            if (getCodes()[i] == result) {
                return getValues()[i];
            }
        }
        // This is reached only when no entry has code 0, so the value of a zero-code entry takes
        // precedence over this empty string.
        if (isAllowZero() && result == 0L) {
            return StringHelper.empty;
        }

        String empty = StringHelper.empty;
        // For flag mappings the unmatched number is passed to FlagsFormatter. An empty reply from
        // it, like any miss without allowZero, ends in the exception below; for example, result 3
        // with codes {1, 2, 4} and no allowZero throws.
        if (isAllowZero()) {
            empty = FlagsFormatter.formatFlags(result, getValues(), getCodes(), propertyName);
        }
        if (empty.length() != 0) {
            return empty;
        }

        throw new InvalidStateException(StringHelper.formatWith(
            CultureInfo.getCurrentCulture(), "'{0}' is not a valid value for {1}.", new Object[]{result, propertyName}));
    }

    /**
     * Maps value strings to XML names. For flag mappings it returns a comma-separated list;
     * otherwise it returns the single match or null.
     */
    public String parseValue(String propertyName, String value) {
        if (allowZero) {
            value = StringHelper.trim(value);
            // Blank or all-space input means no flags and returns "0" rather than an empty list.
            if (value.length() == 0) {
                return "0";
            }

            StringBuilder sb = new StringBuilder();
            // Empty tokens are skipped, and every other token must exactly equal some value string
            // or the whole call throws. With values {"A", "B"} and XML names {"a", "b"}, the
            // tokens "A" and "B" give "a,b".
            for (String s : StringHelper.split(value, (char[]) null)) {
                if (StringHelper.isEqual(s, StringHelper.empty)) {
                    continue;
                }

                String xmlName = null;
                for (int i = 0; i < getValues().length; i++) {
                    if (StringHelper.isEqual(getValues()[i], s)) {
                        xmlName = getXmlNames()[i];
                        break;
                    }
                }
                if (xmlName == null) {
                    throw new InvalidStateException(StringHelper.formatWith(
                    CultureInfo.getCurrentCulture(), "'{0}' is not a valid value for {1}.", new Object[]{s, propertyName}));
                }
                // A comma goes only between names, never before the first one.
                if (sb.getLength() > 0) {
                    sb.append(',');
                }
                sb.append(xmlName);
            }
            return sb.toString();
        }

        // Without allowZero the whole string is compared as given, with no trimming, and an
        // unknown value returns null instead of throwing.
        for (EnumEntry entry : getEntries()) {
            if (StringHelper.isEqual(entry.getValue(), value)) {
                return entry.getXmlName();
            }
        }
        return null;
    }
}
