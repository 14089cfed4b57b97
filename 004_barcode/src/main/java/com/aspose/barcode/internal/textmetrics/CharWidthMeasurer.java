/*
 * Measures a character's width by classifying it and handing it to one of two shared measurers:
 * SPACE goes to spaceMeasurer and every other kind to textMeasurer. CHAR, NUMBER and
 * SPECIAL_SYMBOL therefore all measure the same way.
 */
package com.aspose.barcode.internal.textmetrics;

import android.text.TextPaint;

public class CharWidthMeasurer{
    public static final TextWidthMeasurer textMeasurer = new TextWidthMeasurer();
    public static final SpaceWidthMeasurer spaceMeasurer = new SpaceWidthMeasurer();

    public enum CharKind
    {
        CHAR,
        NUMBER,
        SPACE,
        SPECIAL_SYMBOL
    }

    public CharWidthMeasurer(){

    }

    public static float measureWidth(char symbol, TextPaint paint){
        CharKind charKind = getCharKind(symbol);

        if (charKind == CharKind.SPACE)
            return spaceMeasurer.measure(symbol, paint);
        else
            return textMeasurer.measure(symbol, paint);
    }


    /**
     * The ranges are checked in order: below space is CHAR; '!' to '/', ':' to '?', '[' to '`' and
     * '{' to 127 are SPECIAL_SYMBOL; '0' to '9' is NUMBER; '@' to 'Z', 'a' to 'z' and 128 and
     * above are CHAR. For example, '@' is not below '@' but is at most 'Z', so it is CHAR.
     */
    public static CharKind getCharKind(char symbol)
    {
        if (symbol < ' ')
            return CharKind.CHAR;
        if (symbol == ' ')
            return CharKind.SPACE;
        if (symbol < '0')
            return CharKind.SPECIAL_SYMBOL;
        if (symbol < ':')
            return CharKind.NUMBER;
        if (symbol < '@')
            return CharKind.SPECIAL_SYMBOL;
        if (symbol <= 'Z')
            return CharKind.CHAR;
        if (symbol < 'a')
            return CharKind.SPECIAL_SYMBOL;
        if (symbol < '{')
            return CharKind.CHAR;
        if (symbol < 128)
            return CharKind.SPECIAL_SYMBOL;
        return CharKind.CHAR;
    }
}
