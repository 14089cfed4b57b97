/*
 * Builds Han Xin extended codetext by appending one segment to the codetext string on each call.
 * Each segment is a backslash, a mode prefix, a colon and the text with its backslashes doubled.
 * Call order matters: after addECI has run, eciAppeared stays true, and the unicode, region1,
 * region2 and both GB18030 modes then throw InvalidCodeException. getExtendedCodetext returns the
 * accumulated string, and nothing here resets it.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Used as utility class for creating of extended codetext used in Han Xin code<br>
 */
public class HanXinExtCodetextBuilder
{
    public String codetext = "";

    public HanXinExtCodetextBuilder()
    {
    }

    public void addECI(String codetext, int ECIEncoding)
    {
        // The ECI prefix is the encoding zero-padded to six digits, so 26 gives the segment
        // "\000026:" followed by the text.
        append(codetext, Int32Helper.format(ECIEncoding, "D6"), true);
        eciAppeared = true;
    }

    public void addAuto(String codetext)
    {
        append(codetext, "auto", true);
    }

    public void addBinary(String codetext)
    {
        append(codetext, "binary", true);
    }

    public void addURI(String codetext)
    {
        append(codetext, "uri", true);
    }

    public void addText(String codetext)
    {
        append(codetext, "text", true);
    }

    public void addNumeric(String codetext)
    {
        append(codetext, "numeric", true);
    }

    public void addUnicode(String codetext)
    {
        // Passing false makes this mode fail once an ECI segment has been added.
        append(codetext, "unicode", false);
    }

    public void addCommonChineseRegionOne(String codetext)
    {
        append(codetext, "region1", false);
    }

    public void addCommonChineseRegionTwo(String codetext)
    {
        append(codetext, "region2", false);
    }

    public void addGB18030TwoByte(String codetext)
    {
        append(codetext, "gb180302b", false);
    }

    public void addGB18030FourByte(String codetext)
    {
        append(codetext, "gb180304b", false);
    }

    public void addGS1(String codetext)
    {
        append(codetext, "gs1", true);
    }

    public boolean eciAppeared = false;
    public String getExtendedCodetext()
    {
        return this.codetext;
    }

    public final void append(String codetext, String prefix, boolean canBeAfterEci)
    {
        // The check runs before anything is appended, so a refused call leaves codetext unchanged.
        if (!canBeAfterEci && eciAppeared)
        {
            throw new InvalidCodeException(StringHelper.concat6(new String[]
            {
              prefix,
              " mode is not allowed if ECI segment has appeared before in the message. ",
              "Allowed modes are: ECI, Auto, Binary, URI, Text, Numeric, GS1.",
            }));
        }

        // Doubling keeps a user backslash apart from the single backslash that opens each segment;
        // for example, "a\b" is stored as "a\\b".
        String xml = StringHelper.replace(codetext, "\\", "\\\\");
        this.codetext = StringHelper.concat6(new String[]
        {
          this.codetext,
          "\\",
          prefix,
          ":",
          xml,
        });
    }
}
