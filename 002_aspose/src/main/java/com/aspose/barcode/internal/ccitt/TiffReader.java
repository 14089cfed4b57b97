/*
 * Parses TIFF data: the header's byte order and the value 42, the chain of image file directories,
 * and the EXIF and GPS sub-directories they point to. readImage checks the header, walks the
 * directories with readFrames, and builds one frame with its own region reader per directory. It
 * returns a TiffImage whose first frame is active. readMetadata walks the first directory and the
 * one it links to and collects their entries without decoding pixels. The static helpers
 * readEntries and readSubIfds serve both paths and expect the DecodeContext to be positioned where
 * each directory starts.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.jpeg.JpegWriter;
import com.aspose.barcode.internal.jpeg.TiffWriter;
import com.aspose.barcode.internal.raster.BigEndianBytes;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.RasterNode2;
import com.aspose.barcode.internal.raster.SubStream;

/**
 * Tiff reader
 */
public class TiffReader {
    /**
     * List of compressions.
     */
    private static final ArrayList2<Integer> supportedTags = new ArrayList2<Integer>();

    static {
        // Kept sorted because readFrames checks the compression with binarySearch, which needs
        // ascending order.
        supportedTags.addItem(0x05);
        supportedTags.addItem(0x03);
        supportedTags.addItem(0x02);
        supportedTags.addItem(0x04);
        supportedTags.addItem(0x07);
        supportedTags.addItem(0x01);
        supportedTags.sort();
    }


    /**
     * Returns the byte order mode.
     *
     * @param value         Byte order header value.
     * @param isRequired    {@link Boolean#TRUE} if it is required to terminate; otherwise, {@link
     *                      Boolean#FALSE}.
     * @param endianOptions {@link Integer} value in array, which describe byte order.
     * @return {@link Boolean#TRUE} if parameters are valid; otherwise, {@link Boolean#FALSE}.
     */
    public static boolean readByteOrder(short value, boolean isRequired, int[] endianOptions) {
        // Only the two marker values are accepted. The chosen marker is stored in
        // endianOptions[0], which is set to 0 on failure, and isRequired turns a failure into an
        // exception instead of a false result.
        boolean result = true;
        //get data from the header
        if (value == 0x4949) {
            endianOptions[0] = 0x4949;
        } else if (value == 0x4D4D) {
            endianOptions[0] = 0x4D4D;
        } else {
            endianOptions[0] = 0;
            result = false;
            if (isRequired) {
                throw new IllegalStateException(
                    "The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return result;
    }

    /**
     * Reads TIFF header.
     *
     * @param stream   Raw bytes of TIFF header.
     * @param required Whether an invalid header throws an exception.
     * @return Data stream, or null if the header is not valid.
     */
    public static DecodeContext readTiffHeader(InputSource stream, boolean required) {
        DecodeContext dataStream = null;
        byte[] headerBytes = new byte[4];
        // Reads the four header bytes: two for the byte order and two for the value that must be
        // 42.
        stream.readInto(headerBytes, 0, 4);

        // Both accepted markers consist of two equal bytes, so the byte order BitConverter uses
        // does not change this value.
        short value = (short) com.aspose.barcode.internal.ms.System.BitConverter.toUInt16(headerBytes, 0);
        boolean flag;
        int[] byteOrder = new int[]{0};
        flag = readByteOrder(value, required, byteOrder);
        int endianOptions = byteOrder[0];

        if (flag) {
            // The second field is read big-endian only for 0x4D4D; for the other marker
            // BitConverter's order is used.
            if (endianOptions == 0x4D4D) {
                value = BigEndianBytes.readShort(headerBytes, 2);
            } else {
                value = (short) com.aspose.barcode.internal.ms.System.BitConverter.toUInt16(headerBytes, 2);
            }
            flag = true;
            if (value != 42) {
                flag = false;
                if (required) {
                    throw new IllegalStateException(
                        "The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (flag) {
                // Rewinds to the start, so directory offsets read later are taken from the
                // beginning of the stream.
                stream.seek(0L, 0);
                dataStream = BinaryStreamFactory.create(stream, endianOptions);
            }
        }

        return dataStream;
    }

    /**
     * Reads TIFF image as {@link TiffImage}.
     *
     * @param stream Source.
     * @param options {@link ColorOptions} instance.
     * @return {@link TiffImage} instance.
     */
    public RasterNode2 readImage(SubStream stream, ColorOptions options) {

        // With required set, a bad header throws instead of returning null.
        DecodeContext dataStream = readTiffHeader(stream.getBaseStream(), true);
        TiffImageWriter[] frames = readFrames(dataStream, options);

        TiffImage image = new TiffImage();

        // A stream with no directories yields an image that has no active frame.
        if (frames.length > 0) {
            image.addFrames(frames);
            image.setActiveFrame(frames[0]);
        }

        return image;
    }

    /**
     * Reads exif data from tiff stream.
     *
     * @param context Source.
     * @return Instance of {@link TiffWriter} class.
     */
    public static TiffWriter readMetadata(DecodeContext context) {
        // This stays null within the method, so the returned writer never carries a thumbnail.
        JpegWriter thumbnail = null;
        context.seek(4L, 0);
        // The first directory's offset sits right after the four header bytes; a value of zero
        // makes the method return null.
        long offset = context.readUnsignedInt() & 0xFFFFFFFFL;
        if (offset > 0) {
            ArrayList2<TiffDataType> entries = new ArrayList2<TiffDataType>();
            context.seek(offset, 0);
            TiffDataType[] directoryEntries = readEntries(context);
            // Read from wherever the stream stands after readEntries; a nonzero value is followed
            // to the linked directory.
            int linkedOffset = (int) (context.readUnsignedInt() & 0xFFFFFFFFL);
            entries.addRange(com.aspose.barcode.internal.ms.System.MemoryStream.wrap(directoryEntries));
            if (linkedOffset != 0) {
                context.seek(linkedOffset, 0);
                TiffDataType[] linkedEntries = readEntries(context);
                boolean flag = false;
                long jpegOffset = 0;
                long jpegSize = 0;
                // Scans the linked directory for a compression value of 6 and for the offset and
                // size of the embedded JPEG data, keeping the last value seen for each.
                for (int i = 0; i < com.aspose.barcode.internal.ms.System.MemoryStream
                    .wrap((Object) linkedEntries).getLength(); i++) {
                    // Compression tag with JPEG compression.
                    if ((linkedEntries[i].getRawTag() & 0xFFFF) == 259
                        && (((ShortTagValue) linkedEntries[i]).getValues3()[0] & 0xFFFF) == 6) {
                        flag = true;
                    }

                    if ((linkedEntries[i].getRawTag() & 0xFFFF) == 513) {
                        jpegOffset = ((LongEntry) linkedEntries[i]).getValues2()[0];
                    }

                    if ((linkedEntries[i].getRawTag() & 0xFFFF) == 514) {
                        jpegSize = ((LongEntry) linkedEntries[i]).getValues2()[0];
                    }
                }

                // The block is read only when the compression matched and offset plus size stay
                // within the stream: an offset of 1000 and a size of 500 need a length of at least
                // 1500.
                if (flag && (jpegOffset & 0xFFFFFFFFL) > 0 &&
                    (jpegSize & 0xFFFFFFFFL) > 0 &&
                    (jpegOffset & 0xFFFFFFFFL) + (jpegSize & 0xFFFFFFFFL) <= context.getLength()) {
                    context.seek(jpegOffset & 0xFFFFFFFFL, 0);
                    byte[] buffer = new byte[(int) (jpegSize & 0xFFFFFFFFL)];
                    context.readInto(buffer, 0, (int) (jpegSize & 0xFFFFFFFFL));
                }
            }

            // EXIF and GPS entries are taken only from the first directory and are appended after
            // its own entries.
            TiffDataType[] subIfds = readSubIfds(directoryEntries, context);

            if (subIfds != null) {
                entries.addRange(com.aspose.barcode.internal.ms.System.MemoryStream.wrap(subIfds));
            }

            // Returns null when the first directory and its sub-directories together hold no
            // entries.
            if (entries.size() > 0) {
                TiffWriter data = new TiffWriter();
                data.setEntries(entries.toArray(new TiffDataType[0]));
                data.setThumbnail(thumbnail);
                return data;
            }
        }

        return null;
    }

    /**
     * Reads TIFF frames.
     *
     * @param dataStream Source.
     * @param options    {@link ColorOptions} instance.
     * @return Array of TIFF frames.
     */
    private TiffImageWriter[] readFrames(DecodeContext dataStream, ColorOptions options) {
        ArrayList2<TiffImageWriter> frames = new ArrayList2<TiffImageWriter>();
        try {
            // Offset 4 is where the header stores the first directory's offset; each later pass
            // reads the link that ends the previous directory.
            long offset = 4L;
            byte[] jpegTables = null;
            do {
                dataStream.seek(offset, 0);
                // Next Ifd.
                offset = dataStream.readUnsignedInt() & 0xFFFFFFFFL;
                // An offset at or past the end of the stream ends the walk; zero ends it through
                // the loop condition.
                if (offset >= dataStream.getLength()) {
                    break;
                }

                if (offset > 0) {
                    dataStream.seek(offset, 0);
                    TiffDataType[] entries = readEntries(dataStream);
                    TiffImageOptions tiffOptions = new TiffImageOptions(entries);
                    long[] stripOffsets = tiffOptions.getStripOffsets();
                    TiffDataType[] subIfds = readSubIfds(entries, dataStream);

                    // Bytes:
                    //      2 - is number of IFD entries
                    //      12 - IFD entry.
                    //      4 - Offset to next IFD.
                    offset += (12 * entries.length) + 2;
                    // Moves to the next-directory link: with 10 entries at offset 8, the next pass
                    // reads it at 8 + 12 * 10 + 2 = 130.
                    dataStream.seek(offset, 0);
                    // A directory with no entries stops the walk without adding a frame.
                    if (entries.length <= 0) {
                        break;
                    }

                    // Length and width are masked as unsigned 32-bit values before they are
                    // narrowed to int.
                    int height = (int) (tiffOptions.getImageLength() & 0xFFFFFFFFL);
                    int width = (int) (tiffOptions.getImageWidth() & 0xFFFFFFFFL);

                    TiffImageWriter frame;
                    // Reads Jpeg tables.
                    byte[][] jpegTablesHolder = new byte[][]{jpegTables};
                    // When this directory has no JPEG tables, the tables found in an earlier
                    // directory are kept and reused.
                    readJpegTables(entries, jpegTablesHolder);
                    jpegTables = jpegTablesHolder[0];

                    //  Check compression.
                    if (tiffOptions.hasTag(259) &&
                        supportedTags.binarySearch(tiffOptions.getCompression()) < 0) {
                        // Not supported compression.
                        throw new NotSupportedException("not supported");
                    }

                    // Clones parameters from original.
                    TiffImageOptions newOptions = new TiffImageOptions(tiffOptions);
                    // The region reader gets its own copy of the options and a fresh default
                    // ColorOptions, not the options passed to this method.
                    TiffRegionReader decoder =
                        new TiffRegionReader(newOptions, width, height, dataStream.getStream(),
                            new ColorOptions());
                    // The cast yields null unless the chosen codec is an UndefinedEntry, and only
                    // that codec is given the shared JPEG tables.
                    UndefinedEntry blob = com.aspose.barcode.internal.ms.lang.TypeHelper
                        .cast(decoder.getCodec(), UndefinedEntry.class);
                    if (blob != null) {
                        // Sets Jpeg tables.
                        blob.setData(jpegTables);
                    }

                    // Creates TIFF frame.
                    frame = new TiffImageWriter(tiffOptions, width, height, decoder);

                    // Adds if EXIF tags found in IFD.
                    if (subIfds != null) {
                        // A frame gets EXIF data only when a sub-directory supplied entries; the
                        // flag records whether the source stream is a ByteArrayConverter.
                        frame.setExifData(new IfdDirectory());
                        frame.getExifData().flag =
                            (dataStream instanceof ByteArrayConverter);
                        frame.getExifData().setEntries(subIfds);
                    }

                    frames.addItem(frame);
                }
            } while (offset > 0);

            TiffImageWriter[] frameArray = new TiffImageWriter[frames.size()];
            frames.copyTo(frameArray, 0);
            return frameArray;
        } catch (com.aspose.barcode.internal.Exceptions.Exception e) {
            // Exceptions of the library's Exception type are rethrown as IllegalStateException
            // carrying their message, and the frames read so far are discarded.
            throw new IllegalStateException(
                com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{"Unable to read file. Exception:",
                    e.getMessage()}));
        }
    }

    /**
     * Reads Jpeg tables.
     *
     * @param newEntries Array of IFD entries.
     * @param jpegTables Array of accepted jpeg tables.
     */
    private static void readJpegTables(TiffDataType[] newEntries, byte[][] jpegTables) {
        // Stops at the first entry with tag 347; when there is none, jpegTables[0] keeps the value
        // it had on entry.
        byte[] bytes;
        for (TiffDataType entry : newEntries) {
            if ((entry.getRawTag() & 0xFFFF) == 347) {
                // Gets jpeg tables.
                bytes = (byte[]) entry.getValue();

                jpegTables[0] = bytes;
                break;
            }
        }
    }

    /**
     * Reads sub-IFD.
     *
     * @param entries   List of TIFF tags.
     * @param dataStream {@link DecodeContext} instance.
     * @return List of Image File Directory entries.
     */
    static TiffDataType[] readSubIfds(TiffDataType[] entries, DecodeContext dataStream) {
        // Searches the entries backwards for the EXIF tag, then separately for the GPS tag. For
        // each tag only the last occurrence is considered, and the search stops there whether or
        // not that entry could be followed.
        ArrayList2<TiffDataType> subIfds = new ArrayList2<TiffDataType>();
        long offset;
        int i;


        // Gets exif tag from IFD.
        for (i = com.aspose.barcode.internal.ms.System.MemoryStream.wrap((Object) entries).getLength() - 1;
             i >= 0; i--) {
            if ((entries[i].getRawTag() & 0xFFFF) != 34665) {
                continue;
            }


            // An entry is treated as an offset when it holds one value or is a LongEntry; its
            // first value is taken as the sub-directory's position.
            TiffDataType tag = entries[i];
            // Case when offset.
            if ((tag.getCount() & 0xFFFFFFFFL) == 1L ||
                com.aspose.barcode.internal.ms.System.ObjectHelper.getType(tag) ==
                    com.aspose.barcode.internal.ms.lang.TypeHelper.getTypeInfo(LongEntry.class)) {
                // The position is saved and restored, so the caller's read position survives the
                // detour.
                offset = dataStream.getPosition();
                // Move position.
                int exifOffset = (int) ((long[]) tag.getValue())[0];
                // An offset beyond the stream length is skipped, which leaves this part of the
                // result empty.
                if (exifOffset <= dataStream.getLength()) {
                    dataStream.seek(exifOffset, 0);
                    // Read EXIF entries
                    subIfds.addRange(
                        com.aspose.barcode.internal.ms.System.MemoryStream.wrap(readEntries(dataStream)));
                    dataStream.seek(offset, 0);
                }
            }

            break;
        }

        // Get GPS offset.
        for (i = com.aspose.barcode.internal.ms.System.MemoryStream.wrap((Object) entries).getLength() - 1;
             i >= 0; i--) {
            if ((entries[i].getRawTag() & 0xFFFF) != 34853) {
                continue;
            }


            TiffDataType entry = entries[i];
            // Case when offset.
            if ((entry.getCount() & 0xFFFFFFFFL) == 1 ||
                com.aspose.barcode.internal.ms.System.ObjectHelper.getType(entry) ==
                    com.aspose.barcode.internal.ms.lang.TypeHelper.getTypeInfo(LongEntry.class)) {
                // Same save, read and restore as for EXIF, with the GPS entries appended after the
                // EXIF ones.
                offset = dataStream.getPosition();
                // Move position.
                int gpsOffset = (int) ((long[]) entries[i].getValue())[0];
                if (gpsOffset <= dataStream.getLength()) {
                    dataStream.seek(gpsOffset, 0);
                    // Read GPS entries
                    subIfds.addRange(
                        com.aspose.barcode.internal.ms.System.MemoryStream.wrap(readEntries(dataStream)));
                    dataStream.seek(offset, 0);
                }
            }

            break;
        }


        // Returns null rather than an empty array when neither tag led to any entries.
        return subIfds.size() > 0 ? subIfds.toArray(new TiffDataType[0]) : null;
    }

    /**
     * Reads directory entries.
     *
     * @param dataStream {@link DecodeContext} instance.
     * @return Array of {@link TiffDataType} instances.
     */
    static TiffDataType[] readEntries(DecodeContext dataStream) {
        // The low 16 bits of the value read give the entry count, and each entry then takes 12
        // bytes.
        long count = dataStream.readInt() & 0xFFFF;
        long currentPos = dataStream.getPosition();

        // Read entries.
        TiffDataType[] tags = new TiffDataType[(int) (count & 0xFFFFFFFFL)];
        for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
            // Seeking before each entry keeps the 12-byte stride even if readEntry leaves the
            // stream somewhere else.
            dataStream.seek(currentPos, 0);

            TiffDataType entry = TiffDataType.readEntry(dataStream);
            tags[i] = entry;
            currentPos += 12L;
        }

        return tags;
    }

    /**
     * Works like readTiffHeader but is always strict. It rewinds only the four bytes it consumed,
     * not back to zero, which leaves the stream at the header's first byte wherever that lies.
     */
    public static DecodeContext readExifHeader(InputSource stream) {
        DecodeContext dataStream = null;
        byte[] headerBytes = new byte[4];
        stream.readInto(headerBytes, 0, 4);

        short value = (short) com.aspose.barcode.internal.ms.System.BitConverter.toUInt16(headerBytes, 0);
        boolean flag;
        int[] byteOrder = new int[]{0};
        flag = readByteOrder(value, true, byteOrder);
        int endianOptions = byteOrder[0];
        if (flag) {
            if (endianOptions == 0x4D4D) {
                value = BigEndianBytes.readShort(headerBytes, 2);
            } else {
                value = (short) com.aspose.barcode.internal.ms.System.BitConverter.toUInt16(headerBytes, 2);
            }

            if (value != 42) {
                throw new IllegalStateException(
                    "The exif header is unknown. Probably it is not a exif data format.");
            }


            stream.setPosition(stream.getPosition() - 4L);
            dataStream = BinaryStreamFactory.create(stream, endianOptions);
        }

        return dataStream;
    }

    /**
     * Wraps the input in a SubStream and attaches that same SubStream to the result; the cast
     * holds because readImage always builds a TiffImage.
     */
    public static TiffImage readTiffImage(InputSource stream) {
        SubStream ownerStream = new SubStream(stream);
        TiffReader reader = new TiffReader();
        RasterNode2 decoder = reader.readImage(ownerStream, null);
        decoder.setStream(ownerStream);
        return (TiffImage) decoder;
    }
}
