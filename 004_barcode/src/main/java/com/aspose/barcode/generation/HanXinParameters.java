/*
 * Holds the Han Xin settings: version, error level, encode mode and ECI encoding number, each
 * exposed as a public field with a getter and a setter. toString joins the first three with "; ".
 * calculateHash combines all four into one int. The three enum fields start as null.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class HanXinParameters
{

    /**
     * Sets/Gets the version of Han Xin code
     */
    public HanXinVersion hanXinVersion;

    public HanXinVersion getHanXinVersion()
    {
        return this.hanXinVersion;
    }

    public void setHanXinVersion(HanXinVersion value)
    {
        this.hanXinVersion = value;
    }

    /**
     * Sets/Gets the error correction level
     */
    public HanXinErrorLevel hanXinErrorLevel;

    public HanXinErrorLevel getHanXinErrorLevel()
    {
        return this.hanXinErrorLevel;
    }

    public void setHanXinErrorLevel(HanXinErrorLevel value)
    {
        this.hanXinErrorLevel = value;
    }

    /**
     * Sets/Gets encode mode
     */
    public HanXinEncodeMode hanXinEncodeMode;

    public HanXinEncodeMode getHanXinEncodeMode()
    {
        return this.hanXinEncodeMode;
    }

    public void setHanXinEncodeMode(HanXinEncodeMode value)
    {
        this.hanXinEncodeMode = value;
    }

    /**
     * Sets/Gets the ECI encoding
     */
    public int hanXinECIEncoding;

    public int getHanXinECIEncoding()
    {
        return this.hanXinECIEncoding;
    }

    public void setHanXinECIEncoding(int value)
    {
        this.hanXinECIEncoding = value;
    }

    /**
     * @return the string that represents the current object
     */
    @Override
    public String toString()
    {

            // The ECI encoding is left out of the text but is still part of calculateHash.
            return StringHelper
                    .format("{0}; {1}; {2}", new Object[]{NumberUtil.boxEnum(getHanXinVersion()), NumberUtil.boxEnum(getHanXinErrorLevel()), NumberUtil.boxEnum(getHanXinEncodeMode())});
    }

    public int calculateHash()
    {
        // Multiply-add mixing that relies on int overflow wrapping, and the field order changes
        // the result; version, level and mode must all be set first because hashCode is called on
        // each of them.
        return (((-1259607887 + getHanXinVersion().hashCode()) * -1521134295 + getHanXinErrorLevel().hashCode())
                * -1521134295 + getHanXinEncodeMode().hashCode()) * -1521134295 + Int32Helper.identity(getHanXinECIEncoding());
    }
}
