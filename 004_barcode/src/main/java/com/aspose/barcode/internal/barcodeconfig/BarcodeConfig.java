/*
 * Holds the rendering settings for one barcode: sizes, colors, type and an optional painter. One
 * constructor fills it from a BarcodeParameters object and the other from another BarcodeConfig.
 * Both take the scale as a separate argument, so a config can be rebuilt at a new scale with every
 * other setting carried over. Every field is public and also has a getter and setter that does no
 * checking, so values can change after construction either way. getPixelWidth is the only derived
 * value.
 */
package com.aspose.barcode.internal.barcodeconfig;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.layout.Painter;
import com.aspose.barcode.internal.parameters2.CmykColor;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class BarcodeConfig
{
    public int spacing;
    public int scale;
    public int barHeight;
    public int moduleWidth;
    public float wideNarrowRatio;
    public boolean filledBars;
    /**
     * Both constructors overwrite this starting value through setBarColor.
     */
    public int barColor = 0x00_00_00_00;
    /**
     * In the parameter constructor, the primary color comes from the foreground color and the
     * secondary color from the background color.
     */
    public CmykColor primaryColor;
    public CmykColor secondaryColor;
    public int barWidthReduction;
    public BaseEncodeType barcodeType;
    /**
     * Null when built from BarcodeParameters; getRenderer returns null until setRenderer or the
     * copy constructor supplies a painter.
     */
    public Painter renderer;

    /**
     * @param other configuration to copy the settings from.
     * @param scale scale to be used in the render.
     */
    public BarcodeConfig(BarcodeConfig other, int scale)
    {
        // The scale comes from the argument, not from other, so copying at a different scale
        // leaves every other setting unchanged.
        setScale(scale);
        setBarHeight(other.getBarHeight());
        setModuleWidth(other.getModuleWidth());
        setWideNarrowRatio(other.getWideNarrowRatio());
        setFilledBars(other.isFilledBars());
        setSpacing(other.getSpacing());
        setBarColor(other.getBarColor());
        // Colors, type and renderer are assigned by reference, so the new config shares those
        // objects with other instead of holding its own.
        setPrimaryColor(other.getPrimaryColor());
        setSecondaryColor(other.getSecondaryColor());
        setBarWidthReduction(other.getBarWidthReduction());
        setBarcodeType(other.getBarcodeType());
        setRenderer(other.getRenderer());
    }

    /**
     * @param barcodeParameters Base parameter for the render.
     * @param scale scale to be used in the render.
     */
    public BarcodeConfig(BarcodeParameters barcodeParameters, int scale)
    {
        setScale(scale);
        // Bar height and bar width reduction both pass through UnitFactory.getUnitType to become
        // the int values stored here.
        setBarHeight(UnitFactory.getUnitType(barcodeParameters.getBarHeight()));
        setModuleWidth(ParameterAccessors.getColumns(barcodeParameters));
        setWideNarrowRatio(barcodeParameters.getWideNarrowRatio());
        // Any 2D barcode type gets filled bars whatever getFilledBars returns.
        setFilledBars(barcodeParameters.getFilledBars() || EncodeTypes.is2D(barcodeParameters.getBarcodeType()));
        setSpacing(ParameterAccessors.getPadding(barcodeParameters));
        setSecondaryColor(ParameterAccessors.getBackgroundColor(barcodeParameters));
        setBarColor(barcodeParameters.getBarColor());
        setPrimaryColor(ParameterAccessors.getForegroundColor(barcodeParameters));
        setBarWidthReduction(UnitFactory.getUnitType(barcodeParameters.getBarWidthReduction()));
        setBarcodeType(barcodeParameters.getBarcodeType());
        setRenderer(null);
    }

    public int getSpacing()
    {
        return spacing;
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    public int getBarHeight()
    {
        return barHeight;
    }

    public void setBarHeight(int barHeight)
    {
        this.barHeight = barHeight;
    }

    public int getModuleWidth()
    {
        return moduleWidth;
    }

    public void setModuleWidth(int moduleWidth)
    {
        this.moduleWidth = moduleWidth;
    }

    public int getScale()
    {
        return scale;
    }

    public void setScale(int scale)
    {
        this.scale = scale;
    }

    public float getWideNarrowRatio()
    {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float wideNarrowRatio)
    {
        this.wideNarrowRatio = wideNarrowRatio;
    }

    public boolean isFilledBars()
    {
        return filledBars;
    }

    public void setFilledBars(boolean filledBars)
    {
        this.filledBars = filledBars;
    }

    public int getBarColor()
    {
        return barColor;
    }

    public void setBarColor(int barColor)
    {
        this.barColor = barColor;
    }

    public CmykColor getPrimaryColor()
    {
        return primaryColor;
    }

    public void setPrimaryColor(CmykColor primaryColor)
    {
        this.primaryColor = primaryColor;
    }

    public CmykColor getSecondaryColor()
    {
        return secondaryColor;
    }

    public void setSecondaryColor(CmykColor secondaryColor)
    {
        this.secondaryColor = secondaryColor;
    }

    public int getBarWidthReduction()
    {
        return barWidthReduction;
    }

    /**
     * This setter is final, unlike the others, so a subclass cannot replace what the constructors
     * call here.
     */
    public final void setBarWidthReduction(int barWidthReduction)
    {
        this.barWidthReduction = barWidthReduction;
    }

    public BaseEncodeType getBarcodeType()
    {
        return barcodeType;
    }

    public void setBarcodeType(BaseEncodeType barcodeType)
    {
        this.barcodeType = barcodeType;
    }

    public void setRenderer(Painter renderer)
    {
        this.renderer = renderer;
    }

    public Painter getRenderer()
    {
        return renderer;
    }

    /**
     * Scales the wide-to-narrow ratio rather than the module width and rounds the result with
     * MathUtil.round. For example, a ratio of 3 at scale 4 gives 12.
     */
    public int getPixelWidth()
    {
        return (int) MathUtil.round(getWideNarrowRatio() * getScale());
    }
}
