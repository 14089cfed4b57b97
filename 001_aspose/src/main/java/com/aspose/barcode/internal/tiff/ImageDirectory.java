/*
 * Writes one TIFF image file directory (IFD) with its pixel strips to a TiffDataReader, optionally
 * followed by an Exif and a GPS sub-directory. writeFrame and writeFrameLinked first stream the
 * source's pixels through IfdWriter. IfdWriter's StripLayout places the strips after space
 * reserved for the directory and records each strip's offset and byte count, and these go back
 * into the TiffOptions as tags. The tags are then sorted. A dry run against an in-memory reader
 * finds where out-of-line tag data will end, so the sub-directory pointers can be filled in before
 * entries, value data and sub-directories are written. The TiffOptions object is shared and
 * mutable: each frame write overwrites its size and strip tags.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.codec.CachedImageSource;
import com.aspose.barcode.internal.codec.PixelConsumer;
import com.aspose.barcode.internal.codec.PixelSource;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RowSink;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * A cached frame whose size and TiffOptions are fixed at construction; it may be owned by an
 * ExifMetadata, which then supplies the byte order used when it writes itself.
 */
public final class ImageDirectory extends CachedImageSource {
    private TiffOptions options;
    private int height;
    private int width;
    /**
     * Optional extra directory: writeFrame takes the Exif sub-directory entries from getFields and
     * the GPS ones from getFieldsOfType; null writes neither.
     */
    private Ifd extras;

    public ImageDirectory(TiffOptions options, int width, int height)
    {
        // Only options are checked; width and height are stored as given, and writeFrame later
        // takes the size from the pixel source instead.
        if (options == null)
        {
            throw new ArgumentNullException("options");
       }
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public ImageDirectory(TiffOptions options, int width, int height, CodecEncoder encoder)
    {
        if (options == null)
        {
            throw new ArgumentNullException("options");
       }
        this.options = options;
        this.width = width;
        this.height = height;
        // The encoder is handed to the base class as this frame's data reader.
        setDataReader(encoder);
    }

    /**
     * Loads the frame before returning the options, so callers such as ExifMetadata.writeFile get
     * the loaded state to pass to writeFrame.
     */
    public TiffOptions disposeDataReader()
    {
        ensureLoaded();
        return options;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    public Ifd getExtras()
    {
        return extras;
    }

    public void setExtras(Ifd value)
    {
        extras = value;
    }

    protected void release()
    {
        // Options are dropped before the base release, so anything reading them afterwards sees
        // null.
        options = null;
        super.release();
    }

    protected void writeTo(final StreamBase stream)
    {
        ensureLoaded();
        // "II" byte order mark
        int byteOrder = 18761;
        // A frame owned by a ExifMetadata takes that image's byte order, so it matches the
        // multi-frame file; otherwise the default from the comment above stays.
        if (getOwner() instanceof ExifMetadata)
        {
            byteOrder = ((ExifMetadata)ObjectCast.cast(getOwner(), ExifMetadata.class)).getByteOrder();
       }
        // Written as the last frame, so its next-IFD pointer is 0.
        writeFrame(this, TiffDataReaderFactory.create(stream, byteOrder), true, options, extras);
    }

    public static void writeFrame(PixelSource source, TiffDataReader output, boolean last, TiffOptions options, final Ifd extras)
    {
        // Validation runs before width and length are overwritten from the source, so the file
        // always records the source's size.
        options.validate();
        options.setImageWidth(source.getWidth());
        options.setImageLength(source.getHeight());
        TiffDataType[] extrasTags = null;
        TiffDataType[] extrasFields = null;
        if (extras != null)
        {
            extrasTags = extras.getFields();
            extrasFields = extras.getFieldsOfType();
       }
        // Constructing IfdWriter writes the entry count at the current stream position and
        // reserves room for the entries; each true flag adds one entry for a sub-directory pointer
        // tag.
        IfdWriter directoryWrite = new IfdWriter(options, output, source.getWidth(), source.getHeight(), extrasFields != null, extrasTags != null);
        // Pulls every pixel through IfdWriter.accept; once this returns, all strips are on the
        // stream and the layout holds their offsets, byte counts and rows per strip.
        source.getPixels(source.getBounds().copy(), directoryWrite);
        options.setStripByteCounts(directoryWrite.getLayout().getByteCounts());
        options.setStripOffsets(directoryWrite.getLayout().getOffsets());
        options.setRowsPerStrip(directoryWrite.getLayout().getRowsPerStrip());
        TiffDataType[] tags = options.getTags();
        // Sorting happens after the strip tags are stored, so they are placed among the others in
        // order.
        ArrayWrapper.sort(tags);
        // End of the strip data; out-of-line tag values are placed from here on.
        long position = directoryWrite.getLayout().getPosition();
        long metaIfdSize = 0L;
        long gpsIfdSize = 0L;
        long size = 0L;
        // In-memory reader used only to measure, so nothing reaches the real stream before the
        // pointer values are known.
        TiffDataReader buffered = new TiffDataReader(new ByteArraySource());
        if (extras != null)
        {
            int metaIfdIndex = -1;
            int gpsIfdIndex = -1;
            // Finds pointer tags already present in the options, so they are reused rather than
            // added twice.
            for (int i = 0; i < ArrayWrapper.wrap(tags).getLength(); i++)
            {
                // Exif IFD pointer tag
                if ((tags[i].getTagId() & 0xffff) == 34665)
                {
                    metaIfdIndex = i;
               }
                // GPS IFD pointer tag
                if ((tags[i].getTagId() & 0xffff) == 34853)
                {
                    gpsIfdIndex = i;
               }
           }
            if (extrasTags != null)
            {
                // Sub-directory size: 2 bytes of entry count plus 4 bytes of next pointer make 6,
                // then 12 per entry plus its data size. Example: two entries with 0 and 8 data
                // bytes give 6 + 12 + 20 = 38.
                metaIfdSize = 6;
                for (final TiffDataType tag : extrasTags)
                {
                    metaIfdSize += (tag.getDataSize() & 0xffffffffL) + 12;
               }
                if (metaIfdIndex < 0)
                {
                    metaIfdIndex = ArrayWrapper.wrap(tags).getLength();
                    TiffDataType[][] array = {tags};
                    // resize works through the one-element wrapper array and puts a longer copy in
                    // array[0]; the new last slot receives a pointer tag whose value is set below.
                    ArrayWrapper.resize(array, ArrayWrapper.wrap(array[0]).getLength() + 1);
                    tags = array[0];
                    tags[metaIfdIndex] = new LongTag(34665);
               }
           }
            if (extrasFields != null)
            {
                for (final TiffDataType field : extrasFields)
                {
                    gpsIfdSize += (field.getDataSize() & 0xffffffffL) + 12;
               }
                gpsIfdSize += 6;
                if (gpsIfdIndex < 0)
                {
                    gpsIfdIndex = ArrayWrapper.wrap(tags).getLength();
                    TiffDataType[][] array2 = {tags};
                    ArrayWrapper.resize(array2, ArrayWrapper.wrap(array2[0]).getLength() + 1);
                    tags = array2[0];
                    tags[gpsIfdIndex] = new LongTag(34853);
               }
           }
            // Dry run: returns the offset just past all out-of-line tag data that starts at
            // position, which is where the Exif sub-directory will go; the GPS one follows at size
            // + metaIfdSize.
            size = writeEntries(buffered, tags, position);
            if (extrasTags != null && extrasFields != null)
            {
                ((LongTag)tags[metaIfdIndex]).setValues(new long[] { size });
                ((LongTag)tags[gpsIfdIndex]).setValues(new long[] { (size & 0xffffffffL) + metaIfdSize });
           }
            else if (extrasTags != null)
            {
                ((LongTag)tags[metaIfdIndex]).setValues(new long[] { size });
           }
            else if (extrasFields != null)
            {
                ((LongTag)tags[gpsIfdIndex]).setValues(new long[] { size });
           }
       }
        long ifdSize = metaIfdSize + gpsIfdSize;
        // Skips the 2-byte entry count already written by IfdWriter.
        output.seek(directoryWrite.getOffset(), 0);
        // Writes the real entries. nextOffset is the end of tag data plus both sub-directory
        // sizes, the first byte after this frame. Example: data ending at 500 with a 38-byte Exif
        // directory gives 538.
        long nextOffset = ifdSize + (writeEntries(output, tags, position) & 0xffffffffL);
        output.writeLong(last ? 0 : nextOffset);
        // Value data goes right after the strips, at the offsets the entries just recorded.
        output.seek(position & 0xffffffffL, 0);
        writeValueData(output, tags);
        if (extrasTags != null)
        {
            // Each sub-directory is written as a count, its entries, a 0 next pointer and then its
            // value data.
            output.writeUnsignedShort(ArrayWrapper.wrap(extrasTags).getLength());
            writeEntries(output, extrasTags, subDirectoryDataOffset(output, extrasTags));
            output.writeLong(0);
            writeValueData(output, extrasTags);
       }
        if (extrasFields != null)
        {
            output.writeUnsignedShort(ArrayWrapper.wrap(extrasFields).getLength());
            writeEntries(output, extrasFields, subDirectoryDataOffset(output, extrasFields));
            output.writeLong(0);
            writeValueData(output, extrasFields);
       }
    }

    /**
     * Same steps as writeFrame, but frames are linked across calls through location[0]. It carries
     * the stream position of the previous frame's next-IFD pointer, the value to store there, and
     * the position to continue writing from. On the first call location[0] is null and gets
     * allocated. On later calls the earlier pointer is patched before this frame is written at the
     * saved position.
     */
    public static void writeFrameLinked(PixelSource source, TiffDataReader output, TiffOptions options, final Ifd extras, long[][] location)
    {
        options.validate();
        if (location[0] != null)
        {
            // Non-null state must hold exactly three values, as stored at the end of the previous
            // call.
            if (location[0].length != 3)
            {
                throw new IllegalStateException("wrong nextIfdOffset data");
           }
            output.seek(location[0][0]);
            output.writeLong(location[0][1]);
            output.seek(location[0][2]);
       }
        else
        {
            location[0] = new long[3];
       }
        options.setImageWidth(source.getWidth());
        options.setImageLength(source.getHeight());
        TiffDataType[] extrasTags = null;
        TiffDataType[] extrasFields = null;
        if (extras != null)
        {
            extrasTags = extras.getFields();
            extrasFields = extras.getFieldsOfType();
       }
        IfdWriter directoryWrite = new IfdWriter(options, output, source.getWidth(), source.getHeight(), extrasFields != null, extrasTags != null);
        source.getPixels(source.getBounds().copy(), directoryWrite);
        options.setStripByteCounts(directoryWrite.getLayout().getByteCounts());
        options.setStripOffsets(directoryWrite.getLayout().getOffsets());
        options.setRowsPerStrip(directoryWrite.getLayout().getRowsPerStrip());
        TiffDataType[] tags = options.getTags();
        ArrayWrapper.sort(tags);
        long position = directoryWrite.getLayout().getPosition();
        long metaIfdSize = 0L;
        long gpsIfdSize = 0L;
        long size = 0L;
        TiffDataReader buffered = new TiffDataReader(new ByteArraySource());
        if (extras != null)
        {
            int metaIfdIndex = -1;
            int gpsIfdIndex = -1;
            for (int i = 0; i < ArrayWrapper.wrap(tags).getLength(); i++)
            {
                // Exif IFD pointer tag
                if ((tags[i].getTagId() & 0xffff) == 34665)
                {
                    metaIfdIndex = i;
               }
                // GPS IFD pointer tag
                if ((tags[i].getTagId() & 0xffff) == 34853)
                {
                    gpsIfdIndex = i;
               }
           }
            if (extrasTags != null)
            {
                metaIfdSize = 6;
                for (final TiffDataType tag : extrasTags)
                {
                    metaIfdSize += (tag.getDataSize() & 0xffffffffL) + 12;
               }
                if (metaIfdIndex < 0)
                {
                    metaIfdIndex = ArrayWrapper.wrap(tags).getLength();
                    TiffDataType[][] array = {tags};
                    ArrayWrapper.resize(array, ArrayWrapper.wrap(tags).getLength() + 1);
                    tags = array[0];
                    tags[metaIfdIndex] = new LongTag(34665);
               }
           }
            if (extrasFields != null)
            {
                for (final TiffDataType field : extrasFields)
                {
                    gpsIfdSize += (field.getDataSize() & 0xffffffffL) + 12;
               }
                gpsIfdSize += 6;
                if (gpsIfdIndex < 0)
                {
                    gpsIfdIndex = ArrayWrapper.wrap(tags).getLength();
                    TiffDataType[][] array2 = {tags};
                    ArrayWrapper.resize(array2, ArrayWrapper.wrap(tags).getLength() + 1);
                    tags = array2[0];
                    tags[gpsIfdIndex] = new LongTag(34853);
               }
           }
            size = writeEntries(buffered, tags, position);
            if (extrasTags != null && extrasFields != null)
            {
                ((LongTag)tags[metaIfdIndex]).setValues(new long[] { size });
                ((LongTag)tags[gpsIfdIndex]).setValues(new long[] { (size & 0xffffffffL) + metaIfdSize });
           }
            else if (extrasTags != null)
            {
                ((LongTag)tags[metaIfdIndex]).setValues(new long[] { size });
           }
            else if (extrasFields != null)
            {
                ((LongTag)tags[gpsIfdIndex]).setValues(new long[] { size });
           }
       }
        long ifdSize = metaIfdSize + gpsIfdSize;
        output.seek(directoryWrite.getOffset(), 0);
        long nextOffset = ifdSize + (writeEntries(output, tags, position) & 0xffffffffL);
        // Records where this frame's 0 next pointer sits and the offset it would take, so the next
        // call can link to this frame.
        location[0][0] = output.getPosition();
        location[0][1] = nextOffset;
        output.writeLong(0);
        output.seek(position & 0xffffffffL, 0);
        writeValueData(output, tags);
        if (extrasTags != null)
        {
            output.writeUnsignedShort(ArrayWrapper.wrap(extrasTags).getLength());
            writeEntries(output, extrasTags, subDirectoryDataOffset(output, extrasTags));
            output.writeLong(0);
            writeValueData(output, extrasTags);
       }
        if (extrasFields != null)
        {
            output.writeUnsignedShort(ArrayWrapper.wrap(extrasFields).getLength());
            writeEntries(output, extrasFields, subDirectoryDataOffset(output, extrasFields));
            output.writeLong(0);
            writeValueData(output, extrasFields);
       }
        // Resume point for the next call: the stream position right after the main tags' value
        // data and any sub-directories.
        location[0][2] = output.getPosition();
    }

    /**
     * Writes one entry per writable, known field and returns the offset after
     * the last field's data. Each entry receives the running offset, which then grows by that
     * field's getDataSize, kept to 32 bits. Example: start 200 with sizes 8 and 4 gives entries
     * pointing at 200 and 208 and returns 212. Null, unwritable and UnknownField items are skipped
     * here and in writeValueData alike, so the recorded offsets match the data written later.
     */
    public static long writeEntries(TiffDataReader output, final TiffDataType[] fields, long offset)
    {
        for (final TiffDataType field : fields)
        {
            if (field == null)
            {
                continue;
           }
            if (field.isWritable() && !(field instanceof UnknownField))
            {
                field.writeEntry(output, offset);
                offset = (offset & 0xffffffffL) + (field.getDataSize() & 0xffffffffL);
           }
       }
        return offset;
    }

    /** Start of a sub-directory's value data: past its 12-byte entries and 4-byte next pointer. */
    private static long subDirectoryDataOffset(TiffDataReader output, final TiffDataType[] fields)
    {
        return output.getPosition() + ArrayWrapper.wrap(fields).getLength() * 12L + 4L;
    }

    /**
     * Writes field data in array order; it must receive the same array that was passed to
     * writeEntries, or the data will not sit at the offsets in the entries.
     */
    public static void writeValueData(TiffDataReader output, final TiffDataType[] fields)
    {
        for (final TiffDataType field : fields)
        {
            if (field == null)
            {
                continue;
           }
            if (field.isWritable() && !(field instanceof UnknownField))
            {
                field.writeData(output);
           }
       }
    }

    /**
     * PixelConsumer that encodes incoming pixel rectangles with the codec from TiffCodecFactory
     * and hands the encoded rows to StripLayout; offset ends up just after the entry count, where
     * writeFrame later writes the entries.
     */
    private static class IfdWriter implements PixelConsumer
    {
        private final StripLayout layout;
        private final RasterBase output;
        private int offset;
        private final long dataOffset;

        public StripLayout getLayout()
        {
            return layout;
        }

        public int getOffset()
        {
            return offset;
        }

        public IfdWriter(TiffOptions options, TiffDataReader output, int width, int height, boolean extras, boolean exif)
        {
            long rowsPerStrip = options.getRowsPerStrip();
            this.output = TiffCodecFactory.createCodec(options, width, height);
            offset = (int)output.getPosition();
            int nrDirectories = options.getTagCount() + (extras ? 1 : 0) + (exif ? 1 : 0);
            // Reserves 12 bytes per entry, with 3 spare entries for strip tags that may still be
            // missing, plus 2 for the count. The 4 bytes after that hold the next pointer, and
            // strips begin there. Example: start 8 with 10 tags and no extras gives dataOffset = 8
            // + 13 * 12 + 2 = 166, so strips start at 170.
            dataOffset = (offset + (nrDirectories + 3) * 12 & 0xffffffffL) + 2L;
            long stripOffset = (dataOffset & 0xffffffffL) + 4L;
            int missingTags = 0;
            // StripOffsets
            if (!options.hasTag(273))
            {
                missingTags++;
           }
            // StripByteCounts
            if (!options.hasTag(279))
            {
                missingTags++;
           }
            // RowsPerStrip
            if (!options.hasTag(278))
            {
                missingTags++;
           }
            // The count includes strip tags not yet in the options, since writeFrame sets all
            // three before writing the entries.
            nrDirectories += missingTags;
            output.seek(offset, 0);
            output.writeUnsignedShort(nrDirectories);
            offset += 2;
            // Predictor 2 is horizontal differencing
            layout = new StripLayout(output, stripOffset, this.output.getRowCount(), rowsPerStrip, this.output.getOptions().getPredictor() == 2);
       }

        public void accept(Rectangle2 rect, int[] pixels, Point origin, Point size)
        {
            try
            {
                output.writeRows(pixels, rect.copy(), layout);
           }
            catch (OutOfMemoryError e)
            {
                throw new OutOfMemoryError(e.getMessage());
           }
       }
   }

    /**
     * RowSink that writes encoded bytes contiguously from position and splits them into strips of
     * rowsPerStrip rows, recording each strip's start offset and byte count.
     */
    private static class StripLayout implements RowSink
    {
        private TiffDataReader output;
        private long rowsPerStrip;
        private long[] offsets;
        private long[] byteCounts;
        private long totalRows;
        private boolean usePredictor;
        private long position;
        private long rowCount;
        private long stripIndex;
        private long stripBytes;

        public long[] getOffsets()
        {
            return offsets;
        }

        public long[] getByteCounts()
        {
            return byteCounts;
        }

        public long getRowsPerStrip()
        {
            return rowsPerStrip;
        }

        public long getPosition()
        {
            return position;
        }

        public void write(byte[] data, int length)
        {
            if (usePredictor)
            {
                // The predictor is applied in place, so the caller's buffer is changed.
                TiffPredictorTable.applyPredictor(data, 0, length);
           }
            // Seeks to the running position on every call, so bytes land after the previous strip
            // data wherever the stream was left.
            output.seek(position & 0xffffffffL, 0);
            output.writeRange(data, 0, length);
            position = (position & 0xffffffffL) + (length & 0xffffffffL);
            stripBytes = (stripBytes & 0xffffffffL) + (length & 0xffffffffL);
       }

        public void endRow()
        {
            rowCount++;
            // A strip closes on every multiple of rowsPerStrip and at the final row, which closes
            // a short last strip. Example: 100 rows at 32 per strip close strips at 32, 64, 96 and
            // 100.
            if ((rowCount & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0 || rowCount == totalRows)
            {
                byteCounts[(int)stripIndex++] = stripBytes;
                // The next strip's start is recorded only when another strip exists, so closing
                // the last one stays within the array.
                if ((stripIndex & 0xffffffffL) < offsets.length)
                {
                    offsets[(int)stripIndex] = position;
               }
                stripBytes = 0;
           }
       }

        public void addRows(int rows)
        {
            rowCount = (rowCount & 0xffffffffL) + (rows & 0xffffffffL);
            // Advances by several rows but checks once, so a strip closes only when the new count
            // lands exactly on a boundary or on the total.
            if ((rowCount & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0 || rowCount == totalRows)
            {
                byteCounts[(int)stripIndex++] = stripBytes;
                if ((stripIndex & 0xffffffffL) < offsets.length)
                {
                    offsets[(int)stripIndex] = position;
               }
                stripBytes = 0;
           }
       }

        public StripLayout(TiffDataReader output, long position, long totalRows, long rowsPerStrip, boolean usePredictor)
        {
            this.usePredictor = usePredictor;
            this.output = output;
            this.position = position;
            // 0 means a single strip holding all rows; if totalRows is also 0, the division below
            // throws ArithmeticException.
            if ((rowsPerStrip & 0xffffffffL) == 0)
            {
                rowsPerStrip = totalRows;
           }
            this.rowsPerStrip = rowsPerStrip;
            // Strip count is the ceiling of totalRows / rowsPerStrip. Example: 100 rows at 32 give
            // 3 with remainder 4, so 4 strips.
            long stripCount = (totalRows & 0xffffffffL) / (rowsPerStrip & 0xffffffffL);
            if ((totalRows & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) != 0)
            {
                stripCount++;
           }
            offsets = new long[(int)(stripCount & 0xffffffffL)];
            byteCounts = new long[(int)(stripCount & 0xffffffffL)];
            // The first strip starts where the layout begins; later starts are filled in as strips
            // close.
            offsets[0] = position;
            this.totalRows = totalRows;
       }
   }
}
