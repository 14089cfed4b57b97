package com.aspose.barcode.internal.a0;

import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * The text and Macro PDF417 fields decoded from one PDF417 symbol's codewords, with the frame it
 * was read from. Numbers of absent macro fields are -1.
 */
public class DecodeResult implements Candidate {
    @Override
    public Corners getSample() {
        return this.position;
    }

    public String text = "";
    public int segmentId = -1;
    public String fileId = "";
    public boolean macroTerminated;
    public int segmentCount = -1;
    public String fileName = "";
    public LocalDateTime timeStamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
    public String sender = "";
    public String addressee = "";
    public int fileSize = -1;
    public int checksum = -1;
    /** Led by 918: linked to another symbol. */
    public boolean linked;
    public boolean readerInitialised;
    /** Led by 920: GS1 composite data. */
    public boolean gs1Flag;

    /** The symbol's corners in the image. */
    public Corners position;
    /** Read with a full scan of the frame. */
    public boolean fullScan;
    /** Results are deduplicated by position within groups of equal key. */
    public int key;
    /** Decoded from the best codeword candidate of a frame, not through the ordinary strategies. */
    public boolean frameDecoded;
    /** Decoded without the row header. */
    public boolean fallback;
}
