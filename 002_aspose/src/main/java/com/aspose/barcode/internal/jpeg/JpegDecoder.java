/*
 * Parses a JPEG stream up to its first frame header and returns a JpegWriter describing it.
 * decodeImage checks for the FF D8 start, builds a DecoderState and a JpegDecoder2, then walks
 * markers with readMarker. APP0, APP1, APP2 and comment segments are read into the JFIF header,
 * the Exif metadata, the ICC buffer and the comment, and other segments are passed over with
 * skipSegment. The walk stops at the first SOF0, SOF1 or SOF2 marker, whose FrameHeader sizes the
 * writer. The writer also gets a ScanVisitor on the same JpegDecoder2, so later region requests
 * reach that decoder.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.enums.EnumUtils;
import com.aspose.barcode.internal.ccitt.ByteArrayConverter;
import com.aspose.barcode.internal.ccitt.DecodeContext;
import com.aspose.barcode.internal.ccitt.TiffReader;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.RasterNode2;
import com.aspose.barcode.internal.raster.SubStream;

public class JpegDecoder {
    public JpegDecoder() {
    }
    
    /**
     * Returns decodeImage's JpegWriter, which is therefore a RasterNode2.
     */
    public RasterNode2 decode(SubStream subStream, ColorOptions colorOptions) {
    	return decodeImage(subStream, colorOptions);
    }
    
    /**
     * Reads the next JPEG marker and rewinds the stream; returns -1 if no known marker is found.
     */
    public static byte readMarker(SubStream rr) {
        // Takes two values, then seeks back 2 so that the caller's segment reader starts again at
        // the marker's first byte.
        int next = rr.getCapacity();
        byte marker = (byte) rr.getCapacity();
        rr.seek(-2L, 1);
        // A marker needs a 255 lead, a second value other than 255, and a value that JpegMarker
        // defines. Anything else yields -1, which as a byte equals (byte) 255, so decodeImage
        // routes it to skipSegment.
        if (next == 255 && (marker & 255) != 255 && EnumUtils.isDefined(TypeHelper.getTypeInfo(JpegMarker.class), marker)) {
            return (byte) (marker & 255);
        }
        return -1;
    }
    
    public static TiffWriter readExif(SubStream in) {
        long pos;
        byte[] ident = new byte[2];
        in.read(ident);
        // The first 2 bytes were the APP1 marker, so pos marks the big-endian length field. That
        // length counts its own bytes, so pos + len is the first byte after the segment (pos 100,
        // length 0x0010 → 116), and every return below seeks there.
        pos = in.getPosition();
        int len = (in.getCapacity() << 8) | in.getCapacity();
        byte[] ac = new byte[6];
        in.readInto(ac, 0, ac.length);
        String str = Encoding.getAscii().getString(ac, 0, ac.length);
        if (!Strings.equals(str, "Exif")) {
            in.seek(pos + (len & 0xFFFF), 0);
            return null;
        }
        TiffWriter tiffWriter = null;
        DecodeContext decodeContext;
        // Metadata is parsed from the base stream; a runtime failure there becomes a null result
        // after the position is restored.
        try {
            decodeContext = TiffReader.readExifHeader(in.getBaseStream());
            tiffWriter = TiffReader.readMetadata(decodeContext);
        }
        catch (RuntimeException exception) {
            in.seek(pos + (len & 0xFFFF), 0);
            return null;
        }
        if (tiffWriter != null) {
            tiffWriter.flag = decodeContext instanceof ByteArrayConverter;
            in.seek(pos + (len & 0xFFFF), 0);
            return tiffWriter;
        }
        in.seek(pos + (len & 0xFFFF), 0);
        return null;
    }
    
    /**
     * Consumes both values it checks, so after a true result the stream sits just past SOI, where
     * decodeImage's marker loop begins.
     */
    public static boolean hasJpegHeader(SubStream rr) {
        int first = rr.getCapacity();
        int second = rr.getCapacity();
        return ((first == 0xFF) && (second == 0xD8));
    }
    
    public static JpegWriter decodeImage(SubStream rr, ColorOptions options) {
        FrameHeader frameHeader = null;
        JpegWriter writer = null;
        TiffWriter exifData = null;
        ByteArraySource image = new ByteArraySource();
        
        JfifHeader thumbnail = null;
        char[] comment = null;
        
        // Rewinds to 0 so that hasJpegHeader sees the first two bytes whatever the caller's
        // position was.
        rr.seek(0L, 0);
        // This JpegStream wraps the same base stream; it feeds DecoderState's bit reader and
        // FrameHeader.read, and its position becomes the decoder's stream offset.
        JpegStream reader = new JpegStream(rr.getBaseStream());
        if (!JpegDecoder.hasJpegHeader(rr)) {
            throw new NotSupportedException();
        }
        JpegDecoder2 self = new JpegDecoder2();
        self.setContext(new DecoderState(reader));
        // Only JpegData options are kept; any other ColorOptions leaves the scan header null.
        if (options instanceof JpegData) {
            self.getContext().setScanHeader(TypeHelper.cast(options, JpegData.class));
        }
        self.getContext().setImage(image);
        self.setStreamOffset(reader.getPosition());

        boolean exifRead = false;
        boolean thumbRead = false;
        boolean readImage = false;
        byte marker;
        markerLoop:
        do {
            marker = readMarker(rr);
            int ba_cntr;
            int count;
            switch (marker) {
                case (byte) 192:
                case (byte) 193:
                case (byte) 194: {
                    frameHeader = FrameHeader.read(reader);
                    // The frame header's two values are masked to unsigned 16-bit before they size
                    // the writer.
                    writer = new JpegWriter(frameHeader.getScanCount() & 0xffff, frameHeader.getQuantSelector() & 0xffff,
                        new ScanVisitor(self));
                    writer.setFrameHeader(frameHeader);
                    readImage = true;
                    break markerLoop;
                }
                // An SOS seen before any frame header is skipped as a plain segment, and continue
                // re-tests readImage, which is still false.
                case (byte) 218: {
                    skipSegment(rr);
                    continue;
                }
                // EOI before a frame header means there is no image to decode.
                case (byte) 217: {
                    throw new IllegalArgumentException("Cannot parse file");
                }
                // Only the first Exif segment that parses is kept. exifRead stays false after a
                // null or failing parse, so a later APP1 is tried again.
                case (byte) 225: {
                    try {
                        if (!exifRead) {
                            exifData = readExif(rr);
                        } else {
                            skipSegment(rr);
                        }
                    } catch (RuntimeException exception) {
                        // errors in the Exif segment are ignored
                    } finally {
                        exifRead = exifData != null;
                    }
                    break;
                }
                case (byte) 226: {
                    readIccProfile(image, rr);
                    break;
                }
                // The first APP0 is parsed as the JFIF header and later ones are skipped.
                case (byte) 224: {
                    if (!thumbRead) {
                        thumbnail = JfifHeader.read(rr);
                        thumbRead = true;
                    } else {
                        skipSegment(rr);
                    }
                    break;
                }
                case (byte) 254: {
                    // Skips the marker, then reads the length, which counts its own 2 bytes:
                    // length 0x0007 gives 5 comment characters, each a single byte widened to a
                    // char.
                    rr.seek(2, 1);
                    ba_cntr = ((rr.getCapacity() << 8) | rr.getCapacity()) - 2;
                    comment = new char[(ba_cntr & 0xFFFF)];
                    for (count = 0; count < (ba_cntr & 0xFFFF); ++count) {
                        comment[count] = (char) rr.getCapacity();
                    }
                    break;
                }
                // Fill (255, which is also readMarker's -1), APP15 and every unlisted marker are
                // skipped by their length field.
                case (byte) 255:
                case (byte) 239:
                default: {
                    skipSegment(rr);
                }
            }
        }
        while (!readImage);
        
        // Any of these three may be null when the file has no such segment.
        writer.setThumbnail(thumbnail);
        writer.setExifData(exifData);
        writer.setComment(comment);
        return writer;
    }
    
    @SuppressWarnings("unused")
	private static void readIccProfile(ByteArraySource ba, SubStream reader) {
        byte markerHigh = (byte) reader.getCapacity();
        byte markerLow = (byte) reader.getCapacity();
        // segLen counts its 2 length bytes, so after them segLen - 2 bytes remain: 12 bytes of
        // identifier, then the data.
        int segLen = (reader.getCapacity() << 8) | reader.getCapacity();
        byte[] ident = new byte[12];
        reader.readInto(ident, 0, ident.length);
        String str = Encoding.getLatin1().getString(ident, 0, ident.length);
        if (!Strings.equals(str, "ICC_PROFILE")) {
            reader.seek(segLen - 2 - 12, 1);
            return;
        }
        // The sequence number and count are read only to step past them, so chunks are appended in
        // file order.
        byte seqNo = (byte) reader.getCapacity();
        byte seqCount = (byte) reader.getCapacity();
        // 16 is 2 length bytes, 12 identifier bytes and 2 sequence bytes, so segLen 116 yields 100
        // payload bytes.
        int payloadLength = segLen - 2 - 12 - 2;
        if (payloadLength < 0) {
            reader.seek(payloadLength, 1);
            return;
        }
        byte[] segment = new byte[payloadLength];
        reader.readInto(segment, 0, segment.length);
        ba.write(segment, 0, segment.length);
    }
    
    public static void skipSegment(SubStream reader) {
        // Passes the 2 marker bytes, reads the unsigned 16-bit length and advances length - 2 more
        // because the length counts itself: FF E1 00 10 skips 14 further bytes to the next marker.
        reader.seek(2, 1);
        int pos = ((reader.getCapacity() << 8) | reader.getCapacity()) & 0xffff;
        reader.seek(pos - 2, 1);
    }
}
