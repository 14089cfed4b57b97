/*
 * Adds text markup to JavaTypeFormatter output. Class names are wrapped as "+*name*+", and member
 * names get a color by kind: teal for constructors, olive for fields, navy for methods. For
 * example, "*{color:navy}size{color}*", where doubled braces produce literal ones.
 */
package com.aspose.barcode.internal.typeformat;

import com.aspose.barcode.internal.core.StringHelper;

public class MarkupTypeFormatter extends JavaTypeFormatter
{
    @Override
    public String formatName(String legacyName)
    {
        return StringHelper.format("+*{0}*+", new Object[] { legacyName });
    }

    @Override
    public String formatNamed(String name, MemberKind category)
    {
        String color = null;
        switch (category)
        {
            case Ctor:
                color = "teal";
                break;

            case Field:
                color = "olive";
                break;

            case Method:
                color = "navy";
                break;
        }

        return StringHelper.format("*{{color:{0}}}{1}{{color}}*", new Object[] { color, name });
    }
}
