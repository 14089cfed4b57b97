/*
 * Turns a decode result into macro PDF417 data: segment file id, segment number, segment count,
 * file name, size, sender, addressee, timestamp, checksum and terminator, plus three symbol flags.
 * The decode-result constructor maps InfoResult fields whose names differ from their meaning here.
 * The copy constructor copies every field. Emptiness is judged only on the segment data and the
 * three flags. equals and hashCode cover every field, and toString shows only the segment data.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.InfoResult;
import com.aspose.barcode.internal.math.NumberUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Objects;

/**
 * Represents a BaseExtendedParameters derivative, which holds PDF 417-specific data.
 */
public final class Pdf417ExtendedParameters extends BaseExtendedParameters {
    /**
     * An empty string and -1 in the next two fields mark segment data as absent, and the emptiness
     * test in the constructor checks for exactly these values.
     */
    public String fileId = StringHelper.empty;
    public int segmentId = -1;
    public int segmentsCount = -1;
    public String macroPdf417FileName;
    public int macroPdf417FileSize;
    public String macroPdf417Sender;
    public String macroPdf417Addressee;
    public LocalDateTime macroPdf417TimeStamp;
    public boolean macroPdf417Terminator;
    public int macroPdf417Checksum;
    public boolean readerInitialization;
    public boolean linked;
    public boolean code128Emulation;

    /**
     * The three flags and the timestamp are reset before the type check, so a result that is not
     * an InfoResult leaves the flags false and the timestamp at the Unix epoch in UTC.
     */
    public Pdf417ExtendedParameters(DecodeResult decodeResult) {
        this.readerInitialization = false;
        this.linked = false;
        this.code128Emulation = false;
        this.macroPdf417TimeStamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
        if (NumberUtil.isInstanceOf(decodeResult, InfoResult.class)) {
            InfoResult infoResult = (InfoResult)decodeResult;
            this.empty = false;
            // The mapping is: sequenceText becomes fileId, sequence becomes segmentId, size
            // becomes segmentsCount, sizeText becomes the file name, count becomes the file size,
            // countText becomes the sender, text3 becomes the addressee, and index becomes the
            // checksum.
            this.fileId = infoResult.sequenceText;
            this.segmentId = infoResult.sequence;
            this.segmentsCount = infoResult.size;
            this.setMacroPdf417FileName(infoResult.sizeText);
            this.setMacroPdf417FileSize(infoResult.count);
            this.setMacroPdf417Sender(infoResult.countText);
            this.setMacroPdf417Addressee(infoResult.text3);
            this.setMacroPdf417TimeStamp(infoResult.timestamp);
            this.setMacroPdf417Checksum(infoResult.index);
            // flagA becomes the terminator, flagB the reader-initialization flag, flagE the Code
            // 128 emulation flag, and either flagC or flagD sets linked. The non-short-circuit |
            // evaluates both, with the same result as ||.
            this.setMacroPdf417Terminator(infoResult.flagA);
            this.readerInitialization = infoResult.flagB;
            this.linked = infoResult.flagC | infoResult.flagD;
            this.code128Emulation = infoResult.flagE;
            // The macro file fields play no part here. An InfoResult with a file name and sender,
            // but an empty fileId, -1 segment numbers and all three flags false, is still flagged
            // empty, and equals then treats it as equal to every other empty instance.
            if (StringHelper.isNullOrEmpty(this.fileId) && this.segmentId < 0 && this.segmentsCount < 0 && !this.readerInitialization && !this.linked && !this.code128Emulation) {
                this.empty = true;
            }
        }

    }

    /**
     * Applies the defaults first and then copies every field from the source, routing the macro
     * values through its getters and setters. LocalDateTime is immutable, so sharing the timestamp
     * object between the copies is enough.
     */
    public Pdf417ExtendedParameters(Pdf417ExtendedParameters aParameters) {
        super(aParameters);
        this.readerInitialization = false;
        this.linked = false;
        this.code128Emulation = false;
        this.macroPdf417TimeStamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
        this.fileId = aParameters.fileId;
        this.segmentId = aParameters.segmentId;
        this.segmentsCount = aParameters.segmentsCount;
        this.setMacroPdf417FileName(aParameters.getMacroPdf417FileName());
        this.setMacroPdf417FileSize(aParameters.getMacroPdf417FileSize());
        this.setMacroPdf417Sender(aParameters.getMacroPdf417Sender());
        this.setMacroPdf417Addressee(aParameters.getMacroPdf417Addressee());
        this.setMacroPdf417TimeStamp(aParameters.getMacroPdf417TimeStamp());
        this.setMacroPdf417Checksum(aParameters.getMacroPdf417Checksum());
        this.setMacroPdf417Terminator(aParameters.getMacroPdf417Terminator());
        this.readerInitialization = aParameters.readerInitialization;
        this.linked = aParameters.linked;
        this.code128Emulation = aParameters.code128Emulation;
    }

    /**
     * The identifier of the file to be reconstructed.
     */
    public String getMacroPdf417FileID() {
        return this.fileId;
    }

    /**
     * The number of this file segment.
     */
    public int getMacroPdf417SegmentID() {
        return this.segmentId;
    }

    /**
     * The total number of segments used.
     */
    public int getMacroPdf417SegmentsCount() {
        return this.segmentsCount;
    }

    /**
     * Name of the file to be reconstructed.
     */
    public String getMacroPdf417FileName() {
        return this.macroPdf417FileName;
    }

    /**
     * The total number of bytes in this file.
     */
    public int getMacroPdf417FileSize() {
        return this.macroPdf417FileSize;
    }

    /**
     * Sender string of the file.
     */
    public String getMacroPdf417Sender() {
        return this.macroPdf417Sender;
    }

    /**
     * Addressee string of the file.
     */
    public String getMacroPdf417Addressee() {
        return this.macroPdf417Addressee;
    }

    /**
     * Timestamp of the file; the Unix epoch in UTC when not set.
     */
    public LocalDateTime getMacroPdf417TimeStamp() {
        return this.macroPdf417TimeStamp;
    }

    /**
     * Checksum of the file.
     */
    public int getMacroPdf417Checksum() {
        return this.macroPdf417Checksum;
    }

    /**
     * Whether the segment is the last one of the file.
     */
    public boolean getMacroPdf417Terminator() {
        return this.macroPdf417Terminator;
    }

    public void setMacroPdf417Terminator(boolean value) {
        this.macroPdf417Terminator = value;
    }

    /**
     * Flag that indicates reader initialization.
     */
    public boolean isReaderInitialization() {
        return this.readerInitialization;
    }

    /**
     * Flag showing if the image has a linear component.
     */
    public boolean isLinked() {
        return this.linked;
    }

    /**
     * Flag if the symbol is to be treated as Code 128 when scanning.
     */
    public boolean isCode128Emulation() {
        return this.code128Emulation;
    }

    /**
     * Empty instances are equal. Otherwise the fields are checked in a fixed order and the first
     * mismatch returns false. String fields use equals on this instance's value, and the timestamp
     * uses Objects.equals, which accepts null on either side.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Pdf417ExtendedParameters)) {
            return false;
        } else {
            Pdf417ExtendedParameters parameters = (Pdf417ExtendedParameters)obj;
            if (this.empty != parameters.empty) {
                return false;
            } else if (this.empty) {
                return true;
            } else if (!this.fileId.equals(parameters.fileId)) {
                return false;
            } else if (this.segmentId != parameters.segmentId) {
                return false;
            } else if (this.segmentsCount != parameters.segmentsCount) {
                return false;
            } else if (!this.getMacroPdf417FileName().equals(parameters.getMacroPdf417FileName())) {
                return false;
            } else if (this.getMacroPdf417FileSize() != parameters.getMacroPdf417FileSize()) {
                return false;
            } else if (!this.getMacroPdf417Sender().equals(parameters.getMacroPdf417Sender())) {
                return false;
            } else if (!this.getMacroPdf417Addressee().equals(parameters.getMacroPdf417Addressee())) {
                return false;
            } else if (!Objects.equals(this.getMacroPdf417TimeStamp(), parameters.getMacroPdf417TimeStamp())) {
                return false;
            } else if (this.getMacroPdf417Checksum() != parameters.getMacroPdf417Checksum()) {
                return false;
            } else if (this.getMacroPdf417Terminator() != parameters.getMacroPdf417Terminator()) {
                return false;
            } else if (this.readerInitialization != parameters.readerInitialization) {
                return false;
            } else if (this.linked != parameters.linked) {
                return false;
            } else {
                return this.code128Emulation == parameters.code128Emulation;
            }
        }
    }

    /**
     * Returns 71 when empty. Otherwise it XORs 71 with a hash of each field that equals compares,
     * using Int32Helper.identity for integers and BooleanHelper.hashOf for flags, so equal
     * instances hash alike.
     */
    public int hashCode() {
        return this.empty ? 71 : 71 ^ this.fileId.hashCode() ^ Int32Helper.identity(this.segmentId) ^ Int32Helper.identity(this.segmentsCount) ^ this.getMacroPdf417FileName().hashCode() ^ Int32Helper.identity(this.getMacroPdf417FileSize()) ^ this.getMacroPdf417Sender().hashCode() ^ this.getMacroPdf417Addressee().hashCode() ^ this.getMacroPdf417TimeStamp().hashCode() ^ Int32Helper.identity(this.getMacroPdf417Checksum()) ^ BooleanHelper.hashOf(this.getMacroPdf417Terminator()) ^ BooleanHelper.hashOf(this.readerInitialization) ^ BooleanHelper.hashOf(this.linked) ^ BooleanHelper.hashOf(this.code128Emulation);
    }

    /**
     * Only the file id and the two segment numbers appear, and the numbers pass through
     * NumberUtil.toStringValue. An empty instance gives StringHelper.empty.
     */
    public String toString() {
        return this.empty ? StringHelper.empty : StringHelper.format("FileId =\"{0}\", SegmentId = {1}, SegmentCount = {2}", this.fileId, NumberUtil.toStringValue(this.segmentId), NumberUtil.toStringValue(this.segmentsCount));
    }

    /**
     * Both constructors route the macro fields through these setters. No setter checks its value,
     * so null strings or negative sizes are stored as given.
     */
    public final void setMacroPdf417FileName(String value) {
        this.macroPdf417FileName = value;
    }

    public final void setMacroPdf417FileSize(int value) {
        this.macroPdf417FileSize = value;
    }

    public final void setMacroPdf417Sender(String value) {
        this.macroPdf417Sender = value;
    }

    public final void setMacroPdf417Addressee(String value) {
        this.macroPdf417Addressee = value;
    }

    public final void setMacroPdf417TimeStamp(LocalDateTime value) {
        this.macroPdf417TimeStamp = value;
    }

    public final void setMacroPdf417Checksum(int value) {
        this.macroPdf417Checksum = value;
    }
}
