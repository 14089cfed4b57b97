/*
 * Holds the data of a macro PDF417 control block: segment id and count, numeric and text file ids,
 * file name and time, sender, addressee, sizes, checksum, terminator and ECI. Pdf417Settings
 * refers to an instance through its macro field. fileTime starts at the Unix epoch and the
 * terminator at AUTO, while the other fields keep Java defaults. Several setters are extra names
 * for existing fields, so setFileId(int), setTimeStamp and setChecksum each write the same storage
 * as another accessor.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.Pdf417MacroTerminator;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class Pdf417MacroInfo {

    public Pdf417MacroInfo() {
    }

    /**
     * Calls the no-argument constructor first, so field initialisers such as fileTime and
     * terminator run before the segment id and count are set.
     */
    public Pdf417MacroInfo(int segmentId, int segmentsCount) {
        this();
        this.segmentId = segmentId;
        this.segmentsCount = segmentsCount;
    }

    /**
     * Chains to the two-argument constructor, which sets the segment fields first, and then
     * replaces the AUTO default with the given terminator. Passing null leaves terminator null.
     */
    public Pdf417MacroInfo(int segmentId, int segmentsCount, Pdf417MacroTerminator terminator) {
        this(segmentId, segmentsCount);
        this.terminator = terminator;
    }

    public int numericFileId;

    public int getNumericFileId() {
        return numericFileId;
    }

    public void setNumericFileId(int value) {
        numericFileId = value;
    }

    public int segmentId;

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int value) {
        segmentId = value;
    }

    public int segmentsCount;

    public int getSegmentsCount() {
        return segmentsCount;
    }

    public void setSegmentsCount(int value) {
        segmentsCount = value;
    }

    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    /**
     * Instant.EPOCH taken at the UTC zone and converted to LocalDateTime gives a zone-less
     * wall-clock time that does not depend on the JVM default time zone.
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

    /**
     * This String overload stores into fileId, while the int overload below stores into
     * numericFileId, so the argument's static type decides which field changes.
     */
    public void setFileId(String value) {
        fileId = value;
    }

    /**
     * segmentSize, fileSize and checksumValue all start at 0 and are stored without a check
     * against each other.
     */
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

    public Pdf417MacroTerminator terminator = Pdf417MacroTerminator.AUTO;

    public Pdf417MacroTerminator getTerminator() {
        return terminator;
    }

    public void setTerminator(Pdf417MacroTerminator value) {
        this.terminator = value;
    }

    // Sets the numeric file ID, which the macro block
    // (segmentcodec.Pdf417Encoder2.buildMacroCodewords) writes.
    public void setFileId(int value) {
        numericFileId = value;
    }

    /**
     * A second name for setFileTime that writes the same fileTime field.
     */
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

    /**
     * A second name for setChecksumValue that writes checksumValue.
     */
    public void setChecksum(int value) {
        checksumValue = value;
    }

    /**
     * This field has a setter but no getter, so it is read through the public field.
     */
    public int eciEncoding;

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }
}
