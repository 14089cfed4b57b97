/*
 * Extends BasicResult with sequence, size and count values, each held both as an int and as text.
 * It also holds a third text, a timestamp, an index, five boolean flags and a code. copy() goes
 * through the copy constructor, which copies each of these fields after the inherited ones.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class InfoResult extends BasicResult {

    public InfoResult() {}

    public InfoResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public InfoResult(final InfoResult source) {
        super(source);
        sequence = source.sequence;
        sequenceText = source.sequenceText;
        size = source.size;
        sizeText = source.sizeText;
        count = source.count;
        countText = source.countText;
        text3 = source.text3;
        // LocalDateTime is immutable, so the copy and the source can share the same timestamp
        // value.
        timestamp = source.timestamp;
        index = source.index;
        flagA = source.flagA;
        flagB = source.flagB;
        flagC = source.flagC;
        flagD = source.flagD;
        flagE = source.flagE;
        code = source.code;
    }

    @Override
    public DecodeResult copy() {
        return new InfoResult(this);
    }

    /**
     * The numeric fields in this class start at -1 and their text forms at an empty string; the
     * timestamp defaults to the Unix epoch read in UTC.
     */
    public int sequence = -1;

    public String sequenceText = "";

    public int size = -1;

    public String sizeText = "";

    public int count = -1;

    public String countText = "";

    public String text3 = "";

    /**
     * Date and time info.
     */
    public LocalDateTime timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();

    /**
     * The index defaults to -1, like the other integer fields here.
     */
    public int index = -1;

    /**
     * Is first flag checked?
     */
    public boolean flagA = false;

    /**
     * Is second flag checked?
     */
    public boolean flagB = false;

    /**
     * Is third flag checked?
     */
    public boolean flagC = false;

    /**
     * Is fourth flag checked?
     */
    public boolean flagD = false;

    /**
     * Is fifth flag checked?
     */
    public boolean flagE = false;

    /**
     * The code defaults to -1.
     */
    public int code = -1;
}
