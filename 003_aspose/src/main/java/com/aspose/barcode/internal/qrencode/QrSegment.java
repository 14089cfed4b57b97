/*
 * Holds one QR segment, which is either a data item or a header item. A data item is plain, ECI or
 * second-position FNC1 text, stored with the ByteEncoder that turns it into bytes and with a
 * character mode. A header item carries its kind plus, depending on the constructor, an ECI
 * number, structured-append parameters or a charset. Each constructor sets only its own fields, so
 * the getters for the other fields return defaults or null. Data is turned into bytes on demand by
 * getBytes, and concat merges two data segments into a new one.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.List;

class QrSegment {
    private SegmentType mode = SegmentType.Data;
    private QrStructuredAppendParameters structuredAppendParameters;
    private CharacterMode characterMode = CharacterMode.None;
    private int eci;
    private Encoding charset;
    private String data;
    public ByteEncoder encoder;

    public SegmentType getMode() {
        return mode;
    }

    private void setMode(SegmentType value) {
        mode = value;
    }

    public QrStructuredAppendParameters getStructuredAppendParameters() {
        return structuredAppendParameters;
    }

    private void setStructuredAppendParameters(QrStructuredAppendParameters value) {
        structuredAppendParameters = value;
    }

    public CharacterMode getCharacterMode() {
        return characterMode;
    }

    public void setCharacterMode(CharacterMode value) {
        characterMode = value;
    }

    public int getEci() {
        return eci;
    }

    private void setEci(int value) {
        eci = value;
    }

    public Encoding getCharset() {
        return charset;
    }

    private void setCharset(Encoding value) {
        charset = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    public List<Byte> getBytes() {
        // Header segments and segments built with only a SegmentType have no encoder and no text,
        // so asking them for bytes throws here.
        if (encoder == null || StringUtils.isNullOrEmpty(data)) {
            throw new IllegalArgumentException("QR encoding error! Data segment is incorrect.");
        }
        return encoder.encode(data);
    }

    public boolean isSameEncoder(QrSegment segment) {
        // Only the encoder classes are compared, so any state an encoder instance holds is
        // ignored. If either encoder is null, this throws NullPointerException.
        return encoder.getClass().equals(segment.encoder.getClass());
    }

    public QrSegment concat(QrSegment segment) {
        // The merged character mode is whichever of the two has the larger numeric value. The
        // result is always a Data segment that keeps this segment's encoder, even if an input was
        // EciData or FNC1.
        CharacterMode tempCharacterMode = CharacterMode.fromValue(Math.max(getCharacterMode().getValue(), segment.getCharacterMode().getValue()));
        String tempData = data + segment.data;
        return new QrSegment(SegmentType.Data, tempData, encoder, tempCharacterMode);
    }

    public QrSegment(SegmentType segmentType, String text, ByteEncoder codepage) {
        this(segmentType, text, codepage, CharacterMode.None);
    }

    public QrSegment(SegmentType segmentType, String text, ByteEncoder codepage, CharacterMode characterType) {
        // FNC1_SecondPos may carry text, and the other non-data kinds must pass null text. Data
        // and EciData need non-empty text, which later lets getBytes and splitByCharacterMode rely
        // on at least one char.
        if (segmentType != SegmentType.Data && segmentType != SegmentType.EciData &&
                segmentType != SegmentType.FNC1_SecondPos && text != null) {
            throw new IllegalArgumentException("QR encoding error! Special items can't have nested data.");
        } else if ((segmentType == SegmentType.Data || segmentType == SegmentType.EciData) && (text == null || text.length() == 0)) {
            throw new IllegalArgumentException("QR encoding error! Data segment can't be empty.");
        } else {
            setCharacterMode(characterType);
            mode = segmentType;
            data = text;
            encoder = codepage;
        }
    }

    /**
     * Used for items such as FNC1_FirstPos. The text and encoder stay null and the character mode
     * stays None.
     */
    public QrSegment(SegmentType segmentType) {
        mode = segmentType;
    }

    public QrSegment(QrStructuredAppendParameters structuredAppendParameters) {
        mode = SegmentType.StructuredAppendHeader;
        this.structuredAppendParameters = structuredAppendParameters;
    }

    public QrSegment(int eci) {
        setMode(SegmentType.EciHeader);
        setEci(eci);
    }

    public QrSegment(Encoding codePage) {
        mode = SegmentType.UtfWithBomHeader;
        charset = codePage;
    }

    /**
     * Field-by-field copy. The encoder, charset and structured-append parameters are shared with
     * the source, not duplicated.
     */
    public QrSegment(QrSegment qrSegment) {
        mode = qrSegment.mode;
        setEci(qrSegment.getEci());
        charset = qrSegment.charset;
        characterMode = qrSegment.getCharacterMode();
        data = qrSegment.data;
        encoder = qrSegment.encoder;
        structuredAppendParameters = qrSegment.getStructuredAppendParameters();
    }
}
