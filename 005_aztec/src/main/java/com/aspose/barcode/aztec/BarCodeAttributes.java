/*
 * Holds the options for one barcode by passing each getter and setter straight to a single
 * BarCodeSettings instance made in the constructor, so this wrapper keeps no state besides that
 * reference. The symbology is the only property translated on the way through. setSymbology and
 * the two-argument constructor turn a name into a numeric code through BarCodeProviders, and
 * getSymbology turns the stored code back into a name. BarCodeRenderer reaches the same settings
 * object through getSettings to draw it, so whatever is set here before rendering is what it
 * renders.
 */
package com.aspose.barcode.aztec;

import java.io.Serializable;

/**
 * BarCodeAttributes is a wrapper for BarCodeSettings.
 */
public final class BarCodeAttributes implements Serializable
{

    /**
     * Creates and initializes a new instance of BarCodeAttributes object.
     */
    public BarCodeAttributes()
    {
        // Each constructor creates the settings object exactly once, and no method reassigns the
        // field, so the delegating methods below can rely on it being non-null.
        settings = new BarCodeSettings();
    }

    /**
     * Creates and initializes a new instance of BarCodeAttributes object for specific code and symbology.
     * @param code Barcode text.
     * @param symbology Barcode symbology.
     */
    public BarCodeAttributes(String code, String symbology)
    {
        settings = new BarCodeSettings();
        // Code text is stored before the symbology is resolved. If the name is unknown, the next
        // line throws BarCodeException and the whole constructor fails with it.
        settings.setCodeText(code);
        // The name is looked up without regard to case. For example, "aztec" matches the AZTEC
        // entry and stores the code 8388608; an unrecognised name throws instead of storing
        // anything.
        settings.setSymbologyCode(BarCodeProviders.getBarCodeSymbology(symbology));
    }

    /**
     * This is the single backing object. getSettings hands out this same reference, so changes
     * made through either path are seen by both.
     */
    private BarCodeSettings settings;

    public final  int getAustraliaPostFormatControlCode()
    {
        return settings.getAustraliaPostFormatControlCode(); 
    }
    public final  boolean getAutoSize()
    {
        return settings.getAutoSize(); 
    }
    /**
     * Returns the stored int as is; nothing here checks it against the AztecErrorLevel constants.
     */
    public final int getAztecErrorLevel()
    {
        return settings.getAztecErrorLevel(); 
    }
    public final java.awt.Color getBackColor()
    {
        return settings.getBackColor();
    }
    public final  float getBarHeight()
    {
        return settings.getBarHeight(); 
    }

    public final java.awt.Color getBorderColor()
    {
        return settings.getBorderColor(); 
    }
    public final  boolean getBorderVisible()
    {
        return settings.getBorderVisible(); 
    }
    public final  float getBorderWidth()
    {
        return settings.getBorderWidth(); 
    }
    /**
     * The Caption settings.
     * @return The Current Caption instance.
     */
    public final Caption getCaptionAbove()
    {
        return settings.getCaptionAbove(); 
    }
    /**
     * The Caption reference is passed on without a null check. The defaults and null rules of a
     * Caption's own fields are enforced only inside Caption's setters.
     */
    public final void setCaptionAbove(Caption value)
    {
        settings.setCaptionAbove(value); 
    }
    public final Caption getCaptionBelow()
    {
        return settings.getCaptionBelow(); 
    }
    /**
     * The Caption settings.
     * @param value The Caption instance.
     */
    public final void setCaptionBelow(Caption value)
    {
        settings.setCaptionBelow(value); 
    }
    public final int getCodabarStartSymbol()
    {
        return settings.getCodabarStartSymbol(); 
    }
    public final int getCodabarStopSymbol()
    {
        return settings.getCodabarStopSymbol(); 
    }
    public final int getCode128Set()
    {
        return settings.getCode128Set(); 
    }
    public final String getCodeText()
    {
        return settings.getCodeText(); 
    }
    public final java.awt.Color getCodeTextColor()
    {
        return settings.getCodeTextColor(); 
    }
    public final java.awt.Font getCodeTextFont()
    {
        return settings.getCodeTextFont();
    }
    public final  boolean getCodeTextVisible()
    {
        return settings.getCodeTextVisible(); 
    }
    public final int getDataMatrixMode()
    {
        return settings.getDataMatrixMode(); 
    }
    public final boolean getEnableChecksum()
    {
        return settings.getEnableChecksum(); 
    }
    
    public final java.awt.Color getForeColor()
    {
        return settings.getForeColor();
    }
    public final int getGraphicsUnit()
    {
        return settings.getGraphicsUnit(); 
    }
    public final  float getHeight()
    {
        return settings.getHeight(); 
    }
    public final int getImageQuality()
    {
        return settings.getImageQuality(); 
    }
    public final int getITF14BorderType()
    {
        return settings.getITF14BorderType();
    }
    public final int getMacroPDF417FileID()
    {
        return settings.getMacroPDF417FileID(); 
    }
    public final  boolean getMacroPDF417LastSegment()
    {
        return settings.getMacroPDF417LastSegment();
    }
    public final int getMacroPDF417SegmentID()
    {
        return settings.getMacroPDF417SegmentID(); 
    }
    public final float getPDF417AspectRatio()
    {
        return settings.getPDF417AspectRatio(); 
    }
    public final int getPDF417Columns()
    {
        return settings.getPDF417Columns(); 
    }
    public final int getPDF417CompactMode()
    {
        return settings.getPDF417CompactMode(); 
    }
    public final int getPDF417ErrorLevel()
    {
        return settings.getPDF417ErrorLevel(); 
    }
    public final int getPDF417Rows()
    {
        return settings.getPDF417Rows(); 
    }
    public final boolean getPDF417Truncated()
    {
        return settings.getPDF417Truncated(); 
    }
    public final float getPlanetShortBarHeight()
    {
        return settings.getPlanetShortBarHeight(); 
    }
    public final float getPostnetShortBarHeight()
    {
        return settings.getPostnetShortBarHeight(); 
    }
    public final int getQRErrorLevel()
    {
        return settings.getQRErrorLevel(); 
    }
    public final float getRotationAngle()
    {
        return settings.getRotationAngle(); 
    }
    public final Resolution getResolution()
    {
        return settings.getResolution(); 
    }
    public final float getSupplementSpace()
    {
        return settings.getSupplementSpace(); 
    }
    public final String getSupplementText()
    {
        return settings.getSupplementText(); 
    }
    public final String getSymbology()
    {
        // Converts the stored numeric code back to a name, spelled as BarCodeProviders holds it.
        // For example, after setSymbology("aztec") this returns "AZTEC". A code with no matching
        // entry throws BarCodeException.
        return BarCodeProviders.getBarCodeSymbologyName(settings.getSymbologyCode()); 
    }
    public final float getWideNarrowRatio()
    {
        return settings.getWideNarrowRatio(); 
    }
    public final  float getWidth()
    {
        return settings.getWidth(); 
    }
    public final  float getXDimension()
    {
        return settings.getXDimension(); 
    }
    public final  float getYDimension()
    {
        return settings.getYDimension(); 
    }

    /**
     * The value is stored unchecked. The constants in AustraliaPostFormatControlCode, such as
     * Standard = 11, are plain ints that can be passed here, but any other int is accepted too.
     */
    public final void setAustraliaPostFormatControlCode(int value)
    {
        settings.setAustraliaPostFormatControlCode(value); 
    }
    public final  void setAutoSize(boolean value)
    {
        settings.setAutoSize(value);
    }
    /**
     * No range check happens here; values such as AztecErrorLevel.MEDIUM (60) and any other int
     * are passed to the settings alike.
     */
    public final void setAztecErrorLevel(int value)
    {
        settings.setAztecErrorLevel(value); 
    }
    public final void setBackColor(java.awt.Color value)
    {
        settings.setBackColor(value);
    }
    public final  void setBarHeight(float value)
    {
        settings.setBarHeight(value); 
    }
    public final void setBorderColor(java.awt.Color value)
    {
        settings.setBorderColor(value);
    }
    public final  void setBorderVisible(boolean value)
    {
        settings.setBorderVisible(value);
    }
    public final  void setBorderWidth(float value)
    {
        settings.setBorderWidth(value);
    }
    public final void setCodabarStartSymbol(int value)
    {
        settings.setCodabarStartSymbol(value); 
    }
    public final void setCodabarStopSymbol(int value)
    {
        settings.setCodabarStopSymbol(value); 
    }
    public final void setCode128Set(int value)
    {
        settings.setCode128Set(value); 
    }
    /**
     * Neither this setter nor setSymbology reads the other's value, so text and symbology can be
     * set in either order through this class.
     */
    public final void setCodeText(String value)
    {
        settings.setCodeText(value);
    }
    public final void setCodeTextColor(java.awt.Color value)
    {
        settings.setCodeTextColor(value);
    }
    public final void setCodeTextFont(java.awt.Font value)
    {
        settings.setCodeTextFont(value); 
    }
    public final  void setCodeTextVisible(boolean value)
    {
        settings.setCodeTextVisible(value);
    }
    public final void setDataMatrixMode(int value)
    {
        settings.setDataMatrixMode(value); 
    }
    public final void setEnableChecksum(boolean value)
    {
        settings.setEnableChecksum(value); 
    }
    public final void setForeColor(java.awt.Color value)
    {
        settings.setForeColor(value); 
    }
    public final void setGraphicsUnit(int value)
    {
        settings.setGraphicsUnit(value); 
    }
    public final  void setHeight(float value)
    {
        settings.setHeight(value);
    }
    public final void setImageQuality(int value)
    {
        settings.setImageQuality(value); 
    }
    public final void setITF14BorderType(int value)
    {
        settings.setITF14BorderType(value); 
    }
    public final void setMacroPDF417FileID(int value)
    {
        settings.setMacroPDF417FileID(value); 
    }
    public final void setMacroPDF417LastSegment(boolean value)
    {
        settings.setMacroPDF417LastSegment(value); 
    }
    public final void setMacroPDF417SegmentID(int value)
    {
        settings.setMacroPDF417SegmentID(value); 
    }
    public final void setPDF417AspectRatio(float value)
    {
        settings.setPDF417AspectRatio(value); 
    }
    public final void setPDF417Columns(int value)
    {
        settings.setPDF417Columns(value); 
    }
    public final void setPDF417CompactMode(int value)
    {
        settings.setPDF417CompactMode(value); 
    }
    public final void setPDF417ErrorLevel(int value)
    {
        settings.setPDF417ErrorLevel(value); 
    }
    public final void setPDF417Rows(int value)
    {
        settings.setPDF417Rows(value); 
    }
    public final void setPDF417Truncated(boolean value)
    {
        settings.setPDF417Truncated(value); 
    }
    public final void setPlanetShortBarHeight(float value)
    {
        settings.setPlanetShortBarHeight(value); 
    }
    public final void setPostnetShortBarHeight(float value)
    {
        settings.setPostnetShortBarHeight(value);
    }
    public final void setQRErrorLevel(int value)
    {
        settings.setQRErrorLevel(value); 
    }
    public final  void setRotationAngle(float value)
    {
        settings.setRotationAngle(value);
    }
    public final void setResolution(Resolution value)
    {
        settings.setResolution(value); 
    }
    public final void setSupplementSpace(float value)
    {
        settings.setSupplementSpace(value); 
    }
    public final void setSupplementText(String value)
    {
        settings.setSupplementText(value); 
    }
    public final void setSymbology(String value)
    {
        // Same lookup as the two-argument constructor. A null name becomes the string "null",
        // which matches no entry, so it throws BarCodeException, and the previously stored
        // symbology stays in place.
        settings.setSymbologyCode(BarCodeProviders.getBarCodeSymbology(value)); 
    }
    public final void setWideNarrowRatio(float value)
    {
        settings.setWideNarrowRatio(value); 
    }
    public final  void setWidth(float value)
    {
        settings.setWidth(value);
    }
    public final  void setXDimension(float value)
    {
        settings.setXDimension(value);
    }
    public final  void setYDimension(float value)
    {
        settings.setYDimension(value);
    }


    /// <summary>
    ///return Symbology settings.
    /// </summary>
    final BarCodeSettings getSettings()
    {
        // Package-private, and it returns the live settings object rather than a copy.
        // BarCodeRenderer calls render on it, so it draws with the current attribute values.
        return this.settings; 
    }
}
