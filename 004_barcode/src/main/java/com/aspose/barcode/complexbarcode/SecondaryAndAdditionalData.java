/*
 * Holds the lot number, serial number, expiry date and its format, manufacture date and quantity,
 * and turns them into a '$'-led codetext and back. toString writes the primary part (lot or serial
 * plus an inline expiry date) and appends optional fields, each introduced by '/'. parseFromString
 * splits on '/' and sends the first piece to parsePrimaryData and the rest to parseAdditionalData.
 * Both parsers and formatExpiryDate share one rule: a format's getValue() indexes the same five
 * date patterns. The 1970-01-01 midnight value and a quantity of -1 serve as "not set" markers.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.math.NumberUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;

public class SecondaryAndAdditionalData
{
    /**
     * The default format keeps the expiry date out of the primary part; toString writes it as a
     * "/14D" field instead.
     */
    public HIBCLICDateFormat expiryDateFormat = HIBCLICDateFormat.YYYYMMDD;
    /**
     * The Unix epoch read as a UTC wall-clock time (1970-01-01T00:00) is the "no date" value;
     * parseDate also returns it for the NONE format.
     */
    public LocalDateTime expiryDate = java.time.Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
    public String lotNumber;
    public String serialNumber;
    /**
     * toString compares against this same epoch value and omits the "/16D" field while it is
     * unchanged.
     */
    public LocalDateTime dateOfManufacture = java.time.Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
    /**
     * -1 means "no quantity": toString writes "/Q" only for values of 0 or more.
     */
    public int quantity = -1;

    public HIBCLICDateFormat getExpiryDateFormat() {
        return expiryDateFormat;
    }

    public void setExpiryDateFormat(HIBCLICDateFormat value) {
        expiryDateFormat = value;
    }

    public LocalDateTime getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(LocalDateTime value) {
        expiryDate = value;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    /**
     * Null or empty is stored as given, which clears the lot; anything else must be at most 18
     * characters and pass the alphanumeric check, or an exception is thrown and the old value
     * stays.
     */
    public void setLotNumber(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (value.length() <= 18) {
                if (TextUtils.isValidAlphaNumericCharset(value, true)) {
                    lotNumber = value;
                } else {
                    throw new BarCodeException("Lot/batch number must be alphanumeric string.");
                }
            } else {
                throw new BarCodeException("Lot/batch number must be up to 18 sybmols length.");
            }
        } else {
            lotNumber = value;
        }
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Follows the same rules as setLotNumber: null or empty is stored, otherwise at most 18
     * characters and alphanumeric.
     */
    public void setSerialNumber(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (value.length() <= 18) {
                if (TextUtils.isValidAlphaNumericCharset(value, true)) {
                    serialNumber = value;
                } else {
                    throw new BarCodeException("Lot/batch number must be alphanumeric string.");
                }
            } else {
                throw new BarCodeException("Lot/batch number must be up to 18 sybmols length.");
            }
        } else {
            serialNumber = value;
        }
    }

    public LocalDateTime getDateOfManufacture() {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(LocalDateTime value) {
        dateOfManufacture = value;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Accepts -1 through 500, so parseAdditionalData's "/Q" values are range-checked here too.
     */
    public void setQuantity(int value) {
        if (value < -1 || value > 500) {
            throw new BarCodeException("Quantity must be integer value from 0 to 500. Also it can be set to -1 in order not to use this field.");
        } else {
            quantity = value;
        }
    }

    @Override
    public String toString() {
        // The primary part needs an identifier, so at least one of lot and serial must be
        // non-empty.
        if (StringHelper.isNullOrEmpty(getLotNumber()) && StringHelper.isNullOrEmpty(getSerialNumber())) {
            throw new BarCodeException("Lot/batch or serial number must be provided.");
        }

        String resultString = "$$";
        // A '+' after "$$" marks that the serial number takes the lot number's place in the
        // primary part.
        if (StringHelper.isNullOrEmpty(getLotNumber())) {
            resultString = StringHelper.concat2(resultString, "+");
        }

        // The expiry portion sits between the prefix and the identifier. For example, lot "ABC",
        // format YYJJJ, expiry 2024-02-05 and quantity 10 give "$$", the YYJJJ indicator digit,
        // "24036", "ABC", then "/Q10".
        resultString = StringHelper.concat2(resultString, formatExpiryDate());

        if (StringHelper.isNullOrEmpty(getLotNumber())) {
            resultString = StringHelper.concat2(resultString, getSerialNumber());
        } else {
            resultString = StringHelper.concat2(resultString, getLotNumber());
        }


        // When both numbers are present, the lot fills the primary part and the serial moves to an
        // "/S" field.
        if (!StringHelper.isNullOrEmpty(getLotNumber()) && !StringHelper.isNullOrEmpty(getSerialNumber())) {
            resultString = StringHelper.concat2(resultString, StringHelper.concat("/S", getSerialNumber()));
        }

        // formatExpiryDate writes no date for YYYYMMDD, so the full date goes here as eight
        // digits.
        if (getExpiryDateFormat() == HIBCLICDateFormat.YYYYMMDD) {
            resultString = StringHelper.concat2(resultString, StringHelper.concat("/14D", getExpiryDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))));
        }

        // A manufacture date of exactly 1970-01-01T00:00 is treated as unset and cannot be
        // written.
        if (!getDateOfManufacture().equals(java.time.Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime())) {
            resultString = StringHelper.concat2(resultString, StringHelper.concat("/16D", getDateOfManufacture().format(DateTimeFormatter.ofPattern("yyyyMMdd"))));
        }
        if (getQuantity() >= 0) {
            resultString = StringHelper.concat2(resultString, StringHelper.concat("/Q", Int32Helper.toText(getQuantity())));
        }
        return resultString;
    }

    public void parseFromString(String secondaryDataCodetext) {
        // Element 0 is the primary part. Later elements are optional fields such as "Q10" or
        // "16D20240205".
        String[] splittedCodetext = StringHelper.split(secondaryDataCodetext, '/');
        parsePrimaryData(splittedCodetext[0]);
        parseAdditionalData(splittedCodetext);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!NumberUtil.isOfType(obj, SecondaryAndAdditionalData.class)) return false;
        SecondaryAndAdditionalData secondaryAndAdditionalData1 = (SecondaryAndAdditionalData) obj;
        // Expiry dates are compared through formatExpiryDate, so only what the current format
        // writes counts. Null and empty lot or serial numbers count as equal, and manufacture
        // dates are compared by calendar day only.
        return getQuantity() == secondaryAndAdditionalData1.getQuantity()
                && StringHelper.isEqual(formatExpiryDate(), secondaryAndAdditionalData1.formatExpiryDate())
                && (StringHelper.isEqual(this.getSerialNumber(), secondaryAndAdditionalData1.getSerialNumber())
                        || (StringHelper.isNullOrEmpty(this.getSerialNumber())
                        && StringHelper.isNullOrEmpty(secondaryAndAdditionalData1.getSerialNumber())))
                && (StringHelper.isEqual(this.getLotNumber(), secondaryAndAdditionalData1.getLotNumber())
                        || (StringHelper.isNullOrEmpty(this.getLotNumber())
                                && StringHelper.isNullOrEmpty(secondaryAndAdditionalData1.getLotNumber())))
                && StringHelper.isEqual(this.getDateOfManufacture().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                                secondaryAndAdditionalData1.getDateOfManufacture().format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                && this.getExpiryDateFormat() == secondaryAndAdditionalData1.getExpiryDateFormat();
    }

    @Override
    public int hashCode() {
        // Each field is folded into a running multiply-and-add in int arithmetic, which wraps on
        // overflow.
        int hashCode = -1690530251;
        hashCode = hashCode + getExpiryDateFormat().hashCode();
        hashCode = hashCode * -1521134295 + getExpiryDate().hashCode();
        hashCode = hashCode * -1521134295 + getLotNumber().hashCode();
        hashCode = hashCode * -1521134295 + getSerialNumber().hashCode();
        hashCode = hashCode * -1521134295 + getDateOfManufacture().hashCode();
        hashCode = hashCode * -1521134295 + Int32Helper.identity(getQuantity());
        return hashCode;
    }
    
    /**
     * Builds the inline expiry text: usually the format's indicator digit followed by the date in
     * that format's shape.
     */
    public final String formatExpiryDate() {
        // Indexed by getValue(), so this order must match the enum values; parseDate keeps an
        // identical list.
        final String[] formatsList = {"yyyyMMdd", "MMyy", "MMddyy", "yyMMdd", "yyMMddHH"};
        String dateFormatIndicator = Int32Helper.toText(getExpiryDateFormat().getValue());

        switch (getExpiryDateFormat()) {
            case YYYYMMDD: {
                // Emits NONE's indicator, not a date, because toString carries this format's date
                // in the "/14D" field.
                return Int32Helper.toText(HIBCLICDateFormat.NONE.getValue());
            }
            case YYJJJ: {
                // The year's last two digits plus the three-digit day of year, e.g. 2024-02-05
                // gives "24" and "036".
                return StringHelper.concat(dateFormatIndicator, getExpiryDate().format(DateTimeFormatter.ofPattern("yy")), Int32Helper.format(getExpiryDate().getDayOfYear(),"000"));
            }
            case YYJJJHH: {
                return StringHelper.concat(dateFormatIndicator, getExpiryDate().format(DateTimeFormatter.ofPattern("yy")), Int32Helper.format(getExpiryDate().getDayOfYear(),"000"), getExpiryDate().format(DateTimeFormatter.ofPattern("HH")));
            }
            case NONE: {
                return dateFormatIndicator;
            }
            case MMYY: {
                // No indicator is written: parseDateFormat recognizes MMYY by a leading 0 or 1,
                // the first digit of any month.
                return getExpiryDate().format(DateTimeFormatter.ofPattern("MMyy"));
            }
            case MMDDYY:
            case YYMMDD:
            case YYMMDDHH: {
                return StringHelper.concat(dateFormatIndicator, getExpiryDate().format(DateTimeFormatter.ofPattern(formatsList[getExpiryDateFormat().getValue()])));
            }
            default:
                throw new BarCodeException("Unknown date format");
        }
    }

    /**
     * Chooses a layout from the first one or two characters, sets the expiry format and date, and
     * stores the rest as the lot or serial number. The setters apply their usual length and
     * charset checks.
     */
    public final void parsePrimaryData(String secondaryDataCodetext) {
        // At least 2 symbols are required
        if (StringHelper.isNullOrEmpty(secondaryDataCodetext) || secondaryDataCodetext.length() < 2) {
            throw new BarCodeException("Incorrectly encoded secondary data.");
        }

        // The "$+" prefix means a serial number with no expiry date. The length argument, length -
        // 2, takes everything from index 2.
        if (StringHelper.startsWith(secondaryDataCodetext, "$+")) {
            setExpiryDateFormat(HIBCLICDateFormat.NONE);
            if (secondaryDataCodetext.length() >= 3) {
                setSerialNumber(StringHelper.substring(secondaryDataCodetext, 2, secondaryDataCodetext.length() - 2));
            } else {
                throw new BarCodeException("Incorrectly encoded serial number.");
            }
        }
        else if (StringHelper.startsWith(secondaryDataCodetext, "$") &&
                (TextUtils.isDigit(secondaryDataCodetext.charAt(1)) || TextUtils.isAsciiLetter(secondaryDataCodetext.charAt(1)))) {
            // A '$' followed by a digit or letter means a lot number with no expiry date, taken
            // from index 1 to the end.
            setExpiryDateFormat(HIBCLICDateFormat.NONE);
            if (secondaryDataCodetext.length() >= 2) {
                setLotNumber(StringHelper.substring(secondaryDataCodetext, 1, secondaryDataCodetext.length() - 1));
            } else {
                throw new BarCodeException("Incorrectly encoded lot/batch number.");
            }
        }
        else if (secondaryDataCodetext.charAt(0) != '$') {
            // Text without a leading '$' starts with a five-character year and day-of-year date;
            // anything after it is the lot number.
            setExpiryDateFormat(HIBCLICDateFormat.YYJJJ);
            setExpiryDate(parseDate(secondaryDataCodetext, 0, getExpiryDateFormat()));

            if (secondaryDataCodetext.length() > 5) {
                setLotNumber(StringHelper.substring(secondaryDataCodetext, 5, secondaryDataCodetext.length() - 5));
            }
        } else {
            if (secondaryDataCodetext.length() >= 4) {
                // A '+' at index 2 means a serial number follows the date rather than a lot
                // number, and the format indicator sits one place later.
                int startPosition = secondaryDataCodetext.charAt(2) == '+' ? 3 : 2;
                setExpiryDateFormat(parseDateFormat(secondaryDataCodetext, startPosition));
                if (getExpiryDateFormat() != HIBCLICDateFormat.MMYY) {
                    // Only MMYY lacks an indicator character, so for every other format the date
                    // begins one place further on.
                    startPosition++; // skip the date format indicator
                }


                setExpiryDate(parseDate(secondaryDataCodetext, startPosition, getExpiryDateFormat()));

                if (getExpiryDateFormat() != HIBCLICDateFormat.NONE) {
                    // The enum name's length is used as the number of date characters to skip,
                    // e.g. YYJJJ skips 5, MMYY 4 and YYMMDDHH 8.
                    startPosition += getExpiryDateFormat().name().length();
                }

                if (secondaryDataCodetext.length() >= startPosition) {
                    String trimmedCodetext = StringHelper.substringFrom(secondaryDataCodetext, startPosition);
                    // Index 2 is checked again here to choose between serial and lot for the text
                    // left after the date.
                    if (secondaryDataCodetext.charAt(2) == '+') {
                        setSerialNumber(trimmedCodetext);
                    } else {
                        setLotNumber(trimmedCodetext);
                    }
                } else {
                    throw new BarCodeException("Incorrectly encoded serial or lot/batch number.");
                }
            } else {
                throw new BarCodeException("Incorrectly encoded secondary data.");
            }
        }
    }

    public final void parseAdditionalData(String[] splittedCodetext) {
        // Index 0 is the primary part, already handled by parsePrimaryData.
        for (int i = 1; i < splittedCodetext.length; ++i) {
            String additionalData = splittedCodetext[i];
            if (additionalData.length() == 0) {
                throw new BarCodeException("Incorrectly encoded additional data.");
            }

            // 'Q' and 'S' are matched by their first character, and "16D" and "14D" by prefix. Any
            // other field, or an empty one from a doubled '/', is rejected.
            if (additionalData.charAt(0) == 'Q') {
                setQuantity(Int32Helper.parse(StringHelper.substringFrom(additionalData, 1)));
            } else if (additionalData.charAt(0) == 'S') {
                setSerialNumber(StringHelper.substringFrom(additionalData, 1));
            } else if (StringHelper.startsWith(additionalData, "16D")) {
                setDateOfManufacture(parseDate(additionalData, 3, HIBCLICDateFormat.YYYYMMDD));
            } else if (StringHelper.startsWith(additionalData, "14D")) {
                // A "/14D" field overrides whatever expiry format and date the primary part set.
                setExpiryDateFormat(HIBCLICDateFormat.YYYYMMDD);
                setExpiryDate(parseDate(additionalData, 3, HIBCLICDateFormat.YYYYMMDD));
            }
            else {
                throw new BarCodeException("Unknown additional supplemental data format");
            }
        }
    }

    public final HIBCLICDateFormat parseDateFormat(String constructedCodetext, int startPosition) {
        // A 0 or 1 can only be the start of an MMYY month, since MMYY carries no indicator. Any
        // other character must be a single digit.
        if (constructedCodetext.charAt(startPosition) == '0' || constructedCodetext.charAt(startPosition) == '1') {
            return HIBCLICDateFormat.MMYY;
        } else {
            int dateCodeInt[] = new int[1];
            boolean success = Int32Helper.tryParseDefault(StringHelper.substring(constructedCodetext, startPosition, 1),dateCodeInt);
            int dateCode = dateCodeInt[0];

            if (success) {
                // The digit is used as a position in values(), so the enum's declaration order
                // must match the indicator digits.
                return HIBCLICDateFormat.values()[dateCode];
            } else {
                throw new BarCodeException("Incorrectly encoded date format");
            }
        }
    }

    /**
     * Reads a date of the given format starting at startPosition and returns the epoch marker for
     * NONE. Every malformed or short date ends in a BarCodeException.
     */
    public final LocalDateTime parseDate(String text, int startPosition, HIBCLICDateFormat dateFormat) {
        final String[] formatsList = {"yyyyMMdd", "MMyy", "MMddyy", "yyMMdd", "yyMMddHH"};

        if (dateFormat == HIBCLICDateFormat.NONE) {
            return java.time.Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
        } else if (text.length() - startPosition >= dateFormat.toString().length()) {
            if (dateFormat == HIBCLICDateFormat.YYJJJ) {
                int year[] = new int[1];
                boolean succes = Int32Helper.tryParseDefault(StringHelper.substring(text, startPosition, 2),year);
                if (!succes) {
                    throw new BarCodeException("Incorrectly encoded date.");
                }
                // Two-digit years are read as 2000 to 2099.
                year[0] += 2000;

                int dayOfYearInt[] = new int[1];
                succes = Int32Helper.tryParseDefault(StringHelper.substring(text, startPosition + 2, 3),dayOfYearInt);
                int dayOfYear = dayOfYearInt[0];

                if (succes) {
                    // Day of year counts from 1, e.g. "24036" gives 2024-01-01 plus 35 days, which
                    // is 2024-02-05T00:00.
                    return LocalDateTime.of(year[0], 1, 1, 0, 0)
                            .plusDays(dayOfYear -1);
                } else {
                    throw new BarCodeException("Incorrectly encoded date.");
                }
            } else if (dateFormat == HIBCLICDateFormat.YYJJJHH) {
                int year[] = new int[1];
                boolean succes = Int32Helper.tryParseDefault(StringHelper.substring(text, startPosition, 2), year);
                if (!succes) {
                    throw new BarCodeException("Incorrectly encoded date.");
                }
                year[0] += 2000;

                int dayOfYearInt[] = new int[1];
                succes = Int32Helper.tryParseDefault(StringHelper.substring(text, startPosition + 2, 3), dayOfYearInt);
                int dayOfYear = dayOfYearInt[0];

                if (succes) {
                    int hourInt[] = new int[1];
                    succes = Int32Helper.tryParseDefault(StringHelper.substring(text, startPosition + 5, 2), hourInt);
                    int hour = hourInt[0];

                    if (succes) {
                        // For example, "2403614" gives 2024-02-05 at 14:00.
                        return LocalDateTime.of(year[0], 1, 1, 0, 0)
                                .plusDays(dayOfYear - 1)
                                .plusHours(hour);
                    } else {
                        throw new BarCodeException("Incorrectly encoded date.");
                    }

                } else {
                    throw new BarCodeException("Incorrectly encoded date.");
                }
            } else {
                // MMYY has no day: the first of the month is taken, as the other date-only patterns
                // take midnight.
                DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern(formatsList[dateFormat.getValue()])
                        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1).toFormatter();
                try{
                    String substring = StringHelper.substring(text, startPosition, formatsList[dateFormat.getValue()].length());
                    // Only the yyMMddHH pattern has an hour, so it parses straight to a date-time.
                    // The other patterns parse to a date at midnight.
                    if (formatsList[dateFormat.getValue()].equals(formatsList[4])) return LocalDateTime.parse(substring, formatter);
                    else return LocalDate.parse(substring, formatter).atStartOfDay();
                }
                catch (DateTimeParseException exc){
                    // Parse errors from java.time are turned into the same BarCodeException as the
                    // other bad-date paths.
                    throw new BarCodeException("Incorrectly encoded date.");
                }
            }
        } else {
            throw new BarCodeException("Incorrectly encoded date.");
        }
    }
}
