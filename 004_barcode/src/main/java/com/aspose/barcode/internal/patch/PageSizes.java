/*
 * Paper sizes in millimetres (A4 is 210 by 297, US Letter is 215.9 by 279.4); the landscape
 * entries swap width and height.
 */
package com.aspose.barcode.internal.patch;

/// Sizes of the most commonly used paper
public class PageSizes
{
    public static float A4_WIDTH = 210;
    public static float A4_HEIGHT = 297;
    public static float A4_LANDSCAPE_WIDTH = 297;
    public static float A4_LANDSCAPE_HEIGHT = 210;
    public static float US_LETTER_WIDTH = 215.9f;
    public static float US_LETTER_HEIGHT = 279.4f;
    public static float US_LETTER_LANDSCAPE_WIDTH = 279.4f;
    public static float US_LETTER_LANDSCAPE_HEIGHT = 215.9f;
}
