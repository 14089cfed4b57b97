/*
 * HIBC LIC codetext holding primary data only, written as '+' followed by the PrimaryData text and
 * a Code39Checksum2 check character. getConstructedCodetext builds that string, and initFromString
 * reverses it. Parsing rejects input that lacks the '+' or whose last character does not match the
 * checksum of the rest.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.math.NumberUtil;

public class HIBCLICPrimaryDataCodetext extends HIBCLICComplexCodetext
{
    {
        // Starts with an empty PrimaryData, so a new object has data to build from and compare.
        data = new PrimaryData();
    }

    public PrimaryData getData()
    {
        return data;
    }

    public void setData(PrimaryData value)
    {
        data = value;
    }

    public PrimaryData data;

    @Override
    public String getConstructedCodetext()
    {
        String beforeCheck = "+" + getData().toString();
        String checkchar;
        // A null checksum result aborts construction with an exception rather than producing a
        // code without a check character.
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
            // Two characters is the minimum: the '+' and the check char, with empty data between
            // them.
            if (constructedCodetext.length() >= 2)
            {
                if (constructedCodetext.charAt(0) == '+')
                {
                    String checkchar;
                    // The checksum covers the '+' and the data; the final character must equal its
                    // first character.
                    if ((checkchar = new Code39Checksum2(StringHelper.substring(constructedCodetext, 0, constructedCodetext.length() - 1))
                            .calculate()) != null && constructedCodetext.charAt(constructedCodetext.length() - 1) == checkchar.charAt(0))
                    {
                        setData(new PrimaryData());
                        // Start 1 and count len - 2 select the characters between the '+' and the
                        // check char; a fresh PrimaryData replaces the old one before parsing.
                        getData().parseFromString(StringHelper.substring(constructedCodetext, 1, constructedCodetext.length() - 2));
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

        if (!NumberUtil.isInstanceOf(obj, HIBCLICPrimaryDataCodetext.class))
        {
            return false;
        }

        HIBCLICPrimaryDataCodetext other = (HIBCLICPrimaryDataCodetext)obj;
        return getData().equals(other.getData());
    }

    @Override
    public int hashCode()
    {
        int hashCode = 156777692;
        // Seed and multiplier are fixed constants; only the primary data feeds the hash, since
        // only it is compared in equals.
        hashCode = hashCode * -1521134295 + getData().hashCode();
        return hashCode;
    }
}
