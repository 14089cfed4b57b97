/*
 * Holds the A4 and US Letter page dimensions in millimetres, with the landscape fields swapping
 * width and height; all fields are public, static and changeable.
 */
package com.aspose.barcode.internal.encoders;

/// Sizes of the most commonly used paper
public class PaperSizes
{
    public static float a4Width = 210;
    public static float a4Height = 297;
    public static float a4LandscapeWidth = 297;
    public static float a4LandscapeHeight = 210;
    public static float letterWidth = 215.9f;
    public static float letterHeight = 279.4f;
    public static float letterLandscapeWidth = 279.4f;
    public static float letterLandscapeHeight = 215.9f;
}
