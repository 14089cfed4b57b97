/*
 * Holds one parsed segment's text, mode and ECI number, as ModeParser.parseSegment fills them in.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.parameters2.HanXinSegmentMode;

public class Segment {
    public int eci = 0;                                       // segment ECI
    public HanXinSegmentMode mode = HanXinSegmentMode.AUTO;   // segment mode
    public String text;                                       // segment text
}
