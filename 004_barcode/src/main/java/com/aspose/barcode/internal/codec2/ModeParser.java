/*
 * Splits a user string into segments at single backslashes and reads an optional "mode:" prefix on
 * each one. splitSegments scans the text, keeping doubled backslashes as literal characters, and
 * hands each non-empty piece to parseSegment. parseSegment uses parseMode to map the prefix to a
 * HanXinSegmentMode or a six-digit ECI number. Unknown prefixes are folded back into the text
 * instead of raising an error, and the result is a list of Segment objects.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.parameters2.HanXinSegmentMode;

/**
 * Parses backslash separated segments of the form "mode:text".
 */
public class ModeParser
{
    /**
     * parseMode switches on each name's position in this list, so reordering the names changes the
     * mapping.
     */
    public static final StringIndexMap modeNames = new StringIndexMap(new String[] {
            "auto", "uri", "binary", "unicode", "numeric", "text",
            "region1", "region2", "gb180302b", "gb180304b", "gs1"
    });

    /**
     * StringHelper.substring takes a start and a length. Example: "uri:abc" gives colon 3, mode
     * "uri" and text "abc". With no colon, colon is -1 and the whole segment becomes text. ECI is
     * 3 unless a six-digit prefix sets it.
     */
    public static Segment parseSegment(String segment) {
        int colon = StringHelper.indexOf(segment, ':');

        // The mode is what stands before the colon; without a colon it is empty.
        String modeStr = StringHelper.substring(segment, 0, MathUtil.max(0, colon));
        String text = StringHelper.substring(segment, colon + 1, segment.length() - (colon + 1));

        HanXinSegmentMode mode = HanXinSegmentMode.AUTO;
        int eciCode = 3; // default ECI code

        if (!StringHelper.isNullOrEmpty(modeStr)) {
            try {
                mode = parseMode(modeStr);

                // The six-digit prefix is itself the ECI number, so "000026" sets eci to 26; the
                // mode then falls back to AUTO.
                if (mode == HanXinSegmentMode.ECI) {
                    eciCode = Int32Helper.parse(modeStr);

                    mode = HanXinSegmentMode.AUTO;
                }
                else if(mode == HanXinSegmentMode.BINARY)
                {
                    // BINARY is not kept as a mode; such segments are passed on as AUTO.
                    mode = HanXinSegmentMode.AUTO;
                }
            } catch (BarCodeException e) {
                // An unknown mode or a bad ECI is treated as plain text, so "foo:bar" keeps the
                // text "foo:bar" with mode AUTO.
                text = StringHelper.concat6(new String[]{modeStr, ":", text});
                mode = HanXinSegmentMode.AUTO;
            }
        }

        // in case of backslash escaping
        text = StringHelper.replace(text, "\\\\", "\\");

        Segment res = new Segment();
        res.text = text;
        res.mode = mode;
        res.eci = eciCode;

        return res;
    }

    /**
     * A six-character string whose first character is '0' to '8' is tried as an ECI number first.
     * Any other string is looked up case-insensitively in modeNames. Failure on either path throws
     * BarCodeException, which parseSegment catches. The string must be non-empty, because
     * charAt(0) is read first.
     */
    public static HanXinSegmentMode parseMode(String mode) {
        if ((mode.charAt(0) >= '0' && mode.charAt(0) < '9') && mode.length() == 6)
        {
            try
            {
                Int32Helper.parse(mode);

                return HanXinSegmentMode.ECI;
            }
            catch (RuntimeException e)
            {
                throw new BarCodeException("Can't parse ECI number in encodation mode.");
            }
        }

        switch (modeNames.indexOf(StringHelper.toLowerCase(mode)))
        {
            case 9: return HanXinSegmentMode.GB_18030_FOUR_BYTE;
            case 8: return HanXinSegmentMode.GB_18030_TWO_BYTE;
            case 6: return HanXinSegmentMode.COMMON_CHINESE_REGION_ONE;
            case 7: return HanXinSegmentMode.COMMON_CHINESE_REGION_TWO;
            case 2: return HanXinSegmentMode.BINARY;
            case 0: return HanXinSegmentMode.AUTO;
            case 4: return HanXinSegmentMode.NUMERIC;
            case 5: return HanXinSegmentMode.TEXT;
            case 1: return HanXinSegmentMode.URI;
            case 3: return HanXinSegmentMode.UNICODE;
            case 10: return HanXinSegmentMode.GS_1;

            default:
        }

        throw new BarCodeException("Can't parse encodation mode.");
    }

    /**
     * Runs of backslashes are counted in slashCnt. A backslash followed by another backslash, or
     * one that is the last character, is kept. A backslash followed by any other character closes
     * the current segment when the run length is odd, and is kept when it is even. Example: a\b
     * gives "a" and "b", while a\\b stays one segment that parseSegment turns into a\b. Empty
     * pieces are dropped, and empty text gives an empty list.
     */
    public static ObjectList<Segment> splitSegments(String text) {
        ObjectList<String> segments = new ObjectList<String>();

        StringBuilder sb = new StringBuilder();
        int slashCnt = 0;

        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) != '\\') {
                slashCnt = 0;
                sb.append(text.charAt(i));
            } else if ((text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) == '\\') || i == text.length() - 1) {
                slashCnt++;
                sb.append(text.charAt(i));
            } else if (text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) != '\\') {
                slashCnt++;

                if (slashCnt % 2 == 1) {
                    String segment = sb.toString();

                    if (!StringHelper.isNullOrEmpty(segment)) {
                        segments.add(segment);
                    }

                    sb = new StringBuilder();
                } else {
                    sb.append(text.charAt(i));
                }
            }

            // The buffer is flushed after the last character is handled, whichever branch handled
            // it.
            if (i == text.length() - 1) {
                String segment = sb.toString();

                if (!StringHelper.isNullOrEmpty(segment)) {
                    segments.add(segment);
                }
            }

            i++;
        }

        ObjectList<Segment> segmentObjects = new ObjectList<Segment>();
        
        for(String segment : segments) {
            if (!StringHelper.isNullOrEmpty(segment)) {
                segmentObjects.add(parseSegment(segment));
            }
        }

        return segmentObjects;
    }

}
