/*
 * Builds QR, Micro QR and rectangular Micro QR data bits with the project's own encoders and
 * decodes them back with SegmentDecoder, expecting the original text. roundTrip and the Micro QR
 * tests set the shared decoder field before read uses it. The structured-append test then reads
 * that header's fields from the same decoder after decoding.
 */
package com.aspose.barcode.internal.segment;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.eci.BitBuffer;
import com.aspose.barcode.internal.qr.MicroQREncoder;
import com.aspose.barcode.internal.qr.QrEncoder;
import com.aspose.barcode.internal.qr.RectMicroQrEncoder;
import com.aspose.barcode.internal.qr.QrSegmentEncoder;
import com.aspose.barcode.internal.qr.SegmentBuilder;
import com.aspose.barcode.internal.qr.SegmentHeader;
import java.util.List;
import org.junit.Test;

/** QR data bits from the project's own QR encoder, read back by the segment decoder. */
public class SegmentDecoderTest {
    /**
     * Shared by roundTrip, read and the assertions. Each test assigns it before calling read, so a
     * decoder is never reused across inputs.
     */
    private static SegmentDecoder decoder;

    private static String roundTrip(String text, QrStructuredAppendParameters structuredAppend) {
        // Splits the text into segments in AUTO mode; 26 is passed through as the encoder's ECI
        // argument.
        List<SegmentHeader> segments = SegmentBuilder.buildSegments(QREncodeMode.AUTO, 26, text);
        if (structuredAppend != null) {
            // The structured-append header goes at index 0, so its bits come before every data
            // segment.
            segments.add(0, new SegmentHeader(structuredAppend));
        }
        QrEncoder.EncodeState state = new QrSegmentEncoder().encodeSegments(segments, QRVersion.AUTO.getValue(), QRErrorLevel.LEVEL_M);
        // The decoder is built for the version the encoder picked under QRVersion.AUTO, with that
        // version's row of count-field widths.
        decoder = new SegmentDecoder(state.version, DecodeTables.getCountBitsRow(state.version));
        // Regular QR data gets terminateMessage applied before decoding. The Micro QR tests pass
        // state.data as it is.
        return read(new QrEncoder().terminateMessage(state.params, state.data));
    }

    /** Segment bits followed by a zero terminator. */
    private static String read(List<Byte> bits) {
        // Each list entry becomes one byte of the buffer. The 16 extra bytes stay zero, so reads
        // past the last segment find zeros.
        byte[] raw = new byte[bits.size() + 16];
        for (int i = 0; i < bits.size(); i++) {
            raw[i] = bits.get(i);
        }
        return decoder.decode(new BitBuffer(raw, true)).toString();
    }

    @Test
    public void helloReadsBack() {
        assertEquals("hello", roundTrip("hello", null));
        // Without a structured-append header, getEccCount reports -1.
        assertEquals(-1, decoder.getEccCount());
    }

    @Test
    public void numericAlphanumericAndByteSegmentsReadBackInOrder() {
        String text = "Aspose barcode, mixed: 0123456789012345 ABCDEFGHIJKLMNOP abcdefghij";
        assertEquals(text, roundTrip(text, null));
    }

    @Test
    public void structuredAppendHeaderGivesCountIndexAndParity() {
        QrStructuredAppendParameters sa = new QrStructuredAppendParameters();
        sa.setTotalCount(3);
        sa.setSequenceIndicator(1);
        sa.setParityByte((byte) 0x5A);
        assertEquals("ABC123", roundTrip("ABC123", sa));
        // With the header, getEccCount gives the total count 3, getDataCount the sequence
        // indicator 1 and getBlockCount the parity byte 0x5A.
        assertEquals(3, decoder.getEccCount());
        assertEquals(1, decoder.getDataCount());
        assertEquals(0x5A, decoder.getBlockCount());
    }

    @Test
    public void microQrSegmentsReadBack() {
        for (String text : new String[] { "12345", "AB-12", "hello" }) {
            QrEncoder.EncodeState state = new MicroQREncoder().encodeSegments(
                    SegmentBuilder.buildSegments(QREncodeMode.AUTO, 3, text), MicroQRVersion.AUTO.getValue(), QRErrorLevel.LEVEL_L);
            // Micro QR uses the forMicroQr factory with the chosen version and no count-bits row.
            decoder = SegmentDecoder.forMicroQr(state.version);
            assertEquals(text, read(state.data));
        }
    }

    @Test
    public void rectMicroQrSegmentsReadBack() {
        String text = "Rect 12345678 abc";
        QrEncoder.EncodeState state = new RectMicroQrEncoder().encodeSegments(
                SegmentBuilder.buildSegments(QREncodeMode.AUTO, 3, text), RectMicroQRVersion.AUTO.getValue(), QRErrorLevel.LEVEL_M);
        // The decoder takes the version as a 0-based row, R7x43 being 0.
        decoder = new SegmentDecoder(state.version - 1);
        assertEquals(text, read(state.data));
    }
}
