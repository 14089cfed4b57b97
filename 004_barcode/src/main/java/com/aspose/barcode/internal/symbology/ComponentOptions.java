package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;

/**
 * Holds the settings Gs1CompositeEncoder reads: the linear encode type, the 2D component type, the
 * extended flag for 2D encoding, and the settings passed on to the linear encoder.
 */
public class ComponentOptions
{
    public BaseEncodeType encodeType;
    public TwoDComponentType componentType;
    public boolean extended;
    public Pdf417Settings twoDComponentSettings;
    public DataBarSettings settings;

    public BaseEncodeType getEncodeType()
    {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType encodeType)
    {
        this.encodeType = encodeType;
    }

    /**
     * AUTO lets Gs1CompositeEncoder pick CC_A, CC_B or CC_C. Any other value must fit exactly or
     * encoding fails.
     */
    public TwoDComponentType getComponentType()
    {
        return componentType;
    }

    public void setComponentType(TwoDComponentType componentType)
    {
        this.componentType = componentType;
    }

    public boolean isExtended()
    {
        return extended;
    }

    public void setExtended(boolean extended)
    {
        this.extended = extended;
    }

    public Pdf417Settings getTwoDComponentSettings()
    {
        return twoDComponentSettings;
    }

    public void setTwoDComponentSettings(Pdf417Settings twoDComponentSettings)
    {
        this.twoDComponentSettings = twoDComponentSettings;
    }

    public DataBarSettings getSettings()
    {
        return settings;
    }

    public void setSettings(DataBarSettings settings)
    {
        this.settings = settings;
    }

    public void setLinearComponentSettings(DataBarSettings value)
    {
        this.settings = value;
    }

    public void setLinearComponentType(BaseEncodeType value)
    {
        this.encodeType = value;
    }

    public void setTwoDComponentType(TwoDComponentType value)
    {
        this.componentType = value;
    }

    public boolean allowOnlyGS1Encoding;

    public void setAllowOnlyGS1Encoding(boolean value)
    {
        this.allowOnlyGS1Encoding = value;
    }
}
