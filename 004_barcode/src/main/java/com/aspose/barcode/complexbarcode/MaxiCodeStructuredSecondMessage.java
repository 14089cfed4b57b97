package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents code-text construction parameters for structured secondary message.
 */
public class MaxiCodeStructuredSecondMessage extends MaxiCodeSecondMessage {
    /**
     * ASCII char 29 "Group Separator"
     */
    public final static char GROUP_SEPARATOR = 0x1D;

    /**
     * ASCII char 30 "Record Separator" ([)>RS01)
     */
    public final static char RECORD_SEPARATOR = 0x1E;


    /**
     * This must match MaxiCodeStructuredCodetext.HEADER_PREFIX, because getConstructedCodetext
     * detects the header form with startsWith on that text.
     */
    public String HEADER_PREFIX = "[)>" + RECORD_SEPARATOR + "01";

    public int year;


    /**
     * Gets the year
     *
     * @return Year value in digits YY format
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets the year
     *
     * @param value Year value in digits YY format
     */
    public void setYear(int value) {
        // Accepts 0 through 99. getMessage pads with "00", so 7 becomes "07".
        if (value < 0 || value > 99) {
            throw new BarCodeException("Incorrect year. Year must be encoded in YY format");
        }
        this.year = value;
    }

    /**
     * Gets the identifiers' list
     *
     * @return List of identifiers
     */
    public List<String> getIdentifiers() {
        // Returns the live list, so changes made through it alter the encoded message.
        return identifiers;
    }

    /**
     * Adds identifiers
     *
     * @param identifier identifier to add
     */
    public void add(String identifier) {
        identifiers.add(identifier);
    }

    /**
     * Clears identifier list
     */
    public void clear() {
        identifiers.clear();
    }

    public List<String> identifiers = new ArrayList<String>();

    /**
     * Gets message
     *
     * @return message
     */
    @java.lang.Override
    public String getMessage() {
        // There is no GS between the year and the first identifier. The structured codetext
        // inserts its primary message, which ends in GS, at that spot. With no identifiers the
        // result ends at the year.
        return HEADER_PREFIX + GROUP_SEPARATOR + Int32Helper.format(year, "00") + StringHelper.join(Character.toString(GROUP_SEPARATOR), identifiers.toArray(new String[0]));

    }

    /**
     * Checks whether input object  is equal to an object
     *
     * @param obj input object
     */
    @java.lang.Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof MaxiCodeStructuredSecondMessage))
            return false;

        MaxiCodeStructuredSecondMessage instance = (MaxiCodeStructuredSecondMessage) obj;
        // Order matters: identifiers are compared position by position, and then the years.
        if (this.identifiers.size() != instance.getIdentifiers().size())
            return false;

        for (int i = 0; i < this.identifiers.size(); i++) {
            if (!Objects.equals(this.identifiers.get(i), instance.getIdentifiers().get(i)))
                return false;
        }
        return this.year == instance.getYear();
    }

    public int getHashCode() {
        // Throws NullPointerException if any identifier is null.
        int result = 1266762744 + Int32Helper.identity(this.year);
        for (int index = 0; index < this.identifiers.size(); ++index) {
            result = result * -1521134295 + this.identifiers.get(index).hashCode();
        }

        return result;
    }
}
