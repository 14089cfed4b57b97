package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.Objects;

/**
 * Класс, в котором хранится структурированная кодируемая строка MaxiCode
 * Class for keeping MaxiCode structured codetext (for modes 2 and 3)
 */
public abstract class MaxiCodeStructuredCodetext extends MaxiCodeCodetext
{

    /**
     * ASCII char 29 "Group Separator"
     */
    public final static char GROUP_SEPARATOR = 0x1D;

    /**
     * ASCII char 30 "Record Separator" ([)>RS01)
     */
    public final static char RECORD_SEPARATOR = 0x1E;

    /**
     * ASCII char 04 "End of Transmission"
     */
    public final static char END_OF_TRANSMISSION = 0x04;


    /**
     * Gets postal code
     *
     * @return postal code
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets postal code
     *
     * @param value Postal code value
     */
    public final void setPostalCode(String value) {
        // Final, so every assignment goes through the mode-specific storePostalCode, which
        // validates and may pad the value.
        storePostalCode(value);
    }

    public abstract void storePostalCode(String postalCode);


    /**
     * Gets country code
     *
     * @return 3 digits
     */
    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int value) {
        // The 0..999 range keeps formatPrimaryMessage's "000" pattern at exactly 3 digits, e.g. 56
        // becomes "056".
        if (value < 0 || value > 999) {
            throw new BarCodeException("Incorrect data for the primary message: country code must be 3 digits.");
        }
        this.countryCode = value;
    }


    /**
     * Gets the service category
     *
     * @return 3 digits
     */

    public int getServiceCategory() {
        return serviceCategory;
    }

    /**
     * Sets the service category
     *
     * @param value service category value
     */
    public void setServiceCategory(int value) {
        // The same 0..999 rule as the country code keeps the formatted value at exactly 3 digits.
        if (value < 0 || value > 999) {
            throw new BarCodeException("Incorrect data for the primary message: service category must be 3 digits.");
        }
        this.serviceCategory = value;
    }

    /**
     * Gets secondary message object
     */
    public MaxiCodeSecondMessage getSecondMessage() {
        return this.secondMessage;
    }


    /**
     * Sets secondary message object
     *
     * @param value input value
     */
    public void setSecondMessage(MaxiCodeSecondMessage value) {
        this.secondMessage = value;
    }


    /**
     * Returns text message stored in object
     */
    @java.lang.Override
    public String getConstructedCodetext() {
        String primaryMessage = formatPrimaryMessage();
        // Requires a non-null second message. The mode 2 and mode 3 constructors set an empty one.
        String msg = getSecondMessage().getMessage();

        String message;
        // A header message is HEADER_PREFIX (6 chars), then GS, then a two-digit year at index 7
        // and 8. Index 9 is therefore just after the year. For example, "[)>" RS "01" GS "96"
        // becomes "[)>" RS "01" GS "96" followed by the primary message and then the identifiers.
        if (msg.startsWith(HEADER_PREFIX)) {
            // the primary message goes right after the header and the year
            String header = StringHelper.insert(msg, 9, primaryMessage);
            // Only the header form ends with RS before EOT. initFromString strips these two
            // trailing characters.
            message = header + RECORD_SEPARATOR;
        } else {
            // The primary message ends in GS, so it is already separated from the following text.
            message = primaryMessage + msg;
        }

        return message + END_OF_TRANSMISSION;
    }

    public String postalCode;

    public int countryCode;


    public int serviceCategory;

    public MaxiCodeSecondMessage secondMessage;



    /**
     * Header of a structured message
     */
    public final static String HEADER_PREFIX = "[)>" + RECORD_SEPARATOR + "01";

    /**
     * Sets message to keep in object
     *
     * @param constructedCodetext input message
     */
    @java.lang.Override
    public void initFromString(String constructedCodetext) {
        // Null or empty input leaves every field unchanged.
        if (StringHelper.isNullOrEmpty(constructedCodetext)) {
            return;
        }
        // In the header form the fields are: header, year plus postal code, country, service,
        // identifiers. Without a header they are: postal code, country, service, message plus EOT.
        String[] fields = StringHelper.split(constructedCodetext, GROUP_SEPARATOR);
        int indentWithoutHeader = 0;

        if (Objects.equals(fields[0], HEADER_PREFIX)) indentWithoutHeader = 1;

        if (Objects.equals(fields[0], HEADER_PREFIX)) {
            MaxiCodeStructuredSecondMessage mSecondMessage = new MaxiCodeStructuredSecondMessage();
            int[] yearOut = new int[1];
            // The year is the first two characters of fields[1]. Removing them leaves only the
            // postal code in that field.
            if (!Int32Helper.tryParseDefault(fields[1].substring(0, 2), yearOut)) {
                throw new BarCodeException("Incorrect encoded year for this MaxiCode encode mode.");
            }
            fields[1] = fields[1].substring(2);
            mSecondMessage.setYear(yearOut[0]);
            // Starts at index 4, after the header, postal, country and service fields. The last
            // field is handled below.
            for (int i = 03 + 1; i < fields.length - 1; i++) {
                mSecondMessage.add(fields[i]);
            }
            // Drops the trailing RS and EOT appended by getConstructedCodetext.
            mSecondMessage.add(fields[fields.length - 1].substring(0, fields[fields.length - 1].length() - 2));
            setSecondMessage(mSecondMessage);
        } else {
            MaxiCodeStandartSecondMessage mSecondMessage = new MaxiCodeStandartSecondMessage() ;
            // Only fields[3] is kept. Its final character, EOT, is dropped, and text after a
            // further GS is not kept.
            String item = fields[03];
            mSecondMessage.setMessage(item.substring(0, item.length() - 1));
            setSecondMessage(mSecondMessage);
        }
        // Assigned directly, bypassing storePostalCode, so no digit check or mode 3 padding is
        // applied.
        postalCode = fields[indentWithoutHeader];
        int[] countryCode2 = new int[1];
        // Stored without the 0..999 checks the setters apply. The second message has already been
        // replaced if this throws.
        if (Int32Helper.tryParseDefault(fields[indentWithoutHeader + 1], countryCode2)) {
            countryCode = countryCode2[0];
            int[] serviceCategory2 = new int[1];
            if (Int32Helper.tryParseDefault(fields[indentWithoutHeader + 2], serviceCategory2)) {
                serviceCategory = serviceCategory2[0];
            } else {
                throw new BarCodeException("Incorrect encoded service category.");
            }
        } else {
            throw new BarCodeException("Incorrect encoded country code.");
        }
    }

    /**
     * Compares two instances of this class
     *
     * @param obj input object
     */
    @java.lang.Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof MaxiCodeStructuredCodetext)) {
            return false;
        }
        MaxiCodeStructuredCodetext test = (MaxiCodeStructuredCodetext) obj;

        // Mode takes part in equality, so mode 2 and mode 3 objects holding the same data are not
        // equal.
        return Objects.equals(this.postalCode, test.getPostalCode())
                && this.countryCode == test.getCountryCode()
                && this.serviceCategory == test.getServiceCategory()
                && this.getMode() == test.getMode()
                && this.getSecondMessage().equals(test.getSecondMessage());
    }

    /**
     * Gets hash code
     */
    public int getHashCode() {
        // A null postalCode contributes 0.
        return ((((1266762744 + Objects.hashCode(this.postalCode)) * -1521134295 + Int32Helper.identity(this.countryCode)) * -1521134295
                + Int32Helper.identity(this.serviceCategory)) * -1521134295 + this.getSecondMessage().hashCode()) * -1521134295
                + Int32Helper.identity(this.getMode());
    }


    public final String formatPrimaryMessage() {
        // Always ends with GS. For example, postal "12345", country 840 and service 1 give "12345"
        // GS "840" GS "001" GS.
        return getPostalCode() + GROUP_SEPARATOR + Int32Helper.format(getCountryCode(), "000") + GROUP_SEPARATOR + Int32Helper.format(getServiceCategory(), "000") + GROUP_SEPARATOR;
    }
}
