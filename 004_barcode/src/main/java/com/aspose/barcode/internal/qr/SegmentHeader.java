package com.aspose.barcode.internal.qr;

import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.List;

/**
 * Represents common class for QR's code segment. Segment can be only DATA segment, segment of special symbol or segment related to structured append mode.
 */
public class SegmentHeader {
    public HeaderType type = HeaderType.Data;
    public QrStructuredAppendParameters structuredAppend;
    public EncodingMode mode = EncodingMode.None;
    public int eci;
    public CharsetCodec charset;
    /**
     * Text of the segment
     */
    public String data;
    public ByteEncoder encoder;

    /**
     * Creates a segment of a special item or an ECI, CharsetData header
     *
     * @param type type of segment data
     */
    public SegmentHeader(HeaderType type) {
        // Only sets the type; data stays null, so encode() on this segment throws.
        setType(type);
    }

    /**
     * Header placed ahead of all data when a symbol belongs to a structured-append series.
     */
    public SegmentHeader(QrStructuredAppendParameters structuredAppend) {
        setType(HeaderType.StructuredAppendHeader);
        setStructuredAppend(structuredAppend);
    }

    //ECI
    public SegmentHeader(int eci) {
        setType(HeaderType.EciHeader);
        setEci(eci);
    }

    /**
     * Creates a BOM header
     *
     * @param charset - Stream's charset converted into CharsetCodec
     */
    public SegmentHeader(CharsetCodec charset) {
        // A BOM header carries only the charset; the BOM bytes come from the Data segment's
        // Utf8BomEncoder.
        this.type = HeaderType.UtfWithBomHeader;
        setCharset(charset);
    }

    /**
     * Creates a Data header
     *
     * @param type    - type of segment data
     * @param data    - data of segment
     * @param encoder - data segment encoder type
     */
    public SegmentHeader(HeaderType type, String data, ByteEncoder encoder) {
        this(type, data, encoder, EncodingMode.None);
    }

    public SegmentHeader(HeaderType type, String data, ByteEncoder encoder, EncodingMode mode) {
        // Special items carry no text, except FNC1_SecondPos, which keeps its application
        // indicator as data.
        if (type != HeaderType.Data && type != HeaderType.EciData && type != HeaderType.FNC1_SecondPos
                && data != null) {
            throw new IllegalArgumentException("QR encoding error! Special items can't have nested data.");
        }
        // Data and EciData must hold at least one char; splitByMode relies on this and never
        // splits an empty text.
        if ((type == HeaderType.Data || type == HeaderType.EciData) && (data == null || data.length() == 0)) {
            throw new IllegalArgumentException("QR encoding error! Data segment can't be empty.");
        }
        setMode(mode);
        this.type = type;
        this.data = data;
        this.encoder = encoder;
    }

    /**
     * Copy Constructor
     *
     * @param header segment to copy
     */
    public SegmentHeader(SegmentHeader header) {
        // The encoder and structured append parameters are shared with the source, not cloned.
        this.type = header.type;
        setEci(header.getEci());
        setCharset(header.charset);
        setMode(header.getMode());
        this.data = header.data;
        this.encoder = header.encoder;
        setStructuredAppend(header.getStructuredAppend());
    }

    //Properties

    public HeaderType getType() {
        return type;
    }

    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    public EncodingMode getMode() {
        return mode;
    }

    public void setMode(EncodingMode mode) {
        this.mode = mode;
    }

    public int getEci() {
        return this.eci;
    }

    public CharsetCodec getCharset() {
        return this.charset;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    /**
     * Encodes data content to list of bytes
     *
     * @return encoded data
     */
    public List<Byte> encode() {
        // Header-only segments have no encoder or data, so they end in the exception below.
        if (encoder != null && !StringHelper.isNullOrEmpty(data)) {
            return encoder.encode(data);
        }
        throw new IllegalArgumentException("QR encoding error! Data segment is incorrect.");
    }

    /**
     * Compares two data segments and decides is they have same encoder
     *
     * @param other data segment to compare with
     * @return true if they have same encoder else false
     */
    public boolean sameEncoder(SegmentHeader other) {
        // Both segments must have a non-null encoder; only the encoder classes are compared.
        return this.encoder.getClass().equals(other.encoder.getClass());
    }

    /**
     * Merges data of two segments according to their encoding modes
     *
     * @param other segment to merge with |this|
     * @return returns merged data segment
     */
    public SegmentHeader merge(SegmentHeader other) {
        // The mode with the larger numeric value wins; the merged segment keeps this segment's
        // encoder.
        EncodingMode mode = EncodingMode.fromValue(Math.max(getMode().getValue(), other.getMode().getValue()));
        String newData = this.data + other.data;
        return new SegmentHeader(HeaderType.Data, newData, this.encoder, mode);
    }

    //Setters

    public final void setType(HeaderType type) {
        this.type = type;
    }

    public final void setStructuredAppend(QrStructuredAppendParameters structuredAppend) {
        this.structuredAppend = structuredAppend;
    }

    public final void setEci(int eci) {
        this.eci = eci;
    }

    public final void setCharset(CharsetCodec charset) {
        this.charset = charset;
    }

    /**
     * The segment accessors under the names the segment encoders use.
     */
    public HeaderType getSegmentType() {
        return type;
    }

    public EncodingMode getEncodingMode() {
        return mode;
    }

    public String getText() {
        return data;
    }

    public int getEciValue() {
        return eci;
    }

    public QrStructuredAppendParameters getStructuredAppendParameters() {
        return structuredAppend;
    }

    public boolean canMerge(SegmentHeader other) {
        return sameEncoder(other);
    }
}
