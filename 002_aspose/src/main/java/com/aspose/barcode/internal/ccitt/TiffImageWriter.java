/*
 * Writes one TIFF image frame. First, every pixel block is encoded into strips through an
 * IfdWriter. Then the image file directory (IFD) is written with the strip offsets, byte counts
 * and rows per strip, followed by each tag's out-of-line data and the optional Exif and GPS
 * sub-directories. IfdWriter fixes the layout before encoding: it writes the entry count and
 * reserves entry space at the current position, and strip data starts after that space, so the
 * entries are filled in later by seeking back. writeIfd ends or links the chain with one pointer,
 * while writeIfdWithOffsets records where that pointer sits so the next frame can patch it.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.SystemArray;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.raster.CachedRasterSource;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RasterSource;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.ScanSink;
import com.aspose.barcode.internal.raster.SupportsRasterSource;

/**
 * Raster source whose writeData emits itself as a TIFF directory, using the stored options, size,
 * Exif directory and optional parent image.
 */
public final class TiffImageWriter extends CachedRasterSource implements SupportsRasterSource {
    private TiffImageOptions options;
    private int height;
    private int width;
    /**
     * Its primary entries become the Exif sub-IFD and its secondary entries the GPS sub-IFD.
     */
    private IfdDirectory exifData;
    private RasterSource parent;

    public TiffImageWriter(TiffImageOptions options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException("options");
        } else {
            this.options = options;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Same as the other constructor, but also hands the region reader to setDataReader.
     */
    public TiffImageWriter(TiffImageOptions options, int width, int height, TiffRegionReader reader) {
        if (options == null) {
            throw new ArgumentNullException("options");
        } else {
            this.options = options;
            this.width = width;
            this.height = height;
            setDataReader(reader);
        }
    }

    /**
     * Calls ensureReady before returning the options.
     */
    public TiffImageOptions releaseReader() {
        this.ensureReady();
        return options;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * The TIFF image that holds this frame, or null.
     */
    public RasterSource getParent() {
        return parent;
    }

    public void setParent(RasterSource parent) {
        this.parent = parent;
    }

    /**
     * Returns the same reference as getParent.
     */
    public RasterSource getImage() {
        return parent;
    }

    public IfdDirectory getExifData() {
        return exifData;
    }

    public void setExifData(IfdDirectory value) {
        exifData = value;
    }

    @Override
    protected void releaseManaged() {
        // Clears the options before base cleanup, so writeData cannot be used after release.
        options = null;
        super.releaseManaged();
    }

    @Override
    protected void writeData(InputSource data) {
        this.ensureReady();
        // 0x4949 ("II"): little-endian byte order
        int byteOrder = 18761;
        // A parent TiffImage supplies its own byte order, so this frame is written with that order
        // instead of the default.
        if (getImage() instanceof TiffImage) {
            byteOrder = TypeHelper.cast(getImage(), TiffImage.class).getByteOrder();
        }

        // Written as the final directory, so its next-IFD pointer is zero.
        writeIfd(this, BinaryStreamFactory.create(data, byteOrder), true, options, exifData);
    }

    /**
     * Encodes the image and writes its IFD at the writer's current position. The order matters:
     * strips are encoded first because the three strip tags come from the StripWriter. Next the
     * tags are sorted, and the sub-IFD pointers are sized and placed. Then the entries, the next
     * pointer, the out-of-line data, and finally the Exif and GPS sub-IFDs are written.
     */
    public static void writeIfd(RasterSource image, DecodeContext binaryReader, boolean finalEntry, TiffImageOptions options, IfdDirectory exifDirectory) {
        options.validate();
        // Width and length come from the image, so the directory always describes the pixels
        // actually written.
        options.setImageWidth((long) image.getWidth());
        options.setImageLength((long) image.getHeight());
        TiffDataType[] exifData = null;
        TiffDataType[] gpsData = null;
        if (exifDirectory != null) {
            exifData = exifDirectory.getPrimaryEntries();
            gpsData = exifDirectory.getSecondaryEntries();
        }

        TiffImageWriter.IfdWriter directory = new TiffImageWriter.IfdWriter(options, binaryReader, image.getWidth(), image.getHeight(), gpsData != null, exifData != null);
        // Loading the full rectangle sends every pixel block through IfdWriter.process, which
        // encodes into strips after the reserved directory space.
        image.loadRegion(image.getRect().copy(), directory);
        // The strip tags can only be set now, once every row has been written and each strip's
        // offset and byte count are known.
        options.setStripByteCounts(directory.getStripWriter().getByteCounts());
        options.setStripOffsets(directory.getStripWriter().getOffsets());
        options.setRowsPerStrip(directory.getStripWriter().getRowsPerStrip());
        TiffDataType[] tags = options.getTags();
        SystemArray.sort(tags);
        // Out-of-line tag data begins where the strip data ends.
        long dataOffset = directory.getStripWriter().getPosition();
        long exifSize = 0L;
        long gpsSize = 0L;
        long otherSize = 0L;
        // Scratch writer used only to find where the sub-IFDs start: running writeEntryData on it
        // yields the end of the tag data without touching the real stream.
        DecodeContext streamWriter = new DecodeContext(new ByteArraySource());
        if (exifDirectory != null) {
            int exifIndex = -1;
            int gpsIndex = -1;

            // 34665 is the Exif IFD pointer tag, 34853 the GPS IFD pointer tag
            for (int i = 0; i < SystemArray.wrap((Object) tags).getLength(); ++i) {
                // Tag IDs are compared as unsigned 16-bit. If a tag appears twice, the last
                // matching index wins.
                if ((tags[i].getRawTag() & '\uffff') == 34665) {
                    exifIndex = i;
                }

                if ((tags[i].getRawTag() & '\uffff') == '\u8825') {
                    gpsIndex = i;
                }
            }

            TiffDataType[] entries;
            TiffDataType tag;
            if (exifData != null) {
                // A sub-IFD needs a 2-byte entry count and a 4-byte next pointer, hence the base
                // of 6, plus 12 bytes per entry and its data. For example, two entries with 8 data
                // bytes each give 6 + 2 * (12 + 8) = 46.
                exifSize = 6L;
                entries = exifData;
                int entryCount = exifData.length;

                for (int index = 0; index < entryCount; ++index) {
                    tag = entries[index];
                    exifSize += (tag.getByteSize() & 4294967295L) + 12L;
                }

                // With no Exif pointer among the tags, a LongEntry for it is appended and given
                // its value further down. IfdWriter already counted it when sizing the directory.
                if (exifIndex < 0) {
                    exifIndex = SystemArray.wrap((Object) tags).getLength();
                    TiffDataType[][] tagsRef = new TiffDataType[][]{tags};
                    // resize takes a one-element holder so it can replace the array, and the grown
                    // array is read back from that holder.
                    SystemArray.resize(tagsRef, SystemArray.wrap((Object) tagsRef[0]).getLength() + 1);
                    tags = tagsRef[0];
                    tags[exifIndex] = new LongEntry(34665);
                }
            }

            if (gpsData != null) {
                entries = gpsData;
                int entryCount = gpsData.length;

                for (int index = 0; index < entryCount; ++index) {
                    tag = entries[index];
                    gpsSize += (tag.getByteSize() & 4294967295L) + 12L;
                }

                // Adds the same 6-byte count-plus-pointer base for the GPS sub-IFD after summing
                // its entries.
                gpsSize += 6L;
                if (gpsIndex < 0) {
                    gpsIndex = SystemArray.wrap((Object) tags).getLength();
                    TiffDataType[][] tagsRef = new TiffDataType[][]{tags};
                    SystemArray.resize(tagsRef, SystemArray.wrap((Object) tagsRef[0]).getLength() + 1);
                    tags = tagsRef[0];
                    tags[gpsIndex] = new LongEntry('\u8825');
                }
            }

            // The offset just past all main tag data is where the sub-IFDs go: Exif first, then
            // GPS.
            long exifOffset = writeEntryData(streamWriter, tags, dataOffset);
            // When both sub-IFDs exist, GPS follows Exif directly, so its offset is the Exif
            // offset plus exifSize. When only one exists, it starts at that offset.
            if (exifData != null && gpsData != null) {
                ((LongEntry) tags[exifIndex]).setValues(new long[]{exifOffset});
                ((LongEntry) tags[gpsIndex]).setValues(new long[]{(exifOffset & 4294967295L) + exifSize});
            } else if (exifData != null) {
                ((LongEntry) tags[exifIndex]).setValues(new long[]{exifOffset});
            } else if (gpsData != null) {
                ((LongEntry) tags[gpsIndex]).setValues(new long[]{exifOffset});
            }
        }

        // Combined size of both sub-IFDs, which sit after the main tag data.
        long ifdMark = exifSize + gpsSize;
        // Returns to the first entry slot reserved by IfdWriter, just after the entry count.
        binaryReader.seek(directory.getOffset(), 0);
        // A following directory would start after the tag data and both sub-IFDs.
        long nextAddress = (writeEntryData(binaryReader, tags, dataOffset) & 4294967295L) + ifdMark;
        // The final frame writes 0, which ends the IFD chain.
        binaryReader.writeUnsignedIntValue(finalEntry ? 0L : nextAddress);
        // Out-of-line values are written from dataOffset, the same base writeEntryData used, so
        // the offsets stored in the entries match where the data lands.
        binaryReader.seek(dataOffset & 4294967295L, 0);
        writeOffsetData(binaryReader, tags);
        if (exifData != null) {
            // Sub-IFDs are written in the order assumed when their offsets were computed: Exif,
            // then GPS.
            writeSubIfd(binaryReader, exifData);
        }

        if (gpsData != null) {
            writeSubIfd(binaryReader, gpsData);
        }

    }

    /**
     * Same layout as writeIfd, but frames are chained through the caller's data[0] holder of three
     * longs. These are the position of this IFD's next pointer, the address where a following IFD
     * would start, and the position after the out-of-line tag data. If an earlier frame filled the
     * holder, its pointer is patched to that address and writing continues there. This frame
     * always writes a zero pointer and records its own values for the next call.
     */
    public static void writeIfdWithOffsets(RasterSource image, DecodeContext binaryReader, TiffImageOptions options, IfdDirectory exifDirectory, long[][] data) {
        options.validate();
        if (data[0] != null) {
            // A holder of any length other than three is rejected before the stream is touched.
            if (data[0].length != 3) {
                throw new IllegalStateException("wrong nextIfdOffset data");
            }

            binaryReader.seek(data[0][0], 0);
            binaryReader.writeUnsignedIntValue(data[0][1]);
            binaryReader.seek(data[0][1], 0);
        } else {
            // First frame: there is nothing to patch, so a fresh holder is created and the IFD
            // goes at the current position.
            data[0] = new long[3];
        }

        options.setImageWidth((long) image.getWidth());
        options.setImageLength((long) image.getHeight());
        TiffDataType[] exifData = null;
        TiffDataType[] gpsData = null;
        if (exifDirectory != null) {
            exifData = exifDirectory.getPrimaryEntries();
            gpsData = exifDirectory.getSecondaryEntries();
        }

        TiffImageWriter.IfdWriter directory = new TiffImageWriter.IfdWriter(options, binaryReader, image.getWidth(), image.getHeight(), gpsData != null, exifData != null);
        image.loadRegion(image.getRect().copy(), directory);
        options.setStripByteCounts(directory.getStripWriter().getByteCounts());
        options.setStripOffsets(directory.getStripWriter().getOffsets());
        options.setRowsPerStrip(directory.getStripWriter().getRowsPerStrip());
        TiffDataType[] tags = options.getTags();
        SystemArray.sort(tags);
        long dataOffset = directory.getStripWriter().getPosition();
        long exifSize = 0L;
        long gpsSize = 0L;
        long otherSize = 0L;
        DecodeContext streamWriter = new DecodeContext(new ByteArraySource());
        if (exifDirectory != null) {
            int exifIndex = -1;
            int gpsIndex = -1;

            for (int i = 0; i < SystemArray.wrap((Object) tags).getLength(); ++i) {
                if ((tags[i].getRawTag() & '\uffff') == 34665) {
                    exifIndex = i;
                }

                if ((tags[i].getRawTag() & '\uffff') == '\u8825') {
                    gpsIndex = i;
                }
            }

            TiffDataType[] entries;
            TiffDataType tag;
            if (exifData != null) {
                exifSize = 6L;
                entries = exifData;
                int entryCount = exifData.length;

                for (int index = 0; index < entryCount; ++index) {
                    tag = entries[index];
                    exifSize += (tag.getByteSize() & 4294967295L) + 12L;
                }

                if (exifIndex < 0) {
                    exifIndex = SystemArray.wrap((Object) tags).getLength();
                    TiffDataType[][] tagsRef = new TiffDataType[][]{tags};
                    SystemArray.resize(tagsRef, SystemArray.wrap((Object) tags).getLength() + 1);
                    tags = tagsRef[0];
                    tags[exifIndex] = new LongEntry(34665);
                }
            }

            if (gpsData != null) {
                entries = gpsData;
                int entryCount = gpsData.length;

                for (int index = 0; index < entryCount; ++index) {
                    tag = entries[index];
                    gpsSize += (tag.getByteSize() & 4294967295L) + 12L;
                }

                gpsSize += 6L;
                if (gpsIndex < 0) {
                    gpsIndex = SystemArray.wrap((Object) tags).getLength();
                    TiffDataType[][] tagsRef = new TiffDataType[][]{tags};
                    SystemArray.resize(tagsRef, SystemArray.wrap((Object) tags).getLength() + 1);
                    tags = tagsRef[0];
                    tags[gpsIndex] = new LongEntry('\u8825');
                }
            }

            long val_exif_offset = writeEntryData(streamWriter, tags, dataOffset);
            if (exifData != null && gpsData != null) {
                ((LongEntry) tags[exifIndex]).setValues(new long[]{val_exif_offset});
                ((LongEntry) tags[gpsIndex]).setValues(new long[]{(val_exif_offset & 4294967295L) + exifSize});
            } else if (exifData != null) {
                ((LongEntry) tags[exifIndex]).setValues(new long[]{val_exif_offset});
            } else if (gpsData != null) {
                ((LongEntry) tags[gpsIndex]).setValues(new long[]{val_exif_offset});
            }
        }

        long ifdMark = exifSize + gpsSize;
        binaryReader.seek(directory.getOffset(), 0);
        long nextAddress = (writeEntryData(binaryReader, tags, dataOffset) & 4294967295L) + ifdMark;
        // Position just before the zero next pointer, kept so a following frame can overwrite it
        // with its own address.
        data[0][0] = binaryReader.getPosition();
        data[0][1] = nextAddress;
        binaryReader.writeUnsignedIntValue(0L);
        binaryReader.seek(dataOffset & 4294967295L, 0);
        writeOffsetData(binaryReader, tags);
        // Recorded before the sub-IFDs are written, so it marks the end of the main tag data
        // rather than the end of the sub-IFDs.
        data[0][2] = binaryReader.getPosition();
        if (exifData != null) {
            writeSubIfd(binaryReader, exifData);
        }

        if (gpsData != null) {
            writeSubIfd(binaryReader, gpsData);
        }

    }

    /**
     * Writes a sub-IFD at the current position: the entry count, the entries with their data
     * placed right after the next-IFD pointer, a zero next-IFD pointer, and the data.
     */
    public static void writeSubIfd(DecodeContext writer, TiffDataType[] entries) {
        writer.writeUnsignedShort(SystemArray.wrap((Object) entries).getLength());
        // Data starts after the entries and the next pointer. For example, 3 entries with the
        // position at 100 after the count give 100 + 36 + 4 = 140.
        writeEntryData(writer, entries, writer.getPosition() + 12L * entries.length + 4L);
        writer.writeUnsignedIntValue(0L);
        writeOffsetData(writer, entries);
    }

    /**
     * Writes the 12-byte entry of each tag that has values, skipping null and UnknownEntry tags,
     * and gives each one the next slot of out-of-line data starting at initialOffset. It returns
     * the offset just past all that data. writeOffsetData must later visit the tags in the same
     * order with the same filter, so the data lands at these offsets.
     */
    public static long writeEntryData(DecodeContext writer, TiffDataType[] tags, long initialOffset) {
        long offset = initialOffset;
        TiffDataType[] entries = tags;
        int entryCount = tags.length;

        for (int index = 0; index < entryCount; ++index) {
            TiffDataType tag = entries[index];
            if (tag != null && tag.hasValues() && !(tag instanceof UnknownEntry)) {
                tag.writeEntry(writer, offset);
                // Both values are treated as unsigned 32-bit. For example, offset 200 plus a
                // 16-byte value gives 216.
                offset = (offset & 4294967295L) + (tag.getByteSize() & 4294967295L);
            }
        }

        return offset;
    }

    /**
     * Emits each tag's out-of-line value through readValue, in the order and with the filter used
     * by writeEntryData.
     */
    public static void writeOffsetData(DecodeContext writer, TiffDataType[] tags) {
        TiffDataType[] entries = tags;
        int entryCount = tags.length;

        for (int index = 0; index < entryCount; ++index) {
            TiffDataType tag = entries[index];
            if (tag != null && tag.hasValues() && !(tag instanceof UnknownEntry)) {
                tag.readValue(writer);
            }
        }

    }

    /**
     * Sink for encoded bytes. It writes them one after another from the first strip's start
     * position and splits them into strips by row count. Along the way it records each strip's
     * offset and byte count for the StripOffsets and StripByteCounts tags.
     */
    private static class StripWriter implements ScanSink {
        private DecodeContext out;
        /**
         * Holds the rows per strip, not a stream position.
         */
        private long stripStart;
        private long[] offsets;
        private long[] byteCounts;
        /**
         * Holds the total row count, the codec height, which closes the last strip.
         */
        private long rowsPerStrip;
        private boolean compressed;
        private long position;
        private long rowsWritten;
        private long stripIndex;
        private long stripBytes;

        public StripWriter(DecodeContext out, long stripStart, long rowsPerStrip, long rowsPerStrip2, boolean compressed) {
            this.compressed = compressed;
            this.out = out;
            position = stripStart;
            // A RowsPerStrip option of 0 means one strip covering the whole height, which is
            // passed as the third argument.
            this.stripStart = (rowsPerStrip2 & 4294967295L) == 0L ? rowsPerStrip : rowsPerStrip2;
            // The strip count is the height divided by rows per strip, rounded up. For example,
            // 100 rows at 30 per strip gives 3 + 1 = 4 strips.
            long stripCount = (rowsPerStrip & 4294967295L) / (this.stripStart & 4294967295L);
            if ((rowsPerStrip & 4294967295L) % (this.stripStart & 4294967295L) != 0L) {
                ++stripCount;
            }

            offsets = new long[(int) (stripCount & 4294967295L)];
            byteCounts = new long[(int) (stripCount & 4294967295L)];
            // The first strip begins at the start position. Later offsets are filled in as strips
            // close.
            offsets[0] = stripStart;
            this.rowsPerStrip = rowsPerStrip;
        }

        public long[] getOffsets() {
            return offsets;
        }

        public long[] getByteCounts() {
            return byteCounts;
        }

        /**
         * Returns the rows per strip held in the field stripStart.
         */
        public long getRowsPerStrip() {
            return stripStart;
        }

        public long getPosition() {
            return position;
        }

        @Override
        public void write(byte[] data, int count) {
            // With fill order 2, the buffer is passed to TiffRasterConverter.invertBytes before it
            // is written.
            if (compressed) {
                TiffRasterConverter.invertBytes(data, 0, count);
            }

            // Seeking to position first makes strip data continue where the previous call stopped,
            // wherever the stream was left.
            out.seek(position & 4294967295L, 0);
            out.writeRange(data, 0, count);
            position = (position & 4294967295L) + (count & 4294967295L);
            stripBytes = (stripBytes & 4294967295L) + (count & 4294967295L);
        }

        @Override
        public void flush() {
            // Called once per encoded row. A strip closes when the row count reaches a multiple of
            // rows per strip or the total height. For example, with 30 rows per strip and 100
            // rows, strips close after rows 30, 60, 90 and 100.
            ++rowsWritten;
            if ((rowsWritten & 4294967295L) % (stripStart & 4294967295L) == 0L || rowsWritten == rowsPerStrip) {
                byteCounts[(int) (stripIndex++ & 4294967295L)] = stripBytes;
                // The next strip's offset is the current position, except after the last strip.
                if ((stripIndex & 4294967295L) < (long) offsets.length) {
                    offsets[(int) (stripIndex & 4294967295L)] = position;
                }

                stripBytes = 0L;
            }

        }

        @Override
        public void writeByte(int data) {
            // Same closing rule as flush, but the row count advances by the given number of rows
            // at once.
            rowsWritten = (rowsWritten & 4294967295L) + (data & 4294967295L);
            if ((rowsWritten & 4294967295L) % (stripStart & 4294967295L) == 0L || rowsWritten == rowsPerStrip) {
                byteCounts[(int) (stripIndex++ & 4294967295L)] = stripBytes;
                if ((stripIndex & 4294967295L) < (long) offsets.length) {
                    offsets[(int) (stripIndex & 4294967295L)] = position;
                }

                stripBytes = 0L;
            }

        }
    }

    /**
     * RowProcessor that reserves the IFD header at the stream's current position, then feeds every
     * pixel block to the codec, which writes into the StripWriter.
     */
    private static class IfdWriter implements RowProcessor {
        private final StripWriter stripWriter;
        private final ScanlineEncoder codec;
        /**
         * After the constructor, points at the first entry slot, just past the entry count.
         */
        private int offset;
        private final long dataOffset;

        public IfdWriter(TiffImageOptions options, DecodeContext binaryReader, int width, int height, boolean hasGps, boolean hasExif) {
            long rowsPerStrip = options.getRowsPerStrip();
            codec = CodecFactory.createCodec(options, width, height);
            offset = (int) binaryReader.getPosition();
            // Counts the option tags plus one per sub-IFD pointer. For example, at offset 8 with
            // 10 tags and both sub-IFDs, 12 entries plus 3 strip tags give dataOffset 8 + 15 * 12
            // + 2 = 190, and strips start at 194.
            int secondaryTagCount = options.getTagCount() + (hasGps ? 1 : 0) + (hasExif ? 1 : 0);
            // 2-byte entry count followed by 12-byte entries, with room for the three strip tags
            dataOffset = (offset + (secondaryTagCount + 3) * 12 & 4294967295L) + 2L;
            // image data starts after the 4-byte next directory offset
            long stripStart = (dataOffset & 4294967295L) + 4L;
            // Only the strip tags missing from the options are added to the count written to the
            // file, while the reserved space always allows for all three.
            int additionalTagCount = 0;
            // StripOffsets
            if (!options.hasTag(273)) {
                ++additionalTagCount;
            }

            // StripByteCounts
            if (!options.hasTag(279)) {
                ++additionalTagCount;
            }

            // RowsPerStrip
            if (!options.hasTag(278)) {
                ++additionalTagCount;
            }

            secondaryTagCount = secondaryTagCount + additionalTagCount;
            // Writes the entry count at the directory start. The offset then moves to the first
            // entry slot, where writeIfd later seeks.
            binaryReader.seek((long) offset, 0);
            binaryReader.writeUnsignedShort(secondaryTagCount);
            offset += 2;
            // The total row count comes from the codec height, and fill order 2 turns on the byte
            // inversion in StripWriter.
            stripWriter = new TiffImageWriter.StripWriter(binaryReader, stripStart, (long) codec.getHeight(), rowsPerStrip, codec.getOptions().getFillOrder() == 2);
        }

        public StripWriter getStripWriter() {
            return stripWriter;
        }

        public int getOffset() {
            return offset;
        }

        @Override
        public void process(PixelRectangle rectangle, int[] data, Point2 left, Point2 right) {
            try {
                // Each pixel block is encoded straight into the strips. An out-of-memory error is
                // rethrown as a new error with the same message.
                codec.encode(data, rectangle.copy(), stripWriter);
            } catch (OutOfMemoryError error) {
                throw new OutOfMemoryError(error.getMessage());
            }
        }
    }
}
