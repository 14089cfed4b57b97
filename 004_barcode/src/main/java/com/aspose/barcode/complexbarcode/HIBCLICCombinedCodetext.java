/*
 * HIBC LIC codetext that carries both primary data and secondary/additional data in one string of
 * the form '+', primary, optional '/' and secondary, then a check character.
 * getConstructedCodetext assembles that string and appends a Code39Checksum2 check character.
 * initFromString verifies the '+' prefix and the check character, then splits at the first '/' and
 * hands each part to the PrimaryData or SecondaryAndAdditionalData parser. equals and hashCode
 * compare both parts.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.Objects;

public class HIBCLICCombinedCodetext extends HIBCLICComplexCodetext
{
    public PrimaryData getPrimaryData()
    {
        return primaryData;
    }

    public void setPrimaryData(PrimaryData value)
    {
        primaryData = value;
    }

    /**
     * Must be set: construction throws without it, and equals and hashCode call its methods.
     */
    public PrimaryData primaryData;

    public SecondaryAndAdditionalData getSecondaryAndAdditionalData()
    {
        return secondaryAndAdditionalData;
    }

    public void setSecondaryAndAdditionalData(SecondaryAndAdditionalData value)
    {
        secondaryAndAdditionalData = value;
    }

    /**
     * Optional; when null, the constructed codetext has no '/' section.
     */
    public SecondaryAndAdditionalData secondaryAndAdditionalData;

    @Override
    public String getConstructedCodetext()
    {
        String beforeCheck = "+";
        if (getPrimaryData() != null)
        {
            beforeCheck += getPrimaryData().toString();
            if (getSecondaryAndAdditionalData() != null)
            {
                beforeCheck += "/";
                beforeCheck += getSecondaryAndAdditionalData().toString();
            }
        }
        else
        {
            throw new BarCodeException("Primary data cannot be null in combined codetext.");
        }

        String checkchar;
        // The check character is computed over everything before it, including the leading '+' and
        // the '/'; a null result means the text holds a character the checksum cannot encode.
        if ((checkchar = new Code39Checksum2(beforeCheck).calculate()) != null)
        {
            return beforeCheck + checkchar;
        }
        else
        {
            throw new BarCodeException(
                    "Can not calculcate checkchar. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
        }
    }

    @Override
    public void initFromString(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            String constructedCodetext = value;
            if (constructedCodetext.length() >= 2)
            {
                if (constructedCodetext.charAt(0) == '+')
                {
                    String checkchar;
                    // The last character is taken as the check char and must match the checksum of
                    // all the characters before it.
                    if ((checkchar = new Code39Checksum2(constructedCodetext.substring(0, constructedCodetext.length() - 1))
                            .calculate()) != null && constructedCodetext.charAt(constructedCodetext.length() - 1) == checkchar.charAt(0))
                    {
                        setPrimaryData(new PrimaryData());
                        // Only the first '/' splits the parts; a '/' in the last position is the
                        // check character itself, so it does not count as a separator.
                        int slash = StringHelper.indexOf(constructedCodetext, '/');
                        if (slash == -1 || slash == constructedCodetext.length() - 1)
                        {
                            // Both bounds reduce to substring(1, len - 1), which drops the '+' and
                            // the check char.
                            getPrimaryData()
                                    .parseFromString(constructedCodetext.substring(1, 1 + (constructedCodetext.length() - 1) - 1));
                        }
                        else
                        {
                            // Example: '+ABC/XYZK' (length 9, slash at 4, K as the check char)
                            // gives primary substring(1, 4) = 'ABC' and secondary substring(5, 8)
                            // = 'XYZ'.
                            getPrimaryData().parseFromString(constructedCodetext.substring(1, 1 + slash - 1));
                            setSecondaryAndAdditionalData(new SecondaryAndAdditionalData());
                            getSecondaryAndAdditionalData()
                                    .parseFromString(
                                            constructedCodetext.substring(slash + 1, slash + 1 + (constructedCodetext.length() - 1) -
                                                    (slash + 1)));
                        }
                    }
                    else
                    {
                        throw new BarCodeException("Incorrect check char");
                    }
                }
                else
                {
                    throw new BarCodeException("Codetext does not start with '+' symbol.");
                }
            }
            else
            {
                throw new BarCodeException("Codetext is too short");
            }
        }
        else
        {
            throw new BarCodeException("Codetext is empty.");
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!NumberUtil.isInstanceOf(obj, HIBCLICCombinedCodetext.class))
        {
            return false;
        }

        HIBCLICCombinedCodetext other = (HIBCLICCombinedCodetext)obj;
        // A null secondary part is equal only to another null secondary part.
        return getPrimaryData().equals(other.getPrimaryData()) &&
                Objects.equals(getSecondaryAndAdditionalData(), other.getSecondaryAndAdditionalData());
    }

    @Override
    public int hashCode()
    {
        // Seed and multiplier are fixed constants, and int overflow wraps. Objects.hashCode maps a
        // null secondary part to 0, matching the null handling in equals.
        int hashCode = 1665342047;
        hashCode = hashCode * -1521134295 + getPrimaryData().hashCode();
        hashCode = hashCode * -1521134295 + Objects.hashCode(getSecondaryAndAdditionalData());
        return hashCode;
    }
}
