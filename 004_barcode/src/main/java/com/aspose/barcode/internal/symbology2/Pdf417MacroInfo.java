package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.Pdf417MacroTerminator;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Holds the PDF417 macro fields; the optional text fields start null and the numbers start at 0.
 */
public class Pdf417MacroInfo {

    public Pdf417MacroInfo() {
    }

    /**
     * Calls the no-argument constructor first, so field initialisers such as fileTime and
     * terminator run before the counts are set.
     */
    public Pdf417MacroInfo(int segmentCount, int lastSegmentId) {
        this();
        this.segmentCount = segmentCount;
        this.lastSegmentId = lastSegmentId;
    }

    /**
     * Builds through the two-argument constructor, so only the terminator differs from its AUTO
     * default.
     */
    public Pdf417MacroInfo(int segmentCount, int lastSegmentId, Pdf417MacroTerminator terminator) {
        this(segmentCount, lastSegmentId);
        this.terminator = terminator;
    }

    public int segmentIndex;

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int value) {
        segmentIndex = value;
    }

    public int segmentCount;

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int value) {
        segmentCount = value;
    }

    public int lastSegmentId;

    public int getLastSegmentId() {
        return lastSegmentId;
    }

    public void setLastSegmentId(int value) {
        lastSegmentId = value;
    }

    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    /**
     * The default is the epoch, 1970-01-01T00:00, taken in UTC and held without a zone.
     */
    public LocalDateTime fileTime = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();

    public LocalDateTime getFileTime() {
        return fileTime;
    }

    public void setFileTime(LocalDateTime value) {
        fileTime = value;
    }

    public String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String value) {
        sender = value;
    }

    public String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String value) {
        fileId = value;
    }

    public int segmentSize;

    public int getSegmentSize() {
        return segmentSize;
    }

    public void setSegmentSize(int value) {
        segmentSize = value;
    }

    public int fileSize;

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int value) {
        fileSize = value;
    }

    public int checksumValue;

    public int getChecksumValue() {
        return checksumValue;
    }

    public void setChecksumValue(int value) {
        checksumValue = value;
    }

    /**
     * AUTO unless a constructor or the setter replaces it.
     */
    public Pdf417MacroTerminator terminator = Pdf417MacroTerminator.AUTO;

    public Pdf417MacroTerminator getTerminator() {
        return terminator;
    }

    public void setTerminator(Pdf417MacroTerminator value) {
        this.terminator = value;
    }

    // The macro block (segmentcodec.Pdf417Encoder2.buildMacroCodewords) writes segmentCount as the
    // segment index, segmentIndex as the file ID and lastSegmentId as the count of segments.
    public void setFileId(int value) {
        segmentIndex = value;
    }

    public void setSegmentsCount(int value) {
        lastSegmentId = value;
    }

    public void setSegmentId(int value) {
        segmentCount = value;
    }

    public void setTimeStamp(LocalDateTime value) {
        fileTime = value;
    }

    public String addressee;

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String value) {
        addressee = value;
    }

    public void setChecksum(int value) {
        checksumValue = value;
    }

    public int eciEncoding;

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }
}
