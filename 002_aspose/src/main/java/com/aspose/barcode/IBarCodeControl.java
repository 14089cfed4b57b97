/*
 * Declares the settings and actions of a barcode generator: paired getters and setters for
 * symbology, size, colors, border, captions, code text and symbology-specific options, plus rotate
 * and save operations. Styles, locations, units and similar options travel as int or short codes
 * of the same types as the constant classes in this package, such as BorderDashStyle and
 * CodeLocation. Image output comes back as a BufferedImage or goes to a file or stream in a chosen
 * ImageFormat.
 */
package com.aspose.barcode;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

public interface IBarCodeControl {
    long getSymbologyType();

    void setSymbologyType(long symbologyType);

    float getImageWidth();

    void setImageWidth(float imageWidth);

    float getImageHeight();

    void setImageHeight(float imageHeight);

    /**
     * Read-only: there is no setter, so the image comes only from the implementation.
     */
    BufferedImage getBarCodeImage();

    float getxDimension();

    void setxDimension(float value);

    float getyDimension();

    void setyDimension(float value);

    Color getBackColor();

    void setBackColor(Color value);

    Color getForeColor();

    void setForeColor(Color value);

    boolean getAutoSize();

    void setAutoSize(boolean value);

    float getRotationAngleF();

    void setRotationAngleF(float value);

    /**
     * Takes an int of the same type as the GraphicsUnit constants, for example Pixel 2 or
     * Millimeter 6.
     */
    int getGraphicsUnit();

    void setGraphicsUnit(int value);

    boolean getBorderVisible();

    void setBorderVisible(boolean value);

    /**
     * Uses int codes of the same kind as BorderDashStyle, from Solid 0 to DashDotDot 4.
     */
    int getBorderDashStyle();

    void setBorderDashStyle(int value);

    float getBorderWidth();

    void setBorderWidth(float value);

    Color getBorderColor();

    void setBorderColor(Color value);

    /**
     * Captions are mutable objects, and Caption.copy shares its TextFont, so two captions made
     * that way share one font holder.
     */
    Caption getCaptionAbove();

    void setCaptionAbove(Caption value);

    Caption getCaptionBelow();

    void setCaptionBelow(Caption value);

    /**
     * Has no setter; margins change through the setters of the returned Margins, which reject
     * negative values and notify its listeners.
     */
    MarginsF getMargins();

    Resolution getResolution();

    void setResolution(Resolution value);

    String getCodeText();

    void setCodeText(String value);

    String getDisplay2DText();

    void setDisplay2DText(String value);

    boolean getPdf417Truncate();

    void setPdf417Truncate(boolean value);

    int getPdf417ErrorLevel();

    void setPdf417ErrorLevel(int value);

    int getPdf417CompactionMode();

    void setPdf417CompactionMode(int value);

    float getAspectRatio();

    void setAspectRatio(float value);

    int getColumns();

    void setColumns(int value);

    boolean getEnableEscape();

    void setEnableEscape(boolean value);

    int getEnableChecksum();

    void setEnableChecksum(int value);

    int getAustraliaPostFormatControlCode();

    void setAustraliaPostFormatControlCode(int value);

    float getBarHeight();

    void setBarHeight(float value);

    float getWideNarrowRatio();

    void setWideNarrowRatio(float value);

    Color getCodeTextColor();

    void setCodeTextColor(Color value);

    /**
     * Same codes as CodeLocation: Above 0, Below 1, None 2.
     */
    int getCodeLocation();

    void setCodeLocation(int value);

    int getCodeTextAlignment();

    void setCodeTextAlignment(int value);

    float getCodeTextSpace();

    void setCodeTextSpace(float value);

    /**
     * A short, like the CodabarSymbol constants, whose values are letter codes such as 65 for A.
     */
    short getCodabarStartSymbol();

    void setCodabarStartSymbol(short value);

    short getCodabarStopSymbol();

    void setCodabarStopSymbol(short value);

    Font getCodeTextFont();

    void setCodeTextFont(Font value);

    String getSupplementData();

    void setSupplementData(String value);

    float getSupplementSpace();

    void setSupplementSpace(float value);

    int getImageQuality();

    void setImageQuality(int value);

    int getTextRenderingHint();

    void setTextRenderingHint(int value);

    float getPostnetShortBarHeight();

    void setPostnetShortBarHeight(float value);

    float getPlanetShortBarHeight();

    void setPlanetShortBarHeight(float value);

    void rotate();

    /**
     * Rotates by angle.
     *
     * @param angle the angle.
     */
    void rotate(float angle);

    void rotate(int angle, float shiftByAngle);

    /**
     * Saves image to the specified file.
     *
     * @param fileName the file name.
     */
    void save(String fileName);

    /**
     * Saves image to the specified stream with the specified format.
     *
     * @param out output stream.
     * @param format the image format.
     */
    void save(OutputStream out, ImageFormat format);

    /**
     * Saves image to the specified file with the specified format.
     *
     * @param fileName the file name.
     * @param format the image format.
     */
    void save(String fileName, ImageFormat format);
}
