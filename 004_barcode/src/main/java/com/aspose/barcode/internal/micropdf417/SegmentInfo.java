/*
 * Holds the fields of one Macro control block with fixed defaults, so a block read only in part
 * still answers every getter. TextDecoder creates one when it sees 928 and has MicroPdf417Decoder
 * fill it. Later 923 codewords add optional fields to the same object, and 922 sets lastSegment.
 * The class holds data only and checks none of the values it is given.
 */
package com.aspose.barcode.internal.micropdf417;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Fields of a Macro control block (928) and its optional fields (923). Numbers are -1 and texts
 * empty when absent. The decoder stores the segment index under checksum, the file id digits under
 * segmentIndex and the optional checksum field under blockCount.
 */
public class SegmentInfo {
    private int checksum = -1;
    private int segmentIndex = -1;
    private int segmentCount = -1;
    private String fileName = "";
    /**
     * An int, so the size field holds values up to Integer.MAX_VALUE.
     */
    private int fileSize = -1;
    private String sender = "";
    private String addressee = "";
    /**
     * The default is the Unix epoch read in UTC as a local date-time, so an absent timestamp is a
     * fixed value and never null.
     */
    private LocalDateTime timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
    private int blockCount = -1;
    /**
     * False until a 922 codeword follows a control block.
     */
    private boolean lastSegment;

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int value) {
        checksum = value;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int value) {
        segmentIndex = value;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int value) {
        segmentCount = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int value) {
        fileSize = value;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String value) {
        sender = value;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String value) {
        addressee = value;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime value) {
        timestamp = value;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int value) {
        blockCount = value;
    }

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setLastSegment(boolean value) {
        lastSegment = value;
    }
}
