/*
 * HIBC LIC codetext for secondary and additional data, written as '+', the
 * SecondaryAndAdditionalData text, a link character and a Code39Checksum2 check character. The
 * link character is held separately, and (char)1 marks it as unset, so getConstructedCodetext
 * refuses to build until one has been given. initFromString reads the link character back from the
 * second-to-last position. equals and hashCode include both the data and the link character.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.math.NumberUtil;

public class HIBCLICSecondaryAndAdditionalDataCodetext extends HIBCLICComplexCodetext
{
    {
        data = new SecondaryAndAdditionalData();
        // (char)1 is the unset marker tested in getConstructedCodetext.
        linkCharacter = (char)1;
    }

    public SecondaryAndAdditionalData getData()
    {
        return data;
    }

    public void setData(SecondaryAndAdditionalData value)
    {
        data = value;
    }

    public SecondaryAndAdditionalData data;

    /**
     * Gets the link character that is used to concatenate primary and secondary codetexts. It should be ignored for start of the LIC.
     */
    public char getLinkCharacter()
    {
        return linkCharacter;
    }

    /**
     * Sets the link character that is used to concatenate primary and secondary codetexts. It should be ignored for start of the LIC.
     */
    public void setLinkCharacter(char value)
    {
        linkCharacter = value;
    }

    /**
     * Any char except (char)1 counts as set, including characters such as ' ' or '0'.
     */
    public char linkCharacter;

    @Override
    public String getConstructedCodetext()
    {
        String beforeCheck = "+" + getData().toString();
        if (getLinkCharacter() != (char)1)
        {
            // The link character sits between the data and the check char, so the checksum covers
            // it too.
            beforeCheck += getLinkCharacter();

            String checkchar;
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
        else
        {
            throw new BarCodeException(
                    "Link character is not specified. Link character for secondary data must be equal to check character for primary data.");
        }
    }

    @Override
    public void initFromString(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            String constructedCodetext = value;
            // Three characters is the minimum: the '+', the link character and the check char.
            if (constructedCodetext.length() >= 3)
            {
                if (constructedCodetext.charAt(0) == '+')
                {
                    String checkchar;
                    if ((checkchar = new Code39Checksum2(StringHelper.substring(constructedCodetext, 0, constructedCodetext.length() - 1))
                            .calculate()) != null && constructedCodetext.charAt(constructedCodetext.length() - 1) == checkchar.charAt(0))
                    {
                        // Example: for '+DATALK' (length 7, L as the link, K as the check char),
                        // the link is read at index 5.
                        setLinkCharacter(constructedCodetext.charAt(constructedCodetext.length() - 2));
                        setData(new SecondaryAndAdditionalData());
                        // Start 1 and count len - 3 select the characters between the '+' and the
                        // link; in the example above that is the 4 characters 'DATA'.
                        getData().parseFromString(StringHelper.substring(constructedCodetext, 1, constructedCodetext.length() - 3));
                    }
                    else
                    {
                        throw new BarCodeException("Incorrect check char");
                    }
                }
                else
                {
                    throw new BarCodeException("Incorrectly encoded HIBC Supplier Labeling Flag Character '+'.");
                }
            }
            else
            {
                throw new BarCodeException("Codetext is too short.");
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

        if (!NumberUtil.isInstanceOf(obj, HIBCLICSecondaryAndAdditionalDataCodetext.class))
        {
            return false;
        }

        HIBCLICSecondaryAndAdditionalDataCodetext other = (HIBCLICSecondaryAndAdditionalDataCodetext)obj;
        return getData().equals(other.getData()) && getLinkCharacter() == other.getLinkCharacter();
    }

    @Override
    public int hashCode()
    {
        int hashCode = -978136648;
        hashCode = hashCode * -1521134295 + getData().hashCode();
        // The link character joins the hash through CharHelper.toInt32, so the hash, like equals,
        // depends on both fields.
        hashCode = hashCode * -1521134295 + CharHelper.toInt32(getLinkCharacter());
        return hashCode;
    }
}
