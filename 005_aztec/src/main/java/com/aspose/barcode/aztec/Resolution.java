package com.aspose.barcode.aztec;

import java.io.Serializable;

/**
 * <p>
 * This class provide resolution information of rendered image
 * </p>
 */
public class Resolution implements Serializable
{
    /*
     * Constructor
     */
    public Resolution()
    {
    }//end: constructor


    /*
     * Constructor
     */
    public Resolution(int dpi_x, int dpi_y)
    {
        // Values that are zero or negative are ignored per axis, so that axis keeps its current
        // value, 96 by default.
        this.setDpi(dpi_x, dpi_y);
    }//end: constructor

    /*
     * Constructor
     */
    public Resolution(int dpi)
    {
        this.setDpiX(dpi);
        this.setDpiY(dpi);
    }//end: constructor

    //************   PUBLIC PROPERTIES    ********************

    /**
     * Gets the dpiX  of the image.
     * @return dpiX value.
     */
    public int getDpiX() { return this.horizontalDpi; }
    /**
     * Sets horisontal resolution to the image.
     * Image horizontal resolution in dots per inch (dpi).
     */
    public void setDpiX(int dpi)
    {
        // Non-positive input is silently ignored rather than clamped or rejected.
        if(dpi > 0)
        {
            this.horizontalDpi = dpi;
        }
    }//end: setDpiX property

    /**
     * Gets the dpiY  of the image.
     * @return dpiY value.
     */
    public int getDpiY() { return this.verticalDpi; }
    /**
     * Sets vertical resolution to the image.
     * Image vertical resolution in dots per inch (dpi).
     */
    public void setDpiY(int dpi)
    {
        if(dpi > 0)
        {
            this.verticalDpi = dpi;
        }
    }//end: setDpiY property

    /**
     * Sets resolution to the image.
     * @param dpi - Image horizontal and vertical resolution in dots per inch (dpi).
     */
    public void setDpi(int dpi)
    {
        this.setDpiX(dpi);
        this.setDpiY(dpi);
    }//end: setDpi()

    /**
     * Sets resolution to the image.
     * @param dpiX - Image horizontal resolution in dots per inch (dpi).
     * @param dpiY - Image vertical resolution in dots per inch (dpi).
     */
    public void setDpi(int dpiX, int dpiY)
    {
        this.setDpiX(dpiX);
        this.setDpiY(dpiY);
    }//end: setDpi()

    //************   PRIVATE PROPERTIES    ***************

    int horizontalDpi = 96;

    /**
     * Package-private fields; writing them directly bypasses the positive-value check.
     */
    int verticalDpi = 96;

}
