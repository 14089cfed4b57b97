package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base 1D symbol decoder.
 */
public abstract class PatternSymbology extends ParamsBase {

    /**
     * Gets a symbol patterns dictionary.
     * @return General symbol table.
     */
    public abstract ZebraBuilder getSymbolPatterns();

    /**
     * Gets a start code map dictionary.
     * @return Start codes patterns.
     */
    public abstract ZebraBuilder getStartCodeMap();

    /**
     * Gets a stop code map dictionary.
     * @return Stop codes patterns.
     */
    public abstract ZebraBuilder getStopCodeMap();

    /**
     * Start codes dictionary by pattern.
     */
    public ZebraBuilder startCodes = null;

    /**
     * Stop codes dictionary by pattern.
     */
    public ZebraBuilder stopCodes = null;

    /**
     * Stop pattern.
     */
    public ZebraBuilder stopPattern = null;

    /**
     * Left quiet zone.
     */
    public int leftQuietZone = 8;

    /**
     * Right quiet zone.
     */
    public int rightQuietZone = 8;

    /**
     * Show text flag.
     */
    public boolean showText = true;

    /**
     * A height of a regular module.
     */
    public int moduleHeight = 6;

    /**
     * A width of a regular module.
     */
    public int moduleWidth = 6;

    /**
     * Reference size for tracing the start pattern.
     */
    public float checksumMode = 0;

    /**
     * Bar ratio variation.
     */
    public float barRatio = 0.75F;

    /**
     * Ratio threshold of the forward pattern scan.
     */
    public float threshold = 0.75F;

    /**
     * Gap width.
     */
    public int gapWidth = 0;

    /**
     * Text offset.
     */
    public int textOffset = 0;

    /**
     * Line width.
     */
    public int lineWidth = 0;

    /**
     * Minimum ratio.
     */
    public float minRatio = 1.5F;

    /**
     * Maximum ratio.
     */
    public float maxRatio = 8.0F;

    /**
     * Extra width.
     */
    public float extraWidth = 2.0f;

    /**
     * Wraps a collection of symbols with start and stop codes
     * and shifts all indexes.
     * @param start Start code pattern.
     * @param stop Stop code pattern.
     * @param segs A collection of symbol patterns.
     * @param shift A shift of offsets.
     * @return A new collection of patterns with shifted indexes.
     */
    public static List<ZebraSegment> wrapSegments(ZebraSegment start,
                                                                           ZebraSegment stop, List<ZebraSegment> segs, int shift) {
        // Each symbol gets a fresh list entry; the input list is never modified, and an empty
        // input yields an empty list.
        List<ZebraSegment> newSegs = new ArrayList<ZebraSegment>();
        for (int i = 0; i < segs.size(); i++) {
            ZebraSegment seg = segs.get(i);

            // Index shift lets wrapped symbols be told apart from unwrapped ones in a shared
            // table; the sum is plain int addition with no overflow check.
            int wrapIndex = seg.index + shift;
            int len = seg.data.length;
            // Output length is start + symbol + stop, e.g. a 2-byte start, 6-byte symbol and
            // 3-byte stop give an 11-byte array.
            byte[] wrapData = new byte[len + start.data.length + stop.data.length];
            System.arraycopy(start.data, 0, wrapData, 0, start.data.length);
            System.arraycopy(seg.data, 0, wrapData, start.data.length, seg.data.length);
            // Stop data goes right after the symbol data, so the three copies must stay in this
            // order to keep the layout start|symbol|stop.
            System.arraycopy(stop.data, 0, wrapData, start.data.length + seg.data.length, stop.data.length);
            newSegs.add(new ZebraSegment(wrapData, wrapIndex));
        }

        return newSegs;
    }

    /**
     * Initializes a new instance of the PatternSymbology class.
     */
    public PatternSymbology(RecognitionParams recParams) {
        super(recParams);

        // Threshold is set only when recognition parameters are given; the parameterless
        // constructor keeps whatever the base class sets.
        this.edgeFactor = 0.5F;
    }

    /**
     * Initializes a new instance of the PatternSymbology class.
     */
    public PatternSymbology() {
    }

}
