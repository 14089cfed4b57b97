/*
 * Reads the TIFF structure of a stream: it checks the header, walks the chain of image file
 * directories and collects their entries, including those in Exif and GPS sub-directories.
 * checkByteOrder, with readTiffHeader or readExifHeader, validates the first four bytes and builds
 * a TiffDataReader in the detected byte order. readMetadata then uses readDirectories to build one
 * ImageDirectory, with its options and codec, for each directory. readFields reads the entries of
 * one directory, and readExtraFields follows pointer tags to further entries. readInfo reads the
 * first directory and its sub-directories into a TiffInfo, and readExif wraps a stream and returns
 * its metadata.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.codec.ByteConverter;
import com.aspose.barcode.internal.codec.EncodeContext;
import com.aspose.barcode.internal.codec.MetadataContainer;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.info.TiffInfo;
import com.aspose.barcode.internal.info.TiffSettings;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.System.TypeUtil;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public class TiffReader {
    // Compression schemes that can be decoded.
    private static final ObjectList<Integer> supportedTags = new ObjectList<Integer>();

    static {
        supportedTags.add(_Integer.valueOf(5));
        supportedTags.add(_Integer.valueOf(3));
        supportedTags.add(_Integer.valueOf(2));
        supportedTags.add(_Integer.valueOf(4));
        supportedTags.add(_Integer.valueOf(7));
        supportedTags.add(_Integer.valueOf(1));
        // The list holds six compression codes; readDirectories rejects any directory whose
        // compression tag is not among them.
        supportedTags.freeze();
    }

    /**
     * Stores the detected order, or 0 when it is unknown, in resultByteOrder[0]; with cleanErrors
     * set, an unknown order throws instead of returning false.
     */
    public static boolean checkByteOrder(short byteOrder, boolean cleanErrors, int[] resultByteOrder)
    {
        boolean isValid;
        // 18761 is "II" (little endian), 19789 is "MM" (big endian)
        if (byteOrder == 18761) {
            resultByteOrder[0] = 18761;
            isValid = true;
        } else {
            if (byteOrder == 19789) {
                resultByteOrder[0] = 19789;
                isValid = true;
            } else {
                resultByteOrder[0] = 0;
                isValid = false;
                if (cleanErrors) {
                    throw new java.lang.IllegalStateException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
                }
            }
        }
        return isValid;
    }

    public static TiffDataReader readTiffHeader(StreamBase stream, boolean cleanErrors) {
        TiffDataReader tiffDataReader = null;
        byte[] bufer = new byte[4];
        stream.readRange(bufer, 0, 4);
        // Both valid markers are two equal bytes, so they read the same in either order and can be
        // checked before the order is known.
        short byteOrder = ColorConverter.readShort(bufer, 0);
        int[] resultByteOrder = new int[1];
        boolean isValid = checkByteOrder(byteOrder, cleanErrors, resultByteOrder);
        int Order = resultByteOrder[0];
        if (isValid) {
            short headerKind;
            // The magic number must be read in the detected order: big-endian files use
            // ByteConverter, all others ColorConverter.
            if (Order == 19789) {
                headerKind = ByteConverter.readShort(bufer, 2);
            } else {
                headerKind = ColorConverter.readShort(bufer, 2);
            }
            // 42 marks a tiff file
            if (headerKind != 42) {
                isValid = false;
                if (cleanErrors) {
                    throw new java.lang.IllegalStateException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }
            if (isValid) {
                // The reader is built with the stream rewound to the start of the header.
                stream.seek(0L, 0);
                tiffDataReader = TiffDataReaderFactory.create(stream, Order);
            }
        }
        // Returns null when the header fails a check and cleanErrors is false.
        return tiffDataReader;
    }

    public MetadataContainer readMetadata(OffsetStream stream, EncodeContext context)
    {
        // cleanErrors is true here, so a bad header throws instead of yielding null.
        TiffDataReader tiffDataReader = readTiffHeader(stream.getStream(), true);
        ImageDirectory[] dirs = readDirectories(tiffDataReader, context);
        ExifMetadata tiffImage = new ExifMetadata();
        // With no directories, the result has neither directories nor a root set.
        if (dirs.length > 0) {
            tiffImage.setDirectories(dirs);
            tiffImage.setRootDirectory(dirs[0]);
        }

        return tiffImage;
    }

    public static TiffInfo readInfo(TiffDataReader dataStream) {
        TiffInfo tiffInfo;
        // Bytes 4 to 7 of the header hold the offset of the first directory; zero means there is
        // none, and null is returned.
        dataStream.seek(4L, 0);
        ObjectList tags = null;
        TiffSettings tiffSettings = null;
        long offset = (dataStream.readUnsignedInt() & 0xFFFFFFFFL);
        if (offset > 0) {
            tags = new ObjectList();
            dataStream.seek(offset, 0);
            TiffDataType[] fields = readFields(dataStream);
            int nextIFDOffset = (int)(dataStream.readUnsignedInt() & 0xFFFFFFFFL);
            tags.addRange(ArrayWrapper.wrap(fields));
            if (nextIFDOffset != 0) {
                dataStream.seek(nextIFDOffset, 0);
                TiffDataType[] thumbnailFields = readFields(dataStream);
                boolean isJpegCompression = false;
                long jpegOffset = 0L;
                long jpegLength = 0L;
                // compression 6 is JPEG; tags 513 and 514 give the offset and length of the JPEG data
                for (int i = 0; i < ArrayWrapper.wrap((Object) thumbnailFields).getLength(); i++) {
                    // The compression entry must be a ShortArrayValue and entries 513 and 514 must
                    // be LongTag, or the casts fail.
                    if ((thumbnailFields[i].getTag() & 0xFFFF) == 259 && ((((ShortArrayValue)thumbnailFields[i]).getValues()[0] & 0xFFFF) == 6)) {
                        isJpegCompression = true;

                    }
                    if ((thumbnailFields[i].getTag() & 0xFFFF) == 513) {
                        jpegOffset = ((LongTag)thumbnailFields[i]).getValues()[0];

                    }
                    if ((thumbnailFields[i].getTag() & 0xFFFF) == 514) {
                        jpegLength = ((LongTag)thumbnailFields[i]).getValues()[0];

                    }
                }

                // The thumbnail is read only if it lies inside the stream: offset 1000 with length
                // 500 in a 1400-byte stream gives 1500 > 1400, so it is skipped.
                if (isJpegCompression && (jpegOffset & 0xFFFFFFFFL) > 0 && (jpegLength & 0xFFFFFFFFL) > 0
                        && (jpegLength & 0xFFFFFFFFL) <= Integer.MAX_VALUE
                        && (jpegOffset & 0xFFFFFFFFL) + (jpegLength & 0xFFFFFFFFL) <= dataStream.getLength()) {
                    dataStream.seek(jpegOffset & 0xFFFFFFFFL, 0);
                    byte[] bytes = new byte[(int)(jpegLength & 0xFFFFFFFFL)];
                    dataStream.readInto(bytes, 0, (int)(jpegLength & 0xFFFFFFFFL));
                }
            }

            // Exif and GPS entries of the first directory are appended after its own entries.
            TiffDataType[] exif = readExtraFields(fields, dataStream);
            if (exif != null) {
                tags.addRange(ArrayWrapper.wrap(exif));
            }

            if (tags.size() > 0) {
                tiffInfo = new TiffInfo();
                tiffInfo.setFields((TiffDataType[]) tags.toArray(new TiffDataType[0]));
                tiffInfo.setSettings(tiffSettings);
                return tiffInfo;
            }
        }

        return null;
    }

    /**
     * Each loop pass reads a four-byte directory offset at position, starting with the header's
     * offset at byte 4.
     */
    private ImageDirectory[] readDirectories(TiffDataReader dataStream, EncodeContext context) {
        ImageDirectory dir;
        ObjectList<ImageDirectory> list = new ObjectList<ImageDirectory>();
        byte[] colorMap = null;
        try {
            long position = 4L;
            do {
                dataStream.seek(position, 0);
                position = (dataStream.readUnsignedInt() & 0xFFFFFFFFL);
                // An offset at or past the stream end ends the walk, as does a zero offset through
                // the loop condition.
                if (position >= dataStream.getLength()) {
                    break;
                }
                if (position > 0L) {
                    dataStream.seek(position, 0);
                    TiffDataType[] fields = readFields(dataStream);
                    TiffOptions options = new TiffOptions(fields);
                    options.getStripOffsets();
                    TiffDataType[] exifFields = readExtraFields(fields, dataStream);
                    // each entry takes 12 bytes, preceded by a 2 byte entry count
                    position += fields.length * 12 + 2;
                    // position now points at the next-directory offset field: a directory at 8
                    // with 10 entries puts it at 8 + 10 * 12 + 2 = 130.
                    dataStream.seek(position, 0);
                    if (fields.length <= 0) {
                        break;
                    }
                    int imageLength = (int)(options.getImageLength() & 0xFFFFFFFFL);
                    int imageWidth = (int)(options.getImageWidth() & 0xFFFFFFFFL);
                    // colorMap carries over from the previous directory, since readJpegTables
                    // changes it only when the current directory has tag 347.
                    byte[][] colorMapRef = new byte[][]{colorMap};
                    readJpegTables(fields, colorMapRef);
                    colorMap = colorMapRef[0];
                    // A directory without a compression tag is not checked.
                    if (options.hasTag(259) && supportedTags.indexOf(_Integer.valueOf(options.getCompression())) < 0) {
                        throw new NotSupportedException("not supported");
                    }
                    TiffOptions opt = new TiffOptions(options);

                    CodecEncoder encoder = new CodecEncoder(opt, imageWidth, imageLength, dataStream.getStream(), new EncodeContext());
                    MetadataBase codec = encoder.getCodec();
                    // Only a codec that is an ImageProfile receives the tag 347 bytes.
                    ImageProfile profile = (ImageProfile) Operators.as(codec, ImageProfile.class);
                    if (profile != null) {
                        profile.setData(colorMap);
                    }

                    dir = new ImageDirectory(options, imageWidth, imageLength, encoder);

                    if (exifFields != null) {
                        dir.setIfd(new Ifd());
                        // HasNextIfd is true only for readers that are ByteArrayConverter
                        // instances.
                        dir.getIfd().HasNextIfd = dataStream instanceof ByteArrayConverter;
                        dir.getIfd().setFields(exifFields);
                    }
                    list.add(dir);
                }
            } while (position > 0L);
            ImageDirectory[] dirs = new ImageDirectory[list.size()];
            list.copyTo(dirs, 0);
            return dirs;
        } catch (com.aspose.barcode.internal.Exceptions.Exception ex) {
            throw new java.lang.IllegalStateException(StringFormatter.concat(new String[]{"Unable to read file. Exception:", ex.getMessage()}));
        }

    }

    /**
     * The first field with tag 347 wins, and its value must be a byte array; without such a field,
     * colorMap[0] keeps its value.
     */
    private static void readJpegTables(TiffDataType[] fields, byte[][] colorMap) {
        for (TiffDataType field : fields) {
            if ((field.getTag() & 0xFFFF) == 347) {
                colorMap[0] = (byte[])field.getValue();
                return;
            }
        }
    }

    /**
     * Each pointer tag, 34665 and then 34853, is searched from the last entry backwards, and only
     * the first match found is followed. A pointer whose count is not one and which is not a
     * LongTag stops the search; a followed pointer must carry a long array value. Pointers past
     * the stream end are ignored, and null rather than an empty array is returned when nothing is
     * read.
     */
    static TiffDataType[] readExtraFields(TiffDataType[] dirFields, TiffDataReader dataStream) {
        ObjectList result = new ObjectList();
        {
            // Exif IFD pointer
            int j = ArrayWrapper.wrap((Object) dirFields).getLength() - 1;
            while (j >= 0) {
                if ((dirFields[j].getTag() & 0xFFFF) != 34665) {
                    j--;
                    continue;
                }
                TiffDataType exifField = dirFields[j];
                if ((exifField.getCount() & 0xFFFFFFFFL) != 1L) {
                    if (TypeUtil.typeOf(exifField) != Operators.toType(LongTag.class)) {
                        break;
                    }
                }
                // The caller's stream position is saved and restored, so reading a sub-directory
                // does not move it.
                long oldpos = dataStream.getPosition();
                int position = (int)((long[])(dirFields[j].getValue()))[0];
                if (position <= dataStream.getLength()) {
                    dataStream.seek(position, 0);
                    result.addRange(ArrayWrapper.wrap(readFields(dataStream)));
                    dataStream.seek(oldpos, 0);
                }
                break;
            }
        }
        {
            // GPS IFD pointer
            int j = ArrayWrapper.wrap((Object) dirFields).getLength() - 1;
            while (j >= 0) {
                if ((dirFields[j].getTag() & 0xFFFF) != 34853) {
                    j--;
                    continue;
                }
                TiffDataType exifField = dirFields[j];
                if ((exifField.getCount() & 0xFFFFFFFFL) != 1L) {
                    if (TypeUtil.typeOf(exifField) != Operators.toType(LongTag.class)) {
                        break;
                    }
                }
                long oldpos = dataStream.getPosition();
                int position = (int)((long[])(dirFields[j].getValue()))[0];
                if (position <= dataStream.getLength()) {
                    dataStream.seek(position, 0);
                    result.addRange(ArrayWrapper.wrap(readFields(dataStream)));
                    dataStream.seek(oldpos, 0);
                }
                break;
            }
        }

        return (result.size() > 0) ? (TiffDataType[]) result.toArray(new TiffDataType[0]) : null;
    }

    /**
     * The entry count is kept to its low 16 bits, so it lies between 0 and 65535.
     */
    static TiffDataType[] readFields(TiffDataReader dataStream) {
        long tagCounter = (dataStream.readInt() & 0xFFFF);
        long position = dataStream.getPosition();
        TiffDataType[] fields = new TiffDataType[(int)(tagCounter & 0xFFFFFFFFL)];
        for (int i = 0; i < (tagCounter & 0xFFFFFFFFL); i++) {
            // Seeking to each entry's start is needed because reading an entry can move the
            // stream, as a LongTag with several values seeks to their offset; entries are 12 bytes
            // apart.
            dataStream.seek(position, 0);
            fields[i] = TiffDataType.read(dataStream);
            position += 12L;
        }

        return fields;
    }

    /**
     * Unlike readTiffHeader, this always throws on a bad header, and it steps back four bytes from
     * the current position instead of seeking to zero, so a header later in the stream keeps its
     * place.
     */
    public static TiffDataReader readExifHeader(StreamBase stream) {
        TiffDataReader tiffDataReader = null;
        byte[] bufer = new byte[4];
        stream.readRange(bufer, 0, 4);
        short byteOrder = ColorConverter.readShort(bufer, 0);
        int[] result = new int[1];
        boolean isValid = checkByteOrder(byteOrder, true, result);
        int Order = result[0];
        if (isValid) {
            short order;
            if (Order == 19789) {
                order = ByteConverter.readShort(bufer, 2);
            } else {
                order = ColorConverter.readShort(bufer, 2);
            }
            if (order != 42) {
                throw new java.lang.IllegalStateException("The exif header is unknown. Probably " + "it is not a exif data format.");
            }
            stream.setPosition(stream.getPosition() - 4L);
            tiffDataReader = TiffDataReaderFactory.create(stream, Order);
        }
        return tiffDataReader;
    }

    /**
     * The metadata is read with a null context, and the OffsetStream becomes its source; the cast
     * holds because readMetadata builds an ExifMetadata.
     */
    public static ExifMetadata readExif(StreamBase stream)
    {
        OffsetStream os = new OffsetStream(stream);
        TiffReader reader = new TiffReader();
        MetadataContainer metadataContainer = reader.readMetadata(os, null);
        metadataContainer.setSource(os);
        return (ExifMetadata)metadataContainer;
    }
}
